/*
 * Binds the active_trading_element_lookup_group layout to typed view fields. inflate builds the
 * view tree and hands its root to bind, which looks up the one child it needs and either returns a
 * binding or throws. The root is held twice: as the private rootView returned by getRoot and as
 * the public layout field, both pointing to the same ConstraintLayout.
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

public final class ActiveTradingLookupGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView txtTitle;

    private ActiveTradingLookupGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layout, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.layout = layout;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActiveTradingLookupGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the inflater never adds the root itself, while
        // parent still supplies the root's layout params. When attachToParent is true the root is
        // added below, so parent must then be non-null.
        View root = inflater.inflate(R.layout.active_trading_element_lookup_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActiveTradingLookupGroupBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException rather than with the missing-view error.
        ConstraintLayout layout = (ConstraintLayout) rootView;

        int id;
        // id is set before each lookup so that, when a lookup returns null and the block is left
        // early, id still holds the view that was not found.
        missingId: {
            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            return new ActiveTradingLookupGroupBinding((ConstraintLayout) rootView, layout, txtTitle);
        }
        // Reached only by a break; the id becomes its resource name for the message, for example
        // one ending in id/txtTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
