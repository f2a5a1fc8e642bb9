/*
 * Drives the modification of an open position from the order screen. startModification looks up
 * the position's symbol info, builds the market-operation state and marks the operation active. It
 * must return true before buildSizeState or updatePosition run, because both read the operation it
 * installs. buildSizeState copies the active Position3 and either shows a confirmation dialog or
 * sends the change at once, depending on a feature flag. updatePosition sends the flag change,
 * fires an update event when the stored position's side differs, and then calls the margin
 * callback, which buildLeverageState can clear.
 */
package com.lorrerel.view.main.order;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.ActionSource;
import com.lorrerel.utils.extension.PositionExtensionsKt;
import com.lorrerel.view.dialogs.ConfirmDialog;
import com.lorrerel.view.dialogs.DialogHost;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;

public final class PositionModifyController extends PositionSizeViewModel {

    @NotNull
    private final Context context;

    public PositionModifyController(@NotNull Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");

        this.context = context;
    }

    private final void showModifyConfirmation(Position3 position) {

        // The title sits in a Ref holder so the dialog lambdas below can read it even though it is
        // reassigned after creation. Each lambda sees whatever value the holder has when the
        // dialog calls it.
        final Ref.ObjectRef<String> titleRef = new Ref.ObjectRef<>();
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // The order number fills the format's single placeholder. For example, order 1234 gives
        // the resource text with 1234 in place, and Arrays.copyOf only builds the one-element
        // varargs array.
        String message = String.format(StringResources.INSTANCE.getString(R.string.pe_confirm_modify_position),
                Arrays.copyOf(new Object[]{Long.valueOf(position.getOrderNumber())}, 1));
        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
        titleRef.element = message;

        final String details;
        details = PositionExtensionsKt.getOrderDetailsText(position);
        // The title gets a trailing "?" only when the details text is blank or empty. Otherwise
        // the details become the dialog's message.
        if (StringsKt.isBlank((CharSequence) details))
            titleRef.element += "?";

        // mask 1: the first flag takes its default value
        DialogManager.createConfirmation$default(DialogManager.INSTANCE, false, new Function1<ConfirmDialog, Unit>() {
            @Override
            public Unit invoke(@NotNull ConfirmDialog confirmDialog) {
                // The receiver is the dialog being built. Title, message and the confirm action
                // are registered as functions that the dialog calls later, not values fixed at
                // this point.
                Intrinsics.checkNotNullParameter(confirmDialog, "$this$createConfirmation");
                confirmDialog.title((Function1<? super DialogHost, String>) new Function1<DialogHost, String>() {
                    @Override
                    @NotNull
                    public String invoke(@NotNull DialogHost dialogHost) {
                        Intrinsics.checkNotNullParameter(dialogHost, "$this$title");
                        return titleRef.element;
                    }
                });
                confirmDialog.message((Function1<? super DialogHost, String>) new Function1<DialogHost, String>() {
                    @Override
                    @NotNull
                    public String invoke(@NotNull DialogHost dialogHost) {
                        Intrinsics.checkNotNullParameter(dialogHost, "$this$message");
                        return details;
                    }
                });
                confirmDialog.onConfirm((Function0) new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // The update is sent only on confirm. Dismissing or cancelling the dialog
                        // sends nothing.
                        updatePosition(position);
                        return Unit.INSTANCE;
                    }
                });

                return Unit.INSTANCE;
            }
        }, 1, null);
    }

    /**
     * Sends the change with the inverse of the max-lots flag: the position's stop-loss and
     * take-profit orders are synced with the changed copy (PositionManager.applyPosition).
     */
    private final void updatePosition(Position3 position) {
        // This reads the market operation set by startModification, so calling it before that
        // method has succeeded has nothing to read.
        ApiManager.INSTANCE.getConnectionManager().setPositionFlag(position, !getMarketOperation().isMaxLotsShownFlag());

        // The session copy is looked up by order number. If no stored position exists, the null
        // check skips the event.
        Position3 previewPosition = ApiManager.INSTANCE.getSessionManager().getData().getPositions().get(position.getOrderNumber());
        // Event code 4 is fired only when the stored position and the modified copy are on
        // different sides. A matching side fires no event here.
        if (previewPosition != null && previewPosition.getPositionSide() != position.getPositionSide())
            ApiManager.INSTANCE.getEventManager().onPositionUpdated(position, 4);

        // The callback can be null, for instance after buildLeverageState, so it is called only
        // when it is set.
        Function0<Unit> onMarginChanged = getOnMarginChanged();
        if (onMarginChanged != null)
            onMarginChanged.invoke();
    }

    public final void buildSizeState() {
        Position2 state = getOperation();
        Position3 position;
        // A null operation or one that is not a Position3 leaves position null, and the method
        // does nothing.
        if (state instanceof Position3)
            position = (Position3) state;
        else
            position = null;
        if (position != null) {
            // work on a copy of the active position
            Position3 copy = new Position3(position);
            // With the flag on, the change waits for the user's confirmation. With it off, the
            // copy is sent at once.
            if (AppSettings.FeatureFlags.isPositionModifying()) {
                showModifyConfirmation(copy);
            } else {
                updatePosition(copy);
            }
        }
    }

    public final void buildLeverageState() {
        // All three callbacks are cleared. After this, updatePosition skips the margin
        // notification.
        setOnQuantityChanged((Function0<Unit>) null);
        setOnMarginChanged((Function0<Unit>) null);
        setOnLeverageChanged((Function0<Unit>) null);
    }

    public final boolean startModification(@NotNull Position3 position, @NotNull ActionSource clientPanel, boolean requestRisk) {
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(clientPanel, "clientPanel");
        // The symbol is looked up in the session's symbol map. If there is no entry, the method
        // returns false and changes no state.
        SymbolInfo symbol = ApiManager.INSTANCE.getSessionManager().getData().getSymbolInfos().get(position.getSymbol());
        if (symbol == null)
            return false;
        setSymbolInfo(symbol);
        // The fields object is built with this view model, so it works on the same state set in
        // the next lines.
        setDynamicMarketObjects(new MarketOperationFields(context, (PositionSizeViewModel) this));
        setMarketOperation((MarketOpr) new PositionOrderEntry((Position2) position, false, false));
        // When the reduce-only flag is set, the stop ticks are overwritten with the stop-loss
        // distance on the position object the caller passed in.
        if (getMarketOperation().isReduceOnlyFlag())
            position.setStopTicks(position.getStopLossDistance());
        getMarketOperation().setActionSource(clientPanel);
        // The operation is marked active only after symbol, fields, operation and action source
        // are all in place.
        setOperationActive(true);
        return true;
    }
}
