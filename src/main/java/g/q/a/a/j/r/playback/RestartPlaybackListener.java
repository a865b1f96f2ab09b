/*
 * Loops playback: when a MediaPlayer finishes, start() is called on it again. The single shared
 * instance holds no state.
 */
package g.q.a.a.j.r.playback;

import android.media.MediaPlayer;

public final class RestartPlaybackListener implements MediaPlayer.OnCompletionListener {
    public static final RestartPlaybackListener instance = new RestartPlaybackListener();

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
