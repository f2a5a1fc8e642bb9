/*
 * Runs the withdrawal dialog. It turns clicks, focus changes and number edits into presenter
 * calls, and implements WithdrawalView so the presenter can push text, precision and visibility
 * back into the form. The presenter is resolved from the fragment's scope on first use, and that
 * same instance serves every later call, including createPresenter. Listeners are wired in
 * onViewCreated before initialize() runs, so anything the presenter pushes during initialization
 * lands on a ready form. The presenter subscribes in onResume and disposes in onPause.
 */
package com.lorrerel.view.main.withdrawal;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.binding.WithdrawalDialogBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.extension.DialogExtensionsKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.view.customViews.NumberInput;
import com.lorrerel.view.customViews.NumberInputKt;

import java.math.BigDecimal;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WithdrawalFragment extends MvpDialogFragment implements WithdrawalView {

    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Backs getWithdrawalPresenter. The presenter is resolved once, then cached for the life of
     * this fragment object.
     */
    @NotNull
    private final Lazy lazyPresenter;
    /**
     * Builds the WithdrawalDialogBinding through BindingReference. getBinding reads it using the
     * property descriptor in viewBindingProperties.
     */
    @NotNull
    private final FragmentAutoClearedValueBinding bindingDelegate = FragmentExtensionsKt.autoClearedValue(this, BindingReference.INSTANCE);
    static final KProperty<?>[] viewBindingProperties = {Reflection.property1(new PropertyReference1Impl(WithdrawalFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/WithdrawalDialogBinding;", 0))};

    public WithdrawalFragment() {
        super(R.layout.fragment_withdrawal);
        // Defers the scope lookup until the first getWithdrawalPresenter call.
        this.lazyPresenter = LazyKt.lazy(this::lazyPresenter_delegate$lambda$1);
    }

    /**
     * Every callback and createPresenter go through here, so they all share the one lazily created
     * presenter.
     */
    protected PortfolioViewModel getWithdrawalPresenter() {
        return (PortfolioViewModel) this.lazyPresenter.getValue();
    }

    private final PortfolioViewModel lazyPresenter_delegate$lambda$1() {
        // Looks the presenter up in the fragment's scope by its class, with no qualifier and no
        // parameters.
        return (PortfolioViewModel) getScope().get(Reflection.getOrCreateKotlinClass(PortfolioViewModel.class), null, null);
    }

    private final WithdrawalDialogBinding getBinding() {
        return (WithdrawalDialogBinding) this.bindingDelegate.getValue((Fragment) this, viewBindingProperties[0]);
    }

    @Override // com.lorrerel.architecturalpattern.mvp.MvpView
    @NotNull
    public Presenter createPresenter() {
        return getWithdrawalPresenter();
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogFragment);
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        // dispose() on each pause balances subscribe() on each resume, so the two calls always
        // alternate.
        getWithdrawalPresenter().dispose();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        getWithdrawalPresenter().subscribe();
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Sizing happens in onStart, once the dialog exists. If getDialog() returns null, no
            // sizing is done.
            DialogExtensionsKt.applyDialogSize$default(dialog, null, Integer.valueOf(-2), 1, null);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The dialog resizes when the keyboard opens.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
        // Cancel only dismisses the dialog and does not involve the presenter.
        getBinding().cancelButton.setOnClickListener(view2 -> {
            onViewCreated$lambda$4(this, view2);
        });
        // Withdraw delegates to presenter.submit(); this fragment does no checking of its own.
        getBinding().withdrawButton.setOnClickListener(view3 -> {
            onViewCreated$lambda$5(this, view3);
        });
        // The account spinner acts as a button that asks the presenter for the account menu.
        getBinding().accountSpinner.setOnClickListener(view4 -> {
            onViewCreated$lambda$6(this, view4);
        });
        // The asset spinner opens the presenter's group menu, and setToAccount writes its label.
        getBinding().assetSpinner.setOnClickListener(view5 -> {
            onViewCreated$lambda$7(this, view5);
        });
        // Gaining focus tells the presenter which field the user is editing. Losing focus is
        // ignored, so the last focused field stays recorded.
        getBinding().amountInput.setOnFocusChangeListener((view6, hasFocus) -> {
            onViewCreated$lambda$8(this, view6, hasFocus);
        });
        getBinding().remainsInput.setOnFocusChangeListener((view7, hasFocus) -> {
            onViewCreated$lambda$9(this, view7, hasFocus);
        });
        NumberInput edAmount = getBinding().amountInput;
        Intrinsics.checkNotNullExpressionValue(edAmount, "binding.edAmount");
        // Each input forwards its parsed BigDecimal to the presenter through a change listener,
        // and a focus check inside the listener decides whether the change counts.
        NumberInputKt.addFocusedListenerOnChange(edAmount, (amount) -> {
            return onViewCreated$lambda$11(this, amount);
        });
        NumberInput edRemains = getBinding().remainsInput;
        Intrinsics.checkNotNullExpressionValue(edRemains, "binding.edRemains");
        NumberInputKt.addFocusedListenerOnChange(edRemains, (remains) -> {
            return onViewCreated$lambda$13(this, remains);
        });
        getWithdrawalPresenter().initialize();
    }

    private static final void onViewCreated$lambda$4(WithdrawalFragment fragment, View it) {
        fragment.dismiss();
    }

    private static final void onViewCreated$lambda$5(WithdrawalFragment fragment, View it) {
        fragment.getWithdrawalPresenter().submit();
    }

    private static final void onViewCreated$lambda$6(WithdrawalFragment fragment, View it) {
        fragment.getWithdrawalPresenter().showAccountMenu();
    }

    private static final void onViewCreated$lambda$7(WithdrawalFragment fragment, View it) {
        fragment.getWithdrawalPresenter().showGroupMenu();
    }

    private static final void onViewCreated$lambda$8(WithdrawalFragment fragment, View it, boolean hasFocus) {
        if (hasFocus) {
            fragment.getWithdrawalPresenter().setFocusField(InputField.AMOUNT);
        }
    }

    private static final void onViewCreated$lambda$9(WithdrawalFragment fragment, View it, boolean hasFocus) {
        if (hasFocus) {
            fragment.getWithdrawalPresenter().setFocusField(InputField.REMAINS);
        }
    }

    private static final Unit onViewCreated$lambda$11(WithdrawalFragment fragment, BigDecimal it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Focus is checked again at change time. If the listener fires for text set through
        // setAmount while another field has focus, the change is dropped. This keeps a presenter
        // update from coming back to the presenter as if the user had typed it.
        if (fragment.getBinding().amountInput.isFocused()) {
            fragment.getWithdrawalPresenter().onAmountChanged(it);
        }
        return Unit.INSTANCE;
    }

    private static final Unit onViewCreated$lambda$13(WithdrawalFragment fragment, BigDecimal it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Same focus filter as the amount field, sent to onRemainsChanged.
        if (fragment.getBinding().remainsInput.isFocused()) {
            fragment.getWithdrawalPresenter().onRemainsChanged(it);
        }
        return Unit.INSTANCE;
    }

    @Override // com.lorrerel.view.main.withdrawal.WithdrawalView
    public void setFromAccount(@NotNull String accountName) {
        Intrinsics.checkNotNullParameter(accountName, "accountName");
        getBinding().accountSpinner.setText(accountName);
    }

    @Override // com.lorrerel.view.main.withdrawal.WithdrawalView
    public void setToAccount(@NotNull String accountName) {
        Intrinsics.checkNotNullParameter(accountName, "accountName");
        getBinding().assetSpinner.setText(accountName);
    }

    @Override // com.lorrerel.view.main.withdrawal.WithdrawalView
    public void clearAccountIcon() {
        // Passing null for all four sides removes any icon drawn around the account text.
        getBinding().accountSpinner.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    @Override // com.lorrerel.view.main.withdrawal.WithdrawalView
    public void clearAccountSelection() {
        // Clears the error state on the withdraw button and leaves the account spinner as it is.
        getBinding().withdrawButton.clearErrors();
    }

    @Override // com.lorrerel.view.main.withdrawal.WithdrawalView
    public void setAmountPrecision(int amountPrecision) {
        // Both inputs get the same precision and both accept negative values, so the two fields
        // format numbers alike.
        NumberInput amountInput = getBinding().amountInput;
        amountInput.setPrecision(amountPrecision);
        amountInput.setAllowNegativeNumber(true);
        NumberInput remainsInput = getBinding().remainsInput;
        remainsInput.setPrecision(amountPrecision);
        remainsInput.setAllowNegativeNumber(true);
    }

    @Override // com.lorrerel.view.main.withdrawal.WithdrawalView
    public void setFeeVisible(boolean visible) {
        Group groupFee = getBinding().feeGroup;
        Intrinsics.checkNotNullExpressionValue(groupFee, "binding.groupFee");
        // The hidden group also gives up its layout
        // space.
        groupFee.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override // com.lorrerel.view.main.withdrawal.WithdrawalView
    public void setAssetVisible(boolean visible) {
        Group groupAsset = getBinding().assetGroup;
        Intrinsics.checkNotNullExpressionValue(groupAsset, "binding.groupAsset");
        groupAsset.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override // com.lorrerel.view.main.withdrawal.WithdrawalView
    public void setRequiredVisible(boolean visible) {
        Group groupRequired = getBinding().requiredGroup;
        Intrinsics.checkNotNullExpressionValue(groupRequired, "binding.groupRequired");
        groupRequired.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override // com.lorrerel.view.main.withdrawal.WithdrawalView
    public void setBalance(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        getBinding().availableValue.setText(value);
    }

    @Override // com.lorrerel.view.main.withdrawal.WithdrawalView
    public void setFee(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        getBinding().feeValue.setText(value);
    }

    @Override // com.lorrerel.view.main.withdrawal.WithdrawalView
    public void setTotal(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The total goes into requiredValue, which sits inside the group toggled by
        // setRequiredVisible.
        getBinding().requiredValue.setText(value);
    }

    @Override // com.lorrerel.view.main.withdrawal.WithdrawalView
    public void setAmount(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Text set here reaches onAmountChanged only if the amount input has focus at that moment.
        getBinding().amountInput.setText(value);
    }

    @Override // com.lorrerel.view.main.withdrawal.WithdrawalView
    public void setRemains(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        getBinding().remainsInput.setText(value);
    }

    @Override // com.lorrerel.view.main.withdrawal.WithdrawalView
    public void setDisabledWithdrawButton(@NotNull String error, @Nullable String message) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Wraps the single error in a list. The message may be null and is passed through
        // unchanged.
        getBinding().withdrawButton.showErrorsWithMessage(CollectionsKt.listOf(error), message);
    }

    @Override // com.lorrerel.architecturalpattern.mvp.MvpView
    public void onSetupViews() {
        // Dismisses the dialog whenever the MVP base calls onSetupViews. No views are configured
        // here.
        dismiss();
    }

    @Override
    public boolean isFullscreen() {
        // Fullscreen mode follows the app-wide secure flag.
        return AppSettings.FeatureFlags.getSecureFlag();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final WithdrawalFragment newInstance() {
            // Takes no arguments, so the fragment carries no Bundle state.
            return new WithdrawalFragment();
        }
    }
}
