/*
 * Defines the tabs that narrow the entitlement product list. Each constant pairs a title string
 * resource with a predicate over a ProductInfo, and the presenter applies the current constant's
 * predicate to every cached product when it counts them.
 */
package com.lorrerel.view.main.entitlement;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.model2.ProductInfo;
import com.lorrerel.profinanceapi.types.RequestStatus;
import com.lorrerel.utils.extension.EntitlementLabelsKt;

/**
 * ACTIVE and CATALOGUE are exact opposites, so every product passes one of them and never both,
 * while PROCESSING tests a separate field and can overlap either.
 */
public enum EntitlementFilter {
    /**
     * Accepts every product, so with this filter the count depends only on the presenter's
     * visibility and lock checks.
     */
    ALL(R.string.fragment_entitlement_all) {
        public boolean filter(ProductInfo productInfo) {
            Intrinsics.checkNotNullParameter(productInfo, "product");
            return true;
        }
    },
    ACTIVE(R.string.fragment_entitlement_subscribed) {
        public boolean filter(ProductInfo productInfo) {
            Intrinsics.checkNotNullParameter(productInfo, "product");
            return EntitlementLabelsKt.isActiveRequest(productInfo);
        }
    },
    CATALOGUE(R.string.fragment_entitlement_available_for_subscription) {
        public boolean filter(ProductInfo productInfo) {
            Intrinsics.checkNotNullParameter(productInfo, "product");
            return !EntitlementLabelsKt.isActiveRequest(productInfo);
        }
    },
    /**
     * Matches on getPriceType equal to RequestStatus.PROCESSING, without consulting
     * isActiveRequest.
     */
    PROCESSING(R.string.fragment_entitlement_new) {
        public boolean filter(ProductInfo productInfo) {
            Intrinsics.checkNotNullParameter(productInfo, "product");
            return productInfo.getPriceType() == RequestStatus.PROCESSING;
        }
    };

    private final int titleResId;

    private EntitlementFilter(int titleResId) {
        this.titleResId = titleResId;
    }

    public final int getTitleResId() {
        return this.titleResId;
    }

    public abstract boolean filter(ProductInfo product);
}
