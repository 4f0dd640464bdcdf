/*
 * Runs on the activity's handler and mirrors playback state into MainActivity's public views: the
 * service's duration and playback position, both in milliseconds, become clock strings, then the
 * seek bar, action-bar title and play/pause icon follow, and updateModeIcons is called. The title
 * comes from the static MusicService.currentSong rather than the service instance. When
 * musicService is null, the views are reset to zero text, the app name and a play icon, and
 * pending posts of this runnable are removed, which ends the loop. activity.handler must be set
 * before the first run, or either branch throws.
 */
package app.player.ui;

import android.os.Handler;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.player.model.Song;

import com.renlator.hamzanamira.R;
import com.renlator.hamzanamira.activities.MainActivity;
import com.renlator.hamzanamira.player.MusicService;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

// Refreshes the player views and reschedules itself every 50 ms while a music service is set.
public final class ProgressUpdater implements Runnable {
    /**
     * All views and the handler are read from this activity on every run, and any null view is
     * simply skipped.
     */
    public final MainActivity activity;

    public ProgressUpdater(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        String songName;
        if (this.activity.musicService != null) {
            Song song = MusicService.currentSong;
            // With no current song the title becomes null.
            if (song != null) {
                songName = song.songName;
            } else {
                songName = null;
            }
            MusicService musicService = this.activity.musicService;
            if (musicService != null) {
                // Integer division truncates, so 59999 ms shows 00:59; 185000 ms gives 185 s, 0 h,
                // 3 min, 5 s and 03:05, while 3725000 ms gives 1 h, 2 min, 5 s and the longer form
                // 1:02:05.
                int seconds = musicService.duration / 1000;
                int hours = seconds / 3600;
                int minutes = seconds % 3600 / 60;
                seconds %= 60;
                String lengthString;
                if (hours > 0) {
                    Object[] args = new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)};
                    // Formatting with the default locale means the digits follow that locale's
                    // digit symbols.
                    lengthString = String.format(Locale.getDefault(), "%d:%02d:%02d", Arrays.copyOf(args, args.length));
                } else {
                    Object[] args = new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)};
                    lengthString = String.format(Locale.getDefault(), "%02d:%02d", Arrays.copyOf(args, args.length));
                }
                Intrinsics.checkNotNullExpressionValue(lengthString, "java.lang.String.format(locale, format, *args)");
                TextView lengthText = this.activity.lengthText;
                if (lengthText != null) {
                    lengthText.setText(lengthString);
                }
            }
            MusicService musicService2 = this.activity.musicService;
            if (musicService2 != null) {
                int seconds = musicService2.playbackPosition / 1000;
                int hours = seconds / 3600;
                int minutes = seconds % 3600 / 60;
                seconds %= 60;
                String positionString;
                if (hours > 0) {
                    Object[] args = new Object[]{Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)};
                    positionString = String.format(Locale.getDefault(), "%d:%02d:%02d", Arrays.copyOf(args, args.length));
                } else {
                    Object[] args = new Object[]{Integer.valueOf(minutes), Integer.valueOf(seconds)};
                    positionString = String.format(Locale.getDefault(), "%02d:%02d", Arrays.copyOf(args, args.length));
                }
                Intrinsics.checkNotNullExpressionValue(positionString, "java.lang.String.format(locale, format, *args)");
                // The playback position, not a remaining time, is what goes into
                // remainingLengthText.
                TextView remainingLengthText = this.activity.remainingLengthText;
                if (remainingLengthText != null) {
                    remainingLengthText.setText(positionString);
                }
            }
            SeekBar songProgress = this.activity.songProgress;
            if (songProgress != null) {
                MusicService musicService3 = this.activity.musicService;
                if (musicService3 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                // The max is set before the progress because SeekBar clamps progress to its
                // current max, so the other order could clamp against the previous song's length.
                songProgress.setMax(musicService3.duration);
            }
            SeekBar songProgress2 = this.activity.songProgress;
            if (songProgress2 != null) {
                MusicService musicService4 = this.activity.musicService;
                if (musicService4 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                songProgress2.setProgress(musicService4.playbackPosition);
            }
            ActionBar actionBar = this.activity.supportBar;
            if (actionBar != null) {
                actionBar.setTitle(songName);
            }
            MusicService musicService5 = this.activity.musicService;
            if (musicService5 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // A paused service shows the play icon and a playing one the pause icon.
            if (musicService5.paused) {
                ImageButton playPauseButton = this.activity.playPauseButton;
                if (playPauseButton != null) {
                    playPauseButton.setImageResource(R.drawable.ic_play_arrow);
                }
            } else {
                ImageButton playPauseButton2 = this.activity.playPauseButton;
                if (playPauseButton2 != null) {
                    playPauseButton2.setImageResource(R.drawable.ic_pause);
                }
            }
            this.activity.updateModeIcons();
            Handler handler = this.activity.handler;
            if (handler != null) {
                // Posting itself again after 50 ms keeps the loop going until a run finds
                // musicService null.
                handler.postDelayed(this, 50);
                return;
            } else {
                // An unset handler makes this throw instead of rescheduling.
                Intrinsics.throwUninitializedPropertyAccessException("handler");
                throw null;
            }
        }
        // Reached only when the activity has no service.
        TextView lengthText2 = this.activity.lengthText;
        if (lengthText2 != null) {
            lengthText2.setText(R.string.zero_zero);
        }
        TextView remainingLengthText2 = this.activity.remainingLengthText;
        if (remainingLengthText2 != null) {
            remainingLengthText2.setText(R.string.zero_zero);
        }
        ActionBar actionBar2 = this.activity.supportBar;
        if (actionBar2 != null) {
            actionBar2.setTitle(R.string.app_name);
        }
        SeekBar songProgress3 = this.activity.songProgress;
        if (songProgress3 != null) {
            songProgress3.setProgress(0);
        }
        ImageButton playPauseButton3 = this.activity.playPauseButton;
        if (playPauseButton3 != null) {
            playPauseButton3.setImageResource(R.drawable.ic_play_arrow);
        }
        Handler handler2 = this.activity.handler;
        if (handler2 != null) {
            // removeCallbacks drops every pending post of this runnable, so nothing runs again
            // until some other code posts it.
            handler2.removeCallbacks(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("handler");
            throw null;
        }
    }
}
