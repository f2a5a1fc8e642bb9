package com.lorrerel.view.adapters5;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

/**
 * Adapter delegate for the quantity row of an order form: a title, the quantity input, a label
 * with the selected amount type (lots, units, cash...) and an optional action button beside it.
 * The layout must contain txtTitle and edText; txtPostfix (amount type) and btnAction are
 * optional. A tap on the amount type goes to onAmountTypeClick, which opens the type choice.
 */
public final class AmountInputAdapter implements ViewHolderBinder {

	private final int layoutRes;
	private final Function1<? super ListItem.InputQuantityObject, Unit> onAmountTypeClick;

	public AmountInputAdapter(int layoutRes, Function1<? super ListItem.InputQuantityObject, Unit> onAmountTypeClick) {
		this.layoutRes = layoutRes;
		this.onAmountTypeClick = onAmountTypeClick;
	}

	/**
	 * Mask bit 2 leaves the amount type tap without a handler.
	 */
	public AmountInputAdapter(int layoutRes, Function1 onAmountTypeClick, int mask, DefaultConstructorMarker marker) {
		this(layoutRes, (mask & 2) != 0 ? (Function1) item -> Unit.INSTANCE : onAmountTypeClick);
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		AmountViewHolder holder = new AmountViewHolder(parent);
		// Registered once per holder; each reads the item bound at the time of the event.
		holder.getInput().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only the user's typing is reported; bind sets the text while unfocused.
				if (holder.innerItem != null && holder.getInput().isFocused()) {
					holder.innerItem.getOnChange().invoke(s.toString());
				}
			}
		});
		TextView typeView = holder.getTypeView();
		if (typeView != null) {
			typeView.setOnClickListener(v -> {
				if (holder.innerItem != null) {
					this.onAmountTypeClick.invoke(holder.innerItem);
				}
			});
		}
		ImageView actionButton = holder.getActionButton();
		if (actionButton != null) {
			actionButton.setOnClickListener(v -> {
				if (holder.innerItem != null && holder.innerItem.getOnPress() != null) {
					holder.innerItem.getOnPress().invoke();
				}
			});
		}
		return holder;
	}

	@Override
	public void recycleViewHolder(RecyclerView.ViewHolder holder) {
		ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		Intrinsics.checkNotNullParameter(item, "item");
		((AmountViewHolder) holder).bind((ListItem.InputQuantityObject) item);
	}

	@Override
	public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		Intrinsics.checkNotNullParameter(item, "item");
		Intrinsics.checkNotNullParameter(payloads, "payloads");
		((AmountViewHolder) holder).bind((ListItem.InputQuantityObject) item);
	}

	@Override
	public void detachViewHolder(RecyclerView.ViewHolder holder) {
		ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
	}

	public final class AmountViewHolder extends RecyclerView.ViewHolder {
		private ListItem.InputQuantityObject innerItem;
		private final TextView titleView;
		private final EditText input;
		private final TextView typeView;
		private final ImageView actionButton;

		public AmountViewHolder(ViewGroup parent) {
			super(LayoutInflater.from(parent.getContext()).inflate(AmountInputAdapter.this.layoutRes, parent, false));
			View view = this.itemView.findViewById(R.id.txtTitle);
			Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.txtTitle)");
			this.titleView = (TextView) view;
			view = this.itemView.findViewById(R.id.edText);
			Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.edText)");
			this.input = (EditText) view;
			this.typeView = (TextView) this.itemView.findViewById(R.id.txtPostfix);
			this.actionButton = (ImageView) this.itemView.findViewById(R.id.btnAction);
		}

		public final EditText getInput() {
			return this.input;
		}

		public final TextView getTypeView() {
			return this.typeView;
		}

		public final ImageView getActionButton() {
			return this.actionButton;
		}

		public final void bind(ListItem.InputQuantityObject item) {
			Intrinsics.checkNotNullParameter(item, "item");
			this.innerItem = item;
			this.titleView.setText(item.getTitle().invoke());
			Function0<Integer> titleColor = item.getTitleColor();
			if (titleColor != null) {
				this.titleView.setTextColor(titleColor.invoke().intValue());
			}
			// Typing in progress is not overwritten by a rebind.
			if (!this.input.isFocused()) {
				Function0<InputFilter[]> filters = item.getInputFilter();
				if (filters != null) {
					this.input.setFilters(filters.invoke());
				}
				this.input.setText(item.getValue().invoke());
				Function0<Boolean> editable = item.isEditable();
				boolean enabled = editable == null || editable.invoke().booleanValue();
				this.input.setEnabled(enabled);
				this.input.setAlpha(enabled ? 1.0f : 0.5f);
			}
			if (this.typeView != null) {
				// The label shows the title paired (by index) with the selected amount type; it is
				// hidden when the item offers no types.
				List<String> titles = item.getAmountTypeTitles().invoke();
				int index = item.getAmountTypesObjects().invoke().indexOf(item.getAmountTypeSelected().invoke());
				if (titles.isEmpty()) {
					this.typeView.setVisibility(View.GONE);
				} else {
					this.typeView.setVisibility(View.VISIBLE);
					this.typeView.setText(index >= 0 && index < titles.size() ? titles.get(index) : titles.get(0));
				}
			}
			if (this.actionButton != null) {
				Function0<Boolean> buttonVisible = item.isVisibleButton();
				boolean visible = buttonVisible != null && buttonVisible.invoke().booleanValue();
				this.actionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
				if (item.getButtonViewID() != 0) {
					this.actionButton.setId(item.getButtonViewID());
				}
				Integer icon = item.getButtonResID();
				if (icon != null) {
					this.actionButton.setImageResource(icon.intValue());
				}
			}
		}
	}
}
