/*
 * WebView client that shows a progress bar while a page loads and hides it when loading finishes.
 * The bar is held through a weak reference, so once it has been collected both callbacks leave it
 * alone and only call the base class.
 */
package com.lorrerel.investing.ui.info.detail;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;

public final class ProgressWebViewClient extends WebViewClient {

    /**
     * get() can return null after collection, so each callback checks the result.
     */
    final WeakReference<ProgressBar> progressBarRef;

    ProgressWebViewClient(WeakReference<ProgressBar> progressBarRef) {
        this.progressBarRef = progressBarRef;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        ProgressBar progressBar = progressBarRef.get();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ProgressBar progressBar = progressBarRef.get();
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        super.onPageStarted(view, url, favicon);
    }
}
