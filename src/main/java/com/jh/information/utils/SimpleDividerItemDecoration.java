/*
 * Adds a divider below list items. getItemOffsets reserves dividerHeight pixels under every item,
 * and onDrawOver paints the drawable across the list width, narrowed on both sides by the optional
 * inset. The painted strip is as tall as the drawable's intrinsic height, independent of the
 * reserved offset.
 */
package com.jh.information.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jh.information.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;
    private int mDividerHeight;
    private int inset=0;
    public SimpleDividerItemDecoration(Context context, int dividerHeight) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        this.mDividerHeight=dividerHeight;
    }
    public SimpleDividerItemDecoration(Context context,int margin,int dividerHeight) {
        this.inset = margin;
        mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        this.mDividerHeight=dividerHeight;
    }
    /**
     * A null drawable falls back to the default line_divider resource, the same one the other
     * constructors use.
     */
    public SimpleDividerItemDecoration(Context context, Drawable pDrawable, int dividerHeight) {
        if (pDrawable==null){

            mDivider = ContextCompat.getDrawable(context, R.drawable.line_divider);
        }else{
            mDivider=pDrawable;
        }
        this.mDividerHeight=dividerHeight;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Stops one short of childCount, so no divider is drawn after the last attached child;
        // with one child or none, nothing is drawn.
        for (int i = 0; i < childCount-1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts at the child's bottom plus its bottom margin, so the line sits just below the
            // row.
            final int top = child.getBottom() + params.bottomMargin;
            if(inset>0){
                final int bottom = top + mDivider.getIntrinsicHeight();
                // Insets both ends, e.g. a list 1080 pixels wide with no padding and an inset of
                // 16 gives bounds from 16 to 1064.
                mDivider.setBounds(left+inset, top, right-inset, bottom);
                mDivider.draw(c);
            }else{
                final int bottom = top + mDivider.getIntrinsicHeight();
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }


        }
    }
}
