/*
 * Builds the map from view type key to row binder that MarketDepthAdapter reads lazily. As a
 * Function0, it runs once per adapter, on the first lookup. The ask and bid binders both get the
 * same click callback; the empty placeholder gets none.
 */
package com.lorrerel.view.main.marketdepth;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.model.MarketDepthItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.panel.ListItemType;
import com.lorrerel.view.adapters.PlaceholderAdapter;
import com.lorrerel.view.depth.AltDepthAdapter;
import com.lorrerel.view.depth.DepthAdapter;

import java.util.Map;

final class ViewHolderFactoryProvider extends Lambda implements Function0 {
    final Function1<MarketDepthItem, Unit> onItemClick;

    public final Map<java.lang.Integer, ViewHolderBinder> createViewHolderFactories() {
        // Maps three keys: MARKET_DEPTH_ASK to DepthAdapter, MARKET_DEPTH_BID to AltDepthAdapter,
        // and LIST_EMPTY to PlaceholderAdapter. These are the same three keys
        // MarketDepthAdapter.getItemViewType can return.
        return MapsKt.mapOf(new Pair[]{TuplesKt.to(ListItemType.MARKET_DEPTH_ASK.getKey(),(ViewHolderBinder)(new DepthAdapter(this.onItemClick))), TuplesKt.to(ListItemType.MARKET_DEPTH_BID.getKey(), (ViewHolderBinder)(new AltDepthAdapter(this.onItemClick))), TuplesKt.to(ListItemType.LIST_EMPTY.getKey(),(ViewHolderBinder)(new PlaceholderAdapter()))});
    }

    ViewHolderFactoryProvider(Function1<? super MarketDepthItem, Unit> onItemClick) {
        super(0);
        this.onItemClick = (Function1)onItemClick;
    }

    @Override
    public Object invoke() {
        return this.createViewHolderFactories();
    }
}
