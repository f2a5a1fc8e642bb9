/*
 * Predicate used by NotificationFilter that keeps a notification only when its product id is in a
 * given set.
 */
package com.lorrerel.view.main.notifications.grouping;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.Notification;

import java.util.Set;

final class ProductIdFilter extends Lambda<Boolean> implements Function1<Notification, Boolean> {
    /**
     * The set passed in is kept as is, so changes made to it later affect which notifications
     * match.
     */
    private final Set<Integer> productIds;

    ProductIdFilter(Set<Integer> set) {
        super(1);
        this.productIds = set;
    }

    public final Boolean matches(Notification notification) {
        Intrinsics.checkNotNullParameter(notification, "");
        return Boolean.valueOf(this.productIds.contains(notification.getProductId()));
    }

    @Override
    public Boolean invoke(Notification notification) {
        return matches(notification);
    }
}
