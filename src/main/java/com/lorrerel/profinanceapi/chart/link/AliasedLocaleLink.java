/*
 * Resolves the link's display name per language from its aliases. Each handleMessage call replaces
 * the language-to-tool-name map with one built from the aliases, then hands the message to the
 * base handler. getDisplayName reads the quote manager's language and uses the mapped name. It
 * uses the title when there is no mapped name, which is always the case before the first
 * handleMessage call.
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

public final class AliasedLocaleLink extends ExternalLink {
    @SerializedName("aliases")
    private final List<LocalizedTool> aliases;
    @SerializedName("localeNameMap")
    private Map<String, String> localeNameMap;

    /**
     * Bit 0 of i selects the default, an empty alias list, in place of the given list; the
     * no-argument constructor relies on this.
     */
    public /* synthetic */ AliasedLocaleLink(List list, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? CollectionsKt.emptyList() : list);
    }

    public AliasedLocaleLink(List<LocalizedTool> aliases) {
        this.aliases = aliases;
        this.localeNameMap = MapsKt.emptyMap();
    }

    public AliasedLocaleLink() {
        this((List) null, 1, (DefaultConstructorMarker) null);
    }

    @Override
    public void handleMessage(LinkMessage message) {
        Iterable<LocalizedTool> tools = this.aliases;
        Map<String, String> linkedHashMap = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(tools, 10)), 16));
        for (LocalizedTool it : tools) {
            Pair<String, String> pair = new Pair<>(it.getLang(), it.getToolName());
            linkedHashMap.put(pair.getFirst(), pair.getSecond());
        }
        // The map is swapped whole, so a language dropped from the aliases no longer resolves
        // after the next message.
        this.localeNameMap = linkedHashMap;
        super.handleMessage(message);
    }

    @Override
    public String getDisplayName() {
        String it = ApiManager.INSTANCE.getQuoteManager().getLanguage();
        String name = (String) this.localeNameMap.get(it);
        if (name == null) {
            name = getTitle();
        }
        return name;
    }
}
