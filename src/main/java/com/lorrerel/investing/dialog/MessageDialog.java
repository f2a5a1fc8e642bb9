/*
 * Builds and shows a centred alert with an optional title, icon, message and OK button. It is
 * configured through the init lambda and chained setters, whose results are kept in fields. The
 * message builds up in one lazily created StringBuilder, which appendMessage and accountName
 * extend in call order and show reads in full. Each show inflates a new Dialog and applies the
 * cancelable flag to back press and outside taps. It then wires the OK button and the cancel
 * listener, records the dialog for dismiss and isShowing, plays the alert sound and displays it.
 */
package com.lorrerel.investing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.lorrerel.binding.InvestingDialogAlertBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.core.sound.SoundManager;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.profinanceapi.model.EventType;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.view.dialogs.DialogHost;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Builder-style alert dialog. Setter lambdas run immediately, and each show builds a new Dialog
 * from the stored values.
 */
public final class MessageDialog implements DialogHost {
    private String title;
    /**
     * True by default; one flag controls both the OK button and the line view.
     */
    private boolean showOkButton;
    /**
     * True by default, so OK closes the dialog after running onConfirm.
     */
    private boolean dismissOnConfirm;
    private final Lazy messageBuilder;
    private Drawable icon;
    /**
     * Null keeps the OK button's inflated label.
     */
    private String okText;
    /**
     * Null makes show use the theme's primary text colour for the title.
     */
    private Integer titleColor;
    /**
     * False by default, so neither back press nor an outside tap closes the dialog unless
     * cancelable(true) is set.
     */
    private boolean cancelable;
    private Function0<Unit> onConfirm;
    /**
     * Runs from the cancel listener that show attaches.
     */
    private Function0<Unit> onDismiss;
    /**
     * The dialog built by the latest show, or null before the first one.
     */
    private Dialog dialog;

    public MessageDialog(Function1<? super MessageDialog, Unit> init) {
        this();
        init.invoke(this);
    }

    private MessageDialog() {
        this.title = "";
        this.messageBuilder = LazyKt.lazy(MessageBuilderFactory.INSTANCE);
        this.onConfirm = NoOpOkAction.INSTANCE;
        this.onDismiss = NoOpDismissAction.INSTANCE;
        this.dismissOnConfirm = true;
        this.showOkButton = true;
    }

    public final MessageDialog title(Function1<? super DialogHost, String> init) {
        String invoke;
        MessageDialog messageDialog = this;
        // The lambda runs immediately with this dialog as its DialogHost; an empty result hides
        // the title view on show.
        invoke = init.invoke(messageDialog);
        messageDialog.title = invoke;
        return this;
    }

    public final MessageDialog cancelable(Function0<Boolean> init) {
        MessageDialog messageDialog = this;
        // Read once here; show applies the value to both outside-tap and back-press cancelling.
        messageDialog.cancelable = init.invoke().booleanValue();
        return this;
    }

    public final MessageDialog dismissOnConfirm(Function0<Boolean> init) {
        MessageDialog messageDialog = this;
        // When false, OK still runs onConfirm but leaves the dialog open.
        messageDialog.dismissOnConfirm = init.invoke().booleanValue();
        return this;
    }

    /**
     * false hides the line view as well. The dialog then closes only through dismiss(), or by
     * cancelling if cancelable.
     */
    public final MessageDialog showOkButton(Function0<Boolean> init) {
        MessageDialog messageDialog = this;
        messageDialog.showOkButton = init.invoke().booleanValue();
        return this;
    }

    public final MessageDialog onConfirm(Function0<Unit> init) {
        MessageDialog messageDialog = this;
        // Stored and run on every OK click, before the optional dismissal.
        messageDialog.onConfirm = init;
        return this;
    }

    public final MessageDialog okText(Function1<? super DialogHost, String> init) {
        String invoke;
        MessageDialog messageDialog = this;
        invoke = init.invoke(messageDialog);
        messageDialog.okText = invoke;
        return this;
    }

    public final MessageDialog icon(Function1<? super DialogHost, ? extends Drawable> init) {
        Drawable invoke;
        MessageDialog messageDialog = this;
        invoke = init.invoke(messageDialog);
        messageDialog.icon = invoke;
        return this;
    }

    /**
     * The builder is created on first use and then shared by appendMessage, accountName and show
     * for this instance.
     */
    private StringBuilder messageBuilder() {
        return (StringBuilder) this.messageBuilder.getValue();
    }

    public final MessageDialog appendMessage(Function1<? super DialogHost, String> init) {
        MessageDialog messageDialog = this;
        // Appends with no separator, so calls with "a" then "b" yield "ab".
        messageDialog.messageBuilder().append(init.invoke(messageDialog));
        return this;
    }

    public final MessageDialog accountName(Function1<? super DialogHost, String> init) {
        MessageDialog messageDialog = this;
        String accountName = init.invoke(messageDialog);
        CharSequence charSequence = accountName;
        // A null or empty name adds nothing, not even the newline.
        if (charSequence != null && charSequence.length() > 0) {
            StringBuilder builder = messageDialog.messageBuilder();
            Object[] objArr = {accountName};
            // The string resource serves as a format with the name as its only argument, and the
            // newline after it starts any later text on a new line.
            String format2 = String.format(AppResources.INSTANCE.getString(R.string.dialog_account_name), Arrays.copyOf(objArr, objArr.length));
            builder.append(format2);
            messageDialog.messageBuilder().append("\n");
        }
        return this;
    }

    @Override
    public void setState(DialogState dialogState) {
        // The field is declared further down and starts as DialogState.NONE; show does not read
        // it.
        this.type = dialogState;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public DialogState getState() {
        return this.type;
    }

    @Override
    public Dialog getDialog() {
        return this.dialog;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        DialogHost.DefaultImpls.onConfigurationChanged(this, configuration);
    }

    @Override
    public void dismiss() {
        Dialog dialog = getDialog();
        // Before the first show there is no dialog and this does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null ? dialog.isShowing() : false;
    }

    @Override
    public void applySecureFlag() {
        DialogHost.DefaultImpls.applySecureFlag(this);
    }

    @Override
    public void wrapContentHeight() {
        DialogHost.DefaultImpls.wrapContentHeight(this);
    }

    private void onConfirmClick(Dialog shownDialog, View view) {
        onConfirm.invoke();
        // With dismissOnConfirm false, the dialog stays open after OK and the action can run again
        // on each tap.
        if (dismissOnConfirm) {
            shownDialog.dismiss();
        }
    }

    /**
     * onDismiss is reached only through cancellation: back press, outside tap or cancel(). OK and
     * dismiss() close it without running it.
     */
    private void onDialogCancelled(DialogInterface dialogInterface) {
        onDismiss.invoke();
    }

    private DialogState type = DialogState.NONE;

    @Override
    public void show(WeakReference<Context> weakContext) {
        Context context = weakContext.get();
        // A cleared reference ends the call before anything is built, leaving any earlier dialog
        // reference as it was.
        if (context == null) {
            return;
        }
        Dialog alertDialog = new Dialog(context, R.style.InvestingDialogStyle);
        InvestingDialogAlertBinding binding = InvestingDialogAlertBinding.inflate(alertDialog.getLayoutInflater());
        Dialog contentDialog = alertDialog;
        // Outside taps are set here and back press at setCancelable below; both use the same flag.
        contentDialog.setCanceledOnTouchOutside(cancelable);
        Window window = alertDialog.getWindow();
        if (window != null) {
            // A fully transparent window background leaves only the inflated layout's own
            // background visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content is added.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.setCancelable(cancelable);
        contentDialog.setContentView(binding.getRoot());
        Button button = binding.okButton;
        // Hiding the button and its separator line together leaves no empty divider above a
        // missing button.
        button.setVisibility(showOkButton ? View.VISIBLE : View.GONE);
        View view = binding.line;
        view.setVisibility(showOkButton ? View.VISIBLE : View.GONE);
        binding.title.setText((CharSequence) title);
        InvestingTextView investingTextView = binding.title;
        // An empty title hides the view entirely rather than leaving a blank line.
        investingTextView.setVisibility(((CharSequence) title).length() > 0 ? View.VISIBLE : View.GONE);
        binding.title.setTextColor(titleColor != null ? titleColor.intValue() : ContextKt.resolveAttributeData(context, R.attr.color_primary_text, null, false, 6, null));
        ImageView imageView = binding.icon;
        // A null icon hides the image view, and setImageDrawable(null) clears any drawable it
        // held.
        imageView.setVisibility((icon == null ? View.GONE : View.VISIBLE));
        binding.icon.setImageDrawable(icon);
        // The builder is never cleared, so a repeated show displays the same text plus anything
        // appended since.
        binding.message.setText((CharSequence) messageBuilder().toString());
        SoundManager.INSTANCE.play(EventType.ALERT);
        String okLabel = okText;
        // Only a non-null okText replaces the inflated label.
        if (okLabel != null) {
            binding.okButton.setText((CharSequence) okLabel);
        }
        // The listener captures the dialog from this call, so OK always closes the dialog it
        // belongs to.
        binding.okButton.setOnClickListener(clickedView -> onConfirmClick(alertDialog, clickedView));
        alertDialog.setOnCancelListener(dialogInterface -> onDialogCancelled(dialogInterface));
        // This is stored before show() so that dismiss() and isShowing() act on this dialog.
        setDialog(contentDialog);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.show();
        }
    }
}
