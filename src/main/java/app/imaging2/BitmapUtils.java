/*
 * Static helpers that create new bitmaps from a source. One tiles a rotated translucent text
 * watermark over a copy. One crops away border rows and columns made only of one color, plus a
 * margin. Two rescale a bitmap, either to an exact size or to a width with the aspect ratio kept.
 */
package app.imaging2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import app.util.LogUtils;

public class BitmapUtils {

  /**
   * Tag for the size log lines written by addWatermark.
   */
  public static final String TAG = "b";

  public static Bitmap addWatermark(Bitmap src, String mark, int degrees, int textSize) {
    // 获取原始图片的宽与高
    int srcWidth = src.getWidth();
    int srcHeight = src.getHeight();
    Paint textPaint = new Paint();
    textPaint.setColor(Color.WHITE);//背景色
    // The result is a new ARGB_4444 bitmap at 2 bytes per pixel, so it may take less memory than
    // the source. The white fill shows through any transparent areas of src.
    Bitmap mBitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_4444);
    Canvas mCanvas = new Canvas(mBitmap);
    mCanvas.drawRect(0, 0, srcWidth, srcHeight, textPaint);
    mCanvas.drawBitmap(src, 0, 0, null);//在 0，0坐标开始画入原始图片
    mCanvas.save();
    mCanvas.restore();
    // 加入文字
    mCanvas.rotate(degrees);
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(Color.GRAY);
    // An alpha of 80 out of 255 makes the gray mark faint over the image.
    paint.setAlpha(80);
    paint.setTextSize(textSize);
    paint.setStrokeWidth(1);
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    paint.setDither(true);
    Rect bounds = new Rect();
    paint.getTextBounds(mark, 0, mark.length(), bounds);  // 得到文字的宽高
    int textWidth = bounds.width();// 文字的宽度
    // The row spacing is a tenth of the height. For a height of 1000, baselines fall at 100, 200
    // and so on up to 1000, giving ten rows.
    int space = srcHeight / 10;
    for (int i = space, j = 0; i <= srcHeight; i += space, j++) {
      // Odd rows start one text width further right than even rows, and marks within a row are two
      // text widths apart. With srcWidth 800 and textWidth 120, row 0 starts at -800, -560 and so
      // on, and row 1 at -680, -440. Starting at minus the width fills corners that the rotation
      // exposes.
      float oldX = 0 - srcWidth + j % 2 * textWidth;  //翻转后x轴的起始坐标
      for (float k = oldX; k < srcWidth; k += textWidth * 2) {
        mCanvas.drawText(mark, k, i, paint);
      }
    }
    mCanvas.save();
    mCanvas.restore();
    // Integer division reports whole megabytes, so anything under 1 MB logs as 0.
    LogUtils.logErrorWithTag(TAG, "=paintview=addWaterMask=src="
        + src.getByteCount() / 1024 / 1024 + "MB");
    LogUtils.logErrorWithTag(TAG, "=paintview=addWaterMask=result="
        + mBitmap.getByteCount() / 1024 / 1024 + "MB");
    return mBitmap;
  }

  /**
   * Finds the first and last rows and columns holding any pixel whose ARGB value differs exactly
   * from color, then widens that box by threshold. If every pixel equals color, all edges stay 0
   * and a threshold of 0 returns a 1x1 crop at the top-left.
   */
  public static Bitmap trimBorder(Bitmap origin, int threshold, int color) {
    if (origin == null) {
      return null;
    }
    int height = origin.getHeight();  //原图高度
    int width = origin.getWidth();  //原图宽度
    int trimTop = 0;  //裁剪的上边缘
    int trimLeft = 0; //裁剪的左边缘
    int trimBottom = 0; //裁剪的下边缘
    int trimRight = 0;  //裁剪的右边缘
    boolean matched = false;  //是否碰到非指定颜色值

    /* 上裁剪 */
    int[] pix = new int[width];  //这边数组要为上下左右其中一个坐边长作为范围
    for (int i = 0; i < height; i++) {
      origin.getPixels(pix, 0, width, 0, i, width, 1);
      for (int j = 0; j < width; j++) {
        if (pix[j] != color) {  //根据指定颜色值，看是否需要这一行或一列
          trimTop = i;
          matched = true;
          break;
        }
      }
      if (matched) {
        break;
      }
    }

    /* 下裁剪 */
    matched = false;
    for (int i = height - 1; i >= 0; i--) {
      origin.getPixels(pix, 0, width, 0, i, width, 1);
      for (int j = 0; j < width; j++) {
        if (pix[j] != color) {
          trimBottom = i;
          matched = true;
          break;
        }
      }
      if (matched) {
        break;
      }
    }

    /* 左裁剪 */
    pix = new int[height];
    matched = false;
    for (int i = 0; i < width; i++) {
      origin.getPixels(pix, 0, 1, i, 0, 1, height);
      for (int j = 0; j < height; j++) {
        if (pix[j] != color) {
          trimLeft = i;
          matched = true;
          break;
        }
      }
      if (matched) {
        break;
      }
    }

    /* 右裁剪 */
    matched = false;
    for (int i = width - 1; i > 0; i--) {
      origin.getPixels(pix, 0, 1, i, 0, 1, height);
      for (int j = 0; j < height; j++) {
        if (pix[j] != color) {
          trimRight = i;
          matched = true;
          break;
        }
      }
      if (matched) {
        break;
      }
    }

    /* 加入扩展大小 */
    if (threshold < 0) {
      threshold = 0;
    }
    // Each edge is clamped to the image. For example, left 5 with threshold 10 becomes 0, and
    // right 95 in a width of 100 becomes 99. The crop size adds one because both edges are
    // inclusive.
    trimLeft = trimLeft - threshold > 0 ? trimLeft - threshold : 0;
    trimTop = trimTop - threshold > 0 ? trimTop - threshold : 0;
    trimRight = trimRight + threshold <= (width - 1) ? trimRight + threshold : (width - 1);
    trimBottom = trimBottom + threshold <= (height - 1) ? trimBottom + threshold : (height - 1);

    /* 根据上下左右边距裁剪结果 */
    return Bitmap.createBitmap(origin, trimLeft, trimTop, trimRight - trimLeft + 1, trimBottom - trimTop + 1);
  }

  /**
   * The width and height factors are independent, so the aspect ratio can change. For example,
   * 400x300 to 200x200 uses factors 0.5 and about 0.667. Filtering is enabled.
   */
  public static Bitmap scaleTo(Bitmap src, int newWidth, int newHeight) {
    int width = src.getWidth();
    int height = src.getHeight();
    float scaleWight = (float) newWidth / width;
    float scaleHeight = (float) newHeight / height;
    Matrix matrix = new Matrix();
    matrix.postScale(scaleWight, scaleHeight);
    return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
  }

  /**
   * One factor is used for both axes, so the height follows the width. For example, 1000x2000
   * scaled to 500 gives 500x1000.
   */
  public static Bitmap scaleToWidth(Bitmap src, int newWidth) {
    int width = src.getWidth();
    int height = src.getHeight();
    float scaleWight = (float) newWidth / width;
    float scaleHeight = scaleWight;
    Matrix matrix = new Matrix();
    matrix.postScale(scaleWight, scaleHeight);
    return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
  }

}
