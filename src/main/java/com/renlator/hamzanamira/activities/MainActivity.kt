/*
 * Hosts the song list and the playback controls. onCreate builds the list from Song.getSongs()
 * with a FrameLayout placeholder every sixth slot, attaches five ControlClickListener instances to
 * the buttons, and binds to MusicService only if it already runs. MainServiceConnection then fills
 * musicService, which the controls, the seek bar and the companion's repeat and shuffle helpers
 * each null-check before use. Repeat, shuffle and night mode are written to PlayerPreferences
 * first and then pushed to the service, and updateModeIcons redraws the buttons from the stored
 * values. The search field rebuilds items in place and refreshes the shared SongAdapter.
 */
package com.renlator.hamzanamira.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.SearchView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds

import com.renlator.hamzanamira.App
import com.renlator.hamzanamira.R
import com.renlator.hamzanamira.player.MusicService

import app.player.ViewIds
import app.player.model.PlayerPreferences
import app.player.model.Song
import app.player.ui.SongAdapter

@SuppressLint("SetTextI18n")
class MainActivity : AppCompatActivity(){
    /**
     * A new object replaces this one on every loadInterstitialAd call; it is lateinit, so onCreate
     * loads one before any click listener can reach show().
     */
    lateinit var interstitialAd: InterstitialAd
    lateinit var mAdapter: SongAdapter
    lateinit var handler: Handler
    /**
     * Shared with SongAdapter by reference, it mixes Song objects with FrameLayout placeholders,
     * and the search listener edits it in place before notifyDataSetChanged.
     */
    @JvmField var items = arrayListOf<Any>()
    /**
     * Null until MainServiceConnection connects and again after a disconnect, so every use here is
     * guarded by a null check.
     */
    @JvmField var musicService: MusicService? = null
    /**
     * Set by MainServiceConnection and restored from saved state; onDestroy unbinds only when it
     * is true.
     */
    @JvmField var serviceBound = false
    @JvmField
    var supportBar: ActionBar? =null
    @JvmField
    var playPauseButton: ImageButton? = null
    var repeatButton: ImageButton? = null
    var shuffleButton: ImageButton? = null
    @JvmField
    var songProgress: SeekBar? = null
    @JvmField
    var lengthText: TextView? = null
    @JvmField
    var remainingLengthText: TextView? = null
    @JvmField val serviceConnection = MainServiceConnection(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val toolbar = findViewById<Toolbar>(ViewIds.custom_toolbar)
        setSupportActionBar(toolbar)
        val prefs = PlayerPreferences(App.getAppContext())

        // Stored night mode: 1 = dark, 2 = light, 3 = follow system
        when(prefs.getNightMode()){
            1 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            2 -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            // Following the system is used only on API 28 and up, and older versions get
            // MODE_NIGHT_UNSPECIFIED, the same split as followSystemNightMode. Any other stored
            // value leaves the default night mode untouched.
            3 -> if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) else AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        }
        supportBar = supportActionBar
        // The ad SDK is initialized before the first interstitial request that follows.
        MobileAds.initialize(this)
        loadInterstitialAd()
        playPauseButton = findViewById(ViewIds.play_pause)
        songProgress = findViewById(ViewIds.currentSongProgress)
        val skipNextButton = findViewById<ImageButton>(ViewIds.skip_next)
        val skipPreviousButton = findViewById<ImageButton>(ViewIds.skip_previous)
        shuffleButton = findViewById(ViewIds.shuffle)
        repeatButton = findViewById(ViewIds.repeat)
        lengthText = findViewById(ViewIds.length_txt)
        remainingLengthText = findViewById(ViewIds.remaining_length_txt)


        val songsView: RecyclerView = findViewById(ViewIds.recyclerView)
        songsView.setHasFixedSize(true)



        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        songsView.layoutManager = linearLayoutManager

        // addAllSongs only appends, so this relies on items being empty when a new activity
        // starts.
        addAllSongs(items)
        // A placeholder view before every group of songs
        var index = 0
        // Inserting at 0, 6, 12 and so on puts one placeholder ahead of each run of five songs.
        // With 10 songs the list grows to 11 and then 12, and the loop stops with placeholders at
        // 0 and 6. With 11 songs a third lands at 12, ahead of the last song. An empty list gets
        // none.
        while (index < items.size){
            items.add(index,FrameLayout(this@MainActivity))
            index += 6
        }
        // The adapter holds the same items list, so later in-place edits show up after a notify
        // call.
        mAdapter = SongAdapter(items)
        songsView.adapter = mAdapter
        // Icons come from stored preferences, so they are correct before any service is bound.
        updateModeIcons()
        lengthText?.setText(R.string.zero_zero)
        remainingLengthText?.setText(R.string.zero_zero)

        // Touching the bar pauses playback, and releasing it resumes and seeks.
        songProgress?.setOnSeekBarChangeListener((object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            @SuppressLint("SetTextI18n")
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                if (musicService != null)
                    musicService?.paused = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (musicService != null) {
                    if (musicService != null)
                        musicService?.paused = false
                    if (musicService != null) {
                        // MediaPlayer.seekTo takes milliseconds, so the bar's progress values are
                        // treated as playback positions in ms.
                        musicService?.mediaPlayer?.seekTo(seekBar.progress)
                    }
                }
            }
        }))

        //onClick Listeners for control buttons
        repeatButton?.setOnClickListener(ControlClickListener(0, this))
        // The index passed in picks the action in ControlClickListener: 0 repeat, 1 shuffle, 2
        // next, 3 previous, 4 play/pause.
        shuffleButton?.setOnClickListener(ControlClickListener(1, this))
        skipNextButton.setOnClickListener(ControlClickListener(2, this))
        skipPreviousButton.setOnClickListener(ControlClickListener(3, this))
        playPauseButton?.setOnClickListener(ControlClickListener(4, this))

        if(MusicService.serviceRunning)
            // Flags 0, with no BIND_AUTO_CREATE, means binding never creates the service, which is
            // why it is done only when the service is already running.
            bindService(Intent(this, MusicService::class.java), serviceConnection, 0)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater:MenuInflater = menuInflater
        inflater.inflate(R.menu.app_bar_menu, menu)

        val searchItem = menu.findItem(R.id.action_search)
        val searchView:SearchView = searchItem.actionView as SearchView

        // Tapping the search item opens and focuses the field through SearchViewExpander.
        searchItem.setOnMenuItemClickListener(SearchViewExpander(searchView))

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submit is consumed with no further action, because onQueryTextChange has already
            // filtered the list on every keystroke.
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }
            @SuppressLint("DefaultLocale")
            override fun onQueryTextChange(newText: String): Boolean {

                /*
                * Temporarily clean list
                */
                items.clear()
                addAllSongs(items)
                // A query made only of spaces is not empty but trims to "", and every name starts
                // with that, so all songs stay listed.
                if (newText.isNotEmpty()){
                    items.clear()
                    val search = newText.trim()
                    // One pass keeps the order of Song.getSongs(), and each song is added on its
                    // first passing test: prefix, prefix with spaces removed, substring, then
                    // substring with spaces removed. The tests are case-sensitive. For example,
                    // "ab" is not a prefix of "a bc", but it is a prefix of "abc" once the space
                    // is removed.
                    for (song in Song.getSongs()) {
                        when {
                            song.songName.startsWith(search) -> items.add(song)
                            song.songName.replace(
                                " ",
                                "",
                                true
                            ).startsWith(search) && !items.contains(song) -> items.add(song)
                            song.songName.contains(search) && !items.contains(
                                song
                            ) -> items.add(song)
                            song.songName.replace(
                                " ",
                                "",
                                true
                            ).contains(search) && !items.contains(song) -> items.add(
                                song
                            )
                            else -> {/*Not the song we are looking for*/
                            }
                        }
                    }
                } else {
                    items.clear()
                    addAllSongs(items)
                }
                // Placeholders are re-inserted after filtering, so they sit at 0, 6, 12 of the
                // filtered list, just as in onCreate.
                var index = 0
                while (index < items.size){
                    items.add(index,FrameLayout(this@MainActivity))
                    index += 6
                }

                // The list may have changed arbitrarily, so the whole data set is refreshed.
                mAdapter.notifyDataSetChanged()
                return true
            }
        })

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinding a connection that is not bound throws IllegalArgumentException, hence both
        // checks.
        if (MusicService.serviceRunning)
            if (serviceBound)
                unbindService(serviceConnection)
    }

    @SuppressLint("MissingSuperCall")
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Reads back the flag that onSaveInstanceState stores under the same "ServiceState" key.
        serviceBound = savedInstanceState.getBoolean("ServiceState")
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.putBoolean("ServiceState", serviceBound)
        super.onSaveInstanceState(savedInstanceState)
    }


    //Inflated from app_bar_menu.xml
    @Suppress("UNUSED_PARAMETER")
    fun privacyPolicy(item: MenuItem) {
        // Opens the address held in the privacy_policy_url string resource in whatever app handles
        // ACTION_VIEW.
        val uri = Uri.parse(App.getAppContext().resources.getString(R.string.privacy_policy_url))
        val externalBrowserIntent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(externalBrowserIntent)
    }
    @Suppress("UNUSED_PARAMETER")
    fun rateApp(item: MenuItem) {
        // The store page is built from this app's own packageName.
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        val externalBrowserIntent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(externalBrowserIntent)
    }
    @Suppress("UNUSED_PARAMETER")
    fun sendToGooglePlay(item: MenuItem) {
        val uri = Uri.parse(getString(R.string.google_play_account))
        val developerIntent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(developerIntent)
    }
    @Suppress("UNUSED_PARAMETER")
    fun shareApp(item: MenuItem) {
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
        // A text/plain ACTION_SEND goes through a chooser, so the user picks the target app each
        // time; the text joins the share string, the app name and the store page.
        val externalBrowserIntent = Intent(Intent.ACTION_SEND)
        externalBrowserIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_string))
        externalBrowserIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_string) + "\n" + "تطبيق " + getString(R.string.app_name) + "\n" + uri.toString())
        externalBrowserIntent.type = "text/plain"
        startActivity(Intent.createChooser(externalBrowserIntent, "إختر التطبيق الذي تريد"))
    }

    @Suppress("UNUSED_PARAMETER")
    fun followSystemNightMode(item: MenuItem) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            Toast.makeText(App.getAppContext(), "يتبع النظام", Toast.LENGTH_LONG).show()
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
            Toast.makeText(App.getAppContext(), "يتبع النظام - قد لا يعمل إلا بعد إعادة التشغيل", Toast.LENGTH_LONG).show()
        }
        // Stores 3, which onCreate maps back to following the system on the next launch.
        PlayerPreferences(App.getAppContext()).setNightMode(3)
    }

    @Suppress("UNUSED_PARAMETER")
    fun switchNightModeClicked(item: MenuItem) {
        // Toggles between dark and light, and any other current mode, such as following the
        // system, switches to dark. The stored 1 and 2 match the mapping in onCreate.
        when(AppCompatDelegate.getDefaultNightMode()){
            AppCompatDelegate.MODE_NIGHT_YES -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                PlayerPreferences(App.getAppContext()).setNightMode(2)
            }
            AppCompatDelegate.MODE_NIGHT_NO -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                PlayerPreferences(App.getAppContext()).setNightMode(1)
            }
            else -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                PlayerPreferences(App.getAppContext()).setNightMode(1)
            }
        }
    }

    @SuppressLint("WrongConstant")
    override fun onStart() {
        // The new Handler is bound to the main looper on each start. handler is lateinit, and
        // MainServiceConnection posts ProgressUpdater to it, so it must be set before the
        // connection callback arrives.
        handler = Handler()
        // The volume keys adjust media volume while this activity is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC
        super.onStart()
    }

    /**
     * Appends without clearing, so callers clear the list first when rebuilding it.
     */
    fun addAllSongs(array: ArrayList<Any>) { array.addAll(Song.getSongs()) }

    fun loadInterstitialAd() {
        // Each call makes a new ad object and starts an asynchronous load.
        interstitialAd = InterstitialAd(this)
        interstitialAd.adUnitId = interstitialAdId
        interstitialAd.loadAd(AdRequest.Builder().build())
    }

    fun updateModeIcons() {
        // Repeat values other than 0, 1 and 2 match no branch below and leave the repeat icon as
        // it was.
        val prefs = PlayerPreferences(applicationContext)
        // Repeat modes: 0 = off, 1 = all, 2 = current song
        val repeatingMode = prefs.getRepeatingMode()
        when {
            repeatingMode != 0 -> when {
                repeatingMode == 1 -> repeatButton?.setImageResource(
                    R.drawable.ic_repeat
                )
                repeatingMode == 2 -> repeatButton?.setImageResource(
                    R.drawable.ic_repeat_one
                )
            }
            else -> repeatButton?.setImageResource(R.drawable.ic_repeat_off)
        }

        if (prefs.isShuffleMode)
            shuffleButton?.setImageResource(R.drawable.ic_shuffle)
        else
            shuffleButton?.setImageResource(R.drawable.ic_shuffle_off)
    }

    companion object{
        @JvmField
        val interstitialAdId : String = App.getAppContext().getString(R.string.ad_interstitial)

        @JvmField
        val nativeAdId : String = App.getAppContext().getString(R.string.ad_native)

        @JvmField
        var adClickCount = 0

        @JvmStatic
        fun cycleRepeatMode(activity: MainActivity){
            val prefs = PlayerPreferences(App.getAppContext())
            var newMode = prefs.getRepeatingMode()
            // Cycles 0 → 1 → 2 → 0, and any stored value of 2 or more resets to 0.
            if (newMode < 2) newMode += 1 else newMode = 0
            prefs.setRepeatingMode(newMode)
            // Preferences are written first. When bound, the service takes the new mode and the
            // value it reports back is stored again, so preferences follow the service.
            if (activity.musicService != null) {
                activity.musicService!!.setRepeatMode(newMode)
                PlayerPreferences(activity.musicService?.applicationContext).setRepeatingMode(activity.musicService!!.getRepeatMode())
            }
        }

        @JvmStatic
        fun toggleShuffle(activity: MainActivity){
            val prefs = PlayerPreferences(App.getAppContext())
            val shuffleMode = !prefs.isShuffleMode
            var repeatMode = prefs.getRepeatingMode()
            // Turning shuffle on while repeat is off forces repeat all, so shuffle off with repeat
            // 0 becomes shuffle on with repeat 1. Turning shuffle off leaves repeat as it is.
            if (shuffleMode && repeatMode == 0) {
                repeatMode = 1
            }
            prefs.setShuffleMode(shuffleMode)
            prefs.setRepeatingMode(repeatMode)
            if (activity.musicService != null) {
                activity.musicService!!.setShuffle(shuffleMode)
                PlayerPreferences(activity.musicService!!.applicationContext).setShuffleMode(activity.musicService!!.getShuffle())
                // Repeat reaches the service only when shuffle is turned on, the only case above
                // in which it can change.
                if (shuffleMode) {
                    activity.musicService!!.setRepeatMode(repeatMode)
                    PlayerPreferences(activity.musicService!!.applicationContext).setRepeatingMode(activity.musicService!!.getRepeatMode())
                }
            }
        }
    }
}
