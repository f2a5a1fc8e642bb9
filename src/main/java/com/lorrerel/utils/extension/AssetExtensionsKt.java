/*
 * Helpers on a Quote3. getAssetNames turns the trading events that OrderValidator reports for the
 * quote into localized alert messages, one per event and in the same order. isSellButtonVisible
 * reads a boolean app resource.
 */
package com.lorrerel.utils.extension;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.model2.Quote3;
import com.lorrerel.profinanceapi.types.TradingEvent;
import com.lorrerel.profinanceapi.utils.OrderValidator;
import com.lorrerel.utils.LocalizedLabels;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AssetExtensionsKt {
    public static final List<String> getAssetNames(Quote3 quote3) {
        Intrinsics.checkNotNullParameter(quote3, "<this>");
        Iterable<TradingEvent> iterable = (Iterable) OrderValidator.INSTANCE.getAssetErrors(quote3);
        // The list is pre-sized to the event count when the iterable is a Collection, otherwise to
        // 10.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (TradingEvent tradingEvent : iterable) {
            arrayList.add(LocalizedLabels.tradeAlertMessage(tradingEvent));
        }
        return (List) arrayList;
    }

    public static final boolean isSellButtonVisible(Quote3 quote3, Context context) {
        Intrinsics.checkNotNullParameter(quote3, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        // The result comes only from the resource, so it is the same for every quote.
        return context.getResources().getBoolean(R.bool.default_asset_visible_sell_button);
    }
}
