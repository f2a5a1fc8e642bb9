package com.lorrerel.profinanceapi.model;

import c.f.b.n;

import com.lorrerel.profinanceapi.chart.link.ExternalLink;

/**
 * Holds one ExternalLink, stored as given; LinkRef has the same shape.
 */
public final class LinkHolder {

    private final ExternalLink link;

    public LinkHolder(ExternalLink link) {
        super();

        n.e(link, "link");
        this.link = link;
    }

    public final ExternalLink getLink() {
        return this.link;
    }
}
