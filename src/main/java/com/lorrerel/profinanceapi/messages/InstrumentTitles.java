/*
 * Instrument title record (id 111) with a default title, a subtitle, and Translation children
 * stored under id 63. The children are collected once into a language-keyed map of LabeledKey
 * entries. getTitle looks up the quote manager's current language in that map on every call, and
 * falls back to the default title when no entry or no name is found. The translations, map,
 * default title and subtitle are each computed lazily on first use and cached.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.LabeledKey;
import com.lorrerel.profinanceapi.codec.PFixField;
import com.lorrerel.profinanceapi.codec.Record;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class InstrumentTitles extends Record {

    public InstrumentTitles() {
        this.setId(111);
    }

    @Override
    public Record newUnset() {
        return new InstrumentTitles();
    }

    private final Lazy lazyDefaultTitle = LazyKt.lazy((Function0) new Function0<String>() {
        public final String compute() {
            // getField is used with no default, so the default title is treated as a required
            // field.
            return (String) InstrumentTitles.this.getField(PFixField.FIELD_DEFAULT_TITLE);
        }

        @Override
        public String invoke() {
            return compute();
        }
    });

    /**
     * Default Title
     * Used as the fallback when no translation exists for the current language.
     */
    public final String getDefaultTitle() {
        return (String) this.lazyDefaultTitle.getValue();
    }

    private final Lazy lazyTitle = LazyKt.lazy((Function0) new Function0<String>() {
        public final String compute() {
            return (String) InstrumentTitles.this.getFieldOrDefault(PFixField.FIELD_TITLE, (String) null);
        }

        @Override
        public String invoke() {
            return compute();
        }
    });

    /**
     * Title
     * Translation for the current language, else the default title.
     */
    public final String getTitle() {
        Map<String, LabeledKey> subTitleMap = this.getTitleMap();
        // The map is cached, but the language is read again on each call, so a language change
        // takes effect without rebuilding the map.
        LabeledKey labeledKey = subTitleMap.get(ApiManager.INSTANCE.getQuoteManager().getLanguage());

        String title;
        if (labeledKey != null) {
            // A matching translation with a null name still falls through to the default title.
            title = labeledKey.getName();
        } else {
            title = null;
        }

        if (title == null) {
            title =this.getDefaultTitle();
        }

        return title;
    }

    private final Lazy lazySubtitle = LazyKt.lazy((Function0) new Function0<String>() {
        public final String compute() {
            return (String) InstrumentTitles.this.getFieldOrDefault(PFixField.FIELD_SUBTITLE, (String) null);
        }

        @Override
        public String invoke() {
            return compute();
        }
    });

    /**
     * Sub Title
     */
    public final String getSubtitle() {
        return (String)this.lazySubtitle.getValue();
    }

    private final Lazy lazyLevel = LazyKt.lazy((Function0) new Function0<Byte>() {
        public final Byte compute() {
            Number level = InstrumentTitles.this.getFieldOrDefault(PFixField.FIELD_LEVEL, null);
            return level == null ? null : level.byteValue();
        }

        @Override
        public Byte invoke() {
            return compute();
        }
    });

    private final Lazy lazyRelatedItems = LazyKt.lazy((Function0) new Function0<List<Translation>>() {
        public final List<Translation> compute() {
            List<Translation> items;

            items = null;
            // Translation children are gathered under id 63; children of any other class are
            // dropped and an absent list becomes an empty list.
            List<Record> children = InstrumentTitles.this.getChildren(63);
            if (children != null) {
                items = new ArrayList<Translation>();
                for (Object item : children) {
                    if (item instanceof Translation) {
                        items.add((Translation) item);
                    }
                }
            }

            if (items == null) {
                items = CollectionsKt.emptyList();
            }
            return items;
        }

        @Override
        public List<Translation> invoke() {
            return compute();
        }
    });

    /**
     * Related Items
     * TRANSLATION entities
     */
    private final List<Translation> getRelatedItemList() {
        return (List<Translation>) this.lazyRelatedItems.getValue();
    }

    private final Lazy lazyTitleMap = LazyKt.lazy((Function0) new Function0<Map<String, LabeledKey>>() {
        public final Map<String, LabeledKey> compute() {
            Map<String, LabeledKey> emap;

            Iterable<Translation> translations = InstrumentTitles.this.getRelatedItemList();
            // The initial capacity is sized from the translation count and never goes below 16.
            // For example, 3 translations give mapCapacity(3) = 5, which is raised to 16, while 30
            // translations give 41.
            emap = new LinkedHashMap<String, LabeledKey>(
                    RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(translations, 10)), 16)
            );
            for (Translation translation : translations) {
                // Entries are keyed by language. If two translations share a language, the later
                // one replaces the earlier value but keeps the original insertion position in the
                // LinkedHashMap.
                emap.put(translation.getLanguage(),
                        new LabeledKey(translation.getLanguage(), translation.getName(), translation.getDescription()));
            }

            return emap;
        }

        @Override
        public Map<String, LabeledKey> invoke() {
            return compute();
        }
    });

    /**
     * Title map
     * Translations keyed by their key.
     */
    private final Map<String, LabeledKey> getTitleMap() {
        return (Map<String, LabeledKey>) this.lazyTitleMap.getValue();
    }

}
