/*
 * Sort options for screener results, each bound to one ScreenerType and a comparator over
 * BaseInstrument. Several options can share an algorithm type, so Helpers.getByAlgorithmType
 * filters the constants down to those one screener offers, and a caller can then sort instruments
 * with the chosen option's getDefaultComparator. Comparators built on getSortValue read it as an
 * unsigned long, while the gainer and loser options compare getChange.
 */
package com.lorrerel.profinanceapi.types;

import com.lorrerel.profinanceapi.model2.BaseInstrument;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Sort options inside screener algorithms.
 */
public enum ScreenerSort {
  HIGH(ScreenerType.HIGH_LOW, (Comparator)(new Comparator<BaseInstrument>() {
    public final int compare(BaseInstrument first, BaseInstrument second) {
      // Arguments are swapped (second before first), so this comparator orders by sort value
      // descending.
      return Long.compareUnsigned(second.getSortValue(), first.getSortValue());
    }
  })),
  LOW(ScreenerType.HIGH_LOW, (Comparator)(new Comparator<BaseInstrument>() {
    public final int compare(BaseInstrument first, BaseInstrument second) {
      return Long.compareUnsigned(second.getSortValue(), first.getSortValue());
    }
  })),
  /**
   * Kotlin compareValues treats null as smaller than any value; with the arguments swapped this
   * orders change descending and puts instruments with a null change last.
   */
  GAINERS(ScreenerType.GAINERS_LOSERS, (Comparator)(new Comparator<BaseInstrument>() {
    public final int compare(BaseInstrument first, BaseInstrument second) {
      return ComparisonsKt.compareValues((Comparable)second.getChange(), (Comparable)first.getChange());
    }
  })),
  /**
   * Arguments are not swapped here, so change is ascending and an instrument with a null change
   * sorts first.
   */
  LOSERS(ScreenerType.GAINERS_LOSERS, (Comparator)(new Comparator<BaseInstrument>() {
    public final int compare(BaseInstrument first, BaseInstrument second) {
      return ComparisonsKt.compareValues((Comparable)first.getChange(), (Comparable)second.getChange());
    }
  })),
  /**
   * Ascending by unsigned sort value: a negative long counts as above every positive one, so for
   * example -1, read as 2^64 - 1, sorts after 5.
   */
  TOP_VOLUME(ScreenerType.TOP_VOLUME, (Comparator)(new Comparator<BaseInstrument>() {
    public final int compare(BaseInstrument first, BaseInstrument second) {
      return Long.compareUnsigned(first.getSortValue(), second.getSortValue());
    }
  })),
  /**
   * Same unsigned ascending order as TOP_VOLUME.
   */
  MOST_TRADED(ScreenerType.MOST_TRADED, (Comparator)(new Comparator<BaseInstrument>() {
    public final int compare(BaseInstrument first, BaseInstrument second) {
      return Long.compareUnsigned(first.getSortValue(), second.getSortValue());
    }
  })),
  HEATMAP(ScreenerType.HEATMAP, (Comparator)(new Comparator<BaseInstrument>() {
    public final int compare(BaseInstrument first, BaseInstrument second) {
      return Long.compareUnsigned(first.getSortValue(), second.getSortValue());
    }
  }));

  public static final Helpers Companion = new Helpers(null);
  private final ScreenerType algorithmType;
  private final Comparator<BaseInstrument> defaultComparator;

  ScreenerSort(ScreenerType algorithmType, Comparator<BaseInstrument> defaultComparator) {
    this.algorithmType = algorithmType;
    this.defaultComparator = defaultComparator;
  }

  public final ScreenerType getAlgorithmType() {
    return this.algorithmType;
  }

  public final Comparator<BaseInstrument> getDefaultComparator() {
    return this.defaultComparator;
  }

  /**
   * Provides helper lookup for screener sort options.
   */
  public static final class Helpers {
    private Helpers() {
    }

    public Helpers(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Returns the sort options belonging to the given algorithm type.
     */
    public final List<ScreenerSort> getByAlgorithmType(ScreenerType type) {
      Intrinsics.checkNotNullParameter(type, "type");
      ScreenerSort[] sorts = ScreenerSort.values();
      Collection<ScreenerSort> result = new ArrayList<>();

      // Keeps declaration order, so HIGH_LOW yields [HIGH, LOW]; CUSTOM is bound to no option and
      // yields an empty list.
      for (ScreenerSort sort : sorts) {
        if (sort.getAlgorithmType() == type) {
          result.add(sort);
        }
      }

      return (List<ScreenerSort>)result;
    }
  }
}
