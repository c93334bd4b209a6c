/*
 * Turns camera photos into saved JPEG files. Frames are converted from NV21 or decoded from a file
 * or Uri, then rotated or mirrored and scaled. A logo can be stamped in the bottom-right corner
 * with a text block above it, holding a time badge, an optional address and the date. The result
 * is recompressed at falling JPEG quality until it fits a size limit from resources, then written
 * to a millisecond-named file under App.rootCamera. saveBitmap and saveBitmapWithPaintWaterMark
 * chain watermarking, createImagePath and compressBitmapToFile; every method is static and only
 * the log tag is shared.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.ImageFormat;
import android.graphics.MaskFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.net.Uri;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.beldario.app.app.App;
import com.beldario.app.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.imaging2.BitmapUtils;

public class ImageUtils {

    /**
     * Log tag passed to every LogUtils call in this class.
     */
    public static final String tag = "g";

    /**
     * Returns a new ARGB_8888 bitmap the size of src, with src drawn at the origin. The watermark
     * drawable is scaled relative to the image and placed offset pixels in from the right and
     * bottom edges. The text block from buildTextWaterMark sits directly above it at x 0. src is
     * left unchanged and not recycled; the caller owns the returned bitmap.
     */
    public static Bitmap addWaterMark(Context context,Bitmap src, String text) {
        int offset = context.getResources().getDimensionPixelSize(R.dimen.x10);
        LogUtils.logErrorWithTag(tag,"=addWaterMarkBitmap=1111=margin="+offset);
        Resources res = context.getResources();
        Bitmap watermark = BitmapFactory.decodeResource(res,R.drawable.watermark);

        int w = src.getWidth();   //图片宽
        int h = src.getHeight();  //图片高
        LogUtils.logErrorWithTag(tag,"=addWaterMarkBitmap=width="+w+"=height="+h);
        int ww = watermark.getWidth();
        int wh = watermark.getHeight();
        LogUtils.logErrorWithTag(tag,"=addWaterMarkBitmap=1111=ww="+ww+"=wh="+wh);
        // The logo is limited to a third of the image in each direction. For portrait or square
        // images the width ratio is used, otherwise the height ratio. For example, a 1080x1920
        // photo with a 200x100 logo gives wwMax 360 and scale 1.8, so the logo becomes 360x180.
        int wwMax = w/3;
        int whMax = h/3;
        LogUtils.logErrorWithTag(tag,"=addWaterMarkBitmap=wwMax="+wwMax+"=whMax="+whMax);
        float scaleWidth = (float) wwMax/(float)ww;
        float scaleHeight = (float) whMax/(float)wh;
        //以w h中最小的一个为准
        float scale = w<=h?scaleWidth:scaleHeight;
        LogUtils.logErrorWithTag(tag,"=addWaterMarkBitmap=scaleWidth="+scaleWidth+"=scaleHeight="+scaleHeight+"=scale="+scale);

        // The margin grows with the logo. The compound assignment truncates to int, so a 10 px
        // margin at scale 1.8 becomes 18.
        if(scale!=1.f){
            offset *= scale;
            LogUtils.logErrorWithTag(tag,"=addWaterMarkBitmap=2222=margin="+offset);
            Matrix matrix = new Matrix();
            matrix.postScale(scale,scale);
            // ww and wh are still the unscaled logo size, which is the source region the matrix
            // then scales.
            watermark = Bitmap.createBitmap(watermark,0,0,ww,wh,matrix,false);
        }

        LogUtils.logErrorWithTag(tag,"=addWaterMarkBitmap=2222=ww="+watermark.getWidth()+"=wh="+watermark.getHeight());
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // 创建一个新的和SRC长度宽度一样的bitmap
        Canvas cv = new Canvas(newBitmap);
        //1把原图画入画布
        cv.drawBitmap(src, 0, 0, null);

        //2在原图的右下位置画入图片水印
        int left = w - watermark.getWidth() - offset;
        // The logo's right and bottom edges end offset pixels from the image's right and bottom
        // edges.
        int top = h - watermark.getHeight() - offset;
        cv.drawBitmap(watermark,left,top, null);
        // 注意：保存save与回滚restore必须成对出现
        cv.save();
        cv.restore();
        //画入文字
        Bitmap textWatermark = buildTextWaterMark(context,scale,offset,w-watermark.getWidth()-offset,text);
        // The text block was built only as wide as the space left of the logo: w minus logo width
        // minus offset.
        int tw = textWatermark.getWidth();
        int th = textWatermark.getHeight();
        LogUtils.logErrorWithTag(tag,"=addWaterMarkBitmap=1111=tw="+tw+"=th="+th);
        // The text may use the height above the logo. If it is taller, it is shrunk uniformly to
        // fit. With h 1920, a logo 180 high and offset 18, thMax is 1722.
        int thMax = h - watermark.getHeight() - offset;
        LogUtils.logErrorWithTag(tag,"=addWaterMarkBitmap=thMax="+thMax);
        //计算缩放的大小
        if(th>thMax){
            float scaleText = (float)thMax/(float)th;
            LogUtils.logErrorWithTag(tag,"=addWaterMarkBitmap=scaleText="+scaleText);
            Matrix matrix = new Matrix();
            matrix.postScale(scaleText,scaleText);
            textWatermark = Bitmap.createBitmap(textWatermark,0,0,tw,th,matrix,false);
        }
        LogUtils.logErrorWithTag(tag,"=addWaterMarkBitmap=2222=tw="+textWatermark.getWidth()+"=th="+textWatermark.getHeight());

        int leftText = 0;
            // Placing the block's top here puts its bottom edge exactly on the logo's top edge.
            int topText = h - watermark.getHeight()-textWatermark.getHeight() - offset;
        cv.drawBitmap(textWatermark,leftText,topText, null);
        // 注意：保存save与回滚restore必须成对出现
        cv.save();
        cv.restore();

        //3回收
        LogUtils.logErrorWithTag(tag,"=addWaterMarkBitmap=bitmap="+src.getByteCount()/1024/1024 + "MB");
        LogUtils.logErrorWithTag(tag,"=addWaterMarkBitmap=newBitmap="+newBitmap.getByteCount()/1024/1024 + "MB");
        // Both intermediate bitmaps were only used for drawing onto newBitmap, so they are
        // recycled before returning. This includes the decoded resource when the logo needed no
        // scaling.
        if(!watermark.isRecycled()){
            watermark.recycle();
        }
        if(!textWatermark.isRecycled()){
            textWatermark.recycle();
        }
        return newBitmap;
    }

    /**
     * Draws onto a transparent bitmap of width ww, top to bottom: a white rounded badge with the
     * red embossed HH:mm time at (margin, margin), then the address wrapped to ww - margin if it
     * is not blank, then the date. heightAll adds each part plus a padding gap in that same order.
     * The date baseline is heightAll - padding, so the bitmap's height matches what is drawn.
     */
    public static Bitmap buildTextWaterMark(Context context,float scale, int margin, int ww,String address) {
        float marginF = margin;
        Resources resourceTemp = context.getResources();
        int padding = resourceTemp.getDimensionPixelSize(R.dimen.x10);
        int textSize = resourceTemp.getDimensionPixelSize(R.dimen.watermark_text_size);
        int textSizeTime = resourceTemp.getDimensionPixelSize(R.dimen.watermark_time_size);
        LogUtils.logErrorWithTag(tag,"=addWaterMarkTextBitmap=1111=padding="+padding
                +"=textSize="+textSize+"=textSizeTime="+textSizeTime);

        // Sizes change only when scale is below 1 or above 4, and a scale above 4 is halved first.
        // A scale of 5 becomes 2.5, so a padding of 10 becomes 25. Scales from 1 to 4 keep the
        // resource sizes, and each product is truncated to int.
        if(scale>4|| scale < 1.f){
            if(scale > 4) scale /= 2;
            padding *= scale;
            textSize *= scale;
            textSizeTime *= scale;
            LogUtils.logErrorWithTag(tag,"=addWaterMarkTextBitmap=2222=padding="+padding
                    +"=textSize="+textSize+"=textSizeTime="+textSizeTime);
        }

        //1拼日期文字
        String time = DateUtils.formatNow("HH:mm");
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(textSizeTime);
        textPaint.setStrokeWidth(2);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        //抗抖动
        textPaint.setDither(true);
        //立体化效果
        float[] direction = { 1, 1, 1 };
        //环境光为1
        MaskFilter filter = new EmbossMaskFilter(direction, 1, 1, 5);
        textPaint.setMaskFilter(filter);
        //获取文字的宽高
        Rect timeRect = new Rect();
        textPaint.getTextBounds(time, 0, time.length(), timeRect);

        Paint paintRect = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintRect.setColor(Color.WHITE);
        paintRect.setStyle(Paint.Style.FILL);
        paintRect.setShadowLayer(10,0,0,Color.GRAY);
        // The badge starts at (margin, margin) and is as large as the time's text bounds plus
        // padding on each side.
        RectF rect = new RectF(marginF,marginF,margin+timeRect.width()+padding*2
                ,margin+timeRect.height()+padding*2);

        //2拼地理文字
        int heightAll;
        //先算日期的
        heightAll = (int) (rect.height()+marginF+padding);
        // At this point heightAll is the badge height plus the top margin and one padding gap
        // below the badge.
        StaticLayout layout = null;
        // When the address is blank, layout stays null, no height is added and the address step is
        // skipped when drawing.
        if(!StringUtils.isBlank(address)){
            TextPaint textPaintAdd = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaintAdd.setColor(Color.WHITE);
            textPaintAdd.setTextSize(textSize);
            textPaintAdd.setStrokeWidth(1);
            textPaintAdd.setStyle(Paint.Style.FILL_AND_STROKE);
            //抗抖动
            textPaintAdd.setDither(true);
            //设置阴影
            textPaintAdd.setShadowLayer(10,0,0,Color.GRAY);

            // StaticLayout wraps the address to ww - margin pixels, with 1.2x line spacing and
            // font padding included, so getHeight covers every wrapped line.
            layout = new StaticLayout(address, textPaintAdd,
                    ww - margin,
                    Layout.Alignment.ALIGN_NORMAL, 1.2f, 0.f, true);
            //再加文字
            heightAll += layout.getHeight()+padding;

        }

        //3拼年月日文字
        String date = DateUtils.formatNow("yyyy年MM月dd日");
        Paint textPaintDate = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaintDate.setColor(Color.WHITE);
        textPaintDate.setTextSize(textSize);
        textPaintDate.setStrokeWidth(1);
        textPaintDate.setStyle(Paint.Style.FILL_AND_STROKE);
        //抗抖动
        textPaintDate.setDither(true);
        //设置阴影
        textPaintDate.setShadowLayer(10,0,0,Color.GRAY);
        //获取文字的宽高
        Rect dateRect = new Rect();
        textPaintDate.getTextBounds(date, 0, date.length(), dateRect);

        //再加文字
        heightAll += dateRect.height()+padding;

        LogUtils.logErrorWithTag(tag,"=addWaterMarkTextBitmap=height="+heightAll);
        // The canvas is exactly ww wide and heightAll high, so content that does not fit is
        // clipped.
        Bitmap waterMark = Bitmap.createBitmap(ww,heightAll,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(waterMark);

        //1画背景-日期背景
        canvas.drawRoundRect(rect,16,16,paintRect);
        // 注意：保存save与回滚restore必须成对出现
        canvas.save();
        // The time is drawn next. Its baseline is padding above the badge's bottom edge, and it is
        // inset by padding from the badge's left edge.
        canvas.restore();
        ////画文字-日期文字
        canvas.drawText(time,padding+margin, rect.height()+margin-padding, textPaint);
        // 注意：保存save与回滚restore必须成对出现
        canvas.save();
        canvas.restore();
        //2画文字-选址
        if(layout!=null) {
            // StaticLayout always draws at the canvas origin. Translating inside save/restore
            // moves it below the badge by padding, and the restore keeps the date drawing
            // untranslated.
            canvas.save();
            //位移到y轴，注意手机方向，
            canvas.translate(marginF,marginF+rect.height()+padding);
            layout.draw(canvas);
            canvas.restore();
        }
        //3.画文字-日期
        canvas.drawText(date, marginF,heightAll-padding,textPaintDate);
        // 注意：保存save与回滚restore必须成对出现
        canvas.save();
        canvas.restore();

        return waterMark;
    }

    /**
     *
     * @return 返回绝对路径
     */
    public static String compressBitmapToFile(Context context,File file, Bitmap bitmap,boolean isVertical) {
        // Returns "" for a null or recycled bitmap, the same value the write path returns on
        // failure.
        if(bitmap==null || bitmap.isRecycled()) return "";
        //压缩文件的质量
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int maxSizeImage = isVertical?context.getResources().getInteger(R.integer.max_size_image)
                :context.getResources().getInteger(R.integer.max_size_image_horizontal);
        // Size is compared in KB with an integer resource, chosen by orientation. Each pass
        // recompresses at the current quality, then lowers it by 5, so the first pass repeats
        // quality 100. After trying quality 0, options becomes -5 and the loop ends even if the
        // data is still over the limit.
        while ((baos.toByteArray().length / 1024) > maxSizeImage && options >= 0) {
            // 重置baos即清空baos
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            // 每次都减少5
            options -= 5;
        }

        //把新的图片写入文件
        FileOutputStream fos = null;
        // The whole compressed buffer is written at once. Any exception is logged and turned into
        // "". The finally block closes the stream if the try did not get that far.
        try {
            fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            LogUtils.logErrorWithTag(tag,"=compressBmpToFile="+file.length()/1024+"KB");
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
    /**
     * 用于拍照上传
     * @return 绝对路径
     */
    public static String createImagePath(){
        //目录
        File folder = new File(App.rootCamera);
        // Creates the photo folder on demand. The returned path names a file that is not created
        // here.
        if(!folder.exists()){
            folder.mkdirs();
        }
        //名字
        String name = createImageFileName();
        // The name comes from the current milliseconds, so two calls in the same millisecond give
        // the same path.
        File fileUpload = new File(folder,name);

        LogUtils.logErrorWithTag(tag,"=createImagePath="+fileUpload.getAbsolutePath());
        return fileUpload.getAbsolutePath();
    }

    /**
     * 用于 BaiDu 识别
     */
    public static String createBaiduImagePath(){
        //目录
        File folder = new File(App.rootCamera);
        if(!folder.exists()){
            folder.mkdirs();
        }
        // The name is fixed, so every call returns the same path and each save overwrites the
        // previous image.
        File fileUpload = new File(folder,"pic.jpg");
        LogUtils.logErrorWithTag(tag,"=createImagePathBaiDu="+fileUpload.getAbsolutePath());
        return fileUpload.getAbsolutePath();
    }

    public static void loadImage(Context context, String url, android.widget.ImageView imageView) {
        // Pure delegation, kept so callers only need this class.
        ImageLoader.loadUrlImage(context, url, imageView);
    }

    /**
     * Returns null for a null Uri or a missing file. Otherwise the result is whatever
     * BitmapFactory decodes, which is null for undecodable content. The stream is always closed.
     */
    public static Bitmap loadBitmapFromUri(Context context, Uri uri) {
        if (uri == null)
            return null;

        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
        return bitmap;
    }

    /**
     * Treats data as an NV21 frame of the given size. The whole frame is encoded as a JPEG at
     * quality 100 and then decoded back. Returns null if the encoding fails. The buffer is
     * presized to the raw frame length, which usually exceeds the JPEG.
     */
    public static Bitmap yuvToBitmap(byte[] data, final int imageWidth, final int imageHeight) {
        YuvImage yuvImage = new YuvImage(
                data,
                ImageFormat.NV21,
                imageWidth,
                imageHeight,
                null);
        ByteArrayOutputStream os = new ByteArrayOutputStream(data.length);
        if(!yuvImage.compressToJpeg(new Rect(0, 0, imageWidth, imageHeight), 100, os)){
            return null;
        }
        byte[] tmp = os.toByteArray();
        Bitmap bitmap = BitmapFactory.decodeByteArray(tmp, 0, tmp.length);
        return bitmap;
    }
    //文件名字
    public static String createImageFileName() {
        // Gives names like IMG_ followed by the epoch milliseconds and .jpg, for example
        // IMG_1700000000000.jpg.
        String timeStamp = String.format("%s", System.currentTimeMillis());
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        return imageFileName;
    }

    /**
     * Rotates by rotation degrees first. For the front camera it then mirrors horizontally, so the
     * flip is applied to the already rotated image. Filtering smooths non-right-angle rotations,
     * and the result is a new bitmap.
     */
    public static Bitmap rotateBitmap(int cameraId, int rotation, Bitmap bmp) {
        final Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            matrix.postScale(-1, 1);
        }
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
    }

    /**
     *
     * @param bitmap  拍的照，没有水印
     * @param isVertical 是否按竖图的尺寸上限压缩
     * @param isAddWaterMark 是否带有水印
     * @return 绝对路径，失败时为空字符串
     */
    public static String saveBitmap(Context context, Bitmap bitmap,boolean isVertical,boolean isAddWaterMark) {
        // Stamps the logo and the stored address with addWaterMark when asked, then saves to a
        // fresh path from createImagePath. Without a watermark the original is saved. Returns the
        // absolute path, or "" on a missing input or a write failure.
        if (bitmap == null || bitmap.isRecycled()) {
            LogUtils.logErrorWithTag( tag,"=saveBitmap= bitmap is null or recycled="+(bitmap==null));
            return "";
        }

        //1添加水印
        Bitmap bitmapShuiYin = null;
        if(isAddWaterMark){
            bitmapShuiYin = addWaterMark(context, bitmap, AppSettings.getAddress());
        }
        LogUtils.logErrorWithTag(tag,"=saveBitmap=waterMarkBitmap=null="+(bitmapShuiYin==null)
                +"=isAddWaterMark="+isAddWaterMark);
        //2保存
        String fileAbsolutePath = createImagePath();
        File file = new File(fileAbsolutePath);
        String filePath;
        if(bitmapShuiYin==null){
            filePath = compressBitmapToFile(context,file, bitmap,isVertical);
        }else{
            filePath = compressBitmapToFile(context,file, bitmapShuiYin,isVertical);
        }
        return filePath;
    }

    /**
     * Follows the same flow as saveBitmap, but the watermark is the app name text drawn by
     * BitmapUtils.addWatermark, using the -30 argument and the watermark text size dimension.
     */
    public static String saveBitmapWithPaintWaterMark(Context context, Bitmap bitmap,boolean isVertical,boolean isAddWaterMark) {
        if (bitmap == null || bitmap.isRecycled()) {
            LogUtils.logErrorWithTag( tag,"=saveBitmapPaint= bitmap is null or recycled="+(bitmap==null));
            return "";
        }
        //1添加水印
        Bitmap bitmapShuiYin = null;
        if(isAddWaterMark){
            bitmapShuiYin = BitmapUtils.addWatermark(bitmap,
                    context.getResources().getString(R.string.app_name),
                    -30,
                    context.getResources().getDimensionPixelSize(R.dimen.watermark_text_size));
        }
        LogUtils.logErrorWithTag(tag,"=saveBitmapPaint=waterMarkBitmap=null="+(bitmapShuiYin==null)
                +"=isAddWaterMark="+isAddWaterMark);
        //2保存
        String fileAbsolutePath = createImagePath();
        File file = new File(fileAbsolutePath);
        String filePath;
        if(bitmapShuiYin==null){
            filePath = compressBitmapToFile(context,file, bitmap,isVertical);
        }else{
            filePath = compressBitmapToFile(context,file, bitmapShuiYin,isVertical);
        }
        return filePath;
    }

    /**
     * Scales the decoded file to the screen width, keeping the aspect ratio. A 4000x3000 image on
     * a 1080-wide screen gets scale 0.27 and becomes 1080x810. When the widths already match, the
     * decoded bitmap itself is returned.
     */
    public static Bitmap loadScaledBitmap(String filePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        //计算放大或缩小
        float scale = App.screenWidth/(float)bitmap.getWidth();
        Bitmap newBitmap;
        //生成新的Bitmap
        if(scale!=1.f){
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            // 取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            matrix.postScale(scale,scale);
            newBitmap = Bitmap.createBitmap(bitmap,0,0,w,h,matrix,true);
        }else{
            newBitmap = bitmap;
        }
        return newBitmap;
    }

    /**
     * Portrait bitmaps, where width is less than height, are returned unchanged. Square and
     * landscape ones are rotated by the camera's sensor orientation from CameraInfo, and mirrored
     * as well for the front camera.
     */
    public static Bitmap fixBitmapOrientation(final int cameraId, Bitmap bitmap) {
        if (bitmap.getWidth() < bitmap.getHeight()) { // for screen orientation
            return bitmap;
        }

        final Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        bitmap = rotateBitmap(cameraId, info.orientation, bitmap);
        return bitmap;
    }
}
