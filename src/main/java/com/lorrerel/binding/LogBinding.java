/*
 * Binds element_log, a MaterialCardView holding a ConstraintLayout container, an indicator view
 * and two text views, to typed references. inflate builds the tree and always passes its root to
 * bind. bind casts the root, then looks up container, imgIndicator, txtMessage and txtTitle in
 * that order. The first null ends the search and the thrown NullPointerException names that id, so
 * a binding is returned only when all four exist. The card root is kept as rootView, returned by
 * getRoot, and again as the public layout field.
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

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;

public final class LogBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView layout;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Declared as plain View, so the indicator may be an image or any other view type in the
     * layout; only View methods are available through this field.
     */
    @NonNull
    public final View imgIndicator;

    @NonNull
    public final TextView txtMessage;

    @NonNull
    public final TextView txtTitle;

    private LogBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView layout,
            @NonNull ConstraintLayout container, @NonNull View imgIndicator,
            @NonNull TextView txtMessage, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.layout = layout;
        this.container = container;
        this.imgIndicator = imgIndicator;
        this.txtMessage = txtMessage;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogBinding bind(@NonNull View rootView) {
        MaterialCardView layout = (MaterialCardView) rootView;

        int id;
        // For example, if txtMessage and txtTitle are both missing, the txtMessage lookup breaks
        // out first and the message names txtMessage; txtTitle is never searched.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.imgIndicator;
            View imgIndicator = rootView.findViewById(id);
            if (imgIndicator == null) {
                break missingId;
            }

            id = R.id.txtMessage;
            TextView txtMessage = rootView.findViewById(id);
            if (txtMessage == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            return new LogBinding((MaterialCardView) rootView, layout, container, imgIndicator,
                    txtMessage, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
