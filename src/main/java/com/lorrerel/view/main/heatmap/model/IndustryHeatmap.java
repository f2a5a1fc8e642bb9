/*
 * Root of the heatmap model. addItem sorts StockTile items into Sector groups keyed by sector id,
 * and sortSectors orders those groups. layout then splits the area among the sectors with
 * TreemapLayout, after which each sector lays out its own items. Sectors keep the order in which
 * they were first seen until sortSectors runs, and layout places them in list order.
 */
package com.lorrerel.view.main.heatmap.model;

import android.graphics.RectF;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.SymbolInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class IndustryHeatmap implements LayoutNode {
    private double totalWeight;

    private List<Sector> sectors = new ArrayList<>();

    /**
     * Lookup table for addItem; every sector appears here and in sectors exactly once.
     */
    private Map<Integer, Sector> sectorsById = new LinkedHashMap<>();

    public final List<Sector> getSectors() {
        return sectors;
    }

    @Override
    public void layout(RectF inRect, RectF parentRect, boolean showLabel) {
        // Sets each sector's rect, which the next loop reads, so the order of these steps matters;
        // parentRect and showLabel are ignored.
        TreemapLayout.Companion.layout(sectors, inRect);

        for (Sector sector : sectors) {
            // Every sector gets a label, with the heatmap area passed as its parent rect.
            sector.layout(sector.getRect(), inRect, true);
        }
    }

    public final void addItem(StockTile item) {
        SymbolInfo symbolInfo = item.getSymbolInfo();
        if (symbolInfo == null) {
            return;
        }
        Instrument instrument = symbolInfo.getInstrument();
        if (instrument == null) {
            return;
        }
        Integer sectorId = instrument.getSectorId();
        if (sectorId == null) {
            return;
        }

        // only items with a positive sector id and sector order are grouped
        boolean hasSectorOrdering;
        if (sectorId > 0) {
            Integer sectorOrder = instrument.getSectorCode();
            // A missing sector code counts as -1, so the item is skipped.
            hasSectorOrdering = (sectorOrder != null ? sectorOrder : -1) > 0;
        } else {
            hasSectorOrdering = false;
        }

        if (hasSectorOrdering) {
            Sector sector = sectorsById.get(sectorId);

            if (sector == null) {
                // The first item added to a sector names it; a null name gives an empty label.
                String label = instrument.resolveSectorName();
                if (label == null) {
                    label = "";
                }
                sector = new Sector(label);

                sectorsById.put(sectorId, sector);

                sectors.add(sector);
            }

            totalWeight += item.getWeight();

            sector.addItem(item);
        }
    }

    @Override
    public int getChildCount() {
        return sectors.size();
    }

    @Override
    public String getName() {
        return AppResources.INSTANCE.getString(R.string.fragment_heatmap_title);
    }

    public void sortSectors() {
        List<Sector> sectors = this.sectors;
        if (sectors.size() > 1) {
            CollectionsKt.sortWith(sectors, (Comparator) new IndustryComparator());
        }

        for (Sector sector : this.sectors) {
            sector.sortChildren();
        }
    }
}
