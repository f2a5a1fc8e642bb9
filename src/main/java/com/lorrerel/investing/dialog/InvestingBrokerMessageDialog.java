package com.lorrerel.investing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.binding.InvestingDialogBrokerMessageBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.sound.SoundManager;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.profinanceapi.model.EventType;
import com.lorrerel.profinanceapi.messages.InstrumentTitles;
import com.lorrerel.profinanceapi.messages2.TextMessage2;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.main.messages.detail.NotificationButtonAdapter;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Broker message dialog of the investing screens. The message is shown as a web page; a message
 * with its own buttons shows them instead of OK and Cancel, and a tap on one goes to
 * onButtonClick. OK first reports the answer of the message's checked radio input to onAnswer,
 * then runs onConfirm. Cancel and the close button run onCancel. Every way of closing runs
 * onDismiss. The dialog can't be cancelled by back or outside taps.
 */
public final class InvestingBrokerMessageDialog implements DialogHost {
    // Reads the checked radio input of the message page: "true" for the value "yes", "false" for
    // any other value, "null" when none is checked.
    private static final String ANSWER_SCRIPT = "javascript:(function() { var inputs = document.getElementsByTagName('input'); for (var i = 0; i < inputs.length; i++) { if (inputs[i].checked && inputs[i].type == 'radio') { return inputs[i].value == 'yes'; } } })()";

    private Dialog dialog;
    private DialogState state = DialogState.NONE;
    private String title = "";
    private TextMessage2 message;
    private boolean showCancel = true;
    private Function0<Unit> onConfirm = NoOpConfirmAction.INSTANCE;
    private Function0<Unit> onCancel = NoOpCancelAction.INSTANCE;
    private Function0<Unit> onDismiss = NoOpDismissAction.INSTANCE;
    private Function1<? super InstrumentTitles, Unit> onButtonClick;
    private Function1<? super String, Unit> onAnswer;

    public InvestingBrokerMessageDialog(Function1<? super InvestingBrokerMessageDialog, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        init.invoke(this);
    }

    public final InvestingBrokerMessageDialog title(Function1<? super DialogHost, String> init) {
        this.title = init.invoke(this);
        return this;
    }

    public final InvestingBrokerMessageDialog message(Function1<? super DialogHost, ? extends TextMessage2> init) {
        this.message = init.invoke(this);
        return this;
    }

    public final InvestingBrokerMessageDialog showCancel(Function1<? super DialogHost, Boolean> init) {
        this.showCancel = init.invoke(this).booleanValue();
        return this;
    }

    public final InvestingBrokerMessageDialog onConfirm(Function0<Unit> init) {
        this.onConfirm = init;
        return this;
    }

    public final InvestingBrokerMessageDialog onCancel(Function0<Unit> init) {
        this.onCancel = init;
        return this;
    }

    public final InvestingBrokerMessageDialog onDismiss(Function0<Unit> init) {
        this.onDismiss = init;
        return this;
    }

    public final InvestingBrokerMessageDialog onButtonClick(Function1<? super InstrumentTitles, Unit> init) {
        this.onButtonClick = init;
        return this;
    }

    public final InvestingBrokerMessageDialog onAnswer(Function1<? super String, Unit> init) {
        this.onAnswer = init;
        return this;
    }

    /**
     * Prepared HTML content is used as it is; otherwise the page is built from the text, which is
     * escaped unless the message's format is HTML.
     */
    private String buildHtml(TextMessage2 textMessage) {
        String header = "<?xml version=\"1.0\" encoding=\"" + StringResources.INSTANCE.getString(R.string.browserEncoding) + "\" ?>";
        String body = textMessage.toHtmlReport();
        if (body.length() == 0) {
            switch (textMessage.getFormat()) {
                case HTML:
                    body = textMessage.getText();
                    break;
                default:
                    body = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"></head><body style=\"padding: "
                            + NumberFormatter.dpToPx(2) + "px;\">" + TextUtils.htmlEncode(textMessage.getText()) + "</body></html>";
                    break;
            }
        }
        return header + body;
    }

    private void onOkClicked(InvestingDialogBrokerMessageBinding binding, Dialog shownDialog) {
        Function1<? super String, Unit> answerCallback = this.onAnswer;
        if (answerCallback != null) {
            binding.webMessage.evaluateJavascript(ANSWER_SCRIPT, value -> {
                answerCallback.invoke(value);
                this.onConfirm.invoke();
                shownDialog.dismiss();
            });
            return;
        }
        this.onConfirm.invoke();
        shownDialog.dismiss();
    }

    private void onCancelClicked(Dialog shownDialog) {
        this.onCancel.invoke();
        shownDialog.dismiss();
    }

    @Override
    public void show(WeakReference<Context> weakContext) {
        Context context = weakContext.get();
        TextMessage2 textMessage = this.message;
        if (context == null || textMessage == null) {
            return;
        }
        Dialog messageDialog = new Dialog(context, R.style.InvestingDialogStyle);
        InvestingDialogBrokerMessageBinding binding = InvestingDialogBrokerMessageBinding.inflate(messageDialog.getLayoutInflater());
        Window window = messageDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        // FEATURE_NO_TITLE, which must come before setContentView.
        messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        messageDialog.setCancelable(false);
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.setContentView(binding.getRoot());
        binding.title.setText(this.title);
        binding.webMessage.getSettings().setJavaScriptEnabled(true);
        binding.webMessage.setBackgroundColor(Color.TRANSPARENT);
        binding.webMessage.loadDataWithBaseURL("file:///android_asset/", buildHtml(textMessage), "text/html", "UTF-8", null);
        boolean hasButtons = !textMessage.getMessages().isEmpty();
        binding.cancelGroup.setVisibility(this.showCancel && !hasButtons ? View.VISIBLE : View.GONE);
        binding.okGroup.setVisibility(hasButtons ? View.GONE : View.VISIBLE);
        binding.buttonList.setVisibility(hasButtons ? View.VISIBLE : View.GONE);
        if (hasButtons) {
            binding.buttonList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            binding.buttonList.setAdapter(new NotificationButtonAdapter(R.layout.investing_broker_message_custom_button, textMessage.getMessages(), button -> {
                Function1<? super InstrumentTitles, Unit> callback = this.onButtonClick;
                if (callback != null) {
                    callback.invoke(button);
                }
                messageDialog.dismiss();
                return Unit.INSTANCE;
            }));
        }
        binding.okButton.setOnClickListener(view -> onOkClicked(binding, messageDialog));
        binding.cancelButton.setOnClickListener(view -> onCancelClicked(messageDialog));
        binding.closeButton.setOnClickListener(view -> onCancelClicked(messageDialog));
        messageDialog.setOnDismissListener(dialogInterface -> this.onDismiss.invoke());
        this.dialog = messageDialog;
        SoundManager.INSTANCE.play(EventType.CONFIRMATION_ALERT);
        messageDialog.show();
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
