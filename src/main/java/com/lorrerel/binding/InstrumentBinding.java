/*
 * Gives typed access to the views of element_instrument. inflate builds the tree and hands its
 * root to bind, which finds the MaterialButton by id and wraps it with the root. When the button
 * is absent, bind throws a NullPointerException naming imgInstrumentType instead of returning a
 * partial binding.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.lorrerel.cfitradex.R;

/**
 * Holds typed references to element_instrument. imgInstrumentType must be a MaterialButton, and
 * the ConstraintLayout root doubles as instrumentsContainer.
 */
public final class InstrumentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton imgInstrumentType;

    @NonNull
    public final ConstraintLayout instrumentsContainer;

    /**
     * The parameter named layout is stored as instrumentsContainer; bind passes the cast root for
     * both rootView and layout.
     */
    private InstrumentBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton imgInstrumentType, @NonNull ConstraintLayout layout) {
        this.rootView = rootView;
        this.imgInstrumentType = imgInstrumentType;
        this.instrumentsContainer = layout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InstrumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only to derive layout params during inflation. Attaching is done
        // separately below and then requires a non-null parent.
        View root = inflater.inflate(R.layout.element_instrument, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstrumentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imgInstrumentType;
            MaterialButton imgInstrumentType = rootView.findViewById(id);
            if (imgInstrumentType == null) {
                break missingId;
            }

            // This cast runs only after the button was found, so when the button is missing the
            // NullPointerException is thrown and the root type is never checked.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            return new InstrumentBinding((ConstraintLayout) rootView, imgInstrumentType, layout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
