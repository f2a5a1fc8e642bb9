/*
 * Binds element_drawing_point, a ConstraintLayout with a NumberInput for the price, a TextView for
 * the time and two label TextViews. bind finds edPrice, edTime, txtPrice and txtTime in that order
 * and stops at the first one that is absent; the holder is built only when all four exist. The
 * holder renames three of the views: edTime becomes time, txtPrice becomes priceLabel and txtTime
 * becomes timeLabel, while edPrice keeps its ID name.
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
import com.lorrerel.view.customViews.NumberInput;

public final class DrawingPointBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NumberInput edPrice;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView priceLabel;

    @NonNull
    public final TextView timeLabel;

    /**
     * The arguments follow the ID order in bind: price editor, time view, price label, time label.
     * Swapping two TextView arguments would still compile but would attach the wrong views to the
     * fields.
     */
    private DrawingPointBinding(@NonNull ConstraintLayout rootView, @NonNull NumberInput edPrice,
            @NonNull TextView edTime, @NonNull TextView txtPrice, @NonNull TextView txtTime) {
        this.rootView = rootView;
        this.edPrice = edPrice;
        this.time = edTime;
        this.priceLabel = txtPrice;
        this.timeLabel = txtTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DrawingPointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_drawing_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DrawingPointBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.edPrice;
            NumberInput edPrice = (NumberInput) rootView.findViewById(id);
            if (edPrice == null) {
                break missingId;
            }

            id = R.id.edTime;
            // Although its ID is built like the price editor's, the time view only has to be a
            // TextView, not a NumberInput.
            TextView edTime = (TextView) rootView.findViewById(id);
            if (edTime == null) {
                break missingId;
            }

            id = R.id.txtPrice;
            TextView txtPrice = (TextView) rootView.findViewById(id);
            if (txtPrice == null) {
                break missingId;
            }

            id = R.id.txtTime;
            TextView txtTime = (TextView) rootView.findViewById(id);
            if (txtTime == null) {
                break missingId;
            }

            return new DrawingPointBinding((ConstraintLayout) rootView, edPrice, edTime, txtPrice,
                    txtTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
