/*
 * Binds a layout rooted at a ConstraintLayout that holds a LocaleSafeWebView, a placeholder and a
 * progress bar, exposing them as final fields. bind looks up browser, placeholder and progressLoad
 * in that order and returns a binding only when all three exist.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.LocaleSafeWebView;
import com.lorrerel.view.customViews.Placeholder;

public final class InvestingFragmentYoutubePlayerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LocaleSafeWebView browser;
    public final Placeholder placeholder;
    public final ProgressBar progressLoad;

    private InvestingFragmentYoutubePlayerBinding(
            ConstraintLayout rootView,
            LocaleSafeWebView browser,
            Placeholder placeholder,
            ProgressBar progressLoad) {
        this.rootView = rootView;
        this.browser = browser;
        this.placeholder = placeholder;
        this.progressLoad = progressLoad;
    }

    /**
     * The first null lookup stops the chain with id left at that view's id, and the throw below
     * names it. For example, browser present but placeholder missing gives the name of
     * R.id.placeholder. The root cast throws ClassCastException if the root is not a
     * ConstraintLayout.
     */
    public static InvestingFragmentYoutubePlayerBinding bind(View rootView) {
        int id = R.id.browser;
        LocaleSafeWebView browser = (LocaleSafeWebView) rootView.findViewById(id);
        if (browser != null) {
            id = R.id.placeholder;
            Placeholder placeholder = (Placeholder) rootView.findViewById(id);
            if (placeholder != null) {
                id = R.id.progressLoad;
                ProgressBar progressLoad = (ProgressBar) rootView.findViewById(id);
                if (progressLoad != null) {
                    return new InvestingFragmentYoutubePlayerBinding(
                            (ConstraintLayout) rootView,
                            browser,
                            placeholder,
                            progressLoad);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
