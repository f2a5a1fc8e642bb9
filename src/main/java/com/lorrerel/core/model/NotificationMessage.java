/*
 * Immutable value holding a notification's text, a background resource id and an auto-close flag,
 * with value-based equals, hashCode and toString.
 */
package com.lorrerel.core.model;

/**
 * Model that contains data for showing a notification message.
 */
public final class NotificationMessage {
    private final String message;
    private final int backgroundResId;
    private final boolean isAutoClose;

    public NotificationMessage(String message, int backgroundResId, boolean isAutoClose) {
        this.message = message;
        this.backgroundResId = backgroundResId;
        this.isAutoClose = isAutoClose;
    }

    public final String getMessage() {
        return this.message;
    }

    public final int getBackgroundResId() {
        return this.backgroundResId;
    }

    public final boolean isAutoClose() {
        return this.isAutoClose;
    }

    /**
     * Checks the message null-safely, then the resource id and the flag by plain comparison,
     * stopping at the first difference.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NotificationMessage)) return false;
        NotificationMessage otherValue = (NotificationMessage) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) message, (Object) otherValue.message)) return false;
        if (backgroundResId != otherValue.backgroundResId) return false;
        if (isAutoClose != otherValue.isAutoClose) return false;
        return true;
    }

    /**
     * Unlike equals, this calls message.hashCode() directly, so a null message throws
     * NullPointerException here; the flag then adds 1 when true and 0 when false.
     */
    @Override
    public int hashCode() {
        int result = message.hashCode();
        // Integer.hashCode returns the value itself, so resource id 5 with message hash h gives h
        // * 31 + 5 before the flag step.
        result = result * 31 + Integer.hashCode(backgroundResId);
        result = result * 31 + (isAutoClose ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NotificationMessage(message=" + message + ", backgroundResId=" + backgroundResId + ", isAutoClose=" + isAutoClose + ")";
    }

}
