/*
 * Binds a layout whose root is a CardView to typed references for three image buttons, a controls
 * frame, a divider view, a ViewPager2, a toolbar and two text views. The static bind method finds
 * each child by resource id under the given root, and the private constructor only stores what
 * bind found, so bind is the only way to get an instance. The root is stored twice: once as the
 * private rootView returned by getRoot, and once as the public container field. All fields are
 * final, so a binding keeps the views that existed when bind ran.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.lorrerel.cfitradex.R;

public final class CardPagerBinding implements androidx.viewbinding.ViewBinding {

    @androidx.annotation.NonNull
    private final CardView rootView;

    @androidx.annotation.NonNull
    public final ImageButton btnBack;

    @androidx.annotation.NonNull
    public final ImageButton btnLeft;

    @androidx.annotation.NonNull
    public final ImageButton btnRight;

    @androidx.annotation.NonNull
    public final FrameLayout controls;

    /**
     * Not found by id: bind casts the root view itself, so this is always the same CardView that
     * getRoot returns.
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

    private CardPagerBinding(@androidx.annotation.NonNull CardView rootView, @androidx.annotation.NonNull ImageButton btnBack, @androidx.annotation.NonNull ImageButton btnLeft, @androidx.annotation.NonNull ImageButton btnRight, @androidx.annotation.NonNull FrameLayout controls, @androidx.annotation.NonNull CardView container, @androidx.annotation.NonNull View line9, @androidx.annotation.NonNull ViewPager2 pager, @androidx.annotation.NonNull FrameLayout toolbar, @androidx.annotation.NonNull TextView txtCount, @androidx.annotation.NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.controls = controls;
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
     * Lookups run in field order and stop at the first one that returns null. The root must be a
     * CardView, but that cast happens only after btnBack through controls have been found.
     */
    @androidx.annotation.NonNull
    public static CardPagerBinding bind(@androidx.annotation.NonNull View rootView) {
        // Set before each lookup, so after a failed check it still holds the id of the missing
        // view for the message below.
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
                        id = R.id.controls;
                        FrameLayout controls = (FrameLayout) rootView.findViewById(id);
                        if (controls != null) {
                            // The root is cast here, not searched for. A root of another type
                            // fails at this line with ClassCastException instead of the
                            // missing-view message.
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
                                                return new CardPagerBinding((CardView) rootView, btnBack, btnLeft, btnRight, controls, container, line9, pager, toolbar, txtCount, txtTitle);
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
        // Reached only when some lookup returned null, because the success path returns inside the
        // block. Example: if btnLeft is absent, id is still R.id.btnLeft, and getResourceName
        // gives its full package:id/btnLeft name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
