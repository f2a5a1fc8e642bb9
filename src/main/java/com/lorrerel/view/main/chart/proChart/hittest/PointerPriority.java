/*
 * Ranks pointer targets by a plain integer returned from getPriority. Four singletons carry fixed
 * ranks: BasePriority 1, SecondaryPriority 2, HighPriority 4 and TopPriority 5. DrawingPriority is
 * created per drawing, and its identity rests on an integer key rather than on its rank.
 * PriceLabel compares these ranks to order labels.
 */
package com.lorrerel.view.main.chart.proChart.hittest;

import androidx.annotation.NonNull;

public interface PointerPriority {
    int getPriority();

    /**
     * Shared singleton with rank 1. The constructor is private, so INSTANCE is the only instance.
     */
    final class BasePriority implements PointerPriority {
        public static final BasePriority INSTANCE = new BasePriority();

        private static final int priority = 1;

        private BasePriority() {
        }

        @Override
        public int getPriority() {
            return priority;
        }
    }

    /**
     * Shared singleton with rank 2.
     */
    final class SecondaryPriority implements PointerPriority {
        public static final SecondaryPriority INSTANCE = new SecondaryPriority();
        private static final int priority = 2;

        private SecondaryPriority() {
        }

        @Override
        public int getPriority() {
            return priority;
        }
    }

    /**
     * Shared singleton with rank 4. No rank 3 is defined.
     */
    final class HighPriority implements PointerPriority {
        public static final HighPriority INSTANCE = new HighPriority();

        private static final int priority = 4;

        private HighPriority() {
        }

        @Override
        public int getPriority() {
            return priority;
        }
    }

    /**
     * Shared singleton with rank 5, the highest fixed rank here.
     */
    final class TopPriority implements PointerPriority {
        public static final TopPriority INSTANCE = new TopPriority();

        private static final int priority = 5;

        private TopPriority() {
        }

        @Override
        public int getPriority() {
            return priority;
        }
    }

    /**
     * Per-drawing rank object identified by its key. Its priority field has no setter in this
     * class, so getPriority returns Java's default 0, which is below every fixed rank.
     */
    final class DrawingPriority implements PointerPriority {
        private final int key;
        private int priority;

        public DrawingPriority(int key) {
            this.key = key;
        }

        @Override
        public int getPriority() {
            return priority;
        }

        public final int getKey() {
            return key;
        }

        /**
         * Two instances are equal exactly when their keys match, whatever their priority fields
         * hold. hashCode uses the same key so the two stay consistent for hash-based collections.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DrawingPriority)) {
                return false;
            }
            DrawingPriority drawingPriority = (DrawingPriority) other;
            return this.key == drawingPriority.key;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.key);
        }

        @NonNull
        @Override
        public String toString() {
            return "DRAWING(priority=" + this.key + ')';

        }
    }

}
