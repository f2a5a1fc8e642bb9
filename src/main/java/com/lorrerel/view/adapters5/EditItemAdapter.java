/*
 * Builds and binds editable number rows for NumberItem: a title, a NumberInput with a postfix, a
 * calculated-value line, a side button and a risk info button. createViewHolder attaches the
 * listeners once. Each listener looks up the holder's current innerItem when it fires, so edits,
 * focus changes and side switches go back to the item's callbacks. bindViewHolder does a full
 * bind. bindViewHolderWithPayloads chooses between refreshing only the calculated value and a
 * partial bind that leaves the input alone while it has focus. Item values come from functions
 * invoked at bind time.
 */
package com.lorrerel.view.adapters5;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem.NumberItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.EditTextKt;
import com.lorrerel.utils.extension.TextKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.view.customViews.NumberInput;
import com.lorrerel.view.customViews.NumberInputKt;

import java.math.BigDecimal;
import java.util.List;

/**
 * Takes no callbacks of its own; all behaviour comes from the bound NumberItem.
 */
public final class EditItemAdapter implements ViewHolderBinder {
    private final int layoutId;

    public EditItemAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(final ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final EditItemHolder holder = new EditItemHolder(parent);
        // The BigDecimal is converted with formatDecimal, so onValueChanged receives a
        // locale-formatted string, not the number.
        NumberInputKt.addFocusedListenerOnChange(holder.getInput(), (Function1<BigDecimal, Unit>) it -> {
            // The item is read at event time, so an edit goes to whichever NumberItem was last set
            // by bind or bindPartial. bindCalcValue does not change that item.
            final Function1<String, Unit> onValueChanged = holder.getInnerItem().getOnChangeValue();
            final String text = TextKt.formatDecimal(it);
            onValueChanged.invoke(text);
            return Unit.INSTANCE;
        });
        // Every gain and loss of focus on the input is passed as the Boolean argument to the
        // item's getOnCheckedChanged callback.
        holder.getInput().setOnFocusChangeListener((view, hasFocus) -> holder.getInnerItem().getOnCheckedChanged().invoke(hasFocus));
        // Clearing focus on Done fires the focus listener
        // above with hasFocus false.
        EditTextKt.setImeActionListener((EditText) holder.getInput(), EditorInfo.IME_ACTION_DONE, true, (Function0<Unit>) () -> {
            holder.getInput().clearFocus();
            return Unit.INSTANCE;
        });
        holder.getSideButton().setOnClickListener(view -> {
            // Focus is cleared before onChangeSide runs. If the input was focused, the item
            // therefore receives the focus-loss callback first.
            holder.getSideButton().getRootView().clearFocus();
            holder.getInnerItem().getOnChangeSide().invoke();
        });
        holder.getRiskInfoButton().setOnClickListener(view -> {
            // A null info text shows nothing, so the tap is ignored.
            final String infoText = holder.getInnerItem().getInfoText();
            if (infoText != null) {
                ViewExtensionsKt.showBalloon$default(view, infoText, null, 2, null);
            }
        });
        return holder;
    }

    @Override
    public void recycleViewHolder(final RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((EditItemHolder) holder).bind((NumberItem) item);
    }

    /**
     * Only the first payload is checked, so payloads must be non-empty or get(0) throws
     * IndexOutOfBoundsException. The check needs an Integer equal to -2: [-2, 7] takes the
     * calculated-value path, while [7, -2] or a Long -2 goes to bindPartial.
     */
    @Override
    public void bindViewHolderWithPayloads(final RecyclerView.ViewHolder holder, final Object item, final List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        final EditItemHolder editHolder = (EditItemHolder) holder;
        // payload -2 refreshes only the calculated value
        final boolean calcValueOnly = Intrinsics.areEqual(payloads.get(0), Integer.valueOf(-2));
        final NumberItem numberItem = (NumberItem) item;
        if (calcValueOnly) {
            editHolder.bindCalcValue(numberItem);
        } else {
            editHolder.bindPartial(numberItem);
        }
    }

    @Override
    public void detachViewHolder(final RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    /**
     * Keeps the row's views and its current NumberItem. The listeners set in createViewHolder read
     * innerItem through getInnerItem.
     */
    public final class EditItemHolder extends RecyclerView.ViewHolder {
        public EditItemHolder(ViewGroup parent) {
            // All six views are required: each lookup is null-checked, and a missing id in the
            // layout throws.
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            final View titleById = itemView.findViewById(R.id.txtTitle);
            Intrinsics.checkNotNullExpressionValue(titleById, "itemView.findViewById(R.id.txtTitle)");
            this.titleView = (TextView)titleById;
            final View viewById = itemView.findViewById(R.id.edText);
            Intrinsics.checkNotNullExpressionValue(viewById, "itemView.findViewById(R.id.edText)");
            this.input = (NumberInput)viewById;
            final View viewById2 = itemView.findViewById(R.id.edTextPostfix);
            Intrinsics.checkNotNullExpressionValue(viewById2, "itemView.findViewById(R.id.edTextPostfix)");
            this.postfixView = (TextView)viewById2;
            final View viewById3 = itemView.findViewById(R.id.txtCalcValue);
            Intrinsics.checkNotNullExpressionValue(viewById3, "itemView.findViewById(R.id.txtCalcValue)");
            this.calcValueView = (TextView)viewById3;
            final View viewById4 = itemView.findViewById(R.id.btnChangeSide);
            Intrinsics.checkNotNullExpressionValue(viewById4, "itemView.findViewById(R.id.btnChangeSide)");
            this.sideButton = (ImageButton)viewById4;
            final View viewById5 = itemView.findViewById(R.id.btnRiskInfo);
            Intrinsics.checkNotNullExpressionValue(viewById5, "itemView.findViewById(R.id.btnRiskInfo)");
            this.riskInfoButton = (ImageView)viewById5;
            final View viewById6 = itemView.findViewById(R.id.container);
            Intrinsics.checkNotNullExpressionValue(viewById6, "itemView.findViewById(R.id.container)");
            this.container = (ConstraintLayout)viewById6;
        }

        private final TextView titleView;
        private final NumberInput input;
        private final TextView postfixView;
        private final TextView calcValueView;
        private final ImageButton sideButton;
        private final ImageView riskInfoButton;
        private final ConstraintLayout container;
        /**
         * Set by bind and bindPartial. getInnerItem throws UninitializedPropertyAccessException if
         * a listener fires before either has run.
         */
        public NumberItem innerItem;

        public final ImageButton getSideButton() {
            return this.sideButton;
        }

        public final ImageView getRiskInfoButton() {
            return this.riskInfoButton;
        }

        public final NumberItem getInnerItem() {
            final NumberItem innerItem = this.innerItem;
            if (innerItem != null) {
                return innerItem;
            }
            Intrinsics.throwUninitializedPropertyAccessException("innerItem");
            return null;
        }

        public final void setInnerItem(final NumberItem numberItem) {
            Intrinsics.checkNotNullParameter(numberItem, "<set-?>");
            this.innerItem = numberItem;
        }

        public final NumberInput getInput() {
            return this.input;
        }

        /**
         * Updates only the calculated-value text. innerItem is not replaced, so the callbacks keep
         * using the item from the last bind or bindPartial.
         */
        public final void bindCalcValue(final NumberItem numberItem) {
            Intrinsics.checkNotNullParameter(numberItem, "item");
            this.calcValueView.setText((CharSequence)numberItem.getCalcValue().invoke());
        }

        public final void bind(final NumberItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            setInnerItem(item);
            this.titleView.setText(item.getTitle());
            // The color is set only when it differs from the current text color. Without a
            // supplier, the title keeps the color it already has.
            final Function0<Integer> titleColor = item.getTitleColor();
            if (titleColor != null) {
                final int intValue = titleColor.invoke().intValue();
                final TextView titleView = this.titleView;
                Integer value;
                if (intValue != titleView.getCurrentTextColor()) {
                    value = intValue;
                } else {
                    value = null;
                }
                if (value != null) {
                    this.titleView.setTextColor((int)value);
                }
            }
            // A null filter array keeps the filters already on the input, possibly set for an
            // earlier item.
            final InputFilter[] array = (InputFilter[])item.getInputFilter().invoke();
            if (array != null) {
                this.input.setInputFilters(array);
            }
            // Visibility changes only when infoText is non-null: empty text hides the button and
            // any other text shows it. A null text leaves the visibility from the previous bind.
            final String infoText = item.getInfoText();
            if (infoText != null) {
                final ImageView riskInfoButton = this.riskInfoButton;
                String s = infoText;
                if (s.length() > 0) {
                    s = infoText;
                } else {
                    s = null;
                }
                riskInfoButton.setVisibility((s != null) ? View.VISIBLE : View.GONE);
            }
            // With no postfix supplier, or one that returns null, the postfix text stays as it
            // was.
            final Function0<String> postfix = item.getPostfix();
            if (postfix != null) {
                final String postfixText = postfix.invoke();
                if (postfixText != null) {
                    this.postfixView.setText((CharSequence)postfixText);
                }
            }
            // The input text is overwritten even while the input has focus. bindPartial is the
            // path that protects typing in progress.
            this.input.setText((CharSequence)item.getValue().invoke());
            this.calcValueView.setText((CharSequence)item.getCalcValue().invoke());
            // Both view ids are replaced with ids from the item, so they change whenever the
            // holder is rebound.
            this.calcValueView.setId(item.getCalcValueViewId());
            this.input.setId(item.getId());
        }

        /**
         * Always refreshes the calculated value and the title color, and replaces innerItem. It
         * then stops if the input is focused, so the user's typing, filters and postfix are not
         * replaced mid-edit. Title text, the info button and the view ids are never touched here.
         */
        public final void bindPartial(final NumberItem innerItem) {
            Intrinsics.checkNotNullParameter(innerItem, "item");
            this.setInnerItem(innerItem);
            this.calcValueView.setText((CharSequence)innerItem.getCalcValue().invoke());
            final Function0<Integer> titleColor = innerItem.getTitleColor();
            if (titleColor != null) {
                final int intValue = ((Number)titleColor.invoke()).intValue();
                final TextView titleView = this.titleView;
                Integer value;
                if (intValue != titleView.getCurrentTextColor()) {
                    value = intValue;
                }
                else {
                    value = null;
                }
                if (value != null) {
                    this.titleView.setTextColor((int)value);
                }
            }
            // While the user types, a partial update changes only the calculated value and color.
            // After focus is lost, the next partial bind writes the item's value into the input.
            if (this.input.isFocused()) {
                return;
            }
            final InputFilter[] array = (InputFilter[])innerItem.getInputFilter().invoke();
            if (array != null) {
                this.input.setInputFilters(array);
            }
            final Function0<String> postfix = innerItem.getPostfix();
            if (postfix != null) {
                final String s = postfix.invoke();
                if (s != null) {
                    this.postfixView.setText((CharSequence) s);
                }
            }
            this.input.setText((CharSequence) innerItem.getValue().invoke());
        }
    }
}
