/*
 * Central factory for the app's dialog hosts: each create method builds a host from the caller's
 * init block and hands it to register, which prunes hosts no longer showing, stores the new one,
 * shows it on the context last given to setContext and then applies the secure flag. Some
 * factories first call replaceCurrent, which dismisses the single host remembered weakly in
 * currentDialog and points it at the new host; the others stack on top and leave currentDialog
 * alone. The static dialogs list is what dismissAll and close(tag) search, so a host shown without
 * register, such as the biometric password dialog, is out of their reach. setContext has to come
 * before the create calls, since the trade password host returns without showing anything when the
 * reference is empty.
 */
package com.lorrerel.investing.dialog;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.utils.extension.OrderConfirmationKt;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.investing.ui.operationdialog.OperationDialog;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.CollectionExtensionsKt;
import com.lorrerel.utils.extension.WatchlistState;
import com.lorrerel.view.dialogs.DateDialog;
import com.lorrerel.view.dialogs.DialogHost;
import com.lorrerel.view.dialogs.TimePickerDialogController;
import com.lorrerel.view.dialog.StatusDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DialogManager {
    /**
     * The last host made by a replacing factory, held weakly so it can still be collected;
     * replaceCurrent dismisses it if it is still reachable.
     */
    private static WeakReference<DialogHost> currentDialog = new WeakReference<>(null);
    /**
     * Hosts passed through register; pruned to those still showing on each register, and emptied
     * by dismissAll and setContext.
     */
    private static List<DialogHost> dialogs = new ArrayList();
    public static final DialogManager INSTANCE = new DialogManager();
    /**
     * Context given to every show call; it stays empty until setContext is called.
     */
    private static WeakReference<Context> contextRef = new WeakReference<>(null);

    private DialogManager() {
    }

    public static DialogHost createMarketOrderType(Function1<? super OperationDialog, Unit> init) {
        DialogManager dialogManager = INSTANCE;
        Intrinsics.checkNotNullParameter(init, "init");
        OperationDialog operationDialog = new OperationDialog(init);
        dialogManager.replaceCurrent(operationDialog);
        return dialogManager.register(operationDialog);
    }

    /**
     * Dismisses the previous replacing host, if still reachable, before the new one is remembered;
     * because callers do this before register, register's pruning can drop the old host once it
     * reports not showing.
     */
    private static void replaceCurrent(DialogHost dialogHost) {
        DialogHost dialogHost2 = (DialogHost) currentDialog.get();
        if (dialogHost2 != null) {
            dialogHost2.dismiss();
        }
        currentDialog = AnyExtensionKt.weakReference(dialogHost);
    }

    public static DialogHost createColorPicker(Function1<? super ColorPickerDialog, Unit> init) {
        DialogManager dialogManager = INSTANCE;
        Intrinsics.checkNotNullParameter(init, "init");
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(init);
        dialogManager.replaceCurrent(colorPickerDialog);
        return dialogManager.register(colorPickerDialog);
    }

    public static DialogHost createTradePassword(Function1<? super InvestingTradePasswordDialog, Unit> init) {
        DialogManager dialogManager = INSTANCE;
        Intrinsics.checkNotNullParameter(init, "init");
        InvestingTradePasswordDialog tradePasswordDialog = new InvestingTradePasswordDialog(init);
        dialogManager.replaceCurrent(tradePasswordDialog);
        return dialogManager.register(tradePasswordDialog);
    }

    /**
     * Bypasses both replaceCurrent and register: the dialog is shown on contextRef but never added
     * to dialogs, so dismissAll, close and the secure-flag step do not touch it.
     */
    public static void createBiometricPassword(Function1<? super PasswordDialog, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        new PasswordDialog(init).show(contextRef);
    }

    /**
     * Stacks over the current dialog: there is no replaceCurrent call, so currentDialog still
     * points at the host beneath.
     */
    public static DialogHost createList(Function1<? super MessageDialog, Unit> init) {
        DialogManager dialogManager = INSTANCE;
        Intrinsics.checkNotNullParameter(init, "init");
        return dialogManager.register(new MessageDialog(init));
    }

    /**
     * Like createList, the alert stacks over the current dialog instead of closing it.
     */
    public static DialogHost createAlert(Function1<? super MessageDialog, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        return register(new MessageDialog(init));
    }

    /**
     * Default-argument entry for createPanel: when bit 0 of mask is set, replace becomes true; for
     * example, mask 1 with replace false still replaces, while mask 0 keeps the caller's value.
     */
    public static DialogHost createPanel$default(DialogManager dialogManager, boolean replace, Function1 init, int mask, Object marker) {
        if ((mask & 1) != 0) {
            replace = true;
        }
        return dialogManager.createPanel(replace, init);
    }

    /**
     * No replaceCurrent call here, so a broker message stacks over whatever is already showing.
     */
    public static DialogHost createBrokerMessage(Function1<? super InvestingBrokerMessageDialog, Unit> init) {
        DialogManager dialogManager = INSTANCE;
        Intrinsics.checkNotNullParameter(init, "init");
        return dialogManager.register(new InvestingBrokerMessageDialog(init));
    }

    public static DialogHost createInputText(Function1<? super TextInputDialog, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");
        TextInputDialog textInputDialog = new TextInputDialog(init);
        INSTANCE.replaceCurrent((DialogHost) textInputDialog);
        return register((DialogHost) textInputDialog);
    }

    private static DialogHost register(DialogHost dialogHost) {
        // Forget dialogs that are no longer showing before tracking the new one.
        List<DialogHost> list = dialogs;
        // The filtered hosts are written back into the same list object, so the dialogs field
        // keeps its identity and only its contents change.
        List<DialogHost> list2 = dialogs;
        ArrayList arrayList = new ArrayList();
        for (Object host : list2) {
            if (((DialogHost) host).isShowing()) {
                arrayList.add(host);
            }
        }
        CollectionExtensionsKt.replaceContents(list, CollectionsKt.toMutableList((Collection) arrayList));
        // The new host is added after pruning, so it is tracked even if show finds no context and
        // it never appears; the next register then drops it.
        dialogs.add(dialogHost);
        dialogHost.show(contextRef);
        // Runs after show because a host like InvestingTradePasswordDialog only creates its Dialog inside show.
        dialogHost.applySecureFlag();
        return dialogHost;
    }

    /**
     * With replace true, the current dialog is dismissed and this panel becomes current; with
     * false, the panel stacks on top and currentDialog is unchanged.
     */
    public static DialogHost createPanel(boolean replace, Function1<? super ConfirmationDialog2, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");

        ConfirmationDialog2 dialog = new ConfirmationDialog2(init);

        if (replace) {
            INSTANCE.replaceCurrent(dialog);
        }

        return register(dialog);
    }

    /**
     * The confirmation panel, replacing the current dialog.
     */
    public static DialogHost createConfirmation(Function1<? super ConfirmationDialog2, Unit> init) {
        return createPanel(true, init);
    }

    /**
     * Asks whether to cancel the order, with the order's side, quantity, instrument and price as the
     * message; onConfirm gets the order once the user accepts.
     */
    public static DialogHost confirmOrderCancel(Order order, Function1<? super Order, Unit> onConfirm) {
        // The title is a fixed resource string, the message comes from getQuantityText(order), and
        // the positive action passes the same order object to onConfirm.
        return createConfirmation(dialog -> {
            dialog.withTitle(host -> StringResources.INSTANCE.getString(R.string.event_order_cancel_request));
            dialog.appendMessage(host -> OrderConfirmationKt.getQuantityText(order));
            dialog.withPositiveAction(() -> onConfirm.invoke(order));
            return Unit.INSTANCE;
        });
    }

    public static DialogHost createCalendar(Function1<? super DateDialog, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");

        return register(new DateDialog(init));
    }

    /**
     * This factory always replaces the current dialog; T is the item type carried by the
     * SelectionDialog.
     */
    public static <T> DialogHost createChoiceItem(Function1<? super SelectionDialog<T>, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");

        SelectionDialog<T> dialog = new SelectionDialog<>(init);
        replaceCurrent(dialog);

        return register(dialog);
    }

    public static DialogHost createTime(Function1<? super TimePickerDialogController, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");

        return register(new TimePickerDialogController(init));
    }

    /**
     * Shows a StatusDialog for the given state in the investing style, stacked rather than
     * replacing the current dialog.
     */
    public static DialogHost show(WatchlistState status) {
        Intrinsics.checkNotNullParameter(status, "status");

        return register(new StatusDialog(status, R.style.InvestingDialogStyle));
    }

    /**
     * Follows the same replace rule as createPanel, but builds a ConfirmationDialog instead of a
     * ConfirmationDialog2.
     */
    public static DialogHost createOverlay(boolean replace, Function1<? super ConfirmationDialog, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");

        ConfirmationDialog dialog = new ConfirmationDialog(init);

        if (replace) {
            INSTANCE.replaceCurrent(dialog);
        }

        return register(dialog);
    }

    /**
     * The bottom-sheet confirmation; the same as createOverlay.
     */
    public static DialogHost createBottomConfirmation(boolean replace, Function1<? super ConfirmationDialog, Unit> init) {
        return createOverlay(replace, init);
    }

    /**
     * Uses the same mask rule as createPanel$default: when bit 0 is set, replace is forced to
     * true.
     */
    public static DialogHost createOverlay$default(DialogManager dialogManager, boolean replace, Function1 init, int mask, Object marker) {
        if ((mask & 1) != 0) {
            replace = true;
        }
        return dialogManager.createOverlay(replace, init);
    }

    /**
     * Stacks the countdown confirmation without replacing the current dialog.
     */
    public static DialogHost createConfirmationWithTimer(Function1<? super CountdownDialog, Unit> init) {
        Intrinsics.checkNotNullParameter(init, "init");

        return register(new CountdownDialog(init));
    }

    /**
     * Dismisses only hosts that still report showing, then empties the list, so a host that is
     * already closed is not dismissed again; currentDialog is left as is, so a later
     * replaceCurrent dismisses that host again if it is still reachable.
     */
    public static void dismissAll() {
        Iterable<DialogHost> dialogHosts = dialogs;
        // Showing hosts are copied out first, and dismissal runs over that copy rather than over
        // dialogs itself.
        Collection<DialogHost> collection = new ArrayList();
        for (DialogHost dialogHost : dialogHosts) {
            if (dialogHost.isShowing()) {
                collection.add(dialogHost);
            }
        }
        for (DialogHost dialogHost : collection) {
            dialogHost.dismiss();
        }
        dialogs.clear();
    }

    public static void closeAll() {
        dismissAll();
    }

    /**
     * Dismisses showing hosts whose state is tag, compared by reference; for example, a host left
     * at DialogState.NONE matches close(NONE). The list itself is not changed here; closed hosts
     * are pruned on the next register.
     */
    public static void close(final DialogState tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");

        Iterable<DialogHost> dialogHosts = dialogs;
        Collection<DialogHost> collection = new ArrayList();
        for (DialogHost dialogHost : dialogHosts) {
            if (dialogHost.isShowing() && dialogHost.getState() == tag) {
                collection.add(dialogHost);
            }
        }
        for (DialogHost dialogHost : collection) {
            dialogHost.dismiss();
        }
    }

    /**
     * Swaps the context used by later shows and forgets every tracked host without dismissing it,
     * so hosts still showing can no longer be reached by dismissAll or close; currentDialog is
     * kept.
     */
    public static void setContext(WeakReference<Context> contextRef) {
        Intrinsics.checkNotNullParameter(contextRef, "context");

        DialogManager.contextRef = contextRef;
        dialogs.clear();
    }
}
