package com.lorrerel.architecturalpattern.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lorrerel.architecturalpattern.mvp.FullscreenAware;
import com.lorrerel.architecturalpattern.mvp.MvpView;

import kotlin.jvm.internal.Intrinsics;

import org.koin.android.scope.AndroidScopeComponent;
import org.koin.androidx.scope.FragmentExtKt;
import org.koin.core.scope.Scope;

/**
 * Base of the fragments that work with a view model instead of a presenter. It is a
 * DialogFragment, so a screen can be shown as a dialog (FragmentNavigator.showDialog) or added to
 * a container, where it acts as a plain fragment. The fragment has its own Koin scope (made on
 * first use and linked to its activity's scope, as Koin's ScopeFragment makes it, and closed when the fragment is destroyed), runs
 * the MvpView setup hooks once its view exists, and sets or clears the secure window flag after
 * isFullscreen.
 */
public abstract class BaseFragment extends DialogFragment
        implements AndroidScopeComponent, MvpView, FullscreenAware {

    private Scope scope;

    public BaseFragment() {
        super();
    }

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Scope getScope() {
        if (scope == null) {
            Scope existing = FragmentExtKt.getScopeOrNull(this);
            scope = existing != null ? existing : FragmentExtKt.createScope(this, this);
            // as Koin's ScopeFragment: what the fragment's scope lacks comes from its activity's
            if (existing == null && getActivity() instanceof AndroidScopeComponent) {
                scope.linkTo(new Scope[]{((AndroidScopeComponent) getActivity()).getScope()});
            }
        }
        return scope;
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

    /**
     * Whether the dialog (when the fragment is shown as one) may be closed with back or a tap
     * outside it.
     */
    public boolean isDismissible() {
        return true;
    }

    /**
     * Asks the screen to repeat its last failed step; screens that can retry override it.
     */
    public void onRetryRequested() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCancelable(isDismissible());
    }

    /**
     * A screen the router opened as a page (in its container, on the back stack under its tag)
     * closes by popping that entry, as MvpDialogFragment does; a dialog closes as a dialog.
     */
    @Override
    public void dismiss() {
        FragmentManager manager = isAdded() && !getShowsDialog() ? getParentFragmentManager() : null;
        for (int i = 0; manager != null && i < manager.getBackStackEntryCount(); i++) {
            if (String.valueOf(getTag()).equals(manager.getBackStackEntryAt(i).getName())) {
                manager.popBackStack(getTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return;
            }
        }
        super.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scope != null) {
            if (!scope.getClosed()) {
                scope.close();
            }
            scope = null;
        }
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
        getScope();
        onPreCreate();
        initViews();
        initData();
        initListeners();
        applyFullscreen(requireActivity().getWindow(), isFullscreen());
    }
}
