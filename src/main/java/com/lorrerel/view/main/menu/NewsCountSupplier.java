/*
 * Badge counter for the News menu item: it sums getCount over every news feed in the session's
 * news box, which is read fresh on each call.
 */
package com.lorrerel.view.main.menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.NewsFeed;

import java.util.Collection;

final class NewsCountSupplier extends Lambda<Integer> implements Function0<Integer> {
    public static final NewsCountSupplier INSTANCE = new NewsCountSupplier();

    NewsCountSupplier() {
        super(0);
    }

    public final Integer get() {
        Collection<NewsFeed> feeds = ApiManager.INSTANCE.getSessionManager().getNewsBox().getNewsFeeds().values();
        Intrinsics.checkNotNullExpressionValue(feeds, "ServerApi.repositoryMana\u2026.newsBox.newsFeeds.values");
        // The sum starts at zero, so with no feeds the badge count is 0; for example, feeds with
        // counts 3 and 2 give 5.
        int count = 0;
        for (NewsFeed feed : feeds) {
            count += feed.getCount();
        }
        return count;
    }

    @Override
    public Integer invoke() {
        return get();
    }
}
