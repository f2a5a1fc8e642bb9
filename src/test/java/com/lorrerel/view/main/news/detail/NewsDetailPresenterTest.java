package com.lorrerel.view.main.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrerel.RunningApp;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.NewsManager;
import com.lorrerel.profinanceapi.model2.NewsFeed;
import com.lorrerel.profinanceapi.model2.NewsItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/** Job 29: opening an article shows its page and marks it read once, lowering the feed's unread count. */
public class NewsDetailPresenterTest extends RunningApp {

    @Test
    public void openingArticleShowsItsPageAndMarksItReadOnce() {
        ApiManager.INSTANCE.getSessionManager().initBoxes(false);
        NewsManager news = ApiManager.INSTANCE.getSessionManager().getNewsBox();
        NewsFeed feed = new NewsFeed("Markets", 3, 5, new ConcurrentHashMap<>());
        for (long id = 1; id <= 3; id++) {
            NewsItem item = new NewsItem();
            item.setItemId(id);
            item.setPriority(5);
            item.setDate(new Date(1_000_000L * id));
            feed.getNewsItems().put(id, item);
        }
        news.getNewsFeeds().put(5, feed);

        List<Integer> pages = new ArrayList<>();
        NewsDetailView view = (NewsDetailView) Proxy.newProxyInstance(NewsDetailView.class.getClassLoader(),
                new Class<?>[]{NewsDetailView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showPage")) pages.add((Integer) args[0]);
                    return null;
                });
        NewsDetailPresenter presenter = new NewsDetailPresenter(RuntimeEnvironment.getApplication());
        presenter.attachView(view);

        presenter.initialize(5, 1L);
        // the pager opens on the tapped article
        assertEquals(1, pages.size());
        assertEquals(1L, presenter.getNewsItems().get(pages.get(0)).getItemId());
        assertEquals(3, presenter.getNewsItems().size());
        assertEquals(2, feed.getCount());
        assertTrue(news.getReadNewsIds().contains(1L));

        presenter.initialize(5, 1L);
        assertEquals("reading again does not count twice", 2, feed.getCount());
        int other = pages.get(0) == 0 ? 1 : 0;
        presenter.markAsRead(other);
        assertEquals(1, feed.getCount());
        assertTrue(presenter.getNewsItems().get(other).isRead());
    }
}
