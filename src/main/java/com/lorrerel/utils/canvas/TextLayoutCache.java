/*
 * Process-wide cache of StaticLayout objects keyed by string, held in one static LruCache behind
 * the INSTANCE singleton. Only lookup is exposed here, and a miss returns null instead of building
 * a layout.
 */
package com.lorrerel.utils.canvas;

import android.text.StaticLayout;
import android.util.LruCache;

import kotlin.jvm.internal.Intrinsics;

final class TextLayoutCache {
    /**
     * Capacity 50 with sizeOf returning 1, so the limit counts entries: adding a 51st entry drops
     * the least recently used layout.
     */
    private static final LruCache<String, StaticLayout> cache = (LruCache) new LruCache(50) {

        protected int sizeOf(Object key, Object value) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(value, "value");
            return 1;
        }

        protected void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(oldValue, "oldValue");
        }

        // Returning null means LruCache.get builds nothing on a miss and just returns null to the
        // caller.
        protected Object create(Object key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return null;
        }
    };
    public static final TextLayoutCache INSTANCE = new TextLayoutCache();

    public final StaticLayout get(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return cache.get(key);
    }

    private TextLayoutCache() {
    }
}
