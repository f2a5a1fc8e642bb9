/*
 * Backs a form for creating or editing an auto-invest plan. setScheme picks create or edit mode,
 * takes a copy of a given plan or builds a default one, and assembles a fixed list of form rows.
 * Each row is a ListItem wired to small supplier and handler lambdas that read and write the
 * shared currentScheme field when they run, so the same row objects always show the plan's latest
 * state. Text and number edits go through onFieldChanged, which only re-validates; account,
 * schedule, date and symbol changes go through refreshItems, which also republishes the visible
 * rows. validate publishes the first failing rule as an ErrorState, or a null message when none
 * fails, and saveScheme or deleteScheme send the prepared plan through the session's auto-invest
 * box.
 */
package com.lorrerel.view.main.autoInvest.create;

import android.text.InputFilter;
import android.view.Gravity;

import androidx.lifecycle.MutableLiveData;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import kotlin.text.MatchGroup;
import kotlin.text.MatchGroupCollection;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.AutoInvestPlan;
import com.lorrerel.profinanceapi.model2.SymbolDetails;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.profinanceapi.types.ActiveState;
import com.lorrerel.profinanceapi.types.ActivityState;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.types.NotificationType2;
import com.lorrerel.profinanceapi.types.ReportPage;
import com.lorrerel.profinanceapi.types.ServiceCommand;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.profinanceapi.utils.CurrencySymbols;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DateStyle;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.TextKt;
import com.lorrerel.utils.filter.DecimalInputFilter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedMap;

public final class AutoInvestFormViewModel {

    /**
     * The plan being edited; null until setScheme runs. The suppliers and handlers below read this
     * field each time they are invoked rather than capturing a plan, so installing a new plan in
     * setScheme is enough for the existing row objects to show the new data.
     */
    private AutoInvestPlan currentScheme;

    private final ListItem.InputTextObject nameField;
    private final ListItem.ChoiceItem2<Position> accountField;
    private final ListItem.ChoiceItem2<Integer> scheduleField;
    private final ListItem.DateObject endDateField;
    /**
     * Held as a field, so each call of the amount row's filter supplier returns this same array
     * instance.
     */
    private final InputFilter[] amountFilters = {new DecimalInputFilter(true, false, 0.0, 0.0, 0, 28, null)};
    private final ListItem.InputObject amountField;
    /**
     * All five allocation input rows receive this one array through their filter suppliers.
     */
    private final InputFilter[] percentFilters = {new DecimalInputFilter(false, false, 1.0, 100.0, 0, 3, null)};
    private final ListItem.HeadObject addSymbolButton;
    private final ListItem.HeaderItem allocationField;

    /**
     * Every row in display order, hidden ones included, rebuilt only by setScheme. visibleItems
     * filters this list each time the rows are published.
     */
    private List<? extends ListItem<?>> formItems = CollectionsKt.emptyList();
    /**
     * CREATE until setScheme receives a non-null plan. validate uses it to choose between the
     * removed-plan check in EDIT mode and the plan-count limit in CREATE mode.
     */
    private FormMode formMode = FormMode.CREATE;
    /**
     * Published subset of formItems, holding only rows whose visible lambda returned true at
     * publish time; starts as an empty list.
     */
    private final MutableLiveData<List<ListItem<?>>> formItemsLive = new MutableLiveData<>(CollectionsKt.emptyList());
    /**
     * Carries Changed, Success, Dismissed and Error states. validate overwrites it after every
     * change, so the latest value is usually an ErrorState, whose message is null when every check
     * passed.
     */
    private final MutableLiveData<FormState> stateLive = new MutableLiveData<>(FormState.IdleState.INSTANCE);

    // Schedule names mapped to their ids, sorted by name.
    private final Lazy schemeMapLazy = LazyKt.lazy(new Function0<SortedMap<String, Integer>>() {
        @Override
        public SortedMap<String, Integer> invoke() {
            // Gathers the label maps of every custom instrument on the AUTO_INVEST report page;
            // each label entry maps an integer id to a display name.
            Iterable<SymbolDetails> schemes = (Iterable) ApiManager.INSTANCE.getSessionManager().getInstrumentBox()
                    .getCustomInstrumentsByType(ReportPage.AUTO_INVEST);
            Collection collection = new ArrayList<>();
            for (SymbolDetails scheme : schemes) {
                CollectionsKt.addAll(collection, (Iterable) scheme.getLabels().entrySet());
            }
            Iterable entries = (Iterable) (List) collection;
            // Capacity sizing only. The entries are then inverted to name→id; when two ids share a
            // name, the later put replaces the earlier id, so that name appears once.
            int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entries, 10)), 16);
            Map map = new LinkedHashMap<>(capacity);
            for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
                int intValue = ((Number) entry.getKey()).intValue();
                Pair pair = TuplesKt.to((String) entry.getValue(), intValue);
                map.put(pair.getFirst(), pair.getSecond());
            }
            // LazyKt.lazy computes this once per view model on first access, so instruments that
            // arrive later do not change the schedule choices. Names are ordered by String natural
            // order, which is case-sensitive.
            return MapsKt.toSortedMap(map, (Comparator) new Comparator<String>() {
                @Override
                public int compare(String first, String second) {
                    return ComparisonsKt.compareValues((Comparable) first, (Comparable) second);
                }
            });
        }
    });

    public static final Companion Companion = new Companion(null);

    /**
     * Chosen in setScheme: EDIT when a plan is passed in, CREATE when it is null.
     */
    public enum FormMode {
        CREATE,
        EDIT
    }

    /**
     * States posted to stateLive. The four singletons carry no data; ErrorState holds the
     * validation message, and a null message is what validate posts when nothing failed.
     */
    public interface FormState {

        final class IdleState implements FormState {
            public static final IdleState INSTANCE = new IdleState();
            private IdleState() {}
        }

        final class SuccessState implements FormState {
            public static final SuccessState INSTANCE = new SuccessState();
            private SuccessState() {}
        }

        final class ChangedState implements FormState {
            public static final ChangedState INSTANCE = new ChangedState();
            private ChangedState() {}
        }

        final class DismissedState implements FormState {
            public static final DismissedState INSTANCE = new DismissedState();
            private DismissedState() {}
        }

        final class ErrorState implements FormState {
            private final String message;

            public ErrorState(String message) {
                this.message = message;
            }

            public final String getMessage() {
                return this.message;
            }

            /**
             * Equality and hash depend only on message, so two ErrorStates with the same text, or
             * with both messages null, compare equal.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof ErrorState)) {
                    return false;
                }
                ErrorState errorState = (ErrorState) other;
                return Intrinsics.areEqual((Object) this.message, (Object) errorState.message);
            }

            @Override
            public int hashCode() {
                String message = this.message;
                // A null message hashes to 0, matching equals, which treats two null messages as
                // equal.
                if (message == null) {
                    return 0;
                }
                return message.hashCode();
            }

            @Override
            public String toString() {
                return "ERROR(message=" + ((Object) this.message) + ')';
            }
        }
    }

    /**
     * Has no members. The public constructor takes only the Kotlin default-arguments marker and
     * delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Every row of the form is built once here and kept in a field. The lambdas attached to the
     * rows read currentScheme only when invoked, so each row reflects whatever plan setScheme
     * installed last.
     */
    public AutoInvestFormViewModel() {
        String string = StringResources.INSTANCE.getString(R.string.auto_invest_name);
        final class NameSupplier extends Lambda implements Function0 {
            NameSupplier() {
                super(0);
            }

            /**
             * Empty text when no plan is loaded or the plan has no name.
             */
            public final String get() {
                AutoInvestPlan autoInvestPlan = AutoInvestFormViewModel.this.currentScheme;
                String name = autoInvestPlan == null ? null : autoInvestPlan.getName();
                return name == null ? "" : name;
            }

            @Override
            public Object invoke() {
                return get();
            }
        }

        ListItem.InputTextObject dynamicInputItem = new ListItem.InputTextObject(
                R.id.id_auto_invest_create_name,
                string, null, new NameSupplier(), null, null, null, null, 244, null);
        final class NameChangeHandler extends Lambda implements Function1 {
            NameChangeHandler() {
                super(1);
            }

            /**
             * Writes the typed name straight into the plan, then calls onFieldChanged, which
             * re-validates but does not repost the row list.
             */
            public final void accept(String name) {
                AutoInvestPlan autoInvestPlan = AutoInvestFormViewModel.this.currentScheme;
                if (autoInvestPlan != null) {
                    autoInvestPlan.setName(name);
                }
                AutoInvestFormViewModel.this.onFieldChanged();
            }

            @Override
            public Object invoke(Object name) {
                accept((String) name);
                return Unit.INSTANCE;
            }
        }

        dynamicInputItem.setOnChange(new NameChangeHandler());
        this.nameField = dynamicInputItem;

        String accountString = StringResources.INSTANCE.getString(R.string.auto_invest_account);

        final class AccountNamesSupplier extends Lambda implements Function0 {
            AccountNamesSupplier() {
                super(0);
            }

            /**
             * Labels come out in the same name order as AccountsSupplier below, so index i of the
             * labels and of the Position list refers to the same account.
             */
            public final List<String> get() {
                Iterable sortedBy = (Iterable) CollectionsKt.sortedWith((Iterable) AutoInvestFormViewModel.this.getAccounts(),
                        (Comparator) new Comparator<Position>() {
                            @Override
                            public int compare(Position first, Position second) {
                                return ComparisonsKt.compareValues((Comparable) first.getSymbolName(), (Comparable) second.getSymbolName());
                            }
                        });
                Collection<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedBy, 10));
                for (Position position : (Iterable<Position>) sortedBy) {
                    arrayList.add(position.getSymbolName());
                }
                return (List<String>) arrayList;
            }

            @Override
            public Object invoke() {
                return get();
            }
        }

        final class AccountsSupplier extends Lambda implements Function0 {
            AccountsSupplier() {
                super(0);
            }

            public final List<Position> get() {
                return CollectionsKt.sortedWith((Iterable) AutoInvestFormViewModel.this.getAccounts(),
                        (Comparator) new Comparator<Position>() {
                            @Override
                            public int compare(Position first, Position second) {
                                return ComparisonsKt.compareValues((Comparable) first.getSymbolName(), (Comparable) second.getSymbolName());
                            }
                        });
            }

            @Override
            public Object invoke() {
                return get();
            }
        }

        final class SelectedAccountSupplier extends Lambda implements Function0 {
            SelectedAccountSupplier() {
                super(0);
            }

            /**
             * Falls back to the account saved as current in the app settings when no plan is
             * loaded or the plan has no account.
             */
            public final Position get() {
                AutoInvestPlan autoInvestPlan = AutoInvestFormViewModel.this.currentScheme;
                Position position = autoInvestPlan == null ? null : autoInvestPlan.getAccount();

                return position == null ? AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount() : position;
            }

            @Override
            public Object invoke() {
                return get();
            }
        }

        ListItem.ChoiceItem2<Position> choiceItem2 = new ListItem.ChoiceItem2<>(
                R.id.id_auto_invest_create_account,
                accountString, null, new AccountNamesSupplier(), new AccountsSupplier(), new SelectedAccountSupplier(), null, null, null, 452, null);

        final class MultipleAccountsCheck extends Lambda implements Function0 {
            MultipleAccountsCheck() {
                super(0);
            }

            /**
             * The account row is shown only when getAccounts returns two or more accounts.
             */
            public final Boolean get() {
                return AutoInvestFormViewModel.this.getAccounts().size() > 1;
            }

            @Override
            public Object invoke() {
                return get();
            }
        }

        choiceItem2.setVisible(new MultipleAccountsCheck());
        final class AccountSelectHandler extends Lambda implements Function1 {
            AccountSelectHandler() {
                super(1);
            }

            /**
             * Stores the chosen account's symbol id on the plan. When the session's current
             * account has rules and they are not a linked workspace, the choice is also saved as
             * the app's current account. refreshItems then reposts the rows and re-validates.
             */
            public final void accept(Position position) {
                AutoInvestPlan autoInvestPlan = AutoInvestFormViewModel.this.currentScheme;
                if (autoInvestPlan != null) {
                    autoInvestPlan.setAccountId(position.getSymbolId());
                }
                Position position2 = ApiManager.INSTANCE.getSessionManager().getData().getCurrentAccount();
                if (position2 != null) {
                    RuleSettings ruleSettings = position2.getRules();
                    boolean saveAsDefault = false;
                    if (ruleSettings != null && !ruleSettings.isAccountLinkedWorkspace()) {
                        saveAsDefault = true;
                    }
                    if (saveAsDefault) {
                        AppSettings.FeatureFlags.getAccountSettings().setCurrentAccount(position);
                    }
                }
                AutoInvestFormViewModel.this.refreshItems();
            }

            @Override
            public Object invoke(Object position) {
                accept((Position) position);
                return Unit.INSTANCE;
            }
        }

        choiceItem2.setOnChange(new AccountSelectHandler());
        this.accountField = choiceItem2;

        String scheduleString = StringResources.INSTANCE.getString(R.string.auto_invest_schedule);

        final class ScheduleKeysSupplier extends Lambda implements Function0 {
            ScheduleKeysSupplier() {
                super(0);
            }

            /**
             * Names here and ids in ScheduleValuesSupplier come from the same sorted map, so the
             * two lists line up index by index; both are rebuilt from the cached map on each call.
             */
            public final List<String> get() {
                Set<String> keySet = AutoInvestFormViewModel.this.getExSchemes().keySet();
                return CollectionsKt.toList((Iterable) keySet);
            }

            @Override
            public Object invoke() {
                return get();
            }
        }

        final class ScheduleValuesSupplier extends Lambda implements Function0 {
            ScheduleValuesSupplier() {
                super(0);
            }

            public final List<Integer> get() {
                Collection<Integer> values = AutoInvestFormViewModel.this.getExSchemes().values();
                return CollectionsKt.toList((Iterable) values);
            }

            @Override
            public Object invoke() {
                return get();
            }
        }

        final class ScheduleSelectedSupplier extends Lambda implements Function0 {
            ScheduleSelectedSupplier() {
                super(0);
            }

            /**
             * Null when no plan is loaded; otherwise the plan's stored schedule id, which
             * createScheme sets to the id of the first name in sort order.
             */
            public final Integer get() {
                AutoInvestPlan autoInvestPlan = AutoInvestFormViewModel.this.currentScheme;
                if (autoInvestPlan == null) {
                    return null;
                }
                return autoInvestPlan.getExSchemeId();
            }

            @Override
            public Object invoke() {
                return get();
            }
        }

        ListItem.ChoiceItem2<Integer> choiceItem22 = new ListItem.ChoiceItem2<>(
                R.id.id_auto_invest_create_schedule,
                scheduleString, null, new ScheduleKeysSupplier(), new ScheduleValuesSupplier(), new ScheduleSelectedSupplier(), null, null, null, 452, null);

        final class ScheduleEnabledCheck extends Lambda implements Function0 {
            ScheduleEnabledCheck() {
                super(0);
            }

            /**
             * The schedule row is hidden when no schedule names were found.
             */
            public final boolean get() {
                return !AutoInvestFormViewModel.this.getExSchemes().isEmpty();
            }

            @Override
            public Object invoke() {
                return Boolean.valueOf(get());
            }
        }

        choiceItem22.setVisible(new ScheduleEnabledCheck());
        choiceItem22.setTooltip(new Function0<String>() {
            @Override
            public String invoke() {
                return StringResources.INSTANCE.getString(R.string.auto_invest_schedule_tooltip);
            }
        });

        final class ScheduleSelectHandler extends Lambda implements Function1 {
            ScheduleSelectHandler() {
                super(1);
            }

            /**
             * A schedule change goes through refreshItems rather than onFieldChanged, so the rows
             * are reposted as well as re-validated.
             */
            public final void accept(Integer schemeId) {
                AutoInvestPlan autoInvestPlan = AutoInvestFormViewModel.this.currentScheme;
                if (autoInvestPlan != null) {
                    autoInvestPlan.setExSchemeId(schemeId);
                }
                AutoInvestFormViewModel.this.refreshItems();
            }

            @Override
            public Object invoke(Object schemeId) {
                accept((Integer) schemeId);
                return Unit.INSTANCE;
            }
        }

        choiceItem22.setOnChange(new ScheduleSelectHandler());
        this.scheduleField = choiceItem22;

        String endDateString = StringResources.INSTANCE.getString(R.string.auto_invest_end_date);

        final class EndDateTextSupplier extends Lambda implements Function0 {
            EndDateTextSupplier() {
                super(0);
            }

            /**
             * Short date and time text for the plan's expiration, or empty text when there is no
             * plan or no expiration.
             */
            public final String get() {
                AutoInvestPlan autoInvestPlan = AutoInvestFormViewModel.this.currentScheme;
                if (autoInvestPlan != null) {
                    Date date = autoInvestPlan.getExpiration();
                    if (date != null) {
                        String formatted = DateExtensionsKt.formatDateTime$default(
                                date, DateStyle.SHORT, DateStyle.SHORT, null, null, 12, null);
                        if (formatted != null) {
                            return formatted;
                        }
                    }
                }
                return "";
            }

            @Override
            public Object invoke() {
                return get();
            }
        }

        final class EndDateSupplier extends Lambda implements Function0 {
            EndDateSupplier() {
                super(0);
            }

            /**
             * Date handed to the picker: the plan's expiration, or the current moment when none is
             * set.
             */
            public final Date get() {
                AutoInvestPlan autoInvestPlan = AutoInvestFormViewModel.this.currentScheme;
                Date endDate = autoInvestPlan != null ? autoInvestPlan.getExpiration() : null;
                return endDate == null ? new Date() : endDate;
            }

            @Override
            public Object invoke() {
                return get();
            }
        }

        ListItem.DateObject choiceItem = new ListItem.DateObject(R.id.id_auto_invest_create_end_date,
                endDateString, null, new EndDateTextSupplier(), new EndDateSupplier(), new Function0<Date>() {
                    @Override
                    public Date invoke() {
                        return new Date();
                    }
                }, 4, null);
        choiceItem.setTooltip(new Function0<String>() {
            @Override
            public String invoke() {
                return StringResources.INSTANCE.getString(R.string.auto_invest_end_date_tooltip);
            }
        });

        final class EndDateSelectHandler extends Lambda implements Function1 {
            EndDateSelectHandler() {
                super(1);
            }

            /**
             * Sets the picked date as the plan's expiration, then reposts the rows and
             * re-validates.
             */
            public final void accept(Date date) {
                AutoInvestPlan autoInvestPlan = AutoInvestFormViewModel.this.currentScheme;
                if (autoInvestPlan != null) {
                    autoInvestPlan.setExpiration(date);
                }
                AutoInvestFormViewModel.this.refreshItems();
            }

            @Override
            public Object invoke(Object date) {
                accept((Date) date);
                return Unit.INSTANCE;
            }
        }

        choiceItem.setOnChange(new EndDateSelectHandler());
        this.endDateField = choiceItem;
        String amountString = StringResources.INSTANCE.getString(R.string.auto_invest_amount_per_period);

        final class AmountTextSupplier extends Lambda implements Function0 {
            AmountTextSupplier() {
                super(0);
            }

            /**
             * Formats the plan's amount with the precision of the plan account's primary group, or
             * with 2 digits when no account or group is known; a missing plan shows 0.
             */
            public final String get() {
                int precision;
                AutoInvestPlan autoInvestPlan = AutoInvestFormViewModel.this.currentScheme;
                double amount = autoInvestPlan != null ? autoInvestPlan.getValue() : 0.0;
                AutoInvestPlan autoInvestPlan2 = AutoInvestFormViewModel.this.currentScheme;
                Position account = autoInvestPlan2 != null ? autoInvestPlan2.getAccount() : null;

                AccountMetrics metrics = account != null ? account.getPrimaryGroup() : null;

                if (metrics != null) {
                    precision = metrics.getPrecision();
                } else {
                    precision = 2;
                }
                return NumberFormatter.formatDecimal(amount, precision, null, 2, null);
            }

            @Override
            public Object invoke() {
                return get();
            }
        }

        final class AmountSymbolSupplier extends Lambda implements Function0 {
            AmountSymbolSupplier() {
                super(0);
            }

            /**
             * Returns the currency symbol only when the lookup yields a non-empty one.
             * AmountHintSupplier below covers the opposite case, so at most one of the two returns
             * non-null; both are null when no currency is known.
             */
            public final String get() {
                AutoInvestPlan autoInvestPlan = AutoInvestFormViewModel.this.currentScheme;
                Position account = autoInvestPlan == null ? null : autoInvestPlan.getAccount();
                AccountMetrics metrics = account == null ? null : account.getPrimaryGroup();
                String currency = metrics == null ? null : metrics.getCurrency();
                if (currency == null) {
                    return null;
                }
                String symbol = CurrencySymbols.INSTANCE.getSymbol(currency);
                if (symbol.length() > 0) {
                    return symbol;
                }
                return null;
            }

            @Override
            public Object invoke() {
                return get();
            }
        }

        final class AmountHintSupplier extends Lambda implements Function0 {
            AmountHintSupplier() {
                super(0);
            }

            public final String get() {
                AutoInvestPlan autoInvestPlan = AutoInvestFormViewModel.this.currentScheme;
                Position account = autoInvestPlan == null ? null : autoInvestPlan.getAccount();
                AccountMetrics metrics = account == null ? null : account.getPrimaryGroup();
                String code = metrics == null ? null : metrics.getCurrency();
                if (code == null) {
                    return null;
                }
                // The currency code is shown only when there is no symbol for it.
                if (CurrencySymbols.INSTANCE.getSymbol(code).length() == 0) {
                    return code;
                }
                return null;
            }

            @Override
            public Object invoke() {
                return get();
            }
        }

        final class AmountFiltersSupplier extends Lambda implements Function0 {
            AmountFiltersSupplier() {
                super(0);
            }

            public final InputFilter[] get() {
                return AutoInvestFormViewModel.this.amountFilters;
            }

            @Override
            public Object invoke() {
                return get();
            }
        }

        ListItem.InputObject numberInputItem = new ListItem.InputObject(
                R.id.id_auto_invest_create_amount, amountString, null,
                new AmountTextSupplier(), new AmountSymbolSupplier(), new AmountHintSupplier(), null, null, null,
                new AmountFiltersSupplier(), 452, null);

        final class AmountChangeHandler extends Lambda implements Function1 {
            AmountChangeHandler() {
                super(1);
            }

            /**
             * The text is parsed with toSafeBigDecimal and stored as a double. Like the name, an
             * amount change only re-validates and does not repost the rows.
             */
            public final void accept(String text) {
                AutoInvestPlan autoInvestPlan = AutoInvestFormViewModel.this.currentScheme;
                if (autoInvestPlan != null) {
                    autoInvestPlan.setValue(TextKt.toSafeBigDecimal(text).doubleValue());
                }

                AutoInvestFormViewModel.this.onFieldChanged();
            }

            @Override
            public Object invoke(Object text) {
                accept((String) text);
                return Unit.INSTANCE;
            }
        }

        numberInputItem.setOnChange(new AmountChangeHandler());
        this.amountField = numberInputItem;

        final class AddSymbolHandler extends Lambda implements Function0 {
            AddSymbolHandler() {
                super(0);
            }

            /**
             * Only posts DismissedState on the state LiveData; the plan itself is left unchanged.
             */
            public final void run() {
                AutoInvestFormViewModel.this.getState().postValue(FormState.DismissedState.INSTANCE);
            }

            @Override
            public Object invoke() {
                run();
                return Unit.INSTANCE;
            }
        }

        final class HasInstrumentsCheck extends Lambda implements Function0 {
            HasInstrumentsCheck() {
                super(0);
            }

            /**
             * True when the plan has at least one allocation; a missing plan or a null list counts
             * as empty.
             */
            public final Boolean get() {
                List<AutoInvestPlan.InstrumentAllocation> instruments;
                AutoInvestPlan autoInvestPlan = AutoInvestFormViewModel.this.currentScheme;
                List<AutoInvestPlan.InstrumentAllocation> list = (autoInvestPlan == null || (instruments = autoInvestPlan.getInstrumentAllocations()) == null) ? CollectionsKt.emptyList() : instruments;
                return !list.isEmpty();
            }

            @Override
            public Object invoke() {
                return get();
            }
        }

        this.addSymbolButton = new ListItem.HeadObject(R.id.id_auto_invest_add_symbol,
                new AddSymbolHandler(), new HasInstrumentsCheck(), true);
        // 20 converted by toPx and used as the allocation header's padding.
        int padding = (int) NumberFormatter.toPx(20);
        this.allocationField = new ListItem.HeaderItem(R.id.id_auto_invest_create_funds_allocation, new Function0<String>() {
            @Override
            public String invoke() {
                return StringResources.INSTANCE.getString(R.string.auto_invest_funds_allocation);
            }
        }, Integer.valueOf(padding), null, null, null, null, null, Integer.valueOf(Gravity.START | Gravity.CENTER_VERTICAL), 248, null);

        final class AllocationEnabledCheck extends Lambda implements Function0 {
            AllocationEnabledCheck() {
                super(0);
            }

            /**
             * Same test as HasInstrumentsCheck: the header is shown only while the plan has
             * allocations.
             */
            public final boolean get() {
                List<AutoInvestPlan.InstrumentAllocation> instruments;
                AutoInvestPlan autoInvestPlan = AutoInvestFormViewModel.this.currentScheme;
                List<AutoInvestPlan.InstrumentAllocation> list = (autoInvestPlan == null || (instruments = autoInvestPlan.getInstrumentAllocations()) == null) ? CollectionsKt.emptyList() : instruments;
                return !list.isEmpty();
            }

            @Override
            public Object invoke() {
                return Boolean.valueOf(get());
            }
        }

        this.allocationField.setVisible(new AllocationEnabledCheck());
    }

    /**
     * Builds the plan used in CREATE mode. Its id is the number of plans in the session plus one;
     * for example, 4 existing plans give id 5. The account is the one whose id matches the app's
     * saved current account. When none matches, the account whose name sorts first is used, and an
     * empty getAccounts list makes that fallback throw NoSuchElementException.
     */
    private final AutoInvestPlan createScheme(ActionSource actionSource) {
        AutoInvestPlan autoInvestPlan = new AutoInvestPlan(0, null, null, null, 0.0, null, 0, null, null, null, null, null, null, 8191, null);
        autoInvestPlan.setId(ApiManager.INSTANCE.getSessionManager().getData().getSchemes().values().size() + 1);
        Iterator<Position> it = getAccounts().iterator();
        Position defaultAccount;
        // Linear search. The loop exits with defaultAccount set to the first match, or to null
        // once the iterator runs out.
        do {
            if (!it.hasNext()) {
                defaultAccount = null;
                break;
            }
            defaultAccount = it.next();
        } while (defaultAccount.getId() != AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount().getId());
        if (defaultAccount != null) {
            autoInvestPlan.setAccountId(defaultAccount.getSymbolId());
        } else {
            // Falls back to the account with the smallest name.
            Iterator<Position> it3 = getAccounts().iterator();
            if (!it3.hasNext()) {
                throw new NoSuchElementException();
            }
            Position minBy = it3.next();
            // Single pass keeping the smallest name seen; on equal names the earlier account
            // stays, because only a strictly greater current name triggers a swap.
            if (it3.hasNext()) {
                Comparable minName = minBy.getSymbolName();
                do {
                    Position candidate = it3.next();
                    Comparable candidateName = candidate.getSymbolName();
                    if (minName.compareTo(candidateName) > 0) {
                        minBy = candidate;
                        minName = candidateName;
                    }
                } while (it3.hasNext());
            }
            autoInvestPlan.setAccountId(minBy.getSymbolId());
        }
        // The remaining fields are defaults: the first schedule id in name order (null if there is
        // none), a numbered default name, a zero amount and an expiration 365 days from now.
        // Because of the zero amount, the amount check in validate fails until the user enters a
        // value.
        autoInvestPlan.setClientPanel(actionSource);
        autoInvestPlan.setAction(NotificationType2.AUTO_INVEST);
        autoInvestPlan.setStatus(ActiveState.ACTIVE);

        autoInvestPlan.setExSchemeId((Integer) CollectionsKt.firstOrNull((Iterable) getExSchemes().values()));
        autoInvestPlan.setName(createDefaultName());
        autoInvestPlan.setValue(0.0);
        autoInvestPlan.setAfterExecute(ActivityState.ACTIVE);
        autoInvestPlan.setExpiration(DateExtensionsKt.addDays(new Date(), 365));
        return autoInvestPlan;
    }

    /**
     * Used for changes that can alter row visibility. postValue delivers the visible rows later on
     * the main thread, while validate sets the state synchronously with setValue, so this must be
     * called on the main thread.
     */
    private final void refreshItems() {
        this.formItemsLive.postValue(visibleItems());
        validate();
    }

    /**
     * Used for in-place edits of text and numbers. Sets ChangedState and then immediately replaces
     * it with the validation result, so active observers see both values in that order; the row
     * list is not reposted.
     */
    private final void onFieldChanged() {
        this.stateLive.setValue(FormState.ChangedState.INSTANCE);
        validate();
    }

    /**
     * Queries every row's visible lambda now, so visibility is a snapshot taken at publish time. A
     * row whose condition changes keeps its published state until the next refreshItems or
     * setScheme.
     */
    private final List<ListItem<?>> visibleItems() {
        Iterable iterable = (Iterable) this.formItems;
        Collection arrayList = new ArrayList();
        for (Object item : iterable) {
            if ((Boolean) ((ListItem) item).getVisible().invoke()) {
                arrayList.add(item);
            }
        }
        return (List) arrayList;
    }

    /**
     * The first access triggers the lazy scan of AUTO_INVEST instruments.
     */
    private final SortedMap<String, Integer> getExSchemes() {
        return (SortedMap) this.schemeMapLazy.getValue();
    }

    /**
     * Creates five input rows, one for each allocation slot 0 to 4. Each row captures its slot
     * index s and looks up the plan's allocation at that index on every call, so the rows follow
     * the list as entries are added or removed; allocations at index 5 or higher have no input
     * row.
     */
    private final List<ListItem.FundsAllocationInstrumentItem> createAllocationInputItems() {
        Iterable<Integer> range = (Iterable) RangesKt.until(0, 5);
        Collection<ListItem.FundsAllocationInstrumentItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator<Integer> it = range.iterator();
        while (it.hasNext()) {
            final int s = ((IntIterator) it).nextInt();
            final class InstrumentSupplier extends Lambda implements Function0 {
                InstrumentSupplier() {
                    super(0);
                }

                public final SymbolInfo get() {
                    AutoInvestPlan autoInvestPlan = AutoInvestFormViewModel.this.currentScheme;
                    if (autoInvestPlan != null) {
                        List<AutoInvestPlan.InstrumentAllocation> instruments = autoInvestPlan.getInstrumentAllocations();
                        if (instruments != null) {
                            // getOrNull makes an empty slot (an index past the end of the list)
                            // yield null instead of throwing.
                            AutoInvestPlan.InstrumentAllocation instrumentAllocation = CollectionsKt.getOrNull(instruments, s);
                            if (instrumentAllocation != null) {
                                SymbolID symbolId = instrumentAllocation.getSymbolID();
                                if (symbolId != null) {
                                    return (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getData().getSymbolInfos().get(symbolId);
                                }
                            }
                        }
                    }
                    return null;
                }

                @Override
                public Object invoke() {
                    return get();
                }
            }

            final class InstrumentNameSupplier extends Lambda implements Function0 {
                InstrumentNameSupplier() {
                    super(0);
                }

                /**
                 * Returns the slot's percentage formatted with zero fraction digits, or empty text
                 * when the slot is empty.
                 */
                public final String get() {
                    AutoInvestPlan autoInvestPlan = AutoInvestFormViewModel.this.currentScheme;
                    if (autoInvestPlan != null) {
                        List<AutoInvestPlan.InstrumentAllocation> instruments = autoInvestPlan.getInstrumentAllocations();
                        if (instruments != null) {
                            AutoInvestPlan.InstrumentAllocation instrumentAllocation = CollectionsKt.getOrNull(instruments, s);
                            if (instrumentAllocation != null) {
                                String formatted = NumberFormatter.formatDecimal(instrumentAllocation.getValue(), 0, null, 2, null);
                                if (formatted != null) {
                                    return formatted;
                                }
                            }
                        }
                    }
                    return "";
                }

                @Override
                public Object invoke() {
                    return get();
                }
            }

            final class IncrementHandler extends Lambda implements Function0 {
                IncrementHandler() {
                    super(0);
                }

                /**
                 * Adds one percentage point, clamped to 1..100: 100 stays 100, and 40 becomes 41.
                 * The other slots are not rebalanced, so validate reports the allocation error
                 * until the weights sum to 100 again.
                 */
                public final void run() {
                    AutoInvestPlan autoInvestPlan = AutoInvestFormViewModel.this.currentScheme;
                    if (autoInvestPlan != null) {
                        List<AutoInvestPlan.InstrumentAllocation> instruments = autoInvestPlan.getInstrumentAllocations();
                        if (instruments != null) {
                            AutoInvestPlan.InstrumentAllocation instrumentAllocation = CollectionsKt.getOrNull(instruments, s);
                            if (instrumentAllocation != null) {
                                instrumentAllocation.setValue(RangesKt.coerceIn(instrumentAllocation.getValue() + 1.0d, 1.0d, 100.0d));
                            }
                        }
                    }
                    AutoInvestFormViewModel.this.onFieldChanged();
                }

                @Override
                public Object invoke() {
                    run();
                    return Unit.INSTANCE;
                }
            }

            final class DecrementHandler extends Lambda implements Function0 {
                DecrementHandler() {
                    super(0);
                }

                /**
                 * Subtracts one point within the same 1..100 bounds, so 1 stays 1; the other slots
                 * are again not rebalanced.
                 */
                public final void run() {
                    AutoInvestPlan autoInvestPlan = AutoInvestFormViewModel.this.currentScheme;
                    if (autoInvestPlan != null) {
                        List<AutoInvestPlan.InstrumentAllocation> instruments = autoInvestPlan.getInstrumentAllocations();
                        if (instruments != null) {
                            AutoInvestPlan.InstrumentAllocation instrumentAllocation = CollectionsKt.getOrNull(instruments, s);
                            if (instrumentAllocation != null) {
                                instrumentAllocation.setValue(RangesKt.coerceIn(instrumentAllocation.getValue() - 1.0d, 1.0d, 100.0d));
                            }
                        }
                    }
                    AutoInvestFormViewModel.this.onFieldChanged();
                }

                @Override
                public Object invoke() {
                    run();
                    return Unit.INSTANCE;
                }
            }

            final class RemoveHandler extends Lambda implements Function0 {
                RemoveHandler() {
                    super(0);
                }

                /**
                 * Removes by symbol id rather than by index through removeSymbol, which spreads
                 * the remaining weights evenly and reposts the rows.
                 */
                public final void run() {
                    AutoInvestPlan autoInvestPlan = AutoInvestFormViewModel.this.currentScheme;
                    if (autoInvestPlan != null) {
                        List<AutoInvestPlan.InstrumentAllocation> instruments = autoInvestPlan.getInstrumentAllocations();
                        if (instruments != null) {
                            AutoInvestPlan.InstrumentAllocation instrumentAllocation = CollectionsKt.getOrNull(instruments, s);
                            if (instrumentAllocation != null) {
                                SymbolID symbolId = instrumentAllocation.getSymbolID();
                                if (symbolId != null) {
                                    AutoInvestFormViewModel.this.removeSymbol(symbolId);
                                }
                            }
                        }
                    }
                }

                @Override
                public Object invoke() {
                    run();
                    return Unit.INSTANCE;
                }
            }

            final class FiltersSupplier extends Lambda implements Function0 {
                FiltersSupplier() {
                    super(0);
                }

                public final InputFilter[] get() {
                    return AutoInvestFormViewModel.this.percentFilters;
                }

                @Override
                public Object invoke() {
                    return get();
                }
            }

            // Each slot row gets a fixed "%" suffix and the shared percentFilters array.
            ListItem.FundsAllocationInstrumentItem fundsAllocationInstrumentItem = new ListItem.FundsAllocationInstrumentItem(
                    R.id.id_auto_invest_create_amount, new InstrumentSupplier(),
                    new InstrumentNameSupplier(), new IncrementHandler(), new DecrementHandler(), new RemoveHandler(),
                    null, new Function0<String>() {
                        @Override
                        public String invoke() {
                            return "%";
                        }
                    }, new FiltersSupplier(), 64, null);
            final class InstrumentEnabledCheck extends Lambda implements Function0 {
                InstrumentEnabledCheck() {
                    super(0);
                }

                /**
                 * A slot's row is visible only when its allocation has a symbol id that the
                 * session's symbol info map knows; empty slots and unknown symbols stay hidden.
                 */
                public final Boolean get() {
                    AutoInvestPlan autoInvestPlan = AutoInvestFormViewModel.this.currentScheme;
                    List<AutoInvestPlan.InstrumentAllocation> instruments;
                    AutoInvestPlan.InstrumentAllocation instrumentAllocation;
                    SymbolID symbolId;
                    SymbolInfo symbolInfo;
                    if (autoInvestPlan != null && (instruments = autoInvestPlan.getInstrumentAllocations()) != null
                            && (instrumentAllocation = CollectionsKt.getOrNull(instruments, s)) != null
                            && (symbolId = instrumentAllocation.getSymbolID()) != null) {
                        symbolInfo = (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getData().getSymbolInfos().get(symbolId);
                    } else {
                        symbolInfo = null;
                    }
                    return symbolInfo != null;
                }

                @Override
                public Object invoke() {
                    return get();
                }
            }

            fundsAllocationInstrumentItem.setVisible(new InstrumentEnabledCheck());
            final class WeightChangeHandler extends Lambda implements Function1 {
                WeightChangeHandler() {
                    super(1);
                }

                /**
                 * Stores the typed weight as a double, with no clamping in this handler, then only
                 * re-validates.
                 */
                public final void accept(BigDecimal value) {
                    AutoInvestPlan autoInvestPlan = AutoInvestFormViewModel.this.currentScheme;
                    List<AutoInvestPlan.InstrumentAllocation> instruments;
                    AutoInvestPlan.InstrumentAllocation instrumentAllocation;
                    if (autoInvestPlan != null && (instruments = autoInvestPlan.getInstrumentAllocations()) != null) {
                        instrumentAllocation = CollectionsKt.getOrNull(instruments, s);
                    } else {
                        instrumentAllocation = null;
                    }
                    if (instrumentAllocation != null) {
                        instrumentAllocation.setValue(value.doubleValue());
                    }
                    AutoInvestFormViewModel.this.onFieldChanged();
                }

                @Override
                public Object invoke(Object value) {
                    accept((BigDecimal) value);
                    return Unit.INSTANCE;
                }
            }

            fundsAllocationInstrumentItem.setOnChange(new WeightChangeHandler());
            arrayList.add(fundsAllocationInstrumentItem);
        }
        return (List<ListItem.FundsAllocationInstrumentItem>) arrayList;
    }

    // Splits 100% evenly between the instruments; the last one takes the rounding remainder.
    private final List<AutoInvestPlan.InstrumentAllocation> distributeEvenly() {
        AutoInvestPlan autoInvestPlan = this.currentScheme;
        List<AutoInvestPlan.InstrumentAllocation> instruments = autoInvestPlan == null ? null : autoInvestPlan.getInstrumentAllocations();
        if (instruments == null) instruments = CollectionsKt.emptyList();

        // Example with 3 entries: floor(100/3) = 33, so the first two get 33 and the last gets 100
        // - 2*33 = 34. An empty list makes 100/0 infinite for doubles, but the loop never runs and
        // an empty list is returned.
        int size = instruments.size();
        double floor = Math.floor(100.0d / size);
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(instruments, 10));
        int index = 0;
        for (AutoInvestPlan.InstrumentAllocation instrumentAllocation : instruments) {
            int nextIndex = index + 1;
            int lastIndex = size - 1;
            // copy$default builds new allocation objects that keep the symbol id and carry the new
            // value; the allocation objects passed in are not modified.
            arrayList.add(index != lastIndex
                    ? AutoInvestPlan.InstrumentAllocation.copy$default(instrumentAllocation, null, floor, 1, null)
                    : AutoInvestPlan.InstrumentAllocation.copy$default(instrumentAllocation, null, 100.0 - lastIndex * floor, 1, null));
            index = nextIndex;
        }
        // Returned as a mutable list, because addSymbol, removeSymbol and clearSymbols later
        // change the plan's list in place.
        return CollectionsKt.toMutableList((Collection) (List) arrayList);
    }

    /**
     * Five read-only summary rows for slots 0 to 4, placed under the allocation header. Each shows
     * the symbol name, the percentage and that slot's share of the amount, and each is visible
     * only when its slot resolves to known symbol info.
     */
    private final List<ListItem.FundsAllocationInfoItem> createAllocationInfoItems() {
        Iterable<Integer> range = (Iterable) RangesKt.until(0, 5);
        Collection<ListItem.FundsAllocationInfoItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
        Iterator<Integer> it = range.iterator();
        while (it.hasNext()) {
            final int s = ((IntIterator) it).nextInt();
            final class SymbolSupplier extends Lambda implements Function0 {
                SymbolSupplier() {
                    super(0);
                }

                public final String get() {
                    SymbolInfo symbolInfo = getSymbolAt(AutoInvestFormViewModel.this, s);
                    if (symbolInfo == null) {
                        return null;
                    }
                    return symbolInfo.getSymbolName();
                }

                @Override
                public Object invoke() {
                    return get();
                }
            }

            final class PercentTextSupplier extends Lambda implements Function0 {
                PercentTextSupplier() {
                    super(0);
                }

                public final String get() {
                    AutoInvestPlan autoInvestPlan = AutoInvestFormViewModel.this.currentScheme;
                    if (autoInvestPlan != null) {
                        List<AutoInvestPlan.InstrumentAllocation> instruments = autoInvestPlan.getInstrumentAllocations();
                        if (instruments != null) {
                            AutoInvestPlan.InstrumentAllocation instrumentAllocation = CollectionsKt.getOrNull(instruments, s);
                            if (instrumentAllocation != null) {
                                // Two fraction digits followed by a percent sign.
                                return NumberFormatter.formatNumber(instrumentAllocation.getValue(), 2, null, null, 6, null) + "%";
                            }
                        }
                    }
                    return null;
                }

                @Override
                public Object invoke() {
                    return get();
                }
            }

            final class AmountTextSupplier2 extends Lambda implements Function0 {
                AmountTextSupplier2() {
                    super(0);
                }

                public final String get() {
                    AutoInvestPlan autoInvestPlan = AutoInvestFormViewModel.this.currentScheme;
                    String result = null;
                    if (autoInvestPlan != null) {
                        List<AutoInvestPlan.InstrumentAllocation> instruments = autoInvestPlan.getInstrumentAllocations();
                        if (instruments != null) {
                            AutoInvestPlan.InstrumentAllocation instrumentAllocation = CollectionsKt.getOrNull(instruments, s);
                            if (instrumentAllocation != null) {
                                double percent = instrumentAllocation.getValue();
                                AutoInvestFormViewModel viewModel = AutoInvestFormViewModel.this;
                                AutoInvestPlan autoInvestPlan2 = viewModel.currentScheme;
                                // This slot's share of the per-period amount. For example, 25
                                // percent of an amount of 200 gives 25 * 200 / 100 = 50, which is
                                // formatted with the account's precision (2 when unknown) and then
                                // passed, with the account's primary group, to formatForPosition.
                                double amount = percent * (autoInvestPlan2 != null ? autoInvestPlan2.getValue() : 0.0) / 100;
                                Position account = getSelectedAccount(viewModel);
                                AccountMetrics metrics;
                                int precision;
                                if (account != null && (metrics = account.getPrimaryGroup()) != null) {
                                    precision = metrics.getPrecision();
                                } else {
                                    precision = 2;
                                }
                                String formatted = NumberFormatter.formatNumber(amount, precision, null, null, 6, null);
                                Position account2 = getSelectedAccount(viewModel);
                                result = CurrencyFormatKt.formatForPosition(formatted, account2 != null ? account2.getPrimaryGroup() : null,
                                        CoverageLevel.SIMPLE);
                            }
                        }
                    }
                    return result;
                }

                @Override
                public Object invoke() {
                    return get();
                }
            }

            ListItem.FundsAllocationInfoItem fundsAllocationInfoItem =
                    new ListItem.FundsAllocationInfoItem(R.id.id_auto_invest_create_funds_allocation_symbol, new SymbolSupplier(), new PercentTextSupplier(), new AmountTextSupplier2());
            final class SymbolEnabledCheck extends Lambda implements Function0 {
                SymbolEnabledCheck() {
                    super(0);
                }

                public final boolean get() {
                    return getSymbolAt(AutoInvestFormViewModel.this, s) != null;
                }

                @Override
                public Object invoke() {
                    return Boolean.valueOf(get());
                }
            }

            fundsAllocationInfoItem.setVisible(new SymbolEnabledCheck());
            // The change callback ignores its argument and changes nothing.
            fundsAllocationInfoItem.setOnChange(new Function1<SymbolInfo, Unit>() {
                @Override
                public Unit invoke(SymbolInfo symbolInfo) {
                    return Unit.INSTANCE;
                }
            });
            arrayList.add(fundsAllocationInfoItem);
        }
        return (List<ListItem.FundsAllocationInfoItem>) arrayList;
    }

    /**
     * Used by the info-row lambdas. Returns symbol info for the allocation at index, or null when
     * the plan, the list, the slot or the symbol id is missing, or when the session has no info
     * for that symbol.
     */
    private static final SymbolInfo getSymbolAt(AutoInvestFormViewModel viewModel, int index) {
        AutoInvestPlan autoInvestPlan = viewModel.currentScheme;
        if (autoInvestPlan != null) {
            List<AutoInvestPlan.InstrumentAllocation> instruments = autoInvestPlan.getInstrumentAllocations();
            if (instruments != null) {
                AutoInvestPlan.InstrumentAllocation instrumentAllocation = CollectionsKt.getOrNull(instruments, index);
                if (instrumentAllocation != null) {
                    SymbolID symbolId = instrumentAllocation.getSymbolID();
                    if (symbolId != null) {
                        return (SymbolInfo) ApiManager.INSTANCE.getSessionManager().getData().getSymbolInfos().get(symbolId);
                    }
                }
            }
        }
        return null;
    }

    private static final Position getSelectedAccount(AutoInvestFormViewModel viewModel) {
        AutoInvestPlan autoInvestPlan = viewModel.currentScheme;
        return autoInvestPlan != null ? autoInvestPlan.getAccount() : null;
    }

    public final FormMode getFormMode() {
        return this.formMode;
    }

    /**
     * Appends the symbol with a placeholder weight of 100, and distributeEvenly then replaces
     * every weight, so after the call all entries share 100 percent evenly. A symbol already in
     * the list is added again as a separate entry. When the plan exists but its list is null,
     * nothing is added and the plan receives an empty list; the rows are reposted in every case.
     */
    public final void addSymbol(SymbolID symbolID) {
        AutoInvestPlan autoInvestPlan = this.currentScheme;
        if (autoInvestPlan != null) {
            List<AutoInvestPlan.InstrumentAllocation> instruments = autoInvestPlan.getInstrumentAllocations();
            if (instruments != null) {
                instruments.add(new AutoInvestPlan.InstrumentAllocation(symbolID, 100.0d));
            }
        }
        AutoInvestPlan autoInvestPlan2 = this.currentScheme;
        if (autoInvestPlan2 != null) {
            autoInvestPlan2.setInstrumentAllocations(distributeEvenly());
        }
        refreshItems();
    }

    /**
     * Must be called before the form shows anything, because it installs the plan and builds
     * formItems. A non-null plan switches to EDIT mode and is edited as a copy carrying the given
     * action source; null switches to CREATE mode and builds a default plan with createScheme.
     */
    public final void setScheme(AutoInvestPlan autoInvestPlan, ActionSource actionSource) {
        FormMode mode = FormMode.CREATE;
        if (!AnyExtensionKt.isNull(autoInvestPlan)) {
            mode = null;
        }
        this.formMode = mode == null ? FormMode.EDIT : mode;
        AutoInvestPlan autoInvestPlan2;
        if (autoInvestPlan == null || (autoInvestPlan2 = AutoInvestPlan.copy$default(autoInvestPlan, 0, null, null, null, 0.0, null, 0, null, null, null, actionSource, null, null, 7167, null)) == null) {
            autoInvestPlan2 = createScheme(actionSource);
        }
        this.currentScheme = autoInvestPlan2;
        // The row order here is the on-screen order: name, add button, five allocation inputs,
        // account, amount, schedule, end date, allocation header and five info rows.
        List items = CollectionsKt.createListBuilder();

        items.add(this.nameField);
        items.add(this.addSymbolButton);
        items.addAll((Collection) createAllocationInputItems());
        items.add(this.accountField);
        items.add(this.amountField);
        items.add(this.scheduleField);
        items.add(this.endDateField);
        items.add(this.allocationField);
        items.addAll((Collection) createAllocationInfoItems());

        this.formItems = CollectionsKt.build(items);
        // Same publish and validate steps as refreshItems.
        this.formItemsLive.postValue(visibleItems());
        validate();
    }

    public final MutableLiveData<List<ListItem<?>>> getFormItems() {
        return this.formItemsLive;
    }

    /**
     * Removes every allocation with this symbol id, then spreads the remaining weights evenly; for
     * example, removing one of four entries leaves 33, 33 and 34. If nothing matches, the existing
     * weights are still reset to an even split.
     */
    public final void removeSymbol(final SymbolID symbolID) {
        AutoInvestPlan autoInvestPlan = this.currentScheme;
        if (autoInvestPlan != null) {
            List<AutoInvestPlan.InstrumentAllocation> instruments = autoInvestPlan.getInstrumentAllocations();
            if (instruments != null) {
                instruments.removeIf(instrumentAllocation -> Intrinsics.areEqual(instrumentAllocation.getSymbolID(), symbolID));
            }
        }
        AutoInvestPlan autoInvestPlan2 = this.currentScheme;
        if (autoInvestPlan2 != null) {
            autoInvestPlan2.setInstrumentAllocations(distributeEvenly());
        }
        refreshItems();
    }

    public final MutableLiveData<FormState> getState() {
        return this.stateLive;
    }

    /**
     * buildOrders prepares the plan for sending. When it returns null, nothing is sent and no
     * state is posted; otherwise SuccessState is posted right after sendPlan is called. validate
     * is not run here.
     */
    public final void saveScheme() {
        AutoInvestPlan autoInvestPlan = this.currentScheme;
        if (autoInvestPlan != null) {
            AutoInvestPlan prepared = autoInvestPlan.buildOrders();
            if (prepared != null) {
                ApiManager.INSTANCE.getSessionManager().getAutoInvestBox().sendPlan(prepared);
                this.stateLive.postValue(FormState.SuccessState.INSTANCE);
            }
        }
    }

    /**
     * Sends a DELETE command for the prepared plan's id and posts SuccessState the same way; a
     * null result from buildOrders again sends nothing.
     */
    public final void deleteScheme() {
        AutoInvestPlan autoInvestPlan = this.currentScheme;
        if (autoInvestPlan != null) {
            AutoInvestPlan prepared = autoInvestPlan.buildOrders();
            if (prepared != null) {
                ApiManager.INSTANCE.getSessionManager().getAutoInvestBox().sendAlertCommand(prepared.getId(), ServiceCommand.DELETE);
                this.stateLive.postValue(FormState.SuccessState.INSTANCE);
            }
        }
    }

    /**
     * Empties the allocation list without redistributing; the following validate reports the
     * missing-instruments error unless the name check fails first.
     */
    public final void clearSymbols() {
        AutoInvestPlan autoInvestPlan = this.currentScheme;
        List<AutoInvestPlan.InstrumentAllocation> instruments = autoInvestPlan == null ? null : autoInvestPlan.getInstrumentAllocations();
        if (instruments != null) {
            instruments.clear();
        }
        refreshItems();
    }

    /**
     * In linked-workspace mode with an unloaded account store, only the app's saved current
     * account is offered. In every other case the result is all stored accounts whose rules enable
     * auto-invest, in store order; accounts without rules are skipped.
     */
    public final List<Position> getAccounts() {
        Position currentAccount = ApiManager.INSTANCE.getSessionManager().getData().getCurrentAccount();
        boolean singleAccountMode = true;
        RuleSettings ruleSettings;
        // The flag stays true only when the session's current account has rules that mark it as a
        // linked workspace; a missing account or missing rules clear it.
        if (currentAccount == null || (ruleSettings = currentAccount.getRules()) == null || !ruleSettings.isAccountLinkedWorkspace()) {
            singleAccountMode = false;
        }
        List list;
        if (singleAccountMode && !ApiManager.INSTANCE.getSessionManager().getAccountStore().isLoaded()) {
            list = CollectionsKt.listOf(AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount());
        } else {
            Iterable<Position> accounts = (Iterable) ApiManager.INSTANCE.getSessionManager().getAccountStore().getAll();
            Collection<Position> filtered = new ArrayList<>();
            for (Position position : accounts) {
                if (position.getRules() != null && position.getRules().isAutoInvestEnabled()) {
                    filtered.add(position);
                }
            }
            list = (List) filtered;
        }
        return list;
    }

    /**
     * Symbol ids of the plan's allocations in list order, null ids included; empty when there is
     * no plan or no list.
     */
    public final List<SymbolID> getSymbolIds() {
        List<AutoInvestPlan.InstrumentAllocation> instruments;
        List<SymbolID> list;
        AutoInvestPlan autoInvestPlan = this.currentScheme;
        if (autoInvestPlan == null || (instruments = autoInvestPlan.getInstrumentAllocations()) == null) {
            list = null;
        } else {
            Collection<SymbolID> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(instruments, 10));
            for (AutoInvestPlan.InstrumentAllocation instrumentAllocation : instruments) {
                arrayList.add(instrumentAllocation.getSymbolID());
            }
            list = (List<SymbolID>) arrayList;
        }
        return list == null ? CollectionsKt.emptyList() : list;
    }

    /**
     * The checks run in a fixed order and only the first failure is reported: blank name, plan
     * missing from the session in EDIT mode, no instruments, weights not summing to nearly 100,
     * near-zero amount, then the plan-count limit in CREATE mode. A null message means every check
     * passed.
     */
    public final void validate() {
        AutoInvestPlan autoInvestPlan = this.currentScheme;
        String error = null;
        String name = autoInvestPlan != null ? autoInvestPlan.getName() : null;
        // The name is trimmed first, so a name made only of spaces counts as empty.
        int length = StringsKt.trim((CharSequence) (name == null ? "" : name)).toString().length();
        if (length == 0) {
            error = StringResources.INSTANCE.getString(R.string.auto_invest_create_error_name);
        } else {
            Map<Integer, AutoInvestPlan> schemes = ApiManager.INSTANCE.getSessionManager().getData().getSchemes();
            // In EDIT mode the plan's id must still be present in the session's plan map;
            // otherwise the message is formatted with the plan's name, or with empty text.
            if (schemes.get(autoInvestPlan != null ? Integer.valueOf(autoInvestPlan.getId()) : null) == null && this.formMode == FormMode.EDIT) {
                String schemeName = "";
                if (autoInvestPlan != null) {
                    String currentName = autoInvestPlan.getName();
                    if (currentName != null) {
                        schemeName = currentName;
                    }
                }
                error = String.format(StringResources.INSTANCE.getString(R.string.auto_invest_create_error_removed),
                        Arrays.copyOf(new Object[]{schemeName}, 1));
            } else {
                List<AutoInvestPlan.InstrumentAllocation> instruments = autoInvestPlan != null ? autoInvestPlan.getInstrumentAllocations() : null;
                if (instruments == null) {
                    instruments = CollectionsKt.emptyList();
                }
                if (instruments.isEmpty()) {
                    error = StringResources.INSTANCE.getString(R.string.auto_invest_create_error_instruments);
                } else {
                    double total = 0.0;
                    for (AutoInvestPlan.InstrumentAllocation instrumentAllocation : instruments) {
                        total += instrumentAllocation.getValue();
                    }
                    // Weights are doubles, so the total is compared to 100 with nearlyEqual
                    // instead of ==; for example, 33, 33 and 34 sum to 100 and pass.
                    if (!NumberUtils.nearlyEqual(total, 100.0d)) {
                        error = StringResources.INSTANCE.getString(R.string.auto_invest_create_error_allocation);
                    } else if (autoInvestPlan != null && NumberUtils.isNearZero(autoInvestPlan.getValue())) {
                        error = StringResources.INSTANCE.getString(R.string.auto_invest_create_error_ammount);
                    } else {
                        int size = ApiManager.INSTANCE.getSessionManager().getData().getSchemes().values().size();
                        // maxSchemes stays 0 when the session's current account or its rules are
                        // missing. Since a count is never below 0, CREATE mode then always reports
                        // the limit error. EDIT mode skips this check.
                        int maxSchemes = 0;
                        Position currentAccount = ApiManager.INSTANCE.getSessionManager().getData().getCurrentAccount();
                        if (currentAccount != null) {
                            RuleSettings ruleSettings = currentAccount.getRules();
                            if (ruleSettings != null) {
                                maxSchemes = ruleSettings.getMaxAutoInvestSchemes();
                            }
                        }
                        if (size >= maxSchemes && this.formMode == FormMode.CREATE) {
                            error = StringResources.INSTANCE.getString(R.string.auto_invest_create_error_max_item);
                        }
                    }
                }
            }
        }
        // Set synchronously with setValue even when error is null, so callers must be on the main
        // thread.
        this.stateLive.setValue(new FormState.ErrorState(error));
    }

    // Next free number for names like "... #3", based on the existing scheme names.
    private static final String createDefaultName() {
        Regex regex = new Regex("#(\\d+)");
        Iterable<AutoInvestPlan> schemes = (Iterable) ApiManager.INSTANCE.getSessionManager().getData().getSchemes().values();
        Collection<Integer> numbers = new ArrayList<>();
        for (AutoInvestPlan autoInvestPlan : schemes) {
            CharSequence name = autoInvestPlan.getName();
            Integer number = null;
            // Only the first "#number" in each name is used; for example, "Plan #2 v#9" gives 2.
            // Names without a match, or with a number too large for an Int, contribute nothing
            // because toIntOrNull returns null.
            MatchResult matchResult = regex.find(name, 0);
            if (matchResult != null) {
                MatchGroupCollection groups = matchResult.getGroups();
                if (groups != null) {
                    MatchGroup group = groups.get(1);
                    if (group != null) {
                        String value = group.getValue();
                        if (value != null) {
                            number = StringsKt.toIntOrNull(value);
                        }
                    }
                }
            }
            if (number != null) {
                numbers.add(number);
            }
        }
        Integer maxNumber = CollectionsKt.maxOrNull((Iterable<Integer>) numbers);
        // With names "A #2" and "B #7" the next number is 8. When no name has a number, the plan
        // count is used instead, so three unnumbered plans give 4.
        int last = maxNumber != null ? maxNumber.intValue() : ApiManager.INSTANCE.getSessionManager().getData().getSchemes().size();
        String string = StringResources.INSTANCE.getString(R.string.auto_invest_default_create_name);
        return String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(last + 1)}, 1));
    }

}
