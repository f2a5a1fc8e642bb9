package com.lorrerel.core.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * One entry of an Errors list, filled by Gson from "error_message"; it may be null when the key is
 * absent.
 */
public final class ErrorItem {
    @SerializedName("error_message")
    private String errorMessage;

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof ErrorItem && Intrinsics.areEqual(this.errorMessage, ((ErrorItem) other).errorMessage));
    }

    @Override
    public int hashCode() {
        return this.errorMessage == null ? 0 : this.errorMessage.hashCode();
    }

    @Override
    public String toString() {
        return "ErrorItem(errorMessage=" + this.errorMessage + ")";
    }
}
