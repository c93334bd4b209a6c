/*
 * Shows an available app update from a VersionBean and downloads it in place. setDownloading
 * switches between two visual states: the message with update, ignore and close controls, or a
 * progress bar with percentage text. Pressing update starts the DownloadHelper, which reports back
 * through the DownloadCallback methods here. A start switches to the progress state, progress is
 * posted to the main thread, success hands the file to the installer, and failure closes the
 * dialog with a toast. Dismissing always disposes the downloader first.
 */
package com.beldario.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.beldario.app.R;
import com.beldario.app.app.App;
import com.beldario.app.bean.VersionBean;
import com.beldario.app.widget.dialog.base.BaseDialog;

import app.util.DeviceUtils;
import app.util.ImageLoader;
import app.util.MmkvStore;

import download.DownloadCallback;
import download.DownloadHelper;

import java.io.File;

public class VersionDialog extends BaseDialog implements View.OnClickListener, DownloadCallback {
    /**
     * May be null: the view setup then skips the message and the skip controls, but the update and
     * ignore clicks read it without a check.
     */
    public VersionBean versionBean;
    public TextView messageView;
    public Button updateButton;
    public Button ignoreButton;
    public View buttonsLayout;
    public TextView titleView;
    public ImageView closeButton;
    public TextView progressText;
    public ProgressBar progressBar;

    /**
     * Starts false; setDownloading compares against it and returns early when the state is
     * unchanged.
     */
    public boolean downloading;
    public final DownloadHelper downloader = new DownloadHelper(this);
    /**
     * When true, showSkipButtons never touches the ignore button, so it keeps whatever visibility
     * it already had.
     */
    public boolean skipIgnore = false;

    public VersionDialog(Context context, VersionBean versionBean) {
        super(context);
        this.versionBean = versionBean;
    }

    public VersionDialog(Context context, VersionBean versionBean, boolean skipIgnore) {
        super(context);
        this.versionBean = versionBean;
        this.skipIgnore = skipIgnore;
    }

    @Override
    public String getName() {
        return VersionDialog.class.getSimpleName();
    }

    @Override
    public void onProgress(int progress) {
        // The download reports from its own thread; the views change on the main thread.
        progressText.post(() -> updateProgress(progress));
    }

    @Override
    public void onDownloadStart() {
        setDownloading(true);
    }

    @Override
    public void onSuccess(File apk) {
        // The dialog is not dismissed here and stays in the progress state.
        DeviceUtils.installApk(getContext(), apk);
    }

    @Override
    public void dismiss() {
        // Disposes the download helper before the base dismissal, whether or not a download is
        // running.
        if (downloader != null) {
            downloader.dispose();
        }
        super.dismiss();
    }

    @Override
    public int getDialogStyle() {
        return 2;
    }

    @Override
    public int getWindowMode() {
        return 10100;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_version;
    }

    @Override
    public void initData() {
    }

    public void updateProgress(int progress) {
        // For example, 45 shows "45%" and sets the bar to 45.
        progressText.setText((progress + "%"));
        progressBar.setProgress(progress);
    }

    @Override
    public void show() {
        super.show();
        // Resets the bar to 0 and returns to the message state. On a first show, downloading is
        // already false, so setDownloading returns at once and visibility comes from the layout
        // and initView. The reset only takes effect after an earlier download set the flag to
        // true.
        updateProgress(0);
        setDownloading(false);
    }

    public final void setDownloading(boolean downloading) {
        // The early return keeps repeated onDownloadStart or show calls from re-running the
        // visibility changes.
        if (this.downloading == downloading) {
            return;
        }
        this.downloading = downloading;

        if (downloading) {
            // INVISIBLE keeps the update button's space in the layout while hidden; the other
            // views are removed with GONE.
            updateButton.setVisibility(View.INVISIBLE);
            buttonsLayout.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            progressText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            ignoreButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        } else {
            updateButton.setVisibility(View.VISIBLE);
            buttonsLayout.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // Close and ignore are hidden while downloading and come back only through the force
            // flag in versionBean.
            if (versionBean != null) {
                showSkipButtons();
            }
        }
    }

    /**
     * Only an update that is not forced can be closed, and ignored unless skipIgnore is set.
     */
    private void showSkipButtons() {
        closeButton.setVisibility(versionBean.isIs_force() ? View.GONE : View.VISIBLE);
        if (!skipIgnore) {
            ignoreButton.setVisibility(versionBean.isIs_force() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onFailure(String errMsg) {
        // Closing also disposes the downloader through dismiss, and the error text is then shown
        // as a toast.
        dismiss();
        ToastUtils.show(errMsg);
    }

    @Override
    public void initView() {
        titleView = (TextView) findViewById(R.id.text_version_title);
        messageView = (TextView) findViewById(R.id.text_version_message);
        updateButton = (Button) findViewById(R.id.button_update);
        ignoreButton = (Button) findViewById(R.id.button_ignore);
        buttonsLayout = findViewById(R.id.layout_buttons);
        closeButton = (ImageView) findViewById(R.id.button_close);
        progressText = (TextView) findViewById(R.id.text_progress);
        progressBar = (ProgressBar) findViewById(R.id.progress);

        updateButton.setOnClickListener(this);
        ignoreButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        ImageView imageView = (ImageView) findViewById(R.id.image_logo);
        // The logo is always the app's launcher icon, not an image taken from versionBean.
        ImageLoader.loadResImage(getContext(), R.mipmap.ic_launcher, imageView);

        // The skip controls are set here directly because show's setDownloading(false) does
        // nothing while downloading is still false.
        if (versionBean != null) {
            showSkipButtons();
            messageView.setText(versionBean.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_update:
                // Overwrites the stored jump_version value with an empty string, then downloads
                // into App.rootApk under a fixed file name.
                MmkvStore.getInstance().putObject("jump_version", "");
                if (null != downloader) {
                    downloader.downloadFile(versionBean.getUrl(), App.rootApk, "aopu_driver.apk");
                }
                break;
            case R.id.button_ignore:
                // Stores this version's number under jump_version, the same key the update button
                // empties.
                MmkvStore.getInstance().putObject("jump_version", versionBean.getVersion_number());
                ToastUtils.show("此版本不再提示，如需更新请前往设置功能");
                dismiss();
                break;
            case R.id.button_close:
                // Close only dismisses and writes nothing to storage.
                dismiss();
                break;
            default:
                break;
        }
    }
}
