/*
 * Wraps layout element_watchlist_inner_button, a FrameLayout root around one text view with id
 * btnWatchlistInner. inflate builds the root detached, attaches it when z is true, then calls
 * bind. bind requires that text view and returns it with the root, held as both rootView and
 * rootLayout.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class WatchlistInnerButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnWatchlistInner;

    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Argument order is root, text, then root again; bind passes the same frameLayout in the first
     * and third positions.
     */
    private WatchlistInnerButtonBinding(@NonNull FrameLayout frameLayout, @NonNull TextView textView, @NonNull FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.btnWatchlistInner = textView;
        this.rootLayout = frameLayout2;
    }

    @NonNull
    public static WatchlistInnerButtonBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.element_watchlist_inner_button, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static WatchlistInnerButtonBinding bind(@NonNull View view) {
        TextView textView = (TextView) view.findViewById(R.id.btnWatchlistInner);
        if (textView != null) {
            // The cast happens only once the text view is found, so a missing btnWatchlistInner is
            // reported before a wrong root type could raise ClassCastException.
            FrameLayout frameLayout = (FrameLayout) view;
            return new WatchlistInnerButtonBinding(frameLayout, textView, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.btnWatchlistInner)));
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
