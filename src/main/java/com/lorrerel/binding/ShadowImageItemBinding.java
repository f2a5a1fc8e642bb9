/*
 * Binds an item layout whose root is a ConstraintLayout to its icon, shadow wrapper and title
 * text, with the root also exposed as container. Only bind is offered, so the caller must inflate
 * the view first. bind throws a NullPointerException naming the first missing child.
 */
package com.lorrerel.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.ImageViewCallback;
import com.lorrerel.view.customViews.ShadowLayout;

public final class ShadowImageItemBinding implements ViewBinding {
    @SuppressWarnings({"unused", "RedundantSuppression"})
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.imgIcon; the field name does not match the ID.
     */
    @NonNull
    public final ImageViewCallback icon;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ShadowLayout shadow;

    /**
     * Found under R.id.txtTitle, not under an ID matching the field name.
     */
    @NonNull
    public final InvestingTextView titleText;

    private ShadowImageItemBinding(@NonNull ConstraintLayout rootView2, @NonNull ImageViewCallback icon2, @NonNull ConstraintLayout container2, @NonNull ShadowLayout shadow2, @NonNull InvestingTextView titleText2) {
        this.rootView = rootView2;
        this.icon = icon2;
        this.container = container2;
        this.shadow = shadow2;
        this.titleText = titleText2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ShadowImageItemBinding bind(@NonNull View rootView2) {
        // i follows the current lookup. Example: if imgIcon is found but shadow is not, i is
        // R.id.shadow and the exception names it.
        int i = R.id.imgIcon;
        ImageViewCallback icon2 = rootView2.findViewById(R.id.imgIcon);
        if (icon2 != null) {
            // The root is cast before the shadow and title lookups, so a root of the wrong type
            // throws ClassCastException ahead of any later missing-view error.
            ConstraintLayout container2 = (ConstraintLayout) rootView2;
            i = R.id.shadow;
            ShadowLayout shadow2 = rootView2.findViewById(R.id.shadow);
            if (shadow2 != null) {
                i = R.id.txtTitle;
                InvestingTextView titleText2 = rootView2.findViewById(R.id.txtTitle);
                if (titleText2 != null) {
                    // container2 fills both rootView and container.
                    return new ShadowImageItemBinding(container2, icon2, container2, shadow2, titleText2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
