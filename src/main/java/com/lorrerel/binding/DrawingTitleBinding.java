/*
 * Wraps element_drawing_title, a LinearLayout root with one title TextView, and exposes the root
 * both as rootView and as container. Because there is only one required child, bind checks
 * txtTitle directly and throws at once instead of using a labelled block.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class DrawingTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView title;

    private DrawingTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.container = container;
        this.title = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawingTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_drawing_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawingTitleBinding bind(@NonNull View rootView) {
        // The root cast comes first, so a root that is not a LinearLayout fails with a
        // ClassCastException before the title is searched for.
        LinearLayout container = (LinearLayout) rootView;

        int id = R.id.txtTitle;
        TextView txtTitle = (TextView) rootView.findViewById(id);
        if (txtTitle == null) {
            // getResourceName gives the qualified name, in the form package:id/txtTitle, so the
            // message points at the layout entry to fix.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new DrawingTitleBinding((LinearLayout) rootView, container, txtTitle);
    }
}
