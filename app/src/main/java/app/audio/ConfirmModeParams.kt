/*
 * Defines the onboarding steps in order: notes, modes, add-ons, with setupType values 0 to 2.
 */
package app.audio

/** The journey's onboarding steps; [parameters] is the setupType sent to driver/confirm/addOnsModesSetup. */
enum class ConfirmModeParams(val parameters: Int) {
    NOTES(0),
    MODES(1),
    ADDONS(2)
}
