/*
 * Keeps the expand and collapse state of list rows. Each implementation holds one map from item
 * index to its attached View and one from index to ItemState. The static helpers in
 * ExpansionDefaults do all the bookkeeping and call back into the implementation's expandView and
 * collapseView only for the visual change. The state map outlives the views, so attachView can
 * bind a recycled view to an index and replay the stored state onto it. When allowMultiple is
 * false, expand also closes the other rows.
 */
package com.lorrerel.utils.expansion;

import android.view.View;

import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.panel.ItemState;

import java.util.Map;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public interface ExpansionController {

    ControllerFactory FACTORY = ControllerFactory.INSTANCE;

    void setAllowMultiple(boolean allowMultiple);
    boolean isAllowMultiple();
    boolean canExpand();
    void clearAll();

    Map<Integer, View> getViews();

    Map<Integer, ItemState> getStates();

    void expand(int index);
    void collapse(int index);
    boolean isExpanded(int index);
    void toggle(int index);

    void attachView(View view, int index);
    void closeOthers(int index, View exceptView);

    void expandView(View view);

    void collapseView(View view);

    final class ControllerFactory {

        static final ControllerFactory INSTANCE = new ControllerFactory();

        private ControllerFactory() {
        }

        // Picks the background-highlight controller in selection mode, the expanding layout one otherwise.
        public ExpansionController create() {
            // The choice rests on the isTablet$default result alone: true gives
            // SelectionExpansionController and false gives LayoutExpansionController.
            return AnyExtensionKt.isTablet$default(null, 1, null)
                    ? new SelectionExpansionController()
                    : new LayoutExpansionController();
        }
    }

    /**
     * Static bodies for the interface methods. Each takes the controller so it can reach its two
     * maps and its expandView and collapseView hooks.
     */
    final class ExpansionDefaults {

        public static void clearAll(ExpansionController controller) {
            controller.getViews().clear();
            controller.getStates().clear();
        }

        public static void removeItem(ExpansionController controller, int index) {
            // Map.remove takes an Object, so index is boxed and the entry keyed by that index is
            // removed. Later keys are not shifted, and a missing key is ignored.
            controller.getViews().remove(index);
            controller.getStates().remove(index);
        }

        private static int countOpen(ExpansionController controller) {
            int count = 0;
            for (ItemState state : controller.getStates().values()) {
                if (state == ItemState.STATE_OPEN) count++;
            }
            return count;
        }


        public static boolean isExpanded(ExpansionController controller, int index) {
            return controller.getStates().containsKey(index)
                    && controller.getStates().get(index) == ItemState.STATE_OPEN;
        }

        /**
         * An index with no recorded state matches neither branch, so toggle does nothing until
         * attachView or expand has stored one.
         */
        public static void toggle(ExpansionController controller, int index) {
            ItemState state = controller.getStates().get(index);
            if (state == ItemState.STATE_CLOSE) {
                controller.expand(index);
            } else if (state == ItemState.STATE_OPEN) {
                controller.collapse(index);
            }
        }

        public static void expand(ExpansionController controller, int index) {
            // The state is stored before any view work, so expanding an index whose view is not
            // attached yet still shows it open when attachView later replays it.
            controller.getStates().put(index, ItemState.STATE_OPEN);
            if (controller.getViews().containsKey(index)) {
                if (controller.getViews().get(index) != null) {
                    controller.expandView(controller.getViews().get(index));
                }
            }
            // Example: with allowMultiple false, expand(2) on {1:OPEN, 2:CLOSE} sets 2 to OPEN,
            // and closeOthers then counts two open entries and closes 1. It is reached only when
            // index has a view.
            if (!controller.isAllowMultiple()) {
                if (controller.getViews().get(index) != null) {
                    controller.closeOthers(index, controller.getViews().get(index));
                }
            }
        }

        public static void collapse(ExpansionController controller, int index) {
            controller.getStates().put(index, ItemState.STATE_CLOSE);
            if (controller.getViews().containsKey(index)) {
                if (controller.getViews().get(index) != null) {
                    controller.collapseView(controller.getViews().get(index));
                }
            }
        }

        // Closes every item but the given one; skipped when at most one item is open and a view is given.
        public static void closeOthers(ExpansionController controller, int index, View exceptView) {
            if (countOpen(controller) <= 1 && exceptView != null) {
                return;
            }
            // Example: {3:OPEN} with a view given returns at once, while a null exceptView always
            // reaches this loop. setValue changes entries in place without a structural change, so
            // the iteration stays valid.
            for (Map.Entry<Integer, ItemState> entry : controller.getStates().entrySet()) {
                if (entry.getKey() != index) {
                    entry.setValue(ItemState.STATE_CLOSE);
                }
            }
            // Views are skipped by equality with exceptView, not by index. With a null exceptView
            // every attached view is collapsed, including the one at index.
            for (View view : controller.getViews().values()) {
                if (!Objects.equals(view, exceptView)) {
                    controller.collapseView(view);
                }
            }
        }

        public static boolean canExpand(ExpansionController controller) {
            // The controller argument is not read, and the result is the same check the factory
            // uses.
            return AnyExtensionKt.isTablet$default(null, 1, null);
        }

        public static void attachView(ExpansionController controller, View view, int index) {
            Intrinsics.checkNotNullParameter(view, "view");
            // A recycled view may still be mapped under its old index. Removing it from values()
            // drops that entry, so each view maps to one index. Example: view V at 4 reused for 9
            // leaves views as {9:V}, while states keeps the entry for 4.
            controller.getViews().values().remove(view);
            controller.getViews().put(index, view);
            // On the first sight of an index, the row is recorded as closed and the view is reset,
            // since a recycled view may still show the open look.
            if (!controller.getStates().containsKey(index)) {
                controller.getStates().put(index, ItemState.STATE_CLOSE);
                controller.collapseView(view);
                return;
            }
            ItemState state = controller.getStates().get(index);
            if (state == ItemState.STATE_CLOSE) {
                controller.collapseView(view);
                return;
            }
            // Any stored state other than STATE_CLOSE reaches here and is shown expanded.
            controller.expandView(view);
        }
    }
}
