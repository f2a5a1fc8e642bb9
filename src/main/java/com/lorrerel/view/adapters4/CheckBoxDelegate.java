/*
 * Adapter delegate that inflates a row holding a title and a check box and keeps it in step with a
 * ListItem.CheckBoxItem. createViewHolder builds a CheckBoxViewHolder and wires two click
 * listeners once per holder. bind later stores the current item in the holder, and both listeners
 * read that stored item, so a holder must be bound before any click reaches it. Row taps go
 * through the item's locked and enabled suppliers, while direct taps on the box report the new
 * state through the item's onChange callback. Recycling and detaching fall back to the interface
 * defaults.
 */
package com.lorrerel.view.adapters4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

public final class CheckBoxDelegate implements ViewHolderBinder {
    /**
     * Layout inflated for each row; it must contain views with ids txtTitle, chkValue and
     * container, or the holder constructor fails its not-null checks.
     */
    private final int layoutRes;

    public CheckBoxDelegate(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    // A locked row only reports the click; an enabled row toggles its check box.
    private static final void onRowClick(CheckBoxViewHolder checkBoxViewHolder, View it) {
        Intrinsics.checkNotNullParameter(checkBoxViewHolder, "$this_apply");
        // Locked takes priority over enabled: a row that is both locked and enabled only fires
        // onLockedClick, which may be null, and leaves the box untouched; a row that is neither
        // locked nor enabled ignores the tap.
        if ((Boolean) checkBoxViewHolder.getItem().getLocked().invoke()) {
            Function0<Unit> onLockedClick = checkBoxViewHolder.getItem().getOnLockedClick();
            if (onLockedClick != null) {
                onLockedClick.invoke();
            }
        } else if ((Boolean) checkBoxViewHolder.getItem().getEnabled().invoke()) {
            // The box is flipped in code and its state read back, so onChange receives the value
            // after the toggle; for example an unchecked box reports true.
            checkBoxViewHolder.getCheckBox().setChecked(!checkBoxViewHolder.getCheckBox().isChecked());
            checkBoxViewHolder.getItem().getOnChange().invoke(Boolean.valueOf(checkBoxViewHolder.getCheckBox().isChecked()));
        }
    }

    /**
     * Handles taps on the box itself, which a CheckBox toggles before its click listener runs, so
     * isChecked already gives the new state; locked is not consulted here because bind makes the
     * box unclickable when the row is locked or disabled.
     */
    private static final void onCheckChanged(CheckBoxViewHolder checkBoxViewHolder, View it) {
        Intrinsics.checkNotNullParameter(checkBoxViewHolder, "$this_apply");
        checkBoxViewHolder.getItem().getOnChange().invoke(Boolean.valueOf(checkBoxViewHolder.getCheckBox().isChecked()));
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        CheckBoxViewHolder holder = new CheckBoxViewHolder(parent);
        // The listeners capture the holder, not an item, so through getItem they act on whichever
        // item was bound last.
        holder.getContainer().setOnClickListener(view -> CheckBoxDelegate.onRowClick(holder, view));
        holder.getCheckBox().setOnClickListener(view -> CheckBoxDelegate.onCheckChanged(holder, view));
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
        ((CheckBoxViewHolder) holder).bind((ListItem.CheckBoxItem) item);
    }

    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((CheckBoxViewHolder) holder).bind((ListItem.CheckBoxItem) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    public final class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        private final ViewGroup parent;
        private final TextView title;
        /**
         * Filled by bind; reading it through getItem before the first bind throws an
         * uninitialized-property exception.
         */
        public ListItem.CheckBoxItem item;
        private final CheckBox checkBox;
        private final ConstraintLayout container;

        public CheckBoxViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(CheckBoxDelegate.this.layoutRes, (ViewGroup) parent, false));
            this.parent = parent;
            View findViewById = this.itemView.findViewById(R.id.txtTitle);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.txtTitle)");
            this.title = (TextView) findViewById;
            View findViewById2 = this.itemView.findViewById(R.id.chkValue);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.chkValue)");
            this.checkBox = (CheckBox) findViewById2;
            View findViewById3 = this.itemView.findViewById(R.id.container);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.container)");
            this.container = (ConstraintLayout) findViewById3;
        }

        public final ConstraintLayout getContainer() {
            return this.container;
        }

        public final ListItem.CheckBoxItem getItem() {
            ListItem.CheckBoxItem checkBoxItem = this.item;
            if (checkBoxItem != null) {
                return checkBoxItem;
            }
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        public final void setItem(ListItem.CheckBoxItem checkBoxItem) {
            Intrinsics.checkNotNullParameter(checkBoxItem, "<set-?>");
            this.item = checkBoxItem;
        }

        public final CheckBox getCheckBox() {
            return this.checkBox;
        }

        public final void bind(ListItem.CheckBoxItem item) {
            Intrinsics.checkNotNullParameter(item, "item");
            setItem(item);
            this.title.setText(item.getTitle());
            // The box takes the item's view id in place of chkValue; the holder keeps its own
            // reference, so later access does not depend on that id.
            this.checkBox.setId(item.getViewId());
            this.checkBox.setChecked(item.getValueEnabled().invoke());
            ConstraintLayout constraintLayout = this.container;
            // Full opacity 1.0 for an enabled item; when getEnabled returns false the value is
            // dropped to null and the 0.5 fallback applies.
            Float alpha = Float.valueOf(1.0f);
            alpha.floatValue();
            if (!item.getEnabled().invoke()) {
                alpha = null;
            }
            constraintLayout.setAlpha(alpha != null ? alpha.floatValue() : 0.5f);
            // editable is true only for an enabled, unlocked item; for example enabled plus locked
            // gives false, so the box ignores direct taps and only the row listener reacts,
            // routing to onLockedClick.
            boolean editable = (!item.getEnabled().invoke() || item.getLocked().invoke()) ? false : true;
            this.checkBox.setEnabled(editable);
            this.checkBox.setClickable(editable);
        }
    }
}
