/*
 * Drives a change-password screen for either the main password or the trade password.
 * changePassword validates the three inputs locally and then sends the request through the API
 * session manager. Results come back later as EventBus events, which subscribeToEvents delivers on
 * the main thread. Policy replies go to handleResponse, and a MessageHolderB with an OK status
 * shows the trade-password success alert. Each outcome is shown in an alert dialog whose dismissal
 * may finish the screen or call the router back. Call setChangePasswordType and subscribeToEvents
 * before changePassword, and clearSubscriptions when the screen goes away.
 */
package com.lorrerel.view.main.changepassword;

import android.content.Context;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.events.EventBus;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages2.PasswordPolicyMessage;
import com.lorrerel.profinanceapi.model.MessageHolderB;
import com.lorrerel.profinanceapi.model.MessagePayload;
import com.lorrerel.profinanceapi.utils.StringUnescaper.StringUtils;
import com.lorrerel.utils.extension.EnumLabelsKt;
import com.lorrerel.view.dialogs.AlertDialogBuilder;

public final class ChangePasswordPresenter extends BasePresenter<ChangePasswordView> {
    private final Context context;
    private final ChangePasswordRouter router;
    private final CompositeDisposable disposables;

    private boolean showCurrentVisibility;
    private boolean showNewVisibility;
    private boolean showConfirmVisibility;
    /**
     * Decides which request applyPassword sends, whether the cached hash is checked, and which
     * title is shown; it stays CHANGE_PASSWORD until setChangePasswordType is called.
     */
    private ChangePasswordType changePasswordType;

    /**
     * Holds the passwords as char arrays between the first request and a possible verification
     * step, where they are joined back into strings; both are reset to empty arrays after a
     * successful change.
     */
    private char[] currentPasswordChars;
    private char[] newPasswordChars;

    public ChangePasswordPresenter(Context context, ChangePasswordRouter router) {
        super();
        this.context = context;
        this.router = router;
        this.disposables = new CompositeDisposable();

        changePasswordType = ChangePasswordType.CHANGE_PASSWORD;

        currentPasswordChars = new char[0];
        newPasswordChars = new char[0];
    }

    /**
     * Reacts to the server's password-policy result. OK and wrong-verification both clear the API
     * cache and end with router.goBack when their alert is dismissed; OK also resets the stored
     * passwords and finishes the screen. Any other status shows a message and hides progress,
     * leaving the user on the screen to try again.
     */
    private void handleResponse(PasswordPolicyMessage pwpm) {
        switch (pwpm.getPasswordStatus()) {
            case STATUS_OK:
                ApiManager.INSTANCE.getCacheManager().clear();
                // No hideProgress call here, because the screen is finished when this alert is
                // dismissed.
                DialogManager.alertDialogs.createAlert(dialog -> {
                    AlertDialogBuilder.message$default(dialog, false, host -> {
                        return EnumLabelsKt.toPasswordChangeMessage(pwpm.getPasswordStatus(), 0, 0, null, 7, null);
                    }, 1, null);
                    dialog.onDismiss(() -> {
                        // Replaces the stored arrays so the passwords are no longer held by the
                        // presenter once the change is done.
                        currentPasswordChars = new char[0];
                        newPasswordChars = new char[0];
                        ChangePasswordView view = getView();
                        // The view may already be detached when the dialog closes, so each getView
                        // result is null-checked.
                        if(view!=null)
                        view.finishScreen();
                        router.goBack();
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                break;
            case STATUS_NEED_VERIFICATION_PWD:
                // The server asks for a verification password; the stored passwords are sent again together with it.
                DialogManager.createInputText$default(DialogManager.alertDialogs, false, dialog -> {
                    dialog.withTitle(host -> {
                        return EnumLabelsKt.toPasswordChangeMessage(pwpm.getPasswordStatus(), 0, 0, null, 7, null);
                    });
                    dialog.withValidator(password -> {
                        // joinToString with an empty separator, prefix and postfix and a limit of
                        // -1 (no truncation) rebuilds each password, e.g. ['a','b','c'] becomes
                        // "abc"; the text typed into the dialog goes as the verification password.
                        ApiManager.INSTANCE.getSessionManager().getPasswordRequests().changePasswordWithVerification(
                                ArraysKt.joinToString(currentPasswordChars, "", "", "", -1, "...", null),
                                ArraysKt.joinToString(newPasswordChars, "", "", "", -1, "...", null),
                                password
                        );
                        return true;
                    });
                    // Cancelling abandons the change entirely: the cache is cleared and the user
                    // is sent back.
                    dialog.onCancel(() -> {
                        ApiManager.INSTANCE.getCacheManager().clear();
                        router.goBack();
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                }, 1, null);
                break;
            case STATUS_WRONG_VERIFICATION_PWD:
                ApiManager.INSTANCE.getCacheManager().clear();
                DialogManager.alertDialogs.createAlert(dialog -> {
                    AlertDialogBuilder.message$default(dialog, false, host -> {
                        return EnumLabelsKt.toPasswordChangeMessage(pwpm.getPasswordStatus(), 0, 0, null, 7, null);
                    }, 1, null);
                    dialog.onDismiss(() -> {
                        router.goBack();
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                // Progress is hidden straight away, while the alert is still open.
                ChangePasswordView view = getView();
                if(view!=null)
                view.hideProgress();
                break;
            default:
                DialogManager.alertDialogs.createAlert(dialog -> {
                    AlertDialogBuilder.message$default(dialog, false, host -> {
                        // Only this branch passes the server's minimum and maximum password
                        // length, so the message can include the allowed range.
                        return EnumLabelsKt.toPasswordChangeMessage(pwpm.getPasswordStatus(), pwpm.getMinPasswordLength(), pwpm.getMaxPasswordLength(), null, 4, null);
                    }, 1, null);
                    return Unit.INSTANCE;
                });
                ChangePasswordView changePasswordView = getView();
                // A detached view ends handling early because there is nothing left to update.
                if(changePasswordView==null)
                    return;
                changePasswordView.hideProgress();
                break;
        }
    }

    /**
     * Sends the request for the current type; the outcome arrives later through the event bus, not
     * as a return value. For CHANGE_PASSWORD both inputs are first stored as char arrays, because
     * a STATUS_NEED_VERIFICATION_PWD reply resends them; nothing is stored for the trade password.
     */
    private void applyPassword(String currentPassword, String newPassword) {
        switch (changePasswordType) {
            case CHANGE_PASSWORD : {
                char[] newChars = newPassword.toCharArray();
                currentPasswordChars = newChars;

                char[] currentChars = currentPassword.toCharArray();
                newPasswordChars = currentChars;

                ApiManager.INSTANCE.getSessionManager().getPasswordRequests().changePassword(newPassword, currentPassword);
                break;
            }
            case CHANGE_TRADE_PASSWORD:
                ApiManager.INSTANCE.getSessionManager().getPasswordRequests().changeTradePassword(currentPassword, newPassword);
                break;
        }
    }

    /**
     * Returns a localized error for the first failed check, or null when all pass. For
     * CHANGE_PASSWORD the hash of the current password must equal the cached hash. Then the
     * current and new passwords must not be blank, and finally new and confirm must match after
     * trimming, so "abc " and "abc" count as equal. The trade password is never compared with a
     * cached hash.
     */
    private String validatePasswords(String currentPassword, String newPassword, String confirmNewPassword) {
        if (changePasswordType == ChangePasswordType.CHANGE_PASSWORD) {
            if (!Objects.equals(StringUtils.hash(currentPassword), ApiManager.INSTANCE.getCacheManager().getPasswordHash())) {
                return StringResources.INSTANCE.getString(R.string.CHPWD_ERROR_OLD_PWD_NOT_VALID);
            }
        }
        // isBlank already covers the length-zero case and is also true for whitespace-only input
        // such as "  ".
        if (currentPassword.length() == 0 || StringsKt.isBlank(currentPassword)) {
            return StringResources.INSTANCE.getString(R.string.CHPWD_ERROR_OLD_PWD_NOT_VALID);
        }
        if (newPassword.length() == 0 || StringsKt.isBlank(newPassword)) {
            return StringResources.INSTANCE.getString(R.string.CHPWD_ERROR_NEW_PWD_NOT_DEFINED);
        }
        // The trim only affects this comparison; applyPassword still sends the untrimmed
        // newPassword.
        if (!Objects.equals(StringsKt.trim((CharSequence) newPassword).toString(), StringsKt.trim((CharSequence) confirmNewPassword).toString())) {
            return StringResources.INSTANCE.getString(R.string.PassChange_validation_confirm);
        }
        return null;
    }

    /**
     * Pushes the three visibility flags to the view after every toggle and when the type is set;
     * each view call is skipped on its own if getView returns null.
     */
    private void refreshView() {
        ChangePasswordView view = getView();
        if(view!=null)
        view.setCurrentPasswordVisible(showNewVisibility);
        ChangePasswordView view2 = getView();
        if(view2!=null)
        view2.setConfirmPasswordVisible(showConfirmVisibility);
        ChangePasswordView view3 = getView();
        if(view3!=null)
        view3.setNewPasswordVisible(showCurrentVisibility);
    }

    /**
     * Stores the type and shows the matching title. Every view call is skipped when getView
     * returns null, so the title only appears if a view is attached at this point.
     */
    public final void setChangePasswordType(ChangePasswordType changePasswordType) {
        this.changePasswordType = changePasswordType;

        switch (changePasswordType) {
            case CHANGE_PASSWORD:
                ChangePasswordView view = getView();
                if(view!=null)
                view.showTitle(StringResources.INSTANCE.getString(R.string.account_menu_title_change_password));
                break;
            case CHANGE_TRADE_PASSWORD:
                ChangePasswordView view2 = getView();
                if(view2!=null)
                view2.showTitle(StringResources.INSTANCE.getString(R.string.account_menu_title_change_trade_password));
                break;
        }

        ChangePasswordView view3 = getView();
        if(view3!=null)
        view3.setAccountName(ApiManager.INSTANCE.getSessionManager().getBrandingSettings().isAllowPasswordPreview());

        refreshView();
    }

    /**
     * Entry point for the submit action. On a validation error it shows the message and hides
     * progress, leaving the inputs as they are for another attempt. On success it only sends the
     * request, leaving hideProgress to the response handlers.
     */
    public final void changePassword(String currentPassword, String newPassword, String confirmNewPassword) {
        String error = validatePasswords(currentPassword, newPassword, confirmNewPassword);
        if (error == null) {
            applyPassword(currentPassword, newPassword);
        } else {
            DialogManager.alertDialogs.createAlert(dialog -> {
                AlertDialogBuilder.message$default(dialog, false, host -> {
                    return error;
                }, 1, null);
                return Unit.INSTANCE;
            });
            ChangePasswordView view = getView();
            if(view!=null)
            view.hideProgress();
        }
    }

    /**
     * Each toggle flips one flag, which starts as false, and then re-sends all three flags to the
     * view.
     */
    public final void toggleCurrentVisibility() {
        showCurrentVisibility = !showCurrentVisibility;
        refreshView();
    }

    public final void toggleNewVisibility() {
        showNewVisibility = !showNewVisibility;
        refreshView();
    }

    public final void toggleConfirmVisibility() {
        showConfirmVisibility = !showConfirmVisibility;
        refreshView();
    }

    /**
     * A disposed CompositeDisposable disposes anything added afterwards, so subscribeToEvents has
     * no lasting effect once this has been called.
     */
    public final void clearSubscriptions() {
        disposables.dispose();
    }

    /**
     * Adds two subscriptions to the shared EventBus, both observed on the Android main thread so
     * that dialogs and view calls run there.
     */
    public final void subscribeToEvents() {
        disposables.add(
                EventBus.INSTANCE
                        .eventsOfType(MessagePayload.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<MessagePayload>) new Consumer<MessagePayload>() {

                            @Override
                            public void accept(MessagePayload o) {
                                // Every MessagePayload is treated as a password-policy reply, and
                                // getMessage supplies the PasswordPolicyMessage that
                                // handleResponse switches on.
                                handleResponse(o.getMessage());
                            }

                        })
        );

        disposables.add(
                EventBus.INSTANCE
                        .eventsOfType(MessageHolderB.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Consumer<MessageHolderB>) new Consumer<MessageHolderB>() {

                            @Override
                            public void accept(MessageHolderB o) {
                                // Only an OK status is acted on; any other result shows no dialog
                                // and does not hide progress.
                                if (o.getMessage().isStatusOk()) {
                                    DialogManager.alertDialogs.createAlert(dialog -> {
                                        AlertDialogBuilder.message$default(dialog, false, host -> {
                                            return StringResources.INSTANCE.getString(R.string.change_trading_password_successfully);
                                        }, 1, null);
                                        // Unlike the OK branch of handleResponse, this only
                                        // finishes the screen and does not call router.goBack.
                                        dialog.onDismiss(() -> {
                                            ChangePasswordView view = getView();
                                            if(view!=null)
                                            view.finishScreen();
                                            return Unit.INSTANCE;
                                        });
                                        return Unit.INSTANCE;
                                    });
                                }
                            }

                        })
        );
    }
}
