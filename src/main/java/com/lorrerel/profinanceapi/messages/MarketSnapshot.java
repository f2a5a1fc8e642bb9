/*
 * Holds the state of a type-20 record. It has scalar fields that are set one at a time through
 * setters, and a map from day index to SessionWindow children that is built lazily from the child
 * list. The map is computed on the first getChildren call and cached, so the child list must be
 * complete by then.
 */
package com.lorrerel.profinanceapi.messages;

import com.lorrerel.profinanceapi.codec.Record;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.ranges.RangesKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MarketSnapshot extends Record {
    /**
     * The companion has no members; its public constructor only delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);

    private long timestamp;
    private byte kind;
    private int count;
    private boolean active;
    private String name;
    private byte level;
    private boolean closed;
    private int index;
    private boolean pending;
    /**
     * Caches the day-index map; the loader that builds it is defined in the constructor.
     */
    private final Lazy children;

    public final String getName() {
        return this.name;
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean getActive() {
        return this.active;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final byte getKind() {
        return this.kind;
    }

    public final int getCount() {
        return this.count;
    }

    /**
     * Returns the cached map, so children added later do not appear. With no children it returns
     * an empty map, never null.
     */
    public final Map<Integer, SessionWindow> getChildren() {
        return (Map)this.children.getValue();
    }

    public MarketSnapshot() {
        setId(20);
        // These are the defaults for a record whose setters never run: an empty name rather than
        // null, and an index of -1.
        this.name = "";
        this.index = -1;

        class ChildrenLoader extends Lambda implements Function0 {
            ChildrenLoader() {
                super(0);
            }

            // Indexes the session windows among the children by their day index
            public final Map<Integer, SessionWindow> load() {
                // Key 31 is SessionWindow's own type id. Any other class found under it is
                // skipped.
                List list = MarketSnapshot.this.getChildList(31);
                Map map;
                if (list == null) {
                    map = null;
                } else {
                    Collection sessions = (Collection)(new ArrayList());
                    for (Object child : list) {
                        if (child instanceof SessionWindow) {
                            sessions.add(child);
                        }
                    }

                    Iterable sessionList = (Iterable)((List)sessions);
                    // Sizes the map to hold every session without rehashing, with a floor of 16.
                    // Five sessions give a computed capacity of 7, which is raised to 16. The
                    // default of 10 applies only to iterables that are not collections, and this
                    // one is a list.
                    int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(sessionList, 10)), 16);
                    map = (Map)(new LinkedHashMap(capacity));
                    for (Object session : sessionList) {
                        // When two windows share a day index, the later window replaces the
                        // earlier value but keeps the earlier key's place in iteration order.
                        // Windows that have no day index all land on key 0.
                        map.put(((SessionWindow)session).getDayIndex(), session);
                    }
                }

                // A missing child list yields Kotlin's shared empty map.
                return map == null ? MapsKt.emptyMap() : map;
            }

            @Override
            public Object invoke() {
                return load();
            }
        }
        children = LazyKt.lazy((Function0)(new ChildrenLoader()));
    }

    @Override
    public Record newUnset() {
        return new MarketSnapshot();
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setKind(byte kind) {
        this.kind = kind;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setLevel(byte level) {
        this.level = level;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setClosed(boolean closed) {
        this.closed = closed;
    }

    public final void setPending(boolean pending) {
        this.pending = pending;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
