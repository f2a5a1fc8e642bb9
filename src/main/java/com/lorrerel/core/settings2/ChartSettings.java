/*
 * Groups investing-screen settings: a lazily built InvestingChartSettings, user-scoped preferences
 * for order type and account-info visibility, and the watchlist columns parsed from a
 * '|'-separated string. The chart settings object is built on the first getChartView call from the
 * context and cache given to the constructor. Later calls return that same instance.
 */
package com.lorrerel.core.settings2;

import android.content.Context;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.storage.SecurePrefs;
import com.lorrerel.core.cache.CacheStorage;
import com.lorrerel.core.symbolinfo.InstrumentSortColumn;
import com.lorrerel.investing.ui.chart.custom.InvestingChartSettings;
import com.lorrerel.utils.panel.PreferenceKey;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ChartSettings {

    @NotNull private final Context context;
    @NotNull private final CacheStorage cacheStorage;

    /**
     * The initializer is an inner class so that it can read context and cacheStorage; Kotlin's
     * lazy defaults to synchronized initialization, so concurrent first calls still build one
     * instance.
     */
    private final Lazy chartViewLazy = LazyKt.lazy((Function0) new ChartViewInitializer());

    @NotNull
    private List<InstrumentSortColumn> watchlistItems = new ArrayList();

    public ChartSettings(@NotNull Context context, @NotNull CacheStorage cacheStorage) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cacheStorage, "cacheStorage");
        this.context = context;
        this.cacheStorage = cacheStorage;
    }

    public final InvestingChartSettings getChartView() {
        return (InvestingChartSettings) chartViewLazy.getValue();
    }

    public final void setAccountInfoVisible(boolean value) {
        SecurePrefs.INSTANCE.putUser(PreferenceKey.INVESTING_ACCOUNT_INFO_VISIBLE.getKey(), value);
    }

    public final void setInvestingOrderType(int type) {
        SecurePrefs.INSTANCE.putUser(PreferenceKey.INVESTING_ORDER_TYPE.getKey(), type);
    }

    public final int getInvestingOrderType() {
        int user = SecurePrefs.INSTANCE.getUser(PreferenceKey.INVESTING_ORDER_TYPE.getKey(), 3);
        return user;
    }

    public final boolean isAccountInfoVisible() {
        return SecurePrefs.INSTANCE.getUser(PreferenceKey.INVESTING_ACCOUNT_INFO_VISIBLE.getKey(), true);
    }

    @NotNull
    public final List<InstrumentSortColumn> getWatchlistItems() {
        // The parsed list is cached only when it is non-empty, so a string that yields no known
        // columns is read and parsed again on each call; once a list is cached, later changes to
        // the stored string are not seen.
        if (watchlistItems.isEmpty()) {
            // Reads the stored string, or the default resource string, and splits it on '|' with
            // no limit; fromName drops names it does not recognise, so "A|?|B" keeps only A and B
            // when both parse.
            List<String> watchlistItems = StringsKt.split(SecurePrefs.INSTANCE.getUser(PreferenceKey.INVESTING_THEMATICS_DEFAULT_DATA.getKey(),
                    StringResources.INSTANCE.getString(R.string.default_watchlist_visible_item)), new char[]{'|'}, false, 0);
            Collection watchlistResult = new ArrayList();
            for (String it : watchlistItems) {
                InstrumentSortColumn strResId = InstrumentSortColumn.Companion.fromName(it);
                if (strResId != null) {
                    watchlistResult.add(strResId);
                }
            }
            List watchlistColumns = kotlin.collections.CollectionsKt.toMutableList((Collection) (List) watchlistResult);
            // The cached list itself is returned, so a caller that modifies it changes what later
            // calls return.
            this.watchlistItems = watchlistColumns;
            return watchlistColumns;
        }
        return watchlistItems;
    }

    class ChartViewInitializer extends Lambda implements Function0 {

        ChartViewInitializer() {
            super(0);
        }

        @NotNull
        public final InvestingChartSettings createChartView() {
            return new InvestingChartSettings(context, cacheStorage);
        }

        @Override
        public Object invoke() {
            return createChartView();
        }
    }

}
