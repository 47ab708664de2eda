/*
 * Once the media player finishes preparing, marks playback as enabled and then runs the optional
 * prepared callback.
 */
package app.audio;

import android.media.MediaPlayer;

import functions.Function0;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mp) {
        MediaPlayerUtils.playbackEnabled = true;
        Function0 callback = MediaPlayerUtils.onPreparedCallback;
        // With no callback registered, only the flag is set.
        if (callback != null) {
            callback.invoke();
        }
    }
}
