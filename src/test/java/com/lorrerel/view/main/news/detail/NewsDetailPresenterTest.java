package com.lorrerel.view.main.news.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorrerel.RunningApp;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.NewsManager;
import com.lorrerel.profinanceapi.model.ItemListHolder;
import com.lorrerel.profinanceapi.model2.NewsFeed;
import com.lorrerel.profinanceapi.model2.NewsItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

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

    /** Job 29: an article that comes in after the page was paused and resumed is added to the pager. */
    @Test
    public void anArticleArrivingAfterPauseAndResumeIsAdded() {
        ApiManager.INSTANCE.getSessionManager().initBoxes(false);
        NewsFeed feed = new NewsFeed("Markets", 2, 5, new ConcurrentHashMap<>());
        ApiManager.INSTANCE.getSessionManager().getNewsBox().getNewsFeeds().put(5, feed);
        NewsItem first = new NewsItem();
        first.setItemId(1L);
        first.setPriority(5);
        first.setDate(new Date(1_000_000L));
        feed.getNewsItems().put(1L, first);
        NewsDetailPresenter presenter = new NewsDetailPresenter(RuntimeEnvironment.getApplication());
        presenter.initialize(5, 1L);
        presenter.subscribe();
        presenter.unsubscribe();   // the page pauses
        presenter.subscribe();     // and resumes

        NewsItem second = new NewsItem();
        second.setItemId(2L);
        second.setPriority(5);
        second.setDate(new Date(2_000_000L));
        feed.getNewsItems().put(2L, second);
        EventBus.INSTANCE.onEvent(new ItemListHolder(new ArrayList<>(feed.getNewsItems().values())));
        ShadowLooper.idleMainLooper();
        assertEquals(2, presenter.getNewsItems().size());
        presenter.unsubscribe();
    }
}
