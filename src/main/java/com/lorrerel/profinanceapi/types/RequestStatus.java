/*
 * Maps a request's processing status to integer keys -1 through 3, and resolves a nullable Integer
 * back to a status, defaulting to NONE.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum RequestStatus {
    NONE(-1),
    PROCESSING(0),
    APPROVED(1),
    REJECTED(2),
    CANCELED(3);
    
    public static final Companion Companion = new Companion(null);
    private final int key;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Falls back to NONE when no status has the given key.
        public final RequestStatus fromKey(Integer key) {
            // The scan returns the first constant whose key equals the unboxed argument.
            // fromKey(2) gives REJECTED, while fromKey(null), fromKey(4) and fromKey(-1) all give
            // NONE, so an unknown key looks the same as NONE's own key.
            Object found;
            RequestStatus[] values = RequestStatus.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    found = null;
                    break;
                }
                found = values[i];
                RequestStatus requestStatus = (RequestStatus) found;
                boolean matches = true;
                // Null is tested before intValue(), so a null argument skips every constant
                // instead of throwing NullPointerException.
                if (key == null || requestStatus.getKey() != key.intValue()) {
                    matches = false;
                }
                if (matches) {
                    break;
                }
                i++;
            }
            RequestStatus result = (RequestStatus) found;
            return result != null ? result : RequestStatus.NONE;
        }
    }

    private RequestStatus(int key) {
        this.key = key;
    }

    public final int getKey() {
        return this.key;
    }
}
