package com.lorrerel.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.ContractExtras;
import com.lorrerel.profinanceapi.messages.InstrumentFilterFields;
import com.lorrerel.profinanceapi.messages.Product;
import com.lorrerel.profinanceapi.messages.ProductLeg;
import com.lorrerel.profinanceapi.messages.QuoteInfo;
import com.lorrerel.profinanceapi.types.CorporateEventType;
import com.lorrerel.profinanceapi.types.DataFeedType;
import com.lorrerel.profinanceapi.messages.KeyValueMessage;
import com.lorrerel.profinanceapi.messages2.AlgorithmMessage;
import com.lorrerel.profinanceapi.messages2.ItemMessage;
import com.lorrerel.profinanceapi.types.InstrumentKind;
import com.lorrerel.profinanceapi.types.ReportPage;
import com.lorrerel.profinanceapi.types.SubscribeAction;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.InstrumentInfo;
import com.lorrerel.profinanceapi.messages2.IdMessage;
import com.lorrerel.profinanceapi.messages2.LinkMessage;
import com.lorrerel.profinanceapi.messages2.MessageBase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in trading server (see TradingServer): the market and research data of the
 * data file's "research" block, as the app's screens read it. A session's snapshot ends with
 * the server links (type 492: research, trading tools, videos, menu pages; their "{web}" is the
 * stand-in's web side, ResearchWeb), the market-data product the research is entitled by, the
 * sector, industry, heatmap and thematic instrument lists (494) and the screeners (454), whose
 * results (Screeners) a session gets when it subscribes to one (453) and then with each move of
 * the walk until it unsubscribes, and the fundamental-data
 * product of the listings and dividends, which it answers for the range asked (497, 495).
 * Instruments carry their research code, sector, industry and market capitalization.
 */
final class Research {
    /** The "research" block of the data file. */
    static final class Data {
        /** The port of the web side (ResearchWeb), which the app's Live account page names; 0, or a port taken, takes a free one. */
        int webPort;
        /** Per instrument symbol: what the research data knows of it. */
        Map<String, InstrumentResearch> instruments = new LinkedHashMap<>();
        List<Link> links = new ArrayList<>();
        /** Pages of the web side by name (/pages/NAME). */
        Map<String, Page> pages = new LinkedHashMap<>();
        /** Videos and streams of the web side by name (/watch/NAME). */
        Map<String, Video> videos = new LinkedHashMap<>();
        /** Sector and industry definitions: a list (494) of their instruments each, by which the heatmap groups. */
        List<Definition> sectors = new ArrayList<>();
        List<Definition> industries = new ArrayList<>();
        /** Instrument lists of other kinds (ReportPage key: 0 thematic, 3 heatmap market ...). */
        List<InstrumentList> lists = new ArrayList<>();
        /** Screeners (ScreenerType key: 0 high/low, 1 gainers/losers, 3 top volume, 5 most traded, 6 heatmap). */
        List<Screener> screeners = new ArrayList<>();
        /** The market-data product the screeners' and heatmap's instruments are entitled by. */
        Entitlement entitlement;
        /** Listings (IPOs) and dividends, offered under a fundamental-data product. */
        Corporate corporate;
    }

    static final class Corporate {
        int productId;
        String productName;
        List<Ipo> ipos = new ArrayList<>();
        List<Dividend> dividends = new ArrayList<>();
    }

    /** A listing: the day it lists (in days from today; before today: listed), its offer price range and, once listed, its price. */
    static final class Ipo {
        String symbol;
        String name;
        String exchange;
        int country;
        String currency;
        int inDays;
        int priceLow;
        double priceHigh;
        Double price;
    }

    /** A dividend of an instrument of the data file: its amount, the tax rate withheld on it (percent) and dates (in days from today). */
    static final class Dividend {
        String symbol;
        int country;
        double amount;
        double taxRate;
        int announcedInDays;
        int declaredInDays;
        int exInDays;
        int recordInDays;
        int payInDays;
    }

    static final class Definition {
        long id;
        String name;
        /** A sector's place among the sectors (from 1). */
        int order;
    }

    static final class InstrumentList {
        long id;
        int type;
        String name;
        String description;
        List<String> instruments = new ArrayList<>();
    }

    static final class Screener {
        long id;
        int type;
        String name;
        /** The instrument lists it covers (a heatmap's markets). */
        List<Long> lists = new ArrayList<>();
        /** The instruments it ranks. */
        List<String> instruments = new ArrayList<>();
        /** How many it lists at most (0: all). */
        int limit;
        /** Its source (AlertSource: 0 custom, 1 country ...), by which the app tabs its screeners. */
        Integer sourceType;
        Integer sourceId;
        String sourceName;
    }

    static final class Entitlement {
        int id;
        String name;
    }

    static final class InstrumentResearch {
        /** The instrument's code in the research feeds ("Ticker for TC"). */
        String researchCode;
        /** The ids of its sector and industry (in "sectors", "industries") and its market capitalization (the heatmap's tile size). */
        Long sector;
        Long industry;
        Double marketCap;
    }

    /** A server link (492): its widget type (WidgetType key), address, content and menu placing. */
    static final class Link {
        long id;
        String name;
        int type;
        String url;
        String subtitle;
        boolean visible;
        /** The link's JSON content, read by the app's link class of the widget type. */
        JsonObject content = new JsonObject();
        /** Seconds after a session got the link when the broker withdraws it again (493); 0 keeps it. */
        int withdrawSeconds;
    }

    static final class Page {
        String title;
        List<String> paragraphs = new ArrayList<>();
    }

    /** A video or live stream of the web side's watch pages (/watch/NAME), as the app's YoutubeLink reads one. */
    static final class Video {
        String videoId;
        String title;
        /** yyyy-MM-dd */
        String publishDate;
        String channel;
        /** A daily live stream's hours (UTC, "HH:mm"), from which its start, end and whether it is live now follow. */
        String liveFrom;
        String liveTo;
    }

    private final TradingServer server;
    private final ServerData data;

    Research(TradingServer server) {
        this.server = server;
        this.data = server.data();
    }

    /** The instrument whose research code is the given one, or null. */
    static ServerData.Instrument byResearchCode(ServerData data, String code) {
        for (ServerData.Instrument instrument : data.instruments) {
            InstrumentResearch research = data.research.instruments.get(instrument.symbol);
            if (research != null && research.researchCode != null && research.researchCode.equalsIgnoreCase(code)) {
                return instrument;
            }
        }
        return null;
    }

    /** The instrument message with what the research data adds to it: the research code as an attribute (group 11). */
    static InstrumentInfo instrument(ServerData data, ServerData.Instrument instrument) {
        InstrumentInfo message = Messages.instrument(instrument);
        InstrumentResearch research = data.research.instruments.get(instrument.symbol);
        if (research != null && research.researchCode != null) {
            KeyValueMessage code = new KeyValueMessage();
            code.setKey("Ticker for TC");
            code.setValue(research.researchCode);
            message.addChild(code);
        }
        if (research != null && research.sector != null) {
            Definition sector = definition(data.research.sectors, research.sector);
            message.setField(PFixField.FIELD_SECTOR_ID, (int) sector.id);
            message.setField(PFixField.FIELD_SECTOR_ORDER, sector.order);
            message.setField(PFixField.FIELD_SECTOR, sector.name);
        }
        if (research != null && research.industry != null) {
            Definition industry = definition(data.research.industries, research.industry);
            message.setField(PFixField.FIELD_EXCHANGE_ID, (int) industry.id);
            message.setField(PFixField.FIELD_INDUSTRY, industry.name);
        }
        if (research != null && research.marketCap != null) {
            message.setField(PFixField.FIELD_MARKET_CAP, research.marketCap);
        }
        return message;
    }

    private static Definition definition(List<Definition> definitions, long id) {
        for (Definition definition : definitions) {
            if (definition.id == id) {
                return definition;
            }
        }
        throw new IllegalArgumentException("no definition " + id + " in the research data");
    }

    /** What the snapshot of a session ends with (before the end of the block transfer): the server links. */
    List<MessageBase> snapshot(ServerData.User user) {
        List<MessageBase> out = new ArrayList<>();
        for (Link link : data.research.links) {
            out.add(link(link));
        }
        if (data.research.entitlement != null) {
            out.add(entitlement(data.research.entitlement));
        }
        if (data.research.corporate != null) {
            out.add(fundamentals(data.research.corporate));
        }
        for (Definition sector : data.research.sectors) {
            out.add(list(sector.id, ReportPage.SECTOR_DEFINITION.getKey(), sector.name, null, members("sector", sector.id)));
        }
        for (Definition industry : data.research.industries) {
            out.add(list(industry.id, ReportPage.INDUSTRY_DEFINITION.getKey(), industry.name, null, members("industry", industry.id)));
        }
        for (InstrumentList list : data.research.lists) {
            out.add(list(list.id, list.type, list.name, list.description, list.instruments));
        }
        for (Screener screener : data.research.screeners) {
            out.add(screener(screener));
        }
        return out;
    }

    /** The symbols of the instruments whose sector (or industry) is the one given. */
    private List<String> members(String kind, long id) {
        List<String> symbols = new ArrayList<>();
        for (Map.Entry<String, InstrumentResearch> entry : data.research.instruments.entrySet()) {
            Long of = kind.equals("sector") ? entry.getValue().sector : entry.getValue().industry;
            if (of != null && of == id) {
                symbols.add(entry.getKey());
            }
        }
        return symbols;
    }

    /** An instrument list (494, InstrumentUpdater.onCustomInstrumentMessage): its id, kind, name and the tradable ids of its instruments. */
    private ItemMessage list(long id, int type, String name, String description, List<String> symbols) {
        List<Long> ids = new ArrayList<>();
        for (String symbol : symbols) {
            ServerData.Instrument instrument = data.instrument(symbol);
            if (instrument != null) {
                ids.add(instrument.id);
            }
        }
        ItemMessage message = Messages.watchlist(0, type, id, name, ids, true);
        if (description != null) {
            message.setField(PFixField.FIELD_DESCRIPTION, description);
        }
        return message;
    }

    /** A screener's definition (454, AlgorithmCache.onAlgorithmMessage). */
    private AlgorithmMessage screener(Screener screener) {
        AlgorithmMessage message = new AlgorithmMessage();
        message.setField(PFixField.FIELD_ALGORITHM_ID, screener.id);
        message.setField(PFixField.FIELD_TYPE_ID, screener.type);
        message.setField(PFixField.FIELD_NAME, screener.name);
        int[] lists = new int[screener.lists.size()];
        for (int i = 0; i < lists.length; i++) {
            lists[i] = screener.lists.get(i).intValue();
        }
        message.setField(PFixField.FIELD_VALUES, lists);
        if (screener.type == Screeners.GAINERS_LOSERS) {
            // the period its results are for (one day)
            message.addChild(Screeners.period());
        }
        if (screener.sourceType != null) {
            message.setField(PFixField.FIELD_SOURCE_TYPE, screener.sourceType.byteValue());
            message.setField(PFixField.FIELD_SOURCE_ID, screener.sourceId);
            message.setField(PFixField.FIELD_SOURCE_NAME, screener.sourceName);
        }
        return message;
    }

    /**
     * The market-data product (125, SubscriptionManager.storeProduct) that entitles every instrument
     * of the data file to quotes, delayed trades and history, as the screeners and heatmap check.
     */
    private MessageBase entitlement(Entitlement entitlement) {
        MessageBase message = new MessageBase();
        message.setMsgType(125);
        message.setField(FixField.FIELD_PRODUCT_ID, entitlement.id);
        message.setField(FixField.FIELD_NAME, entitlement.name);
        message.setField(FixField.FIELD_DATA_FEED_TYPE, (byte) 0);
        message.setField(FixField.FIELD_ACTIVE, true);
        message.setField(FixField.FIELD_VISIBLE, true);
        InstrumentFilterFields rule = new InstrumentFilterFields();
        int[] ids = new int[data.instruments.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = (int) data.instruments.get(i).id;
        }
        rule.setField(PFixField.FIELD_INSTRUMENT_KIND, (byte) InstrumentKind.INSTRUMENT.getKey());
        rule.setField(PFixField.FIELD_INSTRUMENT_TYPE, (byte) InstrumentKind.INSTRUMENT.getKey());
        rule.setField(PFixField.FIELD_INSTRUMENT_IDS, ids);
        rule.setField(PFixField.FIELD_EXCHANGE_IDS, new int[0]);
        rule.setField(PFixField.FIELD_SYMBOLS, new String[0]);
        rule.setField(PFixField.FIELD_QUOTES_ENABLED, true);
        rule.setField(PFixField.FIELD_TRADES_ENABLED, true);
        rule.setField(PFixField.FIELD_HISTORY_ENABLED, true);
        message.addChild(rule);
        return message;
    }

    /** Requests of a logged-on session for market and research data; false for any other. */
    boolean handle(ClientSession session, ServerData.User user, Countable message) {
        Record fields = (Record) message;
        int requestId = ((MessageBase) message).getRequestId();
        switch (message.count()) {
            case 497: {
                // listings asked for a time range (RequestSender.sendByRange: from, to)
                Double from = fields.getFieldOrDefault(PFixField.FIELD_AMOUNT, null);
                Long to = fields.getFieldOrDefault(PFixField.FIELD_FEE, null);
                session.send(ipos(requestId, from != null ? from.longValue() : 0, to != null ? to : Long.MAX_VALUE, System.currentTimeMillis()));
                return true;
            }
            case 495: {
                // dividends asked for a time range (RequestSender.sendWithRange: from, to)
                Double from = fields.getFieldOrDefault(PFixField.FIELD_AMOUNT, null);
                Long to = fields.getFieldOrDefault(PFixField.FIELD_FEE, null);
                session.send(dividends(requestId, from != null ? from.longValue() : 0, to != null ? to : Long.MAX_VALUE, System.currentTimeMillis()));
                return true;
            }
            case 453: {
                // a screener (un)subscribed (AlgorithmCache.subscribe): its results now, and as they move while subscribed (ClientSession.tick), a high or low once
                Long id = fields.getFieldOrDefault(PFixField.FIELD_ALGORITHM_ID, null);
                byte action = fields.getFieldOrDefault(PFixField.FIELD_ACTION, (byte) SubscribeAction.ACTION_SUBSCRIBE.getKey());
                Screener screener = id != null ? screenerById(id) : null;
                if (screener != null && action == SubscribeAction.ACTION_SUBSCRIBE.getKey()) {
                    java.util.Set<String> sent = java.util.concurrent.ConcurrentHashMap.newKeySet();
                    session.screeners.put(screener, sent);
                    MessageBase results = Screeners.results(data, screener, System.currentTimeMillis(), sent);
                    if (results != null) {
                        session.send(results);
                    }
                } else if (screener != null) {
                    session.screeners.remove(screener);
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * The fundamental-data product (125) the listings and dividends screens take their symbols
     * and country tabs from: a group (99) per event kind and country with the listings' symbols,
     * or the exchanges whose dividends the country's tab shows (a dividend's code).
     */
    private MessageBase fundamentals(Corporate corporate) {
        MessageBase message = new MessageBase();
        message.setMsgType(125);
        message.setField(FixField.FIELD_PRODUCT_ID, corporate.productId);
        message.setField(FixField.FIELD_NAME, corporate.productName);
        message.setField(FixField.FIELD_DATA_FEED_TYPE, (byte) DataFeedType.FUNDAMENTAL.getKey());
        message.setField(FixField.FIELD_ACTIVE, true);
        message.setField(FixField.FIELD_VISIBLE, true);
        Map<Integer, List<String>> ipos = new LinkedHashMap<>();
        for (Ipo ipo : corporate.ipos) {
            ipos.computeIfAbsent(ipo.country, country -> new ArrayList<>()).add(ipo.symbol);
        }
        Map<Integer, List<String>> dividends = new LinkedHashMap<>();
        for (Dividend dividend : corporate.dividends) {
            List<String> exchanges = dividends.computeIfAbsent(dividend.country, country -> new ArrayList<>());
            ServerData.Instrument instrument = data.instrument(dividend.symbol);
            if (instrument != null && instrument.exchange != null && !exchanges.contains(instrument.exchange)) {
                exchanges.add(instrument.exchange);
            }
        }
        for (Map.Entry<Integer, List<String>> group : ipos.entrySet()) {
            message.addChild(events(CorporateEventType.IPO, group.getKey(), group.getValue()));
        }
        for (Map.Entry<Integer, List<String>> group : dividends.entrySet()) {
            message.addChild(events(CorporateEventType.DIVIDENDS, group.getKey(), group.getValue()));
        }
        return message;
    }

    private static ContractExtras events(CorporateEventType kind, int country, List<String> symbols) {
        ContractExtras group = new ContractExtras();
        group.setField(PFixField.FIELD_MARKET_CATEGORY, (byte) kind.getKey());
        group.setField(PFixField.FIELD_COUNTRY_ID, String.valueOf(country));
        group.setField(PFixField.FIELD_TRADING_EXCHANGES, symbols.toArray(new String[0]));
        return group;
    }

    /**
     * The listings (496) whose day falls in the range asked, as TradeMessageMapper.mapTrades reads
     * them: symbol, name (code), exchange, currency, day, offer price range (low in the quantity
     * field, high in the price field, which once priced holds the listing price, the base of the
     * change since the IPO), its instrument here (symbol id; an upcoming listing's is set up ahead,
     * not yet tradable) and, once it trades, its ranking under its route: the first day's change
     * from the listing price, from the walk.
     */
    private MessageBase ipos(int requestId, long from, long to, long now) {
        MessageBase message = new MessageBase();
        message.setMsgType(496);
        message.setRequestId(requestId);
        for (Ipo ipo : data.research.corporate.ipos) {
            long day = Screeners.dayStart(now) + ipo.inDays * ResearchWeb.DAY;
            if (day < from || day > to) {
                continue;
            }
            Product item = new Product();
            item.setField(FixField.FIELD_DESCRIPTION, ipo.symbol);
            item.setField(FixField.FIELD_CODE, ipo.name);
            item.setField(FixField.FIELD_SYMBOL_NAME, ipo.exchange);
            item.setField(FixField.FIELD_CURRENCY, ipo.currency);
            item.setField(FixField.FIELD_DATE, day);
            item.setField(FixField.FIELD_QUANTITY, ipo.priceLow);
            item.setField(FixField.FIELD_PRICE, ipo.price != null ? ipo.price : ipo.priceHigh);
            ServerData.Instrument listed = data.instrument(ipo.symbol);
            if (listed != null) {
                item.setField(FixField.FIELD_SYMBOL_ID, listed.id);
            }
            if (ipo.price != null && listed != null && day + ResearchWeb.DAY <= now) {
                double firstClose = PriceWalk.bar(listed, day, day + ResearchWeb.DAY, -1)[3];
                ProductLeg ranking = new ProductLeg();
                ranking.setField(FixField.FIELD_INDEX, listed.route);
                ranking.setField(FixField.FIELD_BID, (firstClose - ipo.price) / ipo.price * 100);
                item.addChild(ranking);
            }
            message.addChild(item);
        }
        return message;
    }

    /**
     * The dividends (498) whose ex-day falls in the range asked, as TradeMessageMapper.mapQuotes
     * reads them: the instrument (count), its symbol, its exchange (code), the payout's currency in
     * the description (the per-share row's asset), the amount in the price field, the tax rate in the
     * rate field and the announcement (open), declaration (close), record (high), ex (low) and
     * payment (last) days.
     */
    private MessageBase dividends(int requestId, long from, long to, long now) {
        MessageBase message = new MessageBase();
        message.setMsgType(498);
        message.setRequestId(requestId);
        long today = Screeners.dayStart(now);
        for (Dividend dividend : data.research.corporate.dividends) {
            ServerData.Instrument instrument = data.instrument(dividend.symbol);
            long ex = today + dividend.exInDays * ResearchWeb.DAY;
            if (instrument == null || ex < from || ex > to) {
                continue;
            }
            QuoteInfo item = new QuoteInfo();
            item.setField(FixField.FIELD_COUNT, (int) instrument.id);
            item.setField(FixField.FIELD_NAME, instrument.symbol);
            if (instrument.exchange != null) {
                item.setField(FixField.FIELD_CODE, instrument.exchange);
            }
            item.setField(FixField.FIELD_DESCRIPTION, instrument.currency);
            item.setField(FixField.FIELD_TRADING_EXCHANGE, instrument.currency);
            item.setField(FixField.FIELD_PRECISION, 2);
            item.setField(FixField.FIELD_PRICE, dividend.amount);
            item.setField(FixField.FIELD_RATE, dividend.taxRate);
            item.setField(FixField.FIELD_OPEN_TIME, today + dividend.announcedInDays * ResearchWeb.DAY);
            item.setField(FixField.FIELD_CLOSE_TIME, today + dividend.declaredInDays * ResearchWeb.DAY);
            item.setField(FixField.FIELD_HIGH_TIME, today + dividend.recordInDays * ResearchWeb.DAY);
            item.setField(FixField.FIELD_LOW_TIME, ex);
            item.setField(FixField.FIELD_LAST_TIME, today + dividend.payInDays * ResearchWeb.DAY);
            message.addChild(item);
        }
        return message;
    }

    private Screener screenerById(long id) {
        for (Screener screener : data.research.screeners) {
            if (screener.id == id) {
                return screener;
            }
        }
        return null;
    }

    /** "{web}" in an address of the data file: the stand-in's web side. */
    String web(String text) {
        return web(text, server.webAddress());
    }

    /**
     * "{web}" is the web side's host:port, "{webSso}" its first label and "{webDomain}" the rest after that
     * dot (for a link whose address the app composes from pieces, as an Autochartist one: its sso prefix, a dot and the host).
     */
    static String web(String text, String address) {
        int dot = address.indexOf('.');
        return text == null ? null : text.replace("{web}", address).replace("{webSso}", address.substring(0, dot))
                .replace("{webDomain}", address.substring(dot + 1));
    }

    /** Puts the web side's address into the broker messages' answer pages. */
    static void addresses(ServerData data, String address) {
        for (ServerData.Message note : data.messages) {
            if (note.answerPages != null) {
                note.answerPages.replaceAll((answer, page) -> web(page, address));
            }
        }
    }

    /** The broker withdraws the link (493, its id): the app drops it from its menus and closes its open page. */
    static MessageBase withdrawn(Link link) {
        IdMessage message = new IdMessage();
        message.setField(PFixField.FIELD_ID, link.id);
        return message;
    }

    private LinkMessage link(Link link) {
        LinkMessage message = new LinkMessage();
        message.setField(PFixField.FIELD_ID, link.id);
        message.setField(PFixField.FIELD_NAME, link.name);
        message.setField(PFixField.FIELD_EXTERNAL_RESOURCE, link.type);
        message.setField(PFixField.FIELD_EXTERNAL_LINK_FLAG, link.visible);
        if (link.url != null) {
            message.setField(PFixField.FIELD_EXTERNAL_LINK_URL, web(link.url));
        }
        if (link.subtitle != null) {
            message.setField(PFixField.FIELD_EXTERNAL_LINK_TITLE, web(link.subtitle));
        }
        message.setField(PFixField.FIELD_EXTERNAL_LINK_TEXT, web(new Gson().toJson(link.content)));
        return message;
    }
}
