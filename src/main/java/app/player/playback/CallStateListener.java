package app.player.playback;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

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
        // Only the first ringing or off-hook event after idle saves the current paused value, so
        // an answered call keeps it.
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            if (!this.service.pausedByFocusLoss) {
                this.service.paused = false;
            }
        } else if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
            if (this.lastState == TelephonyManager.CALL_STATE_IDLE) {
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
