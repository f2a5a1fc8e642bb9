/*
 * Wraps one Notification and refuses null at construction; the reference is stored as passed and
 * never reassigned.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.Notification;

public final class NotificationWrapper {

    private final Notification notification;


    public NotificationWrapper(Notification notification) {
        super();

        Intrinsics.checkNotNullParameter(notification, "notification");
        this.notification = notification;
    }
}
