package com.lorrerel.view.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.lorrerel.binding.DialogCloseQtyBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.ui.DialogState;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.extension.TextKt;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

/**
 * Asks for the quantity to close of a position (dialog_close_qty). The field starts with the whole
 * position in the unit the app shows (its volume, in lots, times the symbol's lotSizeCoefficient:
 * units, or lots with Amount in lots); it can be changed only when the account allows partial
 * close. OK hands the entered quantity, back in lots, to onConfirm, when it is above zero and not
 * above the whole position.
 */
public final class PartialCloseDialog implements DialogHost {
    private Dialog dialog;
    private DialogState state = DialogState.NONE;
    private Position3 position;
    private boolean partialClose;
    private Function1<? super String, Unit> onConfirm = NoOpStringConsumer.INSTANCE;

    public PartialCloseDialog(Function1<? super PartialCloseDialog, Unit> init) {
        init.invoke(this);
    }

    public final PartialCloseDialog position(Function1<? super DialogHost, ? extends Position3> init) {
        this.position = init.invoke(this);
        return this;
    }

    public final PartialCloseDialog isPartialClose(Function1<? super DialogHost, Boolean> init) {
        this.partialClose = init.invoke(this).booleanValue();
        return this;
    }

    public final PartialCloseDialog setOnConfirm(Function1<? super String, Unit> init) {
        this.onConfirm = init;
        return this;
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
    public void setState(DialogState state) {
        this.state = state;
    }

    @Override
    public DialogState getState() {
        return this.state;
    }

    @Override
    public void show(WeakReference<Context> weakContext) {
        Context context = weakContext.get();
        if (context == null || this.position == null) {
            return;
        }
        Dialog dialog = new Dialog(context, R.style.AlertDialogStyle);
        DialogCloseQtyBinding binding = DialogCloseQtyBinding.inflate(dialog.getLayoutInflater());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(binding.getRoot());

        final BigDecimal coefficient = this.position.getSymbolInfo().getLotSizeCoefficient();
        final BigDecimal volume = this.position.getVolume().multiply(coefficient);
        binding.txtMessage.setText(R.string.investing_close_position);
        binding.edText.setText(volume.stripTrailingZeros().toPlainString());
        binding.edText.setEnabled(this.partialClose);
        binding.txtError.setVisibility(View.GONE);

        binding.btnOk.setOnClickListener(view -> {
            String text = String.valueOf(binding.edText.getText());
            BigDecimal quantity = TextKt.parseBigDecimal(text);
            if (quantity.signum() <= 0 || quantity.compareTo(volume) > 0) {
                binding.txtError.setText(R.string.investing_set_the_quantity);
                binding.txtError.setVisibility(View.VISIBLE);
                return;
            }
            dialog.dismiss();
            this.onConfirm.invoke(TextKt.formatDecimal(NumberUtils.divideHalfUp(quantity, coefficient)));
        });
        binding.btnCancel.setOnClickListener(view -> dialog.cancel());

        this.dialog = dialog;
        dialog.show();
        wrapContentHeight();
        applySecureFlag();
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
