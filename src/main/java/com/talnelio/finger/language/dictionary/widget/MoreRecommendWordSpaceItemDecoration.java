/*
 * Adds a fixed gap, given in pixels, beside and below each item of a RecyclerView.
 */
package com.talnelio.finger.language.dictionary.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing of the 3-column word grid: the spare width of each column goes to the item's left, and
 * the same gap goes below each row.
 */
public class MoreRecommendWordSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public MoreRecommendWordSpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same gap on its left and below, whatever its column or row; nothing
        // is added on the right or the top.
        outRect.left = spacing;
        outRect.bottom = spacing;
    }
}
