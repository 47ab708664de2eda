package app.audio

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import com.evsatix.driver.R

/**
 * Utility class for handling audio playback and media player resources.
 *
 * This object provides methods to play, resume, and stop audio using Android's
 * MediaPlayer and manages audio focus requests.
 */
@Suppress("ReturnCount")
object MediaPlayerUtils {
    /**
     * Null until play() builds a player and again after stop(). While it is non-null, further
     * play() calls do nothing.
     */
    @JvmField internal var player: MediaPlayer? = null
    private var playbackEnabled = false

    // NOTE: This is not a threadsafe implementation!
    private var onPreparedCallback: (() -> Any?)? = null

    /**
     * Prepares the MediaPlayer for playback.
     *
     * This method sets up the MediaPlayer with the appropriate audio resource and
     * configures it for either looping or one-time playback.
     *
     * @param context The context used to access resources
     * @param shouldLoop Whether the audio should loop continuously
     * @param onPrepared A callback to be executed when the player is prepared and ready to play
     */
    fun play(
        context: Context,
        shouldLoop: Boolean,
        onPrepared: () -> Any?,
    ) {
        val alarmSoundRes = if (shouldLoop) R.raw.loop_alarm_sound else R.raw.onetime_alarm_sound
        val uri = Uri.parse("android.resource://${context.packageName}/$alarmSoundRes")

        // If a player already exists, this call is ignored, so its shouldLoop and onPrepared
        // arguments have no effect until stop() clears the player.
        if (player == null) {
            player =
                MediaPlayer().apply {
                    setAudioAttributes(
                        AudioAttributes
                            .Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .build(),
                    )
                    setDataSource(context, uri)
                    isLooping = shouldLoop

                    // This is stored in the shared field rather than captured, because
                    // PlayerPreparedListener reads it from there once preparation finishes.
                    onPreparedCallback = onPrepared
                    setOnPreparedListener(PlayerPreparedListener())
                    // This returns at once. Playback starts in PlayerPreparedListener, not in this
                    // method.
                    prepareAsync()
                }
        }
    }

    /**
     * Resumes audio playback and requests audio focus.
     *
     * This method sets the audio mode to in-communication, requests audio focus,
     * raises the music stream to its maximum volume and starts playback if it is
     * enabled and not already playing.
     *
     * @param context The context used to access system services
     * @throws IllegalArgumentException If the AudioFocusRequestCompat is null
     */
    fun resume(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION

        // The first access here or in stop() builds the lazy request. The same instance is then
        // used for every request and abandon.
        val currentAudioFocusRequest =
            requireNotNull(audioFocusRequest) { "AudioFocusRequestCompat must not be null" }
        AudioManagerCompat.requestAudioFocus(audioManager, currentAudioFocusRequest)

        val volumeManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxStreamVolume = volumeManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // Flags 0 means no volume UI is shown while the stream is raised to its maximum.
        volumeManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxStreamVolume, 0)

        player?.let {
            // Only the focus listener sets playbackEnabled to true, so resume() starts playback
            // only after a GAIN, LOSS or CAN_DUCK callback.
            if (playbackEnabled && !it.isPlaying) it.start()
        }
    }

    /** Requests focus and raises the volume for the sound that play() started (= resume). */
    fun playSound(context: Context) = resume(context)

    /**
     * Stops audio playback and releases resources.
     *
     * This method abandons the audio focus, stops playback if active, and releases
     * the MediaPlayer resources. It also resets internal state variables to their defaults.
     *
     * @param context The context used to access system services
     * @throws IllegalArgumentException If the AudioFocusRequestCompat is null
     */
    fun stop(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        val currentAudioFocusRequest =
            requireNotNull(audioFocusRequest) { "AudioFocusRequestCompat must not be null" }

        // Focus is abandoned even when there is no player.
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, currentAudioFocusRequest)

        // If stop() or release() throws, the assignments below are skipped and the player stays
        // set, so play() will not build a new one.
        try {
            player?.let {
                if (it.isPlaying) it.stop()
                it.release()
                player = null
                playbackEnabled = false
                onPreparedCallback = null
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            Log.e("MediaPlayerUtils", "Exception in Stopping media player", e)
        }
    }

    private val audioFocusRequest by lazy<AudioFocusRequestCompat?> {
        // The listener ignores focus changes while no player exists.
        val builder =
            AudioFocusRequestCompat
                .Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setOnAudioFocusChangeListener { focusChange ->
                    if (player == null) return@setOnAudioFocusChangeListener

                    Log.i("MediaPlayerUtils", "OK to prepare media center")
                    if (playbackEnabled) Log.i("MediaPlayerUtils", "Audio Focus changed : $focusChange")

                    when (focusChange) {
                        // LOSS is handled the same as GAIN: the flag is set and a stopped or
                        // paused player is started.
                        AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_GAIN -> {
                            playbackEnabled = true
                            if (player?.isPlaying == false) player?.start()
                        }

                        // A transient loss pauses the player and also stops resume() from
                        // restarting it until another GAIN, LOSS or CAN_DUCK arrives.
                        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                            playbackEnabled = false
                            if (player?.isPlaying == true) player?.pause()
                        }

                        // Ducking only sets the flag. Volume and play state are left unchanged.
                        AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                            playbackEnabled = true
                        }

                        else -> {
                            Log.i("MediaPlayerUtils", "Audio Focus changed to an unhandled value: $focusChange")
                        }
                    }
                }
        builder.setAudioAttributes(AudioAttributesCompat.wrap(
            AudioAttributes
                .Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build(),
        )!!)
        builder.build()
    }

    /**
     * Listener class that starts playback when the MediaPlayer is prepared.
     *
     * This nested class is used as a callback for when the MediaPlayer has been prepared
     * and is ready to start playback. It immediately starts playback and invokes any
     * callback that was provided.
     */
    class PlayerPreparedListener : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mp: MediaPlayer) {
            // This starts regardless of playbackEnabled or whether focus was granted.
            mp.start() // Start playback immediately

            // This reads the shared field, so it runs the onPrepared of the play() call that
            // created the player.
            onPreparedCallback?.invoke()
        }
    }
}
