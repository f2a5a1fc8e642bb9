/*
 * Drives the change-password screen for either the account password or the trade password, keeping
 * the input checks, field visibility and save-button state out of the view. The view reports fill
 * state through the three setters and calls validate, which stores an error state and message.
 * updateSaveButton and submit then read those stored values, so validate must run before them to
 * reflect the current input. submit hands a valid request to the password service, and replies
 * come back as bus events that onLoadData subscribes to on the main thread and that handleResponse
 * turns into dialogs. The type set by setChangePasswordType picks the title, whether the hash
 * check runs and which service call is made.
 */
package com.lorrerel.investing.ui.changepassword;

import android.content.Context;
import android.view.View;

import com.skydoves.balloon.ArrowOrientationRules;
import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.investing.dialog.DialogManager;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages2.PasswordPolicyMessage;
import com.lorrerel.profinanceapi.model.MessagePayload;
import com.lorrerel.profinanceapi.model.MessageHolderB;
import com.lorrerel.profinanceapi.utils.StringUnescaper.StringUtils;
import com.lorrerel.utils.extension.EnumLabelsKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {

    public static final Companion Companion = new Companion(null);

    // The current password field holds the error
    private static final int ERROR_STATE_VALIDATING = 0;
    // The new or confirmation password field holds the error
    private static final int ERROR_STATE_VALIDATION_FAILED = 1;
    /**
     * Neither field holds an error; validate sets this when all checks pass, and
     * updateErrorIndicator then clears both the busy and the failed marks.
     */
    private static final int ERROR_STATE_NOT_SET = -1;
    private final Context appContext;
    private final ChangePasswordRouter router;
    /**
     * Holds the two event-bus subscriptions made by onLoadData until clearSubscriptions drops
     * them.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private ChangePasswordType changePasswordType = ChangePasswordType.CHANGE_PASSWORD;
    /**
     * Filled only by savePassword for the account password, so that a verification reply can
     * resend both values; emptied again after a confirmed success.
     */
    private char[] newPasswordChars = new char[0];
    private char[] oldPasswordChars = new char[0];
    private boolean currentVisible, newVisible, confirmVisible;
    /**
     * Set by the three setters at the end of the class and read only by updateSaveButton; all
     * start false, so save stays disabled until every field reports input.
     */
    private boolean oldPasswordFilled, newPasswordFilled, confirmFilled;
    private int errorState = ERROR_STATE_NOT_SET;
    /**
     * An empty message means the last validate call found no problem; it starts empty, so before
     * any validate call only the fill flags gate the save button.
     */
    private String errorMessage = "";

    public ChangePasswordPresenter(Context context, ChangePasswordRouter router) {
        super();
        this.appContext = context;
        this.router = router;
    }


    /**
     * Maps a stored error state onto the view: the new-or-confirm state sets the failed mark, the
     * current-password state sets the busy mark, and the unset state clears both; any other value
     * changes nothing.
     */
    private void updateErrorIndicator(int anInt) {

        switch (anInt) {
            case ERROR_STATE_VALIDATION_FAILED:
                ChangePasswordView view = getView();
                if (view != null) view.setFailed(true);
                break;
            case ERROR_STATE_VALIDATING:
                ChangePasswordView view1 = getView();
                if (view1 != null) view1.setBusy(true);
                break;
            case ERROR_STATE_NOT_SET:
                ChangePasswordView view2 = getView();
                if (view2 != null) view2.setBusy(false);

                ChangePasswordView view3 = getView();
                if (view3 != null) view3.setFailed(false);
                break;
            default:
                break;
        }
    }

    private void showBalloon(View view, Context context, String message) {
        // The builder callback only fixes the arrow alignment; the message itself is shown
        // anchored to the given view.
        ViewExtensionsKt.showBalloon(view, message, builder -> {
            builder.setArrowOrientationRules(ArrowOrientationRules.ALIGN_FIXED);
            return Unit.INSTANCE;
        });
    }

    /**
     * Stores the type, shows the matching title and pushes the current visibility flags; with no
     * attached view only the type is stored.
     */
    public final void setChangePasswordType(ChangePasswordType changePasswordType) {
        this.changePasswordType = changePasswordType;


        switch (changePasswordType) {
            case CHANGE_TRADE_PASSWORD:
                ChangePasswordView view = getView();
                if (view != null) view.showTitle(StringResources.INSTANCE.getString(R.string.account_menu_title_change_trade_password));
                break;
            case CHANGE_PASSWORD:
                ChangePasswordView view1 = getView();
                if (view1 != null) view1.showTitle(StringResources.INSTANCE.getString(R.string.account_menu_title_change_password));
                break;
        }

        ChangePasswordView view2 = getView();
        // Sent for either type: the eye buttons follow the branding's password-preview setting.
        if (view2 != null) view2.setTradePasswordSet(ApiManager.INSTANCE.getSessionManager().getBrandingSettings().isAllowPasswordPreview());

        // Re-sends all three visibility flags so the newly titled screen matches the presenter's
        // state.
        onRefresh();
    }

    /**
     * Checks run in a fixed order and only the first failure is kept: current password, then blank
     * new password, then mismatch; for the trade password the hash check is skipped. Example: a
     * matching current password, new " pw1 " and confirm "pw1" trim to the same text, so the state
     * becomes unset and the message empty. Only fields change here; the view is updated later by
     * submit and updateSaveButton.
     */
    public final void validate(String currentPassword, String newPassword,
                               String confirmNewPassword) {


        String errorMsg;
        // For the account password the current password is checked against the stored hash
        if (changePasswordType != ChangePasswordType.CHANGE_PASSWORD || Intrinsics.areEqual(StringUtils.hash(currentPassword), ApiManager.INSTANCE.getCacheManager().getPasswordHash())) {
            // A blank current password fails even when it matched the hash or the hash check was
            // skipped.
            if (!(currentPassword.length() == 0 || StringsKt.isBlank((CharSequence) currentPassword))) {
                if (newPassword.length() == 0 || StringsKt.isBlank((CharSequence) newPassword)) {
                    errorState = ERROR_STATE_VALIDATION_FAILED;
                    errorMsg = StringResources.INSTANCE.getString(R.string.CHPWD_ERROR_NEW_PWD_NOT_DEFINED);
                } else if (!Intrinsics.areEqual(StringsKt.trim((CharSequence) newPassword).toString(), StringsKt.trim((CharSequence) confirmNewPassword).toString())) {
                    // Surrounding spaces are ignored in the comparison, so "abc " and "abc" count
                    // as equal.
                    errorState = ERROR_STATE_VALIDATION_FAILED;
                    errorMsg = StringResources.INSTANCE.getString(R.string.PassChange_validation_confirm);
                } else {
                    errorState = ERROR_STATE_NOT_SET;
                    errorMsg = "";
                }
            } else {
                errorState = ERROR_STATE_VALIDATING;
                errorMsg = StringResources.INSTANCE.getString(R.string.CHPWD_ERROR_OLD_PWD_NOT_VALID);
            }
        } else {
            errorState = ERROR_STATE_VALIDATING;
            errorMsg = StringResources.INSTANCE.getString(R.string.CHPWD_ERROR_OLD_PWD_NOT_VALID);
        }

        this.errorMessage = errorMsg;

    }

    /**
     * Nothing is checked here; submit calls it only when the last validate call left an empty
     * message.
     */
    private void savePassword(String oldPassword, String newPassword) {

        switch (changePasswordType) {
            case CHANGE_TRADE_PASSWORD:
                ApiManager.INSTANCE.getSessionManager().getPasswordService().changeTradePassword(oldPassword, newPassword);
                break;
            case CHANGE_PASSWORD:
                // Kept for a possible verification request
                this.newPasswordChars = newPassword.toCharArray();
                this.oldPasswordChars = oldPassword.toCharArray();
                ApiManager.INSTANCE.getSessionManager().getPasswordService().changePassword(newPassword, oldPassword);
                break;
            default:
                break;
        }
    }

    /**
     * Turns a password-policy reply into a dialog; these replies are handled whatever type this
     * screen was set to.
     */
    private void handleResponse(PasswordPolicyMessage result) {

        switch (result.getPasswordStatus()) {
            case STATUS_NEED_VERIFICATION_PWD:
                // Asks for a verification password and resends the change with the values kept by
                // savePassword; cancelling clears the cache and closes the screen.
                DialogManager.INSTANCE.createInputText(
                        dialog -> {
                            dialog.withTitle(resources -> EnumLabelsKt.toPasswordChangeMessage(result.getPasswordStatus(), 0, 0, null, 7, null));
                            dialog.withInputCallback(
                                    verificationPwd -> {
                                        ApiManager.INSTANCE.getSessionManager().getPasswordService().changePasswordWithVerification(
                                                ArraysKt.joinToString(newPasswordChars, "", "", "", -1, "...", null),
                                                ArraysKt.joinToString(oldPasswordChars, "", "", "", -1, "...", null),
                                                verificationPwd);
                                        return Unit.INSTANCE;
                                    });
                            dialog.withCancelAction(
                                    () -> {
                                        ApiManager.INSTANCE.getCacheManager().clear();
                                        router.close();
                                        return Unit.INSTANCE;
                                    });
                            return Unit.INSTANCE;
                        });

                return;
            case STATUS_OK:
                // The cache is cleared before the alert appears, while closing the screen waits
                // for the user to confirm.
                ApiManager.INSTANCE.getCacheManager().clear();
                DialogManager.INSTANCE.createAlert(alert -> {
                    alert.appendMessage(resources -> EnumLabelsKt.toPasswordChangeMessage(result.getPasswordStatus(), 0, 0, null, 7, null));
                    alert.onConfirm(
                            () -> {
                                // Once the change is confirmed, the kept values are no longer
                                // needed for a verification retry.
                                newPasswordChars = new char[0];
                                oldPasswordChars = new char[0];

                                ChangePasswordView view = getView();
                                if (view != null) view.showSuccess();
                                router.close();
                                return Unit.INSTANCE;
                            });
                    return Unit.INSTANCE;
                });
                return;
            case STATUS_WRONG_VERIFICATION_PWD:
                ApiManager.INSTANCE.getCacheManager().clear();
                DialogManager.INSTANCE.createAlert(alert -> {
                    alert.appendMessage(resources -> EnumLabelsKt.toPasswordChangeMessage(result.getPasswordStatus(), 0, 0, null, 7, null));
                    alert.onConfirm(
                            () -> {
                                router.close();
                                return Unit.INSTANCE;
                            });
                    return Unit.INSTANCE;
                });
                return;
            // Any other status shows an alert that can include the policy's minimum and maximum
            // lengths, and the screen stays open for another attempt.
            default:
                DialogManager.INSTANCE.createAlert(alert -> {
                    alert.appendMessage(resources -> EnumLabelsKt.toPasswordChangeMessage(result.getPasswordStatus(), result.getMinPasswordLength(), result.getMaxPasswordLength(), null, 4, null));
                    return Unit.INSTANCE;
                });
                return;
        }

    }


    public final void toggleCurrentVisibility() {

        currentVisible = !this.currentVisible;
        onRefresh();
    }

    public final void toggleConfirmVisibility() {

        boolean toggled = !this.confirmVisible;
        this.confirmVisible = toggled;
        this.onRefresh();
    }

    /**
     * Pushes all three visibility flags at once, so each toggle also re-sends the two unchanged
     * ones.
     */
    private void onRefresh() {

        ChangePasswordView view = getView();
        if (view != null) view.setNewVisible(newVisible);

        ChangePasswordView view1 = getView();
        if (view1 != null) view1.setConfirmVisible(confirmVisible);

        ChangePasswordView view2 = getView();
        if (view2 != null) view2.setCurrentVisible(currentVisible);
    }

    public final void clearSubscriptions() {
        disposables.clear();
    }

    public final void updateSaveButton() {

        // Uses non-short-circuit ANDs, so every operand is evaluated; save is enabled only when
        // all three fields are filled and the last check left no message.
        if (oldPasswordFilled & newPasswordFilled & confirmFilled & errorMessage.length() == 0) {
            ChangePasswordView view = getView();
            if (view != null) view.enableSave();
        } else {
            ChangePasswordView view1 = getView();
            if (view1 != null) view1.disableSave();
        }
    }

    /**
     * Each call adds two subscriptions to the shared container, and they last until
     * clearSubscriptions; a second call without clearing would handle each event twice.
     */
    public final void onLoadData() {
        // Observed on the main thread so that handleResponse can open dialogs straight from the
        // callback.
        io.reactivex.Observable messageEvents = EventBus.INSTANCE.eventsOfType(MessagePayload.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        Function1<MessagePayload, Unit> onMessage = payload ->
        {
            handleResponse(payload.getMessage());
            return Unit.INSTANCE;
        };
        disposables.add(messageEvents.subscribe(o -> {
            onMessage.invoke((MessagePayload) o);
        }));

        io.reactivex.Observable tradePasswordEvents = EventBus.INSTANCE.eventsOfType(MessageHolderB.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

        Function1<MessageHolderB, Unit> onTradePasswordResponse = event ->
        {
            // Only a success status is acted on; any other trade-password reply is ignored here.
            if (event.getMessage().isStatusOk()) {
                DialogManager.INSTANCE.createAlert(alert -> {
                    alert.appendMessage(resources -> StringResources.INSTANCE.getString(R.string.change_trading_password_successfully));
                    alert.onConfirm(
                            () -> {
                                ChangePasswordView view = getView();
                                if (view != null) view.showSuccess();
                                return Unit.INSTANCE;
                            });
                    return Unit.INSTANCE;
                });
            }
            return Unit.INSTANCE;
        };
        disposables.add(tradePasswordEvents.subscribe(o -> {
            onTradePasswordResponse.invoke((MessageHolderB) o);
        }));

    }

    /**
     * Applies the state from the last validate call first, so the busy and failed marks match the
     * message. An empty message sends the request; otherwise save is disabled and the message pops
     * up beside the given view.
     */
    public final void submit(View view, String oldPassword, String newPassword) {
        updateErrorIndicator(errorState);

        if (errorMessage.length() == 0) {
            savePassword(oldPassword, newPassword);
        } else {
            ChangePasswordView view2 = getView();
            if (view2 != null) view2.disableSave();

            showBalloon(view, appContext, errorMessage);
        }
    }

    public final void toggleNewVisibility() {

        newVisible = !this.newVisible;
        onRefresh();
    }

    /**
     * The argument is stored as the current field's fill state and read only by updateSaveButton;
     * the two setters below follow the same pattern for the new and confirmation fields.
     */
    public final void setCurrentVisible(boolean newOldPasswordVisible) {
        this.oldPasswordFilled = newOldPasswordVisible;
    }

    public final void setNewVisible(boolean newPasswordVisible) {
        this.newPasswordFilled = newPasswordVisible;
    }

    public final void setConfirmVisible(boolean confirmPasswordVisible) {
        this.confirmFilled = confirmPasswordVisible;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
