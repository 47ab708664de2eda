package app.cancel

/** Marks the cancel-journey sheet as the listener of its reason popup. */
interface CancelJourneyView
