/*
 * Pairs a FrameLayout root with its single required RecyclerView child, found once by bind, and
 * exposes the root through getRoot.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;

public final class ListBinding
implements androidx.viewbinding.ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView list;

    private ListBinding(FrameLayout rootView, RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    /**
     * With only one lookup there is no missingId variable: the error always names R.id.list.
     */
    public static ListBinding bind(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.list);
        if (recyclerView != null) {
            // The root is cast only after the child is found, so a missing list is reported as a
            // missing view before the root's class is checked.
            return new ListBinding((FrameLayout)view, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.list)));
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}
