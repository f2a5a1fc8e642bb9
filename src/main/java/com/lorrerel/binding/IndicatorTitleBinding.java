/*
 * Binds element_indicator_title, a LinearLayout with a single title TextView, to typed references.
 * inflate inflates without letting the inflater attach the root, adds it to parent only when
 * asked, and then calls bind. bind casts the root, looks up txtTitle and returns the binding. If
 * the title is absent, it throws a NullPointerException whose message carries the resource name of
 * txtTitle.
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

public final class IndicatorTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView; the cast in bind supplies both from one root.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView txtTitle;

    private IndicatorTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.layout = layout;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndicatorTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_indicator_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndicatorTitleBinding bind(@NonNull View rootView) {
        LinearLayout layout = (LinearLayout) rootView;

        int id;
        // With a single lookup, the only id this block can report is txtTitle.
        missingId: {
            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            return new IndicatorTitleBinding((LinearLayout) rootView, layout, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
