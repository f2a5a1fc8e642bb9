/*
 * Base of the chart links: title, subtitle, URLs, visibility, update time and the client tab key,
 * filled by Gson and setters. Subclasses override handleMessage to derive state from a message and
 * getDisplayName to choose the shown name. Here the shown name is just the title.
 */
package com.lorrerel.profinanceapi.chart.link;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.profinanceapi.types.MenuSection;
import com.lorrerel.profinanceapi.messages2.LinkMessage;

public class ExternalLink {
    /**
     * Stays -1 until setUpdateTime stores a real value.
     */
    private long updateTime = -1;
    /**
     * Empty rather than null, so the default getDisplayName returns null only if setTitle is given
     * null.
     */
    private String title = "";
    private String subtitle = "";
    /** Where the link's page opens, from the link's content ("target"); null when it names none. */
    private String target;
    private String url;
    private String extraUrl;
    @SerializedName("clientTab")
    private String clientTab = MenuSection.MORE.getKey();
    private boolean visible;

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    // Hook for subclasses; the base link keeps no state from the message.
    public void handleMessage(LinkMessage message) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getTitle() {
        return this.title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTarget() {
        return this.target;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setExtraUrl(String extraUrl) {
        this.extraUrl = extraUrl;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public String getUrl() {
        return this.url;
    }

    public String getExtraUrl() {
        return this.extraUrl;
    }

    public final MenuSection getClientTab() {
        return MenuSection.Companion.fromLabel(this.clientTab);
    }

    public String getDisplayName() {
        return getTitle();
    }
}
