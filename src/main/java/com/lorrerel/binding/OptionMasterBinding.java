/*
 * Builds the layout R.layout.element_option_master and resolves ten required children: two
 * Placeholders, three FrameLayouts, two Guidelines, two RecyclerViews and a strike price text
 * view. inflate creates the view tree and delegates to bind, which builds a binding only if every
 * child is present. getRoot and container return the same root ConstraintLayout.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;

public final class OptionMasterBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final Placeholder callPlaceholder;
    public final ConstraintLayout container;
    public final FrameLayout frameCall;
    public final FrameLayout framePut;
    public final FrameLayout frameStrike;
    /**
     * Both guidelines are required here, unlike the guideline in MenuItemBinding, which may be
     * null.
     */
    public final Guideline guideline10;
    public final Guideline guideline11;
    /**
     * bind sets no adapter on either RecyclerView, and a RecyclerView shows no items until one is
     * attached.
     */
    public final RecyclerView optionInfoCalls;
    public final RecyclerView optionInfoPuts;
    public final Placeholder putPlaceholder;
    public final TextView txtStrikePrice;

    private OptionMasterBinding(ConstraintLayout constraintLayout, Placeholder placeholder, ConstraintLayout constraintLayout2, FrameLayout frameLayout, FrameLayout frameLayout2, FrameLayout frameLayout3, Guideline guideline, Guideline guideline2, RecyclerView recyclerView, RecyclerView recyclerView2, Placeholder placeholder2, TextView textView) {
        this.rootView = constraintLayout;
        this.callPlaceholder = placeholder;
        this.container = constraintLayout2;
        this.frameCall = frameLayout;
        this.framePut = frameLayout2;
        this.frameStrike = frameLayout3;
        this.guideline10 = guideline;
        this.guideline11 = guideline2;
        this.optionInfoCalls = recyclerView;
        this.optionInfoPuts = recyclerView2;
        this.putPlaceholder = placeholder2;
        this.txtStrikePrice = textView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching so viewGroup supplies layout parameters, then adds the view only
     * when z is true. viewGroup must be non-null in that case.
     */
    public static OptionMasterBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.element_option_master, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Ten nested checks run in the order callPlaceholder, frameCall, framePut, frameStrike,
     * guideline10, guideline11, optionInfoCalls, optionInfoPuts, putPlaceholder, txtStrikePrice,
     * and each first sets i to the ID it looks up. Only the first missing child is reported. For
     * example, if both optionInfoPuts and txtStrikePrice are missing, the checks stop at
     * optionInfoPuts with i equal to R.id.optionInfoPuts. The root is cast only after
     * callPlaceholder is found.
     */
    public static OptionMasterBinding bind(View view) {
        int i = R.id.callPlaceholder;
        Placeholder placeholder2 = (Placeholder) view.findViewById(R.id.callPlaceholder);
        if (placeholder2 != null) {
            ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
            i = R.id.frameCall;
            FrameLayout frameLayout4 = (FrameLayout) view.findViewById(R.id.frameCall);
            if (frameLayout4 != null) {
                i = R.id.framePut;
                FrameLayout frameLayout5 = (FrameLayout) view.findViewById(R.id.framePut);
                if (frameLayout5 != null) {
                    i = R.id.frameStrike;
                    FrameLayout frameLayout6 = (FrameLayout) view.findViewById(R.id.frameStrike);
                    if (frameLayout6 != null) {
                        i = R.id.guideline10;
                        Guideline guideline3 = (Guideline) view.findViewById(R.id.guideline10);
                        if (guideline3 != null) {
                            i = R.id.guideline11;
                            Guideline guideline4 = (Guideline) view.findViewById(R.id.guideline11);
                            if (guideline4 != null) {
                                i = R.id.optionInfoCalls;
                                RecyclerView recyclerView3 = (RecyclerView) view.findViewById(R.id.optionInfoCalls);
                                if (recyclerView3 != null) {
                                    i = R.id.optionInfoPuts;
                                    RecyclerView recyclerView4 = (RecyclerView) view.findViewById(R.id.optionInfoPuts);
                                    if (recyclerView4 != null) {
                                        i = R.id.putPlaceholder;
                                        Placeholder placeholder3 = (Placeholder) view.findViewById(R.id.putPlaceholder);
                                        if (placeholder3 != null) {
                                            i = R.id.txtStrikePrice;
                                            TextView textView2 = (TextView) view.findViewById(R.id.txtStrikePrice);
                                            if (textView2 != null) {
                                                // The root is passed twice and becomes both rootView
                                                // and container; the arguments must stay in
                                                // constructor order, since several share a type.
                                                return new OptionMasterBinding(constraintLayout2, placeholder2, constraintLayout2, frameLayout4, frameLayout5, frameLayout6, guideline3, guideline4, recyclerView3, recyclerView4, placeholder3, textView2);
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
