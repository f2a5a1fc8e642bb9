/*
 * Turns an inflated layout rooted at a CardView into one object holding typed references to its
 * back, left and right buttons, a containerControl frame, a divider, a ViewPager2, a toolbar and
 * the count and title text views. bind is the static factory: it looks up each required child by
 * id under the root and either builds the binding or throws naming the first id it could not find.
 * The constructor is private and only copies arguments into final fields. The root is both the
 * value of getRoot and the public container field.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.lorrerel.cfitradex.R;

public final class ContainerPagerBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final CardView rootView;

    @androidx.annotation.NonNull
    public final ImageButton btnBack;

    @androidx.annotation.NonNull
    public final ImageButton btnLeft;

    @androidx.annotation.NonNull
    public final ImageButton btnRight;

    @androidx.annotation.NonNull
    public final FrameLayout containerControl;

    /**
     * Filled by casting the root, not by an id lookup, so it cannot differ from getRoot().
     */
    @androidx.annotation.NonNull
    public final CardView container;

    @androidx.annotation.NonNull
    public final View line9;

    @androidx.annotation.NonNull
    public final ViewPager2 pager;

    @androidx.annotation.NonNull
    public final FrameLayout toolbar;

    @androidx.annotation.NonNull
    public final TextView txtCount;

    @androidx.annotation.NonNull
    public final TextView txtTitle;

    private ContainerPagerBinding(@androidx.annotation.NonNull CardView rootView, @androidx.annotation.NonNull ImageButton btnBack, @androidx.annotation.NonNull ImageButton btnLeft, @androidx.annotation.NonNull ImageButton btnRight, @androidx.annotation.NonNull FrameLayout containerControl, @androidx.annotation.NonNull CardView container, @androidx.annotation.NonNull View line9, @androidx.annotation.NonNull ViewPager2 pager, @androidx.annotation.NonNull FrameLayout toolbar, @androidx.annotation.NonNull TextView txtCount, @androidx.annotation.NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.containerControl = containerControl;
        this.container = container;
        this.line9 = line9;
        this.pager = pager;
        this.toolbar = toolbar;
        this.txtCount = txtCount;
        this.txtTitle = txtTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Children are searched in this order: btnBack, btnLeft, btnRight, containerControl, line9,
     * pager, toolbar, txtCount, txtTitle. Any null ends the search, and the exception reports only
     * that first gap.
     */
    @androidx.annotation.NonNull
    public static ContainerPagerBinding bind(@androidx.annotation.NonNull View rootView) {
        // Tracks the id being looked up, so the throw below can name whichever lookup failed.
        int id;
        missingId: {
            id = R.id.btnBack;
            ImageButton btnBack = (ImageButton) rootView.findViewById(id);
            if (btnBack != null) {
                id = R.id.btnLeft;
                ImageButton btnLeft = (ImageButton) rootView.findViewById(id);
                if (btnLeft != null) {
                    id = R.id.btnRight;
                    ImageButton btnRight = (ImageButton) rootView.findViewById(id);
                    if (btnRight != null) {
                        id = R.id.containerControl;
                        FrameLayout containerControl = (FrameLayout) rootView.findViewById(id);
                        if (containerControl != null) {
                            // Casting here means a root that is not a CardView throws
                            // ClassCastException, but only once the first four children have been
                            // found.
                            CardView container = (CardView) rootView;

                            id = R.id.line9;
                            View line9 = rootView.findViewById(id);
                            if (line9 != null) {
                                id = R.id.pager;
                                ViewPager2 pager = (ViewPager2) rootView.findViewById(id);
                                if (pager != null) {
                                    id = R.id.toolbar;
                                    FrameLayout toolbar = (FrameLayout) rootView.findViewById(id);
                                    if (toolbar != null) {
                                        id = R.id.txtCount;
                                        TextView txtCount = (TextView) rootView.findViewById(id);
                                        if (txtCount != null) {
                                            id = R.id.txtTitle;
                                            TextView txtTitle = (TextView) rootView.findViewById(id);
                                            if (txtTitle != null) {
                                                return new ContainerPagerBinding((CardView) rootView, btnBack, btnLeft, btnRight, containerControl, container, line9, pager, toolbar, txtCount, txtTitle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control gets here only by falling out of the nested checks. For example, a layout
        // without txtCount leaves id at R.id.txtCount, and the message ends with that entry's
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
