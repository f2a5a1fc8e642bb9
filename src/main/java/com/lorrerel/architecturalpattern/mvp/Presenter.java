/*
 * Defines the presenter contract: implementers provide attachView and detachView, while onStart,
 * onPause and onDestroy2 default to the empty bodies in PresenterDefaults. BaseMvpActivity
 * attaches in onCreate and detaches in onDestroy, and calls onPause afterwards only for retained
 * presenters.
 */
package com.lorrerel.architecturalpattern.mvp;

import kotlin.jvm.internal.Intrinsics;

public interface Presenter<V extends MvpView> {
    void attachView(V view);

    default void onStart() {
        PresenterDefaults.defaultOnStart(this);
    }

    void detachView();

    default void onPause() {
        PresenterDefaults.defaultOnPause(this);
    }

    default void onDestroy2() {
        PresenterDefaults.defaultOnDestroy(this);
    }

    /**
     * Default bodies for the presenter callbacks.
     */
    public static final class PresenterDefaults {

        /**
         * Like the other two bodies, this only null-checks the presenter.
         */
        public static <V extends MvpView> void defaultOnStart(Presenter<? super V> presenter) {
            Intrinsics.checkNotNullParameter(presenter, "this");
        }

        public static <V extends MvpView> void defaultOnPause(Presenter<? super V> presenter) {
            Intrinsics.checkNotNullParameter(presenter, "this");
        }

        public static <V extends MvpView> void defaultOnDestroy(Presenter<? super V> presenter) {
            Intrinsics.checkNotNullParameter(presenter, "this");
        }
    }
}
