/*
 * Drives MusicService end to end through MainActivity under Robolectric. play starts the screen
 * and taps a song. The tests then press the screen's controls, the notification's buttons, the
 * seek bar and the phone state, and advance the main looper's clock so the ticker can apply each
 * change. Assertions read the service's fields, the statics currentSong and serviceRunning, the
 * player's state, the last foreground notification and the buttons' icons.
 */
package com.renlator.hamzanamira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import app.player.model.PlayerPreferences;
import app.player.model.Song;

import com.renlator.hamzanamira.activities.MainActivity;
import com.renlator.hamzanamira.player.MusicService;
import com.renlator.hamzanamira.player.NotificationReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    private Application app;
    private PlayerPreferences prefs;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        prefs = new PlayerPreferences(app);
    }

    private MusicService play(int songIndex) throws Exception {
        // Host.start resets the statics; the tap then starts, binds and plays the song, 100 ms in.
        activity = Host.start(app);
        Host.tapSong(activity, songIndex, 100);
        return activity.musicService;
    }

    private static Song song(int index) {
        return Song.getSongs()[index];
    }

    private int icon(int viewId) {
        // The resource id the button's drawable was created from, which is how these tests tell
        // icons apart.
        return shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    private static String playPauseAction(MusicService service) {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Index 1 is the middle button, titled pause while playing and play while paused.
        return notification.actions[1].title.toString();
    }

    @Test
    public void tappingASongStartsBindsAndPlaysItAndTheScreenFollows() throws Exception {
        MusicService service = play(2);
        // The activity's bound service is the controller's instance, because Host bound that
        // instance's binder.
        assertSame(Host.service.get(), service);
        assertTrue(activity.serviceBound);
        assertTrue(MusicService.serviceRunning);
        assertEquals(song(2), MusicService.currentSong);
        assertTrue(service.mediaPlayer.isPlaying());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("MusicServiceChannel", notification.getChannelId());
        assertEquals(song(2).songName, notification.extras.getString(Notification.EXTRA_TITLE));

        // About 1.6 s in, lengthText shows the 60 000 ms length as 01:00, and remainingLengthText
        // shows the whole seconds elapsed, 00:01.
        Host.idleFor(1500);
        assertEquals(song(2).songName, activity.getSupportActionBar().getTitle());
        assertEquals("01:00", activity.lengthText.getText().toString());
        assertEquals("00:01", activity.remainingLengthText.getText().toString());
        assertEquals(Host.SONG_MS, activity.songProgress.getMax());
        assertTrue(activity.songProgress.getProgress() >= 1000);
        assertEquals(R.drawable.ic_pause, icon(R.id.play_pause));
    }

    @Test
    public void anotherSongTappedWhileBoundSwitchesPlayback() throws Exception {
        MusicService service = play(2);
        MediaPlayer first = service.mediaPlayer;
        Host.tapSong(activity, 7, 100);
        assertEquals(song(7), MusicService.currentSong);
        // Each song gets a new MediaPlayer; the first one was released.
        assertNotSame(first, service.mediaPlayer);
        assertTrue(service.mediaPlayer.isPlaying());
    }

    @Test
    public void playPauseButtonPausesAndResumesPlayerAndNotification() throws Exception {
        MusicService service = play(0);
        activity.findViewById(R.id.play_pause).performClick();
        // The click only sets the wanted state; 100 ms of looper time lets the ticker pause the
        // player and lets the icon and notification update.
        Host.idleFor(100);
        assertTrue(service.paused);
        assertFalse(service.mediaPlayer.isPlaying());
        assertEquals("play", playPauseAction(service));
        assertEquals(R.drawable.ic_play_arrow, icon(R.id.play_pause));
        activity.findViewById(R.id.play_pause).performClick();
        Host.idleFor(100);
        assertTrue(service.mediaPlayer.isPlaying());
        assertEquals("pause", playPauseAction(service));
    }

    @Test
    public void nextAndPreviousMoveThroughTheListAndWrap() throws Exception {
        MusicService service = play(0);
        activity.findViewById(R.id.skip_next).performClick();
        // currentSong changes during the click itself, before any idling, because playSong assigns
        // it synchronously.
        assertEquals(song(1), MusicService.currentSong);
        activity.findViewById(R.id.skip_previous).performClick();
        activity.findViewById(R.id.skip_previous).performClick();
        // From song 0, previous wraps to (0 - 1 + 30) % 30 = 29.
        assertEquals(song(29), MusicService.currentSong);
        Host.idleFor(100);
        assertTrue(service.mediaPlayer.isPlaying());
    }

    @Test
    public void repeatButtonCyclesModesIconsPreferenceAndService() throws Exception {
        MusicService service = play(0);
        int[] icons = {R.drawable.ic_repeat_off, R.drawable.ic_repeat, R.drawable.ic_repeat_one};
        // Unset, the stored mode reads as 1 (all)
        for (int mode : new int[] {2, 0, 1}) {
            // Each click moves 1 to 2 to 0 to 1, writing the same mode to preferences and to the
            // service; the icons array is indexed by mode.
            activity.findViewById(R.id.repeat).performClick();
            assertEquals(mode, prefs.getRepeatingMode());
            assertEquals(mode, service.getRepeatMode());
            assertEquals(icons[mode], icon(R.id.repeat));
        }
    }

    @Test
    public void endOfSongFollowsRepeatMode() throws Exception {
        MusicService service = play(29);
        // A mode change takes effect at the next completion, each due 60 000 ms after its song
        // started.
        service.setRepeatMode(2);
        Host.idleFor(Host.SONG_MS + 100);
        assertEquals("repeat one plays the song again", song(29), MusicService.currentSong);
        assertTrue(service.mediaPlayer.isPlaying());
        service.setRepeatMode(1);
        Host.idleFor(Host.SONG_MS + 100);
        // From the last song, repeat all gives (29 + 1) % 30 = 0.
        assertEquals("repeat all wraps to the first song", song(0), MusicService.currentSong);
        service.setRepeatMode(0);
        Host.idleFor(Host.SONG_MS + 100);
        // Repeat off still advances from index 0, because 0 is not the last index.
        assertEquals("repeat off goes on to the next song", song(1), MusicService.currentSong);
        // Two previous clicks go from song 1 to 0 and then to 29, so the next end is the last
        // song's.
        activity.findViewById(R.id.skip_previous).performClick();
        activity.findViewById(R.id.skip_previous).performClick();
        Host.idleFor(Host.SONG_MS + 100);
        assertTrue("repeat off stops after the last song", service.paused);
        assertFalse(service.mediaPlayer.isPlaying());
        assertEquals(song(29), MusicService.currentSong);
    }

    @Test
    public void shuffleButtonTogglesAndForcesRepeatAllWhenRepeatWasOff() throws Exception {
        prefs.setRepeatingMode(0);
        // With repeat stored as off, turning shuffle on also sets repeat to all, in preferences
        // and in the service; turning shuffle off leaves repeat at all.
        MusicService service = play(0);
        activity.findViewById(R.id.shuffle).performClick();
        assertTrue(prefs.isShuffleMode());
        assertTrue(service.getShuffle());
        assertEquals(1, prefs.getRepeatingMode());
        assertEquals(1, service.getRepeatMode());
        assertEquals(R.drawable.ic_shuffle, icon(R.id.shuffle));
        assertEquals(R.drawable.ic_repeat, icon(R.id.repeat));
        activity.findViewById(R.id.shuffle).performClick();
        assertFalse(service.getShuffle());
        assertEquals(1, prefs.getRepeatingMode());
        assertEquals(R.drawable.ic_shuffle_off, icon(R.id.shuffle));
    }

    @Test
    public void draggingTheSeekBarPausesAndReleaseSeeks() throws Exception {
        MusicService service = play(0);
        SeekBar bar = activity.songProgress;
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // Touching the bar pauses playback; releasing it seeks to the progress set in the
        // meantime, 30 000 ms, and resumes.
        listener.onStartTrackingTouch(bar);
        Host.idleFor(100);
        assertTrue(service.paused);
        assertFalse(service.mediaPlayer.isPlaying());
        bar.setProgress(30_000);
        listener.onStopTrackingTouch(bar);
        Host.idleFor(100);
        assertFalse(service.paused);
        assertTrue(service.mediaPlayer.getCurrentPosition() >= 30_000);
    }

    /** Presses a button of the service's notification: Android hands its broadcast to NotificationReceiver alone. */
    private void press(MusicService service, int action) {
        // The button's PendingIntent holds an explicit intent. The test calls the receiver with it
        // directly, then idles so the relayed change takes effect.
        Intent intent = shadowOf(shadowOf(service).getLastForegroundNotification().actions[action].actionIntent).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), intent.getComponent().getClassName());
        new NotificationReceiver().onReceive(app, intent);
        Host.idleFor(100);
    }

    @Test
    public void notificationActionsAreRelayedToTheService() throws Exception {
        MusicService service = play(3);
        // Buttons by index: 0 previous, 1 play or pause, 2 next, 3 stop.
        press(service, 1);
        assertTrue("pause", service.paused);
        assertEquals("play", playPauseAction(service));
        press(service, 1);
        assertFalse("play", service.paused);
        press(service, 2);
        // Next from song 3 gives 4, and previous brings it back to 3.
        assertEquals(song(4), MusicService.currentSong);
        press(service, 0);
        assertEquals(song(3), MusicService.currentSong);
        press(service, 3);
        // Stop clears serviceRunning, and after the idle the service has stopped itself.
        assertFalse(MusicService.serviceRunning);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void callPausesPlaybackAndItsEndResumesUnlessPausedBefore() throws Exception {
        MusicService service = play(0);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Ringing pauses playback within 100 ms, and the idle state resumes it.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        Host.idleFor(100);
        assertTrue(service.paused);
        assertFalse(service.mediaPlayer.isPlaying());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        Host.idleFor(100);
        assertTrue(service.mediaPlayer.isPlaying());
        // An answered call rings, then goes off-hook
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        Host.idleFor(100);
        assertTrue(service.mediaPlayer.isPlaying());

        // Paused before the call: the call's end must leave it paused, checked straight after the
        // state changes without idling.
        service.paused = true;
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(service.paused);
    }

    @Test
    public void newActivityBindsToRunningServiceAndDisconnectStopsPausedPlayback() throws Exception {
        MusicService service = play(0);
        // A second activity built while the service runs binds to the same instance.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Host.idleFor(100);
        MainActivity second = controller.get();
        assertSame(service, second.musicService);
        assertTrue(second.serviceBound);

        // The bound flag comes back with the saved state
        second.serviceBound = true;
        controller.recreate();
        assertTrue(controller.get().serviceBound);

        // A disconnect while paused clears the activity's service, its bound flag and
        // serviceRunning.
        service.paused = true;
        activity.serviceConnection.onServiceDisconnected(new ComponentName(app, MusicService.class));
        assertFalse(activity.serviceBound);
        assertNull(activity.musicService);
        assertFalse(MusicService.serviceRunning);
        // After 100 ms with no service, the screen shows 00:00 and the app name again.
        Host.idleFor(100);
        // With no service, the screen goes back to idle
        assertEquals("00:00", activity.lengthText.getText().toString());
        assertEquals(app.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
    }
}
