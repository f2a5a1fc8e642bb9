/*
 * Holds typed references to the views of the investing_element_instrument_two_item layout: a
 * SwipeRevealLayout root with a logo, a description text, two item texts, two guidelines, a shadow
 * wrapper and a watchlist action. inflate creates the tree from the layout and delegates to bind.
 * bind resolves each child by id in a fixed order and passes them to the private constructor.
 * Several fields are named differently from the ids they come from, so a change to a layout id has
 * to be matched in bind, not in the field names.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.ImageViewCallback;
import com.lorrerel.view.customViews.ShadowLayout;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;

public final class InstrumentTwoItemBinding implements ViewBinding {

    @NonNull
    public final View bottomDivider;
    /**
     * Bound from the btnActionWatchlist id, not from an id named actionButton.
     */
    @NonNull
    public final CustomAlertButton actionButton;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final LinearLayout deleteLayout;
    /**
     * Bound from guideline13; secondGuideline comes from guideline14.
     */
    @NonNull
    public final Guideline firstGuideline;
    @NonNull
    public final Guideline secondGuideline;
    /**
     * Bound from the imgLogo id.
     */
    @NonNull
    public final ImageViewCallback logoImage;
    /**
     * Bound from the shadow id.
     */
    @NonNull
    public final ShadowLayout shadowLayout;
    @NonNull
    private final SwipeRevealLayout rootLayout;
    /**
     * Same instance as rootLayout, which getRoot returns.
     */
    @NonNull
    public final SwipeRevealLayout swipeLayout;
    /**
     * Bound from txtItem0; secondItemText comes from txtItem1.
     */
    @NonNull
    public final InvestingTextView firstItemText;
    @NonNull
    public final InvestingTextView secondItemText;
    @NonNull
    public final InvestingTextView symbolDescriptionText;
    @NonNull
    public final FrameLayout watchlistAction;
    @NonNull
    public final TextView watchlistTitle;

    private InstrumentTwoItemBinding(@NonNull SwipeRevealLayout rootView, @NonNull View bottomDivider, @NonNull CustomAlertButton actionButton, @NonNull ConstraintLayout container, @NonNull LinearLayout deleteLayout, @NonNull Guideline firstGuideline, @NonNull Guideline secondGuideline, @NonNull ImageViewCallback logoImage, @NonNull ShadowLayout shadowLayout, @NonNull SwipeRevealLayout swipeLayout, @NonNull InvestingTextView firstItemText, @NonNull InvestingTextView secondItemText, @NonNull InvestingTextView symbolDescriptionText, @NonNull FrameLayout watchlistAction, @NonNull TextView watchlistTitle) {
        this.rootLayout = rootView;
        this.bottomDivider = bottomDivider;
        this.actionButton = actionButton;
        this.container = container;
        this.deleteLayout = deleteLayout;
        this.firstGuideline = firstGuideline;
        this.secondGuideline = secondGuideline;
        this.logoImage = logoImage;
        this.shadowLayout = shadowLayout;
        this.swipeLayout = swipeLayout;
        this.firstItemText = firstItemText;
        this.secondItemText = secondItemText;
        this.symbolDescriptionText = symbolDescriptionText;
        this.watchlistAction = watchlistAction;
        this.watchlistTitle = watchlistTitle;
    }

    @NonNull
    public static InstrumentTwoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root;
        // The inflater is told not to attach, so it returns the inflated root itself. The parent
        // still supplies layout params for that root.
        root = inflater.inflate(R.layout.investing_element_instrument_two_item, parent, false);
        // When attaching is requested, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InstrumentTwoItemBinding bind(@NonNull View rootView) {
        SwipeRevealLayout swipeLayout;
        // id tracks the current lookup so the exception at the end names the first missing view.
        // Once one view is missing, the ids after it are never checked.
        int id = R.id.bottomDivider;
        View bottomDivider = rootView.findViewById(id);
        if (bottomDivider != null) {
            id = R.id.btnActionWatchlist;
            CustomAlertButton actionButton = rootView.findViewById(id);
            if (actionButton != null) {
                id = R.id.container;
                ConstraintLayout container = rootView.findViewById(id);
                if (container != null) {
                    id = R.id.delete_layout;
                    LinearLayout deleteLayout = rootView.findViewById(id);
                    if (deleteLayout != null) {
                        id = R.id.guideline13;
                        Guideline firstGuideline = rootView.findViewById(id);
                        if (firstGuideline != null) {
                            id = R.id.guideline14;
                            Guideline secondGuideline = rootView.findViewById(id);
                            if (secondGuideline != null) {
                                id = R.id.imgLogo;
                                ImageViewCallback logoImage = rootView.findViewById(id);
                                if (logoImage != null) {
                                    id = R.id.shadow;
                                    ShadowLayout shadowLayout = rootView.findViewById(id);
                                    if (shadowLayout != null) {
                                        // The root cast happens only after the lookups above
                                        // succeed. A missing earlier child therefore reports
                                        // NullPointerException even when the root is also the
                                        // wrong type.
                                        swipeLayout = (SwipeRevealLayout) rootView;
                                        id = R.id.txtItem0;
                                        InvestingTextView firstItemText = rootView.findViewById(id);
                                        if (firstItemText != null) {
                                            id = R.id.txtItem1;
                                            InvestingTextView secondItemText = rootView.findViewById(id);
                                            if (secondItemText != null) {
                                                id = R.id.txtSymbolDescription;
                                                InvestingTextView symbolDescriptionText = rootView.findViewById(id);
                                                if (symbolDescriptionText != null) {
                                                    id = R.id.watchlistAction;
                                                    FrameLayout watchlistAction = rootView.findViewById(id);
                                                    if (watchlistAction != null) {
                                                        id = R.id.watchlistTitle;
                                                        TextView watchlistTitle = rootView.findViewById(id);
                                                        if (watchlistTitle != null) {
                                                            // rootView is cast again here and is also passed as
                                                            // swipeLayout, so both fields hold one object.
                                                            return new InstrumentTwoItemBinding((SwipeRevealLayout) rootView, bottomDivider, actionButton, container, deleteLayout, firstGuideline, secondGuideline, logoImage, shadowLayout, swipeLayout, firstItemText, secondItemText, symbolDescriptionText, watchlistAction, watchlistTitle);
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
        // For example, if guideline14 is absent while every earlier id is found, id holds
        // R.id.guideline14 and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public SwipeRevealLayout getRoot() {
        return this.rootLayout;
    }
}
