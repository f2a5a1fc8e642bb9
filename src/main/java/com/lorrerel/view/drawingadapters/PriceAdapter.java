/*
 * Edits one anchor point of a chart drawing in a RecyclerView row that has a price field and a
 * time button. Each point carries two values: index 0 is a time in epoch milliseconds and index 1
 * is a price. A price edit, or a picked date followed by a picked time, builds a fresh two-value
 * PointValues that keeps the other coordinate, passes it to the item's pointUpdate and then calls
 * notifyUpdate. bind writes the point back into the row and ignores payloads. Listeners are wired
 * once per holder and fetch the holder's item only when they fire.
 */
package com.lorrerel.view.drawingadapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import com.lorrerel.binding.DrawingPointBinding;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.TradeExtensionsKt;
import com.lorrerel.view.customViews.NumberInput;
import com.lorrerel.view.customViews.NumberInputKt;
import com.lorrerel.view.dialogs.DateDialog;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.dialogs.TimePickerDialogController;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingPoint;
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.PointValues;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PriceAdapter implements ViewHolderBinder {
    /**
     * Called after every point change and again when the price field loses focus; what it
     * refreshes is up to the owner.
     */
    private final Function0<Unit> notifyUpdate;

    public PriceAdapter(Function0<Unit> notifyUpdate) {
        Intrinsics.checkNotNullParameter(notifyUpdate, "notifyUpdate");
        this.notifyUpdate = notifyUpdate;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row comes from the generated view binding, inflated without attaching to parent, as
        // RecyclerView requires.
        final PriceViewHolder holder = new PriceViewHolder(DrawingPointBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        NumberInput numberInput = holder.getBinding().edPrice;
        Intrinsics.checkNotNullExpressionValue(numberInput, "this.binding.edPrice");
        final PriceAdapter priceAdapter = this;
        // The typed price is passed through NumberFormatter.scale with the symbol's price-decimal
        // count for that price, then stored as a double.
        NumberInputKt.addFocusedListenerAfterChange(numberInput, new Function1<BigDecimal, Unit>() {
            @Override
            public Unit invoke(BigDecimal price) {
                Intrinsics.checkNotNullParameter(price, "price");
                // the point keeps its time, only the price changes
                holder.getItem().getPointUpdate().invoke(new PointValues(CollectionsKt.mutableListOf(new Double[]{
                        Double.valueOf(holder.getItem().getPoint().getValue(0)),
                        Double.valueOf(NumberFormatter.scale(price, holder.getItem().getSymbol().getPriceDecimalsFor(price), null, 2, null).doubleValue())})));
                // The owner is notified after each price change, not only when focus is lost.
                priceAdapter.notifyUpdate.invoke();
                return Unit.INSTANCE;
            }
        });
        // While the field is focused, bind leaves the price text alone. If the owner rebinds after
        // this notify, the text is rewritten in formatted and possibly tick-rounded form.
        holder.getBinding().edPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                onPriceFocusChange(priceAdapter, view, hasFocus);
            }
        });
        // Reachable only when the item's time is editable, because bind disables and unclicks the
        // time view otherwise.
        holder.getBinding().time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTimeClick(holder, priceAdapter, view);
            }
        });
        return holder;
    }

    private static void onPriceFocusChange(PriceAdapter adapter, View view, boolean hasFocus) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Gaining focus does nothing; only the loss of focus notifies.
        if (hasFocus) {
            return;
        }
        adapter.notifyUpdate.invoke();
    }

    // picks a date first, then a time; the picked moment replaces the point's time
    private static void onTimeClick(final PriceViewHolder holder, final PriceAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(holder, "$this_apply");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        DialogManager.AlertDialogs.createCalendar(new Function1<DateDialog, Unit>() {
            @Override
            public Unit invoke(DateDialog calendar) {
                Intrinsics.checkNotNullParameter(calendar, "$this$createCalendar");
                calendar.saveTime(new Function1<DialogHost, Boolean>() {
                    @Override
                    public Boolean invoke(DialogHost scope) {
                        Intrinsics.checkNotNullParameter(scope, "$this$saveTime");
                        return true;
                    }
                });
                // The latest selectable date is the current moment, taken each time the dialog
                // asks.
                calendar.maxDate(new Function1<DialogHost, Date>() {
                    @Override
                    public Date invoke(DialogHost scope) {
                        Intrinsics.checkNotNullParameter(scope, "$this$maxDate");
                        return new Date();
                    }
                });
                // The calendar opens on the point's current time. Index 0 is stored as a double of
                // milliseconds and cast to long, which is exact for any value below 2^53.
                calendar.nowDate(new Function1<DialogHost, Date>() {
                    @Override
                    public Date invoke(DialogHost scope) {
                        Intrinsics.checkNotNullParameter(scope, "$this$nowDate");
                        return new Date((long) holder.getItem().getPoint().getValue(0));
                    }
                });
                // Picking a date only opens the time picker. Nothing is written until a time is
                // picked, so if no time is picked the point stays unchanged.
                calendar.setOnPicked(new Function1<Date, Unit>() {
                    @Override
                    public Unit invoke(final Date date) {
                        Intrinsics.checkNotNullParameter(date, "date");
                        DialogManager.AlertDialogs.createTime(new Function1<TimePickerDialogController, Unit>() {
                            @Override
                            public Unit invoke(TimePickerDialogController timePicker) {
                                Intrinsics.checkNotNullParameter(timePicker, "$this$createTime");
                                // The time picker is seeded with the date just picked.
                                timePicker.nowTime(new Function1<DialogHost, Date>() {
                                    @Override
                                    public Date invoke(DialogHost scope) {
                                        Intrinsics.checkNotNullParameter(scope, "$this$nowTime");
                                        return date;
                                    }
                                });
                                timePicker.saveDate(new Function1<DialogHost, Boolean>() {
                                    @Override
                                    public Boolean invoke(DialogHost scope) {
                                        Intrinsics.checkNotNullParameter(scope, "$this$saveDate");
                                        return true;
                                    }
                                });
                                timePicker.setOnTimePicked(new Function1<Date, Unit>() {
                                    @Override
                                    public Unit invoke(Date dateTime) {
                                        Intrinsics.checkNotNullParameter(dateTime, "dateTime");
                                        // The picked moment in milliseconds replaces index 0 and
                                        // the price at index 1 is kept. The price is read when the
                                        // time is picked, not when the dialog opened, so a price
                                        // edit made in between survives.
                                        holder.getItem().getPointUpdate().invoke(new PointValues(CollectionsKt.mutableListOf(new Double[]{
                                                Double.valueOf(dateTime.getTime()),
                                                Double.valueOf(holder.getItem().getPoint().getValue(1))})));
                                        adapter.notifyUpdate.invoke();
                                        return Unit.INSTANCE;
                                    }
                                });
                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void recycleViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Recycling uses the interface's default handling.
        ViewHolderBinder.AdapterDelegateDefaults.recycleViewHolder(this, viewHolder);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        ((PriceViewHolder) holder).bind((DrawingPoint) item);
    }

    /**
     * Payloads are ignored; any update runs the full bind.
     */
    @Override
    public void bindViewHolderWithPayloads(RecyclerView.ViewHolder holder, Object item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ((PriceViewHolder) holder).bind((DrawingPoint) item);
    }

    @Override
    public void detachViewHolder(RecyclerView.ViewHolder viewHolder) {
        // Detaching likewise uses the interface default.
        ViewHolderBinder.AdapterDelegateDefaults.detachViewHolder(this, viewHolder);
    }

    public final class PriceViewHolder extends RecyclerView.ViewHolder {
        private final DrawingPointBinding binding;
        /**
         * Assigned by bind; getItem throws before that, including for a listener that fires on a
         * holder not yet bound.
         */
        public DrawingPoint item;

        public PriceViewHolder(DrawingPointBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        public final DrawingPointBinding getBinding() {
            return this.binding;
        }

        public final DrawingPoint getItem() {
            DrawingPoint drawingPoint = this.item;
            if (drawingPoint != null) {
                return drawingPoint;
            }
            Intrinsics.throwUninitializedPropertyAccessException("item");
            return null;
        }

        public final void setItem(DrawingPoint drawingPoint) {
            Intrinsics.checkNotNullParameter(drawingPoint, "<set-?>");
            this.item = drawingPoint;
        }

        public final void bind(DrawingPoint item) {
            Intrinsics.checkNotNullParameter(item, "item");
            setItem(item);
            // a price being edited is not overwritten
            if (!this.binding.edPrice.isFocused()) {
                // With rounding on, the price is snapped to the symbol's tick for display only;
                // the stored point is not changed here. The decimal precision then follows the
                // value that is shown.
                double value = item.isWithRound() ? TradeExtensionsKt.roundToTick(item.getSymbol(), item.getPoint().getValue(1)) : item.getPoint().getValue(1);
                this.binding.edPrice.setText(NumberFormatter.formatNumber(value, item.getSymbol().getPrecisionFor(value), null, 2, null));
            }
            // The time text is refreshed on every bind, focused or not, in short date and short
            // time style; values.get(0) is the same index 0 that getValue(0) reads elsewhere.
            this.binding.time.setText(DateExtensionsKt.formatDateTime$default(new Date((long) item.getPoint().getValues().get(0).doubleValue()), DateStyle.SHORT, DateStyle.SHORT, null, null, 12, null));
            // Disabled controls and their labels get alpha 0.5, and enabled ones are reset to 1.0,
            // so a recycled row never keeps an earlier item's look.
            if (item.isEnableTime()) {
                this.binding.time.setEnabled(true);
                this.binding.time.setClickable(true);
                this.binding.time.setAlpha(1.0f);
                this.binding.timeLabel.setAlpha(1.0f);
            } else {
                this.binding.time.setClickable(false);
                this.binding.time.setEnabled(false);
                this.binding.time.setAlpha(0.5f);
                this.binding.timeLabel.setAlpha(0.5f);
            }
            // The price field follows isEnablePrice independently of the time, so a point can have
            // its time, its price, both or neither editable.
            if (item.isEnablePrice()) {
                this.binding.edPrice.setEnabled(true);
                this.binding.edPrice.setClickable(true);
                this.binding.edPrice.setAlpha(1.0f);
                this.binding.priceLabel.setAlpha(1.0f);
                // Returning here skips the disabling steps below for an editable price.
                return;
            }
            this.binding.edPrice.setEnabled(false);
            this.binding.edPrice.setClickable(false);
            this.binding.edPrice.setAlpha(0.5f);
            this.binding.priceLabel.setAlpha(0.5f);
        }
    }
}
