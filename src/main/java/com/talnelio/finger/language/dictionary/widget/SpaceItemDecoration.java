/*
 * Adds a gap between consecutive items of a linear RecyclerView; the caller must keep the count
 * current through setItemCount whenever the adapter's size changes.
 */
package com.talnelio.finger.language.dictionary.widget;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a gap after every item but the last, below it in a vertical list and to its right in a
 * horizontal one. The list's size comes from setItemCount.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int orientation;
    /**
     * Starts at 0, so until setItemCount is called every position is at least itemCount - 1 = -1
     * and no item gets a gap.
     */
    private int itemCount;

    public SpaceItemDecoration(int space) {
        this(space, LinearLayoutManager.VERTICAL);
    }

    public SpaceItemDecoration(int space, int orientation) {
        this.space = space;
        this.orientation = orientation;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With itemCount 3, positions 0 and 1 get the gap and position 2, the last, does not;
        // NO_POSITION covers a view no longer bound to the adapter.
        if (position == RecyclerView.NO_POSITION || position >= itemCount - 1) {
            return;
        }
        // Any orientation other than HORIZONTAL is treated as vertical.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.right = space;
        } else {
            outRect.bottom = space;
        }
    }
}
