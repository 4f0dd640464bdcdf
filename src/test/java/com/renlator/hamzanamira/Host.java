package com.renlator.hamzanamira;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;

import app.player.model.Song;

import com.renlator.hamzanamira.player.MusicService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/**
 * Android's part, which Robolectric leaves to the caller: the songs' media info (each a minute
 * long), MusicService's binder, and the start command of each started service.
 */
public final class Host {
    public static final int SONG_MS = 60_000;
    public static ServiceController<MusicService> service;

    public static void prepare(Application app) throws IOException {
        for (Song song : Song.getSongs()) {
            try (AssetFileDescriptor afd = app.getAssets().openFd(song.songResource)) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(afd), new ShadowMediaPlayer.MediaInfo(SONG_MS, 0));
            }
        }
        service = Robolectric.buildService(MusicService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.get().onBind(null));
    }

    /** Hands each started service its start command, then runs what is due on the main thread. */
    public static void run(Application app) {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            service.withIntent(started).startCommand(0, 1);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
