/*
 * Gives typed access to the element_deal_ticket_table layout: a RelativeLayout root with an
 * ImageButton, a ConstraintLayout, a RecyclerView, a plain View and a TextView. inflate creates
 * the layout, adds it to parent only when asked, and passes the root to bind. bind looks up the
 * five children in a fixed order and throws with the first missing view's resource name. It casts
 * the root to RelativeLayout only when building the binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class DealTicketTableBinding implements ViewBinding {

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout eventActionBar;

    /**
     * The RecyclerView is only looked up here. This binding sets neither its adapter nor its
     * layout manager.
     */
    @NonNull
    public final RecyclerView eventDetailList;

    /**
     * Filled from id line9, the same id DealTicketBinding uses for its line field.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView txtEventTitle;

    private DealTicketTableBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton btnBack, @NonNull ConstraintLayout eventActionBar,
            @NonNull RecyclerView eventDetailList, @NonNull View line,
            @NonNull TextView txtEventTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.eventActionBar = eventActionBar;
        this.eventDetailList = eventDetailList;
        this.line = line;
        this.txtEventTitle = txtEventTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DealTicketTableBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the RelativeLayout root, not parent.
        View root = inflater.inflate(R.layout.element_deal_ticket_table, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DealTicketTableBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name.
        int id;
        missingId: {
            // The root is not cast before these lookups, so a root of the wrong type fails only at
            // the constructor call after all five ids are found.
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

            id = R.id.eventDetailList;
            RecyclerView eventDetailList = rootView.findViewById(id);
            if (eventDetailList == null) {
                break missingId;
            }

            id = R.id.line9;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.txtEventTitle;
            TextView txtEventTitle = rootView.findViewById(id);
            if (txtEventTitle == null) {
                break missingId;
            }

            // Swapping any two of these differently typed arguments would not compile. The View
            // parameter, however, accepts any of the other views in its place.
            return new DealTicketTableBinding((RelativeLayout) rootView, btnBack, eventActionBar,
                    eventDetailList, line, txtEventTitle);
        }
        // For example, a missing eventDetailList leaves id at R.id.eventDetailList, and line9 and
        // txtEventTitle are not checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
