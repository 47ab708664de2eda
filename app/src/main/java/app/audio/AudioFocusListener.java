/*
 * Audio focus change callback that reads the shared player held in MediaPlayerUtils.player.
 */
package app.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public final void onAudioFocusChange(int focusChange) {
        MediaPlayer player = MediaPlayerUtils.player;
    }
}
