/*
 * Compares OrderBinding values by their instrument's getDisplayPrice text in reverse order. It is
 * used to order the sub-bars of each chart bar. A binding with no instrument, or one whose text is
 * null, is compared under the default title that the caller passes in.
 */
package com.lorrerel.view.main.portfolio2;

import com.lorrerel.profinanceapi.model2.OrderBinding;
import com.lorrerel.profinanceapi.model2.SymbolInfo;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders bindings by instrument title, descending; bindings without a title use the default one.
public final class TitleComparator<T> implements Comparator {
   /**
    * The fallback text; the presenter passes the cash title string.
    */
   final String defaultTitle;

   public TitleComparator(String defaultTitle) {
      this.defaultTitle = defaultTitle;
   }

   @Override
   public final int compare(Object a, Object b) {
      SymbolInfo secondInstrument = ((OrderBinding)b).getInstrument();
      String secondTitle;
      if (secondInstrument == null || (secondTitle = secondInstrument.getDisplayPrice()) == null) {
         secondTitle = this.defaultTitle;
      }

      SymbolInfo firstInstrument = ((OrderBinding)a).getInstrument();
      String firstTitle;
      if (firstInstrument == null || (firstTitle = firstInstrument.getDisplayPrice()) == null) {
         firstTitle = this.defaultTitle;
      }

      // Comparing b to a reverses the order: with a="A" and b="B", the result is positive, so "B"
      // comes first. Equal titles return 0 and keep their input order under sortedWith.
      return ComparisonsKt.compareValues(secondTitle, firstTitle);
   }
}
