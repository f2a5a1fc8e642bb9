/*
 * Gives each portfolio symbol a stable colour from a palette defined in the theme. The palette is
 * read from color_portfolio_colors_array on the first call with a non-null symbol and then kept in
 * a static field, so the first context's theme decides it. Colours are handed out in turn and
 * cached per SymbolID. The palette, the cache and the next index are static and used without
 * locking.
 */
package com.lorrerel.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.utils.extension.ContextKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PortfolioColors {
  private static final Map<SymbolID, Integer> colorCache = new LinkedHashMap();
  public static final PortfolioColors instance = new PortfolioColors();
  /** The same instance, under the name other screens use. */
  public static final PortfolioColors INSTANCE = instance;
  private static Integer[] portfolioColors;
  private static int nextColorIndex;

  private PortfolioColors() {
  }

  /** The colour of the portfolio item (the same as colorFor). */
  public final int getColor(Context context, SymbolID symbolID) {
    return colorFor(context, symbolID);
  }

  public final int colorFor(Context context, SymbolID symbolID) {
    Intrinsics.checkNotNullParameter(context, "context");
    if (symbolID == null) {
      // A null symbol gets the color_portfolio_cache theme colour and is not cached.
      return ContextKt.resolveAttributeData$default(context, R.attr.color_portfolio_cache, null, false, 6, (Object) null);
    }
    if (portfolioColors == null) {
      TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{R.attr.color_portfolio_colors_array});
      Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.theme.obtainStyl\u2026_portfolio_colors_array))");
      CharSequence[] textArray = obtainStyledAttributes.getTextArray(0);
      Intrinsics.checkNotNullExpressionValue(textArray, "colorArray");
      Collection arrayList = new ArrayList(textArray.length);
      for (CharSequence charSequence : textArray) {
        // Color.parseColor throws IllegalArgumentException on an entry it cannot parse, and the
        // palette then stays unset.
        arrayList.add(Integer.valueOf(Color.parseColor(charSequence.toString())));
      }
      portfolioColors = (Integer[]) ((List) arrayList).toArray(new Integer[0]);
      obtainStyledAttributes.recycle();
    }
    Integer[] numArr = portfolioColors;
    if (numArr != null) {
      if (!colorCache.containsKey(symbolID)) {
        // Colours are assigned round robin. With three palette colours, symbols A, B, C and D get
        // indices 0, 1, 2 and 0. An empty palette makes this index throw.
        int color = numArr[nextColorIndex];
        nextColorIndex = (nextColorIndex + 1) % numArr.length;
        colorCache.put(symbolID, Integer.valueOf(color));
      }
    }
    Integer cachedColor = colorCache.get(symbolID);
    if (cachedColor != null) {
      return cachedColor.intValue();
    }
    return -7829368;
  }
}
