package app.journey.fragment

/** Marks the report-issue sheet as the listener of its reason popup. */
interface ActionFragmentContract
