package com.lorrerel.profinanceapi.types;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum NotificationType2 {
    /**
     * The ids skip 2, so from AUTO_INVEST on the id and the ordinal differ.
     */
    PLACE_ORDER_NOTIFY(0),
    NOTIFY(1),
    AUTO_INVEST(3);
    
    public static final Companion Companion = new Companion(null);
    private final int id;
    
    NotificationType2(int id) {
        this.id = id;
    }
    
    public final int getId() {
        return this.id;
    }
    
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
        
        /**
         * Null and any id other than 0, 1 or 3 give null, e.g. fromId(2).
         */
        public final NotificationType2 fromId(Integer id) {
            return id == null || id.intValue() != 0 ? id == null || id.intValue() != 1 ? id == null || id.intValue() != 3 ? null : NotificationType2.AUTO_INVEST : NotificationType2.NOTIFY : NotificationType2.PLACE_ORDER_NOTIFY;
        }
        
        /**
         * AUTO_INVEST is left out of the defaults.
         */
        public final List<NotificationType2> getDefaults() {
            return kotlin.collections.CollectionsKt.listOf(new NotificationType2[]{NotificationType2.PLACE_ORDER_NOTIFY, NotificationType2.NOTIFY});
        }
    }
}
