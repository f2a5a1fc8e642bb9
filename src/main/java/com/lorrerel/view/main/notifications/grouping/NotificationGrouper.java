/*
 * Splits the stored notification history into tabs for the notifications screen, one per known
 * product plus an "all" tab. Notifications are bucketed by tab in a LinkedHashMap, then each tab
 * gets the product ids and unread count of its bucket. The tabs are sorted, and the all tab
 * collects the totals of the product tabs. Each call rereads storage and builds new tab objects;
 * only the lazily loaded title is reused.
 */
package com.lorrerel.view.main.notifications.grouping;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.ServerApi;
import com.lorrerel.profinanceapi.model2.Notification;
import com.lorrerel.profinanceapi.model2.ProductInfo;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.view.main.messages.model.NotificationTab;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NotificationGrouper {
    /**
     * Title from AllTitleProvider, resolved on first use and then reused by later calls.
     */
    private final Lazy allTitle;

    public NotificationGrouper() {
        Lazy titleLazy;
        titleLazy = LazyKt.lazy((Function0) AllTitleProvider.INSTANCE);
        this.allTitle = titleLazy;
    }

    private final String getAllTitle() {
        return (String) this.allTitle.getValue();
    }

    public final List<NotificationTab> groupNotifications() {
        List arrayList;
        // The all tab has priority 0, lower than the 1 given to product tabs, which is what puts
        // it first after sorting.
        final NotificationTab notificationTab = new NotificationTab(getAllTitle(), 0);
        notificationTab.setLabel("");
        Collection<Notification> values = ServerApi.INSTANCE.getRepositoryManager().getStorage().getNotificationHistoryById().values();
        Intrinsics.checkNotNullExpressionValue(values, "ServerApi.repositoryMana…icationHistoryById.values");
        Iterable iterable = values;
        Map linkedHashMap = new LinkedHashMap();
        for (Object item : iterable) {
            Notification notification = (Notification) item;
            // The product is looked up by the notification's product id; a miss returns null and
            // leads to the else branch.
            ProductInfo productInfo = (ProductInfo) ServerApi.INSTANCE.getRepositoryManager().getStorage().getProductsById().get(notification.getProductId());
            NotificationTab notificationTab2;
            // notifications without a known product fall into the "all" tab
            if (productInfo != null) {
                // A new tab object is built for each notification, so notifications of one product
                // share a bucket only when NotificationTab equality treats two tabs with the same
                // code and priority as equal.
                notificationTab2 = new NotificationTab(productInfo.getCode(), 1);
                notificationTab2.setLabel(productInfo.getShortName());
            } else {
                notificationTab2 = notificationTab;
            }
            // Buckets are created on first use, so no list in the map is ever empty.
            Object tabItems = linkedHashMap.get(notificationTab2);
            if (tabItems == null) {
                tabItems = new ArrayList();
                linkedHashMap.put(notificationTab2, tabItems);
            }
            ((List) tabItems).add(item);
        }
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            NotificationTab notificationTab3 = (NotificationTab) entry.getKey();
            Iterable<Notification> iterable2 = (Iterable) entry.getValue();
            Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
            for (Notification notification2 : iterable2) {
                arrayList2.add(notification2.getProductId());
            }
            // The tab's selected ids are the distinct product ids of its bucket; for the all tab
            // these are the ids of notifications whose product was not found.
            notificationTab3.setSelectedIds(CollectionsKt.toMutableSet((Iterable) arrayList2));
            NotificationTab notificationTab4 = (NotificationTab) entry.getKey();
            iterable2 = (Iterable) entry.getValue();
            int unreadCount;
            if (iterable2 instanceof Collection && ((Collection) iterable2).isEmpty()) {
                unreadCount = 0;
            } else {
                unreadCount = 0;
                for (Notification itemUnread2 : iterable2) {
                    // Counts unread notifications; if the count passes Integer.MAX_VALUE and turns
                    // negative, throwCountOverflow throws instead of returning a wrong number.
                    if (itemUnread2.isUnread() && ++unreadCount < 0) {
                        CollectionsKt.throwCountOverflow();
                    }
                }
            }
            // The unread count is kept in the tab's index field.
            notificationTab4.setIndex(unreadCount);
        }
        // toMutableList gives a list that prepend can change below.
        arrayList = CollectionsKt.toMutableList((Collection) CollectionsKt.sortedWith((Iterable) linkedHashMap.keySet(), ComparisonsKt.compareBy(new Function1[]{
                // the "all" tab (priority 0) before the products' tabs, each group by name
                (Function1<NotificationTab, Integer>) NotificationTab::getPriority, (Function1<NotificationTab, String>) NotificationTab::getName})));
        Iterable<NotificationTab> iterable3 = (Iterable) arrayList;
        Collection arrayList3 = new ArrayList();
        // Drops the all tab by equality, leaving only product tabs for the totals.
        for (Object tab : iterable3) {
            if (!Intrinsics.areEqual((NotificationTab) tab, notificationTab)) {
                arrayList3.add(tab);
            }
        }
        // the "all" tab sums up the counts and ids of every product tab
        for (NotificationTab notificationTab5 : (List<NotificationTab>) arrayList3) {
            // If the all tab had its own bucket, its count and ids are already set and the product
            // totals are added on top; e.g. 2 unread without a product plus tabs with 3 and 1
            // gives 6.
            notificationTab.setIndex(notificationTab.getIndex() + notificationTab5.getIndex());
            notificationTab.getSelectedIds().addAll((Collection) notificationTab5.getSelectedIds());
        }
        // With one tab or none nothing is prepended, so a single product gives just its own tab
        // while two products give all, A, B; an all tab already in the list stays first from
        // sorting.
        if (arrayList.size() > 1) {
            if (!arrayList.contains(notificationTab)) {
                CollectionExtensionsKt.prepend(arrayList, notificationTab);
            }
        }
        return arrayList;
    }
}
