/*
 * Binds element_full_market_operation_modify_info, a ConstraintLayout row with a title TextView
 * and a value TextView. Both are exposed under their ID names, and the root is also exposed as
 * container. inflate creates the row detached, adds it to parent only on request, and passes it to
 * bind. bind finds txtTitle and then txtValue, throwing a NullPointerException that names the
 * first missing ID.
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

public final class FullMarketOperationModifyInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtValue;

    private FullMarketOperationModifyInfoBinding(@NonNull ConstraintLayout rootView,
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
    public static FullMarketOperationModifyInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the returned view is the row rather than parent; bind needs
        // the row to search it and cast it.
        View root = inflater.inflate(R.layout.element_full_market_operation_modify_info, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FullMarketOperationModifyInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            ConstraintLayout container = (ConstraintLayout) rootView;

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

            // The root is cast once for container at the top of bind and again here; both casts
            // refer to the same ConstraintLayout.
            return new FullMarketOperationModifyInfoBinding((ConstraintLayout) rootView, container,
                    txtTitle, txtValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
