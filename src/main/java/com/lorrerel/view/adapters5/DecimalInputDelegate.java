/*
 * Builds and binds RecyclerView rows for ListItem.InputObject items, each with a title, a number
 * input and optional prefix and postfix labels. createViewHolder attaches listeners once per
 * holder, and they reach the item through innerItem, which bind or updateValue sets. Value changes
 * go through DecimalChangeHandler, focus changes go to the item's onChangeValue, and a tap on
 * either label shows the soft keyboard for the input. A bind with a non-null first payload
 * refreshes only the title colour and the value; otherwise the whole row is redrawn.
 */
package com.lorrerel.view.adapters5;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.EditTextKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.view.customViews.NumberInput;
import com.lorrerel.view.customViews.NumberInputKt;

import java.util.List;

/**
 * Adapter delegate for a single number input item
 *
 */
public final class DecimalInputDelegate implements ViewHolderBinder {

	/**
	 * Layout inflated per holder. It must contain txtTitle, edText and container; txtPrefix and
	 * txtPostfix are optional.
	 */
	private final int layoutRes;


	public DecimalInputDelegate(int layoutRes) {
		this.layoutRes = layoutRes;
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		DecimalViewHolder result = new DecimalViewHolder(parent);

		// DecimalChangeHandler reads the bound item at call time and sends the formatted value to
		// both onChange and the item's value-changed listener.
		NumberInputKt.addFocusedListenerOnChange(result.getValueInput(), new DecimalChangeHandler(result));
		// The keyboard's done action clears focus
		// from the input.
		EditTextKt.setImeActionListener((EditText)result.getValueInput(), EditorInfo.IME_ACTION_DONE, true, new ClearFocusHandler(result));
		// Gaining or losing focus is passed on as a Boolean to the item's onChangeValue.
		result.getValueInput().setOnFocusChangeListener((v,hasFocus) -> onFocusChange(result, v, hasFocus));
		TextView postfixView = result.getPostfixView();
		// Click listeners are attached only to the labels the layout actually has.
		if(postfixView != null) {
			postfixView.setOnClickListener((v) -> onPostfixClick(result, v));
		}

		TextView prefixView = result.getPrefixView();
		if(prefixView != null) {
			prefixView.setOnClickListener((v) -> onPrefixClick(result, v));
		}

		return (RecyclerView.ViewHolder)result;
	}

	@Override
	public void recycleViewHolder(RecyclerView.ViewHolder holder) {
		ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		Intrinsics.checkNotNullParameter(item, "item");
		((DecimalViewHolder)holder).bind((ListItem.InputObject)item);
	}

	@Override
	public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		Intrinsics.checkNotNullParameter(item, "item");
		Intrinsics.checkNotNullParameter(payloads, "payloads");
		DecimalViewHolder holder_ = (DecimalViewHolder)holder;
		// getOrNull returns null for an empty list. So payloads [] or [null] do a full bind, while
		// a non-null first payload such as 1 calls only updateValue.
		Object firstPayload = CollectionsKt.getOrNull(payloads, 0);
		ListItem.InputObject model = (ListItem.InputObject)item;
		if(firstPayload == null) {
			holder_.bind(model);
		} else {
			holder_.updateValue(model);
		}
	}

	@Override
	public void detachViewHolder(RecyclerView.ViewHolder holder) {
		ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
	}

	public final class DecimalViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Throws through getInnerItem if read before the first bind or updateValue.
		 */
		public ListItem.InputObject innerItem;
		private final TextView titleView;
		private final NumberInput valueInput;
		private final ConstraintLayout container;
		private final TextView postfixView;
		private final TextView prefixView;


		public final TextView getPostfixView() {
			return this.postfixView;
		}

		public final TextView getPrefixView() {
			return this.prefixView;
		}

		public final ListItem.InputObject getInnerItem() {
			ListItem.InputObject innerItem = this.innerItem;
			if(innerItem != null) {
				return innerItem;
			}
			Intrinsics.throwUninitializedPropertyAccessException("innerItem");
			return null;
		}

		public final void setInnerItem(ListItem.InputObject innerItem) {
			Intrinsics.checkNotNullParameter(innerItem, "<set-?>");
			this.innerItem = innerItem;
		}

		public final NumberInput getValueInput() {
			return this.valueInput;
		}

		public DecimalViewHolder(ViewGroup parent)  {
			super(LayoutInflater.from(parent.getContext()).inflate(DecimalInputDelegate.this.layoutRes, parent, false));
			Intrinsics.checkNotNullParameter(parent, "parent");
			View view = this.itemView.findViewById(R.id.txtTitle);
			Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.txtTitle)");
			this.titleView = (TextView)view;
			view = this.itemView.findViewById(R.id.edText);
			Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.edText)");
			this.valueInput = (NumberInput)view;
			view = this.itemView.findViewById(R.id.container);
			Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.container)");
			this.container = (ConstraintLayout)view;
			// Both labels may be null, so every use checks for that.
			this.postfixView = (TextView)this.itemView.findViewById(R.id.txtPostfix);
			this.prefixView = (TextView)this.itemView.findViewById(R.id.txtPrefix);
		}

		public final void bind(final ListItem.InputObject item) {
			Intrinsics.checkNotNullParameter(item, "item");
			this.setInnerItem(item);
			this.titleView.setText((CharSequence)item.getTitle());
			Function0<Integer> titleColor = item.getTitleColor();
			if(titleColor != null) {
				Integer color = ((Number)titleColor.invoke()).intValue();
				// only touch the title when its color actually changes
				if(this.titleView.getCurrentTextColor() == color.intValue()) {
					color = null;
				}
				if(color != null) {
					this.titleView.setTextColor(color.intValue());
				}
			}

			this.container.setId(item.getId());
			// While the input is focused, this whole block is skipped: text, filters, editability
			// and alpha keep their previous values until a bind arrives without focus.
			if(!this.valueInput.isFocused()) {
				InputFilter[] filters = (InputFilter[])item.getInputFilter().invoke();
				if(filters != null) {
					this.valueInput.setInputFilters(filters);
				}

				this.valueInput.setText((CharSequence)((String)item.getValue().invoke()));
				this.valueInput.setEnabled(((Boolean)item.isEditable().invoke()).booleanValue());
				this.valueInput.setFocusable(((Boolean)item.isEditable().invoke()).booleanValue());
				this.valueInput.setFocusableInTouchMode(((Boolean)item.isEditable().invoke()).booleanValue());
				float alpha;
				TextView title;
				// Editable items get alpha 1.0 and read-only items 0.5. The title and the input
				// always share the same value.
				if(((Boolean)item.isEditable().invoke()).booleanValue()) {
					alpha = 1.0F;
					title = this.titleView;
				} else {
					alpha = 0.5F;
					title = this.titleView;
				}

				title.setAlpha(alpha);
				this.valueInput.setAlpha(alpha);
			}

			// Hidden (GONE) first because holders are reused. Only a non-null prefix makes it
			// visible again; an empty string still shows it.
			TextView prefix = this.prefixView;
			if(prefix != null) {
				prefix.setVisibility(View.GONE);
			}

			// The prefix supplier is called even when the layout has no prefix view; the result is
			// then discarded.
			String prefixText = (String)item.getPrefix().invoke();
			if(prefixText != null) {
				TextView prefixLabel = this.prefixView;
				if(prefixLabel != null) {
					prefixLabel.setText((CharSequence)prefixText);
				}

				prefixLabel = this.prefixView;
				if(prefixLabel != null) {
					prefixLabel.setVisibility(View.VISIBLE);
				}
			}

			TextView postfix = this.postfixView;
			if(postfix != null) {
				postfix.setVisibility(View.GONE);
			}

			String postfixText = (String)item.getPostfix().invoke();
			if(postfixText != null) {
				TextView postfixLabel = this.postfixView;
				if(postfixLabel != null) {
					postfixLabel.setText((CharSequence)postfixText);
				}

				postfixLabel = this.postfixView;
				if(postfixLabel != null) {
					postfixLabel.setVisibility(View.VISIBLE);
				}
			}

		}

		/**
		 * Lighter refresh for payload binds. It swaps innerItem so the listeners use the new item,
		 * then updates the title colour and, when the input is not focused, the text. Title text,
		 * container id, filters, editability, alpha and the labels stay as the last full bind left
		 * them.
		 */
		public final void updateValue(ListItem.InputObject item) {
			Intrinsics.checkNotNullParameter(item, "item");
			this.setInnerItem(item);
			Function0<Integer> titleColor = item.getTitleColor();
			if(titleColor != null) {
				Integer color = ((Number)titleColor.invoke()).intValue();
				if(this.titleView.getCurrentTextColor() == color.intValue()) {
					color = null;
				}
				if(color != null) {
					this.titleView.setTextColor(color.intValue());
				}
			}

			if(!this.valueInput.isFocused()) {
				this.valueInput.setText((CharSequence)((String)item.getValue().invoke()));
			}

		}
	}

	/**
	 * Only asks for the soft keyboard for the input; this method makes no focus request of its
	 * own.
	 */
	private static final void onPostfixClick(DecimalViewHolder holder, View view) {
		Intrinsics.checkNotNullParameter(holder, "$this_apply");
		ViewExtensionsKt.showSoftKeyboard((View)holder.getValueInput());
	}

	private static final void onFocusChange(DecimalViewHolder holder, View view, boolean hasFocus) {
		Intrinsics.checkNotNullParameter(holder, "$this_apply");
		holder.getInnerItem().getOnChangeValue().invoke(Boolean.valueOf(hasFocus));
	}

	/**
	 * Behaves like the postfix click: it asks for the soft keyboard for the input.
	 */
	private static final void onPrefixClick(DecimalViewHolder holder, View view) {
		Intrinsics.checkNotNullParameter(holder, "$this_apply");
		ViewExtensionsKt.showSoftKeyboard((View)holder.getValueInput());
	}

}
