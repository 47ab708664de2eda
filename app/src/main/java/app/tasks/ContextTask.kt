/*
 * Runnable that calls MediaPlayerUtils.play and passes it a callback that calls playSound with the
 * same context.
 */
package app.tasks

import android.content.Context
import app.audio.MediaPlayerUtils

/** Starts the offer alarm (kind 2 loops it) and, once it plays, takes audio focus and full volume. */
class ContextTask(private val context: Context, private val kind: Int) : Runnable {
    override fun run() {
        MediaPlayerUtils.play(context, kind == 2) { MediaPlayerUtils.playSound(context) }
    }
}
