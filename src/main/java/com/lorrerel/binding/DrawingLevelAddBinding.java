/*
 * Wraps element_drawing_level_add, a ConstraintLayout holding an image and a title text, in a
 * holder whose fields are fixed at construction. inflate creates the tree, optionally adds it to
 * parent, and passes it to bind. bind checks the btnAdd and txtTitle IDs in that order, and the
 * image is exposed as add.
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

public final class DrawingLevelAddBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView add;

    @NonNull
    public final TextView txtTitle;

    private DrawingLevelAddBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnAdd,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.add = btnAdd;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawingLevelAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The third argument is false, so the inflater returns the new root itself rather than
        // parent. bind needs that root.
        View root = inflater.inflate(R.layout.element_drawing_level_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawingLevelAddBinding bind(@NonNull View rootView) {
        int id;
        // If btnAdd is absent, the block exits with id still set to btnAdd. txtTitle is then not
        // searched for, and the error names btnAdd.
        missingId: {
            id = R.id.btnAdd;
            ImageView btnAdd = (ImageView) rootView.findViewById(id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = (TextView) rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            return new DrawingLevelAddBinding((ConstraintLayout) rootView, btnAdd, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
