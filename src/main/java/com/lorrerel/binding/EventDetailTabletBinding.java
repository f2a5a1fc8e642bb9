/*
 * Binds element_event_detail_tablet, a ConstraintLayout with a Guideline and two TextViews, and
 * names each field after its ID. bind requires guideline3, txtTitle and txtValue in that order and
 * builds the holder only when all three exist. Unlike several other bindings here, it does not
 * also expose the root as a container field.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class EventDetailTabletBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtValue;

    private EventDetailTabletBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guideline3, @NonNull TextView txtTitle, @NonNull TextView txtValue) {
        this.rootView = rootView;
        this.guideline3 = guideline3;
        this.txtTitle = txtTitle;
        this.txtValue = txtValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EventDetailTabletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached so that its root is returned for bind. The root is added
        // to parent afterwards, and only on request.
        View root = inflater.inflate(R.layout.element_event_detail_tablet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventDetailTabletBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.guideline3;
            // The Guideline is required as well. A layout that drops it fails binding even when
            // both text views are present, although a Guideline is only a positioning aid within a
            // ConstraintLayout.
            Guideline guideline3 = (Guideline) rootView.findViewById(id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = (TextView) rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txtValue;
            TextView txtValue = (TextView) rootView.findViewById(id);
            if (txtValue == null) {
                break missingId;
            }

            return new EventDetailTabletBinding((ConstraintLayout) rootView, guideline3, txtTitle,
                    txtValue);
        }
        // id names the first missing view of the three. For example, a layout with guideline3 and
        // txtTitle but no txtValue reports txtValue.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
