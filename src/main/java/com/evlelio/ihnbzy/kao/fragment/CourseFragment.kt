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
    private var selectedVideo: VideoModel? = null

    override fun getLayoutId(): Int = 2131427396

    override fun initViews() {
        super.initViews()
        
        initList()
    }

    private fun initList() {
        // Two columns; the item decoration below is built with the same span count of 2.
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = GridLayoutManager(mContext, 2)
        requireView().findViewById<RecyclerView>(R.id.list).addItemDecoration(GridSpaceItemDecoration(2, 15, 12))

        val tab2Adapter = VideoAdapter()
        requireView().findViewById<RecyclerView>(R.id.list).adapter = tab2Adapter

        tab2Adapter.setOnItemClickListener { adapter, view, i -> onVideoSelected(tab2Adapter, adapter, view, i) }

        val content = AssetsUtils.readAsset("考研.json")
        val typeToken = object : TypeToken<List<VideoModel>>() {}.type
        // The TypeToken keeps the VideoModel element type, which a plain List class would lose at
        // runtime.
        val videoModels = Gson().fromJson<List<VideoModel>>(content, typeToken)

        tab2Adapter.setList(videoModels)
    }

    private fun onVideoSelected(
        tab2Adapter: VideoAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // This only remembers the tapped video. Playback starts from playSelectedVideo.
        selectedVideo = tab2Adapter.getItem(i)
        onItemSelected(i)
    }

    override fun onFirstVisible() {
        requireView().findViewById<RecyclerView>(R.id.list).post { playSelectedVideo() }
    }

    private fun playSelectedVideo() {
        // If nothing has been selected, the title and url passed here are null.
        SimplePlayerActivity.launcher.start(mContext, selectedVideo?.title, selectedVideo?.url)
    }

}
