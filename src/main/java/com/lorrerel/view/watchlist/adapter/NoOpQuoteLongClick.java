/*
 * Default long-press callback for a quote cell, shared through INSTANCE: invoke casts its four
 * arguments to symbol, key item, view and ViewHolder, throws if any is null, and otherwise returns
 * Unit with no effect.
 */
package com.lorrerel.view.watchlist.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.model2.SymbolInfo;

final class NoOpQuoteLongClick extends Lambda implements Function4 {
    public static final NoOpQuoteLongClick INSTANCE = new NoOpQuoteLongClick();

    NoOpQuoteLongClick() {
        // Arity 4 equals the argument count of invoke and of the Function4 this object stands in
        // for.
        super(4);
    }

    @Override
    public Object invoke(Object symbol, Object keyItem, Object view, Object holder) {
        onQuoteLongClick((SymbolInfo) symbol, (SingleKeyItem) keyItem, (View) view, (SymbolListAdapter.ViewHolder) holder);
        return Unit.INSTANCE;
    }

    public final void onQuoteLongClick(SymbolInfo symbol, SingleKeyItem keyItem, View view, SymbolListAdapter.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(symbol, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(keyItem, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 2>");
        Intrinsics.checkNotNullParameter(holder, "<anonymous parameter 3>");
    }
}
