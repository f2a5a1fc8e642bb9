/*
 * Builds and shows a confirmation dialog with a title, a message, optional details, an icon and a
 * "don't ask again" checkbox, then runs a confirm or cancel callback. The public constructor
 * installs no-op callbacks and then runs the caller's init block, which configures the instance
 * through the fluent setters. Most setters evaluate their function at once, but the message
 * function is stored and evaluated again at show time and in wrapContentHeight. show() either
 * confirms straight away when the askAgain setting is set, or inflates the layout, fills it from
 * the stored fields, plays a sound and displays it. The button handlers save the checkbox state,
 * run their callback and close the dialog.
 */
package com.lorrerel.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.lorrerel.binding.DialogConfirmationBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.sound.SoundManager;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.profinanceapi.model.EventType;
import com.lorrerel.utils.panel.PreferenceKey;

import java.lang.ref.WeakReference;

public final class ConfirmDialog implements DialogHost {
    private Dialog dialog;

    private DialogState state = DialogState.NONE;
    private String title = "";

    private int textAlignment = View.TEXT_ALIGNMENT_CENTER;

    private String confirmText;
    private String cancelText;

    /**
     * Stored as a function rather than a string, so the text is computed when it is needed; the
     * default yields an empty string, which hides the message view.
     */
    private Function1<? super DialogHost, String> message = (Function1<DialogHost, String>) EmptyMessageProvider.INSTANCE;

    /**
     * Created on first access; each details() call appends to this same buffer, so details
     * returning "A" and then details returning "B" shows "AB".
     */
    private final Lazy details = LazyKt.lazy(NewStringBuilderSupplier.INSTANCE);

    private Drawable icon;

    /**
     * When non-null, the checkbox group is shown and this key names the setting that can make
     * show() confirm without displaying anything.
     */
    private PreferenceKey askAgain;

    /**
     * The defaults are set before init runs, so the init block can replace them through onConfirm
     * and onCancel; the private constructor alone leaves both callbacks null.
     */
    public ConfirmDialog(Function1< ? super ConfirmDialog,Unit> init) {
        this();
        this.onConfirm = NoOpConfirmAction.INSTANCE;
        this.onCancel = NoOpCancelAction.INSTANCE;
        init.invoke(this);
    }

    /**
     * Runs the function immediately and keeps only the resulting string; message is the only text
     * setter that defers evaluation.
     */
    public final ConfirmDialog title(Function1<? super DialogHost, String> init) {
        this.title = init.invoke(this);
        return this;
    }

    /**
     * Only stores the function; it is invoked on each show() and wrapContentHeight() call.
     */
    public final ConfirmDialog message(Function1<? super DialogHost, String> init) {
        this.message = init;
        return this;
    }

    public final ConfirmDialog confirmText(Function1<? super DialogHost, String> init) {
        this.confirmText = init.invoke(this);
        return this;
    }

    public final ConfirmDialog cancelText(Function1<? super DialogHost, String> init) {
        this.cancelText = init.invoke(this);
        return this;
    }

    public final ConfirmDialog icon(Function1<? super DialogHost, ? extends Drawable> init) {
        this.icon = init.invoke(this);
        return this;
    }

    public final ConfirmDialog askAgain(Function1<? super DialogHost, ? extends PreferenceKey> init) {
        this.askAgain = init.invoke(this);
        return this;
    }

    /**
     * Appends rather than replaces, so repeated calls accumulate text in call order.
     */
    public final ConfirmDialog details(Function1<? super DialogHost, String> init) {
        getDetails().append(init.invoke(this));
        return this;
    }

    public final ConfirmDialog onConfirm(Function0<Unit> init) {
        this.onConfirm = init;
        return this;
    }

    public final ConfirmDialog onCancel(Function0<Unit> init) {
        this.onCancel = init;
        return this;
    }

    public final ConfirmDialog textAlignment(Function1<? super DialogHost, Integer> init) {
        this.textAlignment = init.invoke(this);
        return this;
    }

    /**
     * After the default sizing, runs the message function again and relayouts the message view, so
     * the message is refreshed; nothing else happens while no dialog exists.
     */
    @Override
    public void wrapContentHeight() {
        DialogHost.DefaultImpls.wrapContentHeight(this);

        Dialog dialog = getDialog();
        if (dialog != null) {
            TextView messageText = dialog.findViewById(R.id.txtMessage);
            if (messageText != null) {
                messageText.setText(message.invoke(this));
                messageText.requestLayout();
            }
        }
    }

    @Override
    public void applySecureFlag() {
        DialogHost.DefaultImpls.applySecureFlag(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        DialogHost.DefaultImpls.onConfigurationChanged(this, newConfig);
    }

    private Function0<Unit> onConfirm;
    private Function0<Unit> onCancel;

    /**
     * Writes the checkbox state under the askAgain key before running onConfirm, so a checked box
     * makes later show() calls confirm directly; the dialog is dismissed only after the callback
     * returns.
     */
    private void onConfirmClicked(Dialog confirmationDialog, DialogConfirmationBinding binding, View view) {
        if (this.askAgain != null) {
            AppSettings.INSTANCE.getDialogSettings().setFlag(this.askAgain, binding.chkValue.isChecked());
        }
        this.onConfirm.invoke();

        confirmationDialog.dismiss();
    }

    /**
     * No cancel listener is registered on this dialog, so onCancel runs only from this button.
     */
    private void onCancelClicked(Dialog confirmationDialog, View view) {
        this.onCancel.invoke();
        confirmationDialog.dismiss();
    }

    private StringBuilder getDetails() {
        return (StringBuilder ) this.details.getValue();
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void setState(DialogState dialogState) {
        this.state = dialogState;
    }

    /**
     * Uses cancel() on the current dialog; because no cancel listener is set, neither callback
     * runs.
     */
    @Override
    public void dismiss() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public boolean isShowing() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    @Override
    public Dialog getDialog() {
        return this.dialog;
    }

    @Override
    public void show(WeakReference<Context> weakContext) {
        // If the context has been collected, nothing is shown and no callback runs.
        Context context = weakContext.get();
        if (context == null) {
            return;
        }
        // Confirms right away when the stored preference for this key says not to ask again
        PreferenceKey preferenceKey = this.askAgain;
        if (preferenceKey != null && AppSettings.INSTANCE.getDialogSettings().isFlagSet(preferenceKey)) {
            // No dialog is built and no sound plays on this path.
            this.onConfirm.invoke();
            return;
        }
        // A new Dialog is created on every call and replaces the reference returned by
        // getDialog().
        Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        DialogConfirmationBinding binding = DialogConfirmationBinding.inflate(dialog.getLayoutInflater());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only the layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Set after setCanceledOnTouchOutside, so the back key does not cancel the dialog.
        dialog.setCancelable(false);
        dialog.setContentView(binding.getRoot());
        TextView txtTitle = binding.txtTitle;
        txtTitle.setVisibility(this.title.length() > 0 ? View.VISIBLE : View.GONE);
        TextView txtMessage = binding.txtMessage;
        // Each text view is hidden when its text is empty; the message function is invoked here
        // and again for setText.
        txtMessage.setVisibility(this.message.invoke(this).length() > 0 ? View.VISIBLE : View.GONE);
        binding.txtMessage.setTextAlignment(this.textAlignment);
        TextView txtDetails = binding.txtDetails;
        txtDetails.setVisibility(getDetails().length() > 0 ? View.VISIBLE : View.GONE);
        Group group = binding.groupAskAgain;
        group.setVisibility(this.askAgain != null ? View.VISIBLE : View.GONE);
        binding.txtTitle.setText(this.title);
        binding.txtMessage.setText(this.message.invoke(this));
        binding.txtDetails.setText(getDetails());
        Button okButton = binding.btnOk;
        String confirmText = this.confirmText;
        // Falls back to the label already in the layout when no text was configured; the cancel
        // button below works the same way.
        okButton.setText(confirmText != null ? confirmText : binding.btnOk.getText());
        Button cancelButton = binding.btnCancel;
        String cancelText = this.cancelText;
        cancelButton.setText(cancelText != null ? cancelText : binding.btnCancel.getText());
        Drawable icon2 = this.icon;
        // Without an icon, the image view keeps the visibility given by the layout.
        if (icon2 != null) {
            ImageView imgIcon = binding.imgIcon;
            imgIcon.setVisibility(View.VISIBLE);
            binding.imgIcon.setImageDrawable(icon2);
        }
        binding.btnOk.setOnClickListener(view -> onConfirmClicked(dialog, binding, view));
        binding.btnCancel.setOnClickListener(view -> onCancelClicked(dialog, view));
        // Stored before showing, so dismiss(), isShowing() and wrapContentHeight() act on this new
        // dialog.
        setDialog(dialog);
        // The sound plays just before the dialog appears.
        SoundManager.INSTANCE.play(EventType.CONFIRMATION_ALERT);
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            dialog2.show();
        }
    }

    @Override
    public DialogState getState() {
        return this.state;
    }

    private ConfirmDialog() {
    }
}
