/*
 * Gives typed access to element_drawing_level: a delete image, a NumberInput editor and a title
 * text inside a ConstraintLayout root. inflate passes the new tree to bind, which looks up
 * btnDelete, edValue and txtTitle in that order. The holder is built only when all three exist.
 * The image and title appear on the holder as delete and title, while edValue keeps its ID name.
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
import com.lorrerel.view.customViews.NumberInput;

public final class DrawingLevelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView delete;

    @NonNull
    public final NumberInput edValue;

    @NonNull
    public final TextView title;

    private DrawingLevelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnDelete,
            @NonNull NumberInput edValue, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.delete = btnDelete;
        this.edValue = edValue;
        this.title = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawingLevelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_drawing_level, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawingLevelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnDelete;
            ImageView btnDelete = (ImageView) rootView.findViewById(id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.edValue;
            // The cast assumes the view with ID edValue is a NumberInput or a subclass of it. Any
            // other view type there throws a ClassCastException instead of the missing-view error.
            NumberInput edValue = (NumberInput) rootView.findViewById(id);
            if (edValue == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = (TextView) rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            return new DrawingLevelBinding((ConstraintLayout) rootView, btnDelete, edValue,
                    txtTitle);
        }
        // id holds whichever of the three IDs failed first. If btnDelete and edValue are found but
        // txtTitle is not, the message names txtTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
