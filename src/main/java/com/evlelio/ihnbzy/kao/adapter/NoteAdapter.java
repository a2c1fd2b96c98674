/*
 * Binds each NoteModel to a row with its content text and, when present, an image loaded by Glide.
 */
package com.evlelio.ihnbzy.kao.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.evlelio.ihnbzy.kao.R;
import com.evlelio.ihnbzy.kao.entity.NoteModel;

public class NoteAdapter extends BaseQuickAdapter<NoteModel, BaseViewHolder> {

    public NoteAdapter() {
        super(R.layout.item_note_plan);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteModel item) {
        QMUIRadiusImageView2 image = helper.getView(R.id.img);
        // A null or empty image path hides the image view, so the row takes no space for it. The
        // visible branch restores it on recycled rows.
        if (!TextUtils.isEmpty(item.getImg())) {
            image.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(item.getImg())
                    .into((ImageView) helper.findView(R.id.img));
        } else {
            image.setVisibility(View.GONE);
        }
        helper.setText(R.id.title, item.getContent());
    }
}
