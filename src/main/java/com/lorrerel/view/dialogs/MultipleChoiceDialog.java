/*
 * Builds and shows a checkbox-list dialog in which the user picks several items and confirms them.
 * A caller configures it inside the constructor's init lambda through the chained with* and
 * onSelected methods, which store the items, their display titles, the preselected items and the
 * confirm callback. show then inflates a fresh Dialog and a MultipleChoiceAdapter from those
 * lists. The adapter tracks checked rows as positions in a SparseBooleanArray, its view holders
 * toggle them on tap, and OK maps the positions back to items for the callback. Back, outside
 * touch and dismiss cancel the dialog and run the cancel action, but the Cancel button closes it
 * without running that action.
 */
package com.lorrerel.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.lorrerel.binding.DialogListMultipleSelectBinding;
import com.lorrerel.binding.SettingCheckBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.view.customViews.ListDividerDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class MultipleChoiceDialog<T> implements DialogHost {

    /**
     * Rebuilt on each show; the OK listener reads the checked positions from whichever adapter is
     * current.
     */
    private MultipleChoiceAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Null until a show call finds a live context; each later show replaces it.
     */
    private Dialog dialog;
    /**
     * Stored and returned for DialogHost callers; nothing in this class reads it.
     */
    private DialogState style = DialogState.NONE;
    private List<String> titles = new ArrayList<>();
    private List<? extends T> items = new ArrayList<>();
    private List<? extends T> selectedItems = new ArrayList<>();
    /**
     * Runs from the dialog's cancel listener only, not from the Cancel button.
     */
    private Function0<Unit> onCancelAction = EmptyCancelAction.INSTANCE;
    private Function1<? super List<? extends T>, Unit> onSelectedAction = EmptySelectionListener.INSTANCE;

    private MultipleChoiceDialog() {
    }

    /**
     * Runs init on the new instance before the constructor returns, so configuration happens here
     * and each with* value is captured at that moment.
     */
    public MultipleChoiceDialog(Function1<? super MultipleChoiceDialog<T>, Unit> init) {
        this();
        init.invoke(this);
    }

    @Override
    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        DialogHost.DefaultImpls.onConfigurationChanged(this, configuration);
    }

    @Override
    public void setState(DialogState style) {
        this.style = style;
    }

    @Override
    public DialogState getState() {
        return style;
    }

    /**
     * Uses cancel rather than dismiss so the OnCancelListener fires and onCancelAction runs; does
     * nothing before the first show.
     */
    @Override
    public void dismiss() {
        Dialog currentDialog = getDialog();
        if (currentDialog != null) {
            currentDialog.cancel();
        }
    }

    @Override
    public boolean isShowing() {
        Dialog currentDialog = getDialog();
        return currentDialog != null ? currentDialog.isShowing() : false;
    }

    @Override
    public void wrapContentHeight() {
        DialogHost.DefaultImpls.wrapContentHeight(this);
    }

    @Override
    public void applySecureFlag() {
        DialogHost.DefaultImpls.applySecureFlag(this);
    }

    @Override
    public void show(WeakReference<Context> weakContext) {
        // Returns without creating anything if the context has been collected; otherwise every
        // call builds a new dialog and adapter from the current lists.
        Context context = weakContext.get();
        if (context == null) {
            return;
        }
        Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        DialogListMultipleSelectBinding binding = DialogListMultipleSelectBinding.inflate(dialog.getLayoutInflater());

        // Outside touch and back both cancel the dialog, which routes through the cancel listener
        // set below.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the inflated layout's own background
            // drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(binding.getRoot());

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        // The adapter holds the lists as they are when shown; later with* calls affect only the
        // next show.
        MultipleChoiceAdapter choiceAdapter = new MultipleChoiceAdapter(items, titles, selectedItems);
        // Stable ids come from getItemId, which uses each item's hashCode, with 0 for null.
        choiceAdapter.setHasStableIds(true);
        adapter = choiceAdapter;

        binding.listDateItem.setLayoutManager(layoutManager);
        binding.listDateItem.setHasFixedSize(true);
        // With no item animator, notifyItemChanged after each toggle redraws the row without a
        // change animation.
        binding.listDateItem.setItemAnimator(null);
        binding.listDateItem.setAdapter(adapter);
        binding.listDateItem.addItemDecoration(new ListDividerDecoration(context.getDrawable(R.drawable.divider_list)));
        // Only cancel fires this listener; both buttons call dismiss, so neither runs
        // onCancelAction.
        dialog.setOnCancelListener(dialogInterface -> onCancelAction.invoke());
        binding.btnCancel.setOnClickListener(view -> dialog.dismiss());
        // Reads positions from the current adapter, passes the mapped items to onSelectedAction,
        // then closes without triggering the cancel action.
        binding.btnOk.setOnClickListener(view -> {
            onSelectedAction.invoke(adapter.getSelectedItems());
            dialog.dismiss();
        });

        // Stored before showing so dismiss and isShowing see the new dialog.
        setDialog(dialog);

        Dialog shownDialog = getDialog();
        if (shownDialog != null) {
            shownDialog.show();
        }
    }

    /**
     * init runs immediately with this dialog as its argument; the returned list replaces the
     * previous one and must line up index by index with titles.
     */
    public final MultipleChoiceDialog<T> withItems(Function1<? super DialogHost, ? extends List<? extends T>> init) {
        items = init.invoke(this);
        return this;
    }

    public final MultipleChoiceDialog<T> withSelectedItems(Function1<? super DialogHost, ? extends List<? extends T>> init) {
        selectedItems = init.invoke(this);
        return this;
    }

    /**
     * Row i shows titles[i] while getItemCount counts items, so this list needs at least as many
     * entries as items.
     */
    public final MultipleChoiceDialog<T> withTitles(Function1<? super DialogHost, ? extends List<String>> init) {
        titles = init.invoke(this);
        return this;
    }

    /**
     * Stores the callback; on OK it receives the checked items in list order.
     */
    public final MultipleChoiceDialog<T> onSelected(Function1<? super List<? extends T>, Unit> init) {
        onSelectedAction = init;
        return this;
    }

    /**
     * Keeps the three lists as passed in, plus a set of checked positions seeded once from the
     * preselected items.
     */
    public final class MultipleChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<? extends T> items;
        private final List<String> titles;
        private final List<? extends T> selectedItems;
        /**
         * Keys are row positions and a present key means checked; toggleSelection deletes keys
         * rather than storing false, so size() equals the number of checked rows.
         */
        private SparseBooleanArray selectedPositions;

        public MultipleChoiceAdapter(List<? extends T> itemsAll, List<String> itemsTitle, List<? extends T> itemsSelected) {
            super();
            items = itemsAll;
            titles = itemsTitle;
            selectedItems = itemsSelected;
            selectedPositions = new SparseBooleanArray();
            markSelected(selectedItems);
        }

        /**
         * Matching uses indexOf, so a duplicate item resolves to its first position. A selected
         * item not in the list is skipped.
         */
        private void markSelected(List<? extends T> selectedItems) {
            for (T item : selectedItems) {
                int index = items.indexOf(item);
                if (index >= 0) {
                    selectedPositions.put(index, true);
                }
            }
        }

        /**
         * SparseBooleanArray returns keys in ascending order, so the result follows list order,
         * not tap order: toggling row 2 and then row 0 yields [items[0], items[2]].
         */
        public final List<T> getSelectedItems() {
            List<T> result = new ArrayList<>();
            SparseBooleanArray positions = selectedPositions;
            int size = positions.size();
            for (int i = 0; i < size; i++) {
                int pos = positions.keyAt(i);
                positions.valueAt(i);
                result.add(pos >= 0 && pos <= CollectionsKt.getLastIndex(items) ? items.get(pos) : CollectionsKt.last(items));
            }
            return result;
        }

        /**
         * Flips one position and rebinds that row so its checkbox reads the new state.
         */
        public final void toggleSelection(int pos) {
            if (selectedPositions.get(pos, false)) {
                selectedPositions.delete(pos);
            } else {
                selectedPositions.put(pos, true);
            }
            notifyItemChanged(pos);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ItemViewHolder) holder).bind(titles.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Null items get id 0; any other item uses its hashCode.
         */
        @Override
        public long getItemId(int position) {
            T item = items.get(position);
            return item != null ? item.hashCode() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches rows itself.
            SettingCheckBinding binding = SettingCheckBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new ItemViewHolder(binding);
        }

        public final class ItemViewHolder extends RecyclerView.ViewHolder {
            private final SettingCheckBinding binding;

            public ItemViewHolder(SettingCheckBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            /**
             * The checkbox is neither focusable nor clickable, so taps land on the row and the row
             * listener alone decides its state.
             */
            public final void bind(String item) {
                binding.chkValue.setFocusable(false);
                binding.chkValue.setClickable(false);
                binding.txtTitle.setText(item);
                // The checked state is read from selectedPositions at the holder's current adapter
                // position.
                binding.chkValue.setChecked(selectedPositions.get(getAdapterPosition(), false));
                binding.rootLayout.setOnClickListener(view -> {
                    // The last remaining checked item cannot be unchecked
                    if (selectedPositions.size() != 1 || !binding.chkValue.isChecked()) {
                        // The checkbox is flipped at once for feedback, then toggleSelection
                        // records the change. For example, with one row checked, tapping it is
                        // ignored; tapping another row raises the count to 2, after which either
                        // row can be unchecked.
                        binding.chkValue.setChecked(!binding.chkValue.isChecked());
                        toggleSelection(getAdapterPosition());
                    }
                });
            }
        }
    }
}
