/*
 * Wraps an existing icon-and-title view tree. It looks up the image and text children once, so
 * callers can use the public fields instead of repeated lookups. There is no inflate method here,
 * so the caller inflates the layout and passes its root to bind.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class IconTitleBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView imgIcon;
    /**
     * Holds the same ConstraintLayout object as rootView, because bind passes the root view for
     * both arguments.
     */
    public final ConstraintLayout container;
    public final InvestingTextView txtTitle;

    private IconTitleBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2, InvestingTextView investingTextView) {
        this.rootView = constraintLayout;
        this.imgIcon = imageView;
        this.container = constraintLayout2;
        this.txtTitle = investingTextView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The root is cast to ConstraintLayout only after imgIcon is found. i always holds the ID
     * being searched, so if txtTitle is null the NullPointerException names txtTitle's resource
     * rather than imgIcon's.
     */
    public static IconTitleBinding bind(View view) {
        int i = R.id.imgIcon;
        ImageView imageView2 = (ImageView) view.findViewById(R.id.imgIcon);
        if (imageView2 != null) {
            ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
            i = R.id.txtTitle;
            InvestingTextView investingTextView2 = (InvestingTextView) view.findViewById(R.id.txtTitle);
            if (investingTextView2 != null) {
                return new IconTitleBinding(constraintLayout2, imageView2, constraintLayout2, investingTextView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
