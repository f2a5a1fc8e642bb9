/*
 * Describes the quote-info tab as a FragmentScreen. It stores a symbol, title, column count and
 * field list, and reports a fixed resource id as its tab index. Each getContentFragment call
 * builds a new InvestingQuoteInfoFragment from those values. Equality and hashing use only the
 * four constructor arguments, so two descriptors with the same symbol, title, columns and fields
 * compare equal.
 */
package com.lorrerel.investing.ui.quoteInfo;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.symbolinfo.WatchlistField;
import com.lorrerel.investing.ui.FragmentScreen;
import com.lorrerel.profinanceapi.symbol.SymbolID;

import java.util.List;

public final class FragmentQuoteInfoObject implements FragmentScreen {
  private final SymbolID symbolID;

  private final String title;

  private final int column;

  private final List<WatchlistField> fields;

  /**
   * This comes from a resource id, not from a constructor argument, so every instance reports the
   * same tab index.
   */
  private final int fragmentId;

  @Override
  public int getTabIndex() {
    return this.fragmentId;
  }

  @Override
  public Fragment getContentFragment() {
    // The argument order differs from the constructor: fields come before column and title in this
    // call.
    return InvestingQuoteInfoFragment.Companion.newInstance(this.symbolID, this.fields, this.column, this.title);
  }

  @Override
  public boolean isSelectable() {
    return true;
  }

  private final String fragmentTag = "InvestingQuoteInfoFragment";

  public FragmentQuoteInfoObject(SymbolID symbolID, String title, int column, List<? extends WatchlistField> fields) {
    super();
    Intrinsics.checkNotNullParameter(symbolID, "symbolID");
    Intrinsics.checkNotNullParameter(title, "title");
    Intrinsics.checkNotNullParameter(fields, "fields");
    this.symbolID = symbolID;
    this.title = title;
    this.column = column;
    // The list reference is stored as given, so later changes made by the caller show up in
    // equals, hashCode and the next fragment built.
    this.fields = (List<WatchlistField>) fields;
    this.fragmentId = R.id.investing_id_instrument_quote_info;
  }

  @Override
  public boolean equals(Object other) {
    if (this==other) {
      return true;
    }
    if (!(other instanceof FragmentQuoteInfoObject)) {
      return false;
    }
    FragmentQuoteInfoObject that = (FragmentQuoteInfoObject) other;
    if (!Intrinsics.areEqual(this.symbolID, that.symbolID)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.title, that.title)) {
      return false;
    }
    if (this.column!=that.column) {
      return false;
    }
    if (!Intrinsics.areEqual(this.fields, that.fields)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Uses the usual base-31 polynomial over the same four fields that equals compares: with part
    // hashes a, b, c and d the result is ((a*31+b)*31+c)*31+d, wrapping around silently on int
    // overflow.
    int result = this.symbolID.hashCode();
    result=result*31+this.title.hashCode();
    result=result*31+java.lang.Integer.hashCode(this.column);
    result=result*31+this.fields.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "FragmentQuoteInfoObject(symbolID="+this.symbolID+", title="+this.title+", column="+this.column+", fields="+this.fields+')';
  }
}
