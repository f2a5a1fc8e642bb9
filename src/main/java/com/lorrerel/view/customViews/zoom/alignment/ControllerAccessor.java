/*
 * Gives subclasses the matrix controller through a provider that is invoked again on every
 * getController call, so they always see the controller the provider returns now.
 */
package com.lorrerel.view.customViews.zoom.alignment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.otaliastudios.zoom.internal.matrix.MatrixController;

public abstract class ControllerAccessor {
    private final Function0<MatrixController> controllerProvider;

    public ControllerAccessor(Function0<MatrixController> controllerProvider) {
        Intrinsics.checkNotNullParameter(controllerProvider, "controllerProvider");
        this.controllerProvider = controllerProvider;
    }

    protected final MatrixController getController() {
        return this.controllerProvider.invoke();
    }
}
