/*
 * Wraps an already inflated view hierarchy whose root must be a ConstraintLayout, and exposes its
 * eight child views as final fields so callers can reach them without repeated lookups. Only bind
 * creates instances. It looks each child up by resource id in a fixed order and either returns a
 * fully populated binding or throws. There is no inflate method, so the caller inflates the layout
 * and passes the root in.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.LocaleSafeWebView;
import com.lorrerel.view.customViews.Placeholder;

public final class ActiveTradingFragmentYoutubePlayerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LocaleSafeWebView browser;

    public final ImageButton btnBack;

    public final ImageButton btnMinimize;

    public final View divider;

    public final Placeholder placeholder;

    public final ProgressBar progressBar;

    public final FrameLayout toolbar;

    public final TextView title;

    private ActiveTradingFragmentYoutubePlayerBinding(ConstraintLayout rootView, LocaleSafeWebView browser, ImageButton btnBack,
            ImageButton btnMinimize, View divider, Placeholder placeholder, ProgressBar progressBar,
            FrameLayout toolbar, TextView title) {
        this.rootView = rootView;
        this.browser = browser;
        this.btnBack = btnBack;
        this.btnMinimize = btnMinimize;
        this.divider = divider;
        this.placeholder = placeholder;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActiveTradingFragmentYoutubePlayerBinding bind(View rootView) {
        // Each lookup stores its resource id here first. When a lookup yields null and control
        // drops to the throw, id still names the missing view. For example, if btnMinimize is
        // absent, the message names R.id.btnMinimize rather than an earlier id.
        int id;

        id = R.id.browser;
        LocaleSafeWebView browser = (LocaleSafeWebView)rootView.findViewById(id);
        if(browser != null) {
            id = R.id.btnBack;
            ImageButton btnBack = (ImageButton)rootView.findViewById(id);
            if(btnBack != null) {
                id = R.id.btnMinimize;
                ImageButton btnMinimize = (ImageButton)rootView.findViewById(id);
                if(btnMinimize != null) {
                    // The divider field is filled from the view with id line12, and progressBar
                    // and title below come from progressLoad and txtTitle. Renaming a field does
                    // not change which layout id is read.
                    id = R.id.line12;
                    View divider = rootView.findViewById(id);
                    if(divider != null) {
                        id = R.id.placeholder;
                        Placeholder placeholder = (Placeholder)rootView.findViewById(id);
                        if(placeholder != null) {
                            id = R.id.progressLoad;
                            ProgressBar progressBar = (ProgressBar)rootView.findViewById(id);
                            if(progressBar != null) {
                                id = R.id.toolbar;
                                FrameLayout toolbar = (FrameLayout)rootView.findViewById(id);
                                if(toolbar != null) {
                                    id = R.id.txtTitle;
                                    TextView title = (TextView)rootView.findViewById(id);
                                    if(title != null) {
                                        // The root is cast rather than looked up. A root that is
                                        // not a ConstraintLayout fails here with
                                        // ClassCastException even after every child was found.
                                        return new ActiveTradingFragmentYoutubePlayerBinding((ConstraintLayout)rootView, browser, btnBack, btnMinimize, divider, placeholder, progressBar, toolbar, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; getResourceName turns the stored id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
