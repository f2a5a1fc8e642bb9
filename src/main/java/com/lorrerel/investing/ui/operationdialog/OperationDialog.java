/*
 * Builds and shows a cancelable dialog that lists the order types available for one position's
 * symbol, and reports which order type the user picked. The constructor runs an init lambda on the
 * new instance, where withOperation and withClickListener can set the position and the listener.
 * show then needs a live context. It reads the symbol from the session cache and builds parallel
 * lists of titles, subtitles, order-type codes and tinted icons, then hands them to the inner
 * OperationAdapter. A row tap passes that row's code to the stored listener and closes the dialog.
 * The created Dialog is kept, so dismiss and isShowing act on it.
 */
package com.lorrerel.investing.ui.operationdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.MarketOperationDialogOrderTypeBinding;
import com.lorrerel.binding.OrderTypeDialogBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.utils.TradeLabels;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.TradeExtensionsKt;
import com.lorrerel.view.dialogs.DialogHost;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OperationDialog implements DialogHost {
    /**
     * Holds the last dialog built by show. It is null until show gets past its checks, so before
     * then dismiss does nothing and isShowing reports false.
     */
    private Dialog dialog;
    private DialogState state = DialogState.NONE;

    /**
     * The position whose symbol and buy/sell side drive the options. show returns without doing
     * anything while it is null.
     */
    private Position2 operation;

    /**
     * Receives the chosen order-type code. The no-op default means invoking it never hits null,
     * even if withClickListener was never called.
     */
    private Function1<? super Integer, Unit> clickListener = DefaultClickListener.INSTANCE;

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        DialogHost.DefaultImpls.onConfigurationChanged(this, newConfiguration);
    }

    @Override
    public void dismiss() {
        // cancel is used rather than dismiss, so any cancel listener on the dialog also runs
        // before it closes.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void show(WeakReference<Context> weakContext) {
        // The context is only weakly held. If it was collected, no operation is set, or the symbol
        // is not cached, show returns without creating anything and leaves the dialog field
        // unchanged.
        Context context = weakContext.get();
        if (context == null) {
            return;
        }
        Position2 operation = this.operation;
        if (operation == null) {
            return;
        }

        // Looks up the symbol details in the session cache, keyed by the position's symbol.
        SymbolInfo symbol = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getSessionCache().getSymbolInfos().get(operation.getSymbol());
        if (symbol == null) {
            return;
        }
        Dialog dialog = new Dialog(context, R.style.InvestingDialogStyle);
        OrderTypeDialogBinding binding = OrderTypeDialogBinding.inflate(dialog.getLayoutInflater());

        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Replaces the window's default background with a transparent one, so only the
            // inflated layout is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Window features must be requested before setContentView,
        // so this order matters.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(binding.getRoot());

        binding.dateList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        binding.dateList.setItemAnimator(null);

        // getOrderTypeOptions yields a pair: first holds the display titles and second the
        // order-type codes. It is called once per list, and the lists must line up by index
        // because rows are bound by position.
        List<String> titles = (ArrayList<String>) TradeExtensionsKt.getOrderTypeOptions(symbol).getFirst();
        List<Integer> items = (ArrayList<Integer>) TradeExtensionsKt.getOrderTypeOptions(symbol).getSecond();
        Iterable<Integer> iconTypes = (Iterable<Integer>) TradeExtensionsKt.getOrderTypeOptions(symbol).getSecond();
        // The list is presized from the codes, with 10 used when the Iterable is not a Collection.
        // One drawable is added per code, even when it is null, which keeps icons aligned with
        // items.
        List<Drawable> icons = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iconTypes, 10));
        for (Integer iconType : iconTypes) {
            int orderTypeIconTypeResourceId = TradeLabels.Companion.getOrderTypeIconRes(iconType);
            int tintColorResourceId = TradeLabels.Companion.getOrderTypeColorRes(iconType);
            // A missing drawable still occupies its slot as null. bind then skips setting an icon
            // for that row.
            Drawable drawable = ContextCompat.getDrawable(context, orderTypeIconTypeResourceId);
            if (drawable != null) {
                drawable.setTint(tintColorResourceId);
            }
            icons.add(drawable);
        }
        // Builds one subtitle per code, in the same order as the codes.
        List<String> subtitles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (Integer item : items) {
            int intValue = item;
            String subtitle;
            // Codes 1 and 3 use the market and limit strings, filled with the symbol's display
            // price. Code 2 uses the fixed stop strings. For example, code 3 on a sell position
            // formats the limit-sell string with the price as its only argument.
            if (intValue == 1 && operation.isBuy()) {
                subtitle = String.format(StringResources.INSTANCE.getString(R.string.investing_market_operation_market_description_buy),
                        Arrays.copyOf(new Object[]{symbol.getDisplayPrice()}, 1));
            } else if (intValue == 1 && operation.isSell()) {
                subtitle = String.format(StringResources.INSTANCE.getString(R.string.investing_market_operation_market_description_sell),
                        Arrays.copyOf(new Object[]{symbol.getDisplayPrice()}, 1));
            } else if (intValue == 3 && operation.isBuy()) {
                subtitle = String.format(StringResources.INSTANCE.getString(R.string.investing_market_operation_limit_description_buy),
                        Arrays.copyOf(new Object[]{symbol.getDisplayPrice()}, 1));
            } else if (intValue == 3 && operation.isSell()) {
                subtitle = String.format(StringResources.INSTANCE.getString(R.string.investing_market_operation_limit_description_sell),
                        Arrays.copyOf(new Object[]{symbol.getDisplayPrice()}, 1));
            } else if (intValue == 2 && operation.isBuy()) {
                subtitle = StringResources.INSTANCE.getString(R.string.investing_market_operation_stop_description_buy);
            } else if (intValue != 2 || !operation.isSell()) {
                subtitle = "";
            } else {
                subtitle = StringResources.INSTANCE.getString(R.string.investing_market_operation_stop_description_sell);
            }
            subtitles.add(subtitle);
        }

        RecyclerView recyclerView = binding.dateList;
        // The callback reads clickListener at tap time, so a later withClickListener still takes
        // effect, and then dismisses this dialog. operation.getMultiplier() is passed as the
        // selected code, so the row whose code equals it is highlighted.
        recyclerView.setAdapter(new OperationAdapter(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer value) {
                OperationDialog.this.clickListener.invoke(value);
                dialog.dismiss();
                return Unit.INSTANCE;
            }
        }, titles, subtitles, items, operation.getMultiplier(), icons));

        // The dialog is stored before it is shown, so dismiss and isShowing target this new
        // dialog. A dialog from an earlier show call is no longer referenced here.
        setDialog(dialog);

        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            dialog2.show();
        }
    }

    @Override
    public Dialog getDialog() {
        return this.dialog;
    }

    public void setDialog(Dialog value) {
        this.dialog = value;
    }

    @Override
    public DialogState getState() {
        return state;
    }

    @Override
    public void setState(DialogState newState) {
        this.state = newState;
    }

    @Override
    public void applySecureFlag() {
        DialogHost.DefaultImpls.applySecureFlag(this);
    }

    @Override
    public void wrapContentHeight() {
        DialogHost.DefaultImpls.wrapContentHeight(this);
    }

    private OperationDialog() {
    }

    /**
     * Runs the supplier immediately and keeps its result. It returns this so calls can be chained
     * inside the init lambda.
     */
    public final OperationDialog withOperation(Function0<? extends Position2> init) {
        operation = init.invoke();
        return this;
    }

    /**
     * Replacing the listener also affects an already shown dialog, because taps read this field
     * when they happen.
     */
    public final OperationDialog withClickListener(Function1<? super Integer, Unit> init) {
        clickListener = init;
        return this;
    }

    /**
     * init runs on the fully constructed instance, so any with-calls it makes are applied before
     * the caller receives the object.
     */
    public OperationDialog(Function1<? super OperationDialog, Unit> init) {
        this();
        init.invoke(this);
    }

    /**
     * Shows one row per order-type code. The titles, subtitles and icons lists are indexed like
     * items, and a code equal to selectedItem is highlighted. Being an inner class, each adapter
     * holds a reference to its enclosing OperationDialog.
     */
    public final class OperationAdapter extends RecyclerView.Adapter<OperationAdapter.OperationViewHolder> {

        private List<String> titles;
        private List<String> subtitles;
        private List<Integer> items;
        private int selectedItem;
        private Function1<? super Integer, Unit> clickListener;
        private List<? extends Drawable> icons;

        public OperationViewHolder createHolder(ViewGroup parent, int viewType) {
            MarketOperationDialogOrderTypeBinding binding = MarketOperationDialogOrderTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            OperationViewHolder operationViewHolder = new OperationViewHolder(binding);
            // The position is read at click time rather than at creation, because holders are
            // reused for different rows. NO_POSITION, for example while a row is being removed, is
            // ignored.
            binding.getRoot().setOnClickListener(view -> {
                if (operationViewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                clickListener.invoke(items.get(operationViewHolder.getAdapterPosition()));
            });
            return operationViewHolder;
        }

        @Override
        public int getItemCount() {
            // The row count comes only from items. A shorter titles, subtitles or icons list gives
            // empty text or no icon instead of an exception, and extra entries are never shown.
            return items.size();
        }

        public void bindHolder(OperationViewHolder holder, int position) {
            holder.bind(position);
        }

        public final class OperationViewHolder extends RecyclerView.ViewHolder {

            private final MarketOperationDialogOrderTypeBinding binding;

            public OperationViewHolder(MarketOperationDialogOrderTypeBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            public MarketOperationDialogOrderTypeBinding getBinding() {
                return binding;
            }

            public void bind(int position) {
                // getOrNull returns null past the end of the list instead of throwing.
                Drawable drawable = CollectionsKt.getOrNull(OperationAdapter.this.icons, position);
                if (drawable != null) {
                    ImageView imageView = binding.iconImage;
                    imageView.setVisibility(View.VISIBLE);
                    binding.iconImage.setImageDrawable(drawable);
                }
                View view = binding.divider;
                boolean hideDivider = true;
                // Only the last row hides its divider. With three codes, positions 0 and 1 show it
                // and position 2 hides it.
                if (getAdapterPosition() != OperationAdapter.this.items.size() - 1) {
                    hideDivider = false;
                }
                view.setVisibility(hideDivider ? View.GONE : View.VISIBLE);
                InvestingTextView investingTextView = binding.titleText;
                List<String> titles = OperationAdapter.this.titles;
                String title = CollectionsKt.getOrNull(titles, position);
                investingTextView.setText(title != null ? title : "");
                InvestingTextView investingTextView2 = binding.subtitleText;
                List<String> subtitles = OperationAdapter.this.subtitles;
                String subtitle = CollectionsKt.getOrNull(subtitles, position);
                investingTextView2.setText(subtitle != null ? subtitle : "");
                // For the highlighted row, the container id switches to the selected id, the
                // background takes the active-button theme color, and the text colors change. The
                // subtitle is faded to 0.72 alpha. The early return skips the reset branch below.
                if (OperationAdapter.this.items.get(position).intValue() == OperationAdapter.this.selectedItem) {
                    binding.containerLayout.setId(R.id.id_dialog_item_selected);
                    ConstraintLayout constraintLayout = binding.containerLayout;
                    Context context = binding.getRoot().getContext();
                    // The color is resolved from the theme attribute through the row's own
                    // context, so it follows the current theme.
                    constraintLayout.setBackgroundColor(ContextKt.resolveAttributeData$default(context, R.attr.investing_color_active_button, null, false, 6, null));

                    InvestingTextView investingTextView3 = binding.titleText;
                    Context context2 = binding.getRoot().getContext();
                    investingTextView3.setTextColor(ContextKt.resolveAttributeData$default(context2, R.attr.investing_color_card_background, null, false, 6, null));
                    InvestingTextView investingTextView4 = binding.subtitleText;
                    Context context3 = binding.getRoot().getContext();
                    investingTextView4.setTextColor(ContextKt.resolveAttributeData$default(context3, R.attr.color_white, null, false, 6, null));

                    binding.subtitleText.setAlpha(0.72f);
                    return;
                }
                // This branch resets every property the selected branch changes (id, background,
                // both text colors and alpha). A recycled holder may have shown a highlighted row
                // before.
                binding.containerLayout.setId(R.id.id_dialog_item);
                binding.containerLayout.setBackground(null);
                InvestingTextView investingTextView5 = binding.titleText;
                Context context4 = binding.getRoot().getContext();
                investingTextView5.setTextColor(ContextKt.resolveAttributeData$default(context4, R.attr.investing_color_active_button, null, false, 6, null));

                // Unlike the other colors, the subtitle color here comes from a fixed color
                // resource, not a theme attribute.
                binding.subtitleText.setTextColor(binding.getRoot().getContext().getColor(R.color.investing_color_31));

                binding.subtitleText.setAlpha(1f);
            }
        }

        @Override
        public OperationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // RecyclerView entry points delegate to createHolder and bindHolder.
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(OperationViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        /**
         * The given lists are kept by reference and must stay index-aligned with items. click
         * receives the tapped row's code.
         */
        public OperationAdapter(
                Function1<? super Integer, Unit> click,
                List<String> titles,
                List<String> subtitles,
                List<Integer> items,
                int selectedItem,
                List<? extends Drawable> icons
        ) {
            super();
            this.clickListener = click;
            this.titles = titles;
            this.subtitles = subtitles;
            this.items = items;
            this.selectedItem = selectedItem;
            this.icons = icons;
        }
    }
}
