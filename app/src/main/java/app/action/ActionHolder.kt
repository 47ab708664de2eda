package app.action

/**
 * Ties a sheet ([fragment] or [owner], by [kind]) to the screen that shows its result; [flag] is
 * carried along unread.
 */
class ActionHolder(val owner: Any?, val fragment: Any?, val kind: Int, val flag: Boolean)
