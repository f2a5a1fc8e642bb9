/*
 * Decides whether the user may switch to another instrument. It reads the session's positions and
 * the account's selected position through the ApiManager singleton, and the view model's enabled
 * flag. The && chain short-circuits, so each later lookup runs only when every earlier check has
 * passed.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.settings.RuleSettings;

final class CanSwitchInstrumentSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    /**
     * View model whose isEnabled flag gates the answer; it is set once in the constructor.
     */
    final PositionSizeViewModel viewModel;

    CanSwitchInstrumentSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    /**
     * Example: with a single position the size check fails, and false comes back without the
     * account or the view model being read.
     */
    @Override
    public final Boolean invoke() {
        Position selectedPosition;
        RuleSettings details;
        // Switching needs several entries, an enabled view and a selection whose details are present and not linked to a workspace.
        return Boolean.valueOf(ApiManager.INSTANCE.getSessionManager().getPositions().getAll().size() > 1 && this.viewModel.isEnabled() && (selectedPosition = ApiManager.INSTANCE.getSessionManager().getAccount().getSelectedPosition()) != null && (details = selectedPosition.getDetails()) != null && !details.isAccountLinkedWorkspace());
    }
}
