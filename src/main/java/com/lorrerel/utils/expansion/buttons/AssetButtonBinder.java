/*
 * Sets up the action buttons of an asset row. It finds the account position for the asset's index,
 * then for each button in the row it sets visibility and passes the asset's name list with the
 * position's symbol name. The chart button follows the isPhone$default check. The three trade
 * buttons share one isSellButtonVisible result.
 */
package com.lorrerel.utils.expansion.buttons;

import android.content.Context;
import android.view.View;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.Quote3;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.AssetExtensionsKt;
import com.lorrerel.view.customViews.CustomAlertButton;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public class AssetButtonBinder {

    public final void bindAssetButtons(View view, Quote3 asset) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(asset, "asset");

        Position position = ApiManager.INSTANCE.getSessionManager().getAccounts().findPosition(asset.getIndex());
        // When no position is found, nothing in the row changes, so a recycled row keeps the
        // visibility and messages from its last bind.
        if (position == null) {
            return;
        }

        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");

        // It is computed once so the three trade buttons always show or hide together.
        boolean shouldShowOrdersOrTrade = AssetExtensionsKt.isSellButtonVisible(asset, context);
        List<String> systemMessages = AssetExtensionsKt.getAssetNames(asset);

        CustomAlertButton buttonSwipeChart = (CustomAlertButton) view.findViewById(R.id.btnSwipeChart);
        // Each button is optional in the layout, and an id that is not found is skipped.
        if (buttonSwipeChart != null) {

            ((View) buttonSwipeChart).setVisibility(AnyExtensionKt.isPhone$default(null, 1, null) ? View.VISIBLE : View.GONE);

            buttonSwipeChart.showErrorsWithMessage(systemMessages, position.getSymbolName());
        }

        CustomAlertButton btnSwipe0 = (CustomAlertButton) view.findViewById(R.id.btnSwipe0);
        if (btnSwipe0 != null) {
            ((View) btnSwipe0).setVisibility(shouldShowOrdersOrTrade ? View.VISIBLE : View.GONE);
            btnSwipe0.showErrorsWithMessage(systemMessages, position.getSymbolName());
        }

        CustomAlertButton buttonSwipeSell = (CustomAlertButton) view.findViewById(R.id.btnSwipeSell);
        if (buttonSwipeSell != null) {
            ((View) buttonSwipeSell).setVisibility(shouldShowOrdersOrTrade ? View.VISIBLE : View.GONE);
            buttonSwipeSell.showErrorsWithMessage(systemMessages, position.getSymbolName());
        }

        CustomAlertButton btnSell = (CustomAlertButton) view.findViewById(R.id.btnSell);
        if (btnSell != null) {
            ((View) btnSell).setVisibility(shouldShowOrdersOrTrade ? View.VISIBLE : View.GONE);
            btnSell.showErrorsWithMessage(systemMessages, position.getSymbolName());
        }
    }
}
