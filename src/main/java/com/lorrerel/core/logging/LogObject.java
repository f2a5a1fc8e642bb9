/*
 * Immutable log entry built by addEntry, holding an id, a level, a formatted time and the text,
 * with value equality over all four fields.
 */
package com.lorrerel.core.logging;

import kotlin.jvm.internal.Intrinsics;

/**
 * *Class Object - content of a log
 * id, type, date, content
 */
public final class LogObject {
    private final String content;
    private final String date;
    private final int id;
    private final LogLevel type;

    /**
     * Every argument but id must be non-null; a null is rejected before any field is set.
     */
    public LogObject(int id, LogLevel type, String date, String content) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(content, "content");
        this.id = id;
        this.type = type;
        this.date = date;
        this.content = content;
    }

    public final int getId() {
        return this.id;
    }

    public final LogLevel getType() {
        return this.type;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getContent() {
        return this.content;
    }

    /**
     * Two entries are equal only when id, type, date and content all match; because addEntry gives
     * each entry a fresh id, entries it creates differ by id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogObject)) {
            return false;
        }
        LogObject logObject = (LogObject) obj;
        if (this.id != logObject.id) {
            return false;
        }
        if (this.type != logObject.type) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.date, (Object) logObject.date)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.content, (Object) logObject.content);
    }

    @Override
    public int hashCode() {
        // Combines the four fields with the usual multiplier 31, in the same order as equals, so
        // equal entries hash alike.
        return (((((Integer.hashCode(this.id) * 31) + this.type.hashCode()) * 31) + this.date.hashCode()) * 31) + this.content.hashCode();
    }

    @Override
    public String toString() {
        return "LogObject(id=" + this.id + ", type=" + this.type + ", date=" + this.date + ", content=" + this.content + ")";
    }
}
