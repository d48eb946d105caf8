/*
 * Adds the same fixed padding around every RecyclerView item; the sizes are given in dp and
 * converted once to pixels for the device's screen density.
 */
package com.ixnonix.dmca.Helpers;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int start, top, end, bottom;
    private Context context;

    /**
     * Uses one dp value for all four sides, so 8 at density 2.0 gives 16 px each. The int cast
     * truncates, so 5 at density 1.5 gives 7 rather than 7.5.
     */
    public SpacingItemDecoration(Context context, int startEndSpacing) {
        this.context = context;

        start = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, startEndSpacing, context.getResources().getDisplayMetrics());
        top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, startEndSpacing, context.getResources().getDisplayMetrics());
        end = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, startEndSpacing, context.getResources().getDisplayMetrics());
        bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, startEndSpacing, context.getResources().getDisplayMetrics());
    }

    public SpacingItemDecoration(Context context, int start, int top, int end, int bottom) {
        this.context = context;

        this.start = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, start, context.getResources().getDisplayMetrics());
        this.top = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, top, context.getResources().getDisplayMetrics());
        this.end = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, end, context.getResources().getDisplayMetrics());
        this.bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottom, context.getResources().getDisplayMetrics());
    }



    /**
     * Insets add up between neighbours, so with top and bottom both 16 px, two stacked items sit
     * 32 px apart. Start goes on the left and end on the right whatever the layout direction.
     */
    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = start;
        outRect.top = top;
        outRect.right = end;
        outRect.bottom = bottom;
    }
}
