package app.player.playback;

import android.telephony.PhoneStateListener;

import com.renlator.hamzanamira.player.MusicService;

/**
 * Reacts to telephony call-state changes by flipping the service's paused flag; it never touches
 * the player directly.
 */
public final class CallStateListener extends PhoneStateListener {
    public final MusicService service;
    private int lastState;

    // Pauses playback while a call rings or is active and resumes afterwards
    // unless playback was already paused before the call.
    @Override
    public void onCallStateChanged(int state, String str) {
        // State 0 is idle, 1 ringing and 2 off-hook. Only the first ringing or off-hook event
        // after idle saves the current paused value, so an answered call keeps it.
        if (state == 0) {
            if (!this.service.pausedByFocusLoss) {
                this.service.paused = false;
            }
        } else if (state == 1 || state == 2) {
            if (this.lastState == 0) {
                this.service.pausedByFocusLoss = this.service.paused;
            }
            this.service.paused = true;
        }
        this.lastState = state;
    }

    public CallStateListener(MusicService musicService) {
        this.service = musicService;
    }
}
