/*
 * Shows a titled check box row in a RecyclerView and reports toggles back to the bound item.
 * createViewHolder inflates the row and wires its click listeners once per holder. bind runs for
 * every item and ignores payloads; it stores the item in the holder and sets the title, check
 * state, alpha and whether the box can be clicked. The listeners fetch the holder's item only when
 * a click arrives, so a reused holder acts on the last item bound to it, and a click before the
 * first bind throws. A locked item sends container clicks to its locked handler instead of
 * toggling.
 */
package com.lorrerel.view.adapters4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds ListItem.CheckObject rows into a caller-chosen layout. That layout must hold txtTitle,
 * chkValue and container views, or holder creation fails its non-null checks.
 */
public final class CheckBoxAdapter implements ViewHolderBinder {
    /**
     * Layout resource inflated for each new holder; fixed for the adapter's lifetime.
     */
    private final int layoutRes;

    public CheckBoxAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public final int getLayoutRes() {
        return this.layoutRes;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        final CheckBoxViewHolder holder = new CheckBoxViewHolder(parent);
        // Listeners are set here once rather than in bind and reach the item through the holder,
        // so rebinding never re-wires them.
        holder.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onContainerClick(holder, view);
            }
        });
        // A CheckBox toggles itself before its click listener runs, so this listener only has to
        // report the state that is already showing.
        holder.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCheckBoxClick(holder, view);
            }
        });
        return holder;
    }

    // a locked item forwards the click, an enabled one toggles its check box
    private static void onContainerClick(CheckBoxViewHolder holder, View view) {
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        // Locked is tested before enabled, so an item that is both locked and enabled never
        // toggles. A locked item with no handler makes the click a no-op, and so does an item that
        // is neither locked nor enabled.
        if (holder.getItem().getLocked().invoke().booleanValue()) {
            Function0<Unit> onLockedClick = holder.getItem().getOnLockedClick();
            if (onLockedClick == null) {
                return;
            }
            onLockedClick.invoke();
        } else if (holder.getItem().getEnabled().invoke().booleanValue()) {
            CheckBox checkBox = holder.getCheckBox();
            // The container click does not reach the box, so it is flipped in code before the new
            // state is reported; e.g. an unchecked box becomes checked and onChange receives true.
            checkBox.setChecked(!holder.getCheckBox().isChecked());
            holder.getItem().getOnChange().invoke(Boolean.valueOf(holder.getCheckBox().isChecked()));
        }
    }

    /**
     * No state check is needed here: bind disables the box unless the item is enabled and
     * unlocked, and a disabled box gets no clicks.
     */
    private static void onCheckBoxClick(CheckBoxViewHolder holder, View view) {
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        holder.getItem().getOnChange().invoke(Boolean.valueOf(holder.getCheckBox().isChecked()));
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Recycling needs nothing beyond the interface's default handling.
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, viewHolder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((CheckBoxViewHolder) holder).bind((ListItem.CheckObject) item);
    }

    /**
     * Payloads are ignored; a partial update rebinds the whole row exactly as bindViewHolder does.
     */
    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((CheckBoxViewHolder) holder).bind((ListItem.CheckObject) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Detaching likewise keeps the interface default.
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, viewHolder);
    }

    public final class CheckBoxViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout container;
        private final ViewGroup parent;
        private final TextView title;
        /**
         * Assigned by bind; until then it is null and getItem throws rather than returning it.
         */
        public ListItem.CheckObject item;
        private final CheckBox checkBox;

        public CheckBoxViewHolder(ViewGroup parent) {
            // Inflated with attachToRoot false, because RecyclerView adds item views to the parent
            // itself.
            super(LayoutInflater.from(parent.getContext()).inflate(CheckBoxAdapter.this.getLayoutRes(), parent, false));
            Intrinsics.checkNotNullParameter(parent, "parent");
            this.parent = parent;
            View titleView = this.itemView.findViewById(R.id.txtTitle);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.txtTitle)");
            this.title = (TextView) titleView;
            View checkBoxView = this.itemView.findViewById(R.id.chkValue);
            Intrinsics.checkNotNullExpressionValue(checkBoxView, "itemView.findViewById(R.id.chkValue)");
            this.checkBox = (CheckBox) checkBoxView;
            View containerView = this.itemView.findViewById(R.id.container);
            Intrinsics.checkNotNullExpressionValue(containerView, "itemView.findViewById(R.id.container)");
            this.container = (ConstraintLayout) containerView;
        }

        public final void setItem(ListItem.CheckObject checkItem) {
            Intrinsics.checkNotNullParameter(checkItem, "<set-?>");
            this.item = checkItem;
        }

        public final ConstraintLayout getContainer() {
            return this.container;
        }

        public final ListItem.CheckObject getItem() {
            ListItem.CheckObject checkItem = this.item;
            if (checkItem != null) {
                return checkItem;
            }
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        public final CheckBox getCheckBox() {
            return this.checkBox;
        }

        /**
         * Clickable, enabled and focusable move together, so an inert box neither takes clicks nor
         * gains focus.
         */
        private final void setInteractive(boolean on) {
            this.checkBox.setClickable(on);
            this.checkBox.setEnabled(on);
            this.checkBox.setFocusable(on);
        }

        public final void bind(ListItem.CheckObject item) {
            Intrinsics.checkNotNullParameter(item, "item");
            setItem(item);
            this.title.setText(item.getTitle());
            ConstraintLayout constraintLayout = this.container;
            // When the item has no description, the container keeps whatever description it
            // already holds, from the layout or from an earlier bind.
            CharSequence description = item.getContentDescription();
            if (description == null) {
                description = this.container.getContentDescription();
            }
            constraintLayout.setContentDescription(description);
            // The box takes the item's id as its view id, replacing the chkValue id used in the
            // lookup; the holder keeps its own reference, so later access does not depend on the
            // id.
            this.checkBox.setId(item.getId());
            // setChecked does not fire click listeners, so binding never calls onChange.
            this.checkBox.setChecked(item.getValue().invoke().booleanValue());
            ConstraintLayout constraintLayout2 = this.container;
            Float valueOf = Float.valueOf(1.0f);
            valueOf.floatValue();
            if (!item.getEnabled().invoke().booleanValue()) {
                valueOf = null;
            }
            // Alpha is 1.0 for an enabled item and 0.5 for a disabled one; being locked does not
            // dim the row.
            constraintLayout2.setAlpha(valueOf != null ? valueOf.floatValue() : 0.5f);
            // The box is interactive only when the item is enabled and not locked. For example, an
            // enabled, locked item shows at full alpha with a box that ignores touches, while
            // container clicks go to the locked handler.
            setInteractive(item.getEnabled().invoke().booleanValue() && !item.getLocked().invoke().booleanValue());
        }
    }
}
