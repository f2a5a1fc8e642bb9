/*
 * Drives the document WebView's page lifecycle: it shows the progress bar when a page starts and
 * injects a script when the page finishes. The bar is hidden once that script has been evaluated,
 * and links that are not local files are sent to other apps. Both views are held through weak
 * references, so each callback checks for null and does nothing for a view that has already been
 * collected. The injected script calls the AndroidFunction JavaScript interface, which has to be
 * registered on the WebView for edits to be reported.
 */
package com.lorrerel.investing.ui.ad.product.content;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lorrerel.view.customViews.LocaleSafeWebView;

import java.lang.ref.WeakReference;

public final class DocumentWebViewClient extends WebViewClient {
    final WeakReference<ProgressBar> progressRef;
    final WeakReference<LocaleSafeWebView> webViewRef;

    DocumentWebViewClient(WeakReference<ProgressBar> progressRef, WeakReference<LocaleSafeWebView> webViewRef) {
        this.progressRef = progressRef;
        this.webViewRef = webViewRef;
    }

    private static final void hideProgress(WeakReference<ProgressBar> progressRef, String value) {
        ProgressBar pb = (ProgressBar) progressRef.get();
        if (pb != null) {
            pb.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The script is injected only while both the progress bar and the WebView are still
        // reachable.
        if ((ProgressBar) this.progressRef.get() != null) {
            WeakReference wWebViewHtml = this.webViewRef;
            WeakReference pb = this.progressRef;
            LocaleSafeWebView htmlWebView = (LocaleSafeWebView) wWebViewHtml.get();
            if (htmlWebView != null) {

                // Mirrors checkbox, radio and text input state into the DOM and sends the page HTML to AndroidFunction on every change
                String metaViewHtml = "(\n            function() {\n                function onChange(){\n                    var inputs = document.getElementsByTagName('input')\n                    for(var i =0; i<inputs.length; i++) {\n                    if (inputs[i].type == 'checkbox' || inputs[i].type == 'radio') { \n                        if (inputs[i].checked){\n                            inputs[i].setAttribute(\"checked\",\"checked\")\n                        }else{\n                            inputs[i].removeAttribute(\"checked\")\n                        }\n                    }\n                    \n                    if (inputs[i].type == 'text') { \n                        inputs[i].setAttribute(\"value\", inputs[i].value)\n                    }\n                }\n                AndroidFunction.onChange(('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'))\n                }\n            \n                var inputs = document.getElementsByTagName('input')\n                for(var i =0; i<inputs.length; i++) {\n                    if (inputs[i].type == 'checkbox' || inputs[i].type == 'radio') { \n                        inputs[i].addEventListener(\"change\", onChange);\n                    }\n                    if (inputs[i].type == 'text') { \n                        inputs[i].addEventListener(\"input\", onChange);\n                    }\n                }\n                onChange()\n            })();\n            ";

                // The script attaches change and input listeners and then calls onChange once, so
                // the page's starting HTML is reported right after load. The callback runs after
                // evaluation and hides the progress bar.
                htmlWebView.evaluateJavascript(metaViewHtml, (ValueCallback<String>) (new ValueCallback<String>() {
                    @Override
                    public final void onReceiveValue(String value) {
                        DocumentWebViewClient.hideProgress(pb, value);
                    }
                }));
            }
        }

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The bar is shown at every page start and stays visible until the script callback in
        // onPageFinished hides it.
        ProgressBar pb = (ProgressBar) this.progressRef.get();
        if (pb != null) {
            pb.setVisibility(View.VISIBLE);
        }

        super.onPageStarted(view, url, favicon);
    }

    // Links other than local files are opened outside the app
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean willOverride = false;
        if (url != null && (!kotlin.text.StringsKt.contains((CharSequence) url, (CharSequence) "file:///", false) ? url : null) != null) {
            try {
                view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // No installed app can open this link
            }
            // This stays true even when no app could take the link, so the current document
            // remains in place.
            willOverride = true;
        }

        return willOverride;
    }
}
