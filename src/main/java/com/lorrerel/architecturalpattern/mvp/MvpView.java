/*
 * Defines the view side of the MVP contract: a view supplies showTitle, a Context and its
 * FragmentActivity, and gets no-op defaults for the lifecycle hooks that the base screens call.
 * Each default delegates to a static body in MvpViewDefaults that only checks the receiver for
 * null, so overriding a hook gives up nothing but that check. The base activity and the bottom
 * sheet decide the order in which the setup hooks run.
 */
package com.lorrerel.architecturalpattern.mvp;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public interface MvpView {
    void showTitle(String title);

    default void onPrepare() {
        MvpViewDefaults.defaultOnPrepare(this);
    }

    Context getViewContext();

    /**
     * BaseMvpActivity returns itself here.
     */
    FragmentActivity getFragmentActivity();

    default void onSetupViews() {
        MvpViewDefaults.defaultOnSetupViews(this);
    }

    default void onLoadData() {
        MvpViewDefaults.defaultOnLoadData(this);
    }

    /**
     * FragmentNavigator.navigateTo calls this on the last MvpView fragment of its attached manager
     * before each navigation.
     */
    default void onRefresh() {
        MvpViewDefaults.defaultOnRefresh(this);
    }

    default void onTeardown() {
        MvpViewDefaults.defaultOnTeardown(this);
    }

    default void onPreCreate() {
        MvpViewDefaults.defaultOnPreCreate(this);
    }

    default void onBindEvents() {
        MvpViewDefaults.defaultOnBindEvents(this);
    }

    default void onInitState() {
        MvpViewDefaults.defaultOnInitState(this);
    }

    /** Sets the texts of the views; runs once the view exists. */
    default void initViews() {
    }

    /** Applies the theme's colours to the views; runs after initViews. */
    default void initData() {
    }

    /** Sets the views' listeners; runs after initData. */
    default void initListeners() {
    }

    /**
     * Default bodies for the view callbacks.
     */
    public static final class MvpViewDefaults {

        /**
         * Each body is empty apart from Intrinsics.checkNotNullParameter, which throws
         * NullPointerException for a null view; when called from the defaults, the receiver is
         * never null.
         */
        public static void defaultOnSetupViews(MvpView mvpView) {
            Intrinsics.checkNotNullParameter(mvpView, "this");
        }

        public static void defaultOnPreCreate(MvpView mvpView) {
            Intrinsics.checkNotNullParameter(mvpView, "this");
        }

        public static void defaultOnBindEvents(MvpView mvpView) {
            Intrinsics.checkNotNullParameter(mvpView, "this");
        }

        public static void defaultOnInitState(MvpView mvpView) {
            Intrinsics.checkNotNullParameter(mvpView, "this");
        }

        public static void defaultOnPrepare(MvpView mvpView) {
            Intrinsics.checkNotNullParameter(mvpView, "this");
        }

        public static void defaultOnLoadData(MvpView mvpView) {
            Intrinsics.checkNotNullParameter(mvpView, "this");
        }

        public static void defaultOnRefresh(MvpView mvpView) {
            Intrinsics.checkNotNullParameter(mvpView, "this");
        }

        public static void defaultOnTeardown(MvpView mvpView) {
            Intrinsics.checkNotNullParameter(mvpView, "this");
        }
    }
}
