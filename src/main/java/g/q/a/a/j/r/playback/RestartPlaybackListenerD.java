/*
 * On completion, calls start() on the same MediaPlayer so playback repeats. The shared instance
 * has no state.
 */
package g.q.a.a.j.r.playback;

import android.media.MediaPlayer;

public final class RestartPlaybackListenerD implements MediaPlayer.OnCompletionListener {
    public static final RestartPlaybackListenerD instance = new RestartPlaybackListenerD();

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
