/*
 * Binds a LinearLayout root that holds a RecyclerView under R.id.list and an InvestingTextView
 * under R.id.txtTitle. bind checks the two IDs in that order and throws NullPointerException
 * naming the first one absent. Otherwise it builds the binding through the private constructor.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class ListTitleBinding implements ViewBinding {
    @NonNull 
    private final LinearLayout rootView;

    @NonNull 
    public final RecyclerView list;

    @NonNull 
    public final InvestingTextView txtTitle;

    private ListTitleBinding(
        @NonNull LinearLayout rootView,
        @NonNull RecyclerView list,
        @NonNull InvestingTextView titleText
    ) {
        this.rootView = rootView;
        this.list = list;
        this.txtTitle = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListTitleBinding bind(@NonNull View rootView) {
        // Looks up each required child view in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            InvestingTextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a root that is not a
            // LinearLayout fails with ClassCastException, and only when both children exist.
            return new ListTitleBinding((LinearLayout) rootView, list, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
