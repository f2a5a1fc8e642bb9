/*
 * Builds the order setting section from R.layout.element_order_setting: a LinearLayout root
 * holding collapse and remove images, a FrameLayout named containerFragment, a divider, an error
 * image, a ConstraintLayout named lookupContainer and a title. bind resolves all seven children or
 * throws. inflate builds the tree and delegates to bind.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class OrderSettingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView btnCollapse;
    public final ImageView btnRemove;
    /**
     * bind only checks that this FrameLayout exists and places nothing in it.
     */
    public final FrameLayout containerFragment;
    /**
     * This is the root LinearLayout again, not containerFragment; the names differ only by a
     * suffix, so check which one is meant before adding children.
     */
    public final LinearLayout container;
    public final View divider;
    public final ImageView imgError;
    /**
     * A child ConstraintLayout found by ID, separate from the root LinearLayout.
     */
    public final ConstraintLayout lookupContainer;
    public final InvestingTextView txtTitle;

    private OrderSettingBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, FrameLayout frameLayout, LinearLayout linearLayout2, View view, ImageView imageView3, ConstraintLayout constraintLayout, InvestingTextView investingTextView) {
        this.rootView = linearLayout;
        this.btnCollapse = imageView;
        this.btnRemove = imageView2;
        this.containerFragment = frameLayout;
        this.container = linearLayout2;
        this.divider = view;
        this.imgError = imageView3;
        this.lookupContainer = constraintLayout;
        this.txtTitle = investingTextView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached so viewGroup supplies layout parameters, and adds the view to viewGroup
     * only when z is true.
     */
    public static OrderSettingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.element_order_setting, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The root is cast only after three lookups (btnCollapse, btnRemove, containerFragment), later
     * than in the other bindings here. So a wrong root type with one of those children missing
     * reports the missing child, not a ClassCastException. The remaining order is divider,
     * imgError, lookupContainer, txtTitle. For example, with everything up to imgError present and
     * lookupContainer missing, i is R.id.lookupContainer.
     */
    public static OrderSettingBinding bind(View view) {
        int i = R.id.btnCollapse;
        ImageView imageView = (ImageView) view.findViewById(R.id.btnCollapse);
        if (imageView != null) {
            i = R.id.btnRemove;
            ImageView imageView2 = (ImageView) view.findViewById(R.id.btnRemove);
            if (imageView2 != null) {
                i = R.id.containerFragment;
                FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.containerFragment);
                if (frameLayout != null) {
                    LinearLayout linearLayout = (LinearLayout) view;
                    i = R.id.divider;
                    View findViewById = view.findViewById(R.id.divider);
                    if (findViewById != null) {
                        i = R.id.imgError;
                        ImageView imageView3 = (ImageView) view.findViewById(R.id.imgError);
                        if (imageView3 != null) {
                            i = R.id.lookupContainer;
                            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.lookupContainer);
                            if (constraintLayout != null) {
                                i = R.id.txtTitle;
                                InvestingTextView investingTextView = (InvestingTextView) view.findViewById(R.id.txtTitle);
                                if (investingTextView != null) {
                                    return new OrderSettingBinding(linearLayout, imageView, imageView2, frameLayout, linearLayout, findViewById, imageView3, constraintLayout, investingTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
