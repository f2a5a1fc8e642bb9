/*
 * Builds and binds RecyclerView rows that hold one EditText for ListItem.MessageObject items. The
 * text and focus listeners are attached once in createViewHolder and look up the holder's current
 * innerItem each time they fire, so rebinding a recycled holder sends edits to the new item
 * without registering again. A full bind applies filters, text, editability and alpha. A payload
 * bind only refreshes the text, and skips even that while the field has focus so the user's typing
 * is not replaced.
 */
package com.lorrerel.view.adapters2;

import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.TextViewExtensionsKt;

import java.util.List;

public final class EditTextDelegate implements ViewHolderBinder {

    /**
     * Layout resource inflated for every holder; it must contain an EditText with id edText and a
     * ConstraintLayout with id container, or the holder constructor fails.
     */
    private final int layoutId;

    public EditTextDelegate(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final EditTextHolder holder = new EditTextHolder(parent);
        // Each reported string goes to the onChange of whichever item is bound at that moment; if
        // this fires before the first bind, getInnerItem throws.
        TextViewExtensionsKt
                .addTextChangeListenerWhenFocused(holder.getEditText(), new Function1<String, Unit>() {

                    @Override
                    public Unit invoke(String it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        holder.getInnerItem().getOnChange().invoke(it);
                        return Unit.INSTANCE;
                    }
                });
        // Forwards focus state to onChecked: true when the field gains focus, false when it loses
        // it.
        holder.getEditText().setOnFocusChangeListener((view, hasFocus) -> {
            Intrinsics.checkNotNullParameter(holder, "$this_apply");
            holder.getInnerItem().getOnChecked().invoke(hasFocus);
        }
        );
        return holder;
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder,
            Object item) {
        // The item must be a MessageObject and the holder one built by this delegate, otherwise
        // the cast below throws ClassCastException.
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((EditTextHolder) holder).bind((ListItem.MessageObject) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder,
            Object item, List<Object> payloads) {
        // Payload contents are not inspected; every call here takes the text-only path.
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((EditTextHolder) holder).bindTextIfUnfocused((ListItem.MessageObject) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class EditTextHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout container;
        private final EditText editText;

        /**
         * Null until the first bind; read it through getInnerItem, which throws
         * UninitializedPropertyAccessException instead of returning null.
         */
        public ListItem.MessageObject innerItem;

        public EditTextHolder(ViewGroup parent) {
            // Inflates with attachToRoot false because RecyclerView attaches item views itself.
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));

            View foundEditText = this.itemView.findViewById(R.id.edText);
            Intrinsics.checkNotNullExpressionValue(foundEditText, "itemView.findViewById(R.id.edText)");
            this.editText = (EditText) foundEditText;

            View foundContainer = this.itemView.findViewById(R.id.container);
            Intrinsics.checkNotNullExpressionValue(foundContainer, "itemView.findViewById(R.id.container)");
            this.container = (ConstraintLayout) foundContainer;
        }

        public final ListItem.MessageObject getInnerItem() {
            ListItem.MessageObject current = this.innerItem;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("innerItem");
            }
            return current;
        }

        public final void setInnerItem(ListItem.MessageObject targetItem) {
            Intrinsics.checkNotNullParameter(targetItem, "<set-?>");
            this.innerItem = targetItem;
        }

        public final EditText getEditText() {
            return this.editText;
        }

        public final void bind(ListItem.MessageObject item) {
            Intrinsics.checkNotNullParameter(item, "item");
            setInnerItem(item);
            // The container's view id is replaced on every bind, so a recycled holder carries the
            // id of the latest item.
            this.container.setId(item.getId());
            // A null filter array leaves the existing filters untouched, so a recycled holder
            // keeps any filters set for an earlier item.
            InputFilter[] filters = (InputFilter[]) item.getInputFilter().invoke();
            if (filters != null) {
                this.editText.setFilters(filters);
            }
            this.editText.setText((CharSequence) item.getValue().invoke());
            // isEditable is read once per property; when it yields false the field is disabled,
            // unfocusable and drawn at half opacity, and when it yields true it is drawn at full
            // opacity.
            this.editText.setEnabled((Boolean) item.isEditable().invoke());
            this.editText.setFocusable(((Boolean) item.isEditable().invoke()).booleanValue());
            this.editText.setFocusableInTouchMode((Boolean) item.isEditable().invoke());
            this.editText.setAlpha(((Boolean) item.isEditable().invoke()).booleanValue() ? 1.0F : 0.5F);
        }

        public final void bindTextIfUnfocused(ListItem.MessageObject item) {
            Intrinsics.checkNotNullParameter(item, "item");
            setInnerItem(item);
            // Leaves the text alone while the user is editing, so an update from the model cannot
            // reset what is being typed.
            if (!this.editText.isFocused()) {
                this.editText.setText((CharSequence) item.getValue().invoke());
            }
        }
    }
}
