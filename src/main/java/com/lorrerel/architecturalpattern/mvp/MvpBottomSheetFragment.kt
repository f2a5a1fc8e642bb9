/*
 * Connects a bottom-sheet dialog to a presenter that the subclass supplies, and forwards title,
 * context, activity and scope requests to the hosting BaseMvpActivity. Once the view exists, it
 * runs the setup hooks and then attaches itself to the presenter. It detaches in onDestroyView or
 * in onDestroy, depending on whether the host retains the presenter.
 */
package com.lorrerel.architecturalpattern.mvp

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.core.scope.Scope

abstract class MvpBottomSheetFragment : BottomSheetDialogFragment(), MvpView, Refreshable,
    FullscreenAware {
    private var hostActivity: BaseMvpActivity? = null

    protected abstract fun createPresenter(): Presenter<*>

    override fun showTitle(title: String) {
        (activity as BaseMvpActivity).showTitle(title)
    }

    /**
     * These getters cast the current activity, so they throw when the fragment is detached or when
     * another activity type hosts it.
     */
    val appContext: Context get() = (activity as BaseMvpActivity).getViewContext().applicationContext
    val scope: Scope get() = (activity as BaseMvpActivity).scope
    override fun getViewContext(): Context = (activity as BaseMvpActivity).getViewContext()
    override fun getFragmentActivity(): FragmentActivity = (activity as BaseMvpActivity).getFragmentActivity()
    override fun onBindEvents() {
        super.onBindEvents()
        createPresenter().onStart()
    }

    override fun onRefresh() {
        super.onRefresh()
        createPresenter().onDestroy2()
    }

    override fun onDestroy() {
        // When the host retains the presenter, the view is detached in onDestroyView instead
        if ((activity as BaseMvpActivity).retainsPresenter()) {
            // On the retained path, the presenter is paused before the fragment's own destruction
            // runs. On the other path, detaching waits until super.onDestroy() returns.
            createPresenter().onPause()
            super.onDestroy()
        } else {
            super.onDestroy()
            createPresenter().detachView()
            hostActivity = null
        }
    }

    override fun onDestroyView() {
        if ((activity as BaseMvpActivity).retainsPresenter()) {
            createPresenter().detachView()
            hostActivity = null
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        onPrepare()
        onInitState()
        onPreCreate()
        applyFullscreen(dialog?.window, isFullscreen)
        initViews()
        initData()
        initListeners()
        // Attaching comes last, so the presenter only sees a view whose views, data and listeners
        // are already set up. Each step calls createPresenter() again, so it must return the same
        // presenter every time.
        @Suppress("UNCHECKED_CAST")
        (createPresenter() as Presenter<MvpView>).attachView(this)
    }
}
