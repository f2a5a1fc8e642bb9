/*
 * Backs an expandable list where each group is a product category with exactly one child row, and
 * that row shows all the category's items in a horizontal RecyclerView. setGroups replaces the
 * groups list and triggers a redraw. getGroupView then draws a header with an arrow and the name
 * plus item count, and getChildView sets up or reuses an EntitlementAdapter for the row's list. A
 * press on an item in any row reaches the press action given to the constructor as an integer
 * index.
 */
package com.lorrerel.view.main.ad.entitlement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.StringCompanionObject;

import com.lorrerel.binding.ElementProductCardsBinding;
import com.lorrerel.binding.ElementProductSubscribtipnsHeaderBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.core.model.ProductCategory;
import com.lorrerel.core.model.ProductItem;
import com.lorrerel.utils.extension.CollectionExtensionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ExpandableGroupAdapter extends BaseExpandableListAdapter {

    private final int itemLayoutId;
    private final Function1<Integer, Unit> onItemPressed;
    /**
     * Filled only by setGroups; every position-based method indexes straight into it, so a
     * groupPosition must be below getGroupCount().
     */
    private final List<ProductCategory> groups = new ArrayList<>();

    public ExpandableGroupAdapter(
            int itemLayoutId,
            Function1<? super Integer, Unit> pressAction
    ) {
        super();
        Intrinsics.checkNotNullParameter(pressAction, "pressAction");
        this.itemLayoutId = itemLayoutId;
        this.onItemPressed = (Function1<Integer, Unit>) pressAction;
    }

    public ProductCategory getGroupItem(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * childPosition is ignored: the single child of a group stands for the group's whole item
     * list.
     */
    public List<ProductItem> getChildren(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getItems();
    }

    public final void setGroups(List<ProductCategory> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        CollectionExtensionsKt.replaceContents(this.groups, items);
        // Without this the list keeps drawing headers and rows from the previous contents,
        // including stale item counts.
        ExpandableGroupAdapter.this.notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildren(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Since getChildrenCount returns 1, the only child position asked for is 0, so every child
        // id is 0.
        return (long) childPosition;
    }

    @Override
    public View getChildView(
            int groupPosition,
            int childPosition,
            boolean isLastChild,
            View view,
            ViewGroup parent
    ) {
        Lambda pressForwarder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // A null view means no recycled row is available; a recycled row already carries its
        // inflated RecyclerView.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ElementProductCardsBinding b = ElementProductCardsBinding.inflate(inflater, parent, false);
            view = b.getRoot();

            Intrinsics.checkNotNullExpressionValue(view, "inflate(LayoutInflater.f\u2026ext), parent, false).root");
        }

        // The single child row of a group shows all its items in a horizontal list
        RecyclerView list = view.findViewById(R.id.list);
        RecyclerView.Adapter listAdapter = list.getAdapter();
        EntitlementAdapter adapter;
        if (listAdapter instanceof EntitlementAdapter) {
            adapter = (EntitlementAdapter) listAdapter;
        } else {
            adapter = null;
        }
        // A missing adapter marks a freshly inflated row, so the list setup below runs once per
        // row view and recycled rows keep theirs.
        if (adapter == null) {
            // Unboxes the index that EntitlementAdapter passes as an Object and forwards it to
            // onItemPressed, returning Unit as Function1 requires.
            final class PressForwarder extends Lambda implements Function1 {
                PressForwarder() {
                    super(1);
                }

                public final void dispatchPress(int index) {
                    ExpandableGroupAdapter.this.onItemPressed.invoke(index);
                }

                @Override
                public Object invoke(Object p1) {
                    int index = ((Number) p1).intValue();
                    this.dispatchPress(index);
                    return Unit.INSTANCE;
                }
            }
            pressForwarder = new PressForwarder();
            // The item layout id given to this adapter is passed on, so items in every group row
            // use the same layout.
            adapter = new EntitlementAdapter(null, itemLayoutId, (Function1) pressForwarder, 1, null);
            adapter.setHasStableIds(true);
            list.setHasFixedSize(true);
            list.setItemAnimator(null);
            // Horizontal and not reversed, so items run left to right in one scrolling row.
            list.setLayoutManager(new LinearLayoutManager(parent.getContext().getApplicationContext(), RecyclerView.HORIZONTAL, false));
            list.setAdapter(adapter);
        }

        // Refilled on every call because a recycled row may have shown another group. For example,
        // a row first bound to group 0 and reused for group 2 gets group 2's items before the
        // notify redraws it.
        CollectionExtensionsKt.replaceContents(adapter.getItems(), getChildren(groupPosition, childPosition));
        adapter.notifyDataSetChanged();
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group; that child holds the horizontal list of all the group's
        // items.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so an id names whichever category currently sits at
        // that index.
        return (long) groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ElementProductSubscribtipnsHeaderBinding b = ElementProductSubscribtipnsHeaderBinding.inflate(inflater, parent, false);
            view = b.getRoot();
            Intrinsics.checkNotNullExpressionValue(view, "inflate(LayoutInflater.f\u2026ext), parent, false).root");
        }
        ((ImageView) view.findViewById(R.id.imgDrawing)).setImageResource(!isExpanded ? R.drawable.ic_arrow_right: R.drawable.ic_arrow_down);
        // The label reads as the category name, a space, then the item count formatted into the
        // placeholder_parenthesis string.
        TextView label = (TextView) view.findViewById(R.id.groupLabelText);
        String name = this.getGroupItem(groupPosition).getName();
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String format = AppResources.StringResources.getString(R.string.placeholder_parenthesis);
        // The count is the size of the group's item list; a category with 3 items fills the
        // placeholder with 3.
        Object[] objArr = {Integer.valueOf(this.getGroupItem(groupPosition).getItems().size())};
        format = String.format(format, Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        label.setText((CharSequence) (name + " " + format));
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // Reported as stable although group and child ids come straight from positions.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are reported selectable, so the expandable list treats taps on the item row
        // as selections.
        return true;
    }
}
