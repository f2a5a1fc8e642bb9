/*
 * Binds a list of DataColumn rows into a RecyclerView, each row showing a title and a value, and
 * turns the bid and ask rows into tappable side buttons when the paper settings allow them.
 * onCreateViewHolder inflates the row binding, records the parent's Context for the lazily built
 * backgrounds and wires the value click to handleItemClick. handleItemClick reports the instrument
 * and the tapped BID or ASK field through onSideSelected. Both bind paths run applyItemStyle,
 * which reads the order stored for the current instrument in operationsByInstrument to decide
 * which side is highlighted. setInstrument and setPaperSettings only replace fields, so visible
 * rows restyle on their next bind.
 */
package com.lorrerel.view.main.optionMaster.adapter2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.OptionMasterDataBinding;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.OptionSymbol;
import com.lorrerel.core.symbolinfo.WatchlistField;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.utils.url.drawable.DrawableUtilsKt;
import com.lorrerel.utils.url.drawable.GradientDrawableKt;
import com.lorrerel.utils.graphics.drawable.Stroke;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.view.main.optionMaster.OptionMaster;

import java.util.List;
import java.util.Map;

/**
 * Row count and content come from items, while instrument, paperSettings and onSideSelected may
 * each be null and are checked before use.
 */
public final class OptionMasterAdapter extends RecyclerView.Adapter<OptionMasterAdapter.OptionViewHolder> {

    public static final Companion Companion = new Companion(null);

    /**
     * Assigned on each onCreateViewHolder call. The two lazy backgrounds read it, so requesting
     * either before any holder has been created throws the uninitialized-property exception.
     */
    private Context context;

    /**
     * Rows in display order. Adapter positions index straight into this list, so it must change
     * only together with matching change notifications.
     */
    private final List<DataColumn> items;
    /**
     * Serves as the key for the order lookup in operationsByInstrument and as the id passed to
     * onSideSelected. When it is null, taps report nothing.
     */
    private SymbolID instrument;
    /**
     * Its withBid and withAsk flags decide whether the BID and ASK rows become buttons. When it is
     * null, every row uses the plain layout.
     */
    private OptionSymbol paperSettings;
    /**
     * Looked up by instrument on every style pass. A missing entry means no side is highlighted.
     */
    private final Map<SymbolID, OptionMaster> operationsByInstrument;
   /**
    * Receives the instrument and BID or ASK when a value is tapped. When it is null, taps do
    * nothing.
    */
   private Function2<? super SymbolID, ? super WatchlistField, kotlin.Unit> onSideSelected;

    /**
     * Keeps the ViewGroup passed to onCreateViewHolder as well as the binding. That ViewGroup is
     * the same for every holder of the list, so the background colour set on it in applyItemStyle
     * applies to the whole parent, not to one row.
     */
    public static final class OptionViewHolder extends RecyclerView.ViewHolder {
        private final OptionMasterDataBinding binding;
        private final ViewGroup parent;

        public OptionViewHolder(OptionMasterDataBinding binding, ViewGroup parent) {
            super(binding.getRoot());
            this.binding = binding;
            this.parent = parent;
        }

        public OptionMasterDataBinding getBinding() {
            return this.binding;
        }

        public ViewGroup getParent() {
            return this.parent;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public OptionMasterAdapter(List<DataColumn> items,
                               SymbolID instrument,
                               OptionSymbol paperSettings,
                               Map<SymbolID, OptionMaster> paperMarkerOperation,
                               Function2<? super SymbolID, ? super WatchlistField, kotlin.Unit> onSideSelected) {
        this.items = items;
        this.instrument = instrument;
        this.paperSettings = paperSettings;
        this.operationsByInstrument = paperMarkerOperation;
        this.onSideSelected = onSideSelected;
    }

    /**
     * Each set bit in mask replaces one argument with null: 2 replaces the instrument, 4 the paper
     * settings and 0x10 the callback. Items and the operations map are always passed through. For
     * example, mask 6 keeps only items, the map and the callback.
     */
    public OptionMasterAdapter(List<DataColumn> items,
                               SymbolID instrument,
                               OptionSymbol paperSettings,
                               Map<SymbolID, OptionMaster> paperMarkerOperation,
                               Function2<? super SymbolID, ? super WatchlistField, kotlin.Unit> onSideSelected,
                               int mask,
                               DefaultConstructorMarker marker) {
        this(items, (mask & 2) != 0 ? null : instrument, (mask & 4) != 0 ? null : paperSettings, paperMarkerOperation, (mask & 0x10) != 0 ? null : onSideSelected);
    }

    /**
     * Built once on first use: a shape with a 12 dp corner radius, a solid fill and a 1 dp stroke,
     * both coloured from color_white. applyItemStyle tints the result of copyDrawable, not this
     * cached instance.
     */
    private final Lazy filledBackground$delegate = LazyKt.lazy((Function0<GradientDrawable>) new Function0<GradientDrawable>() {
        @Override
        public final GradientDrawable invoke() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setGradientType(0);
            drawable.setShape(0);
            Context context = OptionMasterAdapter.this.context;
            if (context == null) {
                // Throws when no view holder has been created yet, so the assignment that follows
                // is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("context");
                context = null;
            }
            GradientDrawableKt.setSolidColor(drawable, ContextKt.resolveAttributeData$default(context, com.lorrerel.cfitradex.R.attr.color_white, null, false, 6, null));
            drawable.setCornerRadius(NumberFormatter.dpToPx(12));
            Stroke stroke = new Stroke();
            stroke.setWidth((int) NumberFormatter.dpToPx(1));
            Context strokeContext = OptionMasterAdapter.this.context;
            if (strokeContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                strokeContext = null;
            }
            stroke.setColor(ContextKt.resolveAttributeData$default(strokeContext, com.lorrerel.cfitradex.R.attr.color_white, null, false, 6, null));
            drawable.setStroke(stroke.getWidth(), stroke.getColor(), stroke.getDashWidth(), stroke.getDashGap());
            return drawable;
        }
    });

    /**
     * Has the same corner radius and 1 dp stroke as the filled background but no fill.
     * applyItemStyle recolours the stroke of this cached instance before copying it.
     */
    private final Lazy outlineBackground$delegate = LazyKt.lazy((Function0<GradientDrawable>) new Function0<GradientDrawable>() {
        @Override
        public final GradientDrawable invoke() {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setGradientType(0);
            drawable.setShape(0);
            drawable.setCornerRadius(NumberFormatter.dpToPx(12));
            Stroke stroke = new Stroke();
            stroke.setWidth((int) NumberFormatter.dpToPx(1));
            Context context = OptionMasterAdapter.this.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                context = null;
            }
            stroke.setColor(ContextKt.resolveAttributeData$default(context, com.lorrerel.cfitradex.R.attr.color_white, null, false, 6, null));
            drawable.setStroke(stroke.getWidth(), stroke.getColor(), stroke.getDashWidth(), stroke.getDashGap());
            return drawable;
        }
    });

    private final GradientDrawable getFilledBackground() {
        return (GradientDrawable) this.filledBackground$delegate.getValue();
    }

    private final GradientDrawable getOutlineBackground() {
        return (GradientDrawable) this.outlineBackground$delegate.getValue();
    }

    /**
     * Handles a tap on a value cell. It stops without reporting when the holder has no adapter
     * position, when the row's data object is not a WatchlistField, when the field is neither BID
     * nor ASK, or when no instrument is set. Otherwise it passes the instrument and that field to
     * onSideSelected, if one is set.
     */
    private static void handleItemClick(final OptionMasterAdapter adapter, final OptionViewHolder holder, View view) {
        // Catches a tap that arrives while the holder has no position, for example after its row
        // was removed. Without this check, items would be indexed with -1.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        Object dataObject = adapter.items.get(holder.getAdapterPosition()).getDataObject();
        WatchlistField field = dataObject instanceof WatchlistField ? (WatchlistField) dataObject : null;
        if (field == null) {
            return;
        }

        // Only BID and ASK are reported, so a tap on a row with any other field ends here.
        WatchlistField side = (field == WatchlistField.BID || field == WatchlistField.ASK) ? field : null;
        if (side == null) {
            return;
        }

        SymbolID instrumentId = adapter.instrument;
        if (instrumentId == null) {
            return;
        }

        Function2<? super SymbolID, ? super WatchlistField, kotlin.Unit> onClick = adapter.onSideSelected;
        if (onClick != null) {
            onClick.invoke(instrumentId, side);
        }
    }

    /**
     * Partial refresh used for payload 0. It updates only the value text and its style, and leaves
     * the title text and view ids as the last full bind set them.
     */
    private final void bindItem(final OptionViewHolder holder, int position) {
        final DataColumn item = this.items.get(position);
        TextView textView = holder.getBinding().txtValue;
        textView.setText((CharSequence) item.getDisplayText());
        applyItemStyle(holder, item);
    }

    /**
     * Chooses between two row layouts. The plain layout is used unless the row is BID with withBid
     * set or ASK with withAsk set, and it shows the value end-aligned with no background. The
     * button layout centres the value in a 67 dp cell. The row matching the order's side gets the
     * filled background and selected colours. The other side gets the outline when there is no
     * order side, and no background when there is one.
     */
    private final void applyItemStyle(final OptionViewHolder holder, final DataColumn item) {
        Context context = holder.getBinding().getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "holder.binding.root.context");
        final int bidColor = ContextKt.resolveAttributeData$default(context, com.lorrerel.cfitradex.R.attr.color_option_master_bid, null, false, 6, null);
        Context context2 = holder.getBinding().getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "holder.binding.root.context");
        final int askColor = ContextKt.resolveAttributeData$default(context2, com.lorrerel.cfitradex.R.attr.color_option_master_ask, null, false, 6, null);
        // A null instrument goes straight to the map's get. With no entry, paperMarker is null and
        // no side is selected.
        OptionMaster paperMarker = (OptionMaster) this.operationsByInstrument.get(this.instrument);
        Order order = paperMarker != null ? paperMarker.getOrder() : null;
        Integer side = order != null ? order.getSide() : null;
        // A side other than 1 or 0, or no side at all, leaves both selectedSide and bgColor null.
        WatchlistField selectedSide = null;
        Integer bgColor = null;
        // Order side 1 selects the bid, 0 selects the ask
        if (side != null && side.intValue() == 1) {
            selectedSide = WatchlistField.BID;
            bgColor = bidColor;
        } else if (side != null && side.intValue() == 0) {
            selectedSide = WatchlistField.ASK;
            bgColor = askColor;
        }
        // Example: a BID row whose getWithBid() is false takes this plain branch even when the
        // order's side is 1.
        if (!((item.getDataObject() == WatchlistField.BID && this.paperSettings != null && this.paperSettings.getWithBid()) ||
                (item.getDataObject() == WatchlistField.ASK && this.paperSettings != null && this.paperSettings.getWithAsk()))) {
            holder.getBinding().txtValue.setClickable(false);
            holder.getBinding().txtValue.setEnabled(false);
            // A recycled holder may still carry state from an earlier button-styled bind. These
            // lines reset it, and the margin, padding and width changes below do the same.
            holder.getBinding().txtValue.setBackground((Drawable) null);
            TextView textView = holder.getBinding().txtTitle;
            Context context3 = holder.getBinding().getRoot().getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "holder.binding.root.context");
            textView.setTextColor(ContextKt.resolveAttributeData$default(context3, com.lorrerel.cfitradex.R.attr.color_fragment_option_master_info_list_title, null, false, 6, null));
            holder.getBinding().txtValue.setTextColor(item.getColor());
            holder.getBinding().txtValue.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            ConstraintLayout constraintLayout = holder.getBinding().getRoot();
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "holder.binding.root");
            ViewExtensionsKt.setTopMargin((View) constraintLayout, 0);
            ConstraintLayout constraintLayout2 = holder.getBinding().getRoot();
            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "holder.binding.root");
            ViewExtensionsKt.setBottomMargin((View) constraintLayout2, 0);
            TextView textView2 = holder.getBinding().txtValue;
            Intrinsics.checkNotNullExpressionValue(textView2, "holder.binding.txtValue");
            ViewExtensionsKt.setPaddingStart((View) textView2, (int) NumberFormatter.dpToPx(8));
            TextView textView3 = holder.getBinding().txtValue;
            Intrinsics.checkNotNullExpressionValue(textView3, "holder.binding.txtValue");
            ViewExtensionsKt.setPaddingEnd((View) textView3, (int) NumberFormatter.dpToPx(8));
            TextView textView4 = holder.getBinding().txtValue;
            Intrinsics.checkNotNullExpressionValue(textView4, "holder.binding.txtValue");
            // Passes -2, the platform's LayoutParams.WRAP_CONTENT value, so the plain value cell
            // takes its text's width rather than the fixed button width.
            ViewExtensionsKt.setWidth((View) textView4, -2);
            // Returns before the parent background is set, so the parent keeps whatever colour a
            // button row last gave it.
            return;
        }
        // Any button row that is not BID must be ASK at this point, so it falls back to askColor.
        Integer color = item.getDataObject() == WatchlistField.BID ? Integer.valueOf(bidColor) : null;
        int selectedColor = color != null ? color.intValue() : askColor;
        Drawable filledDrawable = DrawableUtilsKt.copyDrawable((Drawable) getFilledBackground());
        filledDrawable.setTint(selectedColor);
        GradientDrawable gradientDrawable = getOutlineBackground();
        // Sets the stroke on the shared cached outline before copying it, so the copy carries this
        // row's colour. The next bind overwrites the stroke again.
        gradientDrawable.setStroke((int) NumberFormatter.dpToPx(1), selectedColor);
        Drawable outlineDrawable = DrawableUtilsKt.copyDrawable((Drawable) gradientDrawable);
        holder.getBinding().txtValue.setClickable(true);
        holder.getBinding().txtValue.setEnabled(true);
        ViewGroup parent = holder.getParent();
        // Colours the shared parent. When an order side is known, it uses that side's colour
        // passed through withAlphaPercent with 38, so side 1 gives an adjusted bidColor. When no
        // side is known, it uses 0, the transparent colour.
        parent.setBackgroundColor(bgColor != null ? NumberFormatter.withAlphaPercent(bgColor.intValue(), 38) : 0);
        holder.getBinding().txtValue.setBackground((Drawable) null);
        holder.getBinding().txtValue.setGravity(Gravity.CENTER);
        TextView textView5 = holder.getBinding().txtValue;
        Intrinsics.checkNotNullExpressionValue(textView5, "holder.binding.txtValue");
        ViewExtensionsKt.setWidth((View) textView5, (int) NumberFormatter.dpToPx(67));
        TextView textView6 = holder.getBinding().txtValue;
        Intrinsics.checkNotNullExpressionValue(textView6, "holder.binding.txtValue");
        int padding = (int) NumberFormatter.dpToPx(8);
        // Applies equal 8 dp padding on all four sides. The plain branch resets only the start and
        // end padding.
        textView6.setPadding(padding, padding, padding, padding);
        ConstraintLayout constraintLayout3 = holder.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout3, "holder.binding.root");
        ViewExtensionsKt.setTopMargin((View) constraintLayout3, (int) NumberFormatter.dpToPx(2));
        ConstraintLayout constraintLayout4 = holder.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout4, "holder.binding.root");
        ViewExtensionsKt.setBottomMargin((View) constraintLayout4, (int) NumberFormatter.dpToPx(2));
        // Matches when the order's side equals this row's field, for example side 0 on the ASK
        // row.
        if (Intrinsics.areEqual(selectedSide, item.getDataObject())) {
            TextView textView7 = holder.getBinding().txtTitle;
            Context context4 = holder.getBinding().getRoot().getContext();
            Intrinsics.checkNotNullExpressionValue(context4, "holder.binding.root.context");
            textView7.setTextColor(ContextKt.resolveAttributeData$default(context4, com.lorrerel.cfitradex.R.attr.color_fragment_option_master_info_list_title_selected, null, false, 6, null));
            holder.getBinding().txtValue.setBackground(filledDrawable);
            TextView textView8 = holder.getBinding().txtValue;
            Context context5 = holder.getBinding().getRoot().getContext();
            Intrinsics.checkNotNullExpressionValue(context5, "holder.binding.root.context");
            textView8.setTextColor(ContextKt.resolveAttributeData$default(context5, com.lorrerel.cfitradex.R.attr.color_white, null, false, 6, null));
            return;
        }
        TextView textView9 = holder.getBinding().txtValue;
        // With no order side, both buttons show the outline. With a side, the unselected button
        // loses its background and returns to end alignment while keeping the 67 dp width.
        if (!(selectedSide != null)) {
            textView9.setBackground(outlineDrawable);
        } else {
            textView9.setBackground((Drawable) null);
            holder.getBinding().txtValue.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
        TextView textView10 = holder.getBinding().txtTitle;
        Context context6 = holder.getBinding().getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context6, "holder.binding.root.context");
        textView10.setTextColor(ContextKt.resolveAttributeData$default(context6, com.lorrerel.cfitradex.R.attr.color_fragment_option_master_info_list_title, null, false, 6, null));
        holder.getBinding().txtValue.setTextColor(item.getColor());
    }

    @Override
    public void onBindViewHolder(final OptionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final DataColumn item = this.items.get(position);
        holder.getBinding().txtTitle.setText((CharSequence) item.getPlainText());
        // View ids come from the data, so each recycled view takes the ids of the row it now
        // shows.
        holder.getBinding().txtTitle.setId(item.getKeyId());
        holder.getBinding().txtValue.setId(item.getValueId());
        TextView textView = holder.getBinding().txtValue;
        textView.setText((CharSequence) item.getDisplayText());
        applyItemStyle(holder, item);
    }

    @Override
    public void onBindViewHolder(final OptionViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        if (!payloads.isEmpty()) {
            // Payload 0 refreshes only the value text and its style
            if (Intrinsics.areEqual(payloads.get(0), (Object) 0)) {
                bindItem(holder, position);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        this.context = context;
        OptionMasterDataBinding binding = OptionMasterDataBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026.context), parent, false)");
        final OptionViewHolder holder = new OptionViewHolder(binding, parent);

    // The listener is attached once per holder and reads the adapter position only at click time,
    // so it stays correct after the holder is rebound to another row.
    holder.getBinding().txtValue.setOnClickListener(new View.OnClickListener() {
        @Override public final void onClick(View view) {
            OptionMasterAdapter.handleItemClick(OptionMasterAdapter.this, holder, view);
        }
    });
        return holder;
    }

    /**
     * The new flags take effect on the next bind. Rows already on screen keep their style until
     * they are rebound.
     */
    public final void setPaperSettings(OptionSymbol optionSymbol) {
        this.paperSettings = optionSymbol;
    }

    /**
     * Changes both the order looked up in operationsByInstrument and the id reported on taps.
     * Visible rows restyle only when they are rebound.
     */
    public final void setInstrument(SymbolID symbolID) {
        this.instrument = symbolID;
    }
}
