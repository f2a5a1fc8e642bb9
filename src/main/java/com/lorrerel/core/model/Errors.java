/*
 * Holds two lists of error items that Gson fills from JSON under the error_message and error_code
 * keys. Equality, hashing and the text form all cover both lists.
 */
package com.lorrerel.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Errors {
    /**
     * Gson writes these private fields by reflection, and either list stays null when its key is
     * absent from the input.
     */
    @SerializedName("error_message")
    private List<ErrorItem> errorMessage;
    @SerializedName("error_code")
    private List<ErrorItem> errorCode;

    public final List<ErrorItem> getErrorMessage() {
        return this.errorMessage;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Errors) {
                Errors errors = (Errors)other;
                // areEqual treats two null lists as equal, so two objects with neither key set
                // compare equal.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.errorMessage, errors.errorMessage) && kotlin.jvm.internal.Intrinsics.areEqual(this.errorCode, errors.errorCode)) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        List<ErrorItem> list = this.errorMessage;
        int codeHash = 0;
        // A null list counts as 0, so when both lists are null the hash is 0 * 31 + 0 = 0.
        int result = (list != null ? list.hashCode() : 0) * 31;
        list = this.errorCode;
        if (list != null) {
            codeHash = list.hashCode();
        }

        return result + codeHash;
    }

    @Override
    public String toString() {
        return "Errors(errorMessage=" + this.errorMessage + ", errorCode=" + this.errorCode + ")";
    }
}
