/*
 * Connects MainActivity to a MusicService in the same process. On connect it casts the binder to
 * LocalBinder, stores the service, sets the bound flag and starts ProgressUpdater on the
 * activity's handler after 50 ms. On a disconnect it clears the flag, stops playback if paused and
 * drops the reference.
 */
package com.renlator.hamzanamira.activities

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import app.player.ui.ProgressUpdater

import com.renlator.hamzanamira.player.MusicService

class MainServiceConnection(private val activity: MainActivity): ServiceConnection {
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        val binder: MusicService.LocalBinder = service as MusicService.LocalBinder
        activity.musicService = binder.service
        activity.serviceBound = true
        val progressUpdater = ProgressUpdater(activity)
        activity.handler.postDelayed(progressUpdater, 50L)
    }

    override fun onServiceDisconnected(name: ComponentName) {
        activity.serviceBound = false

        if (activity.musicService!!.paused)
            activity.musicService?.stopPlayback()

        activity.musicService = null
    }

}
