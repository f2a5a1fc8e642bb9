/*
 * Mutable holder of an integer code and two strings, title and summary, read and written through
 * plain accessors.
 */
package com.lorrerel.profinanceapi.model2;

import kotlin.jvm.internal.Intrinsics;

public final class AccountInfo {
    private int code;
    private String title;
    private String summary;

    /**
     * Both strings start empty rather than null, and their setters reject null through Kotlin's
     * parameter check, so getTitle and getSummary never return null; code starts at 0.
     */
    public AccountInfo() {
        this.title = "";
        this.summary = "";
    }

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int newCode) {
        this.code = newCode;
    }

    public final void setTitle(String informLinkAddress) {
        Intrinsics.checkNotNullParameter(informLinkAddress, "<set-?>");
        this.title = informLinkAddress;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setSummary(String informLinkLabel) {
        Intrinsics.checkNotNullParameter(informLinkLabel, "<set-?>");
        this.summary = informLinkLabel;
    }

    public final String getSummary() {
        return this.summary;
    }
}
