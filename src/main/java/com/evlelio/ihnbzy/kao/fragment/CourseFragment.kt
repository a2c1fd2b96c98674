/*
 * Shows a two-column grid of videos parsed from a bundled JSON asset, and tapping a video stores
 * it before passing the position to the base class's onItemSelected. The stored video is read
 * later in onFirstVisible, which opens the player activity with its title and URL. selectedVideo
 * is the only state shared between the click path and the playback path.
 */
package com.evlelio.ihnbzy.kao.fragment

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evlelio.ihnbzy.kao.R
import com.evlelio.ihnbzy.kao.activity.SimplePlayerActivity
import com.evlelio.ihnbzy.kao.adapter.VideoAdapter
import com.evlelio.ihnbzy.kao.base.BaseFragment
import com.evlelio.ihnbzy.kao.entity.GridSpaceItemDecoration
import com.evlelio.ihnbzy.kao.entity.VideoModel
import com.evlelio.ihnbzy.kao.util.AssetsUtils

class CourseFragment : BaseFragment() {
    /**
     * Stays null until an item is tapped; if playSelectedVideo runs first, a null title and URL
     * are passed to the launcher.
     */
    private var selectedVideo: VideoModel? = null

    override fun getLayoutId(): Int = 2131427396

    override fun initViews() {
        super.initViews()
        
        initList()
    }

    private fun initList() {
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = GridLayoutManager(mContext, 2)
        // The decoration's first argument, 2, equals the span count given to the GridLayoutManager
        // above.
        requireView().findViewById<RecyclerView>(R.id.list).addItemDecoration(GridSpaceItemDecoration(2, 15, 12))

        val videoAdapter = VideoAdapter()
        requireView().findViewById<RecyclerView>(R.id.list).adapter = videoAdapter

        videoAdapter.setOnItemClickListener { adapter, view, i -> onVideoSelected(videoAdapter, adapter, view, i) }

        val content = AssetsUtils.readAsset("考研.json")
        // An anonymous TypeToken subclass keeps the generic List<VideoModel> type at runtime,
        // which Gson needs to build VideoModel elements instead of untyped maps.
        val typeToken = object : TypeToken<List<VideoModel>>() {}.type
        val videoModels = Gson().fromJson<List<VideoModel>>(content, typeToken)

        videoAdapter.setList(videoModels)
    }

    private fun onVideoSelected(
        videoAdapter: VideoAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        selectedVideo = videoAdapter.getItem(position)
        onItemSelected(position)
    }

    override fun onFirstVisible() {
        // Posting to the list queues playback on the main thread after pending work such as
        // layout, instead of starting the activity inside this callback.
        requireView().findViewById<RecyclerView>(R.id.list).post { playSelectedVideo() }
    }

    private fun playSelectedVideo() {
        SimplePlayerActivity.launcher.start(mContext, selectedVideo?.title, selectedVideo?.url)
    }

}
