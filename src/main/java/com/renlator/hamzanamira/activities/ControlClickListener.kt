/*
 * Maps a control button's index to its action on MainActivity: 0 cycles repeat and 1 toggles
 * shuffle, and both redraw the mode icons afterwards, while 2 skips forward, 3 skips back and 4
 * flips the service's paused flag. Service calls are skipped while no MusicService is bound.
 */
package com.renlator.hamzanamira.activities

import android.view.View

class ControlClickListener(private val index: Int,private val activity: MainActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        when(index){
            0 -> {
                MainActivity.cycleRepeatMode(activity)
                activity.updateModeIcons()
            }
            1 -> {
                MainActivity.toggleShuffle(activity)
                activity.updateModeIcons()
            }
            2 -> {
                if (activity.musicService != null) activity.musicService?.playNext()
                // adClickCount starts at 0 and is checked before it is incremented, so the
                // interstitial shows on the 1st, 7th, 13th skip and so on, and a fresh one starts
                // loading right after each show.
                if (MainActivity.adClickCount % 6 == 0) {
                    activity.interstitialAd.show()
                    activity.loadInterstitialAd()
                }
                MainActivity.adClickCount += 1
            }
            3 -> if (activity.musicService != null) activity.musicService?.playPrevious()
            4 -> {
                if (activity.musicService != null) {
                    if (activity.musicService!!.paused) {
                        activity.musicService?.paused = false
                    } else {
                        activity.musicService?.paused = true
                    }
                }
            }
            else -> throw NullPointerException()
        }
    }

}
