/*
 * Models a named sector group as a node in the lookup tree. Its name, LookupGroupType and int id
 * alone decide equals and hashCode. Children are held in an insertion-ordered set alongside an
 * id-keyed cache and a set of child keys. Traversal, filtering and copying are handed to
 * LookupTreeNodeDefaults, and setSearchText reorders the children through OptionSorter.
 */
package com.lorrerel.investing.ui.lookup.model;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.investing.ui.lookup.groups.LookupGroupType;
import com.lorrerel.investing.ui.lookup.tree.LookupTreeNode;
import com.lorrerel.investing.ui.lookup.tree.SortableOption;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObjectSector extends BaseSeries implements LookupTreeNode {
    private final String name;
    private final LookupGroupType sector;
    private final int id;
    private boolean visible;
    /**
     * The constructor never sets this, so it starts false; isCollapsed returns it and setCollapsed
     * writes it.
     */
    private boolean expanded;

    private Map<Integer, SeriesNode> childrenById;

    /**
     * Defaults to a check that answers false, and getMatchCondition returns it.
     */
    private Function0<Boolean> visibleCheck;

    private Function0<Boolean> selectableDependency;

    /**
     * Returned live by getChildKeys, so callers that change it change this node's keys.
     */
    private Set<Integer> optionIds;

    /**
     * Null until setItemsProvider is called, so getItemsSupplier returns null before that.
     */
    private Function0<? extends List<? extends SeriesNode>> childrenProvider;


    /**
     * The same set object is kept for the node's lifetime; setSearchText empties and refills it.
     */
    private LinkedHashSet<SeriesNode> children;


    @Override
    public String getDateText() {
        return this.name;
    }


    @Override
    public void setItemCache(Map<Integer, SeriesNode> childrenById) {
        Intrinsics.checkNotNullParameter(childrenById, "<set-?>");
        // The caller's map is stored as given rather than merged into the existing cache.
        this.childrenById = childrenById;
    }

    @Override
    public Map<Integer, SeriesNode> getItemCache() {
        return this.childrenById;
    }

    @Override
    public LinkedHashSet<SeriesNode> getItems() {
        return this.children;
    }



    @Override
    public boolean isCollapsed() {
        return this.expanded;
    }

    @Override
    public void setCollapsed(boolean collapsed) {
        this.expanded = collapsed;
    }

    @Override
    public Function0<Boolean> getMatchCondition() {
        return visibleCheck;
    }

    @Override
    public Set<Integer> getChildKeys() {
        return this.optionIds;
    }

    @Override
    public Function0<List<SeriesNode>> getItemsSupplier() {
        // The unchecked cast only widens the wildcard type of the stored provider.
        return (Function0<List<SeriesNode>>) (Function0) this.childrenProvider;
    }

    public void setItemsProvider(Function0<? extends List<? extends SeriesNode>> childrenProvider) {
        this.childrenProvider = childrenProvider;
    }


    @Override
    public List<SeriesNode> findChildren(String searchText) {
        return LookupTreeNode.LookupTreeNodeDefaults.search(this, searchText);
    }

    @Override
    public LinkedHashSet<SeriesNode> getChildren() {
        return LookupTreeNode.LookupTreeNodeDefaults.getItems(this);
    }



    // Replaces the children with the sortable options that match the text.
    @Override
    public void setSearchText(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        SortableOption.OptionSorter companion = SortableOption.OptionSorter;
        Iterable iterable = (Iterable) getItems();
        Collection options = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Children that are not SortableOption, such as nodes of other kinds, are dropped
            // before sorting and do not come back. ObjectSymbol and ObjectOptionUnderlier children
            // pass this test.
            if (next instanceof SortableOption) {
                options.add(next);
            }
        }
        // The sorter returns a list that is separate from the set, which makes it possible to
        // clear the set before refilling it in place.
        List<SortableOption> result = companion.sortBySearch(text, (List) options);
        getItems().clear();
        getItems().addAll((Collection) result);
    }


    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ObjectSector)) {
            return false;
        }
        ObjectSector other = (ObjectSector) object;
        if (!Intrinsics.areEqual((Object) getDateText(), (Object) other.getDateText())) {
            return false;
        }
        // Sectors are compared by reference.
        if (this.sector != other.sector) {
            return false;
        }
        if (this.id != other.id) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = getDateText().hashCode();
        // The same three fields are combined: with a name hash h, a sector hash s and id 3 the
        // result is (h*31+s)*31+3. Because equal sectors give equal hashes, equals and hashCode
        // agree.
        return (((hashCode * 31) + this.sector.hashCode()) * 31) + Integer.valueOf(this.id).hashCode();
    }

    /** The sector title. */
    public String getName() {
        return this.name;
    }

    /**
     * Whether the sector's children are still loading, as on the other nodes (the visibility
     * check; the builders install none for sectors, so it stays false).
     */
    public Function0<Boolean> getLoadingProvider() {
        return getVisibilityCheck();
    }

    public final int getId() {
        return this.id;
    }


    @Override
    public String toString() {
        return "ObjectSector(name=" + getDateText() + ", sector=" + this.sector + ", id=" + this.id + ")";
    }


    @Override
    public void prepare(String searchText) {
        LookupTreeNode.LookupTreeNodeDefaults.applyFilter(this, searchText);
    }


    @Override
    public void applyFilter(String visited) {
        // The parameter is passed on as the search text.
        LookupTreeNode.LookupTreeNodeDefaults.applyFilterToChildren(this, visited);
    }

    @Override
    public void absorb(SeriesNode seriesNode) {
        LookupTreeNode.LookupTreeNodeDefaults.copyFrom(this, seriesNode);
    }

    public final LookupGroupType getSector() {
        return this.sector;
    }

    public ObjectSector(String name, LookupGroupType sector, int id) {
        // The base series receives null.
        super(null);
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(sector, "sector");
        this.name = name;
        this.sector = sector;
        this.id = id;
        this.children = new LinkedHashSet();
        this.childrenById = new LinkedHashMap();
        this.visible = true;
        // The visible and selectable defaults both answer false, while childrenProvider stays null
        // and expanded stays false.
        this.visibleCheck = ObjectSectorVisibleDefault.INSTANCE;
        this.selectableDependency = ObjectSectorSelectableDefault.INSTANCE;
        this.optionIds = new LinkedHashSet();
    }

}
