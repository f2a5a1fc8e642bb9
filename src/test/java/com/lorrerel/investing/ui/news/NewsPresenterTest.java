package com.lorrerel.investing.ui.news;

import android.content.Context;

import com.lorrerel.SignedInApp;
import com.lorrerel.investing.ui.Router;
import com.lorrerel.investing.ui.header.AccountMenuPresenter;
import com.lorrerel.investing.ui.menu.MenuPresenter;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.NewsManager;
import com.lorrerel.profinanceapi.model2.NewsItem;
import com.lorrerel.utils.panel.CalendarPeriod;
import com.lorrerel.view.main.news.NewsPeriodSelector;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;

/**
 * Job 29, news: the server's news feed is asked for by period (today, then the last week) and lists the articles of
 * that period; reading one lowers its feed's unread count.
 */
public class NewsPresenterTest extends SignedInApp {

    @Override
    protected String[] user() {
        return new String[]{"investor", "investor1"};
    }

    @Test
    public void articlesAreListedByPeriodAndReadingOneMarksItRead() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Router router = new Router(context);
        NewsPresenter presenter = new NewsPresenter(router, new AccountMenuPresenter(router, new MenuPresenter(context, router)));
        AtomicReference<List<NewsItem>> shown = new AtomicReference<>(List.of());
        presenter.attachView((NewsView) Proxy.newProxyInstance(NewsView.class.getClassLoader(), new Class<?>[]{NewsView.class}, (proxy, method, args) -> {
            if (method.getName().equals("showNews") || method.getName().equals("showNewsAt")) {
                shown.set(new ArrayList<>((List<NewsItem>) args[0]));
            }
            return method.getReturnType() == boolean.class ? (Object) false : null;
        }));
        presenter.subscribeToEvents();
        NewsPeriodSelector.instance.selectPeriod(CalendarPeriod.TODAY);
        await(() -> shown.get().size() == 1);
        assertEquals("Euro firms ahead of the central bank meeting", shown.get().get(0).getTitle());

        NewsPeriodSelector.instance.setPeriod(NewsPeriodSelector.instance.getPeriods().get(1));
        await(() -> shown.get().size() == 2);
        assertEquals("Gold steadies near its record", shown.get().get(1).getTitle());

        NewsManager news = ApiManager.INSTANCE.getSessionManager().getNewsBox();
        int unread = news.getNewsFeeds().get(9).getCount();
        news.markNewsRead(shown.get().get(0));
        assertEquals(unread - 1, news.getNewsFeeds().get(9).getCount());
    }
}
