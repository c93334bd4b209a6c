/*
 * A RelativeLayout whose height is measured with the width's measure spec, so it comes out square.
 */
package com.beldario.app.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** 正方形布局，高随宽 */
public class SquareRelativeLayout extends RelativeLayout {

  public SquareRelativeLayout(Context context) {
    super(context);
  }

  public SquareRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Example: an exact 300px width spec is used for both axes, giving 300x300.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
