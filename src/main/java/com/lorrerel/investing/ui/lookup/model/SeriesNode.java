/*
 * Contract for a node with an enabled flag, three zero-argument hooks and a date text, plus
 * SeriesDefaults, static helpers that implementations call with themselves to share behaviour
 * built only from these interface methods.
 */
package com.lorrerel.investing.ui.lookup.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public interface SeriesNode {
    void setEnabled(boolean enabled);

    boolean isEnabled();

    List<SeriesNode> findChildren(String filter);

    void prepare(String name);

    void absorb(SeriesNode other);

    Function0<Boolean> getEnabledCheck();

    Function0<Boolean> getVisibilityCheck();

    Function0<Object> getValueSupplier();

    String getDateText();

    static final class SeriesDefaults {
        public static Object evaluate(SeriesNode node) {
            // The flag is set before the value supplier runs, so the node counts as enabled even
            // if the supplier throws.
            node.setEnabled(true);
            Object value = node.getValueSupplier().invoke();
            return value;
        }

        public static void absorb(SeriesNode node, SeriesNode other) {
            Intrinsics.checkNotNullParameter(other, "other");
            // ORing with false leaves the value unchanged, so this copies the other node's flag.
            node.setEnabled(other.isEnabled() | false);
        }

        public static void prepare(SeriesNode node, String filter) {
        }

        public static void finish(SeriesNode node, String filterText) {
        }

        /**
         * The filter argument is ignored. When the enabled check passes, the flag becomes true if
         * the visibility check is true and otherwise keeps its value, so it is never cleared here,
         * and the node alone is returned; otherwise the list is empty.
         */
        public static List<SeriesNode> findChildren(SeriesNode node, String filter) {
            List<SeriesNode> results = new ArrayList();
            if (node.getEnabledCheck().invoke()) {
                node.setEnabled(
                        ((Boolean) node.getVisibilityCheck().invoke()).booleanValue() |
                                node.isEnabled()
                );
                results.add(node);
            }
            return results;
        }
    }
}
