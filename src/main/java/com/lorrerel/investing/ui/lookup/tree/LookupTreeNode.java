/*
 * A SeriesNode with children, a lazily supplied item set, a collapse flag and an item cache keyed
 * by hashCode. The Defaults class holds the shared behaviour, and each method takes the node as
 * thisRef. applyFilter reloads items from the supplier and merges state from earlier nodes via the
 * cache, then prepares children. search turns the node and the matches of its children into a flat
 * display list, and leaves out descendants when the node is collapsed.
 */
package com.lorrerel.investing.ui.lookup.tree;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.investing.ui.lookup.model.SeriesNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface LookupTreeNode extends SeriesNode {

    /**
     * Maps a node's hashCode to the last node seen with that hash, so state carries over between
     * supplier calls.
     */
    Map<Integer, SeriesNode> getItemCache();
    boolean isCollapsed();
    void setCollapsed(boolean collapsed);
    Function0<Boolean> getMatchCondition();

    Set<Integer> getChildKeys();

    LinkedHashSet<SeriesNode> getChildren();
    LinkedHashSet<SeriesNode> getItems();
    Function0<List<SeriesNode>> getItemsSupplier();

    void applyFilter(String searchText);
    void setItemCache(Map<Integer, SeriesNode> map);
    void setSearchText(String text);

    final class LookupTreeNodeDefaults {
        public static LinkedHashSet<SeriesNode> getItems(LookupTreeNode thisRef) {
            return thisRef.getItems();
        }

        /**
         * After the base absorb, a tree node source also hands over its item cache and collapse
         * flag; for other SeriesNode types only the base absorb runs.
         */
        public static void copyFrom(LookupTreeNode thisRef, SeriesNode other) {
            Intrinsics.checkNotNullParameter(other, "other");
            SeriesNode.SeriesDefaults.absorb(thisRef, other);
            LookupTreeNode treeNode = null;
            if (other instanceof LookupTreeNode) {
                treeNode = (LookupTreeNode) other;
            }
            if (treeNode != null) {
                thisRef.setItemCache(treeNode.getItemCache());
                thisRef.setCollapsed(treeNode.isCollapsed());
                thisRef.setEnabled(thisRef.getItems().isEmpty());
            }
        }

        public static void onSearchText(LookupTreeNode thisRef, String searchText) {
            Intrinsics.checkNotNullParameter(searchText, "text");
        }

        /**
         * Items are loaded only while the set is empty, so the first call fills it and later calls
         * keep it. The node is enabled even when the supplier is null or yields nothing. The
         * filter then recurses only into children that are tree nodes.
         */
        public static void applyFilterToChildren(LookupTreeNode thisRef, String searchText) {
            Set emptySet;

            if (thisRef.getItems().isEmpty()) {
                LinkedHashSet<SeriesNode> set = thisRef.getItems();
                Function0<List<SeriesNode>> itemsSupplier = thisRef.getItemsSupplier();
                List<SeriesNode> suppliedItems;
                if (itemsSupplier == null || (suppliedItems = itemsSupplier.invoke()) == null) {
                    emptySet = SetsKt.emptySet();
                } else {
                    emptySet = CollectionsKt.toSet((Iterable) suppliedItems);
                }
                set.addAll(emptySet);
                thisRef.setEnabled(true);
            }

            Collection arrayList = new ArrayList();


            for (Object element : (Iterable)thisRef.getChildren()) {
                if (element instanceof LookupTreeNode) {
                    arrayList.add(element);
                }
            }
            for (LookupTreeNode treeNode : (List<LookupTreeNode>) arrayList) {
                treeNode.applyFilter(searchText);
            }
        }

        /**
         * Unlike applyFilterToChildren, this always replaces the items. For example, the supplier
         * returns nodes hashing to 7 and 9 while the cache holds an old 7. The new 7 absorbs the
         * old one, and the cache then holds the new 7 and 9. Entries are never removed here.
         */
        public static void applyFilter(LookupTreeNode thisRef, String searchText) {
            List<SeriesNode> itemsSource;
            Set<SeriesNode> itemsSet;

            Function0<List<SeriesNode>> itemsSupplier = thisRef.getItemsSupplier();
            if (itemsSupplier == null || (itemsSource = itemsSupplier.invoke()) == null) {
                itemsSet = SetsKt.emptySet();
            } else {
                for (SeriesNode node : itemsSource) {
                    SeriesNode x = thisRef.getItemCache().get(node.hashCode());
                    if (x != null) {
                        node.absorb(x);
                    }
                    thisRef.getItemCache().put(node.hashCode(), node);
                }
                itemsSet = CollectionsKt.toSet((Iterable) itemsSource);
                if(itemsSet == null) {
                    itemsSet = SetsKt.emptySet();
                }
            }
            // Clearing first keeps nodes that the supplier no longer returns out of the item set.
            thisRef.getItems().clear();
            thisRef.getItems().addAll(itemsSet);
            // A null search text keeps the previously stored text.
            if (searchText != null){
                thisRef.setSearchText(searchText);
            }
            for (SeriesNode child : thisRef.getChildren()) {
                child.prepare(searchText);
            }
        }

        public static List<SeriesNode> search(LookupTreeNode thisRef, String searchText) {
            boolean include = true;
            List<SeriesNode> results = new ArrayList();
            if (searchText != null) {
                thisRef.setSearchText(searchText);
            }
            Collection arrayList = new ArrayList();
            // Matches are collected per child in child order, so the flat list follows the tree
            // order.
            for (SeriesNode it:thisRef.getChildren()) {
                CollectionsKt.addAll(arrayList, (Iterable) it.findChildren(searchText));
            }

            List list;

            list = (List) arrayList;

            // The enabled check and the match condition are both invoked on every search, so their
            // results are never cached.
            boolean enabled = (Boolean) thisRef.getEnabledCheck().invoke();
            Function0<Boolean> matchCondition = thisRef.getMatchCondition();
            // Shown when enabled with matching children, or when the node itself matches
            if (!(enabled & !list.isEmpty()) & !((Boolean) matchCondition.invoke()).booleanValue()) {
                include = false;
            }
            if (include) {
                Boolean bool = (Boolean) thisRef.getVisibilityCheck().invoke();
                boolean booleanValue = bool.booleanValue();
                boolean isEnabled = thisRef.isEnabled();
                // An included node is enabled if the visibility check passes or if it was already
                // enabled, and it is never disabled here.
                thisRef.setEnabled(booleanValue | isEnabled);
                results.add(thisRef);
                // For example, with the node enabled, three child matches and a false match
                // condition, the result is the node plus three when expanded, or the node alone
                // when collapsed; if it is disabled and does not match, the list is empty.
                if (!thisRef.isCollapsed()) {
                    results.addAll(list);
                }
            }
            return results;
        }
    }
}
