/*
 * Maps the current quote language to a localized tool name for this link. handleMessage first
 * turns the aliases into a language-to-name map, replacing the old one, and only then passes the
 * message to the base handler. getDisplayName looks the language up there and uses the title when
 * it is absent.
 */
package com.lorrerel.profinanceapi.chart.link;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages2.LinkMessage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

public final class AliasedNameLink extends ExternalLink {
    @SerializedName("aliases")
    private final List<LocalizedTool> aliases;
    @SerializedName("localeNameMap")
    private Map<String, String> localeNameMap;

    public /* synthetic */ AliasedNameLink(List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? CollectionsKt.emptyList() : list);
    }

    public AliasedNameLink(List<LocalizedTool> aliases) {
        this.aliases = aliases;
        this.localeNameMap = MapsKt.emptyMap();
    }

    public AliasedNameLink() {
        this((List) null, 1, (DefaultConstructorMarker) null);
    }

    @Override
    public void handleMessage(LinkMessage message) {
        Iterable<LocalizedTool> tools = this.aliases;
        // The initial capacity comes from the alias count but is never below 16; an iterable that
        // is not a collection is sized as if it held 10.
        Map<String, String> linkedHashMap = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(tools, 10)), 16));
        for (LocalizedTool it : tools) {
            Pair<String, String> pair = new Pair<>(it.getLang(), it.getToolName());
            // Duplicate languages overwrite, so the last alias wins.
            linkedHashMap.put(pair.getFirst(), pair.getSecond());
        }
        this.localeNameMap = linkedHashMap;
        super.handleMessage(message);
    }

    @Override
    public String getDisplayName() {
        String it = ApiManager.INSTANCE.getQuoteManager().getLanguage();
        String name = (String) this.localeNameMap.get(it);
        // Also reached for every language before the first handleMessage call, while the map is
        // still empty.
        if (name == null) {
            name = getTitle();
        }
        return name;
    }
}
