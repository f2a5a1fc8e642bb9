/*
 * Binds editable number rows, one per ListItem.FundsAllocationInstrumentItem, each with a symbol
 * name, description, logo, a number field, plus, minus and remove buttons, and optional prefix and
 * postfix texts. createViewHolder wires every listener once per holder; the listeners read the
 * holder's innerItem when they fire, and bind replaces innerItem, so a recycled holder reports to
 * its new item. Edits go from the field through NumberChangedListener to the item's onChange,
 * while button taps hide the keyboard and then call the item's increase, decrease or remove.
 * Values come back on the next bind, which leaves the field's text alone while it has focus so
 * typing is not overwritten.
 */
package com.lorrerel.view.itemadapters;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.EditTextKt;
import com.lorrerel.utils.extension.ImageViewExtKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.view.customViews.NumberInput;
import com.lorrerel.view.customViews.NumberInputKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NumberInputAdapter implements ViewHolderBinder {
    /**
     * Inflated for every row; bind tolerates layouts without txtPrefix or txtPostfix, but the
     * other looked-up views are used without null checks.
     */
    private final int layoutId;

    public NumberInputAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        NumberInputViewHolder holder = new NumberInputViewHolder(parent);
        // Value changes go through NumberChangedListener, and pressing Done clears focus through
        // ClearFocusListener, after which bind may again overwrite the field's text.
        NumberInputKt.addFocusedListenerOnChange(holder.getEdNumber(), new NumberChangedListener(holder));

        // Passes the third argument its default, true
        EditTextKt.setImeActionListener(
                (EditText) holder.getEdNumber(), EditorInfo.IME_ACTION_DONE, true,
                new ClearFocusListener(holder));

        // The button handlers are static and take the holder, so each tap acts on whatever item
        // the holder holds at that moment.
        holder.getBtnPlus().setOnClickListener(view -> onPlusClick(holder));
        holder.getBtnMinus().setOnClickListener(view -> onMinusClick(holder));
        holder.getBtnRemove().setOnClickListener(view -> onRemoveClick(holder));
        return holder;
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        ((NumberInputViewHolder) holder).bind((ListItem.FundsAllocationInstrumentItem) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        NumberInputViewHolder viewHolder = (NumberInputViewHolder) holder;
        CollectionsKt.getOrNull(payloads, 0);
        // The whole row is rebound whatever the payloads contain.
        viewHolder.bind((ListItem.FundsAllocationInstrumentItem) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    /**
     * The keyboard is hidden before the item's increase runs; the field's text is not set here but
     * only on a later bind of this row.
     */
    private static void onPlusClick(NumberInputViewHolder holder) {
        ViewExtensionsKt.hideSoftKeyboard((View) holder.getEdNumber());
        holder.getInnerItem().getIncrease().invoke();
    }

    private static void onMinusClick(NumberInputViewHolder holder) {
        ViewExtensionsKt.hideSoftKeyboard((View) holder.getEdNumber());
        holder.getInnerItem().getDecrease().invoke();
    }

    /**
     * Same order as the other buttons: hide the keyboard first, then call the item's remove
     * callback.
     */
    private static void onRemoveClick(NumberInputViewHolder holder) {
        ViewExtensionsKt.hideSoftKeyboard((View) holder.getEdNumber());
        holder.getInnerItem().getRemove().invoke();
    }

    /**
     * Inner rather than static so it can inflate the adapter's layoutId.
     */
    public final class NumberInputViewHolder extends RecyclerView.ViewHolder {
        /**
         * Written by bind and read by every listener set in createViewHolder; it is null until the
         * first bind.
         */
        public ListItem.FundsAllocationInstrumentItem innerItem;
        private final TextView txtSymbolName;
        private final TextView txtDescription;
        private final TextView txtPrefix;
        private final TextView txtPostfix;
        private final ImageView imgLogo;
        private final NumberInput edNumber;
        private final ImageView btnPlus;
        private final ImageView btnMinus;
        private final ImageView btnRemove;
        private final ConstraintLayout container;

        public NumberInputViewHolder(ViewGroup parent) {
            // attachToRoot is false since RecyclerView attaches the row itself.
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            txtSymbolName = (TextView) itemView.findViewById(R.id.txtSymbolName);
            txtDescription = (TextView) itemView.findViewById(R.id.txtDescription);
            txtPrefix = (TextView) itemView.findViewById(R.id.txtPrefix);
            txtPostfix = (TextView) itemView.findViewById(R.id.txtPostfix);
            imgLogo = (ImageView) itemView.findViewById(R.id.imgLogo);
            edNumber = (NumberInput) itemView.findViewById(R.id.edNumber);
            btnPlus = (ImageView) itemView.findViewById(R.id.btnPlus);
            btnMinus = (ImageView) itemView.findViewById(R.id.btnMinus);
            btnRemove = (ImageView) itemView.findViewById(R.id.btnRemove);
            container = (ConstraintLayout) itemView.findViewById(R.id.container);
        }

        public final ImageView getBtnPlus() {
            return btnPlus;
        }

        public final ImageView getBtnMinus() {
            return btnMinus;
        }

        public final ImageView getBtnRemove() {
            return btnRemove;
        }

        public final ListItem.FundsAllocationInstrumentItem getInnerItem() {
            return innerItem;
        }

        public final void setInnerItem(ListItem.FundsAllocationInstrumentItem item) {
            innerItem = item;
        }

        public final NumberInput getEdNumber() {
            return edNumber;
        }

        /**
         * innerItem and the container id are set before the symbol check, so listeners target this
         * item before the rest of the row is updated.
         */
        public final void bind(ListItem.FundsAllocationInstrumentItem item) {
            setInnerItem(item);

            container.setId(item.getId());

            // The symbol is produced by a function on the item and evaluated afresh on each bind.
            SymbolInfo symbolInfo = (SymbolInfo) item.getSymbol().invoke();
            // With no symbol the name, description and logo are cleared; the rest of the row is
            // still bound from the item.
            if (symbolInfo == null) {
                txtSymbolName.setText((CharSequence) "");
                txtDescription.setText((CharSequence) "");
                ((View) txtDescription).setVisibility(View.GONE);
                imgLogo.setImageDrawable(null);
            } else {
                txtSymbolName.setText((CharSequence) symbolInfo.getSymbolName());
                // A null description becomes "", and the description view is then hidden because
                // its length is 0; e.g. a non-empty description shows, while "" or null leaves it
                // GONE.
                String description = symbolInfo.getInstrument().getDescription();
                if (description == null) {
                    description = "";
                }
                txtDescription.setText((CharSequence) description);
                ((View) txtDescription).setVisibility(
                        ((CharSequence) description).length() > 0 ? View.VISIBLE : View.GONE);

                // Uses the default of the optional second argument
                ImageViewExtKt.bindSymbolImageVisibility$default(imgLogo, symbolInfo, false, 2, null);
            }

            // While the user is editing, the field keeps its text and filters; otherwise the
            // item's value is written, e.g. once Done has cleared focus.
            if (!edNumber.isFocused()) {
                edNumber.setText((CharSequence) item.getValue().invoke());
                InputFilter[] filters = (InputFilter[]) item.getInputFilter().invoke();
                // A null filter array leaves whatever filters the field already had, which on a
                // recycled holder may be those of a previous item.
                if (filters != null) {
                    edNumber.setInputFilters(filters);
                }
            }

            // Buttons are dimmed once the value reaches its bound
            if (edNumber.getNumber().doubleValue() >= edNumber.getMaxNumber()) {
                // The check uses edNumber's getNumber and getMaxNumber, not values from the item;
                // e.g. with max 100, a number of 100 disables plus and tints it
                // color_input_border, while 99.5 enables it with color_active.
                btnPlus.setEnabled(false);
                ContextKt.setTintColor(btnPlus, ContextKt.getColorFromAttr$default(
                        container.getContext(), R.attr.color_input_border, null, false, 6, null));
            } else {
                btnPlus.setEnabled(true);
                ContextKt.setTintColor(btnPlus, ContextKt.getColorFromAttr$default(
                        container.getContext(), R.attr.color_active, null, false, 6, null));
            }

            // Mirrors the plus check at the lower bound using <=, so a number equal to the
            // minimum, e.g. 0 with a minimum of 0, disables minus.
            if (edNumber.getNumber().doubleValue() <= edNumber.getMinNumber()) {
                btnMinus.setEnabled(false);
                ContextKt.setTintColor(btnMinus, ContextKt.getColorFromAttr$default(
                        container.getContext(), R.attr.color_input_border, null, false, 6, null));
            } else {
                btnMinus.setEnabled(true);
                ContextKt.setTintColor(btnMinus, ContextKt.getColorFromAttr$default(
                        container.getContext(), R.attr.color_active, null, false, 6, null));
            }

            // The prefix is hidden first and shown only for a non-null prefix, so a recycled row
            // never keeps an earlier item's prefix; the null checks let layouts without txtPrefix
            // bind.
            if (txtPrefix != null) {
                ((View) txtPrefix).setVisibility(View.GONE);
            }
            String prefix = (String) item.getPrefix().invoke();
            // Any non-null prefix counts as present, so an empty string still makes txtPrefix
            // visible, just with no text.
            if (prefix != null) {
                if (txtPrefix != null) {
                    txtPrefix.setText((CharSequence) prefix);
                }
                if (txtPrefix != null) {
                    ((View) txtPrefix).setVisibility(View.VISIBLE);
                }
            }
            // The postfix follows the same hide-then-show rule, e.g. a null postfix leaves
            // txtPostfix GONE even if the previous item on this holder showed one.
            if (txtPostfix != null) {
                ((View) txtPostfix).setVisibility(View.GONE);
            }
            String postfix = (String) item.getPostfix().invoke();
            if (postfix != null) {
                if (txtPostfix != null) {
                    txtPostfix.setText((CharSequence) postfix);
                }
                if (txtPostfix != null) {
                    ((View) txtPostfix).setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
