package com.lorrerel.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorrerel.profinanceapi.codec.FixField;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import com.lorrerel.profinanceapi.messages.KeyValueMessage;
import com.lorrerel.profinanceapi.messages2.Countable;
import com.lorrerel.profinanceapi.messages2.InstrumentInfo;
import com.lorrerel.profinanceapi.messages2.LinkMessage;
import com.lorrerel.profinanceapi.messages2.MessageBase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in trading server (see TradingServer): the market and research data of the
 * data file's "research" block, as the app's screens read it. After the snapshot a session gets
 * the server links (type 492: research, trading tools, videos, menu pages; their "{web}" is the
 * stand-in's web side, ResearchWeb). Instruments carry their research code as an attribute.
 */
final class Research {
    /** The "research" block of the data file. */
    static final class Data {
        /** The port of the web side (ResearchWeb); 0 takes a free one. */
        int webPort;
        /** Per instrument symbol: what the research data knows of it. */
        Map<String, InstrumentResearch> instruments = new LinkedHashMap<>();
        List<Link> links = new ArrayList<>();
        /** Pages of the web side by name (/pages/NAME). */
        Map<String, Page> pages = new LinkedHashMap<>();
        /** Videos and streams of the web side by name (/watch/NAME). */
        Map<String, Video> videos = new LinkedHashMap<>();
    }

    static final class InstrumentResearch {
        /** The instrument's code in the research feeds ("Ticker for TC"). */
        String researchCode;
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
        return message;
    }

    /** What a session gets after the snapshot: the server links. */
    List<MessageBase> afterSnapshot(ServerData.User user) {
        List<MessageBase> out = new ArrayList<>();
        for (Link link : data.research.links) {
            out.add(link(link));
        }
        return out;
    }

    /** Requests of a logged-on session for market and research data; false for any other. */
    boolean handle(ClientSession session, ServerData.User user, Countable message) {
        Record fields = (Record) message;
        int requestId = ((MessageBase) message).getRequestId();
        switch (message.count()) {
            case 422: {
                // an instrument asked by its tradable id (MessageFactory.createPagedRequest)
                Long id = fields.getFieldOrDefault(PFixField.FIELD_TRADABLE_INSTRUMENT_ID, null);
                ServerData.Instrument instrument = id != null ? data.instrument(id) : null;
                if (instrument != null) {
                    InstrumentInfo answer = instrument(data, instrument);
                    answer.setRequestId(requestId);
                    session.send(answer);
                }
                return true;
            }
            default:
                return false;
        }
    }

    /** "{web}" in an address of the data file: the stand-in's web side. */
    String web(String text) {
        return web(text, server.webAddress());
    }

    /**
     * "{web}" is the web side's host:port, "{webHost}" and "{webPort}" its parts (for a link whose
     * address the app composes from pieces, as an Autochartist one: its sso prefix, a dot and the host).
     */
    static String web(String text, String address) {
        int colon = address.lastIndexOf(':');
        return text == null ? null : text.replace("{web}", address).replace("{webHost}", address.substring(0, colon))
                .replace("{webPort}", address.substring(colon + 1));
    }

    /** Puts the web side's address into the broker messages' answer pages. */
    static void addresses(ServerData data, String address) {
        for (ServerData.Message note : data.messages) {
            if (note.answerPages != null) {
                note.answerPages.replaceAll((answer, page) -> web(page, address));
            }
        }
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
