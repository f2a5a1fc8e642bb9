/*
 * Binds a LinearLayout-rooted screen to typed references for an exploreNow frame, a divider, a
 * RecyclerView, a title text view and a toolbar. The static bind method finds each child by id and
 * passes all of them to a private constructor that only stores them. bind throws as soon as one
 * required id is missing.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;

public final class ExploreMoreListBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final FrameLayout exploreNow;

    @androidx.annotation.NonNull
    public final View line4;

    /**
     * Filled from the view with id moreList, not exploreMoreList; search the layout for moreList
     * when changing it.
     */
    @androidx.annotation.NonNull
    public final RecyclerView exploreMoreList;

    @androidx.annotation.NonNull
    public final TextView moreTitleView;

    @androidx.annotation.NonNull
    public final FrameLayout toolbar;

    private ExploreMoreListBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull FrameLayout exploreNow, @androidx.annotation.NonNull View line4, @androidx.annotation.NonNull RecyclerView moreList, @androidx.annotation.NonNull TextView moreTitleView, @androidx.annotation.NonNull FrameLayout toolbar) {
        this.rootView = rootView;
        this.exploreNow = exploreNow;
        this.line4 = line4;
        this.exploreMoreList = moreList;
        this.moreTitleView = moreTitleView;
        this.toolbar = toolbar;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up exploreNow, line4, moreList, moreTitleView and toolbar in that order. The root cast
     * to LinearLayout happens only in the final constructor call, after all five are found.
     */
    @androidx.annotation.NonNull
    public static ExploreMoreListBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.exploreNow;
            FrameLayout exploreNow = (FrameLayout) rootView.findViewById(id);
            if (exploreNow != null) {
                id = R.id.line4;
                View line4 = rootView.findViewById(id);
                if (line4 != null) {
                    id = R.id.moreList;
                    RecyclerView moreList = (RecyclerView) rootView.findViewById(id);
                    if (moreList != null) {
                        id = R.id.moreTitleView;
                        TextView moreTitleView = (TextView) rootView.findViewById(id);
                        if (moreTitleView != null) {
                            id = R.id.toolbar;
                            FrameLayout toolbar = (FrameLayout) rootView.findViewById(id);
                            if (toolbar != null) {
                                return new ExploreMoreListBinding((LinearLayout) rootView, exploreNow, line4, moreList, moreTitleView, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // The id variable still holds the lookup that returned null. For example, with no toolbar
        // child it is R.id.toolbar, and getResourceName turns it into the readable name used in
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
