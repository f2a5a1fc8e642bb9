/*
 * Turns the element_dialog_aggregation_type layout into a holder of typed view references. inflate
 * creates the view tree and passes it to bind, which finds the CheckBox and the title TextView by
 * ID and stores them with the root. The root serves as both rootView and container, so the root of
 * the layout must be a ConstraintLayout. A missing child stops construction with a
 * NullPointerException that names the resource, so callers get either a complete holder or none.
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

public final class DialogAggregationTypeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox btnFavorite;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView txtTitle;

    private DialogAggregationTypeBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox btnFavorite,
            @NonNull ConstraintLayout container,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnFavorite = btnFavorite;
        this.container = container;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAggregationTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false stops the inflater from attaching the view while still letting it use
        // parent to build layout params. Attaching is done by hand just below, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.element_dialog_aggregation_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAggregationTypeBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still holding the ID being looked
        // up, so the exception below names the first missing view. For example, if only
        // btnFavorite is found, it names txtTitle.
        missingId: {
            id = R.id.btnFavorite;
            CheckBox btnFavorite = (CheckBox) rootView.findViewById(id);
            if (btnFavorite == null) {
                break missingId;
            }

            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.txtTitle;
            TextView txtTitle = (TextView) rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            return new DialogAggregationTypeBinding((ConstraintLayout) rootView, btnFavorite,
                    container, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
