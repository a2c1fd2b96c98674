/*
 * Shows a row of menu icons, each item being a drawable resource id, and puts a count badge on the
 * question icon only. setBadgeCount stores the count and redraws just that one row.
 */
package com.evlelio.ihnbzy.kao.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evlelio.ihnbzy.kao.R;

import java.util.List;

/**
 * 功能菜单适配器
 */
public class BadgeAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * 徽章总数
     */
    private int badgeCount = 0;

    public BadgeAdapter(List<Integer> list) {
        super(R.layout.item_badge_list_layout, list);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // 按钮图标
        helper.setImageResource(R.id.iv_icon, item);
        // 徽章
        TextView tvBadge = helper.getView(R.id.chip_number);
        // The badge is tied to the question icon by its drawable id. Every other row hides the
        // badge, because a recycled holder may still be showing it.
        if (item == R.drawable.ic_menu_question) {
            if (this.badgeCount > 0) {
                tvBadge.setVisibility(View.VISIBLE);
                // Counts above 99 are capped. For example, 150 shows "99+" and 7 shows "7"; a
                // count of zero or less hides the badge instead.
                tvBadge.setText(this.badgeCount > 99 ? "99+" : badgeCount+"");
            } else {
                tvBadge.setVisibility(View.GONE);
            }
        } else {
            tvBadge.setVisibility(View.GONE);
        }
    }

    /**
     * 设置徽章总数
     */
    public void setBadgeCount(int count) {
        // An unchanged count returns early, so no redraw is requested.
        if (this.badgeCount == count) {
            return;
        }
        this.badgeCount = count;

        // 刷新题库按钮
        notifyItemChanged(getItemPosition(R.drawable.ic_menu_question));
    }

}
