/*
 * Shows a broker text message as HTML in a WebView inside a dialog that the back key and outside
 * touches cannot close. An init lambda sets the title, message, Cancel visibility and callbacks
 * through builder methods, each evaluated at once. show does nothing until a message and a live
 * context exist. It renders the message, offers either OK and Cancel or the message's own button
 * list, sends a reaction for the message id and plays a confirmation sound. OK runs a script that
 * reads the checked radio input, and its result reaches onScriptResult asynchronously.
 */
package com.lorrerel.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.lorrerel.binding.DialogBrokerMessageBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.sound.SoundManager;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model.EventType;
import com.lorrerel.profinanceapi.types.MessageFormat;
import com.lorrerel.profinanceapi.messages.InstrumentTitles;
import com.lorrerel.profinanceapi.messages2.TextMessage2;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.view.main.messages.detail.NotificationButtonAdapter;

import java.lang.ref.WeakReference;
import java.util.Collection;

public final class BrokerMessageDialog implements DialogHost {
    /**
     * The companion holds no members here.
     */
    public static final BrokerMessageDialog.BrokerMessageDialogCompanion Companion = new BrokerMessageDialog.BrokerMessageDialogCompanion((DefaultConstructorMarker)null);

    private Dialog dialog;

    /**
     * Null until message is called; show returns without building anything while it stays null.
     */
    private TextMessage2 message;

    private DialogState state = DialogState.NONE;

    private String title = "";

    /**
     * Defaults to visible; a message with custom buttons hides the Cancel group in show whatever
     * this says.
     */
    private boolean cancelButtonVisible = true;

    /**
     * Every callback defaults to a shared no-op, so each handler can invoke them without null
     * checks.
     */
    private Function0<Unit> onConfirm = BrokerMessageNoOpConfirmAction.INSTANCE;

    private Function1<? super InstrumentTitles, Unit> onButtonClick = BrokerMessageNoOpButtonConsumer.INSTANCE;

    private Function1<? super String, Unit> onScriptResult = BrokerMessageNoOpStringConsumer.INSTANCE;

    private Function0<Unit> onCancel = BrokerMessageNoOpCancelAction.INSTANCE;

    private Function0<Unit> onDismiss = BrokerMessageNoOpCloseAction.INSTANCE;

    private BrokerMessageDialog() {
    }

    public BrokerMessageDialog(Function1<? super BrokerMessageDialog, Unit> init) {
        this();
        init.invoke(this);
    }

    /**
     * Prefixes an XML declaration whose encoding comes from a string resource. A non-empty
     * toHtmlReport is used as is. Otherwise HTML-format text is inserted raw, and TEXT is escaped
     * and wrapped in a page with white text and 2dp of padding converted to pixels. For example,
     * TEXT "a<b" becomes "a&lt;b" inside the body.
     */
    private final String buildHtml(TextMessage2 message) {
        String header = "<?xml version=\"1.0\" encoding=\""
                + StringResources.INSTANCE.getString(R.string.browserEncoding) + "\" ?>";
        String body = message.toHtmlReport();
        // Without prepared content the page is built from the message text according to its format
        if (body.length() == 0) {
            MessageFormat format = message.getFormat();
            switch (format) {
                case HTML:
                    body = message.getText();
                    break;
                case TEXT:
                    body = "<html><head> <meta name=\"viewport\" content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0,text/html,charset=utf-8' ></head><body style=\"color:#ffffff; padding: "
                            + NumberFormatter.dpToPx(2) + "px;\">" + TextUtils.htmlEncode(message.getText()) + "</body></html>";
                    break;
                default:
                    // Any format other than HTML or TEXT throws here.
                    throw new NoWhenBranchMatchedException();
            }
        }
        return header + body;
    }

    private static final void onConfirmClicked(DialogBrokerMessageBinding binding, BrokerMessageDialog owner, Dialog dialog, View view) {
        // Reports whether the checked radio input of the message has the value "yes"
        binding.webMessage.evaluateJavascript("\n            javascript:(function() {\n                var array = document.getElementsByTagName('input'); \n                for(var i = 0; i < array.length; i++){ \n\t                if(array[i].checked && array[i].type == \"radio\") {\n                        if (array[i].value == \"yes\"){\n\t\t                    return true;  \n                        } else {\n                            return false;  \n                        }\n\t                }\n                }; \n            })()",
                value -> onScriptResult(owner, value));
        // evaluateJavascript returns at once, so onConfirm runs and the dialog is dismissed before
        // the script's result reaches onScriptResult.
        owner.onConfirm.invoke();
        dialog.dismiss();
    }

    /**
     * Receives the script value as WebView reports it in JSON form: "true", "false", or "null"
     * when no radio input is checked.
     */
    private static final void onScriptResult(BrokerMessageDialog owner, String it) {
        Function1 callback = owner.onScriptResult;
        callback.invoke(it);
    }

    /**
     * The back and Close buttons both run onCancel and then dismiss, and the dismiss listener runs
     * onDismiss afterwards.
     */
    private static final void onBackClicked(BrokerMessageDialog owner, Dialog dialog, View view) {
        owner.onCancel.invoke();
        dialog.dismiss();
    }

    /**
     * Fires only on cancel(), such as through this class's dismiss, because the dialog is not
     * cancelable; the dismiss listener still follows.
     */
    private static final void onCancelled(BrokerMessageDialog owner, DialogInterface dialogInterface) {
        owner.onCancel.invoke();
    }

    private static final void onDismissed(BrokerMessageDialog owner, DialogInterface dialogInterface) {
        owner.onDismiss.invoke();
    }

    private static final void onCloseClicked(BrokerMessageDialog owner, Dialog dialog, View view) {
        owner.onCancel.invoke();
        dialog.dismiss();
    }

    /**
     * JavaScript is enabled for the confirm script. Scale 1 with a wide viewport and overview mode
     * fits the page to the view's width. Loading a blank page, stopping and clearing the cache
     * drops earlier content, and the asset base URL resolves relative references against app
     * assets.
     */
    private final void loadContent(DialogBrokerMessageBinding binding, TextMessage2 message) {
        binding.webMessage.getSettings().setJavaScriptEnabled(true);
        binding.webMessage.setInitialScale(1);
        binding.webMessage.getSettings().setUseWideViewPort(true);
        binding.webMessage.getSettings().setLoadWithOverviewMode(true);
        binding.webMessage.loadUrl("about:blank");
        binding.webMessage.stopLoading();
        binding.webMessage.clearCache(true);
        binding.webMessage.setBackgroundColor(Color.TRANSPARENT);
        binding.webMessage.loadDataWithBaseURL("file:///android_asset/", this.buildHtml(message), "text/html", "UTF-8", (String)null);
    }

    /**
     * When the landscape boolean resource is true the window gets the fixed tablet width at full
     * height; otherwise it fills the screen both ways.
     */
    private void applyDialogSize(Dialog dialog) {
        if (dialog.getContext().getResources().getBoolean(R.bool.landscape)) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(dialog.getContext().getResources().getDimensionPixelSize(R.dimen.dialog_tablet_width), ViewGroup.LayoutParams.MATCH_PARENT);
            }
        } else {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }

    }

    public final BrokerMessageDialog onConfirm(Function0<Unit> init) {
        this.onConfirm = init;
        return this;
    }

    /**
     * The lambda runs now, so the title is fixed at call time, not at show.
     */
    public final BrokerMessageDialog title(Function1<? super DialogHost, String> init) {
        this.title = init.invoke(this);
        return this;
    }

    public final BrokerMessageDialog onCancel(Function0<Unit> init) {
        this.onCancel = init;
        return this;
    }

    public final BrokerMessageDialog message(Function1<? super DialogHost, TextMessage2> init) {
        this.message = init.invoke(this);
        return this;
    }

    public final BrokerMessageDialog onDismiss(Function0<Unit> init) {
        this.onDismiss = init;
        return this;
    }

    public final BrokerMessageDialog cancelButtonVisible(Function1<? super DialogHost, Boolean> init) {
        this.cancelButtonVisible = init.invoke(this).booleanValue();
        return this;
    }

    public final BrokerMessageDialog onScriptEvaluated(Function1<? super String, Unit> init) {
        this.onScriptResult = init;
        return this;
    }

    public final BrokerMessageDialog onButtonClick(Function1<? super InstrumentTitles, Unit> init) {
        this.onButtonClick = init;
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

        TextMessage2 textMessage = this.message;
        if (textMessage == null) {
            return;
        }

        Dialog dialog = new Dialog(context, R.style.BrokerDialog);
        DialogBrokerMessageBinding binding = DialogBrokerMessageBinding.inflate(dialog.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        // Transparent window background that keeps the dialog away from the screen edges
        InsetDrawable background = new InsetDrawable(new ColorDrawable(0), (int)NumberFormatter.dpToPx(16), (int)NumberFormatter.dpToPx(50), (int)NumberFormatter.dpToPx(16), (int)NumberFormatter.dpToPx(24));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable((Drawable)background);
        }

        // With the dialog not cancelable, only its buttons, a custom button or dismiss can close
        // it.
        dialog.setCanceledOnTouchOutside(false);
        this.applyDialogSize(dialog);
        dialog.setCancelable(false);

        binding.txtTitle.setText(this.title);
        Group cancelGroup = binding.groupCancelButton;
        cancelGroup.setVisibility(this.cancelButtonVisible ? View.VISIBLE : View.GONE);
        this.loadContent(binding, textMessage);
        ImageButton backButton = binding.btnBack;
        // The back button and the custom button list appear only when the message carries
        // sub-messages.
        backButton.setVisibility(!((Collection)textMessage.getMessages()).isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView buttonList = binding.customButtonList;
        buttonList.setVisibility(!((Collection)textMessage.getMessages()).isEmpty() ? View.VISIBLE : View.GONE);
        // Custom buttons of the message replace the default OK and Cancel buttons
        if (!((Collection)textMessage.getMessages()).isEmpty()) {
            cancelGroup = binding.groupCancelButton;
            cancelGroup.setVisibility(View.GONE);
            Group okGroup = binding.groupOkButton;
            okGroup.setVisibility(View.GONE);
            binding.customButtonList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            binding.customButtonList.setAdapter(new NotificationButtonAdapter(R.layout.broker_message_custom_button, textMessage.getMessages(), (Function1)(new Function1() {
                // A custom button hands its item to onButtonClick and dismisses, which also runs
                // onDismiss.
                void onItemClicked(InstrumentTitles it) {
                    BrokerMessageDialog.this.onButtonClick.invoke(it);
                    dialog.dismiss();
                }

                @Override
                public Object invoke(Object o) {
                    onItemClicked((InstrumentTitles) o);
                    return Unit.INSTANCE;
                }
            })));
        }
        BrokerMessageDialog self = this;
        binding.btnBack.setOnClickListener((view) -> onBackClicked(self, dialog, view));
        binding.btnOk.setOnClickListener((view) -> onConfirmClicked(binding, self, dialog, view));
        binding.btnCancel.setOnClickListener((view) -> onCloseClicked(self, dialog, view));
        dialog.setOnCancelListener((dialogInterface) -> onCancelled(self, dialogInterface));
        dialog.setOnDismissListener((dialogInterface) -> onDismissed(self, dialogInterface));
        setDialog(dialog);
        // The reaction is sent on show, before any button is pressed.
        ApiManager.INSTANCE.getSessionManager().getMessageQueues().sendReaction(textMessage.getId());
        SoundManager.INSTANCE.play(EventType.CONFIRMATION_ALERT);
        Dialog shownDialog = this.getDialog();
        if (shownDialog != null) {
            shownDialog.show();
        }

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

    public static final class BrokerMessageDialogCompanion {
        private BrokerMessageDialogCompanion() {
        }

        public BrokerMessageDialogCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
