/*
 * Static helpers that tighten a WebView's settings; hardenWebView applies them in turn, so file,
 * content and geolocation access are turned off, mixed content is never allowed and three named
 * JavaScript interfaces are removed from the view.
 */
package app.webview;

import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * This class provides defense methods for WebView.
 */

public class WebViewHardener {

    public static void removeJavascriptInterfaces(WebView view) {
        view.removeJavascriptInterface("searchBoxJavaBridge_");
        view.removeJavascriptInterface("accessibility");
        view.removeJavascriptInterface("accessibilityTraversal");
    }

    public static void applyDefaults(WebSettings settings) {
    }

    public static void disableFileAccess(WebSettings settings) {
        settings.setAllowFileAccess(false);
        // Besides disabling file access, stops scripts loaded from file URLs from reading other
        // files or content from any origin.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
    }

    public static void disableContentAccess(WebSettings settings) {
        settings.setAllowContentAccess(false);
    }

    public static void disableGeolocation(WebSettings settings) {
        settings.setGeolocationEnabled(false);
    }

    public static void restrictMixedContent(WebSettings settings) {
        // MIXED_CONTENT_NEVER_ALLOW stops an HTTPS page from loading HTTP subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public static void hardenWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        disableFileAccess(settings);
        removeJavascriptInterfaces(webView);
        applyDefaults(settings);
        disableGeolocation(settings);
        restrictMixedContent(settings);
        disableContentAccess(settings);
    }
}
