/*
 * Fills a RecyclerView with IPO holding rows. replaceItems fills the list the adapter owns.
 * onBindViewHolder passes each snapshot to ItemHolder.bind, which draws the logo, a description
 * and up to three columns that the InfoMaker builds from the fields list. Each row sits in a swipe
 * layout registered with one shared SwipeLayoutHelper under a string key taken from its item.
 * Clicks on the row, the watchlist button and the swipe info button close that row's swipe and
 * report an action code to onPress. A long press goes to onLongPress with the row view and the
 * watchlist button.
 */
package com.lorrerel.investing.ui.ipo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.InstrumentIpoElementBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.core.symbolinfo.InfoMaker;
import com.lorrerel.core.symbolinfo.IpoColumn;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.HoldingSnapshot;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.ImageViewExtKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.ImageViewCallback;
import com.lorrerel.view.customViews.swipeLayout.SwipeLayoutHelper;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ListingAdapter extends RecyclerView.Adapter {
    /**
     * Holds one row's binding and the snapshot last bound to it. The listeners set in
     * createItemHolder read that snapshot when the click happens, so a recycled row acts on
     * whatever item it shows at that moment.
     */
    public final class ItemHolder extends RecyclerView.ViewHolder {
        @NotNull
        private final InstrumentIpoElementBinding binding;

        /**
         * Null until bind runs for this holder; getItem throws an uninitialized-property exception
         * instead of returning null if it is read earlier.
         */
        public HoldingSnapshot item;

        public ItemHolder(@NotNull InstrumentIpoElementBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        @NotNull
        public final InstrumentIpoElementBinding getBinding() {
            return binding;
        }

        @NotNull
        public final HoldingSnapshot getItem() {
            HoldingSnapshot holdingSnapshot = this.item;
            if (holdingSnapshot != null) {
                return holdingSnapshot;
            }
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        public final void setItem(@NotNull HoldingSnapshot holdingSnapshot) {
            Intrinsics.checkNotNullParameter(holdingSnapshot, "<set-?>");
            this.item = holdingSnapshot;
        }

        /**
         * Picks the add or remove look by checking the adapter's watchlist set for the snapshot's
         * looked-up instrument. For example, an instrument already in the set gets the remove
         * text, the ic_remove_from_watchlist icon and the second background.
         * onWatchlistButtonClick later reads that icon id to choose a confirmation, so the icon
         * and the set must agree.
         */
        public final void bindWatchlistButton(@NotNull HoldingSnapshot item) {
            Intrinsics.checkNotNullParameter(item, "item");
            CustomAlertButton watchlistButton = this.binding.btnActionWatchlist;
            Intrinsics.checkNotNullExpressionValue(watchlistButton, "binding.btnActionWatchlist");
            View buttonView = watchlistButton;
            SymbolInfo symbolInfo = item.lookupInstrument();
            // The button is shown only for known instruments when the account rules allow a watchlist
            boolean isWatchlistAvailable = false;
            if (symbolInfo != null) {
                // A missing session position, or a position without rule details, counts as not
                // allowed.
                Position position = ApiManager.INSTANCE.getSessionManager().getCurrent().getState();
                RuleSettings details;
                if (position != null && (details = position.getDetails()) != null) {
                    isWatchlistAvailable = details.isInvestingWatchlist();
                }
            }
            // The label and icon below are still updated
            // while the button is hidden.
            buttonView.setVisibility(isWatchlistAvailable ? View.VISIBLE : View.GONE);
            if (!CollectionsKt.contains(ListingAdapter.this.watchlist, item.lookupInstrument())) {
                this.binding.btnActionWatchlist.setText(AppResources.StringResources.INSTANCE.getString(R.string.list_btn_add));
                this.binding.btnActionWatchlist.setIconResId(R.drawable.ic_add_to_watchlist);
                this.binding.btnActionWatchlist.setBackgroundResource(R.drawable.investing_btn_background_1);
            } else {
                this.binding.btnActionWatchlist.setText(AppResources.StringResources.INSTANCE.getString(R.string.list_btn_remove));
                this.binding.btnActionWatchlist.setIconResId(R.drawable.ic_remove_from_watchlist);
                this.binding.btnActionWatchlist.setBackgroundResource(R.drawable.investing_btn_background_2);
            }
        }

        /**
         * Stores the snapshot first so getItem works for later clicks, then refreshes the
         * watchlist button, logo, description and column text views. It leaves the swipe state
         * alone; bindItem registers that separately.
         */
        public final void bind(@NotNull HoldingSnapshot item) {
            Intrinsics.checkNotNullParameter(item, "item");
            setItem(item);
            bindWatchlistButton(item);
            ImageViewCallback imageViewCallback = this.binding.imgLogo;
            Intrinsics.checkNotNullExpressionValue(imageViewCallback, "binding.imgLogo");
            ImageView logoView = imageViewCallback;
            SymbolInfo symbolInfo = item.getInstrument();
            // The logo uses getInstrument when present and falls back to lookupInstrument; the
            // trailing 2 and null make the extension use its own default for the boolean argument,
            // so the false passed here is ignored.
            ImageViewExtKt.bindSymbolImageVisibility$default(logoView, symbolInfo == null ? item.lookupInstrument() : symbolInfo, false, 2, null);
            SingleKeyItem descriptionData = ListingAdapter.this.instrumentInfoFactory.buildIpoInfo(IpoColumn.DESCRIPTION, item);
            this.binding.txtSymbolDescription.setText((CharSequence) descriptionData.getDisplayText());
            this.binding.txtSymbolDescription.setTextColor(descriptionData.getItemColor());
            // The view's id is replaced by the value id from the InfoMaker result, so after
            // binding the text view no longer carries its layout id.
            this.binding.txtSymbolDescription.setId(descriptionData.getValueId());
            InvestingTextView investingTextView = this.binding.txtSymbolDescription;
            Intrinsics.checkNotNullExpressionValue(investingTextView, "binding.txtSymbolDescription");
            boolean hasDescription = true;
            // Empty display text hides the description with GONE, so the row keeps no space for
            // it.
            if (descriptionData.getDisplayText().length() <= 0) {
                hasDescription = false;
            }
            investingTextView.setVisibility(hasDescription ? View.VISIBLE : View.GONE);
            // Only the first three entries of fields are shown, in txtItem0 to txtItem2. With two
            // entries, txtItem2 keeps whatever an earlier bind of this recycled view put there.
            IpoColumn firstField = CollectionsKt.getOrNull(ListingAdapter.this.getFields(), 0);
            if (firstField != null) {
                ListingAdapter listingAdapter = ListingAdapter.this;
                SingleKeyItem fieldData = listingAdapter.instrumentInfoFactory.buildIpoInfo(firstField, item);
                this.binding.txtItem0.setText((CharSequence) fieldData.getDisplayText());
                this.binding.txtItem0.setTextColor(fieldData.getItemColor());
                this.binding.txtItem0.setId(fieldData.getValueId());
            }
            IpoColumn secondField = CollectionsKt.getOrNull(ListingAdapter.this.getFields(), 1);
            if (secondField != null) {
                ListingAdapter listingAdapter2 = ListingAdapter.this;
                SingleKeyItem fieldData2 = listingAdapter2.instrumentInfoFactory.buildIpoInfo(secondField, item);
                this.binding.txtItem1.setText((CharSequence) fieldData2.getDisplayText());
                this.binding.txtItem1.setTextColor(fieldData2.getItemColor());
                this.binding.txtItem1.setId(fieldData2.getValueId());
            }
            IpoColumn thirdField = CollectionsKt.getOrNull(ListingAdapter.this.getFields(), 2);
            if (thirdField != null) {
                ListingAdapter listingAdapter3 = ListingAdapter.this;
                SingleKeyItem fieldData3 = listingAdapter3.instrumentInfoFactory.buildIpoInfo(thirdField, item);
                this.binding.txtItem2.setText((CharSequence) fieldData3.getDisplayText());
                this.binding.txtItem2.setTextColor(fieldData3.getItemColor());
                this.binding.txtItem2.setId(fieldData3.getValueId());
            }
        }
    }

    /**
     * The caller's set itself is kept, not a copy, so changes the caller makes, for example inside
     * onPress, appear in the next bindWatchlistButton.
     */
    private final Set<SymbolInfo> watchlist;

    @NotNull
    private final InfoMaker instrumentInfoFactory;

    @NotNull
    private List<? extends IpoColumn> fields;

    /**
     * Receives the row's root swipe layout, its watchlist button and the snapshot.
     */
    @NotNull
    private final Function3<View, View, HoldingSnapshot, Unit> onLongPress;

    /**
     * Receives an action code and the snapshot: 0 for a row click, 1 for the watchlist button, 3
     * for the swipe info button.
     */
    @NotNull
    private final Function2<Integer, HoldingSnapshot, Unit> onPress;

    @NotNull
    private final SwipeLayoutHelper swipeHelper;

    public static final Companion Companion = new Companion(null);

    /**
     * RecyclerView positions index straight into this list; replaceItems is the only code here
     * that changes it.
     */
    @NotNull
    private final List<HoldingSnapshot> items;

    public ListingAdapter(
            @NotNull InfoMaker instrumentInfoFactory,
            @NotNull List<? extends IpoColumn> data,
            @NotNull Set<SymbolInfo> watchlist,
            @NotNull Function3<? super View, ? super View, ? super HoldingSnapshot, Unit> onLongPress,
            @NotNull Function2<? super Integer, ? super HoldingSnapshot, Unit> onPress) {

        Intrinsics.checkNotNullParameter(instrumentInfoFactory, "instrumentInfoFactory");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(watchlist, "watchlist");
        Intrinsics.checkNotNullParameter(onLongPress, "onLongPress");
        Intrinsics.checkNotNullParameter(onPress, "onPress");

        this.instrumentInfoFactory = instrumentInfoFactory;
        this.fields = data;
        this.watchlist = watchlist;
        this.onLongPress = (Function3<View, View, HoldingSnapshot, Unit>) onLongPress;
        this.onPress = (Function2<Integer, HoldingSnapshot, Unit>) onPress;
        this.items = (List<HoldingSnapshot>) new ArrayList<HoldingSnapshot>();
        SwipeLayoutHelper swipeLayoutHelper = new SwipeLayoutHelper();
        // Set before any row is bound, so the open-only-one option holds from the first swipe.
        swipeLayoutHelper.setOpenOnlyOne(true);
        this.swipeHelper = swipeLayoutHelper;

    }

    /**
     * Kotlin default-argument constructor. Bit 2 of mask marks data as omitted, so with mask 2 the
     * fields start empty and bind fills none of the three columns until setFields is called. Other
     * arguments pass through unchanged.
     */
    public ListingAdapter(InfoMaker instrumentInfoFactory, List data, Set watchlist, Function3 onLongPress, Function2 onPress, int mask, DefaultConstructorMarker marker) {
        this(instrumentInfoFactory, (mask & 2) != 0 ? CollectionsKt.emptyList() : data, watchlist, onLongPress, onPress);
    }

    private static final boolean onItemLongClick(ListingAdapter this$0, ItemHolder $holder, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($holder, "$this_apply");
        this$0.swipeHelper.closeLayout(String.valueOf(AnyExtensionKt.identityHash($holder.getItem())));
        Function3 onLongPress = this$0.onLongPress;
        SwipeRevealLayout root = $holder.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "this.binding.root");
        CustomAlertButton customAlertButton = $holder.getBinding().btnActionWatchlist;
        Intrinsics.checkNotNullExpressionValue(customAlertButton, "this.binding.btnActionWatchlist");
        onLongPress.invoke(root, customAlertButton, $holder.getItem());
        // Returning true consumes the long press, so the container's click listener does not also
        // fire for it.
        return true;
    }

    private static final void onItemClick(ListingAdapter this$0, ItemHolder $holder, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($holder, "$this_apply");
        // Closes this row's swipe before notifying the caller.
        this$0.swipeHelper.closeLayout(String.valueOf($holder.getItem().hashCode()));
        // Action code 0 means a plain row click.
        this$0.onPress.invoke(Integer.valueOf(0), $holder.getItem());
    }

    private static final void onRemoveButtonClick(ListingAdapter this$0, ItemHolder $holder, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($holder, "$this_apply");
        this$0.swipeHelper.closeLayout(String.valueOf($holder.getItem().hashCode()));
        // Code 3 is sent before the button is rebound, so any change the callback makes to the
        // shared watchlist set shows in the button at once.
        this$0.onPress.invoke(Integer.valueOf(3), $holder.getItem());
        $holder.bindWatchlistButton($holder.getItem());
    }

    // Hides the "removed" confirmation and makes the row clickable again
    private static final void toggleRemovedBox(ItemHolder $holder) {
        Intrinsics.checkNotNullParameter($holder, "$this_apply");
        FrameLayout frameLayout = $holder.getBinding().removedBox;
        if (frameLayout != null) {
            ViewExtensionsKt.toggleWithFade(frameLayout, 200L);
        }
        ConstraintLayout container = $holder.getBinding().container;
        if (container != null) {
            container.setClickable(true);
        }
    }

    /**
     * Branches on the button's current icon. The add icon fades in the added box; any other icon
     * fades in the removed box. The row container stops taking clicks meanwhile, and a task posted
     * for 500 ms later fades the box out and restores clicks, so a second click cannot start
     * during the confirmation.
     */
    private static final void onWatchlistButtonClick(ListingAdapter this$0, ItemHolder $holder, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($holder, "$this_apply");
        this$0.swipeHelper.closeLayout(String.valueOf($holder.getItem().hashCode()));
        int drawable = $holder.getBinding().btnActionWatchlist.getIconResId();
        if (drawable == R.drawable.ic_add_to_watchlist) {
            FrameLayout frameLayout = $holder.getBinding().addedBox;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "this.binding.addedBox");
            ViewExtensionsKt.toggleWithFade(frameLayout, 200L);
            $holder.getBinding().container.setClickable(false);
            $holder.getBinding().addedBox.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    toggleAddedBox($holder);
                }
            }, 500L);
        } else {
            FrameLayout frameLayout2 = $holder.getBinding().removedBox;
            Intrinsics.checkNotNullExpressionValue(frameLayout2, "this.binding.removedBox");
            ViewExtensionsKt.toggleWithFade(frameLayout2, 200L);
            $holder.getBinding().container.setClickable(false);
            $holder.getBinding().removedBox.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    toggleRemovedBox($holder);
                }
            }, 500L);
        }
        // Code 1 goes out after the confirmation has started. The button is then rebound from the
        // shared set, so its label flips only if the callback changed that set.
        this$0.onPress.invoke(Integer.valueOf(1), $holder.getItem());
        $holder.bindWatchlistButton($holder.getItem());
    }

    // Hides the "added" confirmation and makes the row clickable again
    private static final void toggleAddedBox(ItemHolder $holder) {
        Intrinsics.checkNotNullParameter($holder, "$this_apply");
        FrameLayout frameLayout = $holder.getBinding().addedBox;
        if (frameLayout != null) {
            ViewExtensionsKt.toggleWithFade(frameLayout, 200L);
        }
        ConstraintLayout container = $holder.getBinding().container;
        if (container != null) {
            container.setClickable(true);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Inflates one row without attaching it to the parent, since RecyclerView attaches it, and
     * installs all four listeners once per holder. They capture the holder, not a position, so
     * they always use the snapshot currently bound.
     */
    public ItemHolder createItemHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        InstrumentIpoElementBinding inflate = InstrumentIpoElementBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        final ItemHolder itemHolder = new ItemHolder(inflate);
        itemHolder.getBinding().btnActionWatchlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ListingAdapter.onWatchlistButtonClick(ListingAdapter.this, itemHolder, view);
            }
        });
        itemHolder.getBinding().btnSwipeInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ListingAdapter.onRemoveButtonClick(ListingAdapter.this, itemHolder, view);
            }
        });
        itemHolder.getBinding().container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ListingAdapter.onItemClick(ListingAdapter.this, itemHolder, view);
            }
        });
        itemHolder.getBinding().container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                return ListingAdapter.onItemLongClick(ListingAdapter.this, itemHolder, view);
            }
        });
        return itemHolder;
    }

    /**
     * Returns the current list without copying it; the cast only narrows the wildcard type.
     */
    @NotNull
    public final List<IpoColumn> getFields() {
        return (List<IpoColumn>) this.fields;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemHolder) holder, position);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindItemWithPayloads((ItemHolder) holder, position, payloads);
    }

    /**
     * Full bind: the content goes through ItemHolder.bind, then the swipe layout is registered
     * with the helper under the item's hashCode as a string. Clicks and swipe info pass that same
     * hashCode key to closeLayout. Two snapshots with equal hashCode share one swipe key.
     */
    public void bindItem(ItemHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(this.items.get(position));
        SwipeLayoutHelper swipeLayoutHelper = this.swipeHelper;
        SwipeRevealLayout swipeLayout = holder.getBinding().swipeLayout;
        Intrinsics.checkNotNullExpressionValue(swipeLayout, "holder.binding.swipeLayout");
        swipeLayoutHelper.bind(swipeLayout, String.valueOf(this.items.get(position).hashCode()));
    }

    /**
     * A non-empty payload list skips the full bind. If the first payload is the Integer 0, only
     * the row content is rebound and the swipe registration is kept; any other first payload, such
     * as 1, changes nothing. Only an empty list falls through to bindItem.
     */
    public void bindItemWithPayloads(ItemHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        if (!payloads.isEmpty()) {
            Object originPayload = payloads.get(0);
            if (Intrinsics.areEqual(originPayload, (Object) 0)) {
                holder.bind(this.items.get(position));
                return;
            }
            return;
        }
        bindItem(holder, position);
    }

    /**
     * Rows already on screen keep their old columns until they are bound again.
     */
    public final void setFields(@NotNull List<? extends IpoColumn> fields) {
        Intrinsics.checkNotNullParameter(fields, "<set-?>");
        this.fields = fields;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int position) {
        // The snapshot's hashCode widened to long, so snapshots with equal hash codes get equal
        // ids.
        return this.items.get(position).hashCode();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list are
     * not seen; no notify method is called here.
     */
    public final void replaceItems(@NotNull List<HoldingSnapshot> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Closes every swipe layout the helper has registered.
     */
    public final void closeAllSwipes() {
        this.swipeHelper.closeAll();
    }

    /**
     * Has no members; it exists only behind the static Companion field.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
