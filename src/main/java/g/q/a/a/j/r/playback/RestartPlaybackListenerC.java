/*
 * Restarts a MediaPlayer from its completion callback, so the media repeats. The shared instance
 * keeps no state.
 */
package g.q.a.a.j.r.playback;

import android.media.MediaPlayer;

public final class RestartPlaybackListenerC implements MediaPlayer.OnCompletionListener {
    public static final RestartPlaybackListenerC instance = new RestartPlaybackListenerC();

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
