/*
 * Wraps layout element_template: a ConstraintLayout with delete, edit and save image buttons, a
 * divider and a title. inflate creates the root detached from viewGroup, adds it only when z is
 * true, then passes it to bind. bind resolves the five children in the order btnDelete, btnEdit,
 * btnSave, divider13, txtTitle. Field names differ from the ids: btnDelete lands in deleteButton,
 * btnEdit in editButton, btnSave in saveButton and txtTitle in title.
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

/**
 * Holds the views of element_template, and layout is the root itself. divider13 is kept as a
 * plain View, so any view type with that id is accepted.
 */
public final class TemplateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView deleteButton;

    @NonNull
    public final ImageView editButton;

    @NonNull
    public final ImageView saveButton;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final View divider13;

    @NonNull
    public final TextView title;

    private TemplateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ConstraintLayout rootLayout, @NonNull View view, @NonNull TextView textView) {
        this.rootView = rootView;
        this.deleteButton = imageView;
        this.editButton = imageView2;
        this.saveButton = imageView3;
        this.layout = rootLayout;
        this.divider13 = view;
        this.title = textView;
    }

    @NonNull
    public static TemplateBinding inflate(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.element_template, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static TemplateBinding bind(@NonNull View view) {
        // i tracks the current lookup and the first null leaves it on that id, so a layout lacking
        // both btnSave and txtTitle reports btnSave.
        int i = R.id.btnDelete;
        ImageView imageView = (ImageView) view.findViewById(R.id.btnDelete);
        if (imageView != null) {
            i = R.id.btnEdit;
            ImageView imageView2 = (ImageView) view.findViewById(R.id.btnEdit);
            if (imageView2 != null) {
                i = R.id.btnSave;
                ImageView imageView3 = (ImageView) view.findViewById(R.id.btnSave);
                if (imageView3 != null) {
                    // The root is cast only after the three buttons are found, so a missing button
                    // is reported before a wrong root type could raise ClassCastException.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = R.id.divider13;
                    View findViewById = view.findViewById(R.id.divider13);
                    if (findViewById != null) {
                        i = R.id.txtTitle;
                        TextView textView = (TextView) view.findViewById(R.id.txtTitle);
                        if (textView != null) {
                            // constraintLayout fills both the rootView and the layout constructor
                            // slots, so getRoot() and layout return the same view.
                            return new TemplateBinding(constraintLayout, imageView, imageView2, imageView3, constraintLayout, findViewById, textView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
