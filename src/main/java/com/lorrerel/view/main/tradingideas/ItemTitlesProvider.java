/*
 * Builds the visible labels for the Position picker, one symbol name per entry of the presenter's
 * sorted account list and in that list's order; an empty list gives no labels.
 */
package com.lorrerel.view.main.tradingideas;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.view.dialogs.DialogHost;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class ItemTitlesProvider extends Lambda implements Function1 {
        ItemTitlesProvider(TradingIdeaPresenter tradingIdeaPresenter) {
        super(1);
        this.presenter = tradingIdeaPresenter;
    }

    public final List<String> itemTitles (DialogHost itemsTitle) {
        Intrinsics.checkNotNullParameter((Object) itemsTitle, "$this$itemsTitle");
        Iterable accounts = TradingIdeaPresenter.getSortedAccounts(this.presenter);
        // collectionSizeOrDefault takes the size when the source is a Collection and 10 otherwise;
        // it only sets the starting capacity, not the result size.
        Collection titles = new ArrayList(CollectionsKt.collectionSizeOrDefault(accounts, 10));
        for (Object item : accounts) {
            Position it = (Position) item;
            // Label i names entry i of the list ItemValuesProvider returns, provided
            // getSortedAccounts gives the same order on both calls.
            titles.add(it.getSymbolName());
        }
        return (List) titles;
    }

    @Override
    public Object invoke(Object dialogHost) {
        return itemTitles((DialogHost) dialogHost);
    }

    final TradingIdeaPresenter presenter;
}
