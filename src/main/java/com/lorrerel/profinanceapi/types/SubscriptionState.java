package com.lorrerel.profinanceapi.types;

/**
 * These constants have no explicit keys, so ordinal() follows declaration order and changes if
 * they are reordered.
 */
public enum SubscriptionState {
    NEED_CONFIRMATION,
    SUBSCRIBED,
    REMOVED
}
