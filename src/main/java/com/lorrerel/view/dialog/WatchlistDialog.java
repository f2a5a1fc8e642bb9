/*
 * Builds and shows a dialog where the user picks which watchlists should hold one symbol, and
 * applies that choice when OK is pressed. The constructor snapshots every sorted watchlist into
 * items, ticking those that already hold the symbol and attaching a limit message to full ones.
 * show builds the Android dialog and an adapter over a copy of that list; the copy holds the same
 * item objects, so ticks made in rows are visible through both. The create-new button opens a name
 * input that adds a new ticked watchlist, re-sorts items and hands that list to the adapter. OK
 * runs collectRemovals, then collectAdditions, closes the dialog and reports one state to
 * onResult.
 */
package com.lorrerel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import com.lorrerel.binding.DialogAddToWatchlistBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.watchlist.WatchlistExtensionsKt;
import com.lorrerel.core.watchlist.WatchlistManager;
import com.lorrerel.core.data.watchlist.model.WatchlistItem;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.WatchlistState;
import com.lorrerel.view.customViews.ListDividerDecoration;
import com.lorrerel.view.customViews.MaxCountLayoutManager;
import com.lorrerel.view.dialogs.AlertDialogBuilder;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.dialogs.TextInputDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public final class WatchlistDialog implements DialogHost {
    /**
     * Weak reference to the name-input dialog, so dismiss can close it too without keeping it
     * alive.
     */
    private WeakReference<DialogHost> host;
    private WatchlistAdapter adapter;
    private MaxCountLayoutManager layoutManager;
    private Dialog dialog;
    private DialogState status = DialogState.NONE;
    /**
     * Passed to the MaxCountLayoutManager as its max count in show.
     */
    private final int maxCount = 5;
    private List<WatchlistDialogListItem> items = new ArrayList<WatchlistDialogListItem>();
    /**
     * Row-tap handler; DefaultIntConsumer takes the position and does nothing with it. Ticks still
     * take effect because the row changes the item object directly.
     */
    private Function1<? super Integer, Unit> onSelect = DefaultIntConsumer.INSTANCE;
    private SymbolInfo symbol;
    private Function1<? super WatchlistState, Unit> onResult;
    private boolean persist;

    public WatchlistDialog(SymbolInfo symbol, boolean persist, Function1<? super WatchlistState, Unit> onResult) {
        Intrinsics.checkNotNullParameter((Object)symbol, (String)"symbol");
        // No limit by default; replaced by the current account's volume limit only when both its
        // state and its details are present.
        int maxVolume = Integer.MAX_VALUE;
        Position position = ApiManager.INSTANCE.getSessionManager().getCurrentAccount().getState();
        if (position != null) {
            RuleSettings details = position.getDetails();
            if (details != null) {
                maxVolume = details.getVolumeLimit();
            }
        }
        List<WatchlistDialogListItem> list = this.items;
        Iterable<WatchlistItem> watchlists = WatchlistManager.INSTANCE.getSortedWatchlists();
        Collection<WatchlistDialogListItem> destination = new ArrayList<WatchlistDialogListItem>(CollectionsKt.collectionSizeOrDefault(watchlists, 10));
        for (WatchlistItem it : watchlists) {
            boolean contains = it.containsInstrument(symbol);
            // Example: with a limit of 20, a list already holding 20 instruments gives false here.
            boolean belowLimit = ((Collection)it.getInstruments()).size() < maxVolume;
            Intrinsics.checkNotNullExpressionValue(it, "list");
            // Only lists that already hold the symbol start ticked.
            boolean selected = contains;
            String string2 = StringResources.INSTANCE.getString(R.string.lookup_max_item_reached);
            // The limit message is only shown for lists that are full and don't hold the symbol yet
            boolean bl = contains || belowLimit;
            // A null error keeps the row editable, a non-null one locks it in
            // WatchlistAdapter.bind. Example with a limit of 20: a list of 20 without the symbol
            // gets the message; the same list holding the symbol gets null, so the user can still
            // untick it.
            destination.add(new WatchlistDialogListItem(it, selected, bl ? null : string2));
        }
        list.addAll(destination);
        this.symbol = symbol;
        this.onResult = onResult;
        this.persist = persist;
    }

    private final String makeUniqueName(String base, int index) {
        // Recurses until the name is free: if the base is X and rows named "X 1" and "X 2" exist,
        // the call with index 1 returns "X 3".
        String candidate = base + ' ' + index;
        if (this.containsName(candidate)) {
            return this.makeUniqueName(base, index + 1);
        }
        return candidate;
    }

    /**
     * Compares exact name strings of the rows now in items, which includes lists created in this
     * dialog.
     */
    private final boolean containsName(String name) {
        Iterable<WatchlistDialogListItem> listItems = this.items;
        Collection<String> names = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(listItems, 10));
        for (WatchlistDialogListItem it : listItems) {
            names.add(it.getList().getName());
        }
        return ((List)names).contains(name);
    }

    private final void showAlert(String message) {
        DialogManager.INSTANCE.createAlert(new ShowAlertAction(message));
    }

    private final void showCreateDialog() {
        // host keeps a weak reference to the text-input dialog returned by createInputText, so
        // dismiss can close it.
        this.host = AnyExtensionKt.weakReference(DialogManager.INSTANCE.createInputText(false, new Function1<TextInputDialog, Unit>(){

            @Override
            public Unit invoke(TextInputDialog builder) {
                builder.withTitle(new Function1<DialogHost, String>(){

                    @Override
                    public String invoke(DialogHost dialogHost) {
                        return StringResources.INSTANCE.getString(R.string.watchlist_list_name);
                    }
                });
                builder.withText(new Function1<DialogHost, String>(){

                    @Override
                    public String invoke(DialogHost dialogHost) {
                        // Prefills the first free name built from the default list name, starting
                        // at index 1.
                        return makeUniqueName(StringResources.INSTANCE.getString(R.string.watchlist_default_list_name), 1);
                    }
                });
                builder.withAutoFocus(new Function1<DialogHost, Boolean>(){

                    @Override
                    public Boolean invoke(DialogHost dialogHost) {
                        return true;
                    }
                });
                builder.withValidator(new Function1<String, Boolean>(){

                    @Override
                    public Boolean invoke(String newName) {
                        // A name already in items shows an alert instead of creating a list; the
                        // validator returns true in both branches.
                        if (containsName(newName)) {
                            String string2 = StringResources.INSTANCE.getString(R.string.alert_watchlist_name_exists);
                            Object[] objectArray = new Object[]{newName};
                            String string3 = String.format(string2, Arrays.copyOf(objectArray, 1));
                            Intrinsics.checkNotNullExpressionValue(string3, "format(format, *args)");
                            showAlert(string3);
                        } else {
                            // The watchlist is created through WatchlistManager at once, before OK
                            // is pressed; its new row starts ticked with no error.
                            WatchlistItem watchlist = WatchlistManager.INSTANCE.createWatchlist(newName);
                            items.add(new WatchlistDialogListItem(watchlist, true, null, 4, null));
                            sortItems();
                            if (adapter != null) {
                                // From here on the adapter shares this.items instead of the copy
                                // made in show, so later changes to items reach the rows directly.
                                adapter.setItems(items);
                            }
                            if (adapter != null) {
                                // A full refresh is used because sorting can move every row.
                                adapter.notifyDataSetChanged();
                            }
                        }
                        return true;
                    }
                });
                builder.onCancel(new Function0<Unit>(){

                    @Override
                    public Unit invoke() {
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        }));
    }

    private final void sortItems() {
        List<WatchlistDialogListItem> list = this.items;
        // Lists of zero or one item are left as they are.
        if (list.size() > 1) {
            CollectionsKt.sortWith(list, (Comparator)new NameComparator());
        }
    }

    /**
     * Takes rows that are unticked but whose list contains the symbol, and passes each list with a
     * CollectRemovalsAction to WatchlistExtensionsKt.updateWatchlist. Each action stores the state
     * returned by WatchlistItem.update, so with several such lists only the last one's state is
     * returned; null when there is no symbol, no adapter because show never ran, or no matching
     * row.
     */
    private final WatchlistState collectRemovals() {
        SymbolInfo currentSymbol = this.symbol;
        if (currentSymbol == null) {
            return null;
        }
        Ref.ObjectRef<WatchlistState> result = new Ref.ObjectRef<WatchlistState>();
        WatchlistAdapter watchlistAdapter = this.adapter;
        // Reads the adapter's list, whose items carry the ticks the user made.
        List<WatchlistDialogListItem> list = watchlistAdapter != null ? watchlistAdapter.getItems() : null;
        if (list != null) {
            for (WatchlistDialogListItem origin : list) {
                if (origin.isSelected() || !origin.getList().getInstruments().contains((Object)currentSymbol)) continue;
                WatchlistExtensionsKt.updateWatchlist(origin.getList(), new CollectRemovalsAction(result, currentSymbol));
            }
        }
        return (WatchlistState)result.element;
    }

    /**
     * Mirror of collectRemovals: takes ticked rows whose list does not yet contain the symbol, and
     * returns the last list's state or null.
     */
    private final WatchlistState collectAdditions() {
        SymbolInfo currentSymbol = this.symbol;
        if (currentSymbol == null) {
            return null;
        }
        Ref.ObjectRef<WatchlistState> result = new Ref.ObjectRef<WatchlistState>();
        WatchlistAdapter watchlistAdapter = this.adapter;
        List<WatchlistDialogListItem> list = watchlistAdapter != null ? watchlistAdapter.getItems() : null;
        if (list != null) {
            for (WatchlistDialogListItem target : list) {
                if (!target.isSelected() || target.getList().getInstruments().contains((Object)currentSymbol)) continue;
                WatchlistExtensionsKt.updateWatchlist(target.getList(), new CollectAdditionsAction(result, currentSymbol));
            }
        }
        return (WatchlistState)result.element;
    }

    private final void confirmSelection() {
        // Removals run before additions; each step writes to the watchlists as it goes.
        WatchlistState removals = this.collectRemovals();
        WatchlistState additions = this.collectAdditions();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // The dialog is closed before onResult runs.
            dialog.cancel();
        }
        // Additions win: if any list gained the symbol its state is reported, otherwise the
        // removal state, which is null when nothing changed.
        WatchlistState watchlistState = additions != null ? additions : removals;
        Function1<? super WatchlistState, Unit> function1 = this.onResult;
        if (function1 != null) {
            // onResult is not null-checked in the constructor, hence the guard; the value passed
            // may itself be null.
            function1.invoke(watchlistState);
        }
        // The changed lists were already stored, one by one, by WatchlistExtensionsKt.updateWatchlist
        // (WatchlistManager.saveWatchlist), so nothing is left to persist here.
    }

    @Override
    public Dialog getDialog() {
        return this.dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        DialogHost.DefaultImpls.onConfigurationChanged(this, config);
    }

    @Override
    public DialogState getState() {
        return this.status;
    }

    @Override
    public void setState(DialogState dialogState) {
        Intrinsics.checkNotNullParameter((Object)dialogState, (String)"<set-?>");
        this.status = dialogState;
    }

    @Override
    public void show(WeakReference<Context> weakContext) {
        // If the context has already been collected, nothing is built and the dialog field stays
        // as it was.
        Intrinsics.checkNotNullParameter(weakContext, (String)"weakContext");
        Context context = weakContext.get();
        if (context == null) {
            return;
        }
        Dialog newDialog = new Dialog(context, R.style.AlertDialogStyle);
        DialogAddToWatchlistBinding binding = DialogAddToWatchlistBinding.inflate(newDialog.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(this.layoutInflater)");
        // Tapping outside the dialog closes it like Cancel, applying nothing.
        newDialog.setCanceledOnTouchOutside(true);
        Window window = newDialog.getWindow();
        if (window != null) {
            // ColorDrawable(0) is fully transparent, so only the layout's own drawn content is
            // visible.
            window.setBackgroundDrawable((Drawable)new ColorDrawable(0));
        }
        // The no-title feature must be requested before setContentView, because Android rejects
        // feature requests once content is set.
        newDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        newDialog.setCancelable(true);
        newDialog.setContentView((View)binding.getRoot());
        MaxCountLayoutManager layoutManager = new MaxCountLayoutManager(context, 1, false);
        layoutManager.setMaxCount(this.maxCount);
        this.layoutManager = layoutManager;
        // toMutableList makes a new list holding the same item objects as items.
        WatchlistAdapter watchlistAdapter = new WatchlistAdapter(CollectionsKt.toMutableList(this.items), new Function1<Integer, Unit>(){

            @Override
            public Unit invoke(Integer position) {
                // Forwards to the onSelect field as it is at call time.
                onSelect.invoke(position);
                return Unit.INSTANCE;
            }
        });
        // Stable ids rely on WatchlistAdapter.getItemId.
        watchlistAdapter.setHasStableIds(true);
        this.adapter = watchlistAdapter;
        TextView createNew = binding.createNew;
        Intrinsics.checkNotNullExpressionValue(createNew, "binding.createNew");
        // In explore mode both the create-new button and its divider line are hidden, so no list
        // can be created here.
        boolean readOnlyMode = ApiManager.INSTANCE.getCacheManager().isExploreMode();
        createNew.setVisibility(!readOnlyMode ? View.VISIBLE : View.GONE);
        View lineOverCreateNew = binding.lineOverCreateNew;
        Intrinsics.checkNotNullExpressionValue(lineOverCreateNew, "binding.lineOverCreateNew");
        lineOverCreateNew.setVisibility(ApiManager.INSTANCE.getCacheManager().isExploreMode() ? View.GONE : View.VISIBLE);
        RecyclerView recyclerView = binding.lists;
        RecyclerView.LayoutManager iLayoutManager = this.layoutManager;
        if (iLayoutManager == null) {
            // throws: the layout manager was never initialised
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutManager");
            iLayoutManager = null;
        }
        recyclerView.setLayoutManager(iLayoutManager);
        binding.lists.setHasFixedSize(true);
        // With no item animator, the refresh after creating a list redraws rows without animation.
        binding.lists.setItemAnimator(null);
        binding.lists.setAdapter((RecyclerView.Adapter)this.adapter);
        RecyclerView.ItemDecoration decoration = new ListDividerDecoration(context.getDrawable(R.drawable.divider_list));
        binding.lists.addItemDecoration(decoration);
        binding.createNew.setOnClickListener((View.OnClickListener)new View.OnClickListener(){
            public final void onClick(View it) {
                WatchlistDialog.this.showCreateDialog();
            }
        });
        binding.btnCancel.setOnClickListener(new View.OnClickListener(){

            public final void onClick(View it) {
                // Cancel and close both go through dismiss, which also closes the name-input
                // dialog and applies no watchlist changes.
                WatchlistDialog.this.dismiss();
            }
        });
        binding.btnClose.setOnClickListener(new View.OnClickListener(){

            public final void onClick(View it) {
                WatchlistDialog.this.dismiss();
            }
        });
        binding.btnOk.setOnClickListener(new View.OnClickListener(){

            public final void onClick(View it) {
                // Only OK applies the ticks to the watchlists.
                WatchlistDialog.this.confirmSelection();
            }
        });
        // The dialog is stored before it is shown so that dismiss and isShowing can reach it.
        this.setDialog(newDialog);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.show();
        }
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
    public void dismiss() {
        DialogHost hostDialog;
        WeakReference<DialogHost> weakReference = this.host;
        // The name-input dialog is closed first, if it is still alive.
        if (weakReference != null && (hostDialog = weakReference.get()) != null) {
            hostDialog.dismiss();
        }
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public boolean isShowing() {
        Dialog dialog = this.getDialog();
        // false when show never built a dialog.
        return dialog != null ? dialog.isShowing() : false;
    }

    /**
     * Function that accepts an Integer, unboxes it and ignores it; a single shared instance is
     * used as the default onSelect.
     */
    private static final class DefaultIntConsumer
    extends Lambda
    implements Function1 {
        public static final DefaultIntConsumer INSTANCE;

        private DefaultIntConsumer() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            this.ignore(((Number)p1).intValue());
            return Unit.INSTANCE;
        }

        public final void ignore(int n) {
        }

        static {
            INSTANCE = new DefaultIntConsumer();
        }
    }

    /**
     * Shares the result holder with collectRemovals; each call overwrites result.element, so the
     * last list updated decides the returned state.
     */
    private static final class CollectRemovalsAction
    extends Lambda
    implements Function1 {
        final Ref.ObjectRef<WatchlistState> result;
        final SymbolInfo symbol;

        CollectRemovalsAction(Ref.ObjectRef<WatchlistState> result, SymbolInfo symbol) {
            super(1);
            this.result = result;
            this.symbol = symbol;
        }

        @Override
        public Object invoke(Object watchlistItem) {
            this.collect((WatchlistItem)watchlistItem);
            return Unit.INSTANCE;
        }

        public final void collect(WatchlistItem it) {
            Intrinsics.checkNotNullParameter((Object)it, (String)"it");
            this.result.element = it.update(this.symbol);
        }
    }

    /**
     * Same shape as CollectRemovalsAction, used by collectAdditions; each call overwrites the
     * shared result with the latest update state.
     */
    private static final class CollectAdditionsAction
    extends Lambda
    implements Function1 {
        final Ref.ObjectRef<WatchlistState> result;
        final SymbolInfo symbol;

        CollectAdditionsAction(Ref.ObjectRef<WatchlistState> result, SymbolInfo symbol) {
            super(1);
            this.result = result;
            this.symbol = symbol;
        }

        @Override
        public Object invoke(Object watchlistItem) {
            this.collect((WatchlistItem)watchlistItem);
            return Unit.INSTANCE;
        }

        public final void collect(WatchlistItem it) {
            Intrinsics.checkNotNullParameter((Object)it, (String)"it");
            this.result.element = it.update(this.symbol);
        }
    }

    /**
     * Casts both arguments to WatchlistDialogListItem and orders them by list name with Kotlin
     * compareValues; sortItems is its only user here.
     */
    private static final class NameComparator<T> implements Comparator<T> {
        @Override
        public final int compare(T t1, T t2) {
            return ComparisonsKt.compareValues((Comparable)((WatchlistDialogListItem)t1).getList().getName(), (Comparable)((WatchlistDialogListItem)t2).getList().getName());
        }
    }

    /**
     * Configures an alert builder whose message function always returns the captured text, used by
     * showAlert for the duplicate-name warning.
     */
    private static final class ShowAlertAction
    extends Lambda
    implements Function1 {
        final String message;

        ShowAlertAction(String message) {
            super(1);
            this.message = message;
        }

        @Override
        public Object invoke(Object builder) {
            this.configure((AlertDialogBuilder)builder);
            return Unit.INSTANCE;
        }

        public final void configure(AlertDialogBuilder builder) {
            Intrinsics.checkNotNullParameter((Object)builder, (String)"$this$createAlert");
            AlertDialogBuilder.message$default(builder, false, new Function1<DialogHost, String>(){

                @Override
                public String invoke(DialogHost dialogHost) {
                    return ShowAlertAction.this.message;
                }
            }, 1, null);
        }
    }
}
