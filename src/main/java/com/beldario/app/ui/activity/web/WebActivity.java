/*
 * Shows a web page inside the app, with a title and URL taken from the launching intent. start and
 * startWithFlag put three extras into the intent, and initData reads them back and loads the URL.
 * initListener attaches the two client objects and configures the WebView. The WebViewClient shows
 * the progress bar when a page starts and hides it when the page finishes, while the
 * WebChromeClient updates its value. The fromSplash flag, read once in initData, makes the back
 * key and the left icon jump to MainActivity instead of going back in the normal way.
 */
package com.beldario.app.ui.activity.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.beldario.app.R;
import com.beldario.app.base.SimpleActivity;
import com.beldario.app.ui.activity.main.MainActivity;
import com.beldario.app.widget.dialog.CommonDialog;

import app.util.LogUtils;
import app.util.StringUtils;
import app.util.VersionUtils;

import callback.DialogCallback;

public class WebActivity extends SimpleActivity {

    /**
     * Opens the page with fromSplash set to false, so the back key and the left icon keep their
     * normal behaviour.
     */
    public static void start(Context context, String title, String url) {
        startWithFlag(context, title, url, false);
    }

    /**
     * The extra keys "title", "url" and "isFromSplash" must match the keys that initData reads.
     */
    public static void startWithFlag(Context context, String title, String url, boolean fromSplash) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("isFromSplash", fromSplash);
        context.startActivity(intent);
    }

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    /**
     * Set only from the intent extra, which defaults to false when the extra is absent.
     */
    public boolean fromSplash;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String url = intent.getStringExtra("url");
        fromSplash = intent.getBooleanExtra("isFromSplash", false);

        setTitle(title);
        setLeftIconVisible(true);
        LogUtils.logError("-------WebActivity--------=url=" + url);

        // A blank or missing URL closes the screen at once, so nothing is loaded.
        if (StringUtils.isBlank(url)) {
            finish();
            return;
        }

        // The URL passes through StringUtils.toFullUrl before it is loaded, and both forms are
        // logged.
        String fullUrl = StringUtils.toFullUrl(url);
        LogUtils.logErrorWithTag(getLogTag(), "-------WebActivity--------=fullUrl=" + fullUrl);
        webView.loadUrl(fullUrl);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void initListener() {
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);

        WebSettings webSettings = webView.getSettings();
        // setMixedContentMode exists only from API 21, so older devices keep their platform
        // default.
        if (VersionUtils.isLollipopOrAbove()) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // LOAD_NO_CACHE sends every load to the network, so pages are never served from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBlockNetworkImage(false);
        // File access is turned off in all three forms, while JavaScript and DOM storage stay on
        // for the web content.
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
    }

    /**
     * Opens MainActivity and then finishes this screen, so it does not stay in the back stack.
     */
    public final void backToMain() {
        jumpTo(MainActivity.class);
        finish();
    }

    @Override
    public void onClickIvLeft() {
        if (fromSplash) {
            backToMain();
        } else {
            super.onClickIvLeft();
        }
    }

    /**
     * The WebView is destroyed and its field set to null before super.onDestroy. The null check in
     * onKeyDown relies on this field.
     */
    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    public final WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The progress bar is shown on each page start and hidden again in onPageFinished, so
            // redirects show it again.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default implementation cancels the load on any certificate error
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            // The URL is loaded in this view only when it is non-blank and the view reports no
            // hit-test result. Returning true tells the WebView that the load has been handled
            // here. Every other case goes to the default behaviour.
            WebView.HitTestResult hit = view.getHitTestResult();
            if (!StringUtils.isBlank(url) && hit == null) {
                view.loadUrl(url);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    };

    public final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and is passed straight to the bar.
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The page's own title is not applied, so the header keeps the title from the intent.
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            CommonDialog commonDialog = new CommonDialog(getContext());
            commonDialog.setCallback(new DialogCallback() {
                @Override
                public void onConfirm() {
                    result.confirm();
                }

                @Override
                public void onCancel() {
                }
            });
            commonDialog.setHideButtons(true);
            commonDialog.setMessage(message);
            showDialog(commonDialog);
            return true;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With fromSplash set, the back key always returns to MainActivity, even when the page has
        // history. Otherwise it steps back through the page history, and only falls through to the
        // default handling when there is no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromSplash) {
                backToMain();
                return true;
            } else {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

}
