/*
 * Binds element_drawing_list, whose ConstraintLayout root holds two TextViews, one for a list
 * value and one for a title. bind reuses the root as container, so rootView and container are the
 * same object. It then finds listValue and txtTitle by ID and exposes them as list and title.
 * inflate adds the view to parent only when asked.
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

public final class DrawingListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView list;

    @NonNull
    public final TextView title;

    private DrawingListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull TextView listValue,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.container = container;
        this.list = listValue;
        this.title = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawingListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_drawing_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawingListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The container needs no lookup because it is the root itself. This cast runs before
            // any ID is looked up, so a wrong root type throws a ClassCastException rather than
            // the missing-view error.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.listValue;
            TextView listValue = (TextView) rootView.findViewById(id);
            if (listValue == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = (TextView) rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            return new DrawingListBinding((ConstraintLayout) rootView, container, listValue,
                    txtTitle);
        }
        // This line is reachable only after one of the two lookups has assigned id, so id is
        // always defined here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
