/*
 * An AppCompatActivity base that ties an MVP view to its presenter across the activity's life.
 * onCreate runs the setup hooks, sets or clears the window's secure flag from isFullscreen, and
 * then attaches the activity to getPresenter(). onDestroy detaches it and, when retainsPresenter
 * is true, also calls the presenter's onPause. The toolbar and its title view must be assigned
 * through their setters before showTitle, setTitle or the getters are used, because the getters
 * throw UninitializedPropertyAccessException while the fields are null.
 */
package com.lorrerel.architecturalpattern.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseMvpActivity extends AppCompatActivity implements MvpView, FullscreenAware, org.koin.android.scope.AndroidScopeComponent {
    protected Toolbar actionToolbar;
    protected TextView toolbarTitle;

    /**
     * Called in onCreate and again in onDestroy, and the detach goes to whatever this returns at
     * that time.
     */
    protected abstract Presenter getPresenter();

    public void applyFullscreen(Window window, boolean enabled) {
        FullscreenAware.FullscreenAwareDefaults.defaultApplyFullscreen(this, window, enabled);
    }

    /**
     * When true, onDestroy calls the presenter's onPause after detachView.
     */
    public abstract boolean retainsPresenter();

    protected final void setToolbarTitle(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.toolbarTitle = textView;
    }

    protected final void setActionToolbar(Toolbar toolbar) {
        Intrinsics.checkNotNullParameter(toolbar, "<set-?>");
        this.actionToolbar = toolbar;
    }

    @Override
    public void showTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        getToolbarTitle().setText(title);
    }

    protected final Toolbar getActionToolbar() {
        Toolbar actionToolbar = this.actionToolbar;
        if (actionToolbar != null) {
            return actionToolbar;
        }
        // Reached only while the field is null, and the call throws, so the null return after it
        // never runs.
        Intrinsics.throwUninitializedPropertyAccessException("actionToolbar");
        return null;
    }

    protected final TextView getToolbarTitle() {
        TextView toolbarTitle = this.toolbarTitle;
        if (toolbarTitle != null) {
            return toolbarTitle;
        }
        Intrinsics.throwUninitializedPropertyAccessException("toolbarTitle");
        return null;
    }

    @Override
    public Context getViewContext() {
        return (Context) this;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return this;
    }

    @Override
    public void onSetupViews() {
        MvpView.MvpViewDefaults.defaultOnSetupViews(this);
    }

    public void onInitState() {
        MvpView.MvpViewDefaults.defaultOnInitState(this);
    }

    @Override
    public void onPrepare() {
        MvpView.MvpViewDefaults.defaultOnPrepare(this);
    }

    public void onBindEvents() {
        MvpView.MvpViewDefaults.defaultOnBindEvents(this);
    }

    public void onPreCreate() {
        MvpView.MvpViewDefaults.defaultOnPreCreate(this);
    }

    /** The name the activity registers under with MainApp.appAccess: its class's simple name. */
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onRefresh() {
        MvpView.MvpViewDefaults.defaultOnRefresh(this);
    }

    @Override
    public void onLoadData() {
        MvpView.MvpViewDefaults.defaultOnLoadData(this);
    }

    @Override
    public void onTeardown() {
        MvpView.MvpViewDefaults.defaultOnTeardown(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        onPreCreate();
        // Here initState runs before bindEvents, and onCreate calls none of onPrepare,
        // onSetupViews or onLoadData.
        onInitState();
        onBindEvents();
        applyFullscreen(getWindow(), isFullscreen());
        // Unchecked: the subclass must itself implement the presenter's view type.
        getPresenter().attachView(this);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, so the presenter is detached after the activity's own
        // teardown.
        super.onDestroy();
        getPresenter().detachView();
        if (retainsPresenter()) {
            getPresenter().onPause();
        }
    }

    @Override
    public void setTitle(int titleRes) {
        getToolbarTitle().setText(titleRes);
    }
}
