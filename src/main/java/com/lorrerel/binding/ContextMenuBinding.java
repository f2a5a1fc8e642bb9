/*
 * Gives typed access to the element_context_menu layout: a ConstraintLayout root with an
 * ImageView, imgIcon, and a TextView, txtTitle. inflate builds the layout and hands its root to
 * bind. bind casts the root, looks up the two views in order, and throws with the first missing
 * view's resource name.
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

public final class ContextMenuBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The root layout itself, because bind passes the same cast root for rootView and container.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView txtTitle;

    private ContextMenuBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ImageView imgIcon,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.container = container;
        this.imgIcon = imgIcon;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContextMenuBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return this row's root rather than parent, and
        // attaching is done below only if requested.
        View root = inflater.inflate(R.layout.element_context_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContextMenuBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            ConstraintLayout container = (ConstraintLayout) rootView;

            // imgIcon is checked before txtTitle, so if both are missing the message names
            // imgIcon.
            id = R.id.imgIcon;
            ImageView imgIcon = rootView.findViewById(id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            // Arguments are passed by position. imgIcon and txtTitle differ in type, so swapping
            // them here would not compile.
            return new ContextMenuBinding((ConstraintLayout) rootView, container, imgIcon,
                    txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
