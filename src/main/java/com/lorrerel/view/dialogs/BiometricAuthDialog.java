/*
 * Shows a password (or, for one broker, PIN) prompt and accepts the entry only when its SHA-256
 * hex matches the hash held by the API cache manager. The Kotlin-style constructor runs an init
 * lambda that sets callbacks through onSuccess and onCancel. show then builds a fresh Dialog,
 * wires every listener to static helpers that receive this instance, and stores the dialog for
 * isShowing and dismiss. A match hands the plain text to AppSettings, runs the success callback
 * and dismisses; a mismatch or an empty field shows an error and leaves the dialog open.
 */
package com.lorrerel.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.DialogEnterBiometricPasswordBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.types.Broker;
import com.lorrerel.profinanceapi.utils.StringUnescaper.StringUtils;
import com.lorrerel.utils.extension.DialogExtensionsKt;
import com.lorrerel.utils.extension.EditTextKt;
import com.lorrerel.utils.extension.ImageViewExtKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.TextViewExtensionsKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;

import java.lang.ref.WeakReference;

public final class BiometricAuthDialog implements DialogHost {
    private Dialog dialog;

    /**
     * Flipped by the eye button and never reset by show, so a second show on the same instance
     * keeps the last visibility.
     */
    private boolean passwordVisible;

    /**
     * Starts as NONE; this class only stores and returns it through getState and setState.
     */
    private DialogState state = DialogState.NONE;

    /**
     * A shared no-op stands in until onSuccess is called, so onConfirmClicked can invoke it
     * without a null check.
     */
    private Function0<Unit> successCallback = NoOpSuccessAction.INSTANCE;

    private Function0<Unit> cancelCallback = NoOpCancelAction.INSTANCE;

    private BiometricAuthDialog() {
    }

    /**
     * init runs on the new instance, so callbacks it sets through onSuccess or onCancel are in
     * place before show is called.
     */
    public BiometricAuthDialog(Function1<? super BiometricAuthDialog, Unit> init) {
        this();
        init.invoke(this);
    }

    /**
     * Visible means plain text with a closed-eye icon; hidden means masked text with an open-eye
     * icon.
     */
    private void updatePasswordVisibility(DialogEnterBiometricPasswordBinding binding) {
        if (this.passwordVisible) {
            EditTextKt.showPassword(binding.edText);
            ImageView showPasswordButton = binding.btnShowPassword;
            ImageViewExtKt.setEyeClosed(showPasswordButton);
        } else {
            EditTextKt.maskPassword(binding.edText);
            ImageView showPasswordButton = binding.btnShowPassword;
            ImageViewExtKt.setEyeOpen(showPasswordButton);
        }
    }

    /**
     * An empty field shows the required-entry message and runs no callback. Otherwise the hash of
     * the text is compared with the cached hash; a mismatch shows the incorrect-entry message and
     * keeps the dialog open for another try.
     */
    private static final void onConfirmClicked(DialogEnterBiometricPasswordBinding binding, BiometricAuthDialog owner, Dialog dialog, View view) {
        TextView errorView = binding.txtError;
        String message;
        if (String.valueOf(binding.edText.getText()).length() == 0) {
            binding.txtError.setVisibility(View.VISIBLE);
            message = owner.getRequiredPasswordMessage();
            errorView.setText(message);
        } else {
        // The entered password is accepted only if its hash matches the stored one
        if (Intrinsics.areEqual(StringUtils.sha256Hex(String.valueOf(binding.edText.getText())), ApiManager.INSTANCE.getCacheManager().getPasswordHash())) {
            // Only after a hash match is the plain entry passed to AppSettings, and only then does
            // the success callback run, before the dismiss.
            owner.savePassword(String.valueOf(binding.edText.getText()));
            owner.successCallback.invoke();
            dialog.dismiss();
        } else {
            TextView txtError = binding.txtError;
            txtError.setVisibility(View.VISIBLE);
            message = owner.getIncorrectPasswordMessage();
            errorView.setText(message);
        }
        }
    }

    private final void savePassword(String password) {
        AppSettings.INSTANCE.setPassword(password);
    }

    /**
     * The ALIOR broker gets PIN wording; every other broker falls through to the generic password
     * string.
     */
    private final String getEnterPasswordMessage() {
        Broker broker = ApiManager.INSTANCE.getCacheManager().getBroker();
        switch (broker) {
            case ALIOR: return StringResources.INSTANCE.getString(R.string.alior_auth_biometric_enter_pin);
        }
        return StringResources.INSTANCE.getString(R.string.biometric_enter_password);
    }

    private final String getRequiredPasswordMessage() {
        Broker broker = ApiManager.INSTANCE.getCacheManager().getBroker();
        switch (broker) {
            case ALIOR: return StringResources.INSTANCE.getString(R.string.alior_auth_required_pin);
        }
        return StringResources.INSTANCE.getString(R.string.dialog_trade_password_error_field_empty);
    }

    private final String getIncorrectPasswordMessage() {
        Broker broker = ApiManager.INSTANCE.getCacheManager().getBroker();
        switch (broker) {
            case ALIOR: return StringResources.INSTANCE.getString(R.string.alior_auth_biometric_pin_incorrect);
        }
        return StringResources.INSTANCE.getString(R.string.biometric_entered_password_is_incorrect);
    }

    /**
     * Returns this so it can be chained inside the init lambda.
     */
    public final BiometricAuthDialog onSuccess(Function0<Unit> init) {
        this.successCallback = init;
        return this;
    }

    public final BiometricAuthDialog onCancel(Function0<Unit> init) {
        this.cancelCallback = init;
        return this;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        DialogHost.DefaultImpls.onConfigurationChanged(this, configuration);
    }

    @Override
    public void show(WeakReference<Context> weakContext) {
        Context context = weakContext.get();
        if (context == null) {
            return;
        }

        Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        DialogEnterBiometricPasswordBinding binding = DialogEnterBiometricPasswordBinding.inflate(dialog.getLayoutInflater());
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(binding.getRoot());
        binding.txtTitle.setText(StringResources.INSTANCE.getString(R.string.settings_label_biometric_auth));
        binding.txtMessage.setText(getEnterPasswordMessage());
        DialogExtensionsKt.adjustSoftInput(dialog);
        TextViewExtensionsKt.trimPastedText(binding.edText);
        binding.edText.requestFocus();
        // Applies the current passwordVisible value so the field starts masked on a fresh
        // instance.
        updatePasswordVisibility(binding);
        if (ApiManager.INSTANCE.getSessionManager().getBrandingSettings().isAllowPasswordPreview()) {
            updatePasswordVisibility(binding);
            // The 48dp end padding is set only while the eye button is visible, so typed text
            // stays clear of it.
            ViewExtensionsKt.setPaddingEnd(binding.edText, (int) NumberFormatter.dpToPx(48));
            ImageView showPasswordButton = binding.btnShowPassword;
            showPasswordButton.setVisibility(View.VISIBLE);
        } else {
            ImageView showPasswordButton = binding.btnShowPassword;
            showPasswordButton.setVisibility(View.GONE);
        }

        // The static helpers take this instance explicitly, so the lambdas capture it here.
        BiometricAuthDialog self = this;
        binding.btnShowPassword.setOnClickListener((view) -> onToggleVisibilityClicked(self, binding, view));
        // Any change to the text hides a shown error message.
        TextViewExtensionsKt.addTextChangeListenerWhenFocused(binding.edText, new PasswordTextChangedHandler(binding, this));
        binding.btnOk.setOnClickListener((View.OnClickListener) (view) -> onConfirmClicked(binding, self, dialog, view));
        binding.btnCancel.setOnClickListener((View.OnClickListener) (view) -> onCancelClicked(self, dialog, view));
        // A plain dismiss does not fire this listener, so the Cancel button and this listener each
        // run cancelCallback once on their own path.
        dialog.setOnCancelListener((dialogInterface) -> onDialogCancelled(self, dialog, dialogInterface));
        // Stored before showing so isShowing and dismiss act on this dialog.
        setDialog(dialog);
        Dialog shownDialog = this.getDialog();
        if (shownDialog != null) {
            shownDialog.show();
        }

    }

    /**
     * Flips the flag and reapplies it to the field and icon at once.
     */
    private static final void onToggleVisibilityClicked(BiometricAuthDialog owner, DialogEnterBiometricPasswordBinding binding, View view) {
        owner.passwordVisible = !owner.passwordVisible;
        owner.updatePasswordVisibility(binding);
    }

    private static final void onCancelClicked(BiometricAuthDialog owner, Dialog dialog, View view) {
        owner.cancelCallback.invoke();
        dialog.dismiss();
    }

    private static final void onDialogCancelled(BiometricAuthDialog owner, Dialog dialog, DialogInterface dialogInterface) {
        owner.cancelCallback.invoke();
        dialog.cancel();
    }

    @Override
    public DialogState getState() {
        return this.state;
    }

    @Override
    public void setState(DialogState state) {
        this.state = state;
    }

    @Override
    public boolean isShowing() {
        Dialog dialog = this.getDialog();
        return dialog != null ? dialog.isShowing() : false;
    }

    /**
     * Uses cancel, so the cancel listener fires and cancelCallback runs.
     */
    @Override
    public void dismiss() {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.cancel();
        }

    }

    @Override
    public void wrapContentHeight() {
        DialogHost.DefaultImpls.wrapContentHeight(this);
    }

    @Override
    public void applySecureFlag() {
        DialogHost.DefaultImpls.applySecureFlag(this);
    }

    @Override
    public Dialog getDialog() {
        return this.dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
