/*
 * Maps a JSON header object read by Gson onto ten nullable fields. Only the term, the media, the
 * option and a combined date-time string are exposed. Gson fills the fields by reflection under
 * the listed keys, so any key missing from the input leaves its field null. Equality and hashing
 * cover all ten fields, including those without getters. Two nulls count as equal, and a null
 * field hashes as 0.
 */
package com.lorrerel.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Header {
    /**
     * The key in each SerializedName is what ties a field to the JSON. Renaming the Java field
     * keeps parsing unchanged, while changing the key does not.
     */
    @SerializedName("date")
    private String date;
    @SerializedName("country")
    private String country;
    @SerializedName("product")
    private String product;
    @SerializedName("code")
    private List<Object> code;
    @SerializedName("hour")
    private String hour;
    @SerializedName("author")
    private String author;
    @SerializedName("name")
    private String name;
    @SerializedName("term")
    private String term;
    @SerializedName("media")
    private Media media;
    @SerializedName("option")
    private Option option;

    public final String getTerm() {
        return this.term;
    }

    public final Media getMedia() {
        return this.media;
    }

    public final Option getOption() {
        return this.option;
    }

    public final String getDateTime() {
        // Joins date and hour with no separator. Java string concatenation writes a null field as
        // the text null, so a header with only date "D" set yields "Dnull".
        return this.date + this.hour;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Header) {
                Header header = (Header)other;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.date, header.date) && kotlin.jvm.internal.Intrinsics.areEqual(this.country, header.country) && kotlin.jvm.internal.Intrinsics.areEqual(this.product, header.product) && kotlin.jvm.internal.Intrinsics.areEqual(this.code, header.code) && kotlin.jvm.internal.Intrinsics.areEqual(this.hour, header.hour) && kotlin.jvm.internal.Intrinsics.areEqual(this.author, header.author) && kotlin.jvm.internal.Intrinsics.areEqual(this.name, header.name) && kotlin.jvm.internal.Intrinsics.areEqual(this.term, header.term) && kotlin.jvm.internal.Intrinsics.areEqual(this.media, header.media) && kotlin.jvm.internal.Intrinsics.areEqual(this.option, header.option)) {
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
        String text = this.date;
        int optionHash = 0;
        // Each step adds one field's hash, or 0 when the field is null, then multiplies by 31. The
        // last field, option, is added without a final multiply, and the field order matches the
        // order in equals.
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.country;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.product;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        List<Object> codeList = this.code;
        result = (result + (codeList != null ? codeList.hashCode() : 0)) * 31;
        text = this.hour;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.author;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.name;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.term;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Media mediaValue = this.media;
        result = (result + (mediaValue != null ? mediaValue.hashCode() : 0)) * 31;
        Option optionValue = this.option;
        if (optionValue != null) {
            optionHash = optionValue.hashCode();
        }

        return result + optionHash;
    }

    @Override
    public String toString() {
        return "Header(date=" + this.date + ", country=" + this.country + ", product=" + this.product + ", code=" + this.code + ", hour=" + this.hour + ", author=" + this.author + ", name=" + this.name + ", term=" + this.term + ", media=" + this.media + ", option=" + this.option + ")";
    }
}
