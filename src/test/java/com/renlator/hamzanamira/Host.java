/*
 * Test helper that wires MusicService and MainActivity together under Robolectric and then drives
 * them. prepare registers media info for the song assets and the binding, and start resets statics
 * and opens the screen. tapSong, run and idleFor advance the main looper. start or prepare must
 * come before run, since run hands intents to the controller built there.
 */
package com.renlator.hamzanamira;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.player.model.Song;

import com.renlator.hamzanamira.activities.MainActivity;
import com.renlator.hamzanamira.player.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

/**
 * Android's part, which Robolectric leaves to the caller: the songs' media info (each a minute
 * long), MusicService's binder, and the start command of each started service.
 */
public final class Host {
    /**
     * Every asset reports this length in ms, so a song ends 60 000 ms into the looper's clock.
     */
    public static final int SONG_MS = 60_000;
    /**
     * Static, so run can pass started intents to the same instance that prepare created and bound.
     */
    public static ServiceController<MusicService> service;

    public static void prepare(Application app) throws IOException {
        for (Song song : Song.getSongs()) {
            try (AssetFileDescriptor afd = app.getAssets().openFd(song.songResource)) {
                // The key is the DataSource built from the same asset descriptor MusicService
                // passes to setDataSource; the 0 is the preparation delay, so prepare returns at
                // once with this duration.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(afd), new ShadowMediaPlayer.MediaInfo(SONG_MS, 0));
            }
        }
        service = Robolectric.buildService(MusicService.class).create();
        // A bindService call for MusicService then connects to this created instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.get().onBind(null));
    }

    /** Resets what the app keeps in statics, prepares the host and opens MainActivity. */
    public static MainActivity start(Application app) throws IOException {
        MainActivity.adClickCount = 0;
        // The statics are cleared so a test does not begin with a song, a running flag or an ad
        // count left by an earlier one.
        MusicService.serviceRunning = false;
        MusicService.currentSong = null;
        prepare(app);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work that setup posted to the main looper before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The list's row at that position, scrolled to and laid out. */
    public static View row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        // A measure and layout pass at 1000 x 2000 makes the list create holders for its visible
        // rows; without it, the holder lookup finds none.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the song's row (one ad slot precedes each five songs) and plays what is due for ms. */
    public static void tapSong(MainActivity activity, int songIndex, long ms) {
        // Row = songIndex + songIndex / 5 + 1: song 0 is row 1, song 7 is 7 + 1 + 1 = 9, and song
        // 29 is 35, the last of 36 rows.
        row(activity, songIndex + songIndex / 5 + 1).performClick();
        run(activity.getApplication());
        idleFor(ms);
    }

    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Hands each started service its start command, then runs what is due on the main thread. */
    public static void run(Application app) {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            // Robolectric only records startService calls, so each recorded intent is passed here
            // to the controller's one instance; without this, onStartCommand would never run.
            service.withIntent(started).startCommand(0, 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
