package com.lorrerel.architecturalpattern.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lorrerel.architecturalpattern.mvp.FullscreenAware;
import com.lorrerel.architecturalpattern.mvp.MvpView;

import kotlin.jvm.internal.Intrinsics;

import org.koin.androidx.scope.ScopeFragment;
import org.koin.core.scope.Scope;

/**
 * Base of the fragments that work with a view model instead of a presenter. The fragment has its
 * own Koin scope (opened with the fragment, closed when it is destroyed), runs the MvpView setup
 * hooks once its view exists, and sets or clears the secure window flag after isFullscreen.
 */
public abstract class BaseFragment extends ScopeFragment implements MvpView, FullscreenAware {

    public BaseFragment() {
        this(0);
    }

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId, true);
    }

    /**
     * The fragment's own scope; link a shared scope to it so that it is closed with the fragment.
     */
    public final Scope scope() {
        return getScope();
    }

    public final Scope fragmentScope() {
        return getScope();
    }

    @Override
    public boolean isFullscreen() {
        return false;
    }

    @Override
    public void showTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        requireActivity().setTitle(title);
    }

    @Override
    public Context getViewContext() {
        return requireContext();
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return requireActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        onPreCreate();
        initViews();
        initData();
        initListeners();
        applyFullscreen(requireActivity().getWindow(), isFullscreen());
    }
}
