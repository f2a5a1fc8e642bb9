/*
 * Holds the views of layout element_side_menu, a ConstraintLayout root carrying an icon image and
 * a title text. inflate builds the root with the parent used only as a source of layout params,
 * attaches it when asked, and delegates to bind. bind fetches both children in a fixed order and
 * returns them with the root, which getRoot and rootLayout both expose.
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

public final class SideMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView txtTitle;

    private SideMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.imgIcon = imageView;
        this.txtTitle = textView;
    }

    @NonNull
    public static SideMenuBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, boolean z) {
        // Passing false and calling addView separately keeps the returned view the root of the new
        // layout in both cases, which bind relies on for its cast.
        View inflate = layoutInflater.inflate(R.layout.element_side_menu, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static SideMenuBinding bind(@NonNull View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // Lookups go imgIcon then txtTitle; if both are absent only imgIcon is reported, because
        // the second lookup never runs.
        int i = R.id.imgIcon;
        ImageView imageView = (ImageView) view.findViewById(R.id.imgIcon);
        if (imageView != null) {
            i = R.id.txtTitle;
            TextView textView = (TextView) view.findViewById(R.id.txtTitle);
            if (textView != null) {
                return new SideMenuBinding(constraintLayout, constraintLayout, imageView, textView);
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
