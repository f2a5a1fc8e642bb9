package com.lorrerel.view.adapters5;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

/**
 * Adapter delegate for a free text input row (a name field, for example). The layout must contain
 * txtTitle and edText. Text typed while the field has focus goes to the item's onChange.
 */
public final class TextInputAdapter implements ViewHolderBinder {

	private final int layoutRes;

	public TextInputAdapter(int layoutRes) {
		this.layoutRes = layoutRes;
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		TextInputViewHolder holder = new TextInputViewHolder(parent);
		// One watcher per holder; it reports to the item bound when the text changes, and only
		// for the user's own typing (bind sets the text while the field is not focused).
		holder.getInput().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (holder.innerItem != null && holder.getInput().isFocused()) {
					holder.innerItem.getOnChange().invoke(s.toString());
				}
			}
		});
		// Focus changes go to the item's onChangeValue, when it has one.
		holder.getInput().setOnFocusChangeListener((v, hasFocus) -> {
			if (holder.innerItem != null && holder.innerItem.getOnChangeValue() != null) {
				holder.innerItem.getOnChangeValue().invoke(Boolean.valueOf(hasFocus));
			}
		});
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
		((TextInputViewHolder) holder).bind((ListItem.InputTextObject) item);
	}

	@Override
	public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		Intrinsics.checkNotNullParameter(item, "item");
		Intrinsics.checkNotNullParameter(payloads, "payloads");
		((TextInputViewHolder) holder).bind((ListItem.InputTextObject) item);
	}

	@Override
	public void detachViewHolder(RecyclerView.ViewHolder holder) {
		ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
	}

	public final class TextInputViewHolder extends RecyclerView.ViewHolder {
		private ListItem.InputTextObject innerItem;
		private final TextView titleView;
		private final EditText input;

		public TextInputViewHolder(ViewGroup parent) {
			super(LayoutInflater.from(parent.getContext()).inflate(TextInputAdapter.this.layoutRes, parent, false));
			View view = this.itemView.findViewById(R.id.txtTitle);
			Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.txtTitle)");
			this.titleView = (TextView) view;
			view = this.itemView.findViewById(R.id.edText);
			Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.edText)");
			this.input = (EditText) view;
		}

		public final EditText getInput() {
			return this.input;
		}

		public final void bind(ListItem.InputTextObject item) {
			Intrinsics.checkNotNullParameter(item, "item");
			this.innerItem = item;
			this.titleView.setText(item.getTitle());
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
		}
	}
}
