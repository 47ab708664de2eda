/*
 * Defines one callback that reports which step changed and whether it was an edit.
 */
package app.audio

/** Receives the journey checklist steps confirmed or edited in the notes, modes and add-ons sheets. */
interface JourneyActions {
    fun onStepSelected(step: ConfirmModeParams, isEdit: Boolean)
}
