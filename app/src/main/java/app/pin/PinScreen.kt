package app.pin

/** Marks a screen that takes a code from the SMS receiver (the OTP screen). */
interface PinScreen
