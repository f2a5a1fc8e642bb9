/*
 * Holds one Alert that is being created or edited, and builds the form rows that show and change
 * its fields: account, symbol, action, notification channels, order parameters, quote field,
 * condition, value, importance, expiration, after-execute state and message. Each row is a
 * ListItem made by CreateAlertBuilder on first access. Its lambdas read getSelected() each time
 * they run, and write the user's choice back into that alert. After a write, a row invokes one or
 * more of the nullable listener slots that the caller sets. select() and setSelected() swap the
 * current alert, so the rows follow the new alert without being rebuilt. The account lists come
 * from getVisibleOrders, which depends on the main position's rule settings and on whether the
 * account box has loaded.
 */
package com.lorrerel.view.main.adapter;

import android.content.Context;

import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Alert;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActivityState;
import com.lorrerel.profinanceapi.types.ConditionType;
import com.lorrerel.profinanceapi.types.NotificationType2;
import com.lorrerel.profinanceapi.types.NotificationType3;
import com.lorrerel.profinanceapi.types.PriorityLevel;
import com.lorrerel.profinanceapi.types.QuoteField;
import com.lorrerel.profinanceapi.utils.OrderVolumeCalculator;
import com.lorrerel.utils.QuoteTypeLabels;
import com.lorrerel.utils.extension.AlertExtensionsKt;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;
import com.lorrerel.utils.extension.OrderConfirmationKt;
import com.lorrerel.utils.extension.TextKt;
import com.lorrerel.utils.extension.TradeExtensionsKt;
import com.lorrerel.view.dialogs.DateDialog;
import com.lorrerel.view.dialogs.TimePickerDialogController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TicketViewModel {
    private final Context context;
    /**
     * Factory for every row. Each lazy initializer reaches it through getHelper and calls exactly
     * one of its build methods. Each build happens once, when the matching public getter is first
     * called.
     */
    private final CreateAlertBuilder builder;
    /**
     * The alert being edited. The constructor sets it through createOrder, and select or
     * setSelected replace it later. The row lambdas call getSelected() on every invocation rather
     * than capturing this field, so a replacement shows up in rows that were already built.
     */
    @NotNull
    private Alert selected;
    /**
     * Starts true in the constructor and is overwritten on every select call. When it is false,
     * the account row and the symbol row report themselves as disabled.
     */
    private boolean multiSelect;

    /**
     * Listener slots that the caller fills through the setters below. Every row null-checks a slot
     * before invoking it, so an unset slot just skips that notification. Which slot fires is fixed
     * per row and does not follow the slot's name. For example, the message row fires
     * onDateChanged and the importance row fires onPriceChanged.
     */
    @Nullable
    private Function0<Unit> onItemChanged;
    @Nullable
    private Function0<Unit> onFailure;
    @Nullable
    private Function0<Unit> onAmountChanged;
    @Nullable
    private Function0<Unit> onFieldChanged;
    @Nullable
    private Function0<Unit> onQuantityChanged;
    @Nullable
    private Function0<Unit> onDateChanged;
    @Nullable
    private Function0<Unit> onPriceChanged;
    @Nullable
    private Function0<Unit> onTextChanged;

    /**
     * Account chooser row. Both its title list and its item list re-read getVisibleOrders and sort
     * it by symbol name with the same comparator on every call. That keeps the two lists in the
     * same order, so title i always names item i.
     */
    private final Lazy<ListItem.ChoiceItem2<Position>> orders = LazyKt.lazy((Function0) new Function0() {
        @Override
        public Object invoke() {
            final ListItem.ChoiceItem2 helper = getHelper(TicketViewModel.this).buildAccountField();
            final TicketViewModel viewModel = TicketViewModel.this;
            helper.setItemTitleList((Function0) new Function0() {
                @Override
                public Object invoke() {
                    // compareValues treats a null name as smaller than any non-null name, so
                    // positions without a name sort to the front instead of throwing.
                    Iterable sorted = (Iterable) CollectionsKt.sortedWith((Iterable) viewModel.getVisibleOrders(), (Comparator) new Comparator() {
                        @Override
                        public final int compare(Object first, Object second) {
                            return ComparisonsKt.compareValues((Comparable) ((Position) first).getSymbolName(),
                                    (Comparable) ((Position) second).getSymbolName());
                        }
                    });
                    // Pre-sizes the result to the sorted list's size before copying each name
                    // across in order.
                    Collection<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sorted, 10));
                    for (Position position : (Iterable<Position>) sorted) {
                        names.add(position.getSymbolName());
                    }
                    return names;
                }
            });
            helper.setItemList((Function0) new Function0() {
                @Override
                public Object invoke() {
                    return CollectionsKt.sortedWith((Iterable) viewModel.getVisibleOrders(), (Comparator) new Comparator() {
                        @Override
                        public final int compare(Object first, Object second) {
                            return ComparisonsKt.compareValues((Comparable) ((Position) first).getSymbolName(),
                                    (Comparable) ((Position) second).getSymbolName());
                        }
                    });
                }
            });
            // The highlighted entry comes from the alert's own getAccount(), so it reflects
            // whatever setAccountId last stored rather than a position kept by the row.
            helper.setItemSelected((Function0) new Function0() {
                @Override
                public Object invoke() {
                    return viewModel.getSelected().getAccount();
                }
            });
            // A null choice is ignored completely, so no alert change and no listener call happen.
            // Otherwise the position's symbol id becomes the alert's account id.
            helper.setOnChange((Function1) new Function1() {
                @Override
                public Object invoke(Object object) {
                    Position position = (Position) object;
                    if (position != null) {
                        viewModel.getSelected().setAccountId(position.getSymbolId());
                        // The choice also becomes the app-wide current account only when a main
                        // position exists, it has rule details, and those details are not
                        // self-trading. With no main position, no details, or self-trading, only
                        // the alert changes.
                        Position mainPosition = ApiManager.INSTANCE.getRepositoryManager().getDataCache().getMainPosition();
                        boolean changesCurrent = false;
                        if (mainPosition != null) {
                            RuleSettings rules = mainPosition.getDetails();
                            if (rules != null && !rules.isSelfTrading()) {
                                changesCurrent = true;
                            }
                        }
                        if (changesCurrent) {
                            AppSettings.FeatureFlags.getAccountSettings().setCurrentAccount(position);
                        }
                        // onItemChanged fires first, then onQuantityChanged. The value row's
                        // VOLUME conversion reads the alert's account id, so quantity listeners
                        // are told after every account change.
                        Function0 itemChanged = viewModel.getOnItemChanged();
                        if (itemChanged != null) {
                            itemChanged.invoke();
                        }
                        Function0 quantityChanged = viewModel.getOnQuantityChanged();
                        if (quantityChanged != null) {
                            quantityChanged.invoke();
                        }
                    }
                    return Unit.INSTANCE;
                }
            });
            helper.setEnabled((Function0) new Function0() {
                @Override
                public Object invoke() {
                    // Disabled with zero or one visible account, or when multiSelect is false.
                    // Example: two accounts and multiSelect true gives enabled; two accounts and
                    // multiSelect false gives disabled.
                    return viewModel.getVisibleOrders().size() > 1 && viewModel.isMultiSelect();
                }
            });
            return helper;
        }
    });
    /**
     * Symbol row. It only displays the instrument name, and a tap does not change the symbol here.
     * The tap is handed to onFailure, and enabling follows multiSelect.
     */
    private final Lazy<ListItem.ButtonItem> editor = LazyKt.lazy((Function0) new Function0() {
        @Override
        public Object invoke() {
            final ListItem.ButtonItem helper = getHelper(TicketViewModel.this).buildSymbolField();
            final TicketViewModel viewModel = TicketViewModel.this;
            helper.setValue((Function0) new Function0() {
                @Override
                public Object invoke() {
                    // Each link of alert, instrument and name is checked, and any null along the
                    // way shows an empty string instead.
                    Alert alert = viewModel.getSelected();
                    if (alert != null) {
                        SymbolInfo instrument = alert.getInstrument();
                        if (instrument != null) {
                            String name = instrument.getSymbolName();
                            if (name != null) {
                                return name;
                            }
                        }
                    }
                    return "";
                }
            });
            helper.setOnChange((Function1) new Function1() {
                @Override
                public Object invoke(Object object) {
                    // The tapped value is ignored; the only effect is invoking onFailure when it
                    // is set.
                    Function0 callback = viewModel.getOnFailure();
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
            });
            helper.setEnabled((Function0) new Function0() {
                @Override
                public Object invoke() {
                    return viewModel.isMultiSelect();
                }
            });
            return helper;
        }
    });

    /**
     * The full action list from NotificationType2's defaults, assigned in the constructor.
     * filteredTypes narrows it for the current instrument each time a row asks.
     */
    private final List<NotificationType2> types;

    /**
     * Action row. Both titles and items call getFilteredTypes on every call, so they stay
     * index-aligned. The PLACE_ORDER_NOTIFY option appears or disappears as the selected
     * instrument changes between index and non-index.
     */
    private final Lazy<ListItem.ChoiceItem2<NotificationType2>> typeOptions = LazyKt.lazy((Function0) new Function0() {
        @Override
        public Object invoke() {
            final ListItem.ChoiceItem2 helper = getHelper(TicketViewModel.this).buildActionField();
            final TicketViewModel viewModel = TicketViewModel.this;
            helper.setItemTitleList((Function0) new Function0() {
                @Override
                public Object invoke() {
                    Iterable filtered = (Iterable) getFilteredTypes(viewModel);
                    Collection<String> labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filtered, 10));
                    for (NotificationType2 type : (Iterable<NotificationType2>) filtered) {
                        // Each title is the display label for the corresponding NotificationType2,
                        // taken in the same order as the item list.
                        labels.add(QuoteTypeLabels.INSTANCE.getLabel(type));
                    }
                    return labels;
                }
            });
            helper.setItemList((Function0) new Function0() {
                @Override
                public Object invoke() {
                    return CollectionsKt.toList((Iterable) getFilteredTypes(viewModel));
                }
            });
            helper.setOnChange((Function1) new Function1() {
                @Override
                public Object invoke(Object object) {
                    NotificationType2 value = (NotificationType2) object;
                    Intrinsics.checkNotNullParameter(value, "value");
                    viewModel.getSelected().setAction(value);
                    // Choosing any action other than PLACE_ORDER_NOTIFY clears the alert's orders,
                    // so order details do not stay attached to a plain notification. Re-selecting
                    // PLACE_ORDER_NOTIFY keeps any orders that are already there.
                    if (value != NotificationType2.PLACE_ORDER_NOTIFY) {
                        viewModel.getSelected().clearOrders();
                    }
                    Function0 value1 = viewModel.getOnItemChanged();
                    if (value1 != null) {
                        value1.invoke();
                    }
                    return Unit.INSTANCE;
                }
            });
            helper.setItemSelected((Function0) new Function0() {
                @Override
                public Object invoke() {
                    return viewModel.getSelected().getAction();
                }
            });
            return helper;
        }
    });
    /**
     * Multi-choice row for notification channels. The alert stores one mask rather than a list, so
     * every read and write converts through NotificationType3's companion helpers.
     */
    private final Lazy<ListItem.AlertListItem<NotificationType3>> notificationTypes = LazyKt.lazy((Function0) new Function0() {
        @Override
        public Object invoke() {
            final ListItem.AlertListItem helper = getHelper(TicketViewModel.this).buildNotificationTypeField();
            final TicketViewModel viewModel = TicketViewModel.this;
            // The multi-choice list is stored on the alert as one flags value; toBitmask and
            // getTypesForMask convert between the two forms.
            helper.setOnChange((Function1) new Function1() {
                @Override
                public Object invoke(Object object) {
                    List value = (List) object;
                    viewModel.getSelected().setNotificationType(NotificationType3.Companion.toBitmask(value));
                    Function0 itemChanged = viewModel.getOnItemChanged();
                    if (itemChanged != null) {
                        itemChanged.invoke();
                    }
                    return Unit.INSTANCE;
                }
            });
            helper.setItemsSelected((Function0) new Function0() {
                @Override
                public Object invoke() {
                    // Rebuilt from the mask on each call, so the checked items follow the current
                    // alert even after select swaps it.
                    return NotificationType3.Companion.getTypesForMask(viewModel.getSelected().getNotificationType());
                }
            });
            return helper;
        }
    });
    /**
     * Order parameters row, visible only while the alert's action is PLACE_ORDER_NOTIFY. Only the
     * first order in the alert's list is summarised.
     */
    private final Lazy<ListItem.ExpandableItem> actions = LazyKt.lazy((Function0) new Function0() {
        @Override
        public Object invoke() {
            final ListItem.ExpandableItem helper = getHelper(TicketViewModel.this).buildOrderParametersField();
            final TicketViewModel viewModel = TicketViewModel.this;
            helper.setVisible((Function0) new Function0() {
                @Override
                public Object invoke() {
                    return viewModel.getSelected().getAction() == NotificationType2.PLACE_ORDER_NOTIFY;
                }
            });
            helper.setIsInfoVisible((Function0) new Function0() {
                @Override
                public Object invoke() {
                    // An alert with no orders gives null from firstOrNull, so the info line is
                    // hidden. It is shown only when the first order's formatted confirmation is
                    // non-null and non-empty.
                    Order order = (Order) CollectionsKt.firstOrNull(viewModel.getSelected().getOrders());
                    boolean hasText = false;
                    if (order != null) {
                        String confirmation = OrderConfirmationKt.formatConfirmation(order, false, false, 3, null);
                        if (confirmation != null && ((CharSequence) confirmation).length() > 0) {
                            hasText = true;
                        }
                    }
                    return hasText;
                }
            });
            helper.setValueInfo((Function0) new Function0() {
                @Override
                public Object invoke() {
                    Order order = (Order) CollectionsKt.firstOrNull(viewModel.getSelected().getOrders());
                    if (order != null) {
                        // Uses the same formatting call as the visibility check above, so the text
                        // shown here matches the condition that made it visible.
                        String confirmation = OrderConfirmationKt.formatConfirmation(order, false, false, 3, null);
                        if (confirmation != null) {
                            // removeSuffix strips one trailing question mark only when it is the
                            // last character. A text without one is returned unchanged.
                            String text = StringsKt.removeSuffix(confirmation, (CharSequence) "?");
                            if (text != null) {
                                return text;
                            }
                        }
                    }
                    return "";
                }
            });
            helper.setOnChange((Function1) new Function1() {
                @Override
                public Object invoke(Object object) {
                    // A tap does not edit orders here; it only invokes onAmountChanged when set.
                    Function0 callback = viewModel.getOnAmountChanged();
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
            });
            return helper;
        }
    });
    /**
     * Quote field row. The chosen QuoteField decides how the value row parses typed input.
     */
    private final Lazy<ListItem.ChoiceItem2<QuoteField>> fields = LazyKt.lazy((Function0) new Function0() {
        @Override
        public Object invoke() {
            final ListItem.ChoiceItem2 helper = getHelper(TicketViewModel.this).buildAlertTypeField();
            final TicketViewModel viewModel = TicketViewModel.this;
            helper.setOnChange((Function1) new Function1() {
                @Override
                public Object invoke(Object object) {
                    QuoteField value = (QuoteField) object;
                    // Changing the field does not reconvert the stored value; it only notifies
                    // onTextChanged and then onQuantityChanged, in that order.
                    Intrinsics.checkNotNullParameter(value, "value");
                    Alert alert = viewModel.getSelected();
                    if (alert != null) {
                        alert.setAlertType(value);
                    }
                    Function0 value1 = viewModel.getOnTextChanged();
                    if (value1 != null) {
                        value1.invoke();
                    }
                    Function0 value2 = viewModel.getOnQuantityChanged();
                    if (value2 != null) {
                        value2.invoke();
                    }
                    return Unit.INSTANCE;
                }
            });
            helper.setItemSelected((Function0) new Function0() {
                @Override
                public Object invoke() {
                    return viewModel.getSelected().getAlertType();
                }
            });
            return helper;
        }
    });
    /**
     * Condition row. It writes the condition to the alert and notifies onQuantityChanged only.
     */
    private final Lazy<ListItem.ChoiceItem2<ConditionType>> prices = LazyKt.lazy((Function0) new Function0() {
        @Override
        public Object invoke() {
            final ListItem.ChoiceItem2 helper = getHelper(TicketViewModel.this).buildConditionField();
            final TicketViewModel viewModel = TicketViewModel.this;
            helper.setOnChange((Function1) new Function1() {
                @Override
                public Object invoke(Object object) {
                    ConditionType value = (ConditionType) object;
                    Intrinsics.checkNotNullParameter(value, "value");
                    viewModel.getSelected().setCondition(value);
                    Function0 value1 = viewModel.getOnQuantityChanged();
                    if (value1 != null) {
                        value1.invoke();
                    }
                    return Unit.INSTANCE;
                }
            });
            helper.setItemSelected((Function0) new Function0() {
                @Override
                public Object invoke() {
                    return viewModel.getSelected().getCondition();
                }
            });
            return helper;
        }
    });
    /**
     * Value input row. Typed text is converted according to the alert's quote field before being
     * stored as a double on the alert.
     */
    private final Lazy<ListItem.InputObject> priceInput = LazyKt.lazy((Function0) new Function0() {
        @Override
        public Object invoke() {
            final ListItem.InputObject helper = getHelper(TicketViewModel.this).buildValueField();
            final TicketViewModel viewModel = TicketViewModel.this;
            helper.setValueChangedListener((Function1) new Function1() {
                @Override
                public Object invoke(Object object) {
                    String value = (String) object;
                    Intrinsics.checkNotNullParameter(value, "value");
                    // With no instrument nothing is stored, but onQuantityChanged below still
                    // fires for every input.
                    SymbolInfo instrument = viewModel.getSelected().getInstrument();
                    if (instrument != null) {
                        Alert alert = viewModel.getSelected();
                        QuoteField value1 = viewModel.getSelected().getAlertType();
                        double volumeInUnits;
                        // ASK, BID and LAST are parsed and rounded to the instrument's tick.
                        // CHANGE and NONE are stored as parsed. VOLUME is parsed as a BigDecimal
                        // and turned into units by OrderVolumeCalculator, using both the
                        // instrument and the alert's account id. Any other constant throws, so a
                        // new QuoteField constant needs its own case here.
                        switch (value1) {
                            case ASK:
                            case BID:
                            case LAST:
                                volumeInUnits = TradeExtensionsKt.roundToTick(instrument, TextKt.parseDouble(value));
                                break;
                            case CHANGE:
                            case NONE:
                                volumeInUnits = TextKt.parseDouble(value);
                                break;
                            case VOLUME:
                                volumeInUnits = OrderVolumeCalculator.INSTANCE.volumeInUnits(TextKt.parseBigDecimal(value), instrument, viewModel.getSelected().getAccountId());
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        alert.setValue(volumeInUnits);
                    }
                    Function0 value2 = viewModel.getOnQuantityChanged();
                    if (value2 != null) {
                        value2.invoke();
                    }
                    return Unit.INSTANCE;
                }
            });
            // Reacts only to a false flag, which invokes onFieldChanged. A true flag does nothing.
            helper.setOnChangeValue((Function1) new Function1() {
                @Override
                public Object invoke(Object object) {
                    boolean value = (Boolean) object;
                    if (!value) {
                        Function0 value2 = viewModel.getOnFieldChanged();
                        if (value2 != null) {
                            value2.invoke();
                        }
                    }
                    return Unit.INSTANCE;
                }
            });
            helper.setValue((Function0) new Function0() {
                @Override
                public Object invoke() {
                    // The displayed text is re-derived from the stored alert by formatAlertValue,
                    // not taken from the raw input. After rounding or unit conversion, the shown
                    // value can therefore differ from what was typed.
                    return AlertExtensionsKt.formatAlertValue(viewModel.getSelected());
                }
            });
            return helper;
        }
    });
    /**
     * Importance row. A change writes the alert's importance and notifies onPriceChanged.
     */
    private final Lazy<ListItem.ChoiceItem2<PriorityLevel>> priceLevels = LazyKt.lazy((Function0) new Function0() {
        @Override
        public Object invoke() {
            final ListItem.ChoiceItem2 helper = getHelper(TicketViewModel.this).buildImportanceField();
            final TicketViewModel viewModel = TicketViewModel.this;
            helper.setOnChange((Function1) new Function1() {
                @Override
                public Object invoke(Object object) {
                    PriorityLevel value = (PriorityLevel) object;
                    Intrinsics.checkNotNullParameter(value, "value");
                    viewModel.getSelected().setImportance(value);
                    Function0 value1 = viewModel.getOnPriceChanged();
                    if (value1 != null) {
                        value1.invoke();
                    }
                    return Unit.INSTANCE;
                }
            });
            helper.setItemSelected((Function0) new Function0() {
                @Override
                public Object invoke() {
                    return viewModel.getSelected().getImportance();
                }
            });
            // The colour is computed once, when the row is built, from the alert selected at that
            // moment. It is a fixed Integer rather than a lambda, so later importance changes or
            // select calls do not update it.
            helper.setValueColor(Integer.valueOf(AlertExtensionsKt.getAlertColor(viewModel.getSelected())));
            return helper;
        }
    });
    /**
     * Expiration row. It shows the computed expiration and, on tap, chains a calendar dialog and
     * then a time dialog.
     */
    private final Lazy<ListItem.ButtonItemWithInfo> dateTime = LazyKt.lazy((Function0) new Function0() {
        @Override
        public Object invoke() {
            final ListItem.ButtonItemWithInfo helper = getHelper(TicketViewModel.this).buildExpirationField();
            final TicketViewModel viewModel = TicketViewModel.this;
            helper.setValue((Function0) new Function0() {
                @Override
                public Object invoke() {
                    String value;

                    // Returns an empty string when the alert has no computed expiration. Otherwise
                    // it returns the date and time, both in the short style.
                    Date date = viewModel.getSelected().computeExpirationDate();
                    if (date != null) {
                        value = DateExtensionsKt.formatDateTime$default(date, DateStyle.SHORT, DateStyle.SHORT, null, null, 12, null);
                        if (value != null) {
                            return value;
                        }
                    }
                    return "";
                }
            });

            helper.setOnChange((Function1) new Function1() {
                @Override
                public Object invoke(Object clickEvent) {
                    // Created at tap time, so it starts at the current moment. The same instance
                    // is both the minimum-date source and the scratch calendar used to build the
                    // picked day's time.
                    final Calendar calendar = Calendar.getInstance();
                    DialogManager.INSTANCE.createCalendar((Function1) new Function1() {
                        @Override
                        public Object invoke(Object object) {
                            DateDialog dialog = (DateDialog) object;
                            Intrinsics.checkNotNullParameter(dialog, "$this$createCalendar");
                            // The calendar opens on the alert's current expiration.
                            dialog.nowDate((Function1) new Function1() {
                                @Override
                                public Object invoke(Object host) {
                                    return viewModel.getSelected().computeExpirationDate();
                                }
                            });
                            // Read each time the dialog asks for it, from the shared calendar.
                            // Until a day is picked, that calendar holds the moment of the tap.
                            dialog.minDate((Function1) new Function1() {
                                @Override
                                public Object invoke(Object host) {
                                    return calendar.getTime();
                                }
                            });
                            dialog.setOnPicked((Function1) new Function1() {
                                @Override
                                public Object invoke(Object selectedDate) {
                                    Date date = (Date) selectedDate;
                                    // preset the time picker to 23:59 of the chosen day
                                    calendar.setTime(date);
                                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                                    calendar.set(Calendar.MINUTE, 59);
                                    // Only hour and minute are set, so seconds and milliseconds
                                    // stay as they were at the tap. Example: tapping at 10:15:42
                                    // and picking the 14th presets 23:59:42 on the 14th.
                                    final Date time = calendar.getTime();
                                    DialogManager.INSTANCE.createTime((Function1) new Function1() {
                                        @Override
                                        public Object invoke(Object controller) {
                                            TimePickerDialogController pickerController = (TimePickerDialogController) controller;
                                            pickerController.nowTime((Function1) new Function1() {
                                                @Override
                                                public Object invoke(Object host) {
                                                    return time;
                                                }
                                            });
                                            pickerController.saveDate((Function1) new Function1() {
                                                @Override
                                                public Object invoke(Object host) {
                                                    return Boolean.TRUE;
                                                }
                                            });
                                            // The alert's expiration is written only here. Picking
                                            // a day alone stores nothing; the day is only used to
                                            // preset the time picker.
                                            pickerController.setOnTimePicked((Function1) new Function1() {
                                                @Override
                                                public Object invoke(Object selectedTime) {
                                                    Date result = (Date) selectedTime;
                                                    viewModel.getSelected().setExpirationDate(result);
                                                    Function0 field = viewModel.getOnItemChanged();
                                                    if (field != null) {
                                                        field.invoke();
                                                    }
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
            });

            return helper;
        }
    });
    /**
     * After-execute row. It writes the alert's after-execute state and notifies onItemChanged.
     */
    private final Lazy<ListItem.ChoiceItem2<ActivityState>> values = LazyKt.lazy((Function0) new Function0() {
        @Override
        public Object invoke() {
            final ListItem.ChoiceItem2 helper = getHelper(TicketViewModel.this).buildAfterExecuteField();
            final TicketViewModel viewModel = TicketViewModel.this;
            helper.setOnChange((Function1) new Function1() {
                @Override
                public Object invoke(Object object) {
                    ActivityState value = (ActivityState) object;
                    Intrinsics.checkNotNullParameter(value, "value");
                    viewModel.getSelected().setAfterExecute(value);
                    Function0 value1 = viewModel.getOnItemChanged();
                    if (value1 != null) {
                        value1.invoke();
                    }
                    return Unit.INSTANCE;
                }
            });
            helper.setItemSelected((Function0) new Function0() {
                @Override
                public Object invoke() {
                    return viewModel.getSelected().getAfterExecute();
                }
            });
            return helper;
        }
    });
    /**
     * Message row. Leading and trailing whitespace is trimmed before storing, so typing "  hello
     * " stores "hello", and text made only of spaces becomes empty. It then notifies
     * onDateChanged.
     */
    private final Lazy<ListItem.MessageObject> text = LazyKt.lazy((Function0) new Function0() {
        @Override
        public Object invoke() {
            final ListItem.MessageObject helper = getHelper(TicketViewModel.this).buildMessageField();
            final TicketViewModel viewModel = TicketViewModel.this;
            helper.setOnChange((Function1) new Function1() {
                @Override
                public Object invoke(Object object) {
                    String value = (String) object;
                    Intrinsics.checkNotNullParameter(value, "value");
                    viewModel.getSelected().setAlertMessage(StringsKt.trim((CharSequence) value).toString());
                    Function0 value2 = viewModel.getOnDateChanged();
                    if (value2 != null) {
                        value2.invoke();
                    }
                    return Unit.INSTANCE;
                }
            });
            helper.setValue((Function0) new Function0() {
                @Override
                public Object invoke() {
                    return viewModel.getSelected().getAlertMessage();
                }
            });
            return helper;
        }
    });

    /**
     * Static accessor the lazy initializers use to reach the private builder from their anonymous
     * classes.
     */
    public static final CreateAlertBuilder getHelper(TicketViewModel ticketViewModel) {
        return ticketViewModel.builder;
    }

    /**
     * Static accessor for filteredTypes, used by the action row's title and item lambdas.
     */
    public static final List getFilteredTypes(TicketViewModel ticketViewModel) {
        return ticketViewModel.filteredTypes();
    }

    // Index symbols cannot place orders, so that action is hidden for them
    private final List<NotificationType2> filteredTypes() {
        // With no instrument, or one that is not an index, the stored types list itself is
        // returned as is. Only index instruments get a new list without PLACE_ORDER_NOTIFY.
        SymbolInfo instrument = this.selected.getInstrument();
        List list;
        if (instrument != null && instrument.isIndices()) {
            Collection collection = new ArrayList<>();
            for (NotificationType2 type : this.types) {
                if (type != NotificationType2.PLACE_ORDER_NOTIFY) {
                    collection.add(type);
                }
            }
            list = (List) collection;
        } else {
            list = this.types;
        }
        return list;
    }

    /**
     * Builds a fresh alert filled with stored defaults. The symbol comes from the argument, or
     * else the instrument override setting, or else the first value in the cached symbol map. An
     * empty symbol map makes first() throw NoSuchElementException.
     */
    private final Alert createOrder(SymbolID symbolID) {
        SymbolID symbolID2;

        if (symbolID == null) {
            symbolID2 = AppSettings.FeatureFlags.getInstrumentOverride();
            if (symbolID2 == null) {
                Collection<SymbolInfo> values = ApiManager.INSTANCE.getRepositoryManager().getDataCache().getSymbolMap().values();
                Intrinsics.checkNotNullExpressionValue(values, "ServerApi.repositoryMana…ataCache.symbolMap.values");
                symbolID2 = ((SymbolInfo) CollectionsKt.first((Iterable) values)).getSymbolId();
            }
        } else {
            symbolID2 = symbolID;
        }

        double value = 0.0d;
        // 32766 marks every argument after the symbol as taking its default value
        Alert alert = new Alert(symbolID2, null, 0, null, null, null,
                null, null, value, null, null, 0,
                null, 0, null, 32766, null);
        // The id is 1 when the cached alert map is empty; otherwise it is the last value's id plus
        // one. Example: last alert id 41 gives 42. It follows the map's iteration order, so it
        // equals the largest id plus one only when the map iterates in ascending id order.
        alert.setAlertId(ApiManager.INSTANCE.getRepositoryManager().getDataCache().getAlertMap().values().isEmpty() ? 1
                : ((Alert) CollectionsKt.last((Iterable) ApiManager.INSTANCE.getRepositoryManager()
                .getDataCache().getAlertMap().values())).getAlertId() + 1);
        // Linear search for the first visible position whose getId equals the current account's
        // getId. That position's symbol id becomes the alert's account id.
        Iterator it = ((Iterable) getVisibleOrders()).iterator();

        Object element = null;
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                if ((((Position) next).getId()
                        == AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount().getId()
                        ? 1 : 0) != 0) {
                    element = next;
                    break;
                }

            } else {
                break;
            }
        }

        int accountId;
        if (element != null) {
            accountId = ((Position) element).getSymbolId();
        } else {
            // fall back to the position with the smallest name
            Iterator minIterator = ((Iterable) getVisibleOrders()).iterator();
            // An empty visible list throws here, so creating an alert, including from the
            // constructor, needs at least one visible account when no match is found.
            if (!minIterator.hasNext()) {
                throw new NoSuchElementException();
            }
            Object min = minIterator.next();
            if (minIterator.hasNext()) {
                Comparable minName = (Comparable) ((Position) min).getSymbolName();
                do {
                    Object next = minIterator.next();
                    Comparable name = (Comparable) ((Position) next).getSymbolName();
                    // A strict greater-than keeps the earlier entry on ties. Example: names B, A,
                    // C yields A; names A, A keeps the first A.
                    if (minName.compareTo(name) > 0) {
                        min = next;
                        minName = name;
                    }
                } while (minIterator.hasNext());
            }
            accountId = ((Position) min).getSymbolId();
        }
        alert.setAccountId(accountId);
        alert.setAction(NotificationType2.NOTIFY);
        // Each default is read from the default alert settings and mapped through its enum's
        // companion lookup. The notification mask is normalised the same way select normalises it.
        int notificationType = AppSettings.FeatureFlags.getDefaultAlertSettings().getDefaultNotificationType();
        alert.setNotificationType(NotificationType3.Companion.normalizeMask(notificationType));
        alert.setAlertType(QuoteField.Companion.fromValue(Integer.valueOf(AppSettings.FeatureFlags.getDefaultAlertSettings().getDefaultAlertType())));
        alert.setCondition(ConditionType.Companion.fromId(Integer.valueOf(AppSettings.FeatureFlags.getDefaultAlertSettings().getDefaultCondition())));
        alert.setImportance(PriorityLevel.Companion.fromId(Integer.valueOf(AppSettings.FeatureFlags.getDefaultAlertSettings()
                .getDefaultImportance())));
        alert.setAfterExecute(ActivityState.Companion.fromId(Integer.valueOf(AppSettings.FeatureFlags.getDefaultAlertSettings().getDefaultAfterExecute())));
        // These run last, after symbol, id, account and every default are assigned, so they see
        // the finished alert.
        alert.updateValue();
        AlertExtensionsKt.shareAlertText(alert);

        return alert;
    }

    public final void setOnItemChanged(@Nullable Function0<Unit> function0) {
        this.onItemChanged = function0;
    }

    public final void setSelected(@NotNull Alert alert) {
        Intrinsics.checkNotNullParameter(alert, "<set-?>");
        this.selected = alert;
    }

    /**
     * Applies steps in a fixed order. It sets multiSelect, then builds a new alert if a symbol is
     * given, then replaces that with the copy of a cached alert found under num. A cached alert
     * therefore wins over the symbol. When neither applies, the previous alert is kept.
     */
    public final void select(Integer num, SymbolID symbolID, boolean multiSelect) {
        Alert alert;
        this.multiSelect = multiSelect;
        if (symbolID != null) {
            this.selected = createOrder(symbolID);
        }
        Alert alert2 = (Alert) ApiManager.INSTANCE.getRepositoryManager().getDataCache().getAlertMap().get(num);
        // The stored alert is the result of Alert.copyWithSymbol, not the cached instance itself.
        // If num has no entry, the selection from the previous step stays.
        if (!(alert2 == null || (alert = Alert.copyWithSymbol(alert2, null, 1, null)) == null)) {
            this.selected = alert;
        }
        Position mainPosition = ApiManager.INSTANCE.getRepositoryManager().getDataCache().getMainPosition();
        RuleSettings rules;
        // True only when a main position exists, has rule details, and those details disallow
        // alert orders. In that case the action is reset to NOTIFY whatever the alert held. No
        // main position or no details leaves the action alone.
        boolean forceNotify = !(mainPosition == null || (rules = mainPosition.getDetails()) == null || rules.isAlertOrderAllowed());
        if (forceNotify) {
            Alert alert3 = this.selected;
            if (alert3 != null) {
                alert3.setAction(NotificationType2.NOTIFY);
            }
        }
        Alert alert4 = this.selected;
        // Runs on every select, so the mask is normalised for both newly created and cached
        // alerts.
        alert4.setNotificationType(NotificationType3.Companion.normalizeMask(alert4.getNotificationType()));
    }

    public final boolean isMultiSelect() {
        return this.multiSelect;
    }

    @NotNull
    public final Alert getSelected() {
        return this.selected;
    }

    public final void setOnFailure(@Nullable Function0<Unit> function0) {
        this.onFailure = function0;
    }

    @Nullable
    public final Function0<Unit> getOnItemChanged() {
        return this.onItemChanged;
    }

    public final void setOnAmountChanged(@Nullable Function0<Unit> function0) {
        this.onAmountChanged = function0;
    }

    @Nullable
    public final Function0<Unit> getOnFailure() {
        return this.onFailure;
    }

    public final void setOnFieldChanged(@Nullable Function0<Unit> function0) {
        this.onFieldChanged = function0;
    }

    @Nullable
    public final Function0<Unit> getOnAmountChanged() {
        return this.onAmountChanged;
    }

    public final void setOnQuantityChanged(@Nullable Function0<Unit> function0) {
        this.onQuantityChanged = function0;
    }

    @Nullable
    public final Function0<Unit> getOnFieldChanged() {
        return this.onFieldChanged;
    }

    public final void setOnDateChanged(@Nullable Function0<Unit> function0) {
        this.onDateChanged = function0;
    }

    @Nullable
    public final Function0<Unit> getOnQuantityChanged() {
        return this.onQuantityChanged;
    }

    public final void setOnPriceChanged(@Nullable Function0<Unit> function0) {
        this.onPriceChanged = function0;
    }

    @Nullable
    public final Function0<Unit> getOnDateChanged() {
        return this.onDateChanged;
    }

    public final void setOnTextChanged(@Nullable Function0<Unit> function0) {
        this.onTextChanged = function0;
    }

    @Nullable
    public final Function0<Unit> getOnPriceChanged() {
        return this.onPriceChanged;
    }

    @Nullable
    public final Function0<Unit> getOnTextChanged() {
        return this.onTextChanged;
    }

    /**
     * Returns one of three lists. Self-trading with a loaded account box gives only owned
     * accounts. Self-trading with the box not loaded gives just the current account from settings.
     * Otherwise, with non-self-trading details or no main position or details, it gives every
     * account in the box. Example: self-trading, box loaded, accounts A owned and B not owned
     * gives [A].
     */
    @NotNull
    public final List<Position> getVisibleOrders() {
        Position mainPosition = ApiManager.INSTANCE.getRepositoryManager().getDataCache().getMainPosition();
        RuleSettings rules;
        if (!(mainPosition != null && (rules = mainPosition.getDetails()) != null && !rules.isSelfTrading())) {
            Position mainPosition2 = ApiManager.INSTANCE.getRepositoryManager().getDataCache().getMainPosition();
            RuleSettings rules2;
            if ((mainPosition2 != null && (rules2 = mainPosition2.getDetails()) != null && rules2.isSelfTrading())
                    && ApiManager.INSTANCE.getRepositoryManager().getAccountBox().isLoaded()) {
                Iterable<Position> positions = (Iterable) ApiManager.INSTANCE.getRepositoryManager().getAccountBox().getAccounts();
                Collection owned = new ArrayList<>();
                for (Position position : positions) {
                    if (position.isOwned()) {
                        owned.add(position);
                    }
                }
                return (List) owned;
            }
            Position mainPosition3 = ApiManager.INSTANCE.getRepositoryManager().getDataCache().getMainPosition();
            RuleSettings rules3;
            if ((mainPosition3 != null && (rules3 = mainPosition3.getDetails()) != null && rules3.isSelfTrading())
                    && !ApiManager.INSTANCE.getRepositoryManager().getAccountBox().isLoaded()) {
                return CollectionsKt.listOf(AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount());
            }
        }
        // Reached both when the first check finds a non-self-trading main position and when there
        // is no main position or details at all.
        return ApiManager.INSTANCE.getRepositoryManager().getAccountBox().getAccounts();
    }

    /**
     * Each row getter builds its row on the first call through the lazy delegate and returns that
     * same instance on every later call.
     */
    public final ListItem.ChoiceItem2<Position> getOrders() {
        return (ListItem.ChoiceItem2) this.orders.getValue();
    }

    public final ListItem.ButtonItem getEditor() {
        return (ListItem.ButtonItem) this.editor.getValue();
    }

    public final ListItem.ChoiceItem2<NotificationType2> getTypeOptions() {
        return (ListItem.ChoiceItem2) this.typeOptions.getValue();
    }

    public final ListItem.AlertListItem<NotificationType3> getNotificationTypes() {
        return (ListItem.AlertListItem) this.notificationTypes.getValue();
    }

    public final ListItem.ExpandableItem getActions() {
        return (ListItem.ExpandableItem) this.actions.getValue();
    }

    public final ListItem.ChoiceItem2<QuoteField> getFields() {
        return (ListItem.ChoiceItem2) this.fields.getValue();
    }

    public final ListItem.ChoiceItem2<ConditionType> getPrices() {
        return (ListItem.ChoiceItem2) this.prices.getValue();
    }

    public final ListItem.InputObject getPriceInput() {
        return (ListItem.InputObject) this.priceInput.getValue();
    }

    public final ListItem.ChoiceItem2<PriorityLevel> getPriceLevels() {
        return (ListItem.ChoiceItem2) this.priceLevels.getValue();
    }

    public final ListItem.ButtonItemWithInfo getDateTime() {
        return (ListItem.ButtonItemWithInfo) this.dateTime.getValue();
    }

    public final ListItem.ChoiceItem2<ActivityState> getValues() {
        return (ListItem.ChoiceItem2) this.values.getValue();
    }

    public final ListItem.MessageObject getText() {
        return (ListItem.MessageObject) this.text.getValue();
    }

    /**
     * builder is assigned before anything can read a row. createOrder runs before types is
     * assigned; it reads only the cache, settings and getVisibleOrders. Code added to createOrder
     * that uses types or getFilteredTypes would need types assigned first.
     */
    public TicketViewModel(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.builder = new CreateAlertBuilder(context);
        this.multiSelect = true;
        this.selected = createOrder((SymbolID) null);
        this.types = NotificationType2.Companion.getDefaults();
    }
}
