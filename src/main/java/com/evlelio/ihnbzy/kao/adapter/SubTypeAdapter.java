/*
 * Lists subtype strings inside a home card and reports a tap on a row to an optional
 * HomeItemClickListener.
 */
package com.evlelio.ihnbzy.kao.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evlelio.ihnbzy.kao.R;
import com.evlelio.ihnbzy.kao.entity.HomeItemClickListener;

public class SubTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private HomeItemClickListener itemClickListener;

    public SubTypeAdapter() {
        super(R.layout.item_home_sub_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
        // The whole row container is the click target, so a tap anywhere in the row counts.
        helper.getView(R.id.ll_item_subs).setOnClickListener(v -> onItemClick(item, v));
    }

    private void onItemClick(String item, View view) {
        if (null != itemClickListener) {
            // The parent type is passed as an empty string because this adapter does not know it;
            // HomeSectionAdapter supplies it.
            itemClickListener.click("", item);
        }
    }

    public SubTypeAdapter setItemClickListener(HomeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }
}
