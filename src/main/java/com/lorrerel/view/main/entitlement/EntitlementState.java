/*
 * Maps a product to one of three button looks on the entitlement screen. Each constant bundles a
 * drawable, a text-colour theme attribute and a title string, and Companion.fromProduct picks the
 * constant for a given ProductInfo.
 */
package com.lorrerel.view.main.entitlement;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.model2.ProductInfo;
import com.lorrerel.profinanceapi.types.RequestStatus;
import com.lorrerel.utils.extension.EntitlementLabelsKt;

public enum EntitlementState {
    ACTIVE(R.drawable.btn_product_active, R.attr.color_fragment_entitlement_element_product_active_button_text, R.string.fragment_entitlement_unsubscribe),
    CATALOGUE(R.drawable.btn_product_catalogue, R.attr.color_fragment_entitlement_element_product_catalogue_button_text, R.string.fragment_entitlement_subscribe),
    PROCESSING(R.drawable.btn_product_cancel_request, R.attr.color_fragment_entitlement_element_product_cancel_request_button_text, R.string.fragment_entitlement_cancel_request);

    private final int drawable;
    private final int textColorResId;
    private final int titleResId;
    /**
     * Static holder for fromProduct, the only way shown to derive a state from a product.
     */
    public static final EntitlementState.Companion Companion = new EntitlementState.Companion((DefaultConstructorMarker)null);

    private EntitlementState(int drawable, int textColorResId, int titleResId) {
        this.drawable = drawable;
        this.textColorResId = textColorResId;
        this.titleResId = titleResId;
    }

    public final int getDrawable() {
        return this.drawable;
    }

    public final int getTextColorResId() {
        return this.textColorResId;
    }

    public final int getTitleResId() {
        return this.titleResId;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * PROCESSING is checked first, so a product whose price type is PROCESSING gets that state
         * even if isActiveRequest would also be true. Otherwise active products map to ACTIVE and
         * all remaining products to CATALOGUE.
         */
        public final EntitlementState fromProduct(ProductInfo product) {
            Intrinsics.checkNotNullParameter(product, "product");
            EntitlementState state;
            if (product.getPriceType() == RequestStatus.PROCESSING) {
                state = EntitlementState.PROCESSING;
            } else if (EntitlementLabelsKt.isActiveRequest(product)) {
                state = EntitlementState.ACTIVE;
            } else {
                state = EntitlementState.CATALOGUE;
            }

            return state;
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
