/*
 * Base adapter that keeps one selected row index, starting at 0. Subclasses read selectedPosition
 * in convert to style that row.
 */
package com.evlelio.ihnbzy.kao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 可以指定选中位置的通用适配器。
 */
public abstract class SelectableAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    protected int selectedPosition;

    public SelectableAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Returns false and redraws nothing for the same position or one past the end. For example,
     * with 5 rows and 0 selected, calling with 2 redraws rows 0 and 2 and returns true. Negative
     * positions are not rejected.
     */
    public boolean setSelectedPosition(int pos) {
        if (selectedPosition == pos) {
            return false;
        }
        if (pos > getItemCount() - 1) {
            return false;
        }
        int last = selectedPosition;
        selectedPosition = pos;
        notifyItemChanged(last);
        notifyItemChanged(selectedPosition);
        return true;
    }
}
