/*
 * Gives grid cells left and right insets that split the spacing between columns, plus a top inset
 * for every row after the first.
 */
package com.garsatix.disorders.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int topSpacing;
    private int spacing;

    public GridSpacingItemDecoration(int spanCount, int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        // Example with spanCount 3 and spacing 30: columns 0, 1 and 2 get left/right insets of
        // 0/20, 10/10 and 20/0. The outer edges stay flush and each gap totals 30. A spanCount of
        // 0 throws ArithmeticException.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount) {
            //第一行以下才加顶部间距
            outRect.top = topSpacing;
        }
    }
}
