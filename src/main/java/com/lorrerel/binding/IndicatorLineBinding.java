/*
 * Binds element_indicator_line, a row with a title, a color button and two spinners, to typed
 * references. inflate builds the tree from that layout and hands the root to bind. bind finds
 * btnColor, spStyle, spWidth and txtTitle in that order and constructs the binding only when all
 * four are present. Any null lookup ends the search at once, and the thrown NullPointerException
 * names that id. The ConstraintLayout root is held privately and returned by getRoot.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class IndicatorLineBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnColor;

    /**
     * Like spWidth, this must be a Spinner in the layout; the binding only finds it and sets no
     * adapter or selection.
     */
    @NonNull
    public final Spinner spStyle;

    @NonNull
    public final Spinner spWidth;

    @NonNull
    public final TextView txtTitle;

    private IndicatorLineBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnColor,
            @NonNull Spinner spStyle, @NonNull Spinner spWidth, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnColor = btnColor;
        this.spStyle = spStyle;
        this.spWidth = spWidth;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndicatorLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_indicator_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndicatorLineBinding bind(@NonNull View rootView) {
        int id;
        // The order of lookups fixes which id is reported. With btnColor and spWidth both missing,
        // the message names btnColor, since the block is left at the first null and id still holds
        // it.
        missingId: {
            id = R.id.btnColor;
            Button btnColor = rootView.findViewById(id);
            if (btnColor == null) {
                break missingId;
            }

            id = R.id.spStyle;
            Spinner spStyle = rootView.findViewById(id);
            if (spStyle == null) {
                break missingId;
            }

            id = R.id.spWidth;
            Spinner spWidth = rootView.findViewById(id);
            if (spWidth == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root is cast only after all four children are found, so a wrong root type shows
            // up only when no child is missing.
            return new IndicatorLineBinding((ConstraintLayout) rootView, btnColor, spStyle, spWidth, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
