/*
 * Shows one card per HomeModel with its mastery percent, question count, title and a progress bar.
 * Each card holds a collapsible nested list of subtypes backed by a new SubTypeAdapter. A tap on a
 * subtype goes up through notifyClick to the single HomeItemClickListener, paired with the card's
 * type.
 */
package com.evlelio.ihnbzy.kao.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.evlelio.ihnbzy.kao.R;
import com.evlelio.ihnbzy.kao.entity.HomeItemClickListener;
import com.evlelio.ihnbzy.kao.entity.HomeModel;

public class HomeSectionAdapter extends SelectableAdapter<HomeModel, BaseViewHolder> {

    private HomeItemClickListener itemClickListener;

    public HomeSectionAdapter() {
        super(R.layout.item_home_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeModel item) {

        // The label keeps two decimals while the bar takes the truncated integer. For example,
        // 66.666 shows "66.67%" with progress 66.
        helper.setText(R.id.tv_unit, String.format("%.2f", item.percent) + "%");
        helper.setText(R.id.tv_status, "共" + item.count + "题");
        helper.setText(R.id.tv_title, item.type);
        ProgressBar pb = helper.getView(R.id.section_mastery);
        pb.setProgress((int) item.percent);

        RecyclerView rvSubtype = helper.getView(R.id.rv_subtype);
        QMUIAlphaImageButton expand = helper.getView(R.id.btn_expand);
        // Visibility is flipped first and then read back, so the arrow always matches the new
        // state. The title card does the same toggle.
        helper.getView(R.id.btn_expand).setOnClickListener(v -> {
            rvSubtype.setVisibility(rvSubtype.getVisibility() == View.VISIBLE
                    ? View.GONE : View.VISIBLE);
            expand.setImageResource(rvSubtype.getVisibility() == View.VISIBLE
                    ? R.drawable.ic_keyboard_arrow_up : R.drawable.ic_keyboard_arrow_down);
        });

        helper.getView(R.id.cv_title).setOnClickListener(v -> {
            rvSubtype.setVisibility(rvSubtype.getVisibility() == View.VISIBLE
                    ? View.GONE : View.VISIBLE);
            expand.setImageResource(rvSubtype.getVisibility() == View.VISIBLE
                    ? R.drawable.ic_keyboard_arrow_up : R.drawable.ic_keyboard_arrow_down);
        });

        // A new nested adapter is built on every bind, so the subtype list always matches the
        // bound item.
        SubTypeAdapter subTypeAdapter = new SubTypeAdapter();
        subTypeAdapter.setNewInstance(item.subTypes);
        rvSubtype.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSubtype.setAdapter(subTypeAdapter);
        // The child passes an empty parent, so the card's own type is supplied here. notifyClick
        // ignores parentType.
        subTypeAdapter.setItemClickListener((parentType, subType) -> {
            notifyClick(item, parentType, subType);
        });
    }

    private void notifyClick(HomeModel item, String parentType, String subType) {
        if (null != itemClickListener) {
            itemClickListener.click(item.type, subType);
        }
    }

    /**
     * Returns this so calls can be chained.
     */
    public HomeSectionAdapter setItemClickListener(HomeItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }
}
