/*
 * Models a counter setting as one of three states: Enabled with a count, Disabled with a count, or
 * Unlimited with no count. The companion's parse turns text into a state by exact string match on
 * "0" and "-1", and otherwise by parsing a long. Enabled and Disabled compare by subclass and
 * count. Unlimited keeps Object identity equality.
 */
package com.lorrerel.profinanceapi.model2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CounterState {
    /**
     * The single shared Companion instance, reached as CounterState.parser.parse(text).
     */
    public static final Companion parser = new Companion(null);

    public static final class Enabled extends CounterState {
        private long count;

        public Enabled() {
            // Passes mask 1 so the masked constructor discards the 0L argument and takes the
            // default count of 0.
            this(0L, 1, null);
        }

        // Bit 0 of the mask selects the default count of 0
        public Enabled(long count, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this((mask & 1) != 0 ? 0L : count);
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                // Equality needs the same subclass and an equal count, so Enabled(5) never equals
                // Disabled(5).
                return (obj instanceof Enabled) && this.count == ((Enabled) obj).count;
            }
            return true;
        }

        public final long getCount() {
            return this.count;
        }

        @Override
        public int hashCode() {
            // Consistent with equals, because equal counts give equal hashes.
            return Long.hashCode(this.count);
        }

        @Override
        public String toString() {
            return "ENABLED(count=" + this.count + ")";
        }

        public Enabled(long count) {
            super(null);
            this.count = count;
        }
    }

    public static final class Disabled extends CounterState {
        private final long count;

        public Disabled() {
            this(0L, 1, null);
        }

        // Bit 0 of the mask selects the default count of 0
        public Disabled(long count, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            this((mask & 1) != 0 ? 0L : count);
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                return (obj instanceof Disabled) && this.count == ((Disabled) obj).count;
            }
            return true;
        }

        public final long getCount() {
            return this.count;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(this.count);
        }

        @Override
        public String toString() {
            return "DISABLED(count=" + this.count + ")";
        }

        public Disabled(long count) {
            super(null);
            this.count = count;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * "-1" means unlimited, "0" disabled, any other number an enabled count.
         */
        public final CounterState parse(String text) {
            // Only the exact string "0" maps to Disabled. "00" or "+0" falls through and becomes
            // Enabled(0), and "-2" becomes Enabled(-2).
            if (Intrinsics.areEqual(text, "0")) {
                return new Disabled(0L, 1, null);
            }
            // Long.parseLong throws NumberFormatException for non-numeric text or null, so such
            // input raises an exception instead of returning a state.
            return Intrinsics.areEqual(text, "-1") ? new Unlimited() : new Enabled(Long.parseLong(text));
        }
    }

    /**
     * Unlimited has no fields and keeps Object's equals, so two separate Unlimited instances are
     * not equal. Test for it with instanceof.
     */
    public static final class Unlimited extends CounterState {
        public Unlimited() {
            super(null);
        }
    }

    /**
     * The private constructor means only the nested classes above can extend CounterState.
     */
    private CounterState() {
    }

    /**
     * Subclass constructors reach the private constructor through this overload by calling
     * super(null).
     */
    public CounterState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }
}
