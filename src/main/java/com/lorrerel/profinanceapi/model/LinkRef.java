package com.lorrerel.profinanceapi.model;

import c.f.b.n;

import com.lorrerel.profinanceapi.chart.link.ExternalLink;

/**
 * Holds one ExternalLink, stored as given; same shape as LinkHolder.
 */
public final class LinkRef {

    private final ExternalLink link;

    public LinkRef(ExternalLink link) {
        super();
        n.e(link, "link");
        this.link = link;
    }

    public final ExternalLink getLink() {
        return this.link;
    }
}
