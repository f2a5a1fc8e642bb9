/*
 * Holds typed references to a check box and a title label from element_drawing_check, whose root
 * is a ConstraintLayout. inflate builds the tree from the layout, and bind finds the two children
 * by ID. They are exposed as value and title rather than under their IDs chkValue and txtTitle.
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

public final class DrawingCheckBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox value;

    @NonNull
    public final TextView title;

    private DrawingCheckBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox chkValue,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.value = chkValue;
        this.title = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawingCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_drawing_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawingCheckBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.chkValue;
            CheckBox chkValue = (CheckBox) rootView.findViewById(id);
            if (chkValue == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = (TextView) rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root is cast without a check, so a layout whose root is not a ConstraintLayout
            // fails here with a ClassCastException, after both children were found.
            return new DrawingCheckBinding((ConstraintLayout) rootView, chkValue, txtTitle);
        }
        // Reached only through break. getResourceName turns the last ID tried into its full
        // package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
