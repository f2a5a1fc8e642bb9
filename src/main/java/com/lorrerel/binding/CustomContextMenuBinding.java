/*
 * Binds a small layout whose LinearLayout root holds a MaterialCardView container and a
 * RecyclerView. Callers either inflate the layout or bind a root that is already inflated. bind
 * looks up both children and throws with the missing id's resource name if either is absent.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;

public final class CustomContextMenuBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final MaterialCardView container;

    public final RecyclerView listDateItems;

    private CustomContextMenuBinding(LinearLayout rootView, MaterialCardView container, RecyclerView listDateItems) {
        this.rootView = rootView;
        this.container = container;
        this.listDateItems = listDateItems;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CustomContextMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly. When attachParent is true the root is added to parent
     * afterwards, so parent must be non-null in that case.
     */
    public static CustomContextMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachParent) {
        View root = inflater.inflate(R.layout.custom_context_menu, parent, false);
        if(attachParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CustomContextMenuBinding bind(View rootView) {
        int id;

        id = R.id.container;
        MaterialCardView container = (MaterialCardView)rootView.findViewById(id);
        if(container != null) {
            // The listDateItems field is filled from the view with id listDateItem.
            id = R.id.listDateItem;
            RecyclerView listDateItems = (RecyclerView)rootView.findViewById(id);
            if(listDateItems != null) {
                return new CustomContextMenuBinding((LinearLayout)rootView, container, listDateItems);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
