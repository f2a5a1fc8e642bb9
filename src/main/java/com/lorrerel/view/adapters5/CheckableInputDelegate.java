/*
 * Builds and binds RecyclerView rows for ListItem.InputPlusProfitObject items, each row holding a
 * checkbox, a title, an optional profit text and a number input. createViewHolder attaches the
 * input's listeners once per holder. Each listener reaches the item through the holder's
 * innerItem, so bind must run before any input event. Events go to callbacks on the item: typed
 * values to onChange, checkbox toggles to onCheckedChanged, and focus to onChecked. A bind whose
 * first payload is -2 refreshes only the profit text; any other bind redraws the whole row.
 */
package com.lorrerel.view.adapters5;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.EditTextKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.view.customViews.NumberInput;
import com.lorrerel.view.customViews.NumberInputKt;

import java.util.List;

/**
 * Adapter delegate for a number input item with a checkbox
 *
 */
public final class CheckableInputDelegate implements ViewHolderBinder {

	/**
	 * Layout inflated for every holder. It must contain the ids txtTitle, chkField, edValue and
	 * container; txtProfit may be missing, which leaves profitView null.
	 */
	private final int layoutRes;

	public CheckableInputDelegate(int layoutRes) {
		this.layoutRes = layoutRes;
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		final CheckableViewHolder result = new CheckableViewHolder(parent);
		// Value changes go through CheckableValueHandler, which formats the BigDecimal and passes
		// the string to onChange of whichever item is bound when the change happens.
		NumberInputKt.addFocusedListenerOnChange(result.getValueInput(), new CheckableValueHandler(result));
		EditTextKt.setImeActionListener((EditText)result.getValueInput(), EditorInfo.IME_ACTION_DONE, true, new CheckableClearFocusHandler(result));
		// The focus lambda captures the holder rather than an item, so it reads getInnerItem at
		// event time and always sees the latest bound item.
		result.getValueInput().setOnFocusChangeListener((v, hasFocus) -> onFocusChange(result, v, hasFocus));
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
		((CheckableViewHolder) holder).bind((ListItem.InputPlusProfitObject) item);
	}

	@Override
	public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		Intrinsics.checkNotNullParameter(item, "item");
		Intrinsics.checkNotNullParameter(payloads, "payloads");
		CheckableViewHolder holder_ = (CheckableViewHolder) holder;
		// payload -2 asks for a profit refresh only
		boolean profitOnly = Intrinsics.areEqual(payloads.get(0), Integer.valueOf(-2));
		ListItem.InputPlusProfitObject checkboxItem = (ListItem.InputPlusProfitObject) item;
		// Any other first payload falls back to a full bind.
		if(profitOnly) {
			holder_.bindProfit(checkboxItem);
		} else {
			holder_.bind(checkboxItem);
		}

	}

	@Override
	public void detachViewHolder(RecyclerView.ViewHolder holder) {
		ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
	}

	public final class CheckableViewHolder extends RecyclerView.ViewHolder {
		private final TextView titleView;
		private final TextView profitView;
		private final CheckBox checkBox;
		private final NumberInput valueInput;
		/**
		 * Set by bind. Until then getInnerItem throws an uninitialized-property exception, so
		 * every listener relies on bind having run first.
		 */
		public ListItem.InputPlusProfitObject innerItem;
		private final ConstraintLayout container;

		public final ListItem.InputPlusProfitObject getInnerItem() {
			ListItem.InputPlusProfitObject innerItem = this.innerItem;
			if(innerItem != null) {
				return innerItem;
			}
			// This call throws, so the null return after it is never reached.
			Intrinsics.throwUninitializedPropertyAccessException("innerItem");
			return null;
		}

		public final void setInnerItem(ListItem.InputPlusProfitObject innerItem) {
			Intrinsics.checkNotNullParameter(innerItem, "<set-?>");
			this.innerItem = innerItem;
		}

		public final CheckBox getCheckBox() {
			return this.checkBox;
		}

		public final NumberInput getValueInput() {
			return valueInput;
		}

		public CheckableViewHolder(ViewGroup parent)  {
			// attachToRoot is false because RecyclerView adds row views to the parent itself.
			super(LayoutInflater.from(parent.getContext()).inflate(CheckableInputDelegate.this.layoutRes, parent, false));
			Intrinsics.checkNotNullParameter(parent, "parent");
			View view = this.itemView.findViewById(R.id.txtTitle);
			Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.txtTitle)");
			this.titleView = (TextView)view;
			// Looked up without a null check, because layouts without txtProfit are allowed. Every
			// later use of profitView tests it for null.
			this.profitView = (TextView)this.itemView.findViewById(R.id.txtProfit);
			view = this.itemView.findViewById(R.id.chkField);
			Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.chkField)");
			this.checkBox = (CheckBox)view;
			view = this.itemView.findViewById(R.id.edValue);
			Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.edValue)");
			this.valueInput = (NumberInput)view;
			view = this.itemView.findViewById(R.id.container);
			Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.container)");
			this.container = (ConstraintLayout)view;
		}

		public final void bindProfit(final ListItem.InputPlusProfitObject item) {
			Intrinsics.checkNotNullParameter(item, "item");
			// The profit supplier is called again on each bind, so the text follows the item's
			// current state. A null result means there is no profit to show.
			SingleKeyItem profitItem = (SingleKeyItem)item.getProfit().invoke();
			if(profitItem == null) {
				TextView profit = this.profitView;
				if(profit != null) {
					Context context = profit.getContext();
					if(context != null) {
						profit.setText(context.getString(R.string.no_value_three));
					}
				}

				TextView profitLabel = this.profitView;
				if(profitLabel != null) {
					Context context = profitLabel.getContext();
					Intrinsics.checkNotNullExpressionValue(context, "txtProfit.context");
					// With no profit, the text is the no_value_three string, coloured with the
					// value resolved from the theme attribute color_number_zero.
					profitLabel.setTextColor(ContextKt.resolveAttributeData$default(context, R.attr.color_number_zero, null, false, 6, null));
				}
			} else {
				TextView profit = this.profitView;
				if(profit != null) {
					profit.setText((CharSequence)profitItem.getValueString());
				}

				TextView profitLabel = this.profitView;
				if(profitLabel != null) {
					// Otherwise both the text and the colour come from the SingleKeyItem.
					profitLabel.setTextColor(profitItem.getColor());
				}
			}

		}

		public final void bind(final ListItem.InputPlusProfitObject item) {
			Intrinsics.checkNotNullParameter(item, "item");
			this.setInnerItem(item);
			// The listener is removed before setChecked, so restoring a reused holder's state
			// doesn't fire onCheckedChanged. It is attached again near the end of bind, now
			// pointing at the new item.
			this.checkBox.setOnCheckedChangeListener(null);
			this.checkBox.setChecked(((Boolean)item.isChecked().invoke()).booleanValue());
			CheckBox checkBoxView = this.checkBox;
			// A hidden item's checkbox uses INVISIBLE, so it keeps its space in the layout.
			int visibility = !item.isVisibleCheckBox()?View.INVISIBLE:View.VISIBLE;
			checkBoxView.setVisibility(visibility);
			// Only a non-null supplier replaces the button drawable. With null, the holder keeps
			// the drawable from its previous bind.
			Function0<Integer> buttonDrawable = item.getButtonDrawable();
			if(buttonDrawable != null) {
				int drawableRes = ((Number)buttonDrawable.invoke()).intValue();
				this.checkBox.setButtonDrawable(drawableRes);
			}

			this.container.setId(item.getId());
			this.titleView.setText((CharSequence)((String)item.getTitle().invoke()));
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

			TextView profit = this.profitView;
			if(profit != null) {
				// Uses the checked state just restored from the item: the profit is VISIBLE when
				// checked and GONE when unchecked.
				profit.setVisibility(!this.checkBox.isChecked()?View.GONE:View.VISIBLE);
			}

			this.bindProfit(item);
			// The title and input are dimmed to 0.5 alpha when the item is not editable or its box
			// is unchecked. For example, an editable but unchecked item gives 0.5; only editable
			// and checked gives 1.0.
			if(!((Boolean)item.isEditable().invoke()).booleanValue() | !this.checkBox.isChecked()) {
				this.titleView.setAlpha(0.5F);
				this.valueInput.setAlpha(0.5F);
			} else {
				this.titleView.setAlpha(1.0F);
				this.valueInput.setAlpha(1.0F);
				this.bindProfit(item);
			}

			this.checkBox.setOnCheckedChangeListener((button, isChecked) -> onCheckedChanged(item, this, button, isChecked));
			// Skipped while the input has focus, so a rebind does not overwrite text the user is
			// typing. The filters and editability flags then keep their previous values too.
			if(!this.valueInput.isFocused()) {
				// Filters are replaced only when the supplier returns non-null; otherwise the
				// previous filters stay.
				InputFilter[] filters = (InputFilter[])item.getInputFilter().invoke();
				if(filters != null) {
					this.valueInput.setInputFilters(filters);
				}

				this.valueInput.setText((CharSequence)((String)item.getValueSupplier().invoke()));
				// Editability sets enabled and both focusable flags, so a read-only input takes no
				// focus from touch either.
				this.valueInput.setEnabled(((Boolean)item.isEditable().invoke()).booleanValue());
				this.valueInput.setFocusable(((Boolean)item.isEditable().invoke()).booleanValue());
				this.valueInput.setFocusableInTouchMode(((Boolean)item.isEditable().invoke()).booleanValue());
			}

		}

		/**
		 * The item is told the new state first. Checking then focuses the input, shows the
		 * keyboard and sends the input's current text through onChange. Unchecking hides the
		 * keyboard and clears focus.
		 */
		private static final void onCheckedChanged(ListItem.InputPlusProfitObject item, CheckableViewHolder holder, CompoundButton button, boolean isChecked) {
			Intrinsics.checkNotNullParameter(item, "$item");
			Intrinsics.checkNotNullParameter(holder, "this$0");
			item.getOnCheckedChanged().invoke(Boolean.valueOf(isChecked));
			if(isChecked) {
				EditTextKt.focusAndShowKeyboard((EditText)holder.valueInput);
				item.getOnChange().invoke(String.valueOf(holder.valueInput.getText()));
			} else {
				ViewExtensionsKt.hideSoftKeyboard((View)holder.valueInput);
				// If the input was focused, clearing focus fires onFocusChange with false, which
				// reports onChecked(false).
				holder.valueInput.clearFocus();
			}

		}
	}

	/**
	 * Gaining focus while the box is unchecked calls onCheckedChanged(true) on the item only; the
	 * CheckBox view itself is not changed here. Every gain also sends the current text to
	 * onChange. For example, focusing an unchecked row holding "12.5" gives
	 * onCheckedChanged(true), onChange("12.5"), onChecked(true). Both gaining and losing focus end
	 * with onChecked(hasFocus).
	 */
	private static final void onFocusChange(CheckableViewHolder holder, View view, boolean hasFocus) {
		Intrinsics.checkNotNullParameter(holder, "$this_apply");
		if(hasFocus) {
			if(!holder.getCheckBox().isChecked())
				holder.getInnerItem().getOnCheckedChanged().invoke(hasFocus);

			holder.getInnerItem().getOnChange().invoke(String.valueOf(holder.getValueInput().getText()));

		}

		holder.getInnerItem().getOnChecked().invoke(Boolean.valueOf(hasFocus));
	}

}
