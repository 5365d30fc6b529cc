/*
 * Draws a divider drawable beneath every visible RecyclerView child, spanning the list's width
 * inside its padding. The drawable comes either from the theme's listDivider attribute or from a
 * given resource id.
 */
package com.belvetix.VitaminsWellness.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	/**
	 * Holds a single attribute, so getDrawable(0) reads listDivider.
	 */
	private static final int[] ATTRS = new int[]{
	        android.R.attr.listDivider
	};

private Drawable mDivider;

/**
 * Default divider will be used
 */
@SuppressWarnings("deprecation")
public DividerItemDecoration(Context context) {
   final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
   mDivider = styledAttributes.getDrawable(0);
   // Returns the TypedArray to the framework; the drawable must be read before this call.
   styledAttributes.recycle();
}

/**
 * Custom divider will be used
 */
public DividerItemDecoration(Context context, int resId) {
   mDivider = ContextCompat.getDrawable(context, resId);
}

@Override
public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
   int left = parent.getPaddingLeft();
   // The right edge stops at the padding, so the divider matches the content width rather than the
   // full view.
   int right = parent.getWidth() - parent.getPaddingRight();

   int childCount = parent.getChildCount();
   for (int i = 0; i < childCount; i++) {
      View child = parent.getChildAt(i);

      RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

      // The divider starts below the child's bottom margin: a child with bottom 200 and margin 8,
      // using a 2-pixel drawable, gets bounds from 208 to 210.
      int top = child.getBottom() + params.bottomMargin;
      int bottom = top + mDivider.getIntrinsicHeight();

      mDivider.setBounds(left, top, right, bottom);
      mDivider.draw(c);
   }
}
}
