/*
 * Makes a finished MediaPlayer play again by calling start() on it. One shared stateless instance
 * serves every player.
 */
package g.q.a.a.j.r.playback;

import android.media.MediaPlayer;

public final class RestartPlaybackListenerB implements MediaPlayer.OnCompletionListener {
    public static final RestartPlaybackListenerB instance = new RestartPlaybackListenerB();

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }
}
