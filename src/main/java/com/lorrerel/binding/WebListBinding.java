/*
 * Binds a ConstraintLayout root to a RecyclerView list, a Placeholder, a title text view and a
 * LocaleSafeWebView. bind casts the root as the container, looks up the four children by id in
 * order, and throws on the first one that is missing.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.LocaleSafeWebView;
import com.lorrerel.view.customViews.Placeholder;

public final class WebListBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    /**
     * The root itself, cast in bind; it matches getRoot.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout container;

    @androidx.annotation.NonNull
    public final RecyclerView list;

    @androidx.annotation.NonNull
    public final Placeholder placeholder;

    @androidx.annotation.NonNull
    public final TextView txtTitle;

    @androidx.annotation.NonNull
    public final LocaleSafeWebView webView;

    private WebListBinding(@androidx.annotation.NonNull ConstraintLayout rootView, @androidx.annotation.NonNull ConstraintLayout container, @androidx.annotation.NonNull RecyclerView list, @androidx.annotation.NonNull Placeholder placeholder, @androidx.annotation.NonNull TextView txtTitle, @androidx.annotation.NonNull LocaleSafeWebView webView) {
        this.rootView = rootView;
        this.container = container;
        this.list = list;
        this.placeholder = placeholder;
        this.txtTitle = txtTitle;
        this.webView = webView;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static WebListBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a non-ConstraintLayout root fails immediately
            // with ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.list;
            RecyclerView list = (RecyclerView) rootView.findViewById(id);
            if (list != null) {
                id = R.id.placeholder;
                Placeholder placeholder = (Placeholder) rootView.findViewById(id);
                if (placeholder != null) {
                    id = R.id.txtTitle;
                    TextView txtTitle = (TextView) rootView.findViewById(id);
                    if (txtTitle != null) {
                        id = R.id.webView;
                        LocaleSafeWebView webView = (LocaleSafeWebView) rootView.findViewById(id);
                        if (webView != null) {
                            return new WebListBinding((ConstraintLayout) rootView, container, list, placeholder, txtTitle, webView);
                        }
                    }
                }
            }
        }
        // id holds the first of list, placeholder, txtTitle or webView that was not found. For
        // example, if only webView is missing, the message names R.id.webView.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
