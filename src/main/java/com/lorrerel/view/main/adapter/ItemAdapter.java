/*
 * Shows a list of ListItem rows of several classes in a RecyclerView, each row drawn by the binder
 * that matches its class. getItemViewType turns each item's class into an integer key. The same
 * key picks a ViewHolderBinder from a map that is built lazily, once per adapter.
 * onCreateViewHolder asks that binder for a holder, and both onBindViewHolder overloads hand it
 * the item at that position. The choice binder receives ChoiceItemInit, which sets up a list
 * dialog from the item's own functions and passes the picked value to the item's onChange.
 */
package com.lorrerel.view.main.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.core.items.ListItem.ButtonItemWithInfo;
import com.lorrerel.core.items.ListItem.AlertListItem;
import com.lorrerel.core.items.ListItem.MessageObject;
import com.lorrerel.core.items.ListItem.ButtonItem;
import com.lorrerel.core.items.ListItem.ChoiceItem2;
import com.lorrerel.core.items.ListItem.ExpandableItem;
import com.lorrerel.core.items.ListItem.InputObject;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.adapters2.EditTextDelegate;
import com.lorrerel.view.adapters2.ExpirationTooltipAdapter;
import com.lorrerel.view.adapters2.InfoButtonAdapter;
import com.lorrerel.view.adapters2.TitleValueDelegate;
import com.lorrerel.view.adapters5.ChoiceDelegate;
import com.lorrerel.view.adapters5.DecimalInputDelegate;
import com.lorrerel.view.adapters5.TextItemAdapter;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.dialogs.ListDialog;

import java.util.List;
import java.util.Map;

public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter keeps the caller's list itself, not a copy. Every position RecyclerView passes
     * in indexes it directly, so the list must not change without a matching notify call.
     */
    private final List<ListItem<?>> items;
    /**
     * Holds the view-type-to-binder map. It is built on the first getLayoutFactories call and then
     * reused, so one set of binders serves every row of this adapter.
     */
    private final Lazy layoutFactories;
    public static final Companion Companion = new Companion(null);

    /* Binders keyed by the view type returned from getItemViewType. */
    static final class LayoutFactories extends Lambda<Map<Integer, ViewHolderBinder>> implements Function0<Map<Integer, ViewHolderBinder>> {
        /**
         * Shared and stateless. Each invoke builds a fresh map with new binder objects, and the
         * per-adapter lazy makes that happen once per adapter.
         */
        public static final LayoutFactories INSTANCE = new LayoutFactories();

        LayoutFactories() {
            super(0);
        }

        public final Map<Integer, ViewHolderBinder> createLayoutFactories() {
            // Keys must match getItemViewType: 0 choice, 1 input, 2 button, 4 button with info, 5
            // expandable, 6 alert list, 7 message. No binder is registered for 3 or for the
            // fallback -1.
            return MapsKt.mapOf(
                    TuplesKt.to(1, new DecimalInputDelegate(R.layout.element_full_market_operation_input_text)),
                    TuplesKt.to(0, new ChoiceDelegate(R.layout.element_full_market_operation_list, (Function1) ChoiceItemInit.INSTANCE)),
                    TuplesKt.to(2, new TextItemAdapter(R.layout.element_full_market_operation_button)),
                    TuplesKt.to(4, new ExpirationTooltipAdapter(R.layout.element_alerts_button_with_info)),
                    TuplesKt.to(5, new InfoButtonAdapter(R.layout.element_alerts_oe_button)),
                    TuplesKt.to(6, new TitleValueDelegate(R.layout.element_alerts_list_with_check)),
                    TuplesKt.to(7, new EditTextDelegate(R.layout.element_alerts_message))
            );
        }

        @Override
        public Map<Integer, ViewHolderBinder> invoke() {
            return createLayoutFactories();
        }
    }

    /* Builds the choice element from the item's default value, titles, values and selection callback. */
    static final class ChoiceItemInit extends Lambda<Unit> implements Function1<ChoiceItem2<Object>, Unit> {
        /**
         * Stateless, so one instance is handed to every choice binder; it receives the row's
         * ChoiceItem2 as its argument on each invoke.
         */
        public static final ChoiceItemInit INSTANCE = new ChoiceItemInit();

        ChoiceItemInit() {
            super(1);
        }

        public final void buildChoiceItem(final ChoiceItem2<Object> item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // The configuration lambda receives the ListDialog from DialogManager, and each setter
            // below is given a supplier rather than a value.
            DialogManager.INSTANCE.createChoiceItem((Function1) new Function1<ListDialog<Object>, Unit>() {
                @Override
                public Unit invoke(ListDialog<Object> choiceItem) {
                    Intrinsics.checkNotNullParameter(choiceItem, "$this$createChoiceItem");
                    // These suppliers call the item's functions only when the dialog invokes them,
                    // so the dialog reads the item's state at that moment instead of a copy taken
                    // here.
                    choiceItem.itemDefault((Function1) new Function1<DialogHost, Object>() {
                        @Override
                        public Object invoke(DialogHost context) {
                            Intrinsics.checkNotNullParameter(context, "$this$itemDefault");
                            return item.getItemSelected().invoke();
                        }
                    });
                    choiceItem.itemsTitle((Function1) new Function1<DialogHost, List<String>>() {
                        @Override
                        public List<String> invoke(DialogHost context) {
                            Intrinsics.checkNotNullParameter(context, "$this$itemsTitle");
                            return (List) item.getItemTitleList().invoke();
                        }
                    });
                    choiceItem.itemsValue((Function1) new Function1<DialogHost, List<Object>>() {
                        @Override
                        public List<Object> invoke(DialogHost context) {
                            Intrinsics.checkNotNullParameter(context, "$this$itemsValue");
                            return (List) item.getItemList().invoke();
                        }
                    });
                    // The picked value goes straight to the item's onChange; this adapter neither
                    // stores it nor rebinds the row.
                    choiceItem.onItemClick((Function1) new Function1<Object, Unit>() {
                        @Override
                        public Unit invoke(Object it) {
                            Intrinsics.checkNotNullParameter(it, "it");
                            item.getOnChange().invoke(it);
                            return Unit.INSTANCE;
                        }
                    });
                    return Unit.INSTANCE;
                }
            });
        }

        @Override
        public Unit invoke(ChoiceItem2<Object> item) {
            buildChoiceItem(item);
            return Unit.INSTANCE;
        }
    }

    /**
     * The first call triggers the lazy build, and later calls return the same map.
     */
    private final Map<Integer, ViewHolderBinder> getLayoutFactories() {
        return (Map) this.layoutFactories.getValue();
    }

    /**
     * No binders are built here; the lazy defers them to the first create or bind call.
     */
    public ItemAdapter(List<ListItem<?>> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.layoutFactories = LazyKt.lazy(LayoutFactories.INSTANCE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A row whose view type has no binder is left unbound instead of failing here.
        ViewHolderBinder viewHolderBinder = getLayoutFactories().get(Integer.valueOf(getItemViewType(i)));
        if (viewHolderBinder != null) {
            viewHolderBinder.bindViewHolder(holder, this.items.get(i));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Non-empty payloads mean a partial update: the binder gets the payload list and the full
        // bind is skipped. An item type with no binder ignores the update. Empty payloads fall
        // through to the full bind below.
        if (true ^ payloads.isEmpty()) {
            ViewHolderBinder viewHolderBinder = getLayoutFactories().get(Integer.valueOf(getItemViewType(i)));
            if (viewHolderBinder != null) {
                viewHolderBinder.bindViewHolderWithPayloads(holder, this.items.get(i), payloads);
                return;
            }
            return;
        }
        onBindViewHolder(holder, i);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        // The id is the item's hashCode widened to long, so equal items share an id and an item
        // whose hashCode changes gets a new one.
        return this.items.get(i).hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Unlike binding, creating a holder requires a binder. A view type with none, such as -1,
        // makes checkNotNull throw here.
        ViewHolderBinder viewHolderBinder = getLayoutFactories().get(Integer.valueOf(i));
        Intrinsics.checkNotNull(viewHolderBinder);
        return viewHolderBinder.createViewHolder(parent);
    }

    @Override
    public int getItemViewType(int i) {
        // The checks run in this order and the first match wins, so an item that passes more than
        // one instanceof test gets the earliest key.
        if (this.items.get(i) instanceof ChoiceItem2) {
            return 0;
        }
        if (this.items.get(i) instanceof InputObject) {
            return 1;
        }
        if (this.items.get(i) instanceof ButtonItem) {
            return 2;
        }
        if (this.items.get(i) instanceof ButtonItemWithInfo) {
            return 4;
        }
        if (this.items.get(i) instanceof ExpandableItem) {
            return 5;
        }
        if (this.items.get(i) instanceof AlertListItem) {
            return 6;
        }
        // Any other ListItem class gets -1, which has no binder.
        return this.items.get(i) instanceof MessageObject ? 7 : -1;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
