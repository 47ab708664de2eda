package app.dialog

/** What a SwipeButton reports a completed swipe to. */
interface SwipeButtonListener
