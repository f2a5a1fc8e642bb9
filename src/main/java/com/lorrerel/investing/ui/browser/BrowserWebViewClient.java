package com.lorrerel.investing.ui.browser;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lorrerel.view.customViews.LocaleSafeWebView;
import com.lorrerel.view.customViews.Placeholder;

import java.lang.ref.WeakReference;

/**
 * Toggles the loading UI around each WebView load. onPageStarted hides the placeholder, shows the
 * progress bar and resets the failure flag. onReceivedError marks the load as failed.
 * onPageFinished then shows either the page or the placeholder and hides the progress bar. Each
 * view is read through a weak reference and skipped if it has been collected.
 */
public final class BrowserWebViewClient extends WebViewClient {
    /**
     * Set between onPageStarted and onPageFinished of one load and reset at the start of the next,
     * so a past failure does not hide a later page.
     */
    private boolean pageLoadFailed;
    final WeakReference<Placeholder> placeholderRef;
    final WeakReference<ProgressBar> progressBarRef;
    final WeakReference<LocaleSafeWebView> webViewRef;

    BrowserWebViewClient(WeakReference<Placeholder> placeholderRef, WeakReference<ProgressBar> progressBarRef, WeakReference<LocaleSafeWebView> webViewRef) {
        this.placeholderRef = placeholderRef;
        this.progressBarRef = progressBarRef;
        this.webViewRef = webViewRef;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        View view;
        Placeholder placeholder = (Placeholder) this.placeholderRef.get();
        if (placeholder != null) {
            // The placeholder and the WebView are shown in opposite states: a failed load shows
            // the placeholder and hides the page, and a successful one does the reverse.
            placeholder.setVisibility(this.pageLoadFailed ? View.VISIBLE : View.GONE);
        }
        LocaleSafeWebView webView2 = (LocaleSafeWebView) this.webViewRef.get();
        if (webView2 != null) {
            webView2.setVisibility(this.pageLoadFailed ? View.GONE : View.VISIBLE);
        }
        view = (ProgressBar) this.progressBarRef.get();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        super.onPageFinished(webView, url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        View view;
        Placeholder placeholder = (Placeholder) this.placeholderRef.get();
        if (placeholder != null) {
            placeholder.setVisibility(View.GONE);
        }
        view = (ProgressBar) this.progressBarRef.get();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        this.pageLoadFailed = false;
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Only records the failure; the views change once onPageFinished runs.
        this.pageLoadFailed = true;
    }
}
