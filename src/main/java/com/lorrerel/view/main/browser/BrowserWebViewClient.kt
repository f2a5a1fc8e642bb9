/*
 * Switches between the WebView, a progress bar and an error placeholder as a page loads.
 * onPageStarted shows progress and clears the error flag, and onReceivedError marks the load as
 * failed. onPageFinished then shows either the page or the placeholder and hides the progress bar.
 * Each view is held weakly and skipped once it has been collected.
 */
package com.lorrerel.view.main.browser

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.lorrerel.view.customViews.LocaleSafeWebView
import com.lorrerel.view.customViews.Placeholder
import java.lang.ref.WeakReference

internal class BrowserWebViewClient(
    private val placeholderRef: WeakReference<Placeholder>,
    private val progressRef: WeakReference<ProgressBar>,
    private val browserRef: WeakReference<LocaleSafeWebView>
) : WebViewClient() {
    /**
     * Reset when each load starts and read only when that load finishes.
     */
    private var hasError = false

    override fun onPageFinished(view: WebView?, url: String?) {
        placeholderRef.get()?.visibility = if (hasError) View.VISIBLE else View.GONE
        browserRef.get()?.visibility = if (hasError) View.GONE else View.VISIBLE
        progressRef.get()?.visibility = View.GONE
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        placeholderRef.get()?.visibility = View.GONE
        progressRef.get()?.visibility = View.VISIBLE
        hasError = false
        super.onPageStarted(view, url, favicon)
    }

    /**
     * Only records the failure; the views change when onPageFinished runs.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        hasError = true
    }
}
