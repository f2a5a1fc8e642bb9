package com.lorrerel.profinanceapi.client.messages.codes;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The order type codes the client handles: market 1, stop 2, limit 3, stop limit 4 and trailing
 * stop 5. Orders and trades of any other type are left out of the caches.
 */
public final class OrderTypeCodes {
    public static final Companion Companion = new Companion(null);
    private static final List<Integer> ALL = Collections.unmodifiableList(Arrays.asList(1, 2, 3, 4, 5));

    private OrderTypeCodes() {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final List<Integer> getAll() {
            return ALL;
        }
    }
}
