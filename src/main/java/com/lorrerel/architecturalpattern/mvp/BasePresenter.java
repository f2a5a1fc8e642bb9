/*
 * A presenter base that holds the attached view and a coroutine context on Dispatchers.IO backed
 * by its own job. attachView builds a fresh job and context before storing the view, and
 * detachView clears the view and cancels the current job. Coroutines started in this scope
 * therefore end on detach, and a later attach starts with a live job. Between detach and the next
 * attach, getView returns null.
 */
package com.lorrerel.architecturalpattern.mvp;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

public class BasePresenter<V extends MvpView> implements MvpPresenter<V>, CoroutineScope {
    private CompletableJob job;
    private CoroutineContext scope;
    private V view;

    public BasePresenter() {
        // Builds the initial coroutine context, from this first job combined with the IO dispatcher.
        CompletableJob initialJob = JobKt.Job((Job) null);
        this.job = initialJob;
        this.scope = initialJob.plus(Dispatchers.getIO());
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.scope;
    }

    @Override
    public void attachView(V v) {
        Intrinsics.checkNotNullParameter(v, "view");
        // Example: the first attach creates job A, detach cancels A, and a second attach creates
        // job B, so launches after reattaching do not meet a cancelled job.
        this.job = JobKt.Job((Job) null);
        this.scope = this.job.plus(Dispatchers.getIO());
        this.view = v;
    }

    @Override
    public void onStart() {
        PresenterDefaults.defaultOnStart(this);
    }

    @Override
    public void detachView() {
        this.view = null;
        this.job.cancel((java.util.concurrent.CancellationException) null);
    }

    @Override
    public void onPause() {
        PresenterDefaults.defaultOnPause(this);
    }

    @Override
    public void onDestroy2() {
        PresenterDefaults.defaultOnDestroy(this);
    }

    protected final V getView() {
        return this.view;
    }

    /**
     * The attached view under the name the presenters read it by; null like getView.
     */
    protected final V getFragmentActivity() {
        return this.view;
    }
}
