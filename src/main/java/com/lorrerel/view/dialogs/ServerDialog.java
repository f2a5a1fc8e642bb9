/*
 * Shows a form, prefilled from the current server connection in AppSettings, for entering server
 * and branding connection details. show inflates the layout into a new cancelable Dialog, attaches
 * one list of known URLs as suggestions for both URL fields, and wires four buttons. Save appends
 * the entry to the custom connections unless one with the same server name exists, then calls
 * onSave. The others are a certificate release prompt shown only while the session is ready, a
 * random-exception test, and back, which cancels; the Dialog is kept in the dialog field for
 * dismiss and isShowing.
 */
package com.lorrerel.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.lorrerel.ServerUrls;
import com.lorrerel.binding.DialogChangeConnectionsBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.core.model.ServerConnectionsData;
import com.lorrerel.core.logging.AppLogger;
import com.lorrerel.core.session.SessionManager;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.utils.ExceptionThrower;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Dialog for change or save server connection
 */
public final class ServerDialog implements DialogHost {
    private ServerDialog() {
    }

    /**
     * Field initializers, including the no-op onSave default, run before init, so callbacks set
     * inside init are kept.
     */
    public ServerDialog(Function1<? super ServerDialog, Unit> init) {
        this();
        init.invoke(this);
    }

    private DialogState mode = DialogState.NONE;
    private Dialog dialog;
    /**
     * The URL array is read on the first show and the same value is reused afterwards.
     */
    private final Lazy<String[]> url = LazyKt.lazy(() -> ServerUrls.URLS);

    @Override
    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public DialogState getState() {
        return mode;
    }

    @Override
    public void setState(DialogState state) {
        mode = state;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        DialogHost.DefaultImpls.onConfigurationChanged(this, configuration);
    }

    public ServerDialog setOnSave(Function1<? super ServerConnectionsData, Unit> init) {
        onSave = init;
        return this;
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            // Uses cancel rather than dismiss, so closing through the host goes the same way as
            // the back button and an outside touch.
            dialog.cancel();
        }
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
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
    public void show(WeakReference<Context> weakContext) {
        Context context = weakContext.get();
        if (context == null) {
            return;
        }
        // A new Dialog and binding are created on every show; the click handlers capture this
        // binding, so they read the fields of the dialog they belong to.
        Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        DialogChangeConnectionsBinding binding = DialogChangeConnectionsBinding.inflate(dialog.getLayoutInflater());

        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(binding.getRoot());

        // One adapter serves both URL fields, so each suggests the same list of known URLs.
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(
                        context,
                        android.R.layout.simple_dropdown_item_1line,
                        getURL()
                );

        // Fields are filled from the current connection, except the branding key, which comes from
        // AppSettings directly.
        binding.edServerName.setText(AppSettings.INSTANCE.getCurrentServerConnection().getServerName());
        binding.edServerUrl.setText(AppSettings.INSTANCE.getCurrentServerConnection().getServerUrl());
        binding.edBrandingUrl.setText(AppSettings.INSTANCE.getCurrentServerConnection().getBrandingUrl());
        binding.edBrandingKey.setText(AppSettings.INSTANCE.getBrandingKey());

        binding.edServerUrl.setAdapter(adapter);
        binding.edBrandingUrl.setAdapter(adapter);

        // A missing SSL flag shows as checked.
        Boolean serverSsl = AppSettings.INSTANCE.getCurrentServerConnection().getServerSsl();
        binding.chkServerSSL.setChecked(serverSsl != null ? serverSsl : true);
        Boolean brandingSsl = AppSettings.INSTANCE.getCurrentServerConnection().getBrandingSsl();
        binding.chkBrandingSSL.setChecked(brandingSsl != null ? brandingSsl : true);

        // The certificate button is offered only while SessionManager reports ready; GONE also
        // removes its space from the layout.
        binding.btnDropCertificate.setVisibility(SessionManager.instance.isReady() ? View.VISIBLE : View.GONE);

        binding.btnAddServer.setOnClickListener(view -> onSaveClicked(context, binding, view));
        binding.btnDropCertificate.setOnClickListener(view -> onCertificateClicked(view));
        binding.btnRandomError.setOnClickListener(view -> onTestClicked(context, view));
        binding.btnBack.setOnClickListener(view -> onCancelClicked(dialog, view));

        this.dialog = dialog;
        dialog.show();
    }

    /**
     * Asks for a certificate id and releases it.
     */
    private static void onCertificateClicked(View view) {
        // The validator releases whatever id is entered and returns true, so every entered id is
        // accepted.
        DialogManager.createInputText$default(DialogManager.INSTANCE, false, (TextInputDialog inputText) -> {
            inputText.withTitle(host -> "Certificate id:");
            inputText.withValidator(certificate -> {
                SessionManager.instance.release(certificate);
                return true;
            });
            return Unit.INSTANCE;
        }, 1, null);
    }

    private static void onTestClicked(Context context, View view) {
        try {
            // Only Exception subclasses are caught; the toast shows the exception's class and
            // message, and the logger records it under the TestError tag.
            ExceptionThrower.companion.throwRandomException();
        } catch (Exception throwable) {
            Toast.makeText(context, throwable.toString(), Toast.LENGTH_SHORT).show();
            AppLogger.INSTANCE.logError("TestError", throwable);
        }
    }

    private String[] getURL() {
        return url.getValue();
    }

    private void onSaveClicked(Context context, DialogChangeConnectionsBinding binding, View view) {
        ServerConnectionsData newConfig = new ServerConnectionsData();
        // The unique name is the typed server name with a fixed prefix, so entries with equal
        // server names would share a unique name.
        newConfig.setUniqueName("custom_te_" + binding.edServerName.getText());
        newConfig.setServerName(binding.edServerName.getText().toString());
        newConfig.setServerUrl(binding.edServerUrl.getText().toString());
        newConfig.setServerSsl(binding.chkServerSSL.isChecked());
        newConfig.setBrandingUrl(binding.edBrandingUrl.getText().toString());
        newConfig.setBrandingSsl(binding.chkBrandingSSL.isChecked());
        newConfig.setBrandingKey(binding.edBrandingKey.getText().toString());

        // Duplicates are detected by server name alone across all connections; typing the name of
        // an existing connection leaves the stored lists unchanged.
        boolean getServers = false;
        for (ServerConnectionsData server : AppSettings.INSTANCE.getAllServerConnections()) {
            if (Objects.equals(server.getServerName(), newConfig.getServerName())) {
                getServers = true;
                break;
            }
        }

        String message;
        if (getServers) {
            message = "Server is already in the list!";
        } else {
            // The stored custom list is copied into a mutable list, the entry appended, and the
            // whole list written back through the setter.
            List<ServerConnectionsData> connections =
                    CollectionsKt.toMutableList(AppSettings.INSTANCE.getCustomServerConnections());
            connections.add(newConfig);
            AppSettings.INSTANCE.setCustomServerConnections(connections);
            message = "Done!";
        }

        // onSave runs in both branches, so it also receives a rejected duplicate; the dialog stays
        // open either way.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        onSave.invoke(newConfig);
    }

    /**
     * Cancels the dialog created in the same show call, even if a later show has replaced the
     * field.
     */
    private static void onCancelClicked(Dialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * Called with the entered connection after the add button is clicked.
     * By default, it's empty.
     */
    private Function1<? super ServerConnectionsData, Unit> onSave = config -> Unit.INSTANCE;
}
