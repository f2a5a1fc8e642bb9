package com.lorrerel.utils.panel;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * How a lookup row shows its instrument's type: the category chip (label and colour) of the
 * platform type.
 */
public final class InstrumentTypeDetails {
    public static final Companion Companion = new Companion(null);
    private final InstrumentType category;

    public InstrumentTypeDetails(InstrumentType category) {
        this.category = category;
    }

    public final InstrumentType getCategory() {
        return this.category;
    }

    public final int getShortNameResId() {
        return this.category.getShortNameResId();
    }

    public final int getColorResId() {
        return this.category.getColorResId();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final InstrumentTypeDetails from(com.lorrerel.profinanceapi.types.InstrumentType type) {
            return new InstrumentTypeDetails(InstrumentType.of(type));
        }
    }
}
