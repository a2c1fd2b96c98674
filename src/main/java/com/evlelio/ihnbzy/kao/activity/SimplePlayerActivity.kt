/*
 * Opens a player screen for one video: start() packs the title and url into the intent extras, and
 * init() reads them back to label the top bar and feed a VideoView with system media controls.
 */
package com.evlelio.ihnbzy.kao.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.MediaController
import android.widget.VideoView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.evlelio.ihnbzy.kao.R
import com.evlelio.ihnbzy.kao.ad.AppBaseActivity
import com.evlelio.ihnbzy.kao.util.onClick

/**
 * Plays one course video by its url, with its title in the top bar.
 */
class SimplePlayerActivity : AppBaseActivity() {

    companion object launcher {
        /**
         * A null context starts nothing; a null title or url still goes into the intent as an
         * extra.
         */
        fun start(context: Context?, title: String?, url: String?) {
            if (context == null) return
            val i = Intent(context, SimplePlayerActivity::class.java)
            i.putExtra("title", title)
            i.putExtra("url", url)
            context.startActivity(i)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_simple_player

    override fun init() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.setTitle(intent.getStringExtra("title"))
        topBar.addLeftBackImageButton().onClick { finish() }
        val videoView = findViewById<VideoView>(R.id.video_view)
        videoView.setMediaController(MediaController(this))
        // Playback begins only when the url extra is present; otherwise the screen shows just the
        // bar and an empty player.
        intent.getStringExtra("url")?.let {
            videoView.setVideoURI(Uri.parse(it))
            videoView.start()
        }
    }
}
