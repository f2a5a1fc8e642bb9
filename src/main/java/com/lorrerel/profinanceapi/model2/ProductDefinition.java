/*
 * Describes one product entitlement whose basis kind picks how a symbol is matched: by instrument
 * id, by instrument group id or by trading exchange. A set of flags travels with the entitlement.
 * matches unpacks a symbol's instrument and hands its three keys to matchesProduct, which consults
 * only the list the basis kind selects. Group matching climbs from the queried group through the
 * ticks-by-id settings held by ApiManager until it reaches a listed id or -1. equals, hashCode and
 * toString cover all ten constructor values, comparing arrays by content.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages2.InstrumentTypeInfo;
import com.lorrerel.profinanceapi.types.InstrumentKind;

import java.util.Arrays;
import java.util.Objects;

public final class ProductDefinition {
  /**
   * Decides which of the three lists matchesProduct checks; the other two lists play no part in
   * matching.
   */
  private final InstrumentKind basisType;
  private final int[] instrumentIds;
  private final int[] instrumentGroupIds;
  private final boolean dataSource;
  private final boolean delayed;
  private final boolean snapshot;
  private final boolean level1;
  private final boolean marketData;
  private final boolean level3;
  private final String[] tradingExchanges;

  public ProductDefinition(
      InstrumentKind basisType,
      int[] instrumentIds,
      int[] instrumentGroupIds,
      boolean isDataSource,
      boolean isDelay,
      boolean isSnapshot,
      boolean isL1,
      boolean isMD,
      boolean isL3,
      String[] tradingExchanges) {
    // The three arrays are kept as passed, so later changes the caller makes to them change what
    // this definition matches.
    this.basisType = basisType;
    this.instrumentIds = instrumentIds;
    this.instrumentGroupIds = instrumentGroupIds;
    this.dataSource = isDataSource;
    this.delayed = isDelay;
    this.snapshot = isSnapshot;
    this.level1 = isL1;
    this.marketData = isMD;
    this.level3 = isL3;
    this.tradingExchanges = tradingExchanges;
  }

  public final boolean isDataSource() {
    return this.dataSource;
  }

  public final boolean matches(SymbolInfo symbol) {
    return matchesProduct(symbol.getInstrument().getInstrumentId(), symbol.getInstrument().getInstrumentGroupId(), symbol.getInstrument().getTradingExchange());
  }

  /**
   * Linear scan; for ids {5, 9} an argument of 9 gives true, while 7 or null gives false.
   */
  public final boolean matchesInstrument(Integer instrumentId) {
    if (instrumentId == null) {
      return false;
    }
    int n = instrumentId.intValue();
    for (int id : this.instrumentIds) {
      if (id == n) {
        return true;
      }
    }
    return false;
  }

  /**
   * Any kind other than the three listed falls to default and returns false.
   */
  public final boolean matchesProduct(Integer instrumentId, Integer instrumentGroupId, String tradingExchange) {
    InstrumentKind basisType = this.basisType;
    switch(basisType){
      case INSTRUMENT:
        return this.matchesInstrument(instrumentId);
      case INSTRUMENT_GROUP:
        return this.matchesInstrumentGroup(instrumentGroupId);
      case TRADING_EXCHANGE:
        return this.matchesExchange(tradingExchange);
      default:
        break;
    } return false;
  }

  public final boolean matchesExchange(String tradingExchange) {
    if (tradingExchange == null) {
      return false;
    }
    // The list view over the array uses String.equals, so the match is exact and case-sensitive.
    return Arrays.asList(this.tradingExchanges).contains(tradingExchange);
  }

  public final boolean isDelayed() {
    return this.delayed;
  }

  public final boolean matchesInstrumentGroup(Integer instrumentGroupId) {
    if (instrumentGroupId == null) {
      return false;
    }
    return containsInstrumentGroup(this, instrumentGroupId.intValue());
  }

  // Not listed directly: retry with the id the group's type info points to, until -1 is reached.
  private  boolean containsInstrumentGroup(ProductDefinition definition, int instrumentGroupId) {
    // Example: with groups {10}, asking for 7 misses here. If the ticks map gives 7 an entry whose
    // page size is 10, the next call finds 10 and returns true; if 7 has no entry, the next call
    // uses -1. The scan runs before the -1 test, so a list that itself holds -1 matches at the end
    // of the chain.
    for (int groupId : definition.instrumentGroupIds) {
      if (groupId == instrumentGroupId) {
        return true;
      }
    }
    if (instrumentGroupId == -1) {
      return false;
    } else {
      // Each step reads the ticks-by-id map from the current session settings held by
      // ApiManager.INSTANCE and casts the entry to InstrumentTypeInfo.
      InstrumentTypeInfo typeInfo = (InstrumentTypeInfo) ApiManager.INSTANCE.getSessionManager().getSettings().getTicksById().get(instrumentGroupId);
      return this.containsInstrumentGroup(definition, typeInfo != null ? typeInfo.getPageSize() : -1);
    }
  }

  public final boolean isLevel3() {
    return this.level3;
  }

  /**
   * Arrays are compared by content with Arrays.equals; the restricted field takes no part.
   */
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof ProductDefinition)) {
      return false;
    } else {
      ProductDefinition otherDefinition = (ProductDefinition)other;
      if (this.basisType != otherDefinition.basisType) {
        return false;
      } else if (!Arrays.equals(this.instrumentIds, otherDefinition.instrumentIds)) {
        return false;
      } else if (!Arrays.equals(this.instrumentGroupIds, otherDefinition.instrumentGroupIds)) {
        return false;
      } else if (this.dataSource != otherDefinition.dataSource) {
        return false;
      } else if (this.delayed != otherDefinition.delayed) {
        return false;
      } else if (this.snapshot != otherDefinition.snapshot) {
        return false;
      } else if (this.level1 != otherDefinition.level1) {
        return false;
      } else if (this.marketData != otherDefinition.marketData) {
        return false;
      } else if (this.level3 != otherDefinition.level3) {
        return false;
      } else if (!Arrays.equals(this.tradingExchanges, otherDefinition.tradingExchanges)) {
        return false;
      } else {
        return true;
      }
    }
  }
  public int hashCode() {
    // Hashes the same ten values that equals compares, in the same order, so equal definitions get
    // equal hashes.
    int result = this.basisType.hashCode();
    result = result * 31 + Arrays.hashCode(this.instrumentIds);
    result = result * 31 + Arrays.hashCode(this.instrumentGroupIds);
    int partial = result * 31 + (this.dataSource ? 1 : 0);
    partial = partial * 31 + (this.delayed ? 1 : 0);
    partial = partial * 31 + (this.snapshot ? 1 : 0);
    partial = partial * 31 + (this.level1 ? 1 : 0);
    partial = partial * 31 + (this.marketData ? 1 : 0);
    partial = partial * 31 + (this.level3 ? 1 : 0);
    result = partial * 31 + Arrays.hashCode(this.tradingExchanges);
    return result;
  }

  public String toString() {
    return
        "ProductDefinition(basisType=" + this.basisType
            + ", instrumentIds=" + Arrays.toString(this.instrumentIds) +
            ", instrumentGroupIds=" + Arrays.toString(this.instrumentGroupIds) +
            ", isDataSource=" + this.dataSource +
            ", isDelay=" + this.delayed +
            ", isSnapshot=" + this.snapshot +
            ", isL1=" + this.level1 +
            ", isMD=" + this.marketData +
            ", isL3=" + this.level3 +
            ", tradingExchanges=" + Arrays.toString(this.tradingExchanges) +
            ")";
  }

  private boolean restricted;

  /** The data source flag (= isDataSource()). */
  public final Boolean isAllowed() {
    return this.dataSource;
  }

  public final boolean isRestricted() {
    return this.restricted;
  }
}
