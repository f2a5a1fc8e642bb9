/*
 * Withdrawal dialog that forwards user actions to a WatchlistPanel presenter, which pushes display
 * state back through the WithdrawalView setters. The presenter is resolved lazily from the scope,
 * and the view binding is built by WithdrawalBindingFunction and held in an auto-cleared delegate.
 * onViewCreated wires the buttons, the spinners and the two number inputs, and only then asks the
 * presenter to reload. onResume subscribes the presenter to events and onPause clears those
 * subscriptions, pairing the two across each foreground cycle.
 */
package com.lorrerel.investing.ui.withdrawal;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.Group;

import kotlin.collections.CollectionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment;
import com.lorrerel.architecturalpattern.mvp.MvpPresenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.binding.WithdrawalDialogBinding;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.view.customViews.NumberInput;
import com.lorrerel.view.customViews.NumberInputKt;

import java.math.BigDecimal;
import java.util.List;

public final class WithdrawalFragment extends MvpDialogFragment implements WithdrawalView {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Holds the property descriptor that getBinding passes to the delegate's getValue; index 0
     * describes binding.
     */
    static final /* synthetic */ KProperty<Object>[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(WithdrawalFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/WithdrawalDialogBinding;", 0))};
    private final FragmentAutoClearedValueBinding bindingHolder$delegate;
    private String lastError;
    private final Lazy presenter$delegate;

    public WithdrawalFragment() {
        super(R.layout.investing_fragment_withdrawal);
        this.lastError = "";
        // Resolved from the fragment's scope on the first getPresenter call and reused afterwards,
        // cast to WatchlistPanel.
        this.presenter$delegate = LazyKt.lazy(() -> (WatchlistPanel) getScope().get(Reflection.getOrCreateKotlinClass(WatchlistPanel.class), null, null));
        this.bindingHolder$delegate = FragmentExtensionsKt.autoClearedValue(this, WithdrawalBindingFunction.INSTANCE);
    }

    /**
     * Static accessor that the number-input lambdas use to reach the binding.
     */
    public static final WithdrawalDialogBinding bindingOf(WithdrawalFragment withdrawalFragment) {
        return withdrawalFragment.getBinding();
    }

    private static final void onCloseClick(WithdrawalFragment withdrawalFragment, View view) {
        withdrawalFragment.dismiss();
    }

    /**
     * Gaining focus records AMOUNT as the active field; losing focus leaves the recorded field
     * unchanged.
     */
    private static final void onAmountFocusChange(WithdrawalFragment withdrawalFragment, View view, boolean hasFocus) {
        if (hasFocus) {
            withdrawalFragment.getPresenter().setFocusField(WithdrawalField.AMOUNT);
        }
    }

    private static final void onSubmitClick(WithdrawalFragment withdrawalFragment, View it) {
        withdrawalFragment.getPresenter().submit();
    }

    private static final void onRemainsFocusChange(WithdrawalFragment withdrawalFragment, View view, boolean hasFocus) {
        if (hasFocus) {
            withdrawalFragment.getPresenter().setFocusField(WithdrawalField.REMAINS);
        }
    }

    private static final void onAccountClick(WithdrawalFragment withdrawalFragment, View view) {
        withdrawalFragment.getPresenter().showAccountChooser();
    }

    private static final void onAssetClick(WithdrawalFragment withdrawalFragment, View view) {
        withdrawalFragment.getPresenter().showGroupChooser();
    }

    /**
     * Resolved through the auto-cleared delegate on every call rather than cached in a field.
     */
    private final WithdrawalDialogBinding getBinding() {
        return (WithdrawalDialogBinding) this.bindingHolder$delegate.getValue(this, $$delegatedProperties[0]);
    }

    @Override
    public MvpPresenter createPresenter() {
        // Hands the base class the same lazily created presenter instance that getPresenter
        // returns.
        return (MvpPresenter) getPresenter();
    }

    @Override
    public void setPrecision(int precision) {
        getBinding().amountInput.setPrecision(precision);
        getBinding().amountInput.setAllowNegativeNumber(true);
        getBinding().remainsInput.setPrecision(precision);
        getBinding().remainsInput.setAllowNegativeNumber(true);
    }

    @Override
    public void setAvailableBalance(String text, int textColor) {
        Intrinsics.checkNotNullParameter(text, "value");
        getBinding().txtAvailable.setText(text);
        getBinding().txtAvailable.setTextColor(textColor);
    }

    @Override
    public void setDisabledWithdrawalButton(String message, String messageColor) {
        Intrinsics.checkNotNullParameter(message, "error");
        // The single message is wrapped into a list for the button's error display in
        // messageColor, and it is also kept in lastError.
        getBinding().withdrawButton.showErrorsWithMessage((List) CollectionsKt.arrayListOf(new String[]{message}), messageColor);
        this.lastError = message;
    }

    @Override
    public void setAssetVisible(boolean visible) {
        Group group = getBinding().assetGroup;
        Intrinsics.checkNotNullExpressionValue(group, "binding.assetGroup");
        group.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAccountName(String accountName) {
        Intrinsics.checkNotNullParameter(accountName, "accountName");
        getBinding().accountSpinner.setText(accountName);
    }

    @Override
    public void setRemainsValue(String value, int textColor) {
        Intrinsics.checkNotNullParameter(value, "value");
        getBinding().remainsInput.setText(value);
    }

    @Override
    public void setFeeVisible(boolean visible) {
        Group group = getBinding().feeGroup;
        Intrinsics.checkNotNullExpressionValue(group, "binding.feeGroup");
        group.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAssetName(String accountName) {
        Intrinsics.checkNotNullParameter(accountName, "accountName");
        getBinding().assetSpinner.setText(accountName);
    }

    @Override
    public void setAmountValue(String value, int textColor) {
        Intrinsics.checkNotNullParameter(value, "value");
        getBinding().amountInput.setText(value);
    }

    @Override
    public void setRequiredVisible(boolean visible) {
        Group group = getBinding().requiredGroup;
        Intrinsics.checkNotNullExpressionValue(group, "binding.requiredGroup");
        group.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setWarningText(String text) {
        Intrinsics.checkNotNullParameter(text, "value");
        getBinding().requiredValue.setText(text);
    }

    @Override
    public void setHintText(String text) {
        Intrinsics.checkNotNullParameter(text, "value");
        getBinding().feeValue.setText(text);
    }

    @Override
    public void onSetupViews() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set in onCreate so the titleless InvestingDialogStyle is in place before the dialog is
        // built.
        setStyle(STYLE_NO_TITLE, R.style.InvestingDialogStyle);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors subscribeEvents in onResume, so each resume and pause cycle subscribes once and
        // clears once.
        getPresenter().clearSubscriptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().subscribeEvents();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // The dialog shrinks above the keyboard instead of
            // being covered; skipped when there is no dialog window.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        getBinding().cancelButton.setOnClickListener(v -> onCloseClick(this, v));
        getBinding().withdrawButton.setOnClickListener(v -> onSubmitClick(this, v));
        getBinding().accountSpinner.setOnClickListener(v -> onAccountClick(this, v));
        getBinding().assetSpinner.setOnClickListener(v -> onAssetClick(this, v));
        getBinding().amountInput.setOnFocusChangeListener((v, hasFocus) -> onAmountFocusChange(this, v, hasFocus));
        NumberInput numberInput = getBinding().amountInput;
        Intrinsics.checkNotNullExpressionValue(numberInput, "binding.amountInput");
        // Suppose the presenter writes a value into amount while remains has focus. The focus
        // check keeps that change from being passed back as user input, which would otherwise
        // loop.
        NumberInputKt.addFocusedListenerOnChange(numberInput, (Function1<BigDecimal, Unit>) it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            // only user input in the focused field is forwarded
            if (bindingOf(this).amountInput.isFocused()) {
                getPresenter().onAmountChanged(it);
            }
            return Unit.INSTANCE;
        });
        getBinding().remainsInput.setOnFocusChangeListener((v, hasFocus) -> onRemainsFocusChange(this, v, hasFocus));
        NumberInput numberInput2 = getBinding().remainsInput;
        Intrinsics.checkNotNullExpressionValue(numberInput2, "binding.remainsInput");
        // Same guard for remains. Together the two guards mean only the field the user is editing
        // reports its changes to the presenter.
        NumberInputKt.addFocusedListenerOnChange(numberInput2, (Function1<BigDecimal, Unit>) it -> {
            Intrinsics.checkNotNullParameter(it, "it");
            if (bindingOf(this).remainsInput.isFocused()) {
                getPresenter().onRemainsChanged(it);
            }
            return Unit.INSTANCE;
        });
        // Runs after every listener is attached, so the values the presenter pushes land on fully
        // wired views.
        getPresenter().reload();
    }

    @Override
    public boolean isFullscreen() {
        // Full-screen mode follows the secure feature flag.
        return AppSettings.FeatureFlags.getSecureFlag();
    }

    protected WatchlistPanel getPresenter() {
        return (WatchlistPanel) this.presenter$delegate.getValue();
    }

    @Override
    public void resetAccountClickable() {
        // Removes the spinner's compound drawables and turns off clicks, so onAccountClick can no
        // longer open the account chooser.
        getBinding().accountSpinner.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        getBinding().accountSpinner.setClickable(false);
    }

    @Override
    public void clearErrors() {
        getBinding().withdrawButton.clearErrors();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Takes no arguments; all dialog state comes from the presenter after reload.
         */
        public final WithdrawalFragment newInstance() {
            return new WithdrawalFragment();
        }
    }
}
