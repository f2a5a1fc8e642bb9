/*
 * Drives the action buttons of an order row in three separate calls. updateOrderButtonVisibility
 * shows or hides each known button. bindOrderButtons treats the given view itself as a cancel-type
 * button and feeds it the order's validation errors. bindOrderButtonLabels gives each button its
 * label list. Modify-type ids (btnSwipe0, btnModify) follow canModifyOrder, and cancel-type ids
 * (btnSwipe1, btnClose) follow canCancelOrder. Messages are always paired with the symbol name of
 * the position from resolveMarketType.
 */
package com.lorrerel.utils.expansion.buttons;

import android.content.Context;
import android.view.View;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.TradingEvent;
import com.lorrerel.profinanceapi.utils.OrderValidator;
import com.lorrerel.utils.LocalizedLabels;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.OrderConfirmationKt;
import com.lorrerel.view.customViews.CustomAlertButton;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public class OrderButtonBinder {

    public final void updateOrderButtonVisibility(View view, Order order) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(order, "order");

        CustomAlertButton btnSwipeChart = (CustomAlertButton) view.findViewById(R.id.btnSwipeChart);
        boolean shouldShowChart = false;
        if (btnSwipeChart != null) {
            // The chart button depends on the device check alone, not on the order.
            shouldShowChart = AnyExtensionKt.isPhone$default(null, 1, null);
            ((View) btnSwipeChart).setVisibility(shouldShowChart ? View.VISIBLE : View.GONE);
        }
        CustomAlertButton btnSwipe0 = (CustomAlertButton) view.findViewById(R.id.btnSwipe0);
        // btnSwipe0 and btnModify use the same canModifyOrder test, so the swipe button and the
        // expanded button are meant to show together.
        if (btnSwipe0 != null) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            ((View) btnSwipe0).setVisibility(OrderConfirmationKt.canModifyOrder(order, context) ? View.VISIBLE : View.GONE);
        }
        CustomAlertButton btnModify = (CustomAlertButton) view.findViewById(R.id.btnModify);
        if (btnModify != null) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            ((View) btnModify).setVisibility(OrderConfirmationKt.canModifyOrder(order, context) ? View.VISIBLE : View.GONE);
        }
        CustomAlertButton btnSwipe1 = (CustomAlertButton) view.findViewById(R.id.btnSwipe1);
        // btnSwipe1 and btnClose use the same canCancelOrder test.
        if (btnSwipe1 != null) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            ((View) btnSwipe1).setVisibility(OrderConfirmationKt.canCancelOrder(order, context) ? View.VISIBLE : View.GONE);
        }
        CustomAlertButton btnClose = (CustomAlertButton) view.findViewById(R.id.btnClose);
        if (btnClose != null) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            ((View) btnClose).setVisibility(OrderConfirmationKt.canCancelOrder(order, context) ? View.VISIBLE : View.GONE);
        }
    }

    public final void bindOrderButtons(View view, Order order) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(order, "order");

        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // Visibility is set before the early returns below, so it is applied even when no messages
        // get bound.
        view.setVisibility(OrderConfirmationKt.canCancelOrder(order, context) ? View.VISIBLE : View.GONE);

        // The order's symbol and account are needed for the messages. If either is absent, no
        // messages are bound.
        SymbolInfo symbolInfo = order.getSymbolInfo();
        if (symbolInfo == null) {
            return;
        }

        Position position = order.resolveMarketType();
        if (position == null) {
            return;
        }

        // Each validation event becomes one localized string, in the same order.
        // collectionSizeOrDefault sizes the list from the event count, or uses 10 when the result
        // is not a collection.
        List<TradingEvent> errorEvents = OrderValidator.getOrderErrors$default(OrderValidator.INSTANCE, order, symbolInfo, position, false, 8, null);
        List errorMessages = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) errorEvents, 10));

        for (TradingEvent event : errorEvents) {
            errorMessages.add(LocalizedLabels.tradeAlertMessage(event));
        }

        // The cast is checked. A view that is not a CustomAlertButton still gets the visibility
        // change above but no messages.
        CustomAlertButton customAlertButton = view instanceof CustomAlertButton ? (CustomAlertButton) view : null;
        if (customAlertButton != null) {
            customAlertButton.showErrorsWithMessage(errorMessages, position.getSymbolName());
        }
    }

    public final void bindOrderButtonLabels(View view, Order order) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(order, "order");

        // Without the order's account, no label is bound.
        Position position = order.resolveMarketType();
        if (position == null) {
            return;
        }

        // Unlike bindOrderButtons, no SymbolInfo is needed here. Leg labels go to the cancel-type
        // buttons, btnSwipe1 and btnClose.
        List<String> orderLegLabels = OrderConfirmationKt.getOrderLegLabels(order);

        CustomAlertButton onSwipeSellClick = (CustomAlertButton) view.findViewById(R.id.btnSwipe1);
        if (onSwipeSellClick != null) {
            onSwipeSellClick.showErrorsWithMessage(orderLegLabels, position.getSymbolName());
        }

        CustomAlertButton target = (CustomAlertButton) view.findViewById(R.id.btnClose);
        if (target != null) {
            target.showErrorsWithMessage(orderLegLabels, position.getSymbolName());
        }

        // Extended labels go to the modify-type buttons, btnSwipe0 and btnModify, the same
        // grouping used for visibility.
        List<String> extendedOrderLabels = OrderConfirmationKt.getExtendedOrderLabels(order);

        CustomAlertButton positionToClose = (CustomAlertButton) view.findViewById(R.id.btnSwipe0);
        if (positionToClose != null) {
            positionToClose.showErrorsWithMessage(extendedOrderLabels, position.getSymbolName());
        }

        CustomAlertButton onSwipeCloseClick = (CustomAlertButton) view.findViewById(R.id.btnModify);
        if (onSwipeCloseClick != null) {
            onSwipeCloseClick.showErrorsWithMessage(extendedOrderLabels, position.getSymbolName());
        }
    }
}
