/*
 * Binds a ConstraintLayout-rooted asset list screen: a RecyclerView of assets, two guidelines, a
 * placeholder and three column title text views. bind resolves the seven children by ID in a fixed
 * order and throws on the first missing one. Otherwise it casts the root and passes everything to
 * the private constructor, and getRoot returns that root.
 */
package com.lorrerel.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.Placeholder;

public final class InvestingFragmentAssetBinding implements ViewBinding {
    public final RecyclerView assetsList;

    /**
     * Bound from R.id.guideline12.
     */
    public final Guideline firstGuideline;

    /**
     * Bound from R.id.guidelineLowerVisible.
     */
    public final Guideline lowerVisibleGuideline;

    public final Placeholder placeholder;

    private final ConstraintLayout root;

    /**
     * Bound from R.id.txtFieldTitle0. titleField1 and titleField2 follow the same pattern with
     * txtFieldTitle1 and txtFieldTitle2.
     */
    public final InvestingTextView titleField0;

    public final InvestingTextView titleField1;

    public final InvestingTextView titleField2;

    /**
     * Parameters map one to one, in order, onto the fields. assetsListRecyclerView becomes
     * assetsList, and the txtFieldTitle parameters become titleField0 to titleField2.
     */
    private InvestingFragmentAssetBinding(ConstraintLayout rootView, RecyclerView assetsListRecyclerView, Guideline firstGuideline, Guideline lowerVisibleGuideline, Placeholder placeholder, InvestingTextView txtFieldTitle0, InvestingTextView txtFieldTitle1, InvestingTextView txtFieldTitle2) {
        this.root = rootView;
        this.assetsList = assetsListRecyclerView;
        this.firstGuideline = firstGuideline;
        this.lowerVisibleGuideline = lowerVisibleGuideline;
        this.placeholder = placeholder;
        this.titleField0 = txtFieldTitle0;
        this.titleField1 = txtFieldTitle1;
        this.titleField2 = txtFieldTitle2;
    }

    /**
     * Each missingId assignment comes before its lookup, so at the throw it holds the ID of the
     * first view that was null. For example, if assetsList and both guidelines exist but
     * placeholder does not, the message names R.id.placeholder and the three title lookups never
     * run. The root is cast only in the final return.
     */
    public static InvestingFragmentAssetBinding bind(View rootView) {
        int missingId = R.id.assetsList;
        RecyclerView assetsList = (RecyclerView) rootView.findViewById(R.id.assetsList);
        if (assetsList != null) {
            missingId = R.id.guideline12;
            Guideline firstGuideline = (Guideline) rootView.findViewById(R.id.guideline12);
            if (firstGuideline != null) {
                missingId = R.id.guidelineLowerVisible;
                Guideline lowerVisibleGuideline = (Guideline) rootView.findViewById(R.id.guidelineLowerVisible);
                if (lowerVisibleGuideline != null) {
                    missingId = R.id.placeholder;
                    Placeholder placeholder = (Placeholder) rootView.findViewById(R.id.placeholder);
                    if (placeholder != null) {
                        missingId = R.id.txtFieldTitle0;
                        InvestingTextView titleField0 = (InvestingTextView) rootView.findViewById(R.id.txtFieldTitle0);
                        if (titleField0 != null) {
                            missingId = R.id.txtFieldTitle1;
                            InvestingTextView titleField1 = (InvestingTextView) rootView.findViewById(R.id.txtFieldTitle1);
                            if (titleField1 != null) {
                                missingId = R.id.txtFieldTitle2;
                                InvestingTextView titleField2 = (InvestingTextView) rootView.findViewById(R.id.txtFieldTitle2);
                                if (titleField2 != null) {
                                    return new InvestingFragmentAssetBinding((ConstraintLayout) rootView, assetsList, firstGuideline, lowerVisibleGuideline, placeholder, titleField0, titleField1, titleField2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
