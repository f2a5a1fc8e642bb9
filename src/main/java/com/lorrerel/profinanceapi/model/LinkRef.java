/*
 * Holds one non-null ExternalLink fixed at construction and returns it unchanged. It has the same
 * shape as LinkHolder, but the two are unrelated types and cannot be assigned to each other.
 */
package com.lorrerel.profinanceapi.model;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.chart.link.ExternalLink;

public final class LinkRef {

    private final ExternalLink link;

    public LinkRef(ExternalLink link) {
        super();
        Intrinsics.checkNotNullParameter(link, "link");
        this.link = link;
    }

    public final ExternalLink getLink() {
        return this.link;
    }
}
