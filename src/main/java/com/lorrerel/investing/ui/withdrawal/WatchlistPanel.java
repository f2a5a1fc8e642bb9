/*
 * Drives a withdrawal form by choosing an account among the unlinked positions and an asset group
 * of that account, then taking the group's trade value as the balance. It keeps two linked inputs
 * in step: the withdrawal amount and the remains, which is held in the field fee. Whichever input
 * lacks focus is derived from the other plus a fee rule looked up for the account. reload must run
 * before the handlers, because it fills accountList, selectedAccount, selectedGroup and
 * accountRule. recalcFields is the central refresh that every edit, chooser pick, submit and
 * StatusEmpty event passes through.
 */
package com.lorrerel.investing.ui.withdrawal;

import android.content.Context;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.logging.AppLogger;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.investing.dialog.DialogManager;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.SessionCache;
import com.lorrerel.profinanceapi.mapping.FeeType;
import com.lorrerel.profinanceapi.messages2.MarketDataMessage;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.model.StatusEmpty;
import com.lorrerel.profinanceapi.model.StatusPending;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.types.AccountCategory;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.extension.NumberFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * Every view call is guarded because getView may return null while no view is attached; the state
 * fields are still updated in that case.
 */
public final class WatchlistPanel extends BasePresenter<WithdrawalView> {
    private final Context context;
    /**
     * Unlinked positions sorted by symbol name; null until loadAccounts runs, and
     * showAccountChooser reads it.
     */
    private List<Position> accountList;
    /**
     * Starts from the stored account setting; loadAccounts replaces it with the first listed
     * account when it is not in accountList.
     */
    private Position selectedAccount;
    /**
     * Starts from the stored asset setting, but loadGroups always overwrites it with the first
     * group by currency.
     */
    private AccountMetrics selectedGroup;
    /**
     * Fee rule of the selected account, fetched from the session summaries by row id; when null,
     * both fee calculations return 0.
     */
    private MarketDataMessage accountRule;
    /**
     * Digits kept by truncation and formatting; 2 until a group is applied, then the group's price
     * scale, or 0 without a quote.
     */
    private int decimalScale;
    /**
     * Holds the remains: the balance left after the amount and the withdrawal fee, as set by
     * recalcFields or typed by the user.
     */
    private double fee;
    private double withdrawalAmount;
    /**
     * The selected group's trade value, cut to decimalScale digits by updateMaxAmount.
     */
    private double balance;
    /**
     * Which input the user edits; recalcFields derives the other one from it.
     */
    private WithdrawalField focusField;

    /**
     * Holds the event subscriptions from subscribeEvents so that clearSubscriptions can drop them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public WatchlistPanel(Context context) {
        this.context = context;
        decimalScale = 2;
        this.selectedAccount = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
        this.selectedGroup = AppSettings.FeatureFlags.getAccountSettings().getCurrentAsset();
        focusField = WithdrawalField.AMOUNT;
    }

    // Amount that can be withdrawn from the balance once the fee is taken into account, clamped by the fee limits.
    private double calcAmountWithFee(byte flag, double commission, double lotSize, double percent, double tradingCommission,
                                     double minimum) {
        // percent arrives as a percentage, so 2 becomes 0.02 here.
        double fraction = percent / 100;
        double amountWithoutFee;
        // Fixed fee: amount = balance - remains - fixed part, e.g. balance 500, remains 100,
        // commission 5, lotSize 1 gives 395.
        if (flag == FeeType.FIXED_FEE.getType()) {
            amountWithoutFee = balance - fee - (NumberFormatter.truncate(commission * lotSize, decimalScale));
        } else {
            double feeValue = balance - fee;
            // Types other than PERCENTAGE reaching this branch also deduct the fixed part before
            // the percentage is split out.
            if (flag != FeeType.PERCENTAGE.getType()) {
                // Other fee types also deduct the fixed part
                feeValue = feeValue - (NumberFormatter.truncate(commission * lotSize, decimalScale));
            }
            // Solves amount + amount*fraction = available, e.g. 1000 / 1.02 = 980.39... for a 2%
            // fee with nothing fixed.
            amountWithoutFee = feeValue / (1 + fraction);
        }
        // The fee implied by the amount above, e.g. 1000 - 980.39 - 0 = 19.61.
        double remains = balance - amountWithoutFee - fee;
        double maxFee = NumberFormatter.truncate(tradingCommission * lotSize, decimalScale);
        double minFee = NumberFormatter.truncate(minimum * lotSize, decimalScale);
        // tradingCommission 0 means no upper cap; with a cap of 10 the implied 19.61 exceeds it,
        // so 1000 - 0 - 10 = 990 is returned.
        if (remains > maxFee && tradingCommission != 0) {
            return balance - fee - maxFee;
        } else if (remains < minFee) return balance - fee - minFee;
        return amountWithoutFee;
    }

    /**
     * Computes the fee on quantity for the three fee types; for any other flag the passed feeValue
     * is returned unchanged, and the caller passes 0. lotSize is the rate from the fee currency to
     * the group currency, which scales the fixed, minimum and cap amounts but not the percentage
     * part.
     */
    private double calcFee(double feeValue, byte flag, double commission, double lotSize, double percent, double tradingCommission,
                           double minimum, double quantity) {
        if (flag == FeeType.FIXED_FEE.getType()) {
            feeValue = commission * lotSize;
        } else if (flag == FeeType.PERCENTAGE.getType()) {
            double fraction = percent / 100 * quantity;
            if (tradingCommission == 0) {
                // The minimum acts as a floor, and there is no cap when tradingCommission is 0.
                feeValue = Math.max(fraction, minimum * lotSize);
            } else {
                feeValue = Math.min(Math.max(fraction, minimum * lotSize), tradingCommission * lotSize);
            }
        } else if (flag == FeeType.FIXED_AND_PERCENTAGE.getType()) {
            // E.g. commission 2, rate 1, percent 1, quantity 300 gives 2 + 3 = 5; a minimum of 10
            // raises it to 10.
            double value = commission * lotSize + percent / 100 * quantity;
            if (tradingCommission == 0) {
                feeValue = Math.max(value, minimum * lotSize);
            } else {
                feeValue = Math.min(Math.max(value, minimum * lotSize), tradingCommission * lotSize);
            }
        }
        return feeValue;
    }

    private void setBalance(double balance) {
        // Depends on decimalScale, so applyGroupScale has to run before values of a new group are
        // stored.
        this.balance = NumberFormatter.truncate(balance, decimalScale);
    }

    private void setFee(double fee) {
        this.fee = NumberFormatter.truncate(fee, decimalScale);
    }

    private void setSelectedAccount(Position accountSelect) {
        // The choice is persisted only when the session's primary account has details that are not
        // an account-linked workspace; the in-memory field is updated in every case.
        Position primaryAccount = ApiManager.INSTANCE.getSessionManager().getSessionCache().getPrimaryAccount();
        boolean saveSelection = false;
        if (primaryAccount != null) {
            RuleSettings ruleSettings = primaryAccount.getDetails();
            if (ruleSettings != null && !ruleSettings.isAccountLinkedWorkspace()) {
                saveSelection = true;
            }
        }
        if (saveSelection) {
            AppSettings.FeatureFlags.getAccountSettings().setCurrentAccount(accountSelect);
        }
        this.selectedAccount = accountSelect;
    }

    private void setSelectedGroup(AccountMetrics assetAccountGroup) {
        // Same persistence rule as setSelectedAccount, applied to the stored asset group.
        Position primaryAccount = ApiManager.INSTANCE.getSessionManager().getSessionCache().getPrimaryAccount();
        boolean saveSelection = false;
        if (primaryAccount != null) {
            RuleSettings ruleSettings = primaryAccount.getDetails();
            if (ruleSettings != null && !ruleSettings.isAccountLinkedWorkspace()) {
                saveSelection = true;
            }
        }
        if (saveSelection) {
            AppSettings.FeatureFlags.getAccountSettings().setCurrentAsset(assetAccountGroup);
        }
        selectedGroup = assetAccountGroup;
    }


    private void setWithdrawalAmount(double amount) {
        this.withdrawalAmount = NumberFormatter.truncate(amount, decimalScale);
    }

    private void applyGroupScale(AccountMetrics assetGroup) {
        QuoteSnapshot moneyPriceLevel = assetGroup.getPosition();
        // The scale comes from the group's quote snapshot, and the view receives it so that its
        // input precision matches the truncation here.
        decimalScale = moneyPriceLevel != null ? moneyPriceLevel.getPriceScale() : 0;
        WithdrawalView view = getView();
        if (view != null) {
            view.setPrecision(decimalScale);
        }
    }

    private void loadAccounts() {
        // Linked positions are left out; the rest are sorted by symbol name.
        Collection<Position> currentPositions = ApiManager.INSTANCE.getSessionManager().getPositions().values();
        Collection<Position> unlinkedPositions = new ArrayList<>();
        for (Position accountSelectEntry : currentPositions) {
            if (!accountSelectEntry.isLinked()) {
                unlinkedPositions.add(accountSelectEntry);
            }
        }
        accountList = CollectionsKt.toMutableList(CollectionsKt.sortedWith(unlinkedPositions, new AccountNameComparator<>()));
        // Membership uses Position equality; first throws on an empty list, so at least one
        // unlinked position is required.
        if (!accountList.contains(selectedAccount)) {
            setSelectedAccount(CollectionsKt.first(accountList));
        }
        // With zero or one account the picker is made non-clickable.
        if (accountList.size() <= 1) {
            WithdrawalView view = getView();
            if (view != null) {
                view.resetAccountClickable();
            }
        }
        WithdrawalView view = getView();
        if (view != null) {
            view.setAccountName(selectedAccount.getSymbolName());
        }
        // Runs after any reselection, so the fee rule always belongs to the account now selected.
        accountRule = ApiManager.INSTANCE.getSessionManager().getSessionCache().getSummariesById().get(selectedAccount.getRowId());
    }

    private void loadGroups() {
        Collection<AccountMetrics> currentAssetGroups = selectedAccount.getAccountGroups().values();
        // This sorted list is used only for its size, which decides whether the group picker
        // shows.
        List<AccountMetrics> assetGroupList = CollectionsKt.sortedWith(currentAssetGroups, new AssetGroupNameComparator<>());
        Collection<AccountMetrics> defaultAssetGroups = selectedAccount.getAccountGroups().values();
        // Replaces any stored group with the first by currency (null currency first); first throws
        // when the account has no groups.
        setSelectedGroup(CollectionsKt.first(CollectionsKt.sortedWith(defaultAssetGroups, new AssetGroupSortComparator<>())));
        // The scale is set before recalcFields, so values are truncated to the new group's digits.
        applyGroupScale(selectedGroup);
        if (assetGroupList.size() <= 1) {
            WithdrawalView view = getView();
            if (view != null) {
                view.setAssetVisible(false);
            }
        } else {
            WithdrawalView view = getView();
            if (view != null) {
                view.setAssetVisible(true);
            }
            WithdrawalView view2 = getView();
            if (view2 != null) {
                QuoteSnapshot moneyPriceLevel = selectedGroup.getPosition();
                String currency = moneyPriceLevel != null ? moneyPriceLevel.getCurrency() : null;
                // A missing currency is shown as an empty name.
                if (currency == null) currency = "";
                view2.setAssetName(currency);
            }
        }
        recalcFields();
    }

    private void validateWithdrawal() {
        // Rejects an amount not above 1e-11, an amount above the balance, or negative remains,
        // e.g. balance 100, amount 95, fee 6 gives remains -1 and is rejected.
        boolean reject = ((withdrawalAmount <= 0.00000000001) | (withdrawalAmount > balance) | (fee < 0));
        if (reject) {
            String msg = StringResources.INSTANCE.getString(R.string.withdrawal_error);
            WithdrawalView withdrawalView = getView();
            if (withdrawalView != null) {
                withdrawalView.setDisabledWithdrawalButton(msg, selectedAccount.getSymbolName());
            }
        } else {
            WithdrawalView withdrawalView = getView();
            if (withdrawalView != null) {
                withdrawalView.clearErrors();
            }
        }
        // Runs last on both paths, so an untradable-account or hook message overrides the cleared
        // state.
        checkOperationAllowed();
    }

    private void updateMaxAmount() {
        // The balance is refreshed from the group before any derivation, because both recalcFields
        // branches read it.
        setBalance(selectedGroup.getTradeValue());
        int color = NumberFormatter.signColor(balance, context);
        WithdrawalView withdrawalView = getView();
        if (withdrawalView != null) {
            // The balance is formatted with decimalScale digits, then decorated with the group's
            // currency.
            String value = NumberFormatter.formatNumber(balance, decimalScale, null, 2, null);
            String formattedBalance = CurrencyFormatKt.formatForPosition(value, selectedGroup, CoverageLevel.SIMPLE);
            withdrawalView.setAvailableBalance(formattedBalance, color);
        }
    }

    /**
     * Returns the amount that can be withdrawn while leaving the current remains; 0 when there is
     * no rule, no fee portfolio or no fee currency.
     */
    private double calcRemainsAmount(){
        MarketDataMessage rule = accountRule;
        if (rule == null) return 0;
        byte flag = rule.getFlag();
        SessionCache cache = ApiManager.INSTANCE.getSessionManager().getSessionCache();
        if (flag == FeeType.NONE.getType()) {
            // With no fee, everything above the remains can be withdrawn.
            return balance - fee;
        }
        QuoteSnapshot accountPriceLevel = selectedGroup.getPosition();
        String highLimit = accountPriceLevel != null ? accountPriceLevel.getCurrency() : null;
        if (highLimit == null) highLimit = "";
        // The fee currency comes from the portfolio keyed by the rule's open count.
        QuoteSnapshot accountAsGroup = cache.getPortfoliosById().get(rule.getOpenCount());
        if (accountAsGroup != null) {
            String currency = accountAsGroup.getCurrency();
            if (currency != null) {
                // The rate converts the fee currency into the group currency and is passed as the
                // lot size.
                double feeLotSize = ApiManager.INSTANCE.getSessionManager().getCrossRateConverter()
                        .computeRate(currency, highLimit, false);
                // Rule fields map as high to fixed commission, volume to percent, last to cap and
                // low to minimum.
                return calcAmountWithFee(flag, rule.getHigh(), feeLotSize, rule.getVolume(), rule.getLast(), rule.getLow());
            }
        }
        return 0;
    }

    /**
     * Fee charged on the current withdrawalAmount, in the group currency; 0 for no rule, the NONE
     * type, or a missing fee portfolio or currency.
     */
    private double calcWithdrawalFee() {
        MarketDataMessage feeRule = accountRule;
        if (feeRule == null) return 0;
        byte flag = feeRule.getFlag();
        SessionCache cache = ApiManager.INSTANCE.getSessionManager().getSessionCache();
        if (flag == FeeType.NONE.getType()) return 0;
        QuoteSnapshot accountPriceLevel = selectedGroup.getPosition();
        String currency = accountPriceLevel != null ? accountPriceLevel.getCurrency() : null;
        if (currency == null) currency = "";
        QuoteSnapshot accountAsGroup = cache.getPortfoliosById().get(feeRule.getOpenCount());
        if (accountAsGroup != null) {
            String currencyFee = accountAsGroup.getCurrency();
            if (currencyFee != null) {
                double feeCurrencyRate = ApiManager.INSTANCE.getSessionManager().getCrossRateConverter()
                        .computeRate(currencyFee, currency, false);
                // Passes 0 as the starting value, so a fee type outside calcFee's three cases
                // yields 0.
                return calcFee(0, flag, feeRule.getHigh(), feeCurrencyRate, feeRule.getVolume(), feeRule.getLast(),
                        feeRule.getLow(), withdrawalAmount);
            }
        }
        return 0;
    }

    /**
     * Only ever disables the button; an untradable account is checked first, and the hook warning
     * passes no account name.
     */
    private void checkOperationAllowed() {
        if (!selectedAccount.isTradable()) {
            String msg = StringResources.INSTANCE.getString(R.string.withdrawal_disable_operation_error);
            WithdrawalView withdrawalView = getView();
            if (withdrawalView != null) {
                withdrawalView.setDisabledWithdrawalButton(msg, selectedAccount.getSymbolName());
            }
        } else if (isDeviceHooked()) {
            String msg = StringResources.INSTANCE.getString(R.string.secure_warning);
            WithdrawalView withdrawalView = getView();
            if (withdrawalView != null) {
                withdrawalView.setDisabledWithdrawalButton(msg, null);
            }
        }
    }

    /**
     * Single refresh path: balance, then the unfocused field, then fee texts, then validation.
     */
    private void recalcFields() {
        updateMaxAmount();
        switch (focusField) {
            case AMOUNT: {
                double withdrawalFee = calcWithdrawalFee();
                // E.g. balance 1000, amount 900, fee 12.345 at scale 2: 900 + 12.34 leaves remains
                // 87.66.
                double totalAmount = withdrawalAmount + NumberFormatter.truncate(withdrawalFee, decimalScale);
                setFee(balance - totalAmount);
                WithdrawalView withdrawalView = getView();
                if (withdrawalView != null) {
                    withdrawalView.setRemainsValue(NumberFormatter.formatNumber(fee, decimalScale, null, 2, null),
                            NumberFormatter.signColor(fee, context));
                }
            }
            break;
            case REMAINS: {
                // The amount is derived from the remains the user entered and is truncated by
                // setWithdrawalAmount.
                double remainsAmount = calcRemainsAmount();
                setWithdrawalAmount(remainsAmount);
                WithdrawalView withdrawalView = getView();
                if (withdrawalView != null) {
                    withdrawalView.setAmountValue(NumberFormatter.formatNumber(withdrawalAmount, decimalScale, null, 2, null),
                            NumberFormatter.signColor(withdrawalAmount, context));
                }
            }
            break;
        }
        // Runs after the derivation, because the fee hint and the warning depend on the new
        // withdrawalAmount.
        updateButtons();
        validateWithdrawal();
    }

    // Looks for Substrate or Xposed frames in the current stack trace.
    private boolean isDeviceHooked() {
        try {
            // The exception is thrown and caught only to capture the current thread's stack trace.
            throw new Exception();
        } catch (Exception e) {
            int substrateClassOcccurence = 0;
            for (StackTraceElement element : e.getStackTrace()) {
                if (element.getClassName().equals("com.android.internal.os.ZygoteInit")) {
                    // ZygoteInit normally appears once; a second occurrence indicates Substrate
                    substrateClassOcccurence++;
                    if (substrateClassOcccurence == 2) {
                        AppLogger.INSTANCE.logDebug(this.getClass().getName(), "Substrate is active on the device.");
                        return true;
                    }
                }
                // From here, each matching frame logs a debug line and returns at once, so the
                // first match decides.
                if (element.getClassName().equals("com.saurik.substrate.MS$2") &&
                        element.getMethodName().equals("invoked")) {
                    AppLogger.INSTANCE.logDebug(this.getClass().getName(), "A method on the stack trace has been hooked using Substrate.");
                    return true;
                }
                if (element.getClassName().equals("de.robv.android.xposed.XposedBridge") &&
                        element.getMethodName().equals("main")) {
                    AppLogger.INSTANCE.logDebug(this.getClass().getName(), "Xposed is active on the device.");
                    return true;
                }

                if (element.getClassName().equals("de.robv.android.xposed.XposedBridge") &&
                        element.getMethodName().equals("handleHookedMethod")) {
                    AppLogger.INSTANCE.logDebug(this.getClass().getName(), "A method on the stack trace has been hooked using Xposed.");
                    return true;
                }
            }

            return false;
        }

    }

    /**
     * Does not recalculate; the new focus takes effect on the next recalcFields.
     */
    public void setFocusField(WithdrawalField fieldType) {
        this.focusField = fieldType;
    }

    public void onAmountChanged(BigDecimal amount) {
        // If focus is REMAINS, recalcFields overwrites this value with the derived amount.
        setWithdrawalAmount(amount.doubleValue());
        recalcFields();
    }

    public void onRemainsChanged(BigDecimal amount) {
        // Stored into fee, which holds the remains; with focus on AMOUNT, recalcFields recomputes
        // it.
        setFee(amount.doubleValue());
        recalcFields();
    }

    public void reload() {
        // Accounts load first because groups and the fee rule come from selectedAccount.
        loadAccounts();
        loadGroups();
        // loadGroups already ends in recalcFields; these calls repeat the refresh before the
        // amount is written to the view.
        updateMaxAmount();
        recalcFields();
        updateButtons();
        validateWithdrawal();
        WithdrawalView withdrawalView = getView();
        if (withdrawalView != null) {
            // Written explicitly because recalcFields only writes the amount when focus is
            // REMAINS.
            withdrawalView.setAmountValue(NumberFormatter.formatNumber(withdrawalAmount, decimalScale, null, 2, null),
                    NumberFormatter.signColor(withdrawalAmount, context));
        }
    }

    public void updateButtons() {
        double feeValue = calcWithdrawalFee();
        MarketDataMessage feeInfoRule = accountRule;
        // The fee rows are hidden only for a rule of type NONE; with no rule at all they stay
        // visible and show a fee of 0.
        boolean feeIncl = feeInfoRule != null && feeInfoRule.getFlag() == FeeType.NONE.getType();
        if (feeIncl) {
            WithdrawalView withdrawalView = getView();
            if (withdrawalView != null) {
                withdrawalView.setFeeVisible(false);
            }
            withdrawalView = getView();
            if (withdrawalView != null) {
                withdrawalView.setRequiredVisible(false);
            }
        } else {
            WithdrawalView withdrawalView = getView();
            if (withdrawalView != null) {
                withdrawalView.setFeeVisible(true);
            }
            withdrawalView = getView();
            if (withdrawalView != null) {
                withdrawalView.setRequiredVisible(true);
            }
            withdrawalView = getView();
            if (withdrawalView != null) {
                // The hint shows the fee alone in the group currency.
                String amount = NumberFormatter.formatNumber(feeValue, decimalScale, null, 2, null);
                String formattedHint = CurrencyFormatKt.formatForPosition(amount, selectedGroup, CoverageLevel.SIMPLE);
                withdrawalView.setHintText(formattedHint);
            }
            withdrawalView = getView();
            if (withdrawalView != null) {
                // The warning shows the total debit, e.g. amount 100 plus fee 2 shows 102.
                String value = NumberFormatter.formatNumber(withdrawalAmount + feeValue, decimalScale, null, 2, null);
                String feeWarning = CurrencyFormatKt.formatForPosition(value, selectedGroup, CoverageLevel.SIMPLE);
                withdrawalView.setWarningText(feeWarning);
            }
        }
    }

    public void showAccountChooser() {
        // The titles list keeps accountList's order, so each title matches the item at the same
        // index.
        final Collection<String> accountNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(accountList, 10));
        for (Position assetAccount : accountList) {
            accountNames.add(assetAccount.getSymbolName());
        }
        final List<String> accountNameList = CollectionsKt.toMutableList(accountNames);
        DialogManager.INSTANCE.<Position>createChoiceItem(selectionDialog -> {
            selectionDialog.setItems(selected -> accountList);
            selectionDialog.setTitles(selected -> accountNameList);
            selectionDialog.setSelected(selected -> selectedAccount);
            // Picking an account persists it, then reloads its name and fee rule, and resets the
            // group and recalculates.
            selectionDialog.setOnSelected(value -> {
                setSelectedAccount(value);
                loadAccounts();
                loadGroups();
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    public void showGroupChooser() {
        Collection<AccountMetrics> assetAccountGroups = selectedAccount.getAccountGroups().values();
        // Groups and titles share this sorted order, and missing currencies become empty titles.
        List<AccountMetrics> assetGroupList = CollectionsKt.sortedWith(assetAccountGroups, new AssetGroupTitleComparator<>());
        Collection<String> groupNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(assetGroupList, 10));
        for (AccountMetrics assetAccountGroup : assetGroupList) {
            QuoteSnapshot accountPriceLevelItem = assetAccountGroup.getPosition();
            String currency = accountPriceLevelItem != null ? accountPriceLevelItem.getCurrency() : null;
            if (currency == null) currency = "";
            groupNames.add(currency);
        }
        List<String> groupTitleList = CollectionsKt.toMutableList(groupNames);
        DialogManager.INSTANCE.<AccountMetrics>createChoiceItem(selectionDialog -> {
            selectionDialog.setTitles(selected -> groupTitleList);
            selectionDialog.setItems(selected -> assetGroupList);
            selectionDialog.setSelected(selected -> selectedGroup);
            // The scale is applied before recalcFields so values truncate to the chosen group's
            // digits.
            selectionDialog.setOnSelected(value -> {
                setSelectedGroup(value);
                applyGroupScale(selectedGroup);
                WithdrawalView  withdrawalView = getView();
                if (withdrawalView != null) {
                    String currency = "";
                    QuoteSnapshot accountPriceLevel = selectedGroup.getPosition();
                    if (accountPriceLevel != null && accountPriceLevel.getCurrency() != null) {
                        currency = accountPriceLevel.getCurrency();
                    }
                    withdrawalView.setAssetName(currency);
                }
                recalcFields();
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
    }

    public void submit() {
        // sendReport is true when the account's asset type equals the ordinal of MULTI_ASSET.
        recordWithdrawal(selectedAccount.getRowId(), selectedGroup, withdrawalAmount, selectedAccount.getAssetType() == AccountCategory.MULTI_ASSET.ordinal());
        setWithdrawalAmount(0.0);
        setFee(0.0);
        // With focus on AMOUNT, the recalculation turns the zeroed remains into the balance minus
        // the fee on 0, e.g. a minimum fee.
        recalcFields();
        WithdrawalView withdrawalView = getView();
        if (withdrawalView != null) {
            // Both values go to the view because recalcFields writes only the unfocused one.
            withdrawalView.setRemainsValue(NumberFormatter.formatNumber(fee, decimalScale, null, 2, null),
                    NumberFormatter.signColor(fee, context));
        }
        withdrawalView = getView();
        if (withdrawalView != null) {
            withdrawalView.setAmountValue(NumberFormatter.formatNumber(withdrawalAmount, decimalScale, null, 2, null),
                    NumberFormatter.signColor(withdrawalAmount, context));
        }
    }

    private void recordWithdrawal(int accountId, AccountMetrics assetGroup, double withdrawalAmount, boolean sendReport) {
        // The group's precision serves as both the minimum and the maximum digit count.
        String formatWithdrawalValue = NumberUtils.formatWithDigits(withdrawalAmount, assetGroup.getPrecision(), assetGroup.getPrecision());
        QuoteSnapshot lineScale = assetGroup.getPosition();
        String assetCurrency = lineScale != null ? lineScale.getCurrency() : null;
        Position selectedAssetAccount = ApiManager.INSTANCE.getSessionManager().getPositions().getById(accountId);
        String accountName = selectedAssetAccount != null ? selectedAssetAccount.getSymbolName() : null;
        if (accountName == null) {
            // When the account is not found or has no name, its id is used as the name.
            accountName = String.valueOf(accountId);
        }
        String comment = StringResources.INSTANCE.getString(R.string.Withdrawal_from);
        String description = String.format(comment, Arrays.copyOf(new Object[]{formatWithdrawalValue, assetCurrency, accountName}, 3));
        // The amount is sent negated as a BigDecimal, together with the group's tier and the
        // localized description.
        ApiManager.INSTANCE.getHeartbeatManager().sendWithdrawal(accountId, assetGroup.getTier(), BigDecimal.valueOf(-withdrawalAmount), description, sendReport);
    }

    public void clearSubscriptions() {
        // Disposes the current subscriptions while leaving the container usable for a later
        // subscribeEvents.
        disposables.clear();
    }

    public void subscribeEvents() {
        // Both handlers run on the main thread because they update the view; calling this twice
        // adds a second pair of subscriptions.
        disposables.add(EventBus.INSTANCE.eventsOfType(StatusEmpty.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(isEmptyMsg -> recalcFields()));
        // A pending status only rechecks whether the operation is allowed, without recalculating
        // amounts.
        disposables.add(EventBus.INSTANCE.eventsOfType(StatusPending.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> checkOperationAllowed()));

    }
}
