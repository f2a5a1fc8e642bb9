/*
 * Drives a withdrawal form. It chooses a source account and asset group and holds three figures:
 * the balance (amount), the value to withdraw (fee) and what is left (remaining). It pushes
 * formatted figures to a view that may be absent. An edit to either input ends in recalculateAll,
 * which refreshes the balance, derives the other input from lastFocusField, updates the commission
 * display and validates. Commission rules come from a session summary looked up in
 * loadAccountList, so initialize must run before other calls. submit sends the withdrawal and
 * zeroes the inputs, and subscribe/dispose manage the event subscriptions that trigger
 * recalculation.
 */
package com.lorrerel.view.main.withdrawal;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.logging.AppLogger;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.CrossRateConverter;
import com.lorrerel.profinanceapi.cache.SessionCache;
import com.lorrerel.profinanceapi.model.StatusEmpty;
import com.lorrerel.profinanceapi.model.StatusPending;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;
import com.lorrerel.profinanceapi.types.AccountCategory;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.mapping.FeeType;
import com.lorrerel.profinanceapi.messages2.MarketDataMessage;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.dialogs.ListDialog;
import com.lorrerel.view.dialogs.DialogHost;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PortfolioViewModel extends BasePresenter<WithdrawalView> {

	/**
	 * Visible accounts sorted by symbol name; null until loadAccountList runs, which the dialog
	 * callbacks check.
	 */
	private List<Position> accountList;
	/**
	 * Money left after the withdrawal and its commission.
	 */
	private double remaining;
	/**
	 * Balance of the selected group, reloaded from its trade value by updateTotalView.
	 */
	private double amount;
	private final Context context;
	/**
	 * Value being withdrawn; the amount input shows it, and submit sends it negated.
	 */
	private double fee;
	/**
	 * Decimal places used for truncation and display; starts at 2, then becomes the group
	 * position's price scale, or 0 when the group has no position.
	 */
	private int precision;
	private Position selectedAccount;
	private AccountMetrics selectedGroup;
	/**
	 * Commission summary for the selected account; when null, no fee is charged and
	 * calculateRemains returns 0.
	 */
	private MarketDataMessage commission;
	/**
	 * The input the user edited last; recalculateAll rewrites only the other one.
	 */
	private InputField lastFocusField;
	private final CompositeDisposable disposables;

	public PortfolioViewModel(final Context context) {
		this.context = context;
		// Starts from the account and group saved in settings; loadAccountList replaces the
		// account if it is no longer visible, and loadGroupList always replaces the group.
		selectedAccount = AppSettings.FeatureFlags.getAccountSettings().getCurrentAccount();
		selectedGroup = AppSettings.FeatureFlags.getAccountSettings().getCurrentAsset();
		lastFocusField = InputField.AMOUNT;
		disposables = new CompositeDisposable();
		precision = 2;
	}

	/**
	 * Each setter passes its value through NumberFormatter.truncate with the current precision, so
	 * a precision change affects only values set afterwards.
	 */
	private void setAmount(final double amount) {
		this.amount = NumberFormatter.truncate(amount, precision);
	}

	private void setRemaining(final double remaining) {
		this.remaining = NumberFormatter.truncate(remaining, precision);
	}

	private void setFee(final double fee) {
		this.fee = NumberFormatter.truncate(fee, precision);
	}

	/**
	 * Formats the value with the group's precision as both the minimum and the maximum digits,
	 * then builds a localized message from value, currency and account name, and sends it with the
	 * group's tier.
	 */
	private void recordWithdrawal(final int portfolioId, final AccountMetrics group, final double amount, final boolean assetExchange) {
		final String valueFormatted = NumberUtils.formatWithDigits(amount, group.getPrecision(), group.getPrecision());
		final QuoteSnapshot position = group.getPosition();
		final String currencyName = position != null ? position.getCurrency() : null;
		final Position portfolio = ApiManager.INSTANCE.getSessionManager().getAccountCache().getAccount(portfolioId);
		String name;
		// Falls back to the numeric id when the account is missing from the cache or has no name.
		if (portfolio == null || (name = portfolio.getSymbolName()) == null) {
			name = String.valueOf(portfolioId);
		}
		final String message = String.format(StringResources.INSTANCE.getString(R.string.Withdrawal_from), valueFormatted, currencyName, name);
		// The sign is flipped, so a withdrawal of 50 goes out as -50.
		ApiManager.INSTANCE.getHeartbeatManager().sendWithdrawal(portfolioId, group.getTier(), BigDecimal.valueOf(-amount), message, assetExchange);
	}

	/**
	 * Can only disable the button. A non-tradable account shows the operation error with its name;
	 * otherwise a positive stack check shows the security warning. It runs last in
	 * validateWithdrawal, so its message replaces that method's result.
	 */
	private void checkOperationAllowed() {
		if (!selectedAccount.isTradable()) {
			final WithdrawalView view = getView();
			if (view != null) {
				view.setDisabledWithdrawButton(StringResources.INSTANCE.getString(R.string.withdrawal_disable_operation_error), selectedAccount.getSymbolName());
			}
		} else if (isHookedDevice()) {
			// A hooking framework was detected: block the withdrawal with a security warning.
			final WithdrawalView view = getView();
			if (view != null) {
				WithdrawalView.DefaultImpls.setDisabledWithdrawButton$default(view, StringResources.INSTANCE.getString(R.string.secure_warning), null, 2, null);
			}
		}
	}

	// Inspects the current stack trace for signs of the Substrate or Xposed hooking frameworks.
	private boolean isHookedDevice() {
		// Throwing and catching a fresh exception captures the current call stack for inspection.
		try {
			throw new Exception();
		} catch (Exception e) {
			int zygoteInitCallCount = 0;
			for (final StackTraceElement stackTraceElement : e.getStackTrace()) {
				if (Intrinsics.areEqual((Object) stackTraceElement.getClassName(), (Object) "com.android.internal.os.ZygoteInit")) {
					zygoteInitCallCount++;
					// A single ZygoteInit frame is not a match; a second one is.
					if (zygoteInitCallCount == 2) {
						AppLogger.INSTANCE.logDebug(this.getClass().getName(), "Substrate is active on the device.");
						return true;
					}
				}
				if (Intrinsics.areEqual((Object) stackTraceElement.getClassName(), (Object) "com.saurik.substrate.MS$2") && Intrinsics.areEqual((Object) stackTraceElement.getMethodName(), (Object) "invoked")) {
					AppLogger.INSTANCE.logDebug(this.getClass().getName(), "A method on the stack trace has been hooked using Substrate.");
					return true;
				}
				if (Intrinsics.areEqual((Object) stackTraceElement.getClassName(), (Object) "de.robv.android.xposed.XposedBridge") && Intrinsics.areEqual((Object) stackTraceElement.getMethodName(), (Object) "main")) {
					AppLogger.INSTANCE.logDebug(this.getClass().getName(), "Xposed is active on the device.");
					return true;
				}
				if (Intrinsics.areEqual((Object) stackTraceElement.getClassName(), (Object) "de.robv.android.xposed.XposedBridge") && Intrinsics.areEqual((Object) stackTraceElement.getMethodName(), (Object) "handleHookedMethod")) {
					AppLogger.INSTANCE.logDebug(this.getClass().getName(), "A method on the stack trace has been hooked using Xposed.");
					return true;
				}
			}
		}
		return false;
	}

	public final void setFocusField(final InputField lastFocusField) {
		Intrinsics.checkNotNullParameter(lastFocusField, "lastFocusField");
		this.lastFocusField = lastFocusField;
	}

	/**
	 * Input from the amount field is stored in fee, the withdrawal value; with focus on AMOUNT,
	 * recalculateAll then derives remaining from it.
	 */
	public final void onAmountChanged(final BigDecimal value) {
		Intrinsics.checkNotNullParameter(value, "value");
		this.setFee(value.doubleValue());
		this.recalculateAll();
	}

	/**
	 * Stores the typed remainder; with focus on REMAINS, recalculateAll solves the withdrawal
	 * value from it.
	 */
	public final void onRemainsChanged(final BigDecimal value) {
		Intrinsics.checkNotNullParameter(value, "value");
		this.setRemaining(value.doubleValue());
		this.recalculateAll();
	}

	/**
	 * Accounts load first so selectedAccount and commission exist, and groups second so
	 * selectedGroup and precision are set before any figure is computed.
	 */
	public final void initialize() {
		this.loadAccountList();
		this.loadGroupList();
		this.updateTotalView();
		this.recalculateAll();
		this.updateCommissionView();
		this.validateWithdrawal();
		final WithdrawalView view = getView();
		if (view != null) {
			view.setAmount(NumberFormatter.formatNumber(this.fee, this.precision, null, 2, null));
		}
	}

	private void loadAccountList() {
		final Collection<Position> visibleAccounts = new ArrayList<>();
		for (final Position account : (Iterable<Position>) ApiManager.INSTANCE.getSessionManager().getAccountCache().getAccounts()) {
			if (!account.isHidden()) {
				visibleAccounts.add(account);
			}
		}
		// toMutableList builds a new list on each reload, sorted by symbol name.
		this.accountList = CollectionsKt.toMutableList(CollectionsKt.sortedWith(visibleAccounts, new AccountComparator<>()));
		// If the saved account is hidden or gone, the first visible one is selected; first throws
		// NoSuchElementException when no account is visible.
		if (!accountList.contains(selectedAccount)) {
			this.setSelectedAccount(CollectionsKt.first(this.accountList));
		}
		// With zero or one account there is nothing to pick, so the account icon is cleared.
		if (this.accountList.size() <= 1) {
			final WithdrawalView view = getView();
			if (view != null) {
				view.clearAccountIcon();
			}
		}
		final WithdrawalView view2 = getView();
		if (view2 != null) {
			view2.setFromAccount(selectedAccount.getSymbolName());
		}
		// The summary is keyed by the account's row id; a missing entry leaves commission null.
		this.commission = ApiManager.INSTANCE.getSessionManager().getSessionCache().getSummariesById().get(selectedAccount.getRowId());
	}

	private void loadGroupList() {
		final Collection<AccountMetrics> values = selectedAccount.getAccountGroups().values();
		Intrinsics.checkNotNullExpressionValue(values, "mAccountSelect.assetAccountGroups.values");
		// This sorted list is used only for its size.
		final List<AccountMetrics> list = CollectionsKt.sortedWith(values, new GroupNameComparator<>());
		final Collection<AccountMetrics> values2 = selectedAccount.getAccountGroups().values();
		Intrinsics.checkNotNullExpressionValue(values2, "mAccountSelect.assetAccountGroups.values");
		// The selection is always reset to the first group in currency order, nulls first; first
		// throws when the account has no groups.
		setSelectedGroup(CollectionsKt.first(CollectionsKt.sortedWith(values2, new GroupNameSortComparator<>())));
		updatePrecision(selectedGroup);
		// A single group hides the asset picker; otherwise the label shows the selected group's
		// currency, or an empty string.
		if (list.size() <= 1) {
			final WithdrawalView view = getView();
			if (view != null) {
				view.setAssetVisible(false);
			}
		} else {
			final WithdrawalView view2 = getView();
			if (view2 != null) {
				view2.setAssetVisible(true);
			}
			final WithdrawalView view3 = getView();
			if (view3 != null) {
				QuoteSnapshot portfolio = selectedGroup.getPosition();
				String portfolioCurrency;
				if (portfolio == null || (portfolioCurrency = portfolio.getCurrency()) == null) {
					portfolioCurrency = "";
				}
				view3.setToAccount(portfolioCurrency);
			}
		}
		this.recalculateAll();
	}

	private void validateWithdrawal() {
		// Disables withdrawal when the value is effectively zero (at most 1e-11), exceeds the
		// balance, or leaves a negative remainder; | binds tighter than ||, so the last two tests
		// are grouped. With balance 100, a value of 120 disables the button; a value of 50 with a
		// remainder of 49 enables it.
		if (this.fee <= 1e-11 || this.fee > this.amount | this.remaining < 0.0) {
			final WithdrawalView view = getView();
			if (view != null) {
				view.setDisabledWithdrawButton(StringResources.INSTANCE.getString(R.string.withdrawal_error), selectedAccount.getSymbolName());
			}
		} else {
			final WithdrawalView view2 = getView();
			if (view2 != null) {
				view2.clearAccountSelection();
			}
		}
		checkOperationAllowed();
	}

	private void updateCommissionView() {
		final double feeAmount = this.calculateFeeAmount();
		final MarketDataMessage marketData = this.commission;
		// A summary flagged NONE hides the fee and required rows; a null summary shows them with a
		// fee of 0.
		if (marketData != null && marketData.getFlag() == FeeType.NONE.getType()) {
			final WithdrawalView view = getView();
			if (view != null) {
				view.setFeeVisible(false);
			}
			final WithdrawalView view2 = getView();
			if (view2 != null) {
				view2.setRequiredVisible(false);
			}
		} else {
			final WithdrawalView view3 = getView();
			if (view3 != null) {
				view3.setFeeVisible(true);
			}
			final WithdrawalView view4 = getView();
			if (view4 != null) {
				view4.setRequiredVisible(true);
			}
			final WithdrawalView view5 = getView();
			if (view5 != null) {
				view5.setFee(CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(feeAmount, this.precision, null, 2, null), selectedGroup, CoverageLevel.SIMPLE));
			}
			final WithdrawalView view6 = getView();
			if (view6 != null) {
				// The total is the withdrawal value plus its fee: 100 plus 2.5 gives 102.5 before
				// formatting.
				view6.setTotal(CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(this.fee + feeAmount, this.precision, null, 2, null), selectedGroup, CoverageLevel.SIMPLE));
			}
		}
	}

	/**
	 * Reloads the balance on every recalculation so it follows the latest data for the group.
	 */
	private void updateTotalView() {
		setAmount(selectedGroup.getTradeValue());
		final WithdrawalView view = getView();
		if (view != null) {
			view.setBalance(CurrencyFormatKt.formatForPosition(NumberFormatter.formatNumber(this.amount, this.precision, null, 2, null), selectedGroup, CoverageLevel.SIMPLE));
		}
	}

	/**
	 * Solves the withdrawal value from the remainder. With no summary it returns 0; with NONE the
	 * value is balance minus remainder, so 100 - 30 = 70. Otherwise the currency of the portfolio
	 * keyed by the summary's open count is converted into the group's currency, and computeAmount
	 * solves the value. An unknown portfolio or currency gives 0.
	 */
	private double calculateRemains() {
		double amount = 0.0;
		final MarketDataMessage commission = this.commission;
		if (commission == null) {
			return amount;
		}
		byte flag = commission.getFlag();
		final SessionCache cache = ApiManager.INSTANCE.getSessionManager().getSessionCache();
		if (flag == FeeType.NONE.getType()) {
			return this.amount - this.remaining;
		}
		String portfolioCurrency;
		final QuoteSnapshot portfolio = this.selectedGroup.getPosition();
		if (portfolio == null || (portfolioCurrency = portfolio.getCurrency()) == null) {
			portfolioCurrency = "";
		}
		final int openCount = commission.getOpenCount();
		final QuoteSnapshot position = (QuoteSnapshot) cache.getPortfoliosById().get(openCount);
		if (position != null) {
			String currency = position.getCurrency();
			if (currency != null) {
				final double rate = CrossRateConverter.computeRate$default(ApiManager.INSTANCE.getSessionManager().getCrossRateConverter(), currency, portfolioCurrency, false, 4, null);
				amount = this.computeAmount(flag, commission.getHigh(), rate, commission.getVolume(), commission.getLast(), commission.getLow());
			}
		}
		return amount;
	}

	/**
	 * Fee charged on the current value fee, converted into the group's currency; it is 0 without a
	 * summary, for NONE, or when the fee portfolio or its currency is unknown.
	 */
	private double calculateFeeAmount() {
		double amount = 0.0;
		final MarketDataMessage commission = this.commission;
		if (commission == null) {
			return amount;
		}
		byte flag = commission.getFlag();
		final SessionCache cache = ApiManager.INSTANCE.getSessionManager().getSessionCache();
		if (flag == FeeType.NONE.getType()) {
			return amount;
		}
		String currency;
		final QuoteSnapshot portfolio = this.selectedGroup.getPosition();
		if (portfolio == null || (currency = portfolio.getCurrency()) == null) {
			currency = "";
		}
		final int openCount = commission.getOpenCount();
		final QuoteSnapshot position = (QuoteSnapshot) cache.getPortfoliosById().get(openCount);
		if (position != null) {
			String currency2 = position.getCurrency();
			if (currency2 != null) {
				final double rate = CrossRateConverter.computeRate$default(ApiManager.INSTANCE.getSessionManager().getCrossRateConverter(), currency2, currency, false, 4, null);
				amount = this.calculateFee(amount, flag, commission.getHigh(), rate, commission.getVolume(), commission.getLast(), commission.getLow(), this.fee);
			}
		}
		return amount;
	}

	/**
	 * high is the fixed fee, percent the rate in percent, maxFee the cap and minFee the floor;
	 * every fixed amount is scaled by rate, and a zero cap means no upper limit. An unknown type
	 * returns the fee argument, which the caller passes as 0. Example: percent 1 on 1000 with
	 * minimum 5, rate 1 and cap 0 gives max(10, 5) = 10.
	 */
	private double calculateFee(final double fee, final byte feeType, final double fixedFee, final double rate, final double percent, final double maxFee, final double minFee, final double value) {
		if (feeType == FeeType.FIXED_FEE.getType()) {
			return fixedFee * rate;
		}
		if (feeType == FeeType.PERCENTAGE.getType()) {
			final double percentFee = percent / 100 * value;
			int noMaxFee;
			if (maxFee == 0.0) {
				noMaxFee = 1;
			} else {
				noMaxFee = 0;
			}
			if (noMaxFee != 0) {
				return Math.max(percentFee, minFee * rate);
			}
			return Math.min(Math.max(percentFee, minFee * rate), maxFee * rate);
		}
		if (feeType == FeeType.FIXED_AND_PERCENTAGE.getType()) {
			final double combinedFee = fixedFee * rate + percent / 100 * value;
			int noMaxFee;
			if (maxFee == 0.0) {
				noMaxFee = 1;
			} else {
				noMaxFee = 0;
			}
			// Fixed fee 2 plus 1 percent of 1000 at rate 1 gives 12, which is then held between
			// the scaled minimum and maximum.
			return noMaxFee != 0 ? Math.max(combinedFee, minFee * rate) : Math.min(Math.max(combinedFee, minFee * rate), maxFee * rate);
		}
		return fee;
	}

	/**
	 * Arguments arrive as type, fixed fee, rate, percent, maximum and minimum. The money available
	 * is balance minus remainder. A fixed fee is subtracted from it, and a percent fee is removed
	 * by dividing by 1 + percent/100. Example: balance 1000, remainder 0, 1 percent gives 1000 /
	 * 1.01 ≈ 990.10, which implies a fee of about 9.90.
	 */
	private double computeAmount(final byte newFee, final double newMax, final double newMin, final double amount, final double maxValue, final double fee) {
		final double percentRate = amount / 100;
		double amount2;
		if (newFee == FeeType.FIXED_FEE.getType()) {
			amount2 = this.amount - this.remaining - NumberFormatter.truncate(newMax * newMin, this.precision);
		} else {
			double base;
			if (newFee == FeeType.PERCENTAGE.getType()) {
				base = this.amount - this.remaining;
			} else {
				// Every type other than FIXED_FEE and PERCENTAGE takes this path, which subtracts
				// the fixed part and also divides out the percent.
				base = this.amount - this.remaining - NumberFormatter.truncate(newMax * newMin, this.precision);
			}
			amount2 = base / (1 + percentRate);
		}
		final double resultingFee = this.amount - amount2 - this.remaining;
		final double maxFee = NumberFormatter.truncate(maxValue * newMin, this.precision);
		final double minFee = NumberFormatter.truncate(fee * newMin, this.precision);
		// Keep the fee between the commission's limits; a zero maximum means no upper limit.
		if (resultingFee > maxFee && maxValue != 0.0) {
			return this.amount - this.remaining - maxFee;
		}
		// If the implied fee falls below the minimum, the minimum is charged: with a minimum of 15
		// in the example above, the value becomes 1000 - 15 = 985.
		if (resultingFee < minFee) {
			return this.amount - this.remaining - minFee;
		}
		return amount2;
	}

	/**
	 * The balance is refreshed first because both branches read it. With AMOUNT focus, remaining =
	 * balance - (value + fee), so 1000 - (100 + 2) = 898; with REMAINS focus the value is solved
	 * from the remainder. The commission view and validation run last so they see the new figures.
	 */
	private void recalculateAll() {
		updateTotalView();
		// Only the field the user did not edit is rewritten, so the edited one keeps its text.
		switch (lastFocusField) {
			case AMOUNT:
				this.setRemaining(this.amount - (this.fee + NumberFormatter.truncate(calculateFeeAmount(), precision)));
				final WithdrawalView remains = getView();
				if (remains != null) {
					remains.setRemains(NumberFormatter.formatNumber(this.remaining, this.precision, null, 2, null));
				}
				break;
			case REMAINS:
				setFee(calculateRemains());
				final WithdrawalView view = getView();
				if (view != null) {
					view.setAmount(NumberFormatter.formatNumber(this.fee, this.precision, null, 2, null));
				}
				break;
		}
		updateCommissionView();
		validateWithdrawal();
	}

	/**
	 * Builds a choice dialog over accountList. Titles are symbol names in list order, the values
	 * are the same list, and the default is the selected account.
	 */
	public final void showAccountMenu() {
		final class ListDialogConfig extends Lambda implements Function1 {
			ListDialogConfig() {
				super(1);
			}

			public final void build(final ListDialog<Position> dialog) {
				Intrinsics.checkNotNullParameter(dialog, "$this$createChoiceItem");
				dialog.itemDefault(new Function1() {
					public Object invoke(final Object o) {
						return this.invoke((DialogHost) o);
					}

					public final Position invoke(final DialogHost namedThreeState) {
						Intrinsics.checkNotNullParameter(namedThreeState, "$this$itemDefault");
						return PortfolioViewModel.this.selectedAccount;
					}
				});
				dialog.itemsTitle(new Function1() {
					public Object invoke(final Object o) {
						return this.invoke((DialogHost) o);
					}

					public final List<String> invoke(final DialogHost namedThreeState) {
						Intrinsics.checkNotNullParameter(namedThreeState, "$this$itemsTitle");
						final List<Position> accounts = accountList;
						// Reading accountList before loadAccountList has run raises Kotlin's
						// uninitialized-property error.
						if (accounts == null) {
							Intrinsics.throwUninitializedPropertyAccessException("mAccountList");
						}
						final List<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(accounts, 10));
						for (final Position it : accounts) {
							names.add(it.getSymbolName());
						}
						return names;
					}
				});
				dialog.itemsValue(new Function1() {
					public Object invoke(final Object o) {
						return this.invoke((DialogHost) o);
					}

					public final List<Position> invoke(final DialogHost namedThreeState) {
						Intrinsics.checkNotNullParameter(namedThreeState, "$this$itemsValue");
						List<Position> accounts = accountList;
						if (accounts == null) {
							Intrinsics.throwUninitializedPropertyAccessException("mAccountList");
							accounts = null;
						}
						return accounts;
					}
				});
				dialog.onItemClick(new Function1() {
					public Object invoke(final Object o) {
						this.invoke((Position) o);
						return Unit.INSTANCE;
					}

					public final void invoke(final Position it) {
						Intrinsics.checkNotNullParameter(it, "it");
						setSelectedAccount(it);
						// Accounts reload before groups so that commission matches the new account
						// when loadGroupList recalculates.
						loadAccountList();
						loadGroupList();
					}
				});
			}

			@Override
			public Object invoke(final Object o) {
				this.build((ListDialog<Position>) o);
				return Unit.INSTANCE;
			}
		}
		DialogManager.AlertDialogs.createChoiceItem(new ListDialogConfig());
	}

	public final void showGroupMenu() {
		final Collection<AccountMetrics> values = this.selectedAccount.getAccountGroups().values();
		Intrinsics.checkNotNullExpressionValue(values, "mAccountSelect.assetAccountGroups.values");
		// The sorted list supplies both the values and, below, the titles, so each title names the
		// group at the same index.
		final List<AccountMetrics> list = CollectionsKt.sortedWith(values, new GroupTitleComparator<>());
		final List<String> currencies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
		for (final AccountMetrics it : list) {
			QuoteSnapshot portfolio = it.getPosition();
			String currency;
			if (portfolio == null || (currency = portfolio.getCurrency()) == null) {
				currency = "";
			}
			currencies.add(currency);
		}
		final List<String> groupNames = CollectionsKt.toMutableList(currencies);
		final GroupChoiceBuilder groupChoiceBuilder = new GroupChoiceBuilder(groupNames, list, this);
		DialogManager.AlertDialogs.createChoiceItem(groupChoiceBuilder);
	}

	public final void submit() {
		// The last flag is true only for multi-asset accounts, found by comparing the asset type
		// with the enum's ordinal.
		recordWithdrawal(this.selectedAccount.getSymbolId(), this.selectedGroup, this.fee, this.selectedAccount.getAssetType() == AccountCategory.MULTI_ASSET.ordinal());
		// Zeroing both inputs and recalculating leaves the form ready for the next withdrawal.
		this.setFee(0.0);
		this.setRemaining(0.0);
		this.recalculateAll();
		final WithdrawalView remains = getView();
		if (remains != null) {
			remains.setRemains(NumberFormatter.formatNumber(this.remaining, this.precision, null, 2, null));
		}
		final WithdrawalView amount = getView();
		if (amount != null) {
			amount.setAmount(NumberFormatter.formatNumber(this.fee, this.precision, null, 2, null));
		}
	}

	/**
	 * clear disposes every subscription but keeps the container usable, so subscribe can be called
	 * again.
	 */
	public final void dispose() {
		disposables.clear();
	}

	/**
	 * StatusEmpty events trigger a full recalculation, and StatusPending events only recheck
	 * whether the account may operate. Both are handled on the Android main thread because they
	 * touch the view. Calling subscribe twice without dispose adds duplicate subscriptions.
	 */
	public final void subscribe() {
		CompositeDisposable compositeDisposable = disposables;
		io.reactivex.Observable emptyStatus = EventBus.instance.eventsOfType(StatusEmpty.class);
		final Function1 emptyStatusHandler = new Function1() {
			@Override
			public Object invoke(Object t) {
				return handle((StatusEmpty) t);
			}

			public final Unit handle(final StatusEmpty it) {
				recalculateAll();
				return Unit.INSTANCE;
			}
		};
		compositeDisposable.add(emptyStatus.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> {
			emptyStatusHandler.invoke(value);
		}));
		compositeDisposable = disposables;
		emptyStatus = EventBus.instance.eventsOfType(StatusPending.class);
		final Function1 pendingStatusHandler = new Function1() {
			public Object invoke(final Object o) {
				return this.handle((StatusPending) o);
			}

			public final Unit handle(final StatusPending it) {
				checkOperationAllowed();
				return Unit.INSTANCE;
			}
		};
		compositeDisposable.add(emptyStatus.observeOn(AndroidSchedulers.mainThread()).subscribe(value -> {
			pendingStatusHandler.invoke(value);
		}));
	}

	/**
	 * The choice is saved to settings only when a primary account with details exists and is not a
	 * linked workspace; the field changes in every case.
	 */
	private final void setSelectedGroup(AccountMetrics group) {
		final Position primaryAccount = ApiManager.INSTANCE.getSessionManager().getSessionCache().getPrimaryAccount();
		if (primaryAccount != null) {
			RuleSettings primaryDetails = primaryAccount.getDetails();
			if (primaryDetails != null) {
				final boolean isAssetLinkedWorkspace = primaryDetails.isLinkedWorkspace();
				if (!isAssetLinkedWorkspace) {
					AppSettings.FeatureFlags.getAccountSettings().setCurrentAsset(group);
				}
			}
		}
		selectedGroup = group;
	}

	/**
	 * Same persistence rule as setSelectedGroup, applied to the account.
	 */
	private final void setSelectedAccount(Position portfolio) {
		final Position primaryAccount = ApiManager.INSTANCE.getSessionManager().getSessionCache().getPrimaryAccount();
		if (primaryAccount != null) {
			final RuleSettings details = primaryAccount.getDetails();
			if (details != null) {
				final boolean isAssetLinkedWorkspace = details.isLinkedWorkspace();
				if (!isAssetLinkedWorkspace) {
					AppSettings.FeatureFlags.getAccountSettings().setCurrentAccount(portfolio);
				}
			}
		}
		selectedAccount = portfolio;
	}

	// Accessors used by the group choice dialog builder.
	public static final AccountMetrics getSelectedGroup(final PortfolioViewModel viewModel) {
		return viewModel.selectedGroup;
	}

	public static final void applyGroup(final PortfolioViewModel viewModel, final AccountMetrics group) {
		viewModel.setSelectedGroup(group);
	}

	public static final void applyPrecision(final PortfolioViewModel viewModel, final AccountMetrics group) {
		viewModel.updatePrecision(group);
	}

	public static final WithdrawalView getView(final PortfolioViewModel viewModel) {
		return viewModel.getView();
	}

	public static final void recalculate(final PortfolioViewModel viewModel) {
		viewModel.recalculateAll();
	}

	/**
	 * Also sets the view's amount input to the new precision; figures already stored keep their
	 * old truncation until they are set again.
	 */
	private void updatePrecision(final AccountMetrics group) {
		final QuoteSnapshot position = group.getPosition();
		precision = 0;
		if (position != null) {
			precision = position.getPriceScale();
		}
		final WithdrawalView refreshedAmountPrecision = getView();
		if (refreshedAmountPrecision != null) {
			refreshedAmountPrecision.setAmountPrecision(this.precision);
		}
	}

}
