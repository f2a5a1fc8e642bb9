/*
 * Binds element_indicator_enum_list to typed fields. inflate creates the view tree from that
 * layout and passes its root to bind, which finds a title and a second text view and wraps them
 * with the root. The root RelativeLayout is stored both as rootView, returned by getRoot, and as
 * the public layout field, so both name one object. Every field is final and set once in the
 * private constructor, so instances come only from bind.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class IndicatorEnumListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout layout;

    /**
     * Typed as TextView, so the view with id spEnumList must be a TextView or a subclass in the
     * layout; the assignment from findViewById casts it.
     */
    @NonNull
    public final TextView spEnumList;

    @NonNull
    public final TextView txtTitle;

    private IndicatorEnumListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout,
            @NonNull TextView spEnumList, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.layout = layout;
        this.spEnumList = spEnumList;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndicatorEnumListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.element_indicator_enum_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndicatorEnumListBinding bind(@NonNull View rootView) {
        RelativeLayout layout = (RelativeLayout) rootView;

        int id;
        // Lookups run spEnumList first, then txtTitle. If both are missing, the error names
        // spEnumList, because the block is left at the first null.
        missingId: {
            id = R.id.spEnumList;
            TextView spEnumList = rootView.findViewById(id);
            if (spEnumList == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            return new IndicatorEnumListBinding((RelativeLayout) rootView, layout, spEnumList, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
