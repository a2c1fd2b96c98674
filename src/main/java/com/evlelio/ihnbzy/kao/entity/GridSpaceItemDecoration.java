package com.evlelio.ihnbzy.kao.entity;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps for a grid: spacing between the cells and edge at the outer sides, in pixels.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final int edge;

    public GridSpaceItemDecoration(int spanCount, int spacing, int edge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each cell gives up the same width: the row holds two edges and spanCount - 1 gaps.
        int share = (2 * edge + (spanCount - 1) * spacing) / spanCount;
        // For example, with spanCount 3, spacing 10 and edge 20, share is 20. The columns get
        // left/right of 20/0, 10/10 and 0/20, which leaves outer edges of 20 and gaps of 10.
        outRect.left = edge + column * (spacing - share);
        outRect.right = share - outRect.left;
        // The first row gets edge on top and later rows get spacing. No bottom offset is set.
        outRect.top = position < spanCount ? edge : spacing;
    }
}
