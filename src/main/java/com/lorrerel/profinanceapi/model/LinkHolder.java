/*
 * Wraps one ExternalLink, checked for null at construction and returned as the same reference by
 * getLink; equality is by identity.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.chart.link.ExternalLink;

public final class LinkHolder {

    private final ExternalLink link;

    public LinkHolder(ExternalLink link) {
        super();

        Intrinsics.checkNotNullParameter(link, "link");
        this.link = link;
    }

    public final ExternalLink getLink() {
        return this.link;
    }
}
