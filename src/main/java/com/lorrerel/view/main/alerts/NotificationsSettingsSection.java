/*
 * Builds the notifications settings section: one header, plus one checkbox item per notification
 * product from the session's product box, sorted by product code. Each checkbox reads its checked
 * state and its setActive flag live from the session's product cache through small function
 * objects. Its change handler calls back into this section with the product index. toggleProduct
 * then looks the product up again and unsubscribes it when its entitlement is active, or requests
 * documents or subscribes otherwise. Only the header is kept between getItems calls.
 */
package com.lorrerel.view.main.alerts;

import android.content.Context;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.SubscriptionManager;
import com.lorrerel.profinanceapi.model2.ProductInfo;
import com.lorrerel.view.main.entitlement.EntitlementState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.SequencesKt;

/**
 * Settings section for notifications.
 * <p>
 * Contains: list of notification products with on/off toggles
 */
public final class NotificationsSettingsSection implements SettingsSection {

    /**
     * Identifier returned by getSectionId.
     */
    private final String sectionId = "Notifications";

    /**
     * Built once in the constructor and returned as the same instance by each getHeader call.
     */
    private final ListItem.HeaderItem header;

    public NotificationsSettingsSection(final Context context) {
        // The context is only null-checked; no field keeps it.
        Intrinsics.checkNotNullParameter(context, "context");
        header = new ListItem.HeaderItem(R.id.id_others_setting_notifications,
                NotificationsCaptionProvider.INSTANCE, null, null, null, null, null, null, null, 508, null);
    }

    /**
     * Looks up the product by index, so the latest cached ProductInfo is used. A product that is
     * no longer in the cache is ignored without any action.
     */
    private final void toggleProduct(final int productId) {
        final ProductInfo products = (ProductInfo) ApiManager.INSTANCE.getSessionManager().getProductCache().getProductsById().get(productId);
        if (products == null) {
            return;
        }

        // The entitlement state decides the direction: an ACTIVE product is unsubscribed, and
        // every other state goes to updateProduct.
        EntitlementState state = EntitlementState.Companion.fromProduct(products);
        if (state == EntitlementState.ACTIVE) {
            disableProduct(products);
            return;
        }

        updateProduct(products);
    }

    /**
     * Reached only when the entitlement state is not ACTIVE. A product whose isActive is true gets
     * a document request; any other product is subscribed with an empty list.
     */
    private final void updateProduct(final ProductInfo product) {
        if (product.isActive()) {
            ApiManager.INSTANCE.getSessionManager().getProductBox().requestDocuments(product.getIndex(), null);
        } else {
            ApiManager.INSTANCE.getSessionManager().getProductBox().subscribe(product.getIndex(), new ArrayList(), null);
        }
    }

    private final void disableProduct(final ProductInfo product) {
        ApiManager.INSTANCE.getSessionManager().getProductBox().unsubscribe(product.getIndex(), null);
    }

    @Override
    public String getSectionId() {
        return this.sectionId;
    }

    @Override
    public ListItem.HeaderItem getHeader() {
        return this.header;
    }

    @Override
    public List<ListItem<?>> getItems() {
        // Items are rebuilt on each call and then kept only if visible. Every product item uses
        // AlwaysAvailableProvider, so each built item passes.
        Collection visibleItems = new ArrayList();
        for (Object item : (Iterable) this.buildProductItems()) {
            if ((Boolean) ((ListItem) item).getVisible().invoke()) {
                visibleItems.add(item);
            }
        }

        return (List) visibleItems;
    }

    /**
     * Takes the product box's notification products, sorts them by code with ProductNameComparator
     * and maps each to a checkbox item, giving a list in code order.
     */
    private List<ListItem<?>> buildProductItems() {
        final class ProductItemFactory extends Lambda implements Function1 {
            ProductItemFactory() {
                super(1);
            }

            public final ListItem.CheckObject createItem(final ProductInfo product) {
                Intrinsics.checkNotNullParameter(product, "product");
                // The product code serves as both the title and the content description.
                String title = product.getCode();
                // ProductActiveProvider decides whether the box is checked, re-reading the cache
                // on each call.
                ListItem.CheckObject item = new ListItem.CheckObject(R.id.id_setting_checkbox, title,
                        new ProductActiveProvider(product), null, 8, null);
                // setActive receives ProductToggleableProvider. It returns true only when the app
                // is connected and the cached product exists with isEnabled false.
                item.setActive(new ProductToggleableProvider(product));
                item.setContentDescription(product.getCode());
                item.setVisible(AlwaysAvailableProvider.INSTANCE);
                // The handler keeps this section and the product, so a change calls back into
                // toggleProduct with the product's index.
                item.setOnChange(new ProductToggleHandler(NotificationsSettingsSection.this, product));
                return item;
            }

            @Override
            public Object invoke(Object value) {
                return this.createItem((ProductInfo) value);
            }
        }

        return SequencesKt.toList(SequencesKt.map(SequencesKt.sortedWith(
                CollectionsKt.asSequence((Iterable) ApiManager.INSTANCE.getSessionManager().getProductBox().getNotificationProducts()),
                (Comparator) new ProductNameComparator()), new ProductItemFactory()));
    }

    /**
     * Static entry point that ProductToggleHandler uses to reach the private toggleProduct.
     */
    public static final void onProductToggled(NotificationsSettingsSection section, int productIndex) {
        section.toggleProduct(productIndex);
    }

    @Override
    public boolean isVisible() {
        // Shared default, which always returns true.
        return SettingsSection.DefaultImpls.isVisible(this);
    }
}
