/*
 * Builds the notification list for one set of products from the notification history held in the
 * server API storage: it keeps the entries whose product id is in the set, then sorts them newest
 * first.
 */
package com.lorrerel.view.main.notifications.grouping;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.model2.Notification;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public final class NotificationFilter {
    public final List<Notification> filterByProductIds(Set<Integer> set) {
        Intrinsics.checkNotNullParameter(set, "productIds");
        Collection<Notification> values = ServerApi.INSTANCE.getRepositoryManager().getStorage().getNotificationHistoryById().values();
        Intrinsics.checkNotNullExpressionValue(values, "ServerApi.repositoryMana…icationHistoryById.values");
        // The sequence is lazy, so filtering and sorting happen only when toList runs; each call
        // builds a new list from current storage, and an empty id set yields an empty list.
        return SequencesKt.toList(SequencesKt.sortedWith(SequencesKt.filter(CollectionsKt.asSequence((Iterable) values), (Function1) new ProductIdFilter(set)), (Comparator) new DateComparator()));
    }
}
