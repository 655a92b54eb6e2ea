/*
 * A LinearLayout that draws its children in reverse order, so earlier children are painted over
 * later ones.
 */
package com.brisavio.caraandroidcore.ui.menu.product.burger;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

class StackingLinearLayout extends LinearLayout {

  private void init() {
    // Without this flag the framework does not call getChildDrawingOrder.
    this.setChildrenDrawingOrderEnabled(true);
  }

  public StackingLinearLayout(Context context) {
    super(context);
    init();
  }

  public StackingLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public StackingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public StackingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  /**
   * Maps draw step i to child childCount − i − 1; with 3 children the steps draw children 2, 1, 0.
   */
  @Override protected int getChildDrawingOrder(int childCount, int i) {
    return childCount - i - 1;
  }
}
