/*
 * Binds each VideoModel to a row showing its title and a thumbnail loaded by Glide from the
 * model's image path.
 */
package com.evlelio.ihnbzy.kao.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evlelio.ihnbzy.kao.R;
import com.evlelio.ihnbzy.kao.entity.VideoModel;

public class VideoAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {

    public VideoAdapter() {
        super(R.layout.item_collect);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {
        // The launcher icon is the placeholder while the picture loads.
        Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.ic_launcher)
                .into((ImageView) helper.findView(R.id.img));
        // The title is set at once, without waiting for the image load.
        helper.setText(R.id.title, item.getTitle());
    }
}
