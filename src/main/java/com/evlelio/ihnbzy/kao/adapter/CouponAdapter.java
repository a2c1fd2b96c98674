/*
 * Binds each CouponModel to a row holding a single image, which Glide loads from the coupon's URL.
 */
package com.evlelio.ihnbzy.kao.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evlelio.ihnbzy.kao.R;
import com.evlelio.ihnbzy.kao.loginAndVip.model.CouponModel;

public class CouponAdapter extends BaseQuickAdapter<CouponModel, BaseViewHolder> {
    public CouponAdapter() {
        super(R.layout.item_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponModel item) {
        // No placeholder is set, so a recycled row may keep the previous coupon's picture until
        // the new one arrives.
        Glide.with(getContext()).load(item.getRetUrl()).
                into((ImageView) helper.getView(R.id.iv_coupon));
    }
}
