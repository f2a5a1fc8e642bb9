/*
 * Wraps the investing_element_lookup_group layout, a ConstraintLayout root with one required title
 * TextView; inflate creates the tree and bind checks for the title before building the binding.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

/**
 * Binding for the lookup group layout. Its root ConstraintLayout is also exposed as
 * containerMain.
 */
public final class LookupGroupBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout containerMain;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView txtTitle;

    private LookupGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout containerLayout, @NonNull TextView titleText) {
        this.rootLayout = rootView;
        this.containerMain = containerLayout;
        this.txtTitle = titleText;
    }

    @NonNull
    public static LookupGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // Attach is false here so the call returns the layout root for bind. The parent is passed
        // only for layout params.
        root = inflater.inflate(R.layout.investing_element_lookup_group, parent, false);
        // A true attachToParent requires a non-null parent; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LookupGroupBinding bind(@NonNull View rootView) {
        // The cast runs before the lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when txtTitle exists.
        ConstraintLayout containerLayout = (ConstraintLayout) rootView;
        int id = R.id.txtTitle;
        TextView titleText = rootView.findViewById(id);
        if (titleText != null) {
            // The same root instance fills both the private root and containerMain.
            return new LookupGroupBinding(containerLayout, containerLayout, titleText);
        }
        // Reached only when txtTitle is absent. The message then names R.id.txtTitle by its full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
