/*
 * Draws a thin coloured divider under every recycler item except the last one in the adapter.
 * getItemOffsets reserves a gap under each such item equal to the stroke width. onDraw then draws
 * a horizontal line centred in that gap, inset 20 pixels at each end.
 */
package com.brisavio.caraandroidcore.ui.hamburger_menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint;

    public DividerItemDecoration(Context context, int color) {
        mPaint = new Paint();
        mPaint.setColor(color);

        // Converts 2dp to pixels for the current screen; at density 3 this gives a 6px stroke.
        float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
        mPaint.setStrokeWidth(width);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (params.getViewAdapterPosition() < state.getItemCount() - 1) {
            // The int cast truncates, so a 5.25px stroke reserves a 5px gap.
            outRect.set(0, 0, 0, (int) mPaint.getStrokeWidth());
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int strokeCentering = (int) (mPaint.getStrokeWidth() / 2);
        final int childCount = parent.getChildCount();

        // Draw the bottom dividers, skipping the last adapter item
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Only the last adapter item is skipped, which is not always the last visible child.
            if (params.getViewAdapterPosition() < state.getItemCount() - 1) {
                // Moving half a stroke below the child's bottom centres the line in the reserved
                // gap: with a 6px stroke, strokeCentering is 3 and the line covers bottom to
                // bottom+6.
                final int top = child.getBottom() + strokeCentering;
                // This inset is in raw pixels and is not scaled for screen density.
                int dividerWidthMargin = 20;
                c.drawLine(child.getLeft() + dividerWidthMargin, top, child.getRight() - dividerWidthMargin, top, mPaint);
            }
        }
    }
}
