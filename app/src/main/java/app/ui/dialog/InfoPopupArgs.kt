/*
 * Arguments for an info popup: alert type, title and message.
 */
package app.ui.dialog

import app.audio.AlertType

data class InfoPopupArgs(val alertType: AlertType, val title: String, val message: String)
