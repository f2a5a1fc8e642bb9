package com.lorrerel.stubs.server;

import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.NewsMessage;
import com.lorrerel.profinanceapi.messages.TextMessage;
import com.lorrerel.profinanceapi.messages2.MessageBase;
import com.lorrerel.profinanceapi.messages.NodeStatusMessage;
import com.lorrerel.profinanceapi.messages2.OrderListResponse;
import com.lorrerel.profinanceapi.messages2.SessionSettingsMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in trading server (see TradingServer): the news of the data file's "news"
 * block. A session's snapshot carries the news route (type 105 with FIELD_ENABLED, which the app
 * makes a news feed of); the app's route-history request (type 53: the routes as children, from
 * and to in ITEM_ID and PARENT_ID, the most it wants in PAGE_SIZE) gets the route's articles
 * dated within that range, newest first, as one news list (type 52). An article's date is the
 * data file's hours before the server started.
 */
final class News {
    /** The "news" block of the data file. */
    static final class Data {
        int routeId;
        String name;
        List<Article> articles = new ArrayList<>();
    }

    static final class Article {
        int id;
        double hoursAgo;
        String title;
        String source;
        /** The article's paragraphs. */
        List<String> text = new ArrayList<>();
    }

    private static final long STARTED = System.currentTimeMillis();

    private News() {
    }

    static List<MessageBase> snapshot(ServerData data) {
        List<MessageBase> out = new ArrayList<>();
        if (data.news == null) {
            return out;
        }
        SessionSettingsMessage route = new SessionSettingsMessage();
        route.setField(FixField.FIELD_ROUTE_ID, data.news.routeId);
        route.setField(FixField.FIELD_TEXT, data.news.name);
        route.setField(FixField.FIELD_DEPTH, data.news.routeId);
        route.setField(FixField.FIELD_ENABLED, true);
        route.setField(FixField.FIELD_TYPE_CODE, 1);
        NodeStatusMessage node = new NodeStatusMessage();
        node.setNodeId(TradingServer.NODE_ID);
        route.addChild(node);
        out.add(route);
        return out;
    }

    static MessageBase history(ServerData data, Record request) {
        OrderListResponse answer = new OrderListResponse();
        long now = System.currentTimeMillis();
        long from = request.getFieldOrDefault(PFixField.FIELD_ITEM_ID, 0L);
        Long to = request.getFieldOrDefault(PFixField.FIELD_PARENT_ID, null);
        int most = request.getFieldOrDefault(PFixField.FIELD_PAGE_SIZE, 0);
        List<Record> routes = request.getChildren(14);
        if (data.news == null || routes == null) {
            return answer;
        }
        boolean asked = false;
        for (Record route : routes) {
            Integer id = route.getFieldOrDefault(PFixField.FIELD_ROUTE_ID, null);
            asked |= id != null && id == data.news.routeId;
        }
        if (!asked) {
            return answer;
        }
        List<Article> sorted = new ArrayList<>(data.news.articles);
        sorted.sort((a, b) -> Double.compare(a.hoursAgo, b.hoursAgo));
        int count = 0;
        for (Article article : sorted) {
            long date = STARTED - (long) (article.hoursAgo * 3600_000L);
            if (date < from || date > (to != null && to > 0 ? to : now) || (most > 0 && count >= most)) {
                continue;
            }
            NewsMessage item = new NewsMessage();
            item.setField(PFixField.FIELD_NEWS_ID, article.id);
            item.setField(PFixField.FIELD_ROUTE_ID, data.news.routeId);
            item.setField(PFixField.FIELD_DATE, date);
            item.setField(PFixField.FIELD_THEME, article.title);
            item.setField(PFixField.FIELD_SOURCE, article.source);
            item.setField(PFixField.FIELD_TEXT, "#");
            for (String paragraph : article.text) {
                TextMessage text = new TextMessage();
                text.setField(FixField.FIELD_TEXT, paragraph);
                item.addChild(text);
            }
            answer.addChild(item);
            count++;
        }
        return answer;
    }
}
