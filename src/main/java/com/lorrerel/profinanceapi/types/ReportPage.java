/*
 * Report pages keyed by the ints 0 to 7, plus NONE at -1 as the fallback. Companion.fromKey scans
 * values() for the key.
 */
package com.lorrerel.profinanceapi.types;

public enum ReportPage {
  NONE(-1),
  THEMATIC_LIST(0),
  SECTOR_DEFINITION(1),
  INDUSTRY_DEFINITION(2),
  MARKET_HEAT_MAP(3),
  INDICES_CHART(4),
  DEFAULT_WATCHLIST(5),
  CUSTOM_WATCHLIST(6),
  AUTO_INVEST(7);

  private final int key;

  public static final Companion Companion = new Companion();

  ReportPage(int key) {
    this.key = key;
  }

  public final int getKey() {
    return key;
  }

  public static final class Companion {

    public final ReportPage fromKey(int key) {
      for(ReportPage page: values()) {
        if (page.getKey() == key) {
          return page;
        }
      }
      // An unknown key, such as 8, returns NONE, so fromKey never returns null.
      return ReportPage.NONE;
    }
  }
}
