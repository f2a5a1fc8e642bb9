/*
 * Binds a ConstraintLayout-rooted screen holding a LocaleSafeWebView, a placeholder and a progress
 * bar. bind looks all three up and getRoot returns the root that was passed in.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.LocaleSafeWebView;
import com.lorrerel.view.customViews.Placeholder;

public final class InvestingFragmentBrowserBinding implements ViewBinding {
    public final LocaleSafeWebView browser;

    public final Placeholder placeholder;

    /**
     * Bound from R.id.progressLoad, not from an ID named progressBar.
     */
    public final ProgressBar progressBar;

    private final ConstraintLayout root;

    private InvestingFragmentBrowserBinding(ConstraintLayout rootView, LocaleSafeWebView browser, Placeholder placeholder, ProgressBar progressBar) {
        this.root = rootView;
        this.browser = browser;
        this.placeholder = placeholder;
        this.progressBar = progressBar;
    }

    /**
     * The lookup order is browser, placeholder, then progressLoad. missingId tracks the current
     * lookup, so a null result names that view in the NullPointerException. The root is cast to
     * ConstraintLayout only after all three are found.
     */
    public static InvestingFragmentBrowserBinding bind(View rootView) {
        int missingId = R.id.browser;
        LocaleSafeWebView browser = (LocaleSafeWebView) rootView.findViewById(R.id.browser);
        if (browser != null) {
            missingId = R.id.placeholder;
            Placeholder placeholder = (Placeholder) rootView.findViewById(R.id.placeholder);
            if (placeholder != null) {
                missingId = R.id.progressLoad;
                ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressLoad);
                if (progressBar != null) {
                    return new InvestingFragmentBrowserBinding((ConstraintLayout) rootView, browser, placeholder, progressBar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
