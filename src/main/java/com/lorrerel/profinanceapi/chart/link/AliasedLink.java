/*
 * Gives a chart link a display name in the current quote language. handleMessage rebuilds a
 * language-to-tool-name map from the aliases list and then runs the base handler. getDisplayName
 * looks up the quote manager's current language in that map and falls back to the title. Until
 * handleMessage has run, the map is empty, so the title is shown.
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

public final class AliasedLink extends ExternalLink {
    @SerializedName("aliases")
    private final List<LocalizedTool> aliases;
    @SerializedName("localeNameMap")
    private Map<String, String> localeNameMap;

    /**
     * When bit 0 of i is set, the list argument is ignored and an empty list is used; the
     * no-argument constructor gets its default this way.
     */
    public /* synthetic */ AliasedLink(List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? CollectionsKt.emptyList() : list);
    }

    public AliasedLink(List<LocalizedTool> aliases) {
        this.aliases = aliases;
        this.localeNameMap = MapsKt.emptyMap();
    }

    public AliasedLink() {
        this((List) null, 1, (DefaultConstructorMarker) null);
    }

    @Override
    public void handleMessage(LinkMessage message) {
        Iterable<LocalizedTool> tools = this.aliases;
        Map<String, String> linkedHashMap = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(tools, 10)), 16));
        for (LocalizedTool it : tools) {
            Pair<String, String> pair = new Pair<>(it.getLang(), it.getToolName());
            // A language listed twice keeps the tool name of its last alias.
            linkedHashMap.put(pair.getFirst(), pair.getSecond());
        }
        this.localeNameMap = linkedHashMap;
        super.handleMessage(message);
    }

    @Override
    public String getDisplayName() {
        String it = ApiManager.INSTANCE.getQuoteManager().getLanguage();
        String name = (String) this.localeNameMap.get(it);
        // Also taken when the language has no alias.
        if (name == null) {
            name = getTitle();
        }
        return name;
    }
}
