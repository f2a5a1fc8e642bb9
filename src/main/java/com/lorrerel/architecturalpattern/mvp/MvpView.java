package com.lorrerel.architecturalpattern.mvp;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lifecycle hooks and context access shared by activity and bottom sheet views.
 */
public interface MvpView {
    void showTitle(String str);

    void onPrepare();

    Context getViewContext();

    FragmentActivity getFragmentActivity();

    void onSetupViews();

    void onLoadData();

    void onRefresh();

    void onTeardown();

    /**
     * Default bodies for the view callbacks.
     */
    public static final class MvpViewDefaults {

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
