/*
 * Binds an order-sending card with a CardView root, holding a toolbar, a back button, a separator,
 * two title TextViews, a RecyclerView, a value TextView, two ConstraintLayouts, a LinearLayout, a
 * FrameLayout action box and a CustomAlertButton. bind looks up all twelve children in a fixed
 * order and creates the binding only when every one is present; the first missing child ends the
 * walk with a NullPointerException naming its id. The root CardView is handed to the constructor
 * twice, so it becomes both rootCard and cardView.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.CustomAlertButton;

public final class SendOrderBinding implements ViewBinding {
    /**
     * This holds the same object as cardView, and getRoot returns it.
     */
    @NonNull
    private final CardView rootCard;

    @NonNull
    public final FrameLayout actionBox;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final CustomAlertButton sendOrderButton;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CardView cardView;

    /**
     * The field keeps the id's name idMarketOperationAccount, while the constructor and bind call
     * the same view accountContainer.
     */
    @NonNull
    public final ConstraintLayout idMarketOperationAccount;

    @NonNull
    public final LinearLayout sendOrderLayout;

    @NonNull
    public final TextView listValueView;

    /**
     * This field is looked up by the id marketOperationList.
     */
    @NonNull
    public final RecyclerView operationList;

    @NonNull
    public final FrameLayout toolbar;

    @NonNull
    public final View toolbarSeparator;

    /**
     * This field is found under txtOrderEntryTitleView, and titleView below is found under
     * txtTitle.
     */
    @NonNull
    public final TextView entryTitleView;

    @NonNull
    public final TextView titleView;

    private SendOrderBinding(@NonNull CardView rootCard,
                             @NonNull FrameLayout actionBox,
                             @NonNull ImageButton backButton,
                             @NonNull CustomAlertButton sendOrderButton,
                             @NonNull ConstraintLayout container,
                             @NonNull CardView cardView,
                             @NonNull ConstraintLayout accountContainer,
                             @NonNull LinearLayout sendOrderLayout,
                             @NonNull TextView listValueView,
                             @NonNull RecyclerView operationList,
                             @NonNull FrameLayout toolbar,
                             @NonNull View toolbarSeparator,
                             @NonNull TextView entryTitleView,
                             @NonNull TextView titleView) {
        this.rootCard = rootCard;
        this.actionBox = actionBox;
        this.backButton = backButton;
        this.sendOrderButton = sendOrderButton;
        this.container = container;
        this.cardView = cardView;
        this.idMarketOperationAccount = accountContainer;
        this.sendOrderLayout = sendOrderLayout;
        this.listValueView = listValueView;
        this.operationList = operationList;
        this.toolbar = toolbar;
        this.toolbarSeparator = toolbarSeparator;
        this.entryTitleView = entryTitleView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootCard;
    }

    @NonNull
    public static SendOrderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The lookups run in this order, so when several views are absent, the first in this
            // list, starting at actionBox, is the one named.
            id = R.id.actionBox;
            FrameLayout actionBox = rootView.findViewById(id);
            if (actionBox == null) break missingId;

            id = R.id.btnBack;
            ImageButton backButton = rootView.findViewById(id);
            if (backButton == null) break missingId;

            id = R.id.btnSendOrder;
            CustomAlertButton sendOrderButton = rootView.findViewById(id);
            if (sendOrderButton == null) break missingId;

            id = R.id.container;
            ConstraintLayout container = rootView.findViewById(id);
            if (container == null) break missingId;

            // The cast sits after four lookups, so a missing actionBox, btnBack, btnSendOrder or
            // container is reported first, and only then can a non-CardView root throw
            // ClassCastException.
            CardView cardView = (CardView) rootView;

            // sendOrderLayout below comes from lSendOrder; that field name does not match its id.
            id = R.id.idMarketOperationAccount;
            ConstraintLayout accountContainer = rootView.findViewById(id);
            if (accountContainer == null) break missingId;

            id = R.id.lSendOrder;
            LinearLayout sendOrderLayout = rootView.findViewById(id);
            if (sendOrderLayout == null) break missingId;

            id = R.id.listValue;
            TextView listValueView = rootView.findViewById(id);
            if (listValueView == null) break missingId;

            id = R.id.marketOperationList;
            RecyclerView operationList = rootView.findViewById(id);
            if (operationList == null) break missingId;

            id = R.id.toolbar;
            FrameLayout toolbar = rootView.findViewById(id);
            if (toolbar == null) break missingId;

            id = R.id.toolbarSeparator;
            View toolbarSeparator = rootView.findViewById(id);
            if (toolbarSeparator == null) break missingId;

            id = R.id.txtOrderEntryTitleView;
            TextView entryTitleView = rootView.findViewById(id);
            if (entryTitleView == null) break missingId;

            id = R.id.txtTitle;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) break missingId;

            // cardView is passed first as the root and again as the sixth argument, which fills
            // the cardView field.
            return new SendOrderBinding(cardView, actionBox, backButton, sendOrderButton, container,
                    cardView, accountContainer, sendOrderLayout, listValueView, operationList,
                    toolbar, toolbarSeparator, entryTitleView, titleView);
        }
        // id holds the constant of the failed lookup; for example, a layout without btnSendOrder
        // reports that name even if views later in the order are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
