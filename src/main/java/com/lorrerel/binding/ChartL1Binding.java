/*
 * Gives typed access to the element_chart_l1 layout: a ConstraintLayout root with the TextViews
 * txtTitle and txtValue. inflate creates the layout, optionally adds it to parent, and hands the
 * root to bind. bind casts the root and looks up both text views, throwing with the missing id's
 * resource name when one is absent.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class ChartL1Binding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the root itself, not a child, because bind passes the cast root as container.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtValue;

    private ChartL1Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
            @NonNull TextView txtTitle, @NonNull TextView txtValue) {
        this.rootView = rootView;
        this.container = container;
        this.txtTitle = txtTitle;
        this.txtValue = txtValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChartL1Binding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflated detached so inflate returns the new root instead of parent. It is then added by
        // hand when attachToParent is true.
        View root = inflater.inflate(R.layout.element_chart_l1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChartL1Binding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txtValue;
            TextView txtValue = rootView.findViewById(id);
            if (txtValue == null) {
                break missingId;
            }

            // Both lookups succeeded here, and rootView and container receive the same reference.
            return new ChartL1Binding((ConstraintLayout) rootView, container, txtTitle, txtValue);
        }
        // id is the last value assigned. For example, it is R.id.txtValue when only that view is
        // missing, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
