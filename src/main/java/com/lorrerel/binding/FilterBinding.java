/*
 * Binds element_filter, a ConstraintLayout row with a CheckBox and a title TextView, and exposes
 * them as selected and title, with the root also exposed as container. bind looks up chkSelected,
 * takes the root as container, then looks up txtTitle. The first missing ID stops binding with a
 * NullPointerException that names it.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class FilterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox selected;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView title;

    private FilterBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox chkSelected,
            @NonNull ConstraintLayout container, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.selected = chkSelected;
        this.container = container;
        this.title = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is created detached so that the row itself is returned. addView below attaches
        // it only when attachToParent is true, and in that case parent must be non-null.
        View root = inflater.inflate(R.layout.element_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FilterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.chkSelected;
            CheckBox chkSelected = (CheckBox) rootView.findViewById(id);
            if (chkSelected == null) {
                break missingId;
            }

            // This cast sits between the two lookups and runs only after chkSelected is found, so
            // a missing check box is reported before a wrong root type would be.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.txtTitle;
            TextView txtTitle = (TextView) rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            return new FilterBinding((ConstraintLayout) rootView, chkSelected, container, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
