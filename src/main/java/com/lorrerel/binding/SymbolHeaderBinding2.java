/*
 * Binds a header layout rooted at a ConstraintLayout with a logo, a symbol description, three
 * txtItem texts, three guidelines, a divider and a shadow container. bind resolves ten ids in
 * alphabetical order and either returns a binding with every field set or throws naming the first
 * id it could not find. The guidelines are required like the other views, so a layout variant that
 * drops any of them cannot be bound.
 */
package com.lorrerel.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.ImageViewCallback;
import com.lorrerel.view.customViews.ShadowLayout;

public final class SymbolHeaderBinding2 implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Held as a plain View, so any view class under R.id.bottomDivider is accepted without a cast.
     */
    public final View bottomDivider;
    public final Guideline guideline13;
    public final Guideline guideline14;
    public final Guideline guideline15;
    public final ImageViewCallback imgLogo;
    /**
     * Found under R.id.shadow, not under an id named after the field.
     */
    public final ShadowLayout shadowLayout;
    public final InvestingTextView txtItem0;
    public final InvestingTextView txtItem1;
    public final InvestingTextView txtItem2;
    public final InvestingTextView txtSymbolDescription;

    /**
     * The three Guideline parameters and the four InvestingTextView parameters share types, so
     * bind must pass them in this exact order; a swap would compile and bind the wrong views.
     */
    private SymbolHeaderBinding2(ConstraintLayout rootView,
                                 View bottomDivider,
                                 Guideline guideline13,
                                 Guideline guideline14,
                                 Guideline guideline15,
                                 ImageViewCallback imgLogo,
                                 ShadowLayout shadowLayout,
                                 InvestingTextView txtItem0,
                                 InvestingTextView txtItem1,
                                 InvestingTextView txtItem2,
                                 InvestingTextView txtSymbolDescription) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.guideline13 = guideline13;
        this.guideline14 = guideline14;
        this.guideline15 = guideline15;
        this.imgLogo = imgLogo;
        this.shadowLayout = shadowLayout;
        this.txtItem0 = txtItem0;
        this.txtItem1 = txtItem1;
        this.txtItem2 = txtItem2;
        this.txtSymbolDescription = txtSymbolDescription;
    }

    public static SymbolHeaderBinding2 bind(View rootView) {
        int id = R.id.bottomDivider;
        // There is no cast here, so this lookup can fail only by returning null. Every later
        // lookup casts and throws ClassCastException when its id belongs to a view of another
        // class.
        View bottomDivider = rootView.findViewById(id);
        if (bottomDivider != null) {
            id = R.id.guideline13;
            Guideline guideline13 = (Guideline) rootView.findViewById(id);
            if (guideline13 != null) {
                id = R.id.guideline14;
                Guideline guideline14 = (Guideline) rootView.findViewById(id);
                if (guideline14 != null) {
                    id = R.id.guideline15;
                    Guideline guideline15 = (Guideline) rootView.findViewById(id);
                    if (guideline15 != null) {
                        id = R.id.imgLogo;
                        ImageViewCallback imgLogo = (ImageViewCallback) rootView.findViewById(id);
                        if (imgLogo != null) {
                            // id is set to R.id.shadow, so a missing shadow view is reported under
                            // that name, not as shadowLayout.
                            id = R.id.shadow;
                            ShadowLayout shadowLayout = (ShadowLayout) rootView.findViewById(id);
                            if (shadowLayout != null) {
                                // txtItem0 to txtItem2 are checked in index order, so if several
                                // are missing the lowest-numbered one is reported.
                                id = R.id.txtItem0;
                                InvestingTextView txtItem0 = (InvestingTextView) rootView.findViewById(id);
                                if (txtItem0 != null) {
                                    id = R.id.txtItem1;
                                    InvestingTextView txtItem1 = (InvestingTextView) rootView.findViewById(id);
                                    if (txtItem1 != null) {
                                        id = R.id.txtItem2;
                                        InvestingTextView txtItem2 = (InvestingTextView) rootView.findViewById(id);
                                        if (txtItem2 != null) {
                                            id = R.id.txtSymbolDescription;
                                            InvestingTextView txtSymbolDescription = (InvestingTextView) rootView.findViewById(id);
                                            if (txtSymbolDescription != null) {
                                                // The root is cast only after all ten lookups
                                                // succeed, so a wrong root type surfaces as
                                                // ClassCastException at this point.
                                                return new SymbolHeaderBinding2(
                                                        (ConstraintLayout) rootView,
                                                        bottomDivider,
                                                        guideline13,
                                                        guideline14,
                                                        guideline15,
                                                        imgLogo,
                                                        shadowLayout,
                                                        txtItem0,
                                                        txtItem1,
                                                        txtItem2,
                                                        txtSymbolDescription);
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
        // Reached from any failed check. For example, with guideline14 missing, id equals
        // R.id.guideline14 and the exception message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
