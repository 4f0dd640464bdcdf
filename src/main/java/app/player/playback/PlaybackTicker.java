/*
 * Polls the music service on a Handler and keeps its MediaPlayer in step with the service's paused
 * flag. When the flag and the player disagree, it starts or pauses the player and refreshes the
 * notification with the matching PlaybackState. While unpaused, it also records the playback
 * position. Each run posts itself again until MusicService.serviceRunning turns false; it then
 * stops the service and removes its pending callbacks, which ends the loop.
 */
package app.player.playback;

import android.media.MediaPlayer;
import android.os.Handler;

import com.renlator.hamzanamira.player.MusicService;

public final class PlaybackTicker implements Runnable {
    public final Handler handler;
    public final MusicService service;

    // Runs every 50 ms and keeps the player in line with the service's paused flag.
    @Override
    public void run() {
        if (MusicService.serviceRunning) {
            if (!this.service.paused) {
                // The notification is refreshed only when the player's state changes, not on every
                // tick.
                if (this.service.mediaPlayer != null && !this.service.mediaPlayer.isPlaying()) {
                    MediaPlayer player = this.service.mediaPlayer;
                    if (player != null) {
                        player.start();
                    }
                    this.service.showNotification(PlaybackState.PLAYING);
                }
                MusicService musicService = this.service;
                MediaPlayer currentPlayer = this.service.mediaPlayer;
                if (currentPlayer != null) {
                    // The position is copied only while unpaused, so it holds the last playing
                    // position during a pause.
                    musicService.playbackPosition = currentPlayer.getCurrentPosition();
                    this.handler.postDelayed(this, 50);
                    return;
                }
                // Being unpaused with no player throws NullPointerException, and no further tick
                // is posted.
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            if (this.service.paused && this.service.mediaPlayer != null && this.service.mediaPlayer.isPlaying()) {
                MediaPlayer pausingPlayer = this.service.mediaPlayer;
                if (pausingPlayer != null) {
                    pausingPlayer.pause();
                }
                this.service.showNotification(PlaybackState.PAUSED);
            }
            this.handler.postDelayed(this, 50);
            return;
        }
        // No repost happens on this path, so this is the only way the polling loop ends.
        this.service.stopSelf();
        this.handler.removeCallbacks(this);
    }

    public PlaybackTicker(MusicService musicService, Handler handler) {
        this.service = musicService;
        this.handler = handler;
    }
}
