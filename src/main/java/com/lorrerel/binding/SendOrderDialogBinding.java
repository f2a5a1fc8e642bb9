/*
 * Binds a MaterialCardView root to ten child views: buttons, containers, a RecyclerView and text
 * views. bind searches the card's tree for the ten ids in field order. The first absent id stops
 * the search and is named in a NullPointerException. Only a full set reaches the cast of rootView
 * to MaterialCardView and the private constructor, so passing a root of another type fails with
 * ClassCastException after all the lookups.
 */
package com.lorrerel.binding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingAlertButton;
import com.lorrerel.investing.customView.InvestingTextView;

public final class SendOrderDialogBinding implements androidx.viewbinding.ViewBinding {
    private final com.google.android.material.card.MaterialCardView root;

    public final android.widget.FrameLayout actionBox;

    /**
     * An ImageView found under btnClose; any ImageView subclass with that id passes the cast.
     */
    public final android.widget.ImageView closeButton;

    public final InvestingAlertButton sendOrderButton;

    public final androidx.constraintlayout.widget.ConstraintLayout dialogContainer;

    /**
     * Filled from the id idMarketOperationAccount, and sendOrderLayout from lSendOrder; several
     * field names differ from their ids, so trace layout changes by id.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout accountContainer;

    public final android.widget.LinearLayout sendOrderLayout;

    /**
     * listValue holds a TextView, not a list view; the RecyclerView is in marketOperationList.
     */
    public final android.widget.TextView listValue;

    public final androidx.recyclerview.widget.RecyclerView marketOperationList;

    public final InvestingTextView headerText;

    public final android.widget.TextView titleText;

    /**
     * Arguments are positional, with two ConstraintLayout and three TextView-typed parameters (one
     * of them InvestingTextView), so the order of the call in bind must match this signature.
     */
    private SendOrderDialogBinding(com.google.android.material.card.MaterialCardView root, android.widget.FrameLayout actionBox, android.widget.ImageView closeButton, InvestingAlertButton sendOrderButton, androidx.constraintlayout.widget.ConstraintLayout dialogContainer, androidx.constraintlayout.widget.ConstraintLayout accountContainer, android.widget.LinearLayout sendOrderLayout, android.widget.TextView listValue, androidx.recyclerview.widget.RecyclerView marketOperationList, InvestingTextView headerText, android.widget.TextView titleText) {
        this.root = root;
        this.actionBox = actionBox;
        this.closeButton = closeButton;
        this.sendOrderButton = sendOrderButton;
        this.dialogContainer = dialogContainer;
        this.accountContainer = accountContainer;
        this.sendOrderLayout = sendOrderLayout;
        this.listValue = listValue;
        this.marketOperationList = marketOperationList;
        this.headerText = headerText;
        this.titleText = titleText;
    }

    @androidx.annotation.NonNull
    @Override
    public com.google.android.material.card.MaterialCardView getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static SendOrderDialogBinding bind(@androidx.annotation.NonNull android.view.View rootView) {

        int id;
        missingId: {
            id = R.id.actionBox;
            android.widget.FrameLayout actionBox = rootView.findViewById(id);
            if (actionBox == null) {
                break missingId;
            }

            id = R.id.btnClose;
           android.widget.ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.btnSendOrder;
           InvestingAlertButton sendOrderButton = rootView.findViewById(id);
            if (sendOrderButton == null) {
                break missingId;
            }

            id = R.id.dialogContainer;
           androidx.constraintlayout.widget.ConstraintLayout dialogContainer = rootView.findViewById(id);
            if (dialogContainer == null) {
                break missingId;
            }

            id = R.id.idMarketOperationAccount;
           androidx.constraintlayout.widget.ConstraintLayout accountContainer = rootView.findViewById(id);
            if (accountContainer == null) {
                break missingId;
            }

            id = R.id.lSendOrder;
           android.widget.LinearLayout sendOrderLayout = rootView.findViewById(id);
            if (sendOrderLayout == null) {
                break missingId;
            }

            id = R.id.listValue;
           android.widget.TextView listValue = rootView.findViewById(id);
            if (listValue == null) {
                break missingId;
            }

            // MarketOperationStepBinding also reads the id marketOperationList; each bind searches
            // only the tree it is given, so the two layouts do not clash.
            id = R.id.marketOperationList;
            androidx.recyclerview.widget.RecyclerView marketOperationList = rootView.findViewById(id);
            if (marketOperationList == null) {
                break missingId;
            }

            id = R.id.txtHeader;
            InvestingTextView headerText = rootView.findViewById(id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.txtTitle;
           android.widget.TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            return new SendOrderDialogBinding((com.google.android.material.card.MaterialCardView) rootView, actionBox, closeButton, sendOrderButton, dialogContainer, accountContainer, sendOrderLayout, listValue, marketOperationList, headerText, titleText);
        }
        // Reached only through a break, so id holds the id of the missing view and never one that
        // was already found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
