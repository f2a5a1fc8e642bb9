package com.lorrerel.profinanceapi.utils.jsonAdapters;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.lorrerel.profinanceapi.chart.link.AliasedLink;
import com.lorrerel.profinanceapi.chart.link.AliasedLocaleLink;
import com.lorrerel.profinanceapi.chart.link.AliasedNameLink;
import com.lorrerel.profinanceapi.chart.link.AutochartistIFrameLink;
import com.lorrerel.profinanceapi.chart.link.AutochartistLink;
import com.lorrerel.profinanceapi.chart.link.ExternalLink;
import com.lorrerel.profinanceapi.chart.link.TradingCentralLink;
import com.lorrerel.profinanceapi.chart.link.YoutubeLink;
import com.lorrerel.profinanceapi.types.WidgetType;

import java.lang.reflect.Type;

/**
 * Reads the JSON content of an external-link message (492) into the ExternalLink subclass of the
 * message's widget type. One instance is bound to one widget type; the fields themselves are read
 * by a plain Gson, so the subclasses' @SerializedName annotations apply.
 */
public final class ExternalLinkDeserializer implements JsonDeserializer<ExternalLink> {
    private static final Gson PLAIN = new Gson();

    private final WidgetType widgetType;

    public ExternalLinkDeserializer(WidgetType widgetType) {
        this.widgetType = widgetType == null ? WidgetType.NONE : widgetType;
    }

    public WidgetType getWidgetType() {
        return widgetType;
    }

    /** The link class for a widget type. */
    public static Class<? extends ExternalLink> linkClassFor(WidgetType type) {
        if (type == null) {
            return AliasedLink.class;
        }
        switch (type) {
            case LINK_TOKEN_LANG:
                return AliasedLocaleLink.class;
            case TRADING_CENTRAL:
                return TradingCentralLink.class;
            case AUTOCHARTIST:
                return AutochartistLink.class;
            case AUTOCHARTIST_IFRAME:
                return AutochartistIFrameLink.class;
            case YOUTUBE:
                return YoutubeLink.class;
            case WEB_CONTAINER:
                return AliasedNameLink.class;
            case NONE:
            default:
                return AliasedLink.class;
        }
    }

    @Override
    public ExternalLink deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        return PLAIN.fromJson(json, linkClassFor(widgetType));
    }
}
