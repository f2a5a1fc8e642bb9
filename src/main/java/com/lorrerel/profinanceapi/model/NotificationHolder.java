/*
 * Value type for a title and a message, both required to be non-null. equals, hashCode and
 * toString are all derived from these two fields, so two holders with the same text are equal and
 * can stand in for each other as map or set keys.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationHolder {

    private final String title;
    private final String message;

    public NotificationHolder(String title, String message) {
        super();

        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        this.title = title;
        this.message = message;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getMessage() {
        return this.message;
    }

    public boolean equals(Object other) {

        if (this == other) {
            return true;
        } else if (!(other instanceof NotificationHolder)) {
            return false;
        } else {
            NotificationHolder that = (NotificationHolder)other;
            if (!Intrinsics.areEqual((Object)this.title, (Object)that.title)) {
                return false;
            } else {
                return Intrinsics.areEqual((Object)this.message, (Object)that.message);
            }
        }
    }

    public int hashCode() {
        // For example, title "a" and message "b" give 97 * 31 + 98 = 3105. Equal holders always
        // get equal hashes because equals and hashCode use the same two fields.
        return this.title.hashCode() * 31 + this.message.hashCode();
    }

    public String toString() {
        return "NotificationHolder(title=" + this.title + ", message=" + this.message + ")";
    }
}
