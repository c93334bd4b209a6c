/*
 * Sets up the whole dialog in its constructor, with one ImageView as the only content and a black
 * window background. setImageUrl then loads a picture into that same view through ImageLoader. The
 * view field is public, so callers can also reach it directly.
 */
package common.lib.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import app.util.ImageLoader;

/**
 * Full-screen preview of one picture on black; a tap anywhere closes it.
 */
public class PreviewDialog extends Dialog {

    public final ImageView imageView;

    public PreviewDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> dismiss());
        // MATCH_PARENT on both axes lets FIT_CENTER scale the whole picture to the screen while
        // keeping its aspect ratio, so black bands may remain at the sides or ends.
        setContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // getWindow can return null, so the black background is set only when a window exists.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    public void setImageUrl(String url) {
        ImageLoader.loadUrlImageWithoutPlaceholder(getContext(), url, imageView);
    }
}
