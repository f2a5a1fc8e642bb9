package com.lorrerel.investing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.InvestingDialogListElementBinding;
import com.lorrerel.binding.InvestingDialogListSelectBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.view.dialogs.DialogHost;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Single-choice list dialog of the investing screens. The supplier setters run their supplier
 * once, when they are called, with this dialog as the argument; show builds a new Dialog from the
 * stored values. A row tap hands the row's value to the selection callback and closes the dialog.
 * When onTitleChanged is set, rows that are not disabled for editing get a modify button that
 * turns the title into an input; OK passes the typed title on. Rows show their icon when one is
 * given, and an info button, which hands the row's value to onInfoClick, when that is set.
 */
public final class SelectionDialog<T> implements ChoiceItemBuilder<T> {
    private Dialog dialog;
    private DialogState state = DialogState.NONE;
    private T defaultItem;
    private List<String> titles = new ArrayList<>();
    private List<String> subTitles = new ArrayList<>();
    private List<? extends T> items = new ArrayList<>();
    private List<? extends Drawable> icons = new ArrayList<>();
    private Set<T> disabledForEdit = new HashSet<>();
    private int maxTitleLength;
    private Function1<? super T, Unit> onItemSelected;
    private Function1<? super T, Unit> onInfoClick;
    private Function2<? super T, ? super String, Unit> onTitleChanged;

    public SelectionDialog(Function1<? super SelectionDialog<T>, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        init.invoke(this);
    }

    /**
     * The row holding this value is shown as the current choice.
     */
    public final SelectionDialog<T> itemDefault(Function1<? super DialogHost, ? extends T> init) {
        this.defaultItem = init.invoke(this);
        return this;
    }

    public final SelectionDialog<T> setSelected(Function1<? super DialogHost, ? extends T> init) {
        return itemDefault(init);
    }

    public final SelectionDialog<T> currentItem(Function1<? super DialogHost, ? extends T> init) {
        return itemDefault(init);
    }

    /**
     * Row titles, read at the same index as the values.
     */
    public final SelectionDialog<T> itemsTitle(Function1<? super DialogHost, ? extends List<String>> init) {
        this.titles = init.invoke(this);
        return this;
    }

    public final SelectionDialog<T> setTitles(Function1<? super DialogHost, ? extends List<String>> init) {
        return itemsTitle(init);
    }

    public final SelectionDialog<T> itemTitles(Function1<? super DialogHost, ? extends List<String>> init) {
        return itemsTitle(init);
    }

    /**
     * Optional second line of each row; a row without one shows no subtitle.
     */
    public final SelectionDialog<T> itemsSubTitle(Function1<? super DialogHost, ? extends List<String>> init) {
        this.subTitles = init.invoke(this);
        return this;
    }

    /**
     * The values the rows stand for; the row count follows this list.
     */
    public final SelectionDialog<T> itemsValue(Function1<? super DialogHost, ? extends List<? extends T>> init) {
        this.items = init.invoke(this);
        return this;
    }

    public final SelectionDialog<T> setItems(Function1<? super DialogHost, ? extends List<? extends T>> init) {
        return itemsValue(init);
    }

    public final SelectionDialog<T> itemValues(Function1<? super DialogHost, ? extends List<? extends T>> init) {
        return itemsValue(init);
    }

    /**
     * Row icons, read at the same index as the values; a row without one shows none.
     */
    public final SelectionDialog<T> itemsIcons(Function1<? super DialogHost, ? extends List<? extends Drawable>> init) {
        this.icons = init.invoke(this);
        return this;
    }

    /**
     * Values whose titles cannot be edited; they get no modify button.
     */
    public final SelectionDialog<T> disableItemsForEdit(Function1<? super DialogHost, ? extends List<? extends T>> init) {
        this.disabledForEdit = new HashSet<>(init.invoke(this));
        return this;
    }

    /**
     * Limits the length of an edited title; 0 leaves it unlimited.
     */
    public final SelectionDialog<T> maxTitleLength(int length) {
        this.maxTitleLength = length;
        return this;
    }

    public final SelectionDialog<T> tag(Function1<? super DialogHost, ? extends DialogState> init) {
        this.state = init.invoke(this);
        return this;
    }

    public final SelectionDialog<T> onTitleChanged(Function2<? super T, ? super String, Unit> init) {
        this.onTitleChanged = init;
        return this;
    }

    /**
     * Receives the value of the tapped row.
     */
    public final SelectionDialog<T> onItemSelected(Function1<? super T, Unit> init) {
        this.onItemSelected = init;
        return this;
    }

    public final SelectionDialog<T> onItemClick(Function1<? super T, Unit> init) {
        return onItemSelected(init);
    }

    /**
     * Receives the value of the row whose info button was tapped; the list stays open.
     */
    public final SelectionDialog<T> onInfoClick(Function1<? super T, Unit> init) {
        this.onInfoClick = init;
        return this;
    }

    public final SelectionDialog<T> onSelected(Function1<? super T, Unit> init) {
        return onItemSelected(init);
    }

    public final SelectionDialog<T> setOnSelected(Function1<? super T, Unit> init) {
        return onItemSelected(init);
    }

    public final SelectionDialog<T> onItemSelect(Function1<? super T, Unit> init) {
        return onItemSelected(init);
    }

    @Override
    public final SelectionDialog<T> onChoose(Function1<? super T, Unit> init) {
        return onItemSelected(init);
    }

    public final SelectionDialog<T> onEdit(Function1<? super T, Unit> init) {
        return onItemSelected(init);
    }

    public final SelectionDialog<T> setOnEdit(Function1<? super T, Unit> init) {
        return onItemSelected(init);
    }

    public final SelectionDialog<T> setOnClick(Function1<? super T, Unit> init) {
        return onItemSelected(init);
    }

    @Override
    public Dialog getDialog() {
        return this.dialog;
    }

    @Override
    public void setState(DialogState state) {
        this.state = state;
    }

    @Override
    public DialogState getState() {
        return this.state;
    }

    @Override
    public boolean isShowing() {
        return this.dialog != null && this.dialog.isShowing();
    }

    @Override
    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void show(WeakReference<Context> weakContext) {
        Context context = weakContext.get();
        if (context == null) {
            return;
        }
        Dialog listDialog = new Dialog(context, R.style.InvestingDialogStyle);
        InvestingDialogListSelectBinding binding = InvestingDialogListSelectBinding.inflate(listDialog.getLayoutInflater());
        Window window = listDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // FEATURE_NO_TITLE, which must come before setContentView.
        listDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        listDialog.setCancelable(true);
        listDialog.setCanceledOnTouchOutside(true);
        listDialog.setContentView(binding.getRoot());
        binding.dateList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        binding.dateList.setItemAnimator(null);
        binding.dateList.setAdapter(new ItemAdapter(listDialog));
        this.dialog = listDialog;
        listDialog.show();
    }

    private final class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        private final Dialog shownDialog;
        // Position of the row whose title is being edited, or -1.
        private int editedPosition = -1;

        ItemAdapter(Dialog shownDialog) {
            this.shownDialog = shownDialog;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            InvestingDialogListElementBinding binding = InvestingDialogListElementBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            ItemViewHolder holder = new ItemViewHolder(binding);
            binding.getRoot().setOnClickListener(view -> onRowClicked(holder));
            binding.imgModify.setOnClickListener(view -> startEdit(holder));
            binding.imgOK.setOnClickListener(view -> finishEdit(holder));
            binding.btnInfo.setOnClickListener(view -> onInfoClicked(holder));
            return holder;
        }

        private void onRowClicked(ItemViewHolder holder) {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION || position == this.editedPosition) {
                return;
            }
            Function1<? super T, Unit> callback = onItemSelected;
            if (callback != null) {
                callback.invoke(items.get(position));
            }
            this.shownDialog.dismiss();
        }

        private void onInfoClicked(ItemViewHolder holder) {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                onInfoClick.invoke(items.get(position));
            }
        }

        private void startEdit(ItemViewHolder holder) {
            int previous = this.editedPosition;
            this.editedPosition = holder.getAdapterPosition();
            if (previous >= 0) {
                notifyItemChanged(previous);
            }
            notifyItemChanged(this.editedPosition);
        }

        private void finishEdit(ItemViewHolder holder) {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            String title = String.valueOf(holder.binding.edTitle.getText()).trim();
            if (title.length() > 0) {
                if (position < titles.size()) {
                    List<String> edited = new ArrayList<>(titles);
                    edited.set(position, title);
                    titles = edited;
                }
                Function2<? super T, ? super String, Unit> callback = onTitleChanged;
                if (callback != null) {
                    callback.invoke(items.get(position), title);
                }
            }
            this.editedPosition = -1;
            notifyItemChanged(position);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            InvestingDialogListElementBinding binding = holder.binding;
            T item = items.get(position);
            String title = CollectionsKt.getOrNull(titles, position);
            String subTitle = CollectionsKt.getOrNull(subTitles, position);
            boolean editing = position == this.editedPosition;
            binding.txtTitle.setText(title != null ? title : "");
            binding.txtTitle.setVisibility(editing ? View.GONE : View.VISIBLE);
            binding.txtSubtitle.setText(subTitle != null ? subTitle : "");
            binding.txtSubtitle.setVisibility(subTitle == null || subTitle.length() == 0 ? View.GONE : View.VISIBLE);
            Drawable icon = CollectionsKt.getOrNull(icons, position);
            binding.imgIcon.setImageDrawable(icon);
            binding.imgIcon.setVisibility(icon != null ? View.VISIBLE : View.GONE);
            binding.btnInfo.setVisibility(onInfoClick != null ? View.VISIBLE : View.GONE);
            boolean editable = onTitleChanged != null && !disabledForEdit.contains(item);
            binding.imgModify.setVisibility(editable && !editing ? View.VISIBLE : View.GONE);
            binding.edTitle.setVisibility(editing ? View.VISIBLE : View.GONE);
            binding.imgOK.setVisibility(editing ? View.VISIBLE : View.GONE);
            if (editing) {
                binding.edTitle.setFilters(maxTitleLength > 0 ? new InputFilter[]{new InputFilter.LengthFilter(maxTitleLength)} : new InputFilter[0]);
                binding.edTitle.setText(title != null ? title : "");
                binding.edTitle.requestFocus();
            }
            // The current choice is marked with the active colour; other rows, recycled or not,
            // get no background.
            if (Intrinsics.areEqual(item, defaultItem)) {
                binding.getRoot().setId(R.id.id_dialog_item_selected);
                binding.getRoot().setBackgroundColor(ContextKt.resolveAttributeData(binding.getRoot().getContext(), R.attr.color_active, null, false, 6, null));
            } else {
                binding.getRoot().setId(R.id.id_dialog_item);
                binding.getRoot().setBackground(null);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static final class ItemViewHolder extends RecyclerView.ViewHolder {
        final InvestingDialogListElementBinding binding;

        ItemViewHolder(InvestingDialogListElementBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
