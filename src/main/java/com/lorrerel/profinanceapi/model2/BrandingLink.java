/*
 * Holds a link read through Gson, with the fields mapped to the name and url keys, and chooses a
 * display label for it. resolveName prefers a non-blank name, then the caller's fallback, then the
 * url.
 */
package com.lorrerel.profinanceapi.model2;

import com.google.gson.annotations.SerializedName;
import java.util.Objects;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BrandingLink {
    @SerializedName("name")
    private String name;
    @SerializedName("url")
    private String url;

    public BrandingLink() {
        this(null, null);
    }

    /**
     * Either field may be null; resolveName handles both cases.
     */
    public BrandingLink(@Nullable String name, @Nullable String url) {
        super();
        this.name = name;
        this.url = url;
    }

    /**
     * The URL of link
     */
    @Nullable
    public final String getUrl() {
        return url;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    /**
     * Resolves name from all available sources. If no name is available, the fallback name
     * is used, then the url, then an empty string.
     */
    @NotNull
    public final String resolveName(@Nullable String fallbackName) {
        String validName = name;
        // A name that is empty or contains only whitespace counts as missing. For example, name "
        // " with fallback "Home" returns "Home".
        if (validName != null && !(validName.length() > 0 && !StringsKt.isBlank(validName))) {
            validName = null;
        }
        if (validName != null) {
            return validName;
        }
        // The fallback is returned as given, even when it is blank.
        if (fallbackName != null) {
            return fallbackName;
        }
        // When name, fallback and url are all null, the result is an empty string.
        return url == null ? "" : url;
    }

    /**
     * Compares both fields and tolerates nulls; hashCode uses 0 for a null field.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BrandingLink)) {
            return false;
        }
        BrandingLink link = (BrandingLink) other;
        if (!Objects.equals(name, link.name)) {
            return false;
        }
        if (!Objects.equals(url, link.url)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = (name == null ? 0 : name.hashCode()) * 31;
        return result + (url != null ? url.hashCode() : 0);
    }

    @NotNull
    @Override
    public String toString() {
        return "BrandingLink(name=" + name + ", url=" + url + ")";
    }
}
