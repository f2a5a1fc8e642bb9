package com.lorrerel.investing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import com.lorrerel.binding.InvestingDialogBiometricPasswordBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.utils.StringUnescaper.StringUtils;
import com.lorrerel.utils.extension.DialogExtensionsKt;
import com.lorrerel.utils.extension.EditTextKt;
import com.lorrerel.utils.extension.ImageViewExtKt;
import com.lorrerel.utils.extension.TextViewExtensionsKt;
import com.lorrerel.view.dialogs.DialogHost;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Asks for the account password before biometric sign-in is turned on. OK accepts the password
 * only when its hash matches the one stored for the session; the password is then saved for the
 * biometric login, onConfirm runs and the dialog closes. Cancel, back and outside taps run
 * onCancel.
 */
public final class PasswordDialog implements DialogHost {
    private Dialog dialog;
    private DialogState state = DialogState.NONE;
    // Starts false, so the password is masked when the dialog opens.
    private boolean passwordVisible;
    private Function0<Unit> onConfirm = NoOpConfirmAction.INSTANCE;
    private Function0<Unit> onCancel = NoOpCancelAction.INSTANCE;

    public PasswordDialog(Function1<? super PasswordDialog, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        init.invoke(this);
    }

    public final PasswordDialog onConfirm(Function0<Unit> init) {
        this.onConfirm = init;
        return this;
    }

    public final PasswordDialog onCancel(Function0<Unit> init) {
        this.onCancel = init;
        return this;
    }

    private void updatePasswordVisibility(InvestingDialogBiometricPasswordBinding binding) {
        if (this.passwordVisible) {
            EditTextKt.showPassword(binding.passwordInput);
            ImageViewExtKt.setEyeClosed(binding.showPasswordButton);
        } else {
            EditTextKt.maskPassword(binding.passwordInput);
            ImageViewExtKt.setEyeOpen(binding.showPasswordButton);
        }
    }

    private void onConfirmClicked(InvestingDialogBiometricPasswordBinding binding, Dialog shownDialog) {
        String password = String.valueOf(binding.passwordInput.getText());
        if (password.length() == 0) {
            binding.errorText.setVisibility(View.VISIBLE);
            binding.errorText.setText(StringResources.INSTANCE.getString(R.string.dialog_trade_password_error_field_empty));
        } else if (Intrinsics.areEqual(StringUtils.sha256Hex(password), ApiManager.INSTANCE.getCacheManager().getPasswordHash())) {
            AppSettings.INSTANCE.setPassword(password);
            this.onConfirm.invoke();
            shownDialog.dismiss();
        } else {
            binding.errorText.setVisibility(View.VISIBLE);
            binding.errorText.setText(StringResources.INSTANCE.getString(R.string.biometric_entered_password_is_incorrect));
        }
    }

    @Override
    public void show(WeakReference<Context> weakContext) {
        Context context = weakContext.get();
        if (context == null) {
            return;
        }
        Dialog passwordDialog = new Dialog(context, R.style.InvestingDialogStyle);
        InvestingDialogBiometricPasswordBinding binding = InvestingDialogBiometricPasswordBinding.inflate(passwordDialog.getLayoutInflater());
        Window window = passwordDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // FEATURE_NO_TITLE, which must come before setContentView.
        passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        passwordDialog.setCancelable(true);
        passwordDialog.setCanceledOnTouchOutside(true);
        passwordDialog.setContentView(binding.getRoot());
        binding.title.setText(StringResources.INSTANCE.getString(R.string.biometric_enter_password));
        binding.errorText.setVisibility(View.GONE);
        DialogExtensionsKt.adjustSoftInput(passwordDialog);
        TextViewExtensionsKt.trimPasteText(binding.passwordInput);
        binding.passwordInput.requestFocus();
        updatePasswordVisibility(binding);
        binding.showPasswordButton.setOnClickListener(view -> {
            this.passwordVisible = !this.passwordVisible;
            updatePasswordVisibility(binding);
        });
        binding.okButton.setOnClickListener(view -> onConfirmClicked(binding, passwordDialog));
        binding.cancelButton.setOnClickListener(view -> passwordDialog.cancel());
        passwordDialog.setOnCancelListener(dialogInterface -> this.onCancel.invoke());
        this.dialog = passwordDialog;
        passwordDialog.show();
    }

    @Override
    public Dialog getDialog() {
        return this.dialog;
    }

    @Override
    public void setState(DialogState state) {
        this.state = state;
    }

    @Override
    public DialogState getState() {
        return this.state;
    }

    @Override
    public boolean isShowing() {
        return this.dialog != null && this.dialog.isShowing();
    }

    @Override
    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
