/*
 * Repeats playback by calling start() on each MediaPlayer that reports completion. One stateless
 * shared instance serves every player.
 */
package g.q.a.a.j.r.playback;

import android.media.MediaPlayer;

public final class RestartPlaybackListenerE implements MediaPlayer.OnCompletionListener {
    public static final RestartPlaybackListenerE instance = new RestartPlaybackListenerE();

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
