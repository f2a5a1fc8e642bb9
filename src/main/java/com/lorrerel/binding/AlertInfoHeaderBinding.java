/*
 * Gives typed access to the element_alert_info_header layout: a ConstraintLayout root and its two
 * TextViews, txtTitle and txtValue. inflate builds the layout and passes its root to bind. bind
 * casts the root and looks up both text views, throwing with the missing id's resource name if
 * either is absent.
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

public final class AlertInfoHeaderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not a separate child: bind passes the cast root here, so container and getRoot() return the
     * same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtValue;

    private AlertInfoHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull TextView txtTitle,
            @NonNull TextView txtValue) {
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
    public static AlertInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the header itself, and it is added to parent by
        // hand only when attachToParent is true.
        View root = inflater.inflate(R.layout.element_alert_info_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertInfoHeaderBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // A root of any other type fails here with ClassCastException, before txtTitle is
            // looked up.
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

            return new AlertInfoHeaderBinding((ConstraintLayout) rootView, container, txtTitle,
                    txtValue);
        }
        // If txtTitle is missing, txtValue is never checked, so the message names only the first
        // absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
