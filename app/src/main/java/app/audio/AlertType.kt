package app.audio

/** The kinds of in-screen alert, each shown in its own colour. */
enum class AlertType { ERROR, SUCCESS, WARNING, SEND }
