/*
 * Binds element_log_type, a MaterialCardView with one name text view, to typed references. inflate
 * creates the card from that layout, adds it to parent only when attachToParent is true, and
 * passes it to bind. bind casts the root, finds txtName and returns the binding, or throws a
 * NullPointerException naming txtName.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;

public final class LogTypeBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    /**
     * Same card as rootView, exposed publicly; both come from the single cast in bind.
     */
    @NonNull
    public final MaterialCardView layout;

    @NonNull
    public final TextView txtName;

    private LogTypeBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView layout,
            @NonNull TextView txtName) {
        this.rootView = rootView;
        this.layout = layout;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LogTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_log_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogTypeBinding bind(@NonNull View rootView) {
        // A root that is not a MaterialCardView fails here with ClassCastException, before txtName
        // is looked up.
        MaterialCardView layout = (MaterialCardView) rootView;

        int id;
        missingId: {
            id = R.id.txtName;
            TextView txtName = rootView.findViewById(id);
            if (txtName == null) {
                break missingId;
            }

            return new LogTypeBinding((MaterialCardView) rootView, layout, txtName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
