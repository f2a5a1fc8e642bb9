/*
 * Holds one notification tab: an immutable name, a priority, a set of selected ids, an optional
 * label and an index. Identity depends only on name and priority, so the mutable fields can change
 * without affecting equality or hashing.
 */
package com.lorrerel.view.main.messages.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashSet;
import java.util.Set;

public final class NotificationTab {

  private final String name;
  private int priority;
  private Set<Integer> selectedIds;
  private String label;
  private int index;

  public NotificationTab(String name, int priority) {
    Intrinsics.checkNotNullParameter(name, "name");
    this.name = name;
    this.priority = priority;
    // LinkedHashSet keeps selected ids in insertion order; the getter hands out this set itself,
    // so callers that change it change the tab.
    this.selectedIds = (Set) new LinkedHashSet();
  }

  public final String getName() {
    return this.name;
  }

  public final void setIndex(int index) {
    this.index = index;
  }

  public final void setLabel(String label) {
    this.label = label;
  }

  public final void setSelectedIds(Set<Integer> selectedIds) {
    // Replaces the whole set reference; null is rejected with a NullPointerException.
    Intrinsics.checkNotNullParameter(selectedIds, "<set-?>");
    this.selectedIds = selectedIds;
  }

  public final int getPriority() {
    return this.priority;
  }

  public final Set<Integer> getSelectedIds() {
    return this.selectedIds;
  }

  public final String getLabel() {
    return this.label;
  }

  public final int getIndex() {
    return this.index;
  }

  // Only name and priority take part in equality
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof NotificationTab)) {
      return false;
    }
    NotificationTab notificationTab = (NotificationTab)object;
    if (!Intrinsics.areEqual((Object)this.name, (Object)notificationTab.name)) {
      return false;
    }
    if (this.priority != notificationTab.priority) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields equals compares, keeping the two consistent; for name "a" and
    // priority 2 the result is 97 * 31 + 2 = 3009.
    return this.name.hashCode() * 31 + Integer.hashCode(this.priority);
  }

  @Override
  public String toString() {
    return "NotificationTab(name=" + this.name + ", priority=" + this.priority + ")";
  }
}
