/*
 * Holds typed references to the views of the investing_element_lookup_symbol layout, whose root is
 * a FrameLayout. inflate builds the tree and calls bind. bind casts the root, resolves each
 * required child by id in a fixed order, and hands the views to the private constructor. The first
 * id that cannot be found stops the sequence and is reported in a NullPointerException.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.ImageViewCallback;
import com.lorrerel.view.customViews.ShadowLayout;

/**
 * Binding for the lookup symbol layout. Its root FrameLayout is also exposed as containerMain.
 */
public final class LookupSymbolBinding implements ViewBinding {

    @NonNull
    public final FrameLayout containerMain;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView imgArrow;
    @NonNull
    public final ImageViewCallback imgFlag;
    /**
     * Typed as InvestingTextView and bound from the imgInstrumentType id.
     */
    @NonNull
    public final InvestingTextView imgInstrumentType;
    @NonNull
    public final ConstraintLayout lookupContainer;
    @NonNull
    public final ProgressBar progressLoad;
    /**
     * Bound from the shadow id.
     */
    @NonNull
    public final ShadowLayout shadowLayout;
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final InvestingTextView txtDescription;
    /**
     * Bound from the txtInstrumentName id, not from an id named txtTitle.
     */
    @NonNull
    public final InvestingTextView txtTitle;
    /**
     * Bound from the txtType id.
     */
    @NonNull
    public final InvestingTextView txtSubtitle;

    /**
     * Parameter names follow the ids rather than the fields: instrumentNameText fills txtTitle and
     * typeText fills txtSubtitle. Swapping the argument order in bind would silently swap these
     * two texts, since both have the same type.
     */
    private LookupSymbolBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout, @NonNull View divider, @NonNull ImageView arrowImage, @NonNull ImageViewCallback flagImage, @NonNull InvestingTextView instrumentTypeText, @NonNull ConstraintLayout lookupContainer, @NonNull ProgressBar progressBar, @NonNull ShadowLayout shadowLayout, @NonNull InvestingTextView descriptionText, @NonNull InvestingTextView instrumentNameText, @NonNull InvestingTextView typeText) {
        this.rootLayout = rootView;
        this.containerMain = frameLayout;
        this.divider = divider;
        this.imgArrow = arrowImage;
        this.imgFlag = flagImage;
        this.imgInstrumentType = instrumentTypeText;
        this.lookupContainer = lookupContainer;
        this.progressLoad = progressBar;
        this.shadowLayout = shadowLayout;
        this.txtDescription = descriptionText;
        this.txtTitle = instrumentNameText;
        this.txtSubtitle = typeText;
    }

    @NonNull
    public static LookupSymbolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // Inflating without attaching returns the FrameLayout root itself, which bind needs. The
        // parent only shapes the root's layout params.
        root = inflater.inflate(R.layout.investing_element_lookup_symbol, parent, false);
        // Attaching by hand needs a non-null parent when the flag is true; a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LookupSymbolBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root of another type fails with
        // ClassCastException before any child is checked.
        FrameLayout frameLayout = (FrameLayout) rootView;
        // id is reassigned before each lookup so that, on failure, the exception names exactly the
        // view that was missing.
        int id = R.id.divider;
        View divider = rootView.findViewById(id);
        if (divider != null) {
            id = R.id.imgArrow;
            ImageView arrowImage = rootView.findViewById(id);
            if (arrowImage != null) {
                id = R.id.imgFlag;
                ImageViewCallback flagImage = rootView.findViewById(id);
                if (flagImage != null) {
                    id = R.id.imgInstrumentType;
                    InvestingTextView instrumentTypeText = rootView.findViewById(id);
                    if (instrumentTypeText != null) {
                        id = R.id.lookupContainer;
                        ConstraintLayout lookupContainer = rootView.findViewById(id);
                        if (lookupContainer != null) {
                            id = R.id.progressLoad;
                            ProgressBar progressBar = rootView.findViewById(id);
                            if (progressBar != null) {
                                id = R.id.shadow;
                                ShadowLayout shadowLayout = rootView.findViewById(id);
                                if (shadowLayout != null) {
                                    id = R.id.txtDescription;
                                    InvestingTextView descriptionText = rootView.findViewById(id);
                                    if (descriptionText != null) {
                                        id = R.id.txtInstrumentName;
                                        InvestingTextView instrumentNameText = rootView.findViewById(id);
                                        if (instrumentNameText != null) {
                                            id = R.id.txtType;
                                            InvestingTextView typeText = rootView.findViewById(id);
                                            if (typeText != null) {
                                                // rootView and containerMain are the same instance.
                                                return new LookupSymbolBinding((FrameLayout) rootView, frameLayout, divider, arrowImage, flagImage, instrumentTypeText, lookupContainer, progressBar, shadowLayout, descriptionText, instrumentNameText, typeText);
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
        // For example, if txtType is the only absent view, every earlier check passes, id holds
        // R.id.txtType, and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootLayout;
    }
}
