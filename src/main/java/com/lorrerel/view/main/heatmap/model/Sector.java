/*
 * Collects stock tiles into industry groups keyed by each instrument's market id, keeping a
 * running total of their weights, and then places itself and those groups as one node of a
 * treemap. Tiles are fed in through addItem, sortChildren reorders the groups and their stocks,
 * and layout turns the rectangle it is handed into a content rect, optionally topped by a header
 * band, that TreemapLayout splits among the groups. The content rect and the header flag are
 * rewritten on every layout call and read back through the getters.
 */
package com.lorrerel.view.main.heatmap.model;

import android.graphics.RectF;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.utils.extension.NumberFormatter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Sector implements WeightedItem, LayoutNode {
    /**
     * Returned by getRect; nothing in this class writes to it, so its contents come from whoever
     * holds that reference.
     */
    private RectF bounds;
    private List<IndustryGroup> children;
    /**
     * Area given to the groups after gaps and header are taken off; it is updated in place, so a
     * reference obtained from getContentRect sees each new layout.
     */
    private RectF contentRect;
    /**
     * Sum of the weights of accepted tiles only; tiles dropped in addItem add nothing.
     */
    private double totalWeight;
    private final float gap;
    private final String name;
    private boolean headerShown;
    private final float headerHeight = NumberFormatter.dpToPx(17);
    private final float minHeightForHeader = NumberFormatter.dpToPx(50);
    private boolean headerRequested;
    /**
     * Finds the group for a market id; the LinkedHashMap keeps insertion order, while children
     * holds the same groups in whatever order sortChildren gives.
     */
    private Map<Integer, IndustryGroup> groupsByKey = new LinkedHashMap();

    public Sector(String sectorName) {
        Intrinsics.checkNotNullParameter(sectorName, "sectorName");
        this.name = sectorName;
        this.children = new ArrayList();
        this.bounds = new RectF();
        this.contentRect = new RectF();
        this.gap = NumberFormatter.dpToPx(1.25d);
    }

    @Override
    public double getWeight() {
        return this.totalWeight;
    }

    /**
     * Tiles with no symbol info, instrument or market id are dropped silently. The first tile of a
     * market id creates its group, named by resolveMarketName or an empty string if that is null,
     * and later tiles with the same id join that group.
     */
    public final void addItem(StockTile item) {
        Integer industryId;
        Intrinsics.checkNotNullParameter(item, "item");
        SymbolInfo symbolInfo = item.getSymbolInfo();
        if (symbolInfo != null) {
            Instrument instrument = symbolInfo.getInstrument();
            if (instrument == null || (industryId = instrument.getMarketId()) == null) {
                return;
            }
            int intValue = industryId.intValue();
            IndustryGroup industryGroup = this.groupsByKey.get(Integer.valueOf(intValue));
            if (industryGroup == null) {
                SymbolInfo symbolInfo2 = item.getSymbolInfo();
                String groupName = "";
                Instrument instrument2;
                String industryName;
                if (symbolInfo2 != null && (instrument2 = symbolInfo2.getInstrument()) != null && (industryName = instrument2.resolveMarketName()) != null) {
                    groupName = industryName;
                }
                industryGroup = new IndustryGroup(groupName);
                this.groupsByKey.put(Integer.valueOf(intValue), industryGroup);
                this.children.add(industryGroup);
            }
            industryGroup.addStock(item);
            this.totalWeight += item.getWeight();
        }
    }

    public final double getTotalWeight() {
        return this.totalWeight;
    }

    public final List<IndustryGroup> getChildren() {
        return this.children;
    }

    public final RectF getContentRect() {
        return this.contentRect;
    }

    public final float getHeaderHeight() {
        return this.headerHeight;
    }

    public final boolean isHeaderShown() {
        return this.headerShown;
    }

    /** The painter's names: the header is drawn while shown, in the band above the content rect. */
    public final boolean isVisible() {
        return this.headerShown;
    }

    /**
     * Builds a new rect on each call: the band of headerHeight just above the content rect, e.g. a
     * content top of 100 px with a 17 px header gives 83 to 100. It only lines up with reserved
     * space when isHeaderShown is true after layout.
     */
    public final RectF getHeaderBounds() {
        return new RectF(this.contentRect.left, this.contentRect.top - this.headerHeight, this.contentRect.right, this.contentRect.top);
    }

    public final List<IndustryGroup> getIndustries() {
        return this.children;
    }

    /**
     * Sorts groups by descending total weight, then each group's stocks; the resulting list order
     * is what layout passes to TreemapLayout.
     */
    public void sortChildren() {
        List<IndustryGroup> list = this.children;
        if (list.size() > 1) {
            CollectionsKt.sortWith(list, new SectorWeightComparator());
        }
        for (IndustryGroup industryGroup : this.children) {
            industryGroup.sortStocks();
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public RectF getRect() {
        return this.bounds;
    }

    @Override
    public int getChildCount() {
        return this.children.size();
    }

    @Override
    public void layout(RectF inRect, RectF parentRect, boolean showLabel) {
        Intrinsics.checkNotNullParameter(inRect, "inRect");
        Intrinsics.checkNotNullParameter(parentRect, "parentRect");
        // Flags are reset first so that a smaller rect on a later call drops the header; without a
        // label the content rect stays equal to inRect.
        this.contentRect.set(inRect);
        this.headerShown = false;
        this.headerRequested = false;
        if (showLabel) {
            this.headerRequested = true;
            // Inset by the gap on every side not flush with the parent, then reserve header space if tall enough
            Integer roundOrNull = NumberFormatter.roundOrNull(inRect.left);
            Integer roundOrNull2 = NumberFormatter.roundOrNull(parentRect.left);
            // Edges are compared after rounding, so an edge within rounding of the parent's counts
            // as flush and gets no gap. Example: inRect spanning 0 to 200 inside a parent spanning
            // 0 to 400 keeps left at 0 and moves right in by the gap.
            float leftGap = Intrinsics.areEqual(roundOrNull, roundOrNull2) ? 0.0f : this.gap;
            Integer roundOrNull3 = NumberFormatter.roundOrNull(inRect.right);
            Integer roundOrNull4 = NumberFormatter.roundOrNull(parentRect.right);
            float left = inRect.left + leftGap;
            float right = inRect.right - (Intrinsics.areEqual(roundOrNull3, roundOrNull4) ? 0.0f : this.gap);
            // The top is always inset, whether or not it touches the parent's top.
            float top = inRect.top + this.gap;
            float bottom = inRect.bottom;
            Integer roundOrNull5 = NumberFormatter.roundOrNull(bottom);
            Integer roundOrNull6 = NumberFormatter.roundOrNull(parentRect.bottom);
            // Math.max stops the rect from inverting when it is narrower or shorter than the gaps.
            this.contentRect.set(left, top, Math.max(right, left), Math.max(top, bottom - (Intrinsics.areEqual(roundOrNull5, roundOrNull6) ? 0.0f : this.gap)));
            // Example: a 60 dp tall content rect passes the 50 dp test and keeps 43 dp for the
            // groups after the 17 dp header.
            if (this.contentRect.height() >= this.minHeightForHeader) {
                this.contentRect.set(this.contentRect.left, this.contentRect.top + this.headerHeight, this.contentRect.right, this.contentRect.bottom);
                this.headerShown = true;
            }
        }
        // Groups are placed inside the content rect, then each lays out its own rect with this
        // content rect as parent and labels on.
        TreemapLayout.Companion.layout(this.children, this.contentRect);
        for (IndustryGroup industryGroup : this.children) {
            industryGroup.layout(industryGroup.getRect(), this.contentRect, true);
        }
    }
}
