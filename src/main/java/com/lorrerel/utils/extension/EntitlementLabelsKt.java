/*
 * Turns request statuses and subscription actions into localized labels read from the app's string
 * resources, and tells whether a product's action and status pair counts as an active request.
 * Both label functions choose their text with a switch over the enum.
 */
package com.lorrerel.utils.extension;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.profinanceapi.model2.ProductInfo;
import com.lorrerel.profinanceapi.types.RequestStatus;
import com.lorrerel.profinanceapi.types.SubscriptionAction;

import kotlin.jvm.internal.Intrinsics;

public final class EntitlementLabelsKt {
    public static final String getStatusLabel(RequestStatus requestStatus) {
        Intrinsics.checkNotNullParameter(requestStatus, "<this>");
        switch (requestStatus) {
            case PROCESSING:
                return AppResources.INSTANCE.getString(R.string.fragment_entitlement_new);
            case APPROVED:
                return AppResources.INSTANCE.getString(R.string.fragment_entitlement_approved);
            case REJECTED:
                return AppResources.INSTANCE.getString(R.string.fragment_entitlement_rejected);
            // Every status other than the three above shows the cancelled label.
            default:
                return AppResources.INSTANCE.getString(R.string.fragment_entitlement_cancelled);
        }
    }

    public static final String getActionLabel(SubscriptionAction subscriptionAction) {
        Intrinsics.checkNotNullParameter(subscriptionAction, "<this>");
        switch (subscriptionAction) {
            case SUBSCRIBE:
                return AppResources.INSTANCE.getString(R.string.fragment_entitlement_subscribe);
            case UNSUBSCRIBE:
                return AppResources.INSTANCE.getString(R.string.fragment_entitlement_unsubscribe);
            case CANCEL:
                return AppResources.INSTANCE.getString(R.string.fragment_entitlement_cancel);
            // Actions other than the three listed map to an empty string, not to a resource.
            default:
                return "";
        }
    }

    public static final boolean isActiveRequest(ProductInfo productInfo) {
        Intrinsics.checkNotNullParameter(productInfo, "<this>");
        // True for exactly four pairs: getStatus SUBSCRIBE with getPriceType APPROVED, or
        // UNSUBSCRIBE with PROCESSING, REJECTED or CANCELED. Any other pair, such as SUBSCRIBE
        // with PROCESSING, gives false.
        if ((productInfo.getStatus() != SubscriptionAction.SUBSCRIBE || productInfo.getPriceType() != RequestStatus.APPROVED) && ((productInfo.getStatus() != SubscriptionAction.UNSUBSCRIBE || productInfo.getPriceType() != RequestStatus.PROCESSING) && ((productInfo.getStatus() != SubscriptionAction.UNSUBSCRIBE || productInfo.getPriceType() != RequestStatus.REJECTED) && (productInfo.getStatus() != SubscriptionAction.UNSUBSCRIBE || productInfo.getPriceType() != RequestStatus.CANCELED)))) {
            return false;
        }
        return true;
    }
}
