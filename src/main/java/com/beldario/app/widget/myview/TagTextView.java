/*
 * Draws a tag-style background behind a TextView. The constructor reads styled attributes for
 * colours, sizes, corner pattern, shape style, gravity and typeface, then applyColor builds a
 * GradientDrawable and installs it as the background. Shape style 1 draws a stroke with a faint
 * fill or a gradient, style 2 draws a stroke over bgColor, and style 3 draws a solid fill or a
 * gradient. A background or text colour of 0 counts as unset and is derived from the stroke colour
 * according to the shape style. One drawable instance is reused and rebuilt on every colour change
 * and, with autoHeight, on every measure.
 */
package com.beldario.app.widget.myview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.ColorUtils;

import com.beldario.app.R;

/*
 *   Package com.beldario.app.widget.myview
 *
 *   ClassName TagTextView
 *
 *   Description 自定义的带边框的TextView
 *
 */
public class TagTextView extends AppCompatTextView {

    public boolean autoHeight;  // 如果为true，即圆形角度等于高度的一半
    public int textStyle;  // 设置字体的样式（如粗体，普通体）
    public int textGravityStyle; // 文本在文本框中的位置（居中、顶部、底部）

    public boolean gradientEnabled;    //是否允许渐变
    public int cornerRadius;   //圆形的角度
    public int strokeWidth;    //描边的宽度
    public int paddingHorizontal;  //文本框的左右padding
    public int paddingVertical;    //文本框的上下padding
    public int shapeStyle;     //矩形形态（碧如镂空，填色，和渐变色）
    public int cornerStyle;    //文档框角度存在的模式（如上下左右的不同角度）

    public int strokeColor;    // 描边或文本的颜色
    public int gradientEndColor;   // 渐变的结束颜色
    public int gradientStartColor;  // 渐变的开始颜色
    public int bgColor;    // 背景颜色
    public int textColor;  // 文字颜色

    /**
     * Created on the first getDrawable call and then changed in place rather than replaced.
     */
    public GradientDrawable backgroundDrawable;

    public TagTextView(Context context) {
        this(context, null);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 获取资源
        Resources resources = context.getResources();

        // Attributes are read by index. The background and text colours default to 0, which later
        // code treats as unset, so an explicitly transparent value is also replaced by a derived
        // colour. The shape defaults to 3 (solid fill) and the corners to 4 (all four corners
        // rounded).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagTextView);

        //自定义属性：是否允许渐变
        gradientEnabled = typedArray.getBoolean(2, false);

        //自定义属性：文本框的颜色
        strokeColor = typedArray.getColor(8, resources.getColor(R.color.orange_middle));

        //自定义属性:渐变的开始颜色
        gradientStartColor = typedArray.getColor(7, resources.getColor(R.color.orange_middle));

        //自定义属性:渐变的结束颜色
        gradientEndColor = typedArray.getColor(1, resources.getColor(R.color.orange_middle));

        // 自定义属性：文本框背景色
        bgColor = typedArray.getColor(0, 0);

        // 自定义属性：文本颜色
        textColor = typedArray.getColor(12, 0);

        // 自定义属性：圆形的角度
        cornerRadius = typedArray.getDimensionPixelSize(6, resources.getDimensionPixelSize(R.dimen.dimen_tag_text_view_00ae));

        // 自定义属性：描边的宽度（也可以比作文本框边框的宽度）
        strokeWidth = typedArray.getDimensionPixelSize(9, resources.getDimensionPixelSize(R.dimen.dimen_tag_text_view_00bd));

        // 自定义属性：文本框的水平padding
        paddingHorizontal = typedArray.getDimensionPixelSize(4, resources.getDimensionPixelSize(R.dimen.dimen_tag_text_view_00ae));

        // 自定义属性：文本框的垂直padding
        paddingVertical = typedArray.getDimensionPixelSize(5, resources.getDimensionPixelSize(R.dimen.dimen_tag_text_view_00a6));

        // 自定义属性：文本框的自动调整高度的开关，开了之后，文本框的角度值等于高度的一半
        autoHeight = typedArray.getBoolean(3, false);

        // 自定义属性：文本的字体样式
        textStyle = typedArray.getInt(14, 0);

        // 自定义属性：文本所在文本框的位置
        textGravityStyle = typedArray.getInt(13, 0);

        // 自定义属性：文本框的类型（描边半透明填充，描边镂空，实心）
        shapeStyle = typedArray.getInt(11, 3);

        // 自定义属性：文本框的角度属性
        cornerStyle = typedArray.getInt(10, 4);

        // 释放资源
        typedArray.recycle();


        // 设置文本框样式的
        switch (textGravityStyle) {
            // Values 0, 1 and 2 select centre, top and bottom; any other value leaves the
            // TextView's own gravity unchanged.
            case 0:
                setGravity(Gravity.CENTER);
                break;
            case 1:
                setGravity(Gravity.TOP);
                break;
            case 2:
                setGravity(Gravity.BOTTOM);
        }

        // 设置字体样式
        switch (textStyle) {
            // Values 0, 1 and 2 select normal, bold and italic; any other value keeps the current
            // typeface.
            case 0:
                setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                break;
            case 1:
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                break;
            case 2:
                setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
        }

        // Applies the same padding to left and right and to top and bottom, replacing any padding
        // set in XML.
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        // Passing true fills in whichever of the background and text colours is still 0.
        applyColor(strokeColor, true);
    }


    /**
     * Assigns rather than returns a value. Styles 1 and 3 take the stroke colour, style 2 becomes
     * transparent, and any other style leaves bgColor unchanged.
     */
    private void getDefaultBgColor() {
        switch (shapeStyle) {
            case 1:
            case 3:
                bgColor = strokeColor;
                break;
            case 2:
                bgColor = 0;
        }
    }


    /**
     * Outlined styles 1 and 2 take the stroke colour for the text; the filled style 3 uses white
     * text; any other style leaves textColor unchanged.
     */
    private void getDefaultTextColor() {
        switch (shapeStyle) {
            case 1:
            case 2:
                textColor = strokeColor;
                break;
            case 3:
                textColor = Color.WHITE;
        }
    }

    /**
     * The corners are reapplied on every call, so a radius changed in onMeasure is picked up by
     * the next call.
     */
    private GradientDrawable getDrawable() {
        if (backgroundDrawable == null) {
            backgroundDrawable = new GradientDrawable();
        }

        backgroundDrawable.setCornerRadii(getRadii());

        switch (shapeStyle) {
            case 1:
                backgroundDrawable.setStroke(strokeWidth, strokeColor);
                if (gradientEnabled) {
                    backgroundDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    backgroundDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                    backgroundDrawable.setColors(new int[]{gradientStartColor, gradientEndColor});
                } else {
                    // 255 × 0.12 = 30.6, truncated to 30, gives about 12% opacity. For example,
                    // 0xFFFF8800 becomes 0x1EFF8800.
                    backgroundDrawable.setColor(ColorUtils.setAlphaComponent(bgColor, (int) (255 * 0.12f)));
                }
                break;
            case 2:
                backgroundDrawable.setStroke(strokeWidth, strokeColor);
                backgroundDrawable.setColor(bgColor);
                break;
            case 3:
                if (gradientEnabled) {
                    backgroundDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    backgroundDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                    backgroundDrawable.setColors(new int[]{gradientStartColor, gradientEndColor});
                } else {
                    backgroundDrawable.setColor(bgColor);
                }
                break;
        }
        return backgroundDrawable;
    }

    /**
     * Builds the eight-value array that GradientDrawable.setCornerRadii expects: an x and a y
     * radius for each corner, in the order top-left, top-right, bottom-right, bottom-left. A
     * cornerStyle outside 0 to 6 returns null.
     */
    private float[] getRadii() {
        float tlr = 0, trr = 0, brr = 0, blr = 0;
        // 定制文本框的圆角
        switch (cornerStyle) {
            case 0: // 左上右上
                tlr = cornerRadius;
                trr = cornerRadius;
                blr = 0;
                brr = 0;
                break;
            case 1: // 左下角和右下角
                tlr = 0;
                trr = 0;
                blr = cornerRadius;
                brr = cornerRadius;
                break;
            case 2: // 左上角和左下角
                tlr = cornerRadius;
                trr = 0;
                blr = cornerRadius;
                brr = 0;
                break;
            case 3: // 右上角和右下角
                tlr = 0;
                trr = cornerRadius;
                blr = 0;
                brr = cornerRadius;
                break;
            case 4: //右上角、左上角、右下角、左下角
                tlr = cornerRadius;
                trr = cornerRadius;
                blr = cornerRadius;
                brr = cornerRadius;
                break;
            case 5: // 左上角和右下角
                tlr = cornerRadius;
                trr = 0;
                blr = 0;
                brr = cornerRadius;
                break;
            case 6: // 右上角和左下角
                tlr = 0;
                trr = cornerRadius;
                blr = cornerRadius;
                brr = 0;
                break;
            default:
                return null;
        }
        // For example, cornerStyle 0 with a radius of 8 gives {8,8,8,8,0,0,0,0}.
        return new float[]{tlr, tlr, trr, trr, brr, brr, blr, blr};
    }

    /**
     * With defaultColor true, only colours that are still 0 are derived, so background and text
     * colours set earlier survive. With false, both are kept exactly as they are.
     */
    public final void applyColor(int color, boolean defaultColor) {
        this.strokeColor = color;
        if (defaultColor && bgColor == 0) {
            getDefaultBgColor();
        }
        if (defaultColor && textColor == 0) {
            getDefaultTextColor();
        }
        setTextColor(textColor);
        setBackgroundDrawable(getDrawable());
    }

    // 设置文本框整个颜色
    public void setColor(int color) {
        // Unlike applyColor, this always recomputes the background and text colours from the new
        // stroke colour, overwriting any custom values.
        this.strokeColor = color;
        getDefaultBgColor();
        getDefaultTextColor();
        setTextColor(textColor);
        setBackgroundDrawable(getDrawable());
    }

    // 设置文本框整个颜色
    public void setColor(String color) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for a string it cannot parse.
        this.strokeColor = Color.parseColor(color);
        getDefaultBgColor();
        getDefaultTextColor();
        setTextColor(textColor);
        setBackgroundDrawable(getDrawable());
    }


    public void applyColors(int color, int bgColor, int textColor) {
        this.strokeColor = color;
        // All three colours are taken as given with no defaulting, so 0 here means transparent.
        this.bgColor = bgColor;
        this.textColor = textColor;

        setTextColor(textColor);
        setBackgroundDrawable(getDrawable());
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured height is read only after super.onMeasure, so cornerRadius is overwritten
        // on every measure pass while autoHeight is on.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (autoHeight) {
            // Makes a pill shape: a measured height of 41 px gives radius 20. The drawable is
            // rebuilt with the new radius, keeping the current colours.
            cornerRadius = getMeasuredHeight() / 2;
            setBackgroundDrawable(getDrawable());
        }
    }
}
