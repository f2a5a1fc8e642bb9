/*
 * Used by NotificationFilter to sort its results; both elements are cast to Notification, and a
 * null date sorts after every dated one because the arguments are swapped.
 */
package com.lorrerel.view.main.notifications.grouping;

import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.profinanceapi.model2.Notification;

import java.util.Comparator;

// newest notifications first
public final class DateComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues((Comparable) ((Notification) t2).getDate(), (Comparable) ((Notification) t).getDate());
    }
}
