/*
 * Gives typed access to eleven child views of one inflated layout rooted at a ConstraintLayout.
 * The static bind method looks up each child by ID in a fixed order, records the ID it is about to
 * look up, and stops at the first null result by throwing with that ID's resource name. When every
 * lookup succeeds, it passes all references to the private constructor, which stores them in
 * public final fields, and getRoot exposes the root for the ViewBinding interface.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingSideCircle;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.ImageViewCallback;
import com.lorrerel.view.customViews.ShadowLayout;

public final class ConfirmDialogBinding
implements androidx.viewbinding.ViewBinding {
    private final ConstraintLayout rootView;
    public final MaterialButton btnDone;
    public final InvestingSideCircle divider;
    public final ImageViewCallback imgSymbolLogo;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayout2;
    public final RecyclerView list;
    public final ShadowLayout shadow;
    public final InvestingTextView txtInfo;
    public final InvestingTextView txtSymbolName;
    /**
     * Unlike the other text fields, this one is declared as a plain TextView, so the lookup
     * accepts any TextView subclass under this ID.
     */
    public final TextView txtText;
    public final InvestingTextView txtTitle;

    /**
     * Only called from bind after every argument has been checked non-null; it performs no checks
     * of its own.
     */
    private ConfirmDialogBinding(ConstraintLayout rootView, MaterialButton btnDone, InvestingSideCircle divider, ImageViewCallback imgSymbolLogo, LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView list, ShadowLayout shadow, InvestingTextView txtInfo, InvestingTextView txtSymbolName, TextView txtText, InvestingTextView txtTitle) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.divider = divider;
        this.imgSymbolLogo = imgSymbolLogo;
        this.linearLayout = linearLayout;
        this.linearLayout2 = linearLayout2;
        this.list = list;
        this.shadow = shadow;
        this.txtInfo = txtInfo;
        this.txtSymbolName = txtSymbolName;
        this.txtText = txtText;
        this.txtTitle = txtTitle;
    }

    /**
     * Each step first sets missingId and then calls findViewById, so at any null result missingId
     * already names the view that failed. The method either returns a fully populated binding or
     * throws; it never returns null or a partly filled instance.
     */
    public static ConfirmDialogBinding bind(View view) {
        // ID of the view being looked up; reported when it is missing
        int missingId = R.id.btnDone;
        // The inferred generic return type means a view of an incompatible class under this ID
        // causes a ClassCastException, not a missing-view error.
        MaterialButton materialButton = view.findViewById(R.id.btnDone);
        if (materialButton != null) {
            missingId = R.id.divider;
            InvestingSideCircle investingSideCircle = view.findViewById(R.id.divider);
            if (investingSideCircle != null) {
                missingId = R.id.imgSymbolLogo;
                ImageViewCallback imageViewCallback = view.findViewById(R.id.imgSymbolLogo);
                if (imageViewCallback != null) {
                    missingId = R.id.linearLayout;
                    LinearLayout linearLayout = view.findViewById(R.id.linearLayout);
                    if (linearLayout != null) {
                        missingId = R.id.linearLayout2;
                        LinearLayout linearLayout2 = view.findViewById(R.id.linearLayout2);
                        if (linearLayout2 != null) {
                            missingId = R.id.list;
                            RecyclerView recyclerView = view.findViewById(R.id.list);
                            if (recyclerView != null) {
                                missingId = R.id.shadow;
                                ShadowLayout shadowLayout = view.findViewById(R.id.shadow);
                                if (shadowLayout != null) {
                                    missingId = R.id.txtInfo;
                                    InvestingTextView investingTextView = view.findViewById(R.id.txtInfo);
                                    if (investingTextView != null) {
                                        missingId = R.id.txtSymbolName;
                                        InvestingTextView investingTextView2 = view.findViewById(R.id.txtSymbolName);
                                        if (investingTextView2 != null) {
                                            missingId = R.id.txtText;
                                            TextView textView = view.findViewById(R.id.txtText);
                                            if (textView != null) {
                                                missingId = R.id.txtTitle;
                                                InvestingTextView investingTextView3 = view.findViewById(R.id.txtTitle);
                                                if (investingTextView3 != null) {
                                                    // The root cast runs only here, after all eleven
                                                    // children are found, so a root that is not a
                                                    // ConstraintLayout surfaces as ClassCastException
                                                    // only when the layout is otherwise complete.
                                                    return new ConfirmDialogBinding((ConstraintLayout)view, materialButton, investingSideCircle, imageViewCallback, linearLayout, linearLayout2, recyclerView, shadowLayout, investingTextView, investingTextView2, textView, investingTextView3);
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
        // For example, if the first six lookups succeed and shadow returns null, missingId equals
        // R.id.shadow and the message carries that resource's full name. txtInfo through txtTitle
        // are never looked up in that case.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
