/*
 * Binds a market operation screen whose root is a LinearLayout. It exposes two CustomAlertButtons,
 * three RecyclerViews, containers, text views, a divider and a progress bar. bind checks twelve
 * ids in one nested chain, each step guarded by a null test, and casts the root partway through.
 * Only when every check passes does it call the private constructor; otherwise the id of the first
 * failed lookup is reported in a NullPointerException. The root is stored twice, as rootView and
 * as contentLayout.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.CustomAlertButton;

public final class MarketOperationBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    /**
     * The ids differ from the field names. leftOrderButton is R.id.btnLeftOrderOperation,
     * rightOrderButton is R.id.btnRightOrderOperation, dividerMarketAccount is
     * R.id.dividerAccount, and leftList, centerList and rightList are
     * R.id.marketOperationListLeft, marketOperationListCenter and marketOperationListRight.
     */
    public final CustomAlertButton leftOrderButton;

    public final CustomAlertButton rightOrderButton;

    public final View dividerMarketAccount;

    /**
     * Found under R.id.idMarketOperationAccount; the constructor receives it as idMarketAccount.
     */
    public final ConstraintLayout idMarketOperationAccount;

    public final LinearLayout lSendOrder;

    public final ConstraintLayout listContainer;

    public final TextView listValue;

    /**
     * Not looked up by any id; bind fills it with the root LinearLayout.
     */
    public final LinearLayout contentLayout;

    public final RecyclerView centerList;

    public final RecyclerView leftList;

    public final RecyclerView rightList;

    /**
     * Found under R.id.progressLoad; the constructor parameter is named progressBar.
     */
    public final ProgressBar progressLoad;

    public final TextView txtTitle;

    /**
     * Parameter names differ from field names: marketOperationLayout becomes contentLayout,
     * marketOperationListCenter, Left and Right become centerList, leftList and rightList, and
     * progressBar becomes progressLoad. Values are stored without checks, so non-null input
     * depends on bind.
     */
    private MarketOperationBinding(LinearLayout rootView, CustomAlertButton leftOrderButton, CustomAlertButton rightOrderButton, View dividerMarketAccount, ConstraintLayout idMarketAccount, LinearLayout lSendOrder, ConstraintLayout listContainer, TextView listValue, LinearLayout marketOperationLayout, RecyclerView marketOperationListCenter, RecyclerView marketOperationListLeft, RecyclerView marketOperationListRight, ProgressBar progressBar, TextView txtTitle) {
        this.rootView = rootView;
        this.leftOrderButton = leftOrderButton;
        this.rightOrderButton = rightOrderButton;
        this.dividerMarketAccount = dividerMarketAccount;
        this.idMarketOperationAccount = idMarketAccount;
        this.lSendOrder = lSendOrder;
        this.listContainer = listContainer;
        this.listValue = listValue;
        this.contentLayout = marketOperationLayout;
        this.centerList = marketOperationListCenter;
        this.leftList = marketOperationListLeft;
        this.rightList = marketOperationListRight;
        this.progressLoad = progressBar;
        this.txtTitle = txtTitle;
    }


    /**
     * The view passed in must be the layout root and a LinearLayout; every child is searched for
     * beneath it, and a missing one ends the chain at its null test.
     */
    public static MarketOperationBinding bind(View view) {
        int id = R.id.btnLeftOrderOperation;
        CustomAlertButton leftOrderButton = view.findViewById(id);
        if (leftOrderButton != null) {
            id = R.id.btnRightOrderOperation;
            CustomAlertButton rightOrderButton = view.findViewById(id);
            if (rightOrderButton != null) {
                id = R.id.dividerAccount;
                View dividerMarketAccountView = view.findViewById(id);
                if (dividerMarketAccountView != null) {
                    id = R.id.idMarketOperationAccount;
                    ConstraintLayout idMarketAccount = view.findViewById(id);
                    if (idMarketAccount != null) {
                        id = R.id.lSendOrder;
                        LinearLayout lSendOrder = view.findViewById(id);
                        if (lSendOrder != null) {
                            id = R.id.listContainer;
                            ConstraintLayout listContainer = view.findViewById(id);
                            if (listContainer != null) {
                                id = R.id.listValue;
                                TextView listValue = view.findViewById(id);
                                if (listValue != null) {
                                    // The cast sits after seven successful lookups. A missing
                                    // child among those seven is reported as a
                                    // NullPointerException before a non-LinearLayout root can
                                    // raise ClassCastException.
                                    LinearLayout rootView = (LinearLayout) view;
                                    id = R.id.marketOperationListCenter;
                                    RecyclerView marketOperationListCenter = view.findViewById(id);
                                    if (marketOperationListCenter != null) {
                                        id = R.id.marketOperationListLeft;
                                        RecyclerView marketOperationListLeft = view.findViewById(id);
                                        if (marketOperationListLeft != null) {
                                            id = R.id.marketOperationListRight;
                                            RecyclerView marketOperationListRight = view.findViewById(id);
                                            if (marketOperationListRight != null) {
                                                id = R.id.progressLoad;
                                                ProgressBar progressBar = view.findViewById(id);
                                                if (progressBar != null) {
                                                    id = R.id.txtTitle;
                                                    TextView txtTitle = view.findViewById(id);
                                                    if (txtTitle != null) {
                                                        // rootView fills both the rootView and
                                                        // contentLayout parameters, so getRoot() and
                                                        // contentLayout return the same view.
                                                        return new MarketOperationBinding(rootView, leftOrderButton, rightOrderButton, dividerMarketAccountView, idMarketAccount, lSendOrder, listContainer, listValue, rootView, marketOperationListCenter, marketOperationListLeft, marketOperationListRight, progressBar, txtTitle);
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
        // Only the first missing view is named: if both marketOperationListLeft and txtTitle are
        // absent, the chain stops at R.id.marketOperationListLeft, and txtTitle is never searched
        // for.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    @Override 
    public LinearLayout getRoot() {
        return rootView;
    }

}
