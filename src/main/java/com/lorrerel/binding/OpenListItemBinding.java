/*
 * Binds a layout with a ConstraintLayout root holding a title, a list, a box container and a
 * Placeholder. bind casts the root, finds layoutBox, openList, placeholder and txtTitle by ID in
 * that order, and passes them to the private constructor. The first missing one ends binding with
 * a NullPointerException carrying its resource name. contentLayout is not looked up: it is the
 * root itself, so it and getRoot return the same object.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;

public final class OpenListItemBinding implements ViewBinding {
    private final ConstraintLayout root;

    /**
     * Same object as the private root, taken from the cast in bind.
     */
    public final ConstraintLayout contentLayout;
    public final LinearLayout layoutBox;
    public final RecyclerView openList;
    public final Placeholder placeholder;
    public final TextView txtTitle;

    private OpenListItemBinding(ConstraintLayout root,
                                ConstraintLayout contentLayout, LinearLayout layoutBox,
                                RecyclerView openList, Placeholder placeholder, TextView txtTitle) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.layoutBox = layoutBox;
        this.openList = openList;
        this.placeholder = placeholder;
        this.txtTitle = txtTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static OpenListItemBinding bind(View rootView) {
        // Cast before the lookups, so a root of the wrong type throws ClassCastException and no ID
        // is reported.
        ConstraintLayout root = (ConstraintLayout) rootView;
        int id;
        missingId:{
            id = R.id.layoutBox;
            LinearLayout layoutBox = rootView.findViewById(id);
            if (layoutBox == null) {
                break missingId;
            }

            id = R.id.openList;
            RecyclerView openList = rootView.findViewById(id);
            if (openList == null) {
                break missingId;
            }

            id = R.id.placeholder;
            Placeholder placeholder = rootView.findViewById(id);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            // rootView is cast again for the private root, while the earlier cast becomes
            // contentLayout.
            return new OpenListItemBinding((ConstraintLayout) rootView, root, layoutBox, openList,
                    placeholder, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
