/*
 * A TextView drawn as a tag. The constructor reads style attributes, applies padding and
 * centering, and calls setColor, which sets the text color for tagStyle and rebuilds one shared
 * GradientDrawable background through getDrawable and getRadii. tagStyle chooses among a solid
 * fill with white text (3), an outline (2), and an outline over a faint tint or a left-to-right
 * gradient (1). With pillShape, onMeasure sets the radius to half the measured height and rebuilds
 * the background.
 */
package com.beldario.app.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.ColorUtils;

import com.beldario.app.R;

import util.DensityUtils;

/** 可设置颜色渐变、圆角、颜色、描边的TextView */
public class TagTextView extends AppCompatTextView {

  /** 边的宽度 */
  public int strokeWidth;

  /**
   * 3, 2 and 1 are the styles handled by setColor and getDrawable; any other value leaves the text
   * color and fill unchanged.
   */
  public int tagStyle;

  /**
   * 0 to 6 select a corner set in getRadii; any other value leaves the radii null.
   */
  public int cornerType;

  public int gradientStartColor;
  public int gradientEndColor;

  /** 背景色渐变 */
  public boolean gradientEnabled;

  public int paddingHorizontal;

  public int paddingVertical;

  public GradientDrawable backgroundDrawable;

  public int cornerRadius;

  public int tagColor;

  public boolean pillShape;

  public TagTextView(Context context) {
    this(context, null);
  }

  public TagTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Attributes are read by index within R.styleable.TagTextView, so the indices must follow that
    // array's order.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagTextView);
    pillShape = typedArray.getBoolean(2, false);
    gradientEnabled = typedArray.getBoolean(1, false);
    tagColor = typedArray.getColor(7, Color.parseColor("#FFE60012"));
    gradientStartColor = typedArray.getColor(6, Color.parseColor("#FFE60012"));
    gradientEndColor = typedArray.getColor(0, Color.parseColor("#FFE60012"));
    cornerRadius = typedArray.getDimensionPixelSize(5,
        DensityUtils.dp2px(getContext(), 4f));
    strokeWidth = typedArray.getDimensionPixelSize(8,
        DensityUtils.dp2px(getContext(), 0.5f));
    paddingHorizontal = typedArray.getDimensionPixelSize(3,
        DensityUtils.dp2px(getContext(), 4f));
    paddingVertical = typedArray.getDimensionPixelSize(4,
        DensityUtils.dp2px(getContext(), 2f));
    // Defaults: solid style and all four corners rounded; radius 4dp, stroke 0.5dp, padding 4dp by
    // 2dp.
    tagStyle = typedArray.getInt(10, 3);
    cornerType = typedArray.getInt(9, 4);
    typedArray.recycle();
    setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
    setGravity(Gravity.CENTER);
    // Must come after tagStyle, cornerType and the colors are read, since setColor builds the
    // background from them.
    setColor(tagColor);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (pillShape) {
      // Example: a measured height of 40px gives a 20px radius, so the ends are half circles;
      // setColor then rebuilds the background with it.
      cornerRadius = getMeasuredHeight() / 2;
      setColor(tagColor);
    }
  }

  public void setColor(@ColorInt int color) {
    tagColor = color;
    switch (tagStyle) {
      case 3:
        // 实心
        setTextColor(Color.WHITE);
        break;
      case 2:
        // 空心
        setTextColor(tagColor);
        break;
      case 1:
        setTextColor(tagColor);
        break;
      default:
        break;

    }
    // Both overloads end here, and the drawable is the same instance each time, updated in place.
    setBackgroundDrawable(getDrawable());
  }

  public void setColor(String color) {
    // Color.parseColor throws IllegalArgumentException on a string it cannot parse, before
    // anything is changed.
    tagColor = Color.parseColor(color);
    switch (tagStyle) {
      case 3:
        // 实心
        setTextColor(Color.WHITE);
        break;
      case 2:
        // 空心
        setTextColor(tagColor);
        break;
      case 1:
        setTextColor(tagColor);
        break;
      default:
        break;

    }
    setBackgroundDrawable(getDrawable());
  }

  /**
   * 对View的背景进行全面设置
   *
   * @return GradientDrawable
   */
  private GradientDrawable getDrawable() {
    if (backgroundDrawable == null) {
      // Created once and reused; each call resets the radii and color settings on the same
      // instance.
      backgroundDrawable = new GradientDrawable();
    }
    backgroundDrawable.setCornerRadii(getRadii());
    switch (tagStyle) {
      // 空心
      case 2:
        backgroundDrawable.setStroke(strokeWidth, tagColor);
        backgroundDrawable.setColor(Color.parseColor("#00000000"));
        break;
      // 实心
      case 3:
        backgroundDrawable.setColor(tagColor);
        break;
      case 1:
        backgroundDrawable.setStroke(strokeWidth, tagColor);
        if (gradientEnabled) {
          // 设置渐变色
          backgroundDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
          backgroundDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
          // The gradient runs from gradientStartColor on the left to gradientEndColor on the
          // right; tagColor only colors the stroke.
          backgroundDrawable.setColors(new int[]{gradientStartColor, gradientEndColor});
        } else {
          // Alpha 25 of 255 leaves about 10% opacity, a faint tint of tagColor behind the outline.
          backgroundDrawable.setColor(ColorUtils.setAlphaComponent(tagColor, 25));
        }
        break;
      default:
        break;

    }

    return backgroundDrawable;
  }

  /**
   * 获取圆角弧度参数
   *
   * @return float[]
   */
  private float[] getRadii() {
    float[] radii = null;
    // Each corner takes an x and a y radius, in the order top-left, top-right, bottom-right,
    // bottom-left, so pairs set to 0 stay square.
    switch (cornerType) {
      // 左上、右上
      case 0:
        radii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f, 0f, 0f};
        break;
      // 右下、左下
      case 1:
        radii = new float[]{0f, 0f, 0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        break;
      // 左上、左下
      case 2:
        radii = new float[]{cornerRadius, cornerRadius, 0f, 0f, 0f, 0f, cornerRadius, cornerRadius};
        break;
      // 右上、右下
      case 3:
        radii = new float[]{0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f};
        break;
      // 四个角
      case 4:
        radii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
            cornerRadius, cornerRadius, cornerRadius};
        break;
      // 左上、右下
      case 5:
        radii = new float[]{cornerRadius, cornerRadius, 0f, 0f, cornerRadius, cornerRadius, 0f, 0f};
        break;
      // 右上、左下
      case 6:
        radii = new float[]{0f, 0f, cornerRadius, cornerRadius, 0f, 0f, cornerRadius, cornerRadius};
        break;
      default:
    }

    return radii;
  }
}
