/*
 * Gson-mapped pair of a language code and the tool name to show for it; the aliased links build
 * their language lookup maps from it.
 */
package com.lorrerel.profinanceapi.chart.link;

import com.google.gson.annotations.SerializedName;

public final class LocalizedTool {
    @SerializedName("lang")
    private String lang;
    @SerializedName("toolName")
    private String toolName;

    public final String getLang() {
        return this.lang;
    }

    public final String getToolName() {
        return this.toolName;
    }
}
