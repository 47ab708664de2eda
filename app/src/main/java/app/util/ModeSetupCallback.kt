package app.util

/** Hands the modes sheet the journey panel ([target]) whose confirm-modes call it starts. */
class ModeSetupCallback(val target: Any, val kind: Int)
