/*
 * Shows a single-choice list in a dialog and reports which entry the user picked. The init block
 * fills parallel lists of item values, titles and optional icons, plus a default selection, a
 * disabled set and callbacks. show() hands these to ItemAdapter, which draws one row per item. A
 * row tap runs onItemClick with the item and onInfoClick with its title, then closes the dialog.
 * The per-row info button, present only when onSelected is set, passes the item to onSelected
 * without closing, and cancelling the dialog runs onCancel.
 */
package com.lorrerel.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.DialogListSelectBinding;
import com.lorrerel.binding.PopupDialogBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.view.customViews.ListDividerDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ListDialog<T> implements DialogHost {
    private Dialog dialog;
    /**
     * Default selection; the row whose item equals it is highlighted.
     */
    private T selected;
    private Function1<? super T, Unit> onItemClick;
    /**
     * Stays null unless set, and whether it is set decides if rows show the info button.
     */
    private Function1<? super T, Unit> onSelected;

    private DialogState state = DialogState.NONE;

    /**
     * titles[i] labels items[i]; the row count comes from items, so titles must be at least as
     * long as items.
     */
    private List<String> titles = new ArrayList<>();
    private List< ? extends T > items = new ArrayList<>();
    /**
     * May be shorter than items; rows past its end get no icon.
     */
    private List < ? extends Drawable > icons = new ArrayList<>();

    private Function1< ? super String,Unit> onInfoClick = (Function1<String, Unit>) NoOpStringConsumer.INSTANCE;
    /**
     * Items in this set are drawn at half opacity and ignore both row and info taps.
     */
    private Set< ? extends T > disabledItems = new LinkedHashSet< >();

    /**
     * No-op defaults are installed before init, so the init block can override them; onSelected
     * has no default, which keeps the info button hidden unless init sets it.
     */
    public ListDialog(Function1< ? super ListDialog < T > ,Unit> init) {
        this();
        this.onItemClick = (Function1<T,Unit>) NoOpConsumer.INSTANCE;
        this.onCancel = NoOpAction.INSTANCE;

        init.invoke(this);
    }

    public final ListDialog<T> itemDefault(Function1< ? super DialogHost, ? extends T> init) {
        this.selected = init.invoke(this);
        return this;
    }

    public final ListDialog<T> disabledItems(Function1< ? super DialogHost, ? extends List< ? extends T >> init) {
        // Converted to a set, so duplicates collapse and membership uses equals().
        this.disabledItems = CollectionsKt.toSet(init.invoke(this));
        return this;
    }

    public final ListDialog<T> onItemClick(Function1< ? super T, Unit> init) {
        this.onItemClick = init;
        return this;
    }

    public final ListDialog<T> onSelected(Function1< ? super T, Unit> init) {
        this.onSelected = init;
        return this;
    }

    public final ListDialog<T> onInfoClick(Function1< ? super String,Unit> init) {
        this.onInfoClick = init;
        return this;
    }

    public final ListDialog<T> itemsValue(Function1< ? super DialogHost, ? extends List< ? extends T >> init ) {
        this.items = init.invoke(this);
        return this;
    }

    public final ListDialog<T> itemsTitle(Function1< ? super DialogHost, ? extends List<String>> init) {
        this.titles = init.invoke(this);
        return this;
    }

    public final ListDialog<T> icons(Function1< ? super DialogHost, ? extends List< ? extends Drawable >> init) {
        this.icons = init.invoke(this);
        return this;
    }

    private Function0<Unit> onCancel;

    @Override
    public void applySecureFlag() {
        DialogHost.DefaultImpls.applySecureFlag(this);
    }

    /**
     * Cancel listener that forwards to onCancel.
     */
    private void notifyCancelled(DialogInterface dialogInterface) {
        this.onCancel.invoke();
    }

    @Override
    public Dialog getDialog() {
        return this.dialog;
    }

    /**
     * Passes the function to DialogHost's default setState implementation instead of storing a
     * state here.
     */
    public void initState(Function1< ? super DialogHost, ? extends DialogState> init) {
        DialogHost.DefaultImpls.setState(this, init);
    }

    @Override
    public void wrapContentHeight() {
        DialogHost.DefaultImpls.wrapContentHeight(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        DialogHost.DefaultImpls.onConfigurationChanged(this, newConfig);
    }

    private ListDialog() {}

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void setState(DialogState dialogState) {
        this.state = dialogState;
    }

    /**
     * cancel() fires the cancel listener, so onCancel runs; a row tap closes the dialog with
     * dismiss() instead, which does not run it.
     */
    @Override
    public void dismiss() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public boolean isShowing() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    @Override
    public void show(WeakReference<Context> weakContext) {
        // If the context has been collected, nothing is shown.
        Context context = weakContext.get();
        if (context == null) {
            return;
        }
        Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        DialogListSelectBinding binding = DialogListSelectBinding.inflate(dialog.getLayoutInflater());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Cancelable, so the back key and outside touches both cancel the dialog and reach
        // onCancel.
        dialog.setCancelable(true);
        dialog.setContentView(binding.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // A null animator turns off change animations when rows are rebound.
        binding.recyclerView.setItemAnimator((RecyclerView.ItemAnimator) null);
        RecyclerView recyclerView = binding.recyclerView;
        // The adapter gets the current lists and selection; its first callback handles row taps
        // and its second handles the info button.
        recyclerView.setAdapter(new ItemAdapter<T>(this.titles, this.items, this.onSelected != null, this.icons, this.selected, this.disabledItems, position -> {
            // For a tap on the row at position 2, onItemClick gets items[2] and onInfoClick gets
            // titles[2], then the dialog closes without running onCancel.
            onItemClick.invoke(items.get(position));
            onInfoClick.invoke(titles.get(position));
            dialog.dismiss();
            return Unit.INSTANCE;
        }, position -> {
            // Read at tap time and may be null, in which case an info tap does nothing.
            Function1<? super T, Unit> callback = onSelected;
            if (callback != null) {
                callback.invoke(items.get(position));
            }
            return Unit.INSTANCE;
        }));
        // Adds a divider between rows using the list divider drawable.
        binding.recyclerView.addItemDecoration(new ListDividerDecoration(context.getDrawable(R.drawable.divider_list)));
        // Runs only on cancel, never on the dismiss that follows a row tap.
        dialog.setOnCancelListener(this::notifyCancelled);
        setDialog(dialog);
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            dialog2.show();
        }
    }

    @Override
    public DialogState getState() {
        return this.state;
    }

    /**
     * Binds one PopupDialogBinding row per entry of items and reports taps by adapter position
     * through onClick and onInfoClick.
     */
    public final class ItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<String> titles;
        private List<? extends T> items;
        private boolean showInfo;
        private List<? extends Drawable> icons;
        private T selected;
        private Set<? extends T> disabledItems;
        /**
         * Both callbacks receive the adapter position, not the item; the dialog maps it back to
         * items and titles.
         */
        private final Function1<? super Integer, Unit> onClick;
        private final Function1<? super Integer, Unit> onInfoClick;

        public ItemAdapter(List<String> titles, List<? extends T> items, boolean showInfo, List<? extends Drawable> icons, T selected,
                Set<? extends T> disabledItems, Function1<? super Integer, Unit> onClick,
                Function1<? super Integer, Unit> onInfoClick) {
            this.titles = titles;
            this.items = items;
            this.showInfo = showInfo;
            this.icons = icons;
            this.selected = selected;
            this.disabledItems = disabledItems;
            this.onClick = onClick;
            this.onInfoClick = onInfoClick;
        }

        // Clicks on disabled items are ignored
        private void onItemClicked(ItemViewHolder holder, View view) {
            // Skips taps on a holder that has no adapter position, so the lookups below never use
            // NO_POSITION (-1).
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (!disabledItems.contains(items.get(holder.getAdapterPosition()))) {
                onClick.invoke(holder.getAdapterPosition());
            }
        }

        /**
         * Same guards as a row tap, but reports through onInfoClick.
         */
        private void onInfoClicked(ItemViewHolder holder, View view) {
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (!disabledItems.contains(items.get(holder.getAdapterPosition()))) {
                onInfoClick.invoke(holder.getAdapterPosition());
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Listeners are attached once per holder and read the position at click time, so a
            // recycled holder reports the row it currently shows.
            PopupDialogBinding binding = PopupDialogBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            ItemViewHolder holder = new ItemViewHolder(binding);
            holder.getBinding().getRoot().setOnClickListener(view -> onItemClicked(holder, view));
            holder.getBinding().btnInfo.setOnClickListener(view -> onInfoClicked(holder, view));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ItemViewHolder) holder).bind(position);
        }

        @Override
        public int getItemCount() {
            // items sets the row count; titles and icons are read with the same position.
            return items.size();
        }

        public final class ItemViewHolder extends RecyclerView.ViewHolder {
            private final PopupDialogBinding binding;

            public ItemViewHolder(PopupDialogBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public final PopupDialogBinding getBinding() {
                return binding;
            }

            public final void bind(int position) {
                // Every visual property is set on each bind because holders are reused for other
                // rows.
                binding.getRoot().setAlpha(disabledItems.contains(items.get(position)) ? 0.5F : 1.0F);
                binding.txtTitle.setText(titles.get(position));
                // Hidden first so a reused holder does not keep an icon from its previous row.
                binding.imgIcon.setVisibility(View.GONE);
                binding.btnInfo.setVisibility(showInfo ? View.VISIBLE : View.GONE);
                // getOrNull returns null past the end of icons, so a short icon list leaves later
                // rows without an image.
                Drawable drawable = CollectionsKt.getOrNull(icons, position);
                if (drawable != null) {
                    binding.imgIcon.setVisibility(View.VISIBLE);
                    binding.imgIcon.setBackground(drawable);
                }
                // The selected item gets its own id and the active color
                if (Intrinsics.areEqual(items.get(position), selected)) {
                    binding.layoutItem.setId(R.id.id_dialog_item_selected);
                    Context context = binding.getRoot().getContext();
                    binding.layoutItem.setBackgroundColor(ContextKt.getColorFromAttr(context, R.attr.color_active, null, false, 6, null));
                } else {
                    // Resets the id and background a recycled holder may still carry from a
                    // selected row.
                    binding.layoutItem.setId(R.id.id_dialog_item);
                    binding.layoutItem.setBackground(null);
                }
            }
        }
    }
}
