/*
 * Mutable holder for one product's listing data, filled through setters and read back through
 * getters. Its list of ProductDefinition entries decides which symbols the product covers:
 * matchesSymbol asks whether any definition matches, and filterBySymbol collects those that do.
 * The constructor starts the code, description, short name and note as empty strings, gives the
 * enum fields fixed starting values and gives the definitions an empty list. Those reads return
 * non-null values unless a setter replaces them.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.types.CorporateEventType;
import com.lorrerel.profinanceapi.types.DataFeedType;
import com.lorrerel.profinanceapi.types.RequestStatus;
import com.lorrerel.profinanceapi.types.SubscriptionAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProductInfo {
  private int index;
  private DataFeedType orderType;
  private String code;
  private String description;
  private String shortName;
  private Integer sourceId;
  private List<ProductDefinition> definitions;
  private SubscriptionAction status;
  private Double minVolume;
  private Double maxVolume;
  private boolean active;
  private RequestStatus priceType;
  private byte[] payload;
  private boolean locked;
  private String title;
  private boolean visible;
  private String note;
  private boolean enabled;
  private Date createdDate;
  private Map<CorporateEventType, List<SymbolList>> groupedEntries;

  public ProductInfo() {
    // Starts at -1 until setIndex runs. Title, sourceId, minVolume, maxVolume, payload and
    // createdDate get no starting value and stay null, visible starts true and the other booleans
    // start false.
    this.index = -1;
    this.orderType = DataFeedType.MARKET;
    this.code = "";
    this.description = "";
    this.shortName = "";
    // Collections.emptyList is immutable, so a list must be installed with setDefinitions before
    // definitions can be added through getDefinitions.
    this.definitions = Collections.emptyList();
    this.status = SubscriptionAction.NONE;
    this.priceType = RequestStatus.NONE;
    this.note = "";
    this.visible = true;
    // LinkedHashMap keeps keys in insertion order; getGroupedEntries returns this map itself, so
    // callers add groups to it directly.
    this.groupedEntries = new LinkedHashMap<>();
  }

  public final int getIndex() {
    return this.index;
  }

  public final void setIndex(int index) {
    this.index = index;
  }

  public final void setOrderType(DataFeedType orderType) {
    this.orderType = orderType;
  }

  public final void setPriceType(RequestStatus priceType) {
    this.priceType = priceType;
  }

  public final void setStatus(SubscriptionAction status) {
    this.status = status;
  }

  public final void setMinVolume(Double minVolume) {
    this.minVolume = minVolume;
  }

  public final void setSourceId(Integer sourceId) {
    this.sourceId = sourceId;
  }

  public final void setCode(String code) {
    this.code = code;
  }

  public final void setCreatedDate(Date createdDate) {
    this.createdDate = createdDate;
  }

  /**
   * The list is stored as given, so later changes the caller makes to it change what matchesSymbol
   * and filterBySymbol see.
   */
  public final void setDefinitions(List<ProductDefinition> definitions) {
    this.definitions = definitions;
  }

  public final void setActive(boolean active) {
    this.active = active;
  }

  /**
   * The array is stored as given, so changes the caller makes to it afterwards show through
   * getPayload.
   */
  public final void setPayload(byte[] payload) {
    this.payload = payload;
  }

  public final boolean matchesSymbol(SymbolInfo symbol) {
    Iterable<ProductDefinition> definitions = this.definitions;
    boolean matched = false;
    // An empty collection returns false without creating an iterator.
    if ((definitions instanceof Collection) && ((Collection<?>) definitions).isEmpty()) {
      return matched;
    }
    Iterator<ProductDefinition> iterator = definitions.iterator();
    // Loops until a definition matches or the iterator runs out. For definitions [A, B] where only
    // B matches the symbol, A is passed over, B ends the loop and the method returns true; with no
    // match it returns false at the hasNext check.
    do {
      if (!iterator.hasNext()) {
        return matched;
      }
    } while (!iterator.next().matches(symbol));
    matched = true;
    return matched;
  }

  public final DataFeedType getOrderType() {
    return this.orderType;
  }

  public final List<ProductDefinition> filterBySymbol(SymbolInfo symbol) {
    // Builds a fresh list on each call, in definition order; it is empty, never null, when nothing
    // matches.
    List<ProductDefinition> matching = new ArrayList<>();
    for (ProductDefinition definition : definitions) {
      if (definition.matches(symbol)) {
        matching.add(definition);
      }
    }
    return matching;
  }

  public final void setMaxVolume(Double maxVolume) {
    this.maxVolume = maxVolume;
  }

  public final void setDescription(String description) {
    this.description = description;
  }

  public final void setLocked(boolean locked) {
    this.locked = locked;
  }

  public final String getCode() {
    return this.code;
  }

  public final void setShortName(String shortName) {
    this.shortName = shortName;
  }

  public final void setVisible(boolean visible) {
    this.visible = visible;
  }

  public final String getDescription() {
    return this.description;
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public final String getShortName() {
    return this.shortName;
  }

  public final void setNote(String note) {
    this.note = note;
  }

  public final Integer getSourceId() {
    return this.sourceId;
  }

  public final Double getMinVolume() {
    return this.minVolume;
  }

  public final Double getMaxVolume() {
    return this.maxVolume;
  }

  public final boolean isActive() {
    return this.active;
  }

  public final byte[] getPayload() {
    return this.payload;
  }

  public final boolean isLocked() {
    return this.locked;
  }

  public final String getTitle() {
    return this.title;
  }

  public final List<ProductDefinition> getDefinitions() {
    return this.definitions;
  }

  public final SubscriptionAction getStatus() {
    return this.status;
  }

  public final RequestStatus getPriceType() {
    return this.priceType;
  }

  public final String getNote() {
    return this.note;
  }

  public final boolean isVisible() {
    return this.visible;
  }

  public final boolean isEnabled() {
    return this.enabled;
  }

  public final Date getCreatedDate() {
    return this.createdDate;
  }

  public final Map<CorporateEventType, List<SymbolList>> getGroupedEntries() {
    return this.groupedEntries;
  }

  /** The product's data feed type (= getOrderType(), which storeProduct sets from the message). */
  public final DataFeedType getFeedType() {
    return this.orderType;
  }
}
