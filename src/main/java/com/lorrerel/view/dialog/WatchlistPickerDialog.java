/*
 * Lets a caller pick a watchlist from a list. The constructor runs an init function on the new
 * object, and that function uses the chained setters to set items, the selected position and four
 * callbacks. show then builds a Dialog with a RecyclerView, whose layout manager is given a max
 * count of 5. The adapter receives a copy of the items and three lambdas that forward a position
 * to the current callback fields. The dialog is stored and displayed only when a selected position
 * was configured. refreshItems needs show to have created the adapter first.
 */
package com.lorrerel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.lorrerel.binding.DialogWatchlistBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.core.data.watchlist.model.WatchlistItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.utils.extension.RecyclerViewHelpers;
import com.lorrerel.view.customViews.ListDividerDecoration;
import com.lorrerel.view.customViews.MaxCountLayoutManager;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.main.watchlist.WatchlistAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Watchlist selection dialog built on DialogHost.
 * All UI callbacks are expressed as function types.
 */
public final class WatchlistPickerDialog implements DialogHost {

    // --- core dialog state ---
    private Dialog dialog;
    /**
     * Starts as NONE and is only stored and returned.
     */
    private DialogState state = DialogState.NONE;

    // --- configuration ---
    private final int maxCount = 5;
    /**
     * Null until setSelectedPosition supplies a value. While it is null, show builds a dialog but
     * never stores or displays it.
     */
    private Integer selectedPosition;
    /**
     * show copies this list into the adapter. Later setItems calls or edits to this list do not
     * reach an adapter that already exists.
     */
    private List<WatchlistItem> items = new ArrayList();

    // --- callbacks ---
    private Function0<Unit> onCreateNewClick = NoOpAction.INSTANCE;
    /**
     * All three defaults ignore the index, so an item tap that has no configured callback does
     * nothing.
     */
    private Function1<? super Integer, Unit> onPrimarySelect = DefaultItemClickHandler.INSTANCE;
    private Function1<? super Integer, Unit> onSecondarySelect = DefaultItemCheckHandler.INSTANCE;
    private Function1<? super Integer, Unit> onTertiarySelect = DefaultItemLongClickHandler.INSTANCE;

    // --- UI components (created internally) ---
    private WatchlistAdapter adapter;
    /**
     * Assigned only in show, together with the adapter.
     */
    private MaxCountLayoutManager layoutManager;

    /**
     * Field initialisers run during this call, so the init function below starts from the default
     * callbacks and state.
     */
    private WatchlistPickerDialog() {
    }

    public WatchlistPickerDialog(Function1<? super WatchlistPickerDialog, Unit> init) {
        this();
        Intrinsics.checkNotNullParameter(init, "init");
        // Configuration happens here, on the half-built object. For example, init might call
        // setItems, then setSelectedPosition, then setOnPrimarySelect.
        init.invoke(this);
    }

    @Override
    public void wrapContentHeight() {
        DialogHost.DefaultImpls.wrapContentHeight(this);
    }

    @Override
    public void applySecureFlag() {
        DialogHost.DefaultImpls.applySecureFlag(this);
    }

    // ------------------------------------------------------------------
    // MARK: DialogHost overrides
    // ------------------------------------------------------------------

    @Override public boolean isShowing() {
        Dialog s = getDialog();
        return s != null ? s.isShowing() : false;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        DialogHost.DefaultImpls.onConfigurationChanged(this, configuration);
    }

    @Override
    public void show(WeakReference<Context> weakContext) {
        Context context = weakContext.get();
        if (context == null) return;

        // The style is fixed, and each call creates a new Dialog instead of reusing the stored
        // one.
        final Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        DialogWatchlistBinding binding = DialogWatchlistBinding.inflate(dialog.getLayoutInflater());
        // ------------------------
        // Dialog Setup
        // ------------------------
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Must come before setContentView, or Android throws when the feature is requested.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(binding.getRoot());

        // ------------------------
        // Header Controls
        // ------------------------
        binding.btnCreateNew.setVisibility(ApiManager.INSTANCE.getCacheManager().isExploreMode() ? View.GONE : View.VISIBLE);
        // The lambda reads onCreateNewClick when the click happens, so replacing it after show
        // still takes effect. In explore mode the button is hidden but keeps this listener.
        binding.btnCreateNew.setOnClickListener(view -> handleCreateNewClick(this, view));

        // ------------------------
        // RecyclerView Setup
        // ------------------------

        MaxCountLayoutManager layoutManager = new MaxCountLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        layoutManager.setMaxCount(maxCount);

        this.layoutManager = layoutManager;

        // Each lambda looks up its callback field at click time, so callbacks set after show are
        // used without rebuilding the adapter.
        WatchlistAdapter adapter = new WatchlistAdapter(
                CollectionsKt.toMutableList(items),
                position -> {WatchlistPickerDialog.this.onPrimarySelect.invoke(position); return Unit.INSTANCE;},
                position -> {WatchlistPickerDialog.this.onSecondarySelect.invoke(position); return Unit.INSTANCE;},
                position -> {WatchlistPickerDialog.this.onTertiarySelect.invoke(position); return Unit.INSTANCE;}
        );

        // RecyclerView allows stable ids to be set only before the adapter has observers, so this
        // must happen before setAdapter below.
        adapter.setHasStableIds(true);
        this.adapter = adapter;

        binding.lists.setLayoutManager(this.layoutManager);
        binding.lists.setHasFixedSize(true);
        // With no item animator, refreshItems redraws rows without change animations.
        binding.lists.setItemAnimator(null);

        binding.lists.setAdapter(this.adapter);

        RecyclerView.ItemDecoration decoration = new ListDividerDecoration(
                context.getDrawable(R.drawable.divider_list));

        binding.lists.addItemDecoration(decoration);

        // The dialog is only attached and shown when a selected position was configured
        final Integer selected = this.selectedPosition;
        final RecyclerView listView = binding.lists;
        // When selected is null, the adapter and layoutManager fields have already been replaced,
        // but this dialog is discarded.
        if (selected != null) {
            RecyclerViewHelpers.addSpacing(listView, selected);
            setDialog(dialog);
            Dialog s = this.getDialog();
            if (s != null) {
                s.show();
            }
        }
    }

    @Override
    public void dismiss() {
        Dialog s = getDialog();
        if (s != null) {
            // cancel notifies any cancel listener and then dismisses. It does nothing if no dialog
            // was stored.
            s.cancel();
        }
    }

    @Override
    public void setState(DialogState dialogState) {
        this.state = dialogState;
    }
    @Override
    public DialogState getState() { return this.state; }
    @Override public Dialog getDialog() { return this.dialog; }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    // ------------------------------------------------------------------
    // MARK: - Configuration API
    // ------------------------------------------------------------------

    public final WatchlistPickerDialog setSelectedPosition(Function0<Integer> function0) {
        // The supplier runs once, right away. Its result, which may be null, is stored, and later
        // changes to its source are not tracked.
        Intrinsics.checkNotNullParameter(function0, "init");
        this.selectedPosition = function0.invoke();
        return (WatchlistPickerDialog) this;
    }

    public final WatchlistPickerDialog setItems(Function1<? super DialogHost, ? extends List<WatchlistItem>> function1) {
        Intrinsics.checkNotNullParameter(function1, "init");
        // The function receives this dialog, and the returned list is kept by reference until show
        // copies it.
        this.items = function1.invoke(this);
        return (WatchlistPickerDialog) this;
    }

    public final WatchlistPickerDialog setOnCreateNewClick(Function0<Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        this.onCreateNewClick = init;
        return (WatchlistPickerDialog) this;
    }

    public final WatchlistPickerDialog setOnPrimarySelect(Function1<? super Integer, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        this.onPrimarySelect = init;
        return (WatchlistPickerDialog) this;
    }

    public final WatchlistPickerDialog setOnSecondarySelect(Function1<? super Integer, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        this.onSecondarySelect = init;
        return (WatchlistPickerDialog) this;
    }

    public final WatchlistPickerDialog setOnTertiarySelect(Function1<? super Integer, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        this.onTertiarySelect = init;
        return (WatchlistPickerDialog) this;
    }
    
    // ------------------------------------------------------------------
    // MARK: - Actions
    // ------------------------------------------------------------------

    private static void handleCreateNewClick(WatchlistPickerDialog watchlistPickerDialog, View view) {
        Intrinsics.checkNotNullParameter(watchlistPickerDialog, "this$0");
        // The callback is read from the field at click time.
        watchlistPickerDialog.onCreateNewClick.invoke();
    }

    public final void refreshItems() {
        // Throws UninitializedPropertyAccessException if show has never run.
        if (this.adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mWatchlistDialogRvAdapter");
        }
        // Refreshes only the adapter's own copy of the items, not the items field.
        adapter.notifyDataSetChanged();
    }
}
