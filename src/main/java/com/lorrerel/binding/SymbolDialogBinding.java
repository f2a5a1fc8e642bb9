/*
 * Gives typed access to fifteen child views of a layout rooted at a MaterialCardView. The static
 * bind method looks up each child by resource ID in a fixed order, recording each ID in missingId
 * just before its lookup, so the first null result can be reported by name in a single throw. Only
 * when all fifteen are found does it cast the root and pass everything to the private constructor,
 * which stores the references in public final fields. getRoot returns the root for the ViewBinding
 * interface.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.ImageViewCallback;
import com.lorrerel.view.customViews.ShadowLayout;

public final class SymbolDialogBinding
implements androidx.viewbinding.ViewBinding {
    /**
     * The bound view cast to MaterialCardView; it is private and reachable only through getRoot.
     */
    private final MaterialCardView rootView;
    public final Button btnOk;
    public final ConstraintLayout containerFields;
    public final ConstraintLayout dialogContainer;
    /**
     * A constraint-layout Group is a View subclass, so it is found by ID like any visible child
     * and is just as required.
     */
    public final Group groupCancelButton;
    public final ImageViewCallback imgSymbolLogo;
    /**
     * Declared as plain View, so any view class under this ID is accepted.
     */
    public final View line;
    public final RecyclerView list;
    public final ShadowLayout shadow;
    public final InvestingTextView txtLeftFieldDescription;
    public final InvestingTextView txtLeftFieldTitle;
    public final InvestingTextView txtRightFieldDescription;
    public final InvestingTextView txtRightFieldTitle;
    public final InvestingTextView txtSymbolDescription;
    public final InvestingTextView txtSymbolName;
    public final InvestingTextView txtTitle;

    /**
     * Only bind calls this, after proving every argument non-null; this is the longest argument
     * list among the bindings here, and the positions must stay aligned with bind's call.
     */
    private SymbolDialogBinding(MaterialCardView rootView, Button btnOk, ConstraintLayout containerFields, ConstraintLayout dialogContainer, Group groupCancelButton, ImageViewCallback imgSymbolLogo, View line, RecyclerView list, ShadowLayout shadow, InvestingTextView txtLeftFieldDescription, InvestingTextView txtLeftFieldTitle, InvestingTextView txtRightFieldDescription, InvestingTextView txtRightFieldTitle, InvestingTextView txtSymbolDescription, InvestingTextView txtSymbolName, InvestingTextView txtTitle) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.containerFields = containerFields;
        this.dialogContainer = dialogContainer;
        this.groupCancelButton = groupCancelButton;
        this.imgSymbolLogo = imgSymbolLogo;
        this.line = line;
        this.list = list;
        this.shadow = shadow;
        this.txtLeftFieldDescription = txtLeftFieldDescription;
        this.txtLeftFieldTitle = txtLeftFieldTitle;
        this.txtRightFieldDescription = txtRightFieldDescription;
        this.txtRightFieldTitle = txtRightFieldTitle;
        this.txtSymbolDescription = txtSymbolDescription;
        this.txtSymbolName = txtSymbolName;
        this.txtTitle = txtTitle;
    }

    /**
     * Each nested level assigns missingId and then calls findViewById; a null at any depth skips
     * every deeper lookup and reaches the throw at the end. The method returns a complete binding
     * or throws, never null.
     */
    public static SymbolDialogBinding bind(View view) {
        // ID of the view being looked up; reported when it is missing
        int missingId = R.id.btnOk;
        // The declared Button type drives findViewById's inferred cast, so a view of an
        // incompatible class under btnOk throws ClassCastException rather than the missing-view
        // error.
        Button button = view.findViewById(R.id.btnOk);
        if (button != null) {
            missingId = R.id.containerFields;
            ConstraintLayout constraintLayout = view.findViewById(R.id.containerFields);
            if (constraintLayout != null) {
                missingId = R.id.dialogContainer;
                ConstraintLayout constraintLayout2 = view.findViewById(R.id.dialogContainer);
                if (constraintLayout2 != null) {
                    missingId = R.id.groupCancelButton;
                    // Lookups stay strictly ordered, so when several views are absent, only the
                    // earliest in this sequence is ever reported.
                    Group group = view.findViewById(R.id.groupCancelButton);
                    if (group != null) {
                        missingId = R.id.imgSymbolLogo;
                        ImageViewCallback imageViewCallback = view.findViewById(R.id.imgSymbolLogo);
                        if (imageViewCallback != null) {
                            missingId = R.id.line;
                            View view2 = view.findViewById(R.id.line);
                            if (view2 != null) {
                                missingId = R.id.list;
                                RecyclerView recyclerView = view.findViewById(R.id.list);
                                if (recyclerView != null) {
                                    missingId = R.id.shadow;
                                    ShadowLayout shadowLayout = view.findViewById(R.id.shadow);
                                    if (shadowLayout != null) {
                                        missingId = R.id.txtLeftFieldDescription;
                                        // The seven InvestingTextView lookups from here to
                                        // txtTitle must keep the same order as the constructor's
                                        // parameters, because they are passed positionally as
                                        // investingTextView through investingTextView7.
                                        InvestingTextView investingTextView = view.findViewById(R.id.txtLeftFieldDescription);
                                        if (investingTextView != null) {
                                            missingId = R.id.txtLeftFieldTitle;
                                            InvestingTextView investingTextView2 = view.findViewById(R.id.txtLeftFieldTitle);
                                            if (investingTextView2 != null) {
                                                missingId = R.id.txtRightFieldDescription;
                                                InvestingTextView investingTextView3 = view.findViewById(R.id.txtRightFieldDescription);
                                                if (investingTextView3 != null) {
                                                    missingId = R.id.txtRightFieldTitle;
                                                    InvestingTextView investingTextView4 = view.findViewById(R.id.txtRightFieldTitle);
                                                    if (investingTextView4 != null) {
                                                        missingId = R.id.txtSymbolDescription;
                                                        InvestingTextView investingTextView5 = view.findViewById(R.id.txtSymbolDescription);
                                                        if (investingTextView5 != null) {
                                                            missingId = R.id.txtSymbolName;
                                                            InvestingTextView investingTextView6 = view.findViewById(R.id.txtSymbolName);
                                                            if (investingTextView6 != null) {
                                                                missingId = R.id.txtTitle;
                                                                InvestingTextView investingTextView7 = view.findViewById(R.id.txtTitle);
                                                                if (investingTextView7 != null) {
                                                                    // The root cast comes after all fifteen lookups, so
                                                                    // a wrong root class only shows up, as
                                                                    // ClassCastException, when every child is present.
                                                                    return new SymbolDialogBinding((MaterialCardView)view, button, constraintLayout, constraintLayout2, group, imageViewCallback, view2, recyclerView, shadowLayout, investingTextView, investingTextView2, investingTextView3, investingTextView4, investingTextView5, investingTextView6, investingTextView7);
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
        }
        // For example, if btnOk through shadow are all found but txtLeftFieldTitle returns null,
        // missingId was set to R.id.txtLeftFieldTitle just before that lookup, and the message
        // names it. The remaining five text views are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Returns the MaterialCardView that was passed to bind.
     */
    public MaterialCardView getRoot() {
        return this.rootView;
    }
}
