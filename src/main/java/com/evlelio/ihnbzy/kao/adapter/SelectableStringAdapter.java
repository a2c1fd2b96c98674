/*
 * Lists strings and marks the row at selectedPosition as selected, using the selection logic from
 * SelectableAdapter.
 */
package com.evlelio.ihnbzy.kao.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evlelio.ihnbzy.kao.R;

/**
 * 可选择的文本列表适配器
 */
public class SelectableStringAdapter extends SelectableAdapter<String, BaseViewHolder> {

    public SelectableStringAdapter() {
        super(R.layout.item_application);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView view = helper.getView(R.id.tv_content);
        view.setText(item);
        // The position is looked up from the item, not from the holder.
        view.setSelected(getItemPosition(item) == selectedPosition);
    }
}
