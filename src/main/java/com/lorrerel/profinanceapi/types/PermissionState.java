/*
 * Three permission outcomes, resolved from a string by exact constant name, defaulting to ALLOWED.
 */
package com.lorrerel.profinanceapi.types;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum PermissionState {
    ALLOWED,
    NOT_ALLOWED,
    CONFIRMATION_REQUIRED;
    
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Falls back to ALLOWED when no state has the given name.
        public final PermissionState fromName(String name) {
            // A name that fails to match, such as null or the lower-case "not_allowed", leaves
            // found null and so yields ALLOWED. Only the exact "NOT_ALLOWED" or
            // "CONFIRMATION_REQUIRED" produce the other two states.
            PermissionState found = null;
            for (PermissionState state : PermissionState.values()) {
                if (Intrinsics.areEqual((Object) state.name(), (Object) name)) {
                    found = state;
                    break;
                }
            }
            PermissionState permissionState = found;
            return permissionState != null ? permissionState : PermissionState.ALLOWED;
        }
    }
}
