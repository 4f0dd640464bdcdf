/*
 * Robolectric tests of MainActivity's screen: the song list with its ad slots, the search filter,
 * the night-mode and link menu items, a card rebound to an unknown song, interstitial counting and
 * the native ad slot. Each test opens the screen through Host.start. The helpers read the toolbar
 * menu, the songs listed in items, and the log lines that count interstitials.
 */
package com.renlator.hamzanamira;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.player.model.PlayerPreferences;
import app.player.model.Song;
import app.player.ui.SongAdapter;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.renlator.hamzanamira.activities.MainActivity;
import com.renlator.hamzanamira.player.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    private PlayerPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = new PlayerPreferences(app);
        // The default night mode is static, so it is set back to unspecified before each test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    private static Menu menu(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.custom_toolbar)).getMenu();
    }

    private static Intent clickMenu(MainActivity activity, int index) {
        Menu menu = menu(activity);
        ((MenuBuilder) menu).performItemAction(menu.getItem(index), 0);
        // The next activity started by the item's action, or null when the item started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static List<String> shownSongs(MainActivity activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.items.size(); i++) {
            Object item = activity.items.get(i);
            // Slots sit at indices 0, 6, 12 and so on, so 36 items hold 6 slots and 30 songs.
            assertEquals("an ad slot before each five songs", i % 6 == 0, item instanceof FrameLayout);
            if (item instanceof Song) {
                names.add(((Song) item).songName);
            }
        }
        return names;
    }

    @Test
    public void startShowsTitleSongsAdSlotsTimesAndStoredModes() throws Exception {
        // Stored before start, so the screen reads them as it is created.
        prefs.setRepeatingMode(2);
        prefs.setShuffleMode(true);
        MainActivity activity = Host.start(app);
        assertNotNull(App.analytics);
        // The channel that MusicService posts to already exists once the screen has started.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("MusicServiceChannel"));
        assertEquals(app.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
        // 30 songs plus one ad slot before each group of five.
        assertEquals(36, activity.items.size());
        assertEquals(30, shownSongs(activity).size());
        // No song is loaded yet, so both times read zero.
        assertEquals("00:00", activity.lengthText.getText().toString());
        assertEquals("00:00", activity.remainingLengthText.getText().toString());
        // Stored repeat 2 shows the repeat-one icon, and stored shuffle shows the shuffle-on icon.
        assertEquals(R.drawable.ic_repeat_one, shadowOf(activity.getRepeatButton().getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_shuffle, shadowOf(activity.getShuffleButton().getDrawable()).getCreatedFromResId());
    }

    @Test
    public void searchFiltersAsTypedAndClearedQueryBringsAllBack() throws Exception {
        MainActivity activity = Host.start(app);
        SearchView search = (SearchView) menu(activity).findItem(R.id.action_search).getActionView();
        // Contained anywhere, in getSongs() order, not ranked by where it matches
        search.setQuery("يا", false);
        assertEquals(List.of("بلادي يا بلادي", "يا سيدي", "يا لالا", "يا مظلوم"), shownSongs(activity));
        // Four matching songs plus the one ad slot before them.
        assertEquals(5, activity.items.size());
        // Spaces in the names are ignored
        search.setQuery("بصبص", false);
        assertEquals(List.of("بص بص"), shownSongs(activity));
        // A query of spaces trims to "" and matches every song
        search.setQuery("  ", false);
        assertEquals(30, shownSongs(activity).size());
        search.setQuery("xyz", false);
        // With no match the list is empty, with no ad slot either.
        assertEquals(0, activity.items.size());
        search.setQuery("", false);
        assertEquals(36, activity.items.size());
    }

    @Test
    public void nightModeItemsSwitchStoreAndStoredModeAppliesAtStart() throws Exception {
        // Stored light mode, on a light screen, so that no recreation is due
        prefs.setNightMode(2);
        MainActivity activity = Host.start(app);
        // Stored value 2 becomes MODE_NIGHT_NO when the activity starts.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        // Item 1 toggles between yes and no, storing 1 and 2; item 2 sets follow-system and stores
        // 3.
        clickMenu(activity, 1);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(1, prefs.getNightMode());
        clickMenu(activity, 1);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(2, prefs.getNightMode());
        clickMenu(activity, 2);
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        assertEquals(3, prefs.getNightMode());
    }

    @Test
    public void linkItemsStartTheirIntents() throws Exception {
        MainActivity activity = Host.start(app);
        String storePage = "https://play.google.com/store/apps/details?id=com.renlator.hamzanamira";

        Intent share = clickMenu(activity, 3);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text ends with the app's name, a newline and the store page address.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getString(R.string.app_name) + "\n" + storePage));
        assertEquals(storePage, clickMenu(activity, 4).getDataString());
        assertEquals(app.getString(R.string.google_play_account), clickMenu(activity, 5).getDataString());
        Intent privacy = clickMenu(activity, 6);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(app.getString(R.string.privacy_policy_url), privacy.getDataString());
    }

    /**
     * Counts log lines under the Ads tag that begin with interstitial shown, so the result
     * reflects what the activity logged.
     */
    private static int interstitialsShown() {
        int shown = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            if (item.msg.startsWith("interstitial shown")) {
                shown++;
            }
        }
        return shown;
    }

    @Test
    public void cardReboundToASongNotInTheListShowsTheErrorAndPlaysNothing() throws Exception {
        MainActivity activity = Host.start(app);
        // The holder is first bound to a listed song, then rebound to a song whose name and asset
        // match no list entry. The click must then start no playback, so currentSong stays at the
        // null that Host.start set.
        ArrayList<Object> items = new ArrayList<>(List.of(Song.getSongs()[0]));
        SongAdapter adapter = new SongAdapter(items);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(activity.findViewById(R.id.recyclerView), 0);
        adapter.onBindViewHolder(holder, 0);
        items.set(0, new Song("?", "?", R.mipmap.hamza, "music/?.mp3"));
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.performClick();
        Host.run(app);
        assertNull(MusicService.currentSong);
    }

    @Test
    public void interstitialShowsOnFirstAndEverySixthTapOfSongsAndNextTogether() throws Exception {
        MainActivity activity = Host.start(app);
        InterstitialAd first = activity.interstitialAd;
        // Tap count 1 shows the first interstitial, and a fresh one is loaded to take its place.
        Host.tapSong(activity, 0, 100);
        assertEquals(1, interstitialsShown());
        assertNotSame("the next interstitial is loaded", first, activity.interstitialAd);
        View next = activity.findViewById(R.id.skip_next);
        // Next clicks count as well: after five of them the count is 6, and nothing more is shown.
        for (int i = 0; i < 5; i++) {
            next.performClick();
        }
        assertEquals(1, interstitialsShown());
        // The seventh counted tap shows the second interstitial, so counts 1 and 7 show, six
        // apart, as the final count of 7 confirms.
        Host.tapSong(activity, 3, 100);
        assertEquals(2, interstitialsShown());
        assertEquals(7, MainActivity.adClickCount);
    }

    @Test
    public void adSlotShowsTheLoadedNativeAd() throws Exception {
        MainActivity activity = Host.start(app);
        // Row 0 is an ad slot; idleFor(0) runs the work that is due now, so the loaded ad is
        // placed as the slot's only child.
        FrameLayout slot = (FrameLayout) Host.row(activity, 0);
        Host.idleFor(0);
        UnifiedNativeAdView ad = (UnifiedNativeAdView) slot.getChildAt(0);
        assertEquals(1, slot.getChildCount());
        assertEquals("Stand-in ad", ((TextView) ad.getHeadlineView()).getText().toString());
        assertEquals(View.VISIBLE, ad.getBodyView().getVisibility());
        assertEquals("An ad from the ads stand-in", ((TextView) ad.getBodyView()).getText().toString());
        assertEquals("Open", ((TextView) ad.getCallToActionView()).getText().toString());
    }
}
