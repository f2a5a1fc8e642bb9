/*
 * Builds the news row from R.layout.element_news and resolves its date, source and title text
 * views. inflate creates the tree and delegates to bind. The root ConstraintLayout serves as both
 * getRoot and container.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class NewsBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final TextView txtDate;
    public final TextView txtSource;
    public final TextView txtTitle;

    private NewsBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = constraintLayout;
        this.container = constraintLayout2;
        this.txtDate = textView;
        this.txtSource = textView2;
        this.txtTitle = textView3;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching so viewGroup provides layout parameters; the view joins viewGroup
     * only if z is true.
     */
    public static NewsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.element_news, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Casts the root before any lookup, so a root of another type fails with ClassCastException
     * even when every child exists. Children are then checked as txtDate, txtSource, txtTitle. For
     * example, if only txtTitle is missing, i equals R.id.txtTitle and the message names that
     * resource.
     */
    public static NewsBinding bind(View view) {
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int i = R.id.txtDate;
        TextView textView = (TextView) view.findViewById(R.id.txtDate);
        if (textView != null) {
            i = R.id.txtSource;
            TextView textView2 = (TextView) view.findViewById(R.id.txtSource);
            if (textView2 != null) {
                i = R.id.txtTitle;
                TextView textView3 = (TextView) view.findViewById(R.id.txtTitle);
                if (textView3 != null) {
                    return new NewsBinding(constraintLayout, constraintLayout, textView, textView2, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
