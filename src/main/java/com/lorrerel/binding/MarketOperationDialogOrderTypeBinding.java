/*
 * Holds typed references to the views of the investing_element_market_operation_dialog_order_type
 * layout: a ConstraintLayout root with a divider, an icon image, a title text and a subtitle text.
 * inflate builds the tree and passes it to bind. bind casts the root, checks each child by id in a
 * fixed order, and builds the binding with the root filling both the private root and
 * containerLayout.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class MarketOperationDialogOrderTypeBinding implements ViewBinding {

    /**
     * Same instance as rootLayout, which getRoot returns.
     */
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final View divider;
    /**
     * Bound from the imgIcon id.
     */
    @NonNull
    public final ImageView iconImage;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final InvestingTextView subtitleText;
    @NonNull
    public final InvestingTextView titleText;

    private MarketOperationDialogOrderTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout containerLayout, @NonNull View divider, @NonNull ImageView iconImage, @NonNull InvestingTextView subtitleText, @NonNull InvestingTextView titleText) {
        this.rootLayout = rootView;
        this.containerLayout = containerLayout;
        this.divider = divider;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @NonNull
    public static MarketOperationDialogOrderTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // The inflater is told not to attach so it returns the root itself. Attaching with a null
        // parent throws NullPointerException at addView.
        root = inflater.inflate(R.layout.investing_element_market_operation_dialog_order_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarketOperationDialogOrderTypeBinding bind(@NonNull View rootView) {
        // The cast precedes every lookup, so a root of another type throws ClassCastException
        // before any child is checked.
        ConstraintLayout containerLayout = (ConstraintLayout) rootView;
        // id is reassigned ahead of each lookup so the exception names the view that was missing.
        int id = R.id.divider;
        View divider = rootView.findViewById(id);
        if (divider != null) {
            id = R.id.imgIcon;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage != null) {
                id = R.id.txtSubtitle;
                InvestingTextView subtitleText = rootView.findViewById(id);
                if (subtitleText != null) {
                    id = R.id.txtTitle;
                    InvestingTextView titleText = rootView.findViewById(id);
                    if (titleText != null) {
                        return new MarketOperationDialogOrderTypeBinding(containerLayout, containerLayout, divider, iconImage, subtitleText, titleText);
                    }
                }
            }
        }
        // For example, if imgIcon is absent, the divider check passes, id holds R.id.imgIcon, and
        // the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
