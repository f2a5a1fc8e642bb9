/*
 * Holds the views of layout element_watchlist_dialog, a ConstraintLayout root with delete and
 * modify images and a title text. inflate creates the root detached from viewGroup, adds it only
 * when z is true and delegates to bind. bind resolves imgDelete, imgModify and txtTitle in that
 * order and keeps the root as both rootView and rootLayout.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class WatchlistDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imgDelete;

    @NonNull
    public final ImageView imgModify;

    @NonNull
    public final TextView txtTitle;

    /**
     * imageView is the delete image and imageView2 the modify image; both are ImageView, so their
     * order in the call from bind is the only thing that keeps them apart.
     */
    private WatchlistDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.imgDelete = imageView;
        this.imgModify = imageView2;
        this.txtTitle = textView;
    }

    @NonNull
    public static WatchlistDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.element_watchlist_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static WatchlistDialogBinding bind(@NonNull View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i follows each lookup: with imgModify missing, the message names imgModify and txtTitle
        // is never searched.
        int i = R.id.imgDelete;
        ImageView imageView = (ImageView) view.findViewById(R.id.imgDelete);
        if (imageView != null) {
            i = R.id.imgModify;
            ImageView imageView2 = (ImageView) view.findViewById(R.id.imgModify);
            if (imageView2 != null) {
                i = R.id.txtTitle;
                TextView textView = (TextView) view.findViewById(R.id.txtTitle);
                if (textView != null) {
                    return new WatchlistDialogBinding(constraintLayout, constraintLayout, imageView, imageView2, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
