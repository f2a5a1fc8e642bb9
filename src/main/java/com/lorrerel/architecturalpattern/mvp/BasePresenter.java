package com.lorrerel.architecturalpattern.mvp;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.ax;
import kotlinx.coroutines.bw;

public class BasePresenter<V extends MvpView> implements Presenter<V>, CoroutineScope {
    private CompletableJob job;
    private final CoroutineContext scope;
    private V view;

    public BasePresenter() {
        // Builds the coroutine context once, from this first job combined with ax.c().
        CompletableJob initialJob = bw.a((Job) null, 1, (Object) null);
        this.job = initialJob;
        this.scope = initialJob.plus(ax.c());
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.scope;
    }

    @Override
    public void attachView(V v) {
        Intrinsics.checkNotNullParameter(v, "view");
        // Each attach replaces the job field with a fresh one.
        this.job = bw.a((Job) null, 1, (Object) null);
        this.view = v;
    }

    @Override
    public void onStart() {
        PresenterDefaults.defaultOnStart(this);
    }

    @Override
    public void detachView() {
        // The view is cleared before the job is cancelled, so getView returns null from then on.
        this.view = null;
        Job.DefaultImpls.cancel$default(this.job, null, 1, null);
    }

    @Override
    public void onPause() {
        PresenterDefaults.defaultOnPause(this);
    }

    @Override
    public void onDestroy() {
        PresenterDefaults.defaultOnDestroy(this);
    }

    /**
     * Null before attachView and after detachView.
     */
    protected final V getView() {
        return this.view;
    }
}
