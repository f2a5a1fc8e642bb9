/*
 * Binds a swipeable list-row layout, whose root is a SwipeRevealLayout, to typed fields for its
 * divider, two swipe action buttons, content and delete containers, three guidelines, logo, shadow
 * and four text fields. Only the three-argument inflate is offered, and it hands the inflated root
 * to bind. bind checks fourteen child IDs in a fixed order, then passes the root twice, as
 * rootView and as swipeLayout. A missing child makes bind throw a NullPointerException naming it,
 * so a returned binding has every field set.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingAlertButton;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.ImageViewCallback;
import com.lorrerel.view.customViews.ShadowLayout;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;

public final class InvestingElementAssetBinding implements ViewBinding {
    @SuppressWarnings({"unused", "RedundantSuppression"})
    @NonNull
    private final SwipeRevealLayout rootView;

    @NonNull
    public final View bottomDivider;

    /**
     * Both swipe buttons use the project's InvestingAlertButton type; this binding only stores
     * them and attaches no handlers.
     */
    @NonNull
    public final InvestingAlertButton btnSwipeInfo;

    @NonNull
    public final InvestingAlertButton btnSwipeSell;

    /**
     * Here container is a child found by R.id.container, not the root, unlike the list-element
     * binding, where container and root coincide.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Filled from the layout ID delete_layout, written with an underscore, unlike the field name.
     */
    @NonNull
    public final LinearLayout deleteLayout;

    /**
     * The guidelines are stored so callers can read or move them; this binding itself never
     * changes their positions.
     */
    @NonNull
    public final Guideline guideline13;

    @NonNull
    public final Guideline guideline14;

    @NonNull
    public final Guideline guideline15;

    @NonNull
    public final ImageViewCallback imgLogo;

    @NonNull
    public final ShadowLayout shadow;

    /**
     * The same object as rootView: bind casts the root once and passes it for both fields.
     */
    @NonNull
    public final SwipeRevealLayout swipeLayout;

    @NonNull
    public final InvestingTextView txtField0;

    @NonNull
    public final InvestingTextView txtField1;

    @NonNull
    public final InvestingTextView txtField2;

    @NonNull
    public final InvestingTextView txtField3;

    /**
     * Sixteen parameters, many of them sharing a type, such as the four InvestingTextView fields
     * and the three guidelines. Arguments given in the wrong order would still compile and would
     * silently bind the wrong views.
     */
    private InvestingElementAssetBinding(@NonNull SwipeRevealLayout rootView2, @NonNull View bottomDivider2, @NonNull InvestingAlertButton btnSwipeInfo2, @NonNull InvestingAlertButton btnSwipeSell2, @NonNull ConstraintLayout container2, @NonNull LinearLayout deleteLayout2, @NonNull Guideline guideline132, @NonNull Guideline guideline142, @NonNull Guideline guideline152, @NonNull ImageViewCallback imgLogo2, @NonNull ShadowLayout shadow2, @NonNull SwipeRevealLayout swipeLayout2, @NonNull InvestingTextView txtField02, @NonNull InvestingTextView txtField12, @NonNull InvestingTextView txtField22, @NonNull InvestingTextView txtField32) {
        this.rootView = rootView2;
        this.bottomDivider = bottomDivider2;
        this.btnSwipeInfo = btnSwipeInfo2;
        this.btnSwipeSell = btnSwipeSell2;
        this.container = container2;
        this.deleteLayout = deleteLayout2;
        this.guideline13 = guideline132;
        this.guideline14 = guideline142;
        this.guideline15 = guideline152;
        this.imgLogo = imgLogo2;
        this.shadow = shadow2;
        this.swipeLayout = swipeLayout2;
        this.txtField0 = txtField02;
        this.txtField1 = txtField12;
        this.txtField2 = txtField22;
        this.txtField3 = txtField32;
    }

    @Override
    @NonNull
    public SwipeRevealLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static InvestingElementAssetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated detached and added to parent only when attachToParent is true; a
        // null parent with that flag set fails at addView.
        View root = inflater.inflate(R.layout.investing_element_asset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvestingElementAssetBinding bind(@NonNull View rootView2) {
        // i always names the ID being searched, so the exception reports the first missing child.
        // Example: if everything up to guideline14 is found but guideline15 is not, i is
        // R.id.guideline15 when the checks fall through.
        int i = R.id.bottomDivider;
        View bottomDivider2 = rootView2.findViewById(R.id.bottomDivider);
        if (bottomDivider2 != null) {
            i = R.id.btnSwipeInfo;
            InvestingAlertButton btnSwipeInfo2 = rootView2.findViewById(R.id.btnSwipeInfo);
            if (btnSwipeInfo2 != null) {
                i = R.id.btnSwipeSell;
                InvestingAlertButton btnSwipeSell2 = rootView2.findViewById(R.id.btnSwipeSell);
                if (btnSwipeSell2 != null) {
                    i = R.id.container;
                    ConstraintLayout container2 = rootView2.findViewById(R.id.container);
                    if (container2 != null) {
                        i = R.id.delete_layout;
                        LinearLayout deleteLayout2 = rootView2.findViewById(R.id.delete_layout);
                        if (deleteLayout2 != null) {
                            i = R.id.guideline13;
                            Guideline guideline132 = rootView2.findViewById(R.id.guideline13);
                            if (guideline132 != null) {
                                i = R.id.guideline14;
                                Guideline guideline142 = rootView2.findViewById(R.id.guideline14);
                                if (guideline142 != null) {
                                    i = R.id.guideline15;
                                    Guideline guideline152 = rootView2.findViewById(R.id.guideline15);
                                    if (guideline152 != null) {
                                        i = R.id.imgLogo;
                                        ImageViewCallback imgLogo2 = rootView2.findViewById(R.id.imgLogo);
                                        if (imgLogo2 != null) {
                                            i = R.id.shadow;
                                            ShadowLayout shadow2 = rootView2.findViewById(R.id.shadow);
                                            if (shadow2 != null) {
                                                // The cast sits between the shadow lookup and the
                                                // text-field lookups. A root that is not a
                                                // SwipeRevealLayout therefore throws
                                                // ClassCastException here whenever the first ten
                                                // children exist, even if a txtField is also
                                                // missing.
                                                SwipeRevealLayout swipeRevealLayout = (SwipeRevealLayout) rootView2;
                                                i = R.id.txtField0;
                                                InvestingTextView txtField02 = rootView2.findViewById(R.id.txtField0);
                                                if (txtField02 != null) {
                                                    i = R.id.txtField1;
                                                    InvestingTextView txtField12 = rootView2.findViewById(R.id.txtField1);
                                                    if (txtField12 != null) {
                                                        i = R.id.txtField2;
                                                        InvestingTextView txtField22 = rootView2.findViewById(R.id.txtField2);
                                                        if (txtField22 != null) {
                                                            i = R.id.txtField3;
                                                            InvestingTextView txtField32 = rootView2.findViewById(R.id.txtField3);
                                                            if (txtField32 != null) {
                                                                // swipeRevealLayout appears twice, filling both
                                                                // rootView and swipeLayout.
                                                                return new InvestingElementAssetBinding(swipeRevealLayout, bottomDivider2, btnSwipeInfo2, btnSwipeSell2, container2, deleteLayout2, guideline132, guideline142, guideline152, imgLogo2, shadow2, swipeRevealLayout, txtField02, txtField12, txtField22, txtField32);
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
                    }
                }
            }
        }
        // Reached on any null lookup; getResourceName turns the ID left in i into the name shown
        // in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
