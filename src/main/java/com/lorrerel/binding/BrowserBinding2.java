/*
 * Wraps a layout whose root is a ConstraintLayout and exposes its LocaleSafeWebView, Placeholder
 * and ProgressBar as final fields. The static bind method finds each child by id, in the order
 * browser, placeholder, progressLoad. When all three are present it casts the root and passes
 * everything to the private constructor; getRoot then returns that root.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.LocaleSafeWebView;
import com.lorrerel.view.customViews.Placeholder;

public final class BrowserBinding2 implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;

    public final LocaleSafeWebView browser;

    public final Placeholder placeholder;

    public final ProgressBar progressBar;

    private BrowserBinding2(ConstraintLayout rootView, LocaleSafeWebView browser, Placeholder placeholder, ProgressBar progressBar) {
        this.rootView = rootView;
        this.browser = browser;
        this.placeholder = placeholder;
        this.progressBar = progressBar;
    }


    public static BrowserBinding2 bind(View view) {
        int id = R.id.browser;
        LocaleSafeWebView browser = view.findViewById(id);
        if (browser != null) {
            id = R.id.placeholder;
            Placeholder placeholder = view.findViewById(id);
            if (placeholder != null) {
                // The progressBar field is found under R.id.progressLoad, not under an id named
                // progressBar.
                id = R.id.progressLoad;
                ProgressBar progressBar = view.findViewById(id);
                if (progressBar != null) {
                    return new BrowserBinding2((ConstraintLayout) view, browser, placeholder, progressBar);
                }
            }
        }
        // id still holds the last id tried, so the message names the first missing view in lookup
        // order; if browser is found but placeholder is not, it carries the resource name of
        // R.id.placeholder.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
