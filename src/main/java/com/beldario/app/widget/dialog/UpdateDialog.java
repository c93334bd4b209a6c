/*
 * Shows an update prompt that can switch in place to a download-progress view. initView looks up
 * the title, message, button and progress views from the layout, registers this dialog as the
 * click listener for both buttons and loads the header image. setDownloading toggles between the
 * prompt group and the progress group, and setProgress fills in the percentage. Every call to show
 * resets the dialog to 0% in prompt mode.
 */
package com.beldario.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldario.app.R;
import com.beldario.app.widget.dialog.base.BaseDialog;

import app.util.ImageLoader;

public class UpdateDialog extends BaseDialog implements View.OnClickListener {

    public TextView titleText;

    public TextView messageText;

    public TextView progressText;

    public Button confirmButton;

    public Button cancelButton;

    public ProgressBar progressBar;

    /**
     * Holds the value last passed to setDownloading; show sets it back to false.
     */
    public boolean downloading;

    public View buttonBar;

    public UpdateDialog(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return UpdateDialog.class.getSimpleName();
    }

    @Override
    public int getDialogStyle() {
        return 1;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.widget_dialog_update;
    }

    @Override
    public void initView() {
        titleText = (TextView) findViewById(R.id.widget_dialog_title);
        messageText = (TextView) findViewById(R.id.widget_dialog_message);
        confirmButton = (Button) findViewById(R.id.widget_dialog_bt_confirm);
        cancelButton = (Button) findViewById(R.id.widget_dialog_bt_cancel);
        buttonBar = findViewById(R.id.widget_dialog_bt_bar);

        progressText = (TextView) findViewById(R.id.widget_dialog_progress_text);
        progressBar = (ProgressBar) findViewById(R.id.widget_dialog_progress);


        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        ImageView imageView = (ImageView) findViewById(R.id.widget_dialog_iv_update);
        ImageLoader.loadImage(getContext(), R.drawable.widget_dialog_update_bg, imageView);
    }

    public boolean isDownloading() {
        return downloading;
    }

    /**
     * Writes the value both as text and as the bar position, so 42 becomes "42%"; no clamping is
     * done here. It relies on the fields assigned in initView.
     */
    public void setProgress(int progress) {
        progressText.setText(progress + "%");
        progressBar.setProgress(progress);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Confirm leaves the dialog open and only notifies the callback, if one is set.
            case R.id.widget_dialog_bt_confirm:
                if (getCallback() != null) {
                    getCallback().onConfirm();
                }
                break;
            case R.id.widget_dialog_bt_cancel:
                // Cancel dismisses first, so the dialog is already closed when onCancel runs.
                dismiss();
                if (getCallback() != null) {
                    getCallback().onCancel();
                }
                break;
            default:
                break;
        }
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
        // Downloading hides the title, message and buttons and shows only the progress views; the
        // else branch is the exact inverse.
        if (this.downloading) {
            confirmButton.setVisibility(View.INVISIBLE);
            buttonBar.setVisibility(View.GONE);
            messageText.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            progressText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            confirmButton.setVisibility(View.VISIBLE);
            buttonBar.setVisibility(View.VISIBLE);
            messageText.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public int getWindowMode() {
        return 10100;
    }

    @Override
    public void initData() {
    }

    @Override
    public void show() {
        // The reset runs after super.show(), so a reused dialog never opens showing an earlier
        // download's progress.
        super.show();
        setProgress(0);
        setDownloading(false);
    }
}
