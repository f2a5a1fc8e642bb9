/*
 * Binds a ConstraintLayout root to the views of a strategy details screen: twenty-three children
 * found by id, plus the root itself exposed again as rootLayout. bind looks the children up one by
 * one in field order and breaks out at the first missing id to throw a NullPointerException that
 * names it. The rootLayout cast comes after the first seven lookups, so a root of another type
 * fails with ClassCastException as soon as those seven are found, before the containers are
 * searched. A returned binding has every field non-null and fixed for its lifetime.
 */
package com.lorrerel.binding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.TabHostString;

public final class StrategyDetailsBinding implements androidx.viewbinding.ViewBinding {
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * An ImageView found under btnArrowStrategy, typed as a plain image and not a Button.
     */
    public final android.widget.ImageView arrowStrategyButton;

    public final android.widget.ImageButton chartButton;

    public final android.widget.Button orderEntryButton;

    public final android.widget.ImageButton removePositionsButton;

    /**
     * The id btnStrategy resolves to a LinearLayout here, so code that expects a Button from this
     * id would fail the cast.
     */
    public final android.widget.LinearLayout strategyButtonLayout;

    public final com.google.android.material.button.MaterialButton strategySideButton;

    public final com.google.android.material.button.MaterialButton strategyTypeButton;

    /**
     * Same object as the private root; bind fills both from rootView.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public final com.lorrerel.view.customViews.ShadowLayout bottomContainer;

    public final androidx.constraintlayout.widget.ConstraintLayout legsContainer;

    public final android.widget.FrameLayout quoteInfoContainer;

    public final androidx.constraintlayout.widget.ConstraintLayout strategyContainer;

    public final androidx.constraintlayout.widget.ConstraintLayout strikeFilterContainer;

    /**
     * Filled from the id frameLayout4, and the view there must be a MaterialCardView.
     */
    public final com.google.android.material.card.MaterialCardView cardView;

    public final android.widget.ImageView strategyImage;

    public final androidx.recyclerview.widget.RecyclerView optionsList;

    public final com.lorrerel.view.customViews.Placeholder placeholder;

    public final android.widget.ProgressBar progressBar;

    public final TabHostString tabLayout;

    public final InvestingTextView callsText;

    public final android.widget.TextView legsTitleText;

    public final InvestingTextView putsText;

    public final android.widget.TextView strategyText;

    public final InvestingTextView strikeText;

    /**
     * Twenty-five positional arguments with repeated types (five ConstraintLayout, two
     * MaterialButton, two ImageButton, two ImageView, three InvestingTextView) mean a swapped pair
     * in bind's call still compiles, so keep the order in step with the fields.
     */
    private StrategyDetailsBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.ImageView arrowStrategyButton, android.widget.ImageButton chartButton, android.widget.Button orderEntryButton, android.widget.ImageButton removePositionsButton, android.widget.LinearLayout strategyButtonLayout, com.google.android.material.button.MaterialButton strategySideButton, com.google.android.material.button.MaterialButton strategyTypeButton, androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.lorrerel.view.customViews.ShadowLayout bottomContainer, androidx.constraintlayout.widget.ConstraintLayout legsContainer, android.widget.FrameLayout quoteInfoContainer, androidx.constraintlayout.widget.ConstraintLayout strategyContainer, androidx.constraintlayout.widget.ConstraintLayout strikeFilterContainer, com.google.android.material.card.MaterialCardView cardView, android.widget.ImageView strategyImage, androidx.recyclerview.widget.RecyclerView optionsList, com.lorrerel.view.customViews.Placeholder placeholder, android.widget.ProgressBar progressBar, TabHostString tabLayout, InvestingTextView callsText, android.widget.TextView legsTitleText, InvestingTextView putsText, android.widget.TextView strategyText, InvestingTextView strikeText) {
        this.root = root;
        this.arrowStrategyButton = arrowStrategyButton;
        this.chartButton = chartButton;
        this.orderEntryButton = orderEntryButton;
        this.removePositionsButton = removePositionsButton;
        this.strategyButtonLayout = strategyButtonLayout;
        this.strategySideButton = strategySideButton;
        this.strategyTypeButton = strategyTypeButton;
        this.rootLayout = rootLayout;
        this.bottomContainer = bottomContainer;
        this.legsContainer = legsContainer;
        this.quoteInfoContainer = quoteInfoContainer;
        this.strategyContainer = strategyContainer;
        this.strikeFilterContainer = strikeFilterContainer;
        this.cardView = cardView;
        this.strategyImage = strategyImage;
        this.optionsList = optionsList;
        this.placeholder = placeholder;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.callsText = callsText;
        this.legsTitleText = legsTitleText;
        this.putsText = putsText;
        this.strategyText = strategyText;
        this.strikeText = strikeText;
    }

    @androidx.annotation.NonNull
    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static StrategyDetailsBinding bind(@androidx.annotation.NonNull android.view.View rootView) {

        int id;
        // Each failed check breaks here to the throw at the end, and id is reassigned before every
        // lookup, so the message names only the first missing view: with btnChart absent, id
        // becomes btnChart, the second check breaks, and none of the later twenty-one ids are
        // tried.
        missingId: {
            id = R.id.btnArrowStrategy;
            android.widget.ImageView arrowStrategyButton = rootView.findViewById(id);
            if (arrowStrategyButton == null) {
                break missingId;
            }

            id = R.id.btnChart;
            android.widget.ImageButton chartButton = rootView.findViewById(id);
            if (chartButton == null) {
                break missingId;
            }

            id = R.id.btnOrderEntry;
            android.widget.Button orderEntryButton = rootView.findViewById(id);
            if (orderEntryButton == null) {
                break missingId;
            }

            id = R.id.btnRemovePositions;
            android.widget.ImageButton removePositionsButton = rootView.findViewById(id);
            if (removePositionsButton == null) {
                break missingId;
            }

            id = R.id.btnStrategy;
            android.widget.LinearLayout strategyButtonLayout = rootView.findViewById(id);
            if (strategyButtonLayout == null) {
                break missingId;
            }

            id = R.id.btnStrategySide;
            com.google.android.material.button.MaterialButton strategySideButton = rootView.findViewById(id);
            if (strategySideButton == null) {
                break missingId;
            }

            id = R.id.btnStrategyType;
            com.google.android.material.button.MaterialButton strategyTypeButton = rootView.findViewById(id);
            if (strategyTypeButton == null) {
                break missingId;
            }

            // Casting rootView here, in the middle of the lookups, means a root that is not a
            // ConstraintLayout throws ClassCastException after the seven button lookups succeed
            // and before containerBottom is searched; the return passes the same root again as the
            // first argument.
            androidx.constraintlayout.widget.ConstraintLayout rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

            id = R.id.containerBottom;
            // ShadowLayout is a custom view type; a view with this id of any other class fails the
            // implicit cast from findViewById.
            com.lorrerel.view.customViews.ShadowLayout bottomContainer = rootView.findViewById(id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.containerLegs;
           androidx.constraintlayout.widget.ConstraintLayout legsContainer = rootView.findViewById(id);
            if (legsContainer == null) {
                break missingId;
            }

            id = R.id.containerQuoteInfo;
            android.widget.FrameLayout quoteInfoContainer = rootView.findViewById(id);
            if (quoteInfoContainer == null) {
                break missingId;
            }

            id = R.id.containerStrategy;
           androidx.constraintlayout.widget.ConstraintLayout strategyContainer = rootView.findViewById(id);
            if (strategyContainer == null) {
                break missingId;
            }

            id = R.id.containerStrikeFilter;
           androidx.constraintlayout.widget.ConstraintLayout strikeFilterContainer = rootView.findViewById(id);
            if (strikeFilterContainer == null) {
                break missingId;
            }

            id = R.id.frameLayout4;
            com.google.android.material.card.MaterialCardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.imgStrategy;
            android.widget.ImageView strategyImage = rootView.findViewById(id);
            if (strategyImage == null) {
                break missingId;
            }

            id = R.id.optionsList;
            androidx.recyclerview.widget.RecyclerView optionsList = rootView.findViewById(id);
            if (optionsList == null) {
                break missingId;
            }

            // OrdersBinding reads the same placeholder and progressLoad ids; each bind sees only
            // its own tree, so the shared names do not conflict.
            id = R.id.placeholder;
            com.lorrerel.view.customViews.Placeholder placeholder = rootView.findViewById(id);
            if (placeholder == null) {
                break missingId;
            }

            id = R.id.progressLoad;
            android.widget.ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // tab_layout is read as TabHostString here but as CustomTabView in
            // AccountPagerBinding; the type comes from whichever layout is bound.
            id = R.id.tab_layout;
            TabHostString tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.txtCalls;
            InvestingTextView callsText = rootView.findViewById(id);
            if (callsText == null) {
                break missingId;
            }

            id = R.id.txtLegsTitle;
            android.widget.TextView legsTitleText = rootView.findViewById(id);
            if (legsTitleText == null) {
                break missingId;
            }

            id = R.id.txtPuts;
            InvestingTextView putsText = rootView.findViewById(id);
            if (putsText == null) {
                break missingId;
            }

            id = R.id.txtStrategy;
            android.widget.TextView strategyText = rootView.findViewById(id);
            if (strategyText == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all twenty-three children were found.
            id = R.id.txtStrike;
           InvestingTextView strikeText = rootView.findViewById(id);
            if (strikeText == null) {
                break missingId;
            }

            return new StrategyDetailsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, arrowStrategyButton, chartButton, orderEntryButton, removePositionsButton, strategyButtonLayout, strategySideButton, strategyTypeButton, rootLayout, bottomContainer, legsContainer, quoteInfoContainer, strategyContainer, strikeFilterContainer, cardView, strategyImage, optionsList, placeholder, progressBar, tabLayout, callsText, legsTitleText, putsText, strategyText, strikeText);
        }
        // The name is resolved only here, after a failure, from the id left by the last lookup
        // tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
