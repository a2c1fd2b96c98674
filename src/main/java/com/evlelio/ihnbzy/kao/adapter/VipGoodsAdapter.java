/*
 * Shows purchasable VIP goods with an optional tag, name, price and struck-through original price.
 * The first item starts selected, and the selected card and its text views are put into the
 * selected state for styling.
 */
package com.evlelio.ihnbzy.kao.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evlelio.ihnbzy.kao.R;
import com.evlelio.ihnbzy.kao.loginAndVip.model.VipGoodsModel;

public class VipGoodsAdapter extends SelectableAdapter<VipGoodsModel, BaseViewHolder> {

    public VipGoodsAdapter() {
        super(R.layout.item_goods);
        // Starts with the first item selected.
        selectedPosition= 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipGoodsModel item) {


        // The tag is hidden when the text is null or empty.
        helper.setVisible(R.id.tv_tags, !TextUtils.isEmpty(item.getPaperWork()));
        helper.setText(R.id.tv_tags, item.getPaperWork());

        helper.setText(R.id.tv_name, item.getAccName());
        helper.setText(R.id.tv_num, item.getProductPrice());

        // The original price gets a "¥" prefix and strike-through. Otherwise the text is cleared,
        // so a recycled row shows no old price.
        if (!TextUtils.isEmpty(item.getProductOriginalPrice())) {
            helper.setText(R.id.tv_old_num, "¥" + item.getProductOriginalPrice());
            TextView tv = helper.getView(R.id.tv_old_num);
            tv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            helper.setText(R.id.tv_old_num, "");
        }

        // The row is compared with selectedPosition by looking up the item's position.
        boolean selected = selectedPosition == getItemPosition(item);
        helper.getView(R.id.cv_bg).setSelected(selected);
        helper.getView(R.id.tv_name).setSelected(selected);
        helper.getView(R.id.tv_introduce).setSelected(selected);
        helper.getView(R.id.tv_num).setSelected(selected);
    }
}
