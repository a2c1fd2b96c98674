/*
 * Binds each DataModel to a row that shows its title and an image loaded by Glide from item.img.
 */
package com.evlelio.ihnbzy.kao.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evlelio.ihnbzy.kao.R;
import com.evlelio.ihnbzy.kao.entity.DataModel;

public class ContentAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public ContentAdapter() {
        super(R.layout.item_plan);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // The launcher icon is shown while the image loads.
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_launcher)
                .into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.title);
    }

}
