package com.lorrerel.profinanceapi.cache;

import static org.junit.Assert.assertEquals;

import com.lorrerel.RunningApp;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.messages.NewsMessage;
import com.lorrerel.profinanceapi.messages2.OrderListResponse;
import com.lorrerel.profinanceapi.model2.NewsItem;
import com.lorrerel.profinanceapi.model2.OrderParams;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Job 29: news from the server are stored in their route's feed and listed newest first. */
public class NewsManagerTest extends RunningApp {

    private static final long DAY = 86_400_000L;

    private static NewsMessage news(long id, int route, long date) {
        NewsMessage message = new NewsMessage();
        message.setFieldValue(PFixField.FIELD_NEWS_ID, (int) id);
        message.setFieldValue(PFixField.FIELD_ROUTE_ID, route);
        message.setFieldValue(PFixField.FIELD_DATE, date);
        message.setFieldValue(PFixField.FIELD_THEME, "theme " + id);
        message.setFieldValue(PFixField.FIELD_SOURCE, "source");
        message.setFieldValue(PFixField.FIELD_TEXT, "#");
        return message;
    }

    private static List<Long> ids(List<NewsItem> items) {
        List<Long> ids = new ArrayList<>();
        for (NewsItem item : items) ids.add(item.getItemId());
        return ids;
    }

    @Test
    public void serverNewsAreStoredPerFeedAndListedNewestFirst() {
        ApiManager.INSTANCE.getSessionManager().initBoxes(false);
        NewsManager manager = ApiManager.INSTANCE.getSessionManager().getNewsBox();
        manager.clear2();  // as AppContainer.resetBoxes leaves it: no feeds from an earlier session
        OrderParams route = new OrderParams();
        route.setClosed(true);
        route.setPosition(4);
        route.setLabel("Market news");
        manager.addNewsFeed(route);

        long now = 1_700_000_000_000L;
        OrderListResponse message = new OrderListResponse();
        message.addChild(news(11, 4, now - 2 * DAY));
        message.addChild(news(12, 4, now));
        message.addChild(news(13, 4, now - DAY));
        message.addChild(news(14, 9, now));  // a route without a feed is skipped
        manager.onNewsMessage(message);

        assertEquals(List.of(12L, 13L, 11L), ids(manager.getNews(4)));
        assertEquals(List.of(12L, 13L, 11L), ids(manager.getNews(null)));
        assertEquals(3, manager.getNewsFeeds().get(4).getCount());
    }
}
