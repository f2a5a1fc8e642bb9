/*
 * A bottom-sheet dialog fragment base that runs the MvpView setup hooks once its view exists, then
 * sets or clears the secure flag on the dialog's window according to isFullscreen. The hooks
 * default to no-ops; isFullscreen, showTitle, getViewContext and getFragmentActivity are left for
 * subclasses to supply.
 */
package com.lorrerel.architecturalpattern.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorrerel.architecturalpattern.mvp.FullscreenAware;
import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.architecturalpattern.mvp.Refreshable;

public abstract class BottomSheetBase extends BottomSheetDialogFragment implements MvpView, Refreshable, FullscreenAware {
    public void onInitState() {
        MvpView.MvpViewDefaults.defaultOnInitState(this);
    }

    public void applyFullscreen(Window window, boolean enabled) {
        FullscreenAware.FullscreenAwareDefaults.defaultApplyFullscreen(this, window, enabled);
    }

    public void onBindEvents() {
        MvpView.MvpViewDefaults.defaultOnBindEvents(this);
    }

    public void onPreCreate() {
        MvpView.MvpViewDefaults.defaultOnPreCreate(this);
    }

    @Override
    public void onPrepare() {
        MvpView.MvpViewDefaults.defaultOnPrepare(this);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The hooks run as preCreate, bindEvents, initState, prepare, so listeners are bound
        // before state is set, which is the reverse of the order in BaseMvpActivity.onCreate.
        onPreCreate();
        onBindEvents();
        onInitState();
        onPrepare();
        // With no dialog the window passed on is null, and applyFullscreen then changes nothing.
        Dialog dialog = getDialog();
        applyFullscreen(dialog == null ? null : dialog.getWindow(), isFullscreen());
    }
}
