/*
 * RecyclerView adapter for a form built from ListItem entries of several kinds, each mapped to an
 * integer view type and from there to its own ViewHolderBinder delegate. getItemViewType picks the
 * type from the item's id or class, while onCreateViewHolder and both onBindViewHolder overloads
 * look that type up in a lazily built map. setItems diffs the old list against the new one by uuid
 * before swapping the contents. Choice and date rows open dialogs through DialogManager and report
 * the user's pick back to the item's onChange callback, and the add-instrument row calls the
 * constructor's onAddInstrument function.
 */
package com.lorrerel.investing.ui.autoinvestform;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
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

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.investing.dialog.DialogManager;
import com.lorrerel.investing.dialog.SelectionDialog;
import com.lorrerel.utils.expansion.ViewHolderBinder;
import com.lorrerel.view.dialogs.DateDialog;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.dialogs.TimePickerDialogController;
import com.lorrerel.view.adapters5.ChoiceDelegate;
import com.lorrerel.view.adapters5.ChoiceItemAdapter;
import com.lorrerel.view.adapters5.DecimalInputDelegate;
import com.lorrerel.view.adapters5.LabelDelegate;
import com.lorrerel.view.adapters5.TextInputAdapter;
import com.lorrerel.view.itemadapters.AddInstrumentAdapter;
import com.lorrerel.view.itemadapters.NumberInputAdapter;
import com.lorrerel.view.itemadapters.SymbolItemAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class FormItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Companion Companion = new Companion(null);
    /**
     * Owned list that the adapter reads by position; setItems is the only writer, and DiffCallback
     * reads it as the old list.
     */
    private final List<ListItem<?>> items = (List) new ArrayList();
    private final Lazy factories;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Compares two snapshots for DiffUtil, treating items as the same when their uuids are equal,
     * so reordered fields are dispatched as moves and new or dropped uuids as inserts and
     * removals.
     */
    public final class DiffCallback extends DiffUtil.Callback {
        private final List<ListItem<?>> newList;
        private final List<ListItem<?>> oldList;

        /**
         * Keeps the references as given without copying, so neither list may change until
         * calculateDiff has finished.
         */
        public DiffCallback(List<? extends ListItem<?>> oldList, List<? extends ListItem<?>> newList) {
            super();
            Intrinsics.checkNotNullParameter(oldList, "oldList");
            Intrinsics.checkNotNullParameter(newList, "newList");
            this.oldList = (List<ListItem<?>>) (List) oldList;
            this.newList = (List<ListItem<?>>) (List) newList;
        }

        @Override
        public int getOldListSize() {
            return this.oldList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            ListItem oldItem = (ListItem) this.oldList.get(oldItemPosition);
            ListItem newItem = (ListItem) this.newList.get(newItemPosition);
            // Equal uuids mean the same form field even if the item's value or class differs.
            return Intrinsics.areEqual(oldItem.getUuid(), newItem.getUuid());
        }

        @Override
        public int getNewListSize() {
            return this.newList.size();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Returning false makes DiffUtil dispatch a change for each matched position, so every
            // kept row runs onBindViewHolder again after setItems.
            return false;
        }
    }

    public FormItemAdapter(final Function0<Unit> onAddInstrument) {
        super();
        Intrinsics.checkNotNullParameter(onAddInstrument, "onAddInstrument");
        // Built on the first getFactories call. Keys are the view types returned by
        // getItemViewType, each paired with a delegate and its layout. Type 8 receives
        // onAddInstrument, and types 3 and 5 receive click handlers that open dialogs.
        this.factories = LazyKt.lazy((Function0) new Function0() {
            public final Map<Integer, ViewHolderBinder> createFactories() {
                return MapsKt.mutableMapOf(TuplesKt.to(Integer.valueOf(7), new SymbolItemAdapter(R.layout.element_dynamic_auto_invest_found_allocation_info)), TuplesKt.to(Integer.valueOf(6), new LabelDelegate(R.layout.element_full_market_operation_text)), TuplesKt.to(Integer.valueOf(4), new NumberInputAdapter(R.layout.element_dynamic_auto_invest_found_allocation_instrument)), TuplesKt.to(Integer.valueOf(8), new AddInstrumentAdapter(R.layout.active_trading_element_auto_invest_add_instrument, onAddInstrument)), TuplesKt.to(Integer.valueOf(2), new DecimalInputDelegate(R.layout.element_full_market_operation_input_text)), TuplesKt.to(Integer.valueOf(1), new TextInputAdapter(R.layout.element_dynemic_input_text)), TuplesKt.to(Integer.valueOf(3), new ChoiceDelegate(R.layout.element_full_market_operation_list, (Function1) new Function1<ListItem.ChoiceItem2<Object>, Unit>() {
                    // Click handler for a choice row. It passes the item's suppliers rather than
                    // their results, so lists and default are read when the dialog invokes them.
                    public final Unit invoke(final ListItem.ChoiceItem2<Object> item) {
                        Intrinsics.checkNotNullParameter(item, "item");
                        DialogManager.INSTANCE.createChoiceItem(new Function1<SelectionDialog<Object>, Unit>() {
                            public final Unit invoke(SelectionDialog<Object> selectionDialog) {
                                Intrinsics.checkNotNullParameter(selectionDialog, "$this$createChoiceItem");
                                selectionDialog.itemDefault((Function1) new Function1<DialogHost, Object>() {
                                    public final Object invoke(DialogHost dialogHost) {
                                        Intrinsics.checkNotNullParameter(dialogHost, "$this$itemDefault");
                                        // Preselects whatever the item currently reports as its
                                        // chosen value.
                                        return ((ListItem.ChoiceItem2) item).getItemSelected().invoke();
                                    }
                                });
                                selectionDialog.itemsTitle((Function1) new Function1<DialogHost, List<? extends String>>() {
                                    public final List<String> invoke(DialogHost dialogHost) {
                                        Intrinsics.checkNotNullParameter(dialogHost, "$this$itemsTitle");
                                        // Titles shown to the user come from the item, separately
                                        // from the values supplied in the next block.
                                        return (List) ((ListItem.ChoiceItem2) item).getItemTitleList().invoke();
                                    }
                                });
                                selectionDialog.itemsValue((Function1) new Function1<DialogHost, List<? extends Object>>() {
                                    public final List<Object> invoke(DialogHost dialogHost) {
                                        Intrinsics.checkNotNullParameter(dialogHost, "$this$itemsValue");
                                        return (List) ((ListItem.ChoiceItem2) item).getItemList().invoke();
                                    }
                                });
                                selectionDialog.setOnSelected(new Function1<Object, Unit>() {
                                    public final Unit invoke(Object it) {
                                        Intrinsics.checkNotNullParameter(it, "it");
                                        ((ListItem.ChoiceItem2) item).getOnChange().invoke(it);
                                        return Unit.INSTANCE;
                                    }
                                });
                                return Unit.INSTANCE;
                            }
                        });
                        return Unit.INSTANCE;
                    }
                })), TuplesKt.to(Integer.valueOf(5), new ChoiceItemAdapter(R.layout.element_full_market_operation_date, (Function1) new Function1<ListItem.DateObject, Unit>() {
                    // Click handler for a date row. It opens a calendar, then a time picker, and
                    // reports only the combined date-time.
                    public final Unit invoke(final ListItem.DateObject item) {
                        Intrinsics.checkNotNullParameter(item, "item");
                        // A fresh Calendar per click, in the default time zone and locale, shared
                        // by the picked-date step and the time-picker setup below it.
                        final Calendar calendar = Calendar.getInstance();
                        DialogManager.INSTANCE.createCalendar(new Function1<DateDialog, Unit>() {
                            public final Unit invoke(DateDialog dateDialog) {
                                Intrinsics.checkNotNullParameter(dateDialog, "$this$createCalendar");
                                // The initial and minimum dates are read from the item's suppliers
                                // when the dialog calls them.
                                dateDialog.nowDate((Function1) new Function1<DialogHost, Date>() {
                                    public final Date invoke(DialogHost dialogHost) {
                                        Intrinsics.checkNotNullParameter(dialogHost, "$this$nowDate");
                                        return (Date) ((ListItem.DateObject) item).getNowDate().invoke();
                                    }
                                });
                                dateDialog.minDate((Function1) new Function1<DialogHost, Date>() {
                                    public final Date invoke(DialogHost dialogHost) {
                                        Intrinsics.checkNotNullParameter(dialogHost, "$this$minDate");
                                        return (Date) ((ListItem.DateObject) item).getMinDate().invoke();
                                    }
                                });
                                dateDialog.setOnPicked(new Function1<Date, Unit>() {
                                    public final Unit invoke(Date date) {
                                        Intrinsics.checkNotNullParameter(date, "date");
                                        // Preset the time picker to 23:59 of the picked day.
                                        calendar.setTime(date);
                                        // Seconds and milliseconds stay as in the picked date, so
                                        // 10:15:30 becomes 23:59:30.
                                        calendar.set(Calendar.HOUR_OF_DAY, 23);
                                        calendar.set(Calendar.MINUTE, 59);
                                        // Snapshot of the adjusted date, captured by the time
                                        // picker's initial-time supplier. For example, picking a
                                        // day at 10:15:30 gives that day at 23:59:30.
                                        final Date time = calendar.getTime();
                                        // A second dialog is chained here; the date step never
                                        // calls onChange, so the picked day alone is never passed
                                        // to the item.
                                        DialogManager.INSTANCE.createTime(new Function1<TimePickerDialogController, Unit>() {
                                            public final Unit invoke(TimePickerDialogController timePickerDialogController) {
                                                Intrinsics.checkNotNullParameter(timePickerDialogController, "$this$createTime");
                                                timePickerDialogController.nowTime((Function1) new Function1<DialogHost, Date>() {
                                                    public final Date invoke(DialogHost dialogHost) {
                                                        Intrinsics.checkNotNullParameter(dialogHost, "$this$nowTime");
                                                        return time;
                                                    }
                                                });
                                                timePickerDialogController.saveDate((Function1) new Function1<DialogHost, Boolean>() {
                                                    public final Boolean invoke(DialogHost dialogHost) {
                                                        Intrinsics.checkNotNullParameter(dialogHost, "$this$saveDate");
                                                        // This form always answers true to the picker's
                                                        // saveDate question.
                                                        return Boolean.valueOf(true);
                                                    }
                                                });
                                                timePickerDialogController.setOnTimePicked(new Function1<Date, Unit>() {
                                                    public final Unit invoke(Date dateTime) {
                                                        Intrinsics.checkNotNullParameter(dateTime, "dateTime");
                                                        ((ListItem.DateObject) item).getOnChange().invoke(dateTime);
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
                        return Unit.INSTANCE;
                    }
                })));
            }

            public Object invoke() {
                return createFactories();
            }
        });
    }

    /**
     * Forces the lazy map on first call; later calls return the same map.
     */
    private final Map<Integer, ViewHolderBinder> getFactories() {
        return (Map) this.factories.getValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A type with no delegate, such as -1, finds nothing, and the row is left unbound.
        ViewHolderBinder factory = (ViewHolderBinder) getFactories().get(Integer.valueOf(getItemViewType(position)));
        if (factory != null) {
            factory.bindViewHolder(holder, this.items.get(position));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // Every payload list, including an empty one, goes to the delegate's payload bind, so the
        // delegate decides between a full and a partial update.
        ViewHolderBinder factory = (ViewHolderBinder) getFactories().get(Integer.valueOf(getItemViewType(position)));
        if (factory != null) {
            factory.bindViewHolderWithPayloads(holder, this.items.get(position), payloads);
        }
    }

    public final void setItems(List<? extends ListItem<?>> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // The diff must run before clear because DiffCallback holds this.items itself as the old
        // list. Clearing first would leave the old list empty and report every row as inserted.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallback(this.items, items));
        Intrinsics.checkNotNullExpressionValue(diffResult, "calculateDiff(diffUtilCallback)");
        this.items.clear();
        this.items.addAll(items);
        // Dispatches only after the list holds the new items, so any rebind it triggers reads the
        // new contents.
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses only the upper 64 bits of the uuid, so two uuids that share them give equal ids.
        return ((ListItem) this.items.get(position)).getUuid().getMostSignificantBits();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewHolderBinder factory = (ViewHolderBinder) getFactories().get(Integer.valueOf(viewType));
        // Throws for a type with no delegate, such as the -1 that getItemViewType returns for
        // unmatched items.
        Intrinsics.checkNotNull(factory);
        return factory.createViewHolder(parent);
    }

    // The returned type is the key of the item's delegate in the factories map.
    @Override
    public int getItemViewType(int position) {
        // The id check runs first, so the funds-allocation item is shown as a label (type 6)
        // whatever its class.
        if (((ListItem) this.items.get(position)).getId() == R.id.id_auto_invest_create_funds_allocation) {
            return 6;
        }
        // Class checks then run in this fixed order, and the first match wins.
        if (this.items.get(position) instanceof ListItem.HeadObject) {
            return 8;
        }
        if (this.items.get(position) instanceof ListItem.DateObject) {
            return 5;
        }
        if (this.items.get(position) instanceof ListItem.ChoiceItem2) {
            return 3;
        }
        if (this.items.get(position) instanceof ListItem.InputObject) {
            return 2;
        }
        if (this.items.get(position) instanceof ListItem.InputTextObject) {
            return 1;
        }
        if (this.items.get(position) instanceof ListItem.FundsAllocationInstrumentItem) {
            return 4;
        }
        // Anything unmatched gets -1, which has no entry in the factories map.
        return this.items.get(position) instanceof ListItem.FundsAllocationInfoItem ? 7 : -1;
    }
}
