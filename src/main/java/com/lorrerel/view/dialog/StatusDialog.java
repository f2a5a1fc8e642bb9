/*
 * Shows a small, undimmed, title-less dialog with a transparent window background, whose message,
 * icon and card colour are picked from the WatchlistState given at construction. Nothing exists
 * until show builds the Dialog and stores it. From then on, isShowing and dismiss act on that
 * stored instance. The dialog closes when its content is tapped, when the user touches outside it,
 * or when a 700 ms timer posted on its root view fires. The state field is only stored and
 * returned here.
 */
package com.lorrerel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.DialogChangeWatchlistBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.WatchlistState;
import com.lorrerel.view.dialogs.DialogHost;

import java.lang.ref.WeakReference;

public final class StatusDialog implements DialogHost {

    /**
     * Fixed for the object's life; it selects the text, icon and colour on every call to show.
     */
    private final WatchlistState status;
    private final int themeResId;

    private Dialog dialog;
    /**
     * Milliseconds from show until the posted timer closes the dialog.
     */
    private final long autoDismissMillis = 700L;

    /**
     * Starts as NONE; this class never reads it.
     */
    private DialogState state = DialogState.NONE;

    // Constructor
    public StatusDialog(WatchlistState status, int themeResId) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.themeResId = themeResId;
    }

    // Implement interface functions
    @Override
    public boolean isShowing() {
        // Stays false until a show call has completed and stored a Dialog.
        Dialog s = getDialog();
        return s != null ? s.isShowing() : false;
    }

    @Override public Dialog getDialog() { return this.dialog; }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        DialogHost.DefaultImpls.onConfigurationChanged(this, configuration);
    }

    @Override
    public void show(WeakReference<Context> weakContext) {
        final Context context = weakContext.get();
        // If the context has already been collected, nothing is built and the stored dialog is
        // left as it was.
        if (context == null) return;

        // Each call builds a fresh Dialog and does not reuse the stored one.
        final Dialog dialog = new Dialog(context, this.themeResId);

        DialogChangeWatchlistBinding binding = DialogChangeWatchlistBinding.inflate(dialog.getLayoutInflater());

        dialog.setCanceledOnTouchOutside(true);

        //remove dim around dialog
        Window window = dialog.getWindow();
        if (window != null) {
            window.setDimAmount(0f);
        }

        window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Android requires window features to be requested before setContentView, or it throws an
        // AndroidRuntimeException.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());

        final String message;
        final int icon, color;
        // Any status without a case returns here, before setDialog, so the built dialog is dropped
        // and never shown.
        switch(this.status) {
            case ADDED:
                color = R.color.lookup_added_color;
                message = StringResources.INSTANCE.getString(R.string.lookup_added_to_watchlist);
                icon = R.drawable.ic_add_to_watchlist;
                break;

            case REMOVED:
                color = R.color.lookup_removed_color;
                message = StringResources.INSTANCE.getString(R.string.lookup_removed_from_watchlist);
                icon = R.drawable.ic_remove_from_watchlist;
                break;

            case REACHED:
                color = R.color.lookup_removed_reached;
                message = StringResources.INSTANCE.getString(R.string.lookup_max_item_reached);
                icon = R.drawable.ic_instrument_reached_watchlist;
                break;
            default:
                return;
        }

        binding.textView.setText((java.lang.CharSequence) message);
        binding.imgIcon.setImageResource(icon);

        //semi-transparent background color
        final int bgColor = NumberFormatter.withAlphaPercent(context.getColor(color), 86);
        binding.dialogContainer.setCardBackgroundColor(bgColor);

        // Both lambdas capture this local dialog, not the field, so each one closes the instance
        // it was built with even if show runs again.
        binding.getRoot().setOnClickListener(view -> StatusDialog.dismissOnClick(dialog, view));
        // The timer fires whether or not a tap has already closed the dialog.
        binding.getRoot().postDelayed( () -> StatusDialog.dismissAfterDelay(dialog), this.autoDismissMillis);

        // Stored before showing so that isShowing and dismiss can reach it.
        setDialog(dialog);
        Dialog s = getDialog();
        if (s != null) {
            s.show();
        }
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
    public void dismiss() {
        // Does nothing if show never stored a dialog.
        Dialog s = getDialog();
        if (s != null) {
            s.dismiss();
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

    // Internal

    private static void dismissOnClick(Dialog dialog, View view) {
        // The View argument is unused; only the captured dialog is checked and closed.
        Intrinsics.checkNotNullParameter(dialog, "$this_apply");
        dialog.dismiss();
    }

    private static void dismissAfterDelay(Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "$this_apply");
        dialog.dismiss();
    }

}
