/*
 * Renders a mixed list in which each entry is either a Song or a FrameLayout ad placeholder, and
 * picks one of two holder types by view type. When a song row is bound, the adapter finds that
 * song's position in Song.getSongs() by name and attaches a click listener carrying that index.
 * The listener sets MusicService.currentSong, then either starts and binds the service or
 * broadcasts to it, and logs a select-content analytics event. Each time an ad row is bound, it
 * inflates a native ad view, requests an ad and puts the view into the frame once the ad arrives.
 */
package app.player.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.player.model.Song
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.renlator.hamzanamira.App
import com.renlator.hamzanamira.R
import com.renlator.hamzanamira.activities.MainActivity
import com.renlator.hamzanamira.player.MusicService
import java.io.FileNotFoundException

/**
 * items holds both Song and FrameLayout objects, and the type checks in getItemViewType and
 * onBindViewHolder must agree, or the holder casts throw.
 */
class SongAdapter(private val items: ArrayList<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Looks up the song_card views by id; onCreateViewHolder builds this holder for view type 0.
     */
    class SongViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var artistName: TextView = itemView.findViewById(R.id.artistName)
        var songName: TextView = itemView.findViewById(R.id.songName)
        var card: ConstraintLayout = itemView.findViewById(R.id.card)
        var artistImage: ImageView = itemView.findViewById(R.id.artistImage)

    }

    /**
     * Has no fields; its root view from ad_frame is used as the container that receives the loaded
     * ad view.
     */
    class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    /**
     * index must be a valid position in Song.getSongs(), as resolved in onBindViewHolder.
     */
    class SongClickListener(private val position: Int, private val index: Int) : View.OnClickListener {
        override fun onClick(view: View?) {

            // The cast assumes the row lives inside MainActivity; any other context throws
            // ClassCastException.
            val context = view!!.context as MainActivity

            // Every sixth click shows an interstitial ad and loads the next one
            if (MainActivity.adClickCount % 6 == 0) {
                context.interstitialAd.show()
                context.loadInterstitialAd()
            }
            // The count goes up after the check, so counts 0, 6 and 12 show an ad: at 5 no ad is
            // shown, and the next click, at 6, shows one.
            MainActivity.adClickCount++
            MusicService.currentSong = Song.getSongs()[index]
            // currentSong is set before this branch so the service can read it. On the first play
            // the service is started in the foreground and bound through the activity's
            // serviceConnection; once bound, a broadcast tells the running service to play the new
            // song.
            if (!context.serviceBound) {
                val playerIntent = Intent(context, MusicService::class.java)
                ContextCompat.startForegroundService(context, playerIntent)
                context.bindService(playerIntent, context.serviceConnection, Context.BIND_AUTO_CREATE)
            } else {
                context.sendBroadcast(Intent("com.ig.music_app.PlayNewAudio"))
            }

            // The event uses the index as item id and the song name as both item name and content
            // type.
            val song = Song.getSongs()[index]
            val id = index.toString()
            val name = song.songName

            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id)
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name)
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, name)
            // App.analytics must be set before any click, or the !! throws.
            App.analytics!!.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
        }
    }

    @SuppressLint("InflateParams")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            items[position] is FrameLayout -> {
                if (items[position] is FrameLayout) {
                    val adHolder: AdViewHolder = holder as AdViewHolder
                    val frameLayout: ViewGroup = adHolder.itemView as ViewGroup
                    // Inflated without a parent because it is attached later through addView.
                    val adView = LayoutInflater.from(frameLayout.context)
                        .inflate(R.layout.ad_unified, null) as UnifiedNativeAdView
                    // A new loader and request are built on every bind, so scrolling an ad row
                    // back into view asks for a fresh ad into a newly inflated adView.
                    val adLoader = AdLoader.Builder(frameLayout.context, MainActivity.nativeAdId)
                        .forUnifiedNativeAd { nativeAd ->
                            if (nativeAd != null) {
                                adView.mediaView = adView.findViewById(R.id.ad_media)
                                adView.headlineView = adView.findViewById(R.id.ad_headline)
                                adView.bodyView = adView.findViewById(R.id.ad_body)
                                adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)

                                (adView.headlineView as TextView).text = nativeAd.headline
                                adView.mediaView.setMediaContent(nativeAd.mediaContent)

                                // A missing body or call to action is hidden with INVISIBLE, so
                                // its layout space stays.
                                if (nativeAd.body == null) {
                                    adView.bodyView.visibility = View.INVISIBLE
                                } else {
                                    adView.bodyView.visibility = View.VISIBLE
                                    (adView.bodyView as TextView).text = nativeAd.body
                                }

                                if (nativeAd.callToAction == null) {
                                    adView.callToActionView.visibility = View.INVISIBLE
                                } else {
                                    adView.callToActionView.visibility = View.VISIBLE
                                    (adView.callToActionView as TextView).text = nativeAd.callToAction
                                }
                                // Registers the ad with its view after the asset views are
                                // assigned and filled.
                                adView.setNativeAd(nativeAd)
                                // Clearing first leaves only one ad view in a recycled frame.
                                frameLayout.removeAllViews()
                                frameLayout.addView(adView)
                            }
                        }.withNativeAdOptions(
                            NativeAdOptions.Builder()
                                .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
                                .build()
                        ).build()
                    adLoader.loadAd(AdRequest.Builder().build())
                }
            }
            else -> {
                val songViewHolder = holder as SongViewHolder
                val currentSong = items[position] as Song
                // -1 means no match; it stays -1 if no name matches or if Song.getSongs() throws
                // FileNotFoundException, which is caught and printed.
                var index = -1
                try {
                    val songs = Song.getSongs()
                    for (i in songs.indices) {
                        // Songs are matched by songName, so if two songs share a name, the first
                        // one wins.
                        if (songs[i].songName == currentSong.songName) {
                            index = i
                            break
                        }
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                // Only rows with a resolved index get a click listener. Fallback rows show the
                // error text and launcher icon and drop a recycled card's listener.
                if (index >= 0) {
                    songViewHolder.songName.text = currentSong.songName
                    songViewHolder.artistName.text = currentSong.artistName
                    songViewHolder.artistImage.setImageResource(currentSong.artResource)
                    songViewHolder.card.setOnClickListener(SongClickListener(position, index))
                } else {
                    songViewHolder.songName.text = "حصل خطاء عند تشغيل الأغنية"
                    songViewHolder.artistName.text = "حاول تحريك القائمة الى الأعلى او الأسفل، او قم بإعادة تشغيل التطبيق"
                    songViewHolder.artistImage.setImageResource(R.mipmap.ic_launcher_foreground)
                    songViewHolder.card.setOnClickListener(null)
                }
            }
        }
    }

    /**
     * i is the view type from getItemViewType: 0 builds a song row, and any other value builds an
     * ad frame.
     */
    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (i) {
            0 -> SongViewHolder(LayoutInflater.from(group.context).inflate(R.layout.song_card, group, false))
            else -> AdViewHolder(LayoutInflater.from(group.context).inflate(R.layout.ad_frame, group, false))
        }
    }

    /**
     * The count includes ad placeholders as well as songs.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    // Ad slots are stored in the list as FrameLayout placeholders
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position] is FrameLayout -> 1
            else -> 0
        }
    }
}
