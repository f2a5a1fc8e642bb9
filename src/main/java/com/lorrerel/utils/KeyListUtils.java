package com.lorrerel.utils;

import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.SingleKeyItem;

import java.util.Collection;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class KeyListUtils {
  public static final Companion companion = new Companion(null);
  /** The same instance, under the name other screens use. */
  public static final Companion Companion = companion;

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    // Appends empty items so that the list size becomes a multiple of columnCount.
    /** Pads the list to a whole number of rows of the given column count (the same as padToMultiple). */
    public final void alignToColumnCount(List<DataColumn> list, int columnCount) {
      padToMultiple(list, columnCount);
    }

    /** Pads the list to a whole number of rows of the given column count (the same as padToMultiple). */
    public final void arrangeInColumns(List<DataColumn> list, int columnCount) {
      padToMultiple(list, columnCount);
    }

    public final void padToMultiple(List<DataColumn> list, int columnCount) {
      Intrinsics.checkNotNullParameter(list, "keyItem");
      int count = (columnCount - list.size() % columnCount) % columnCount;
      SingleKeyItem[] items = new SingleKeyItem[count];
      for (int index = 0; index < count; index++) {
        items[index] = new SingleKeyItem("", "", 0, 0, 0, null, null, 0, null, 508, null);
      }
      list.addAll((Collection) ArraysKt.toList(items));
    }
  }
}
