/*
 * Builds a non-cancellable dialog in code: a dark rounded panel with a spinner above a white line
 * of text, on a clear, lightly dimmed window. show resets the spinner and the text. finish either
 * dismisses at once or shows the result text and posts the closer on the text view, which
 * dismisses the dialog after RESULT_MILLIS if it is still showing.
 */
package loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The modal "加载中..." spinner shown while a request runs. It ends with dismissSuccess or
 * dismissFailure: with a message the message replaces the spinner for a moment before the
 * dialog closes, without one it closes at once.
 */
public class LoadingDialog extends Dialog {

    public static final String DEFAULT_MESSAGE = "加载中...";
    /**
     * How long, in milliseconds, a result message stays up before the dialog closes.
     */
    public static final long RESULT_MILLIS = 800;

    public final ProgressBar progressBar;
    public final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither back nor a tap outside closes it, so only the dismiss methods end it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        int padding = dp(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        root.setMinimumWidth(dp(context, 120));
        GradientDrawable background = new GradientDrawable();
        // Black at alpha 0xCC, about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(context, 8));
        root.setBackground(background);

        progressBar = new ProgressBar(context);
        root.addView(progressBar);
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, dp(context, 10), 0, 0);
        messageView.setText(DEFAULT_MESSAGE);
        root.addView(messageView);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
    }

    /**
     * Converts dp to pixels for this display, truncating the result; for example, 20 dp at density
     * 2 gives 40 px.
     */
    public static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void show() {
        // Cancels a close still pending from an earlier result, which would otherwise dismiss this
        // fresh showing.
        messageView.removeCallbacks(closer);
        progressBar.setVisibility(android.view.View.VISIBLE);
        messageView.setText(DEFAULT_MESSAGE);
        super.show();
    }

    public void dismissSuccess(String message) {
        finish(message);
    }

    /**
     * Same as dismissSuccess; both go through finish.
     */
    public void dismissFailure(String message) {
        finish(message);
    }

    public final Runnable closer = new Runnable() {
        @Override
        public void run() {
            // The dialog may already have been dismissed by the time the delay runs.
            if (isShowing()) {
                dismiss();
            }
        }
    };

    public void finish(String message) {
        if (TextUtils.isEmpty(message)) {
            dismiss();
            return;
        }
        progressBar.setVisibility(android.view.View.GONE);
        messageView.setText(message);
        messageView.postDelayed(closer, RESULT_MILLIS);
    }
}
