/*
 * Binds element_indicator_input_time_field to typed references for a title and a time text view.
 * inflate builds the views and passes the root to bind, which checks for edTime and then txtTitle.
 * It returns the binding only when both exist; otherwise it throws a NullPointerException naming
 * the first missing id. The LinearLayout root is kept privately and returned by getRoot.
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

public final class IndicatorInputTimeFieldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as TextView, so callers get only TextView methods on it; the layout view with this
     * id may be any TextView subclass.
     */
    @NonNull
    public final TextView edTime;

    @NonNull
    public final TextView txtTitle;

    private IndicatorInputTimeFieldBinding(@NonNull LinearLayout rootView, @NonNull TextView edTime,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.edTime = edTime;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndicatorInputTimeFieldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; attaching happens below only on request,
        // and bind runs either way.
        View root = inflater.inflate(R.layout.element_indicator_input_time_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndicatorInputTimeFieldBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.edTime;
            TextView edTime = rootView.findViewById(id);
            if (edTime == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root cast comes after both lookups, so a missing child is reported before any
            // type mismatch of the root.
            return new IndicatorInputTimeFieldBinding((LinearLayout) rootView, edTime, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
