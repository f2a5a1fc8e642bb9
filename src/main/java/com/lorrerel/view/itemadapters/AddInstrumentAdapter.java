/*
 * Builds and binds a list header row holding an add button and a remove-all text button, through
 * the ViewHolderBinder interface. createViewHolder inflates the row once and wires both buttons,
 * and bind stores the current ListItem.HeadObject in the holder and sets which buttons show. The
 * add button calls the callback given to the adapter. Remove-all calls the callback of whichever
 * item the holder was last bound to, so a holder must be bound before that button can be pressed.
 */
package com.lorrerel.view.itemadapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.expansion.ViewHolderBinder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddInstrumentAdapter implements ViewHolderBinder {
    private final int layoutId;
    /**
     * Supplied once to the adapter and shared by every row it creates; it takes no argument, so it
     * cannot tell which row was tapped.
     */
    private final Function0<Unit> onAddInstrument;

    public AddInstrumentAdapter(int layoutId, Function0<Unit> onAddInstrument) {
        this.layoutId = layoutId;
        this.onAddInstrument = onAddInstrument;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        AddInstrumentViewHolder holder = new AddInstrumentViewHolder(parent);
        // Listeners are set once per holder, not on each bind; remove-all reads innerItem only at
        // click time, so it follows any later rebinding of the holder.
        holder.getBtnAdd().setOnClickListener(view -> onAddClick());
        holder.getBtnRemoveAll().setOnClickListener(view -> onRemoveAllClick(holder));
        return holder;
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, holder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        ((AddInstrumentViewHolder) holder).bind((ListItem.HeadObject) item);
    }

    /**
     * Payloads are not read; this runs the same full bind as bindViewHolder.
     */
    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        ((AddInstrumentViewHolder) holder).bind((ListItem.HeadObject) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder holder) {
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, holder);
    }

    private void onAddClick() {
        onAddInstrument.invoke();
    }

    /**
     * Static, so it acts only on the holder passed in; it needs that holder to have been bound
     * already, because innerItem starts out null.
     */
    private static void onRemoveAllClick(AddInstrumentViewHolder holder) {
        holder.getInnerItem().getOnRemoveAll().invoke();
    }

    /**
     * Inner rather than static so the constructor can read the adapter's layoutId.
     */
    public final class AddInstrumentViewHolder extends RecyclerView.ViewHolder {
        public ListItem.HeadObject innerItem;
        private final ViewGroup parent;
        private final TextView btnRemoveAll;
        private final MaterialButton btnAdd;
        private final ConstraintLayout container;

        public AddInstrumentViewHolder(ViewGroup parent) {
            // attachToRoot is false because RecyclerView adds the row view to its parent itself.
            super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
            this.parent = parent;
            btnRemoveAll = (TextView) itemView.findViewById(R.id.btnRemoveAll);
            btnAdd = (MaterialButton) itemView.findViewById(R.id.btnAdd);
            container = (ConstraintLayout) itemView.findViewById(R.id.container);
        }

        public final MaterialButton getBtnAdd() {
            return btnAdd;
        }

        public final ListItem.HeadObject getInnerItem() {
            return innerItem;
        }

        public final void setInnerItem(ListItem.HeadObject item) {
            innerItem = item;
        }

        public final TextView getBtnRemoveAll() {
            return btnRemoveAll;
        }

        /**
         * Both visibilities are recomputed on every bind, so a recycled holder never keeps the
         * previous item's buttons; withRemoveAll is a function evaluated at this moment, e.g. a
         * false result makes remove-all GONE so it takes no space, and withAdd false does the same
         * for the add button.
         */
        public final void bind(ListItem.HeadObject item) {
            // The container takes the item's id on each bind, replacing any id left from the
            // previous item.
            container.setId(item.getId());

            setInnerItem(item);

            ((View) btnAdd).setVisibility(item.getWithAdd() ? View.VISIBLE : View.GONE);
            ((View) btnRemoveAll).setVisibility(
                    !((Boolean) item.getWithRemoveAll().invoke()).booleanValue() ? View.GONE : View.VISIBLE);
        }
    }
}
