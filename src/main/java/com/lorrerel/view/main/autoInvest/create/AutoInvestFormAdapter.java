/*
 * Drives a form built from ListItem rows. getItemViewType sorts each item into an integer key from
 * 1 to 8, and a lazily built map sends each key to the binder that creates and fills that kind of
 * row. submitItems replaces the adapter's own list and sends RecyclerView the insert, remove, move
 * and change events that DiffUtil computes by comparing item UUIDs. Choice rows and date rows get
 * the ChoiceItemCreator and DateItemCreator functions, which open selection dialogs. The
 * add-instrument row gets the caller's onAddInstrument callback.
 */
package com.lorrerel.view.main.autoInvest.create;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.adapters5.ChoiceDelegate;
import com.lorrerel.view.adapters5.ChoiceItemAdapter;
import com.lorrerel.view.adapters5.DecimalInputDelegate;
import com.lorrerel.view.adapters5.LabelDelegate;
import com.lorrerel.view.adapters5.TextInputAdapter;
import com.lorrerel.view.itemadapters.AddInstrumentAdapter;
import com.lorrerel.view.itemadapters.NumberInputAdapter;
import com.lorrerel.view.itemadapters.SymbolItemAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AutoInvestFormAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public static final AutoInvestFormAdapterCompanion COMPANION = new AutoInvestFormAdapterCompanion(null);

	/**
	 * Owned by the adapter and changed only by submitItems; callers never hold this list.
	 */
	private final List<ListItem<?>> items = new ArrayList<>();
	private final Lazy<Map<Integer, ViewHolderBinder>> binders;

	public AutoInvestFormAdapter(Function0<Unit> onAddInstrument) {
		super();
		Intrinsics.checkNotNullParameter(onAddInstrument, "onAddInstrument");

		// The keys here must match the numbers returned by getItemViewType; a key missing from the
		// map leaves rows of that type unbound, or fails in onCreateViewHolder.
		this.binders = LazyKt.lazy((Function0) new Function0<Map<Integer, ? extends ViewHolderBinder>>() {
			@Override
			public Map<Integer, ? extends ViewHolderBinder> invoke() {
				return MapsKt.mutableMapOf(
						TuplesKt.to(Integer.valueOf(7), new SymbolItemAdapter(R.layout.element_dynamic_auto_invest_found_allocation_info)),
						TuplesKt.to(Integer.valueOf(6), new LabelDelegate(R.layout.element_full_market_operation_text)),
						TuplesKt.to(Integer.valueOf(4), new NumberInputAdapter(R.layout.element_dynamic_auto_invest_found_allocation_instrument)),
						TuplesKt.to(Integer.valueOf(8), new AddInstrumentAdapter(R.layout.active_trading_element_auto_invest_add_instrument, onAddInstrument)),
						TuplesKt.to(Integer.valueOf(2), new DecimalInputDelegate(R.layout.element_full_market_operation_input_text)),
						TuplesKt.to(Integer.valueOf(1), new TextInputAdapter(R.layout.element_dynemic_input_text)),
						TuplesKt.to(Integer.valueOf(3), new ChoiceDelegate(R.layout.element_full_market_operation_list, (Function1) ChoiceItemCreator.instance)),
						TuplesKt.to(Integer.valueOf(5), new ChoiceItemAdapter(R.layout.element_full_market_operation_date, (Function1) DateItemCreator.instance)));
			}
		});
	}

	private final Map<Integer, ViewHolderBinder> getBinders() {
		return (Map) this.binders.getValue();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		ViewHolderBinder viewHolderBinder = (ViewHolderBinder) getBinders().get(Integer.valueOf(getItemViewType(position)));
		if (viewHolderBinder != null) {
			viewHolderBinder.bindViewHolder(holder, this.items.get(position));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		Intrinsics.checkNotNullParameter(payloads, "payloads");
		// Payloads are always forwarded, even when the list is empty, so each binder decides how
		// to handle a full rebind as against a partial one.
		ViewHolderBinder viewHolderBinder = (ViewHolderBinder) getBinders().get(Integer.valueOf(getItemViewType(position)));
		if (viewHolderBinder != null) {
			viewHolderBinder.bindViewHolderWithPayloads(holder, this.items.get(position), payloads);
		}
	}

	public final void submitItems(List<? extends ListItem<?>> items) {
		Intrinsics.checkNotNullParameter(items, "items");
		// The callback receives this.items itself, not a copy, so calculateDiff has to finish
		// before the clear below; clearing first would diff against an empty list.
		DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff((DiffUtil.Callback) new DiffCallback(this.items, items));
		Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(diffUtilCallback)");
		this.items.clear();
		this.items.addAll(items);
		// Dispatching comes after the list is replaced, so that when RecyclerView asks for the
		// count and binds rows it sees the new contents.
		diffResult.dispatchUpdatesTo((RecyclerView.Adapter) this);
	}

	@Override
	public int getItemCount() {
		return this.items.size();
	}

	@Override
	public long getItemId(int position) {
		// Only the upper 64 bits of the item's UUID are used (rows of one view id stay apart).
		return this.items.get(position).getUuid().getMostSignificantBits();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		Object binder = getBinders().get(Integer.valueOf(viewType));
		Intrinsics.checkNotNull(binder);
		return ((ViewHolderBinder) binder).createViewHolder(parent);
	}

	@Override
	public int getItemViewType(int position) {
		// The viewId check comes first, so an item with that id becomes a label row (6) whatever
		// its class. The instanceof checks are then tried in this order. Any item that matches
		// none of them yields -1, which has no binder, so onCreateViewHolder throws a
		// NullPointerException for it.
		return this.items.get(position).getViewId() == R.id.id_auto_invest_create_funds_allocation ?
				6 : this.items.get(position) instanceof ListItem.HeadObject ?
				8 : this.items.get(position) instanceof ListItem.DateObject ?
				5 : this.items.get(position) instanceof ListItem.ChoiceItem2 ?
				3 : this.items.get(position) instanceof ListItem.InputObject ?
				2 : this.items.get(position) instanceof ListItem.InputTextObject ?
				1 : this.items.get(position) instanceof ListItem.FundsAllocationInstrumentItem ?
				4 : this.items.get(position) instanceof ListItem.FundsAllocationInfoItem ?
				7 : -1;
	}

	public final class DiffCallback extends DiffUtil.Callback {

		private final List<ListItem<?>> newItems;
		private final List<ListItem<?>> oldItems;

		/**
		 * Both lists are stored by reference; the casts only widen the generic type and copy
		 * nothing.
		 */
		public DiffCallback(List<? extends ListItem<?>> oldList, List<? extends ListItem<?>> newList) {
			super();
			Intrinsics.checkNotNullParameter(oldList, "oldList");
			Intrinsics.checkNotNullParameter(newList, "newList");
			this.oldItems = (List<ListItem<?>>) oldList;
			this.newItems = (List<ListItem<?>>) newList;
		}

		@Override
		public int getOldListSize() {
			return this.oldItems.size();
		}

		@Override
		public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
			ListItem<?> listItem = this.oldItems.get(oldItemPosition);
			ListItem<?> listItem2 = this.newItems.get(newItemPosition);
			// Two positions count as the same item when their UUIDs are equal.
			return Intrinsics.areEqual(listItem.getUuid(), listItem2.getUuid());
		}

		@Override
		public int getNewListSize() {
			return this.newItems.size();
		}

		@Override
		public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
			// Items matched by UUID are never reported as unchanged, so each submit dispatches a
			// change for every row that remains and all of those rows are rebound.
			return false;
		}
	}

	public static final class AutoInvestFormAdapterCompanion {

		private AutoInvestFormAdapterCompanion() {
		}

		/**
		 * The marker argument is ignored.
		 */
		public AutoInvestFormAdapterCompanion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}
}
