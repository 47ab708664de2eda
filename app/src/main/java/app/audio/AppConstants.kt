package app.audio

/** Status of a drop in AddressDetails; a new drop starts as JOURNEY_STARTED. */
enum class AppConstants { JOURNEY_STARTED }
