/*
 * Binds element_margin_info, a ConstraintLayout holding a tooltip image, a title and a value text,
 * to typed references. inflate creates the tree from the layout and passes its root to bind. bind
 * looks up btnTooltip, casts the root, then looks up txtTitle and txtValue; any null lookup stops
 * the search and throws a NullPointerException naming that id. The root is kept as rootView behind
 * getRoot and again as the public layout field, one object under two names.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class MarginInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as ImageView; the layout view with this id must be an ImageView or a subclass.
     */
    @NonNull
    public final ImageView btnTooltip;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtValue;

    private MarginInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnTooltip,
            @NonNull ConstraintLayout layout, @NonNull TextView txtTitle, @NonNull TextView txtValue) {
        this.rootView = rootView;
        this.btnTooltip = btnTooltip;
        this.layout = layout;
        this.txtTitle = txtTitle;
        this.txtValue = txtValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarginInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_margin_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarginInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnTooltip;
            ImageView btnTooltip = rootView.findViewById(id);
            if (btnTooltip == null) {
                break missingId;
            }

            // The cast sits between lookups. A missing btnTooltip is reported even when the root
            // has the wrong type, but a wrong root type is caught before txtTitle is searched.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txtValue;
            TextView txtValue = rootView.findViewById(id);
            if (txtValue == null) {
                break missingId;
            }

            // Arguments follow the constructor order: root, btnTooltip, then layout, which is the
            // same object as the root.
            return new MarginInfoBinding((ConstraintLayout) rootView, btnTooltip, layout, txtTitle,
                    txtValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
