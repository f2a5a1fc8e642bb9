/*
 * Holds the news period and the feed ids shared by every caller, as static state behind one
 * instance, and asks the session's news box for news. selectPeriod reads the current feed ids from
 * the news box and stores them. It requests the latest news and a date-bounded batch only when
 * feeds exist and the account's rule settings enable news. setPeriod changes the period and
 * requests a batch with the ids stored by the last selectPeriod call, so selectPeriod should run
 * first to fill them.
 */
package com.lorrerel.view.main.news;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.utils.panel.CalendarPeriod;

import java.util.List;
import java.util.Set;

public final class NewsPeriodSelector {
    public static final NewsPeriodSelector instance = new NewsPeriodSelector();
    private static final List<CalendarPeriod> periods = CollectionsKt.listOf(CalendarPeriod.TODAY, CalendarPeriod.LAST_WEEK, CalendarPeriod.LAST_1M);
    private static int[] newsIds = new int[0];
    private static CalendarPeriod selectedPeriod = CalendarPeriod.TODAY;

    private NewsPeriodSelector() {
    }

    /**
     * Bridge for calling selectPeriod without an argument: when bit 0 of mask is set, the period
     * becomes null, so the current selection is kept and its news is requested again.
     */
    public static void selectPeriod$default(NewsPeriodSelector newsPeriodSelector, CalendarPeriod calendarPeriod, int mask, Object marker) {
        if ((mask & 1) != 0) {
            calendarPeriod = null;
        }
        newsPeriodSelector.selectPeriod(calendarPeriod);
    }

    // Maximum number of news items requested for the given period
    private final int itemLimitFor(CalendarPeriod calendarPeriod) {
        switch (calendarPeriod) {
            case LAST_WEEK:
                return 500;
            case LAST_1M:
                return 1000;
            // TODAY, and any period other than the two above, gets 100 items.
            default:
                return 100;
        }
    }

    public final List<CalendarPeriod> getPeriods() {
        return periods;
    }

    public final void selectPeriod(CalendarPeriod calendarPeriod) {
        // A null argument re-requests news for the period already selected instead of changing it.
        if (calendarPeriod == null) {
            calendarPeriod = selectedPeriod;
        }
        selectedPeriod = calendarPeriod;
        Set<Integer> keySet = ApiManager.INSTANCE.getSessionManager().getNewsBox().getNewsFeeds().keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "ServerApi.repositoryManager.newsBox.newsFeeds.keys");
        int[] feedIds = CollectionsKt.toIntArray(keySet);
        // The ids are stored even when news is disabled, because setPeriod later sends its range
        // request with them.
        newsIds = feedIds;
        // News are only requested when there are feeds and the news rule is enabled
        boolean newsEnabled = false;
        if (feedIds.length != 0) {
            Position itemState = ApiManager.INSTANCE.getSessionManager().getAccountRepository().getState();
            RuleSettings details = itemState != null ? itemState.getDetails() : null;
            newsEnabled = details != null ? details.isNews() : false;
        }
        // Null here covers both the no-feeds case and the news-disabled case, and either one skips
        // both requests.
        int[] requestIds = newsEnabled ? feedIds : null;
        if (requestIds != null) {
            ApiManager.INSTANCE.getSessionManager().getNewsBox().requestNews(requestIds);
            NewsPeriodSelector newsPeriodSelector = instance;
            // Range bounds are the selected period's start and end in epoch milliseconds; for
            // LAST_WEEK the request asks for at most 500 items.
            ApiManager.INSTANCE.getSessionManager().getNewsBox().requestNewsRange(requestIds, newsPeriodSelector.getSelectedPeriod().getStartDate().getTimeInMillis(), newsPeriodSelector.getSelectedPeriod().getEndDate().getTimeInMillis(), newsPeriodSelector.itemLimitFor(newsPeriodSelector.getSelectedPeriod()));
        }
    }

    public final CalendarPeriod getSelectedPeriod() {
        return selectedPeriod;
    }

    public final void setPeriod(CalendarPeriod calendarPeriod) {
        Intrinsics.checkNotNullParameter(calendarPeriod, "period");
        selectedPeriod = calendarPeriod;
        // Uses the ids from the last selectPeriod call, which is an empty array if selectPeriod
        // has never run; the news rule is not checked on this path.
        ApiManager.INSTANCE.getSessionManager().getNewsBox().requestNewsRange(newsIds, selectedPeriod.getStartDate().getTimeInMillis(), selectedPeriod.getEndDate().getTimeInMillis(), itemLimitFor(selectedPeriod));
    }
}
