/*
 * Binds element_margin_header, a FrameLayout with one title text view, to typed references.
 * inflate creates the views, attaches them to parent only on request, and passes the root to bind.
 * bind casts it to FrameLayout, finds txtTitle and returns the binding. When txtTitle is absent,
 * bind throws a NullPointerException whose message holds the id's resource name.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class MarginHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The same FrameLayout as rootView, set from one cast in bind.
     */
    @NonNull
    public final FrameLayout layout;

    @NonNull
    public final TextView txtTitle;

    private MarginHeaderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.layout = layout;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MarginHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflated unattached; when attachToParent is true the root is added to parent
        // below, which then must be non-null.
        View root = inflater.inflate(R.layout.element_margin_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MarginHeaderBinding bind(@NonNull View rootView) {
        FrameLayout layout = (FrameLayout) rootView;

        int id;
        missingId: {
            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            return new MarginHeaderBinding((FrameLayout) rootView, layout, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
