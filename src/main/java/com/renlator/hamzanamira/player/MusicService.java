/*
 * Runs playback as a foreground service. A song is chosen by setting the static currentSong and
 * starting the service, or by a control that calls playSong, which rebuilds the MediaPlayer and
 * reschedules PlaybackTicker on a main-thread Handler. Control arrives three ways: bound clients
 * call the public methods through LocalBinder, broadcasts with the app's action strings reach
 * controlReceiver, and a telephony listener is attached in onCreate. onCompletion chooses what
 * follows from repeatMode and shuffle. Every notification carries the same four buttons in a fixed
 * order.
 */
package com.renlator.hamzanamira.player;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.player.model.PlayerPreferences;
import app.player.model.Song;
import app.player.playback.CallStateListener;
import app.player.playback.PlaybackState;
import app.player.playback.PlaybackTicker;

import com.renlator.hamzanamira.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.Random;

/**
 * Plays MusicService.currentSong from the app's assets in the foreground. PlaybackTicker keeps the
 * player in line with the paused flag; the notification's buttons, relayed by NotificationReceiver,
 * and the call listener only change that flag or the song.
 */
public final class MusicService extends Service implements MediaPlayer.OnCompletionListener {
    /**
     * Static and public, so other classes can read it without a binding; playSong sets it, and
     * stopPlayback and onDestroy clear it.
     */
    public static boolean serviceRunning;
    /**
     * Must be non-null before the service starts or a notification is shown, because playSong and
     * showNotification read its fields directly.
     */
    public static Song currentSong;

    /**
     * playSong clears it; stopPlayback, the pause action and the end of the last song with repeat
     * off set it.
     */
    public boolean paused;
    public boolean pausedByFocusLoss;
    public MediaPlayer mediaPlayer;
    /**
     * Reset to 0 for every new song.
     */
    public int playbackPosition;
    /**
     * Length in ms as the prepared MediaPlayer reports it, or 0 when opening or preparing the
     * asset failed.
     */
    public int duration;

    /**
     * onBind hands the same binder to every client, and getService returns this one instance, so
     * all bound clients share its state.
     */
    private final IBinder binder = new LocalBinder();
    private Handler handler;
    /**
     * A single Runnable that is reposted on handler; playSong and onDestroy remove pending runs of
     * it before going on.
     */
    private PlaybackTicker ticker;
    private CallStateListener callStateListener;
    // Repeat modes: 0 = off, 1 = all, 2 = current song
    private int repeatMode;
    /**
     * Loaded in onCreate and changed only through setShuffle; the setters here do not write to
     * preferences.
     */
    private boolean shuffle;

    public final class LocalBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    /**
     * Play and pause only flip the flag, and the ticker applies it. PlayNewAudio restarts
     * currentSong from 0, so a sender sets that static first. Actions outside this switch have no
     * effect.
     */
    private final BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.ig.music_app.PlayNewAudio":
                    playSong(currentSong);
                    break;
                case "com.ig.music_app.ACTION_PLAY":
                    paused = false;
                    break;
                case "com.ig.music_app.ACTION_PAUSE":
                    paused = true;
                    break;
                case "com.ig.music_app.ACTION_NEXT":
                    playNext();
                    break;
                case "com.ig.music_app.ACTION_PREVIOUS":
                    playPrevious();
                    break;
                case "com.ig.music_app.ACTION_STOP":
                    stopPlayback();
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The main looper, so ticker runs happen on the same thread as the player callbacks and
        // the broadcast receiver.
        handler = new Handler(Looper.getMainLooper());
        ticker = new PlaybackTicker(this, handler);
        // Repeat and shuffle start from the stored preferences, so a new service instance keeps
        // the user's last choice.
        PlayerPreferences prefs = new PlayerPreferences(getApplicationContext());
        repeatMode = prefs.getRepeatingMode();
        shuffle = prefs.isShuffleMode();
        IntentFilter filter = new IntentFilter("com.ig.music_app.PlayNewAudio");
        filter.addAction("com.ig.music_app.ACTION_PLAY");
        filter.addAction("com.ig.music_app.ACTION_PAUSE");
        filter.addAction("com.ig.music_app.ACTION_NEXT");
        filter.addAction("com.ig.music_app.ACTION_PREVIOUS");
        filter.addAction("com.ig.music_app.ACTION_STOP");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the service.
        registerReceiver(controlReceiver, filter);
        callStateListener = new CallStateListener(this);
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command restarts currentSong from position 0, even when that song is already
        // playing.
        playSong(currentSong);
        // playSong has already cleared paused, so the notification shows PLAYING straight away.
        showNotification(PlaybackState.PLAYING);
        // If the process is killed, the system does not recreate the service on its own.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        serviceRunning = false;
        // Drops queued ticker runs, so none of them touches the player released below.
        handler.removeCallbacks(ticker);
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        unregisterReceiver(controlReceiver);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Prepares the song's asset; the ticker starts it within 50 ms, as the song is not paused.
     */
    private void playSong(Song song) {
        // Assigned first, so currentSong names the new song even when opening the asset fails.
        currentSong = song;
        // The old player is released before it is replaced, so only one MediaPlayer holds
        // resources at a time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        // prepare is synchronous, so the duration is known on return; for example, a one-minute
        // asset gives 60 000. The descriptor is closed when the block ends.
        try (AssetFileDescriptor afd = getAssets().openFd(song.songResource)) {
            mediaPlayer.setDataSource(afd);
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (IOException e) {
            Log.e("MusicService", "cannot play " + song.songResource, e);
            duration = 0;
        }
        // Each new song starts at position 0, unpaused, and marks the service as running.
        playbackPosition = 0;
        paused = false;
        serviceRunning = true;
        // Cancelling before posting leaves a single pending ticker run, even when songs change in
        // quick succession.
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, 50);
    }

    /**
     * Looks the song up with equals in getSongs order; a song not in the list gives -1.
     */
    private int currentIndex(Song[] songs) {
        return Arrays.asList(songs).indexOf(currentSong);
    }

    public void playNext() {
        Song[] songs = Song.getSongs();
        // Shuffle draws any index, the current one included. Otherwise the index wraps: with 30
        // songs, index 29 goes to (29 + 1) % 30 = 0. Both branches need a non-empty list.
        int next = shuffle ? new Random().nextInt(songs.length) : (currentIndex(songs) + 1) % songs.length;
        playSong(songs[next]);
    }

    public void playPrevious() {
        Song[] songs = Song.getSongs();
        // Ignores shuffle. Adding songs.length before the modulo keeps the index non-negative:
        // from index 0 of 30, (0 - 1 + 30) % 30 = 29.
        playSong(songs[(currentIndex(songs) - 1 + songs.length) % songs.length]);
    }

    /**
     * Runs when the player reaches the end of its asset. With repeat off, only the last song ends
     * playback: of 30 songs, index 28 still advances because 28 < 29, and with shuffle on that
     * next song is drawn at random.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        Song[] songs = Song.getSongs();
        // Any repeatMode other than 1 or 2 falls through and behaves like off.
        if (repeatMode == 2) {
            playSong(currentSong);
        } else if (repeatMode == 1 || currentIndex(songs) < songs.length - 1) {
            playNext();
        } else {
            // Repeat off: playback ends after the last song.
            paused = true;
            // Shown as PAUSED, which is not ongoing, so the user can dismiss the notification.
            showNotification(PlaybackState.PAUSED);
        }
    }

    /**
     * Ends playback; the ticker then stops the service.
     */
    public void stopPlayback() {
        // Clears the static flag at once. The player is stopped but not released, so onDestroy
        // still releases it.
        serviceRunning = false;
        paused = true;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        // true also removes the notification when foreground state ends.
        stopForeground(true);
    }

    /**
     * Changes only the service's copy; storing the mode in preferences is left to the caller.
     */
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setShuffle(boolean shuffle) {
        this.shuffle = shuffle;
    }

    public boolean getShuffle() {
        return shuffle;
    }

    /**
     * Builds an explicit intent to NotificationReceiver. Each button gets its own request code,
     * and FLAG_UPDATE_CURRENT updates a matching existing PendingIntent instead of creating a new
     * one.
     */
    private PendingIntent actionIntent(String action, int requestCode) {
        Intent intent = new Intent(this, NotificationReceiver.class).setAction(action);
        return PendingIntent.getBroadcast(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void showNotification(PlaybackState state) {
        // The notification is ongoing only while playing, so a paused one can be swiped away.
        boolean playing = state == PlaybackState.PLAYING;
        // Buttons are always added in the order previous, play or pause, next, stop; only the
        // middle one's icon, title and action depend on state.
        Notification notification = new NotificationCompat.Builder(this, "MusicServiceChannel")
                .setSmallIcon(R.drawable.ic_play_arrow)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), currentSong.artResource))
                .setContentTitle(currentSong.songName)
                .setContentText(currentSong.artistName)
                .setOngoing(playing)
                .addAction(android.R.drawable.ic_media_previous, "previous", actionIntent("com.ig.music_app.ACTION_PREVIOUS", 0))
                .addAction(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play, playing ? "pause" : "play",
                        actionIntent(playing ? "com.ig.music_app.ACTION_PAUSE" : "com.ig.music_app.ACTION_PLAY", 1))
                .addAction(android.R.drawable.ic_media_next, "next", actionIntent("com.ig.music_app.ACTION_NEXT", 2))
                .addAction(android.R.drawable.ic_menu_close_clear_cancel, "stop", actionIntent("com.ig.music_app.ACTION_STOP", 3))
                .build();
        // The same id every time, so each call replaces the single notification and keeps the
        // service in the foreground.
        startForeground(1, notification);
    }
}
