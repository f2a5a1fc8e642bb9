/*
 * Binds a FrameLayout-rooted layout holding a single btnSearch TextView; ContainerListBinding uses
 * it for its included lookup button.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class SearchButtonBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final TextView btnSearch;
    // the root view itself
    public final FrameLayout rootFrame;

    private SearchButtonBinding(FrameLayout rootView, TextView btnSearch, FrameLayout rootFrame) {
        this.rootView = rootView;
        this.btnSearch = btnSearch;
        this.rootFrame = rootFrame;
    }

    /**
     * Only one view is required, so a single null check replaces the nested chain. The root is
     * cast twice so that rootView and rootFrame hold the same object.
     */
    public static SearchButtonBinding bind(View rootView) {
        int id = R.id.btnSearch;
        TextView btnSearch = (TextView) rootView.findViewById(id);
        if (btnSearch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new SearchButtonBinding((FrameLayout) rootView, btnSearch, (FrameLayout) rootView);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
