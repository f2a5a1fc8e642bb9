/*
 * Gives typed access to the element_deal_ticket layout: a RelativeLayout root holding an
 * ImageButton, a ConstraintLayout, a plain View and two TextViews. inflate builds the layout and
 * passes its root to bind. bind looks up the five children in a fixed order and throws with the
 * resource name of the first one that is absent. The root is cast only when the binding is built,
 * after all lookups.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class DealTicketBinding implements ViewBinding {

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout eventActionBar;

    /**
     * Typed as plain View and filled from id line9.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView txtComment;

    @NonNull
    public final TextView txtEventTitle;

    private DealTicketBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
            @NonNull ConstraintLayout eventActionBar, @NonNull View line,
            @NonNull TextView txtComment, @NonNull TextView txtEventTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.eventActionBar = eventActionBar;
        this.line = line;
        this.txtComment = txtComment;
        this.txtEventTitle = txtEventTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DealTicketBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps inflate returning the RelativeLayout itself, so parent is only
        // used for the layout params.
        View root = inflater.inflate(R.layout.element_deal_ticket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DealTicketBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // No cast precedes these lookups. A root that is not a RelativeLayout still has its
            // ids checked, and fails with ClassCastException only at the constructor call.
            id = R.id.btnBack;
            ImageButton btnBack = rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.eventActionBar;
            ConstraintLayout eventActionBar = rootView.findViewById(id);
            if (eventActionBar == null) {
                break missingId;
            }

            id = R.id.line9;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.txtComment;
            TextView txtComment = rootView.findViewById(id);
            if (txtComment == null) {
                break missingId;
            }

            id = R.id.txtEventTitle;
            TextView txtEventTitle = rootView.findViewById(id);
            if (txtEventTitle == null) {
                break missingId;
            }

            // txtComment and txtEventTitle are both TextView, so swapping them in this call would
            // compile and mix up the fields.
            return new DealTicketBinding((RelativeLayout) rootView, btnBack, eventActionBar, line,
                    txtComment, txtEventTitle);
        }
        // For example, if txtComment is missing, id is R.id.txtComment and txtEventTitle is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
