/*
 * Inflates or binds the positions-balance layout. Its FrameLayout root holds two linear
 * containers, a center guideline, an open-positions list, a secondary container and three field
 * texts. inflate builds the view tree from the layout resource, optionally adds it to a parent,
 * and hands it to bind. bind checks eight ids in order and throws NullPointerException naming the
 * first one missing. Callers may use inflate instead of inflating the layout themselves.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;

public final class PositionsBalanceBinding implements androidx.viewbinding.ViewBinding {
    private final FrameLayout rootView;
    public final LinearLayout container;
    /**
     * Filled from guidelineCenterHorizontal, a ConstraintLayout Guideline.
     */
    public final Guideline centerGuideline;
    public final LinearLayout layoutBox;
    public final RecyclerView openList;
    /**
     * Filled from secondary_container.
     */
    public final ConstraintLayout secondaryContainer;
    /**
     * Filled from txtField0, with field1Text and field2Text coming from txtField1 and txtField2.
     * All three are TextViews, so the constructor argument order alone decides the mapping.
     */
    public final TextView field0Text;
    public final TextView field1Text;
    public final TextView field2Text;

    private PositionsBalanceBinding(FrameLayout frameLayout, LinearLayout linearLayout, Guideline guideline, LinearLayout linearLayout2, RecyclerView recyclerView, ConstraintLayout constraintLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = frameLayout;
        this.container = linearLayout;
        this.centerGuideline = guideline;
        this.layoutBox = linearLayout2;
        this.openList = recyclerView;
        this.secondaryContainer = constraintLayout;
        this.field0Text = textView;
        this.field1Text = textView2;
        this.field2Text = textView3;
    }

    /**
     * Returns the view passed to bind, after it was cast to FrameLayout there.
     */
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToRoot false, so viewGroup only supplies layout params, then adds the
     * view only when z is true. With z true, viewGroup must be non-null because addView is called
     * on it. bind runs after the optional addView, so a missing child is reported when the view is
     * already in the parent.
     */
    public static PositionsBalanceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.active_trading_element_positions_balance, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks container, guidelineCenterHorizontal, layoutBox, openList, secondary_container,
     * txtField0, txtField1 and txtField2 in that order, keeping the current id in i. For example,
     * a layout lacking openList throws with R.id.openList named.
     */
    public static PositionsBalanceBinding bind(View view) {
        int i = R.id.container;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.container);
        if (linearLayout != null) {
            i = R.id.guidelineCenterHorizontal;
            Guideline guideline = (Guideline) view.findViewById(R.id.guidelineCenterHorizontal);
            if (guideline != null) {
                i = R.id.layoutBox;
                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.layoutBox);
                if (linearLayout2 != null) {
                    i = R.id.openList;
                    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.openList);
                    if (recyclerView != null) {
                        i = R.id.secondary_container;
                        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.secondary_container);
                        if (constraintLayout != null) {
                            i = R.id.txtField0;
                            TextView textView = (TextView) view.findViewById(R.id.txtField0);
                            if (textView != null) {
                                i = R.id.txtField1;
                                TextView textView2 = (TextView) view.findViewById(R.id.txtField1);
                                if (textView2 != null) {
                                    i = R.id.txtField2;
                                    TextView textView3 = (TextView) view.findViewById(R.id.txtField2);
                                    if (textView3 != null) {
                                        // The root is cast to FrameLayout only after all eight
                                        // children are found.
                                        return new PositionsBalanceBinding((FrameLayout) view, linearLayout, guideline, linearLayout2, recyclerView, constraintLayout, textView, textView2, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
