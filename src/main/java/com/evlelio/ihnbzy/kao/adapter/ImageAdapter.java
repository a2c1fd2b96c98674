/*
 * Shows each item, a drawable resource id, as an image in its row.
 */
package com.evlelio.ihnbzy.kao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evlelio.ihnbzy.kao.R;

public class ImageAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public ImageAdapter() {
        super(R.layout.item_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The item is a resource id, not a URL.
        helper.setImageResource(R.id.iv_tu, item);
    }
}
