package com.lorrerel.architecturalpattern.mvp

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.koin.core.scope.Scope

/**
 * A layoutId of 0 means no layout is inflated, so a subclass using the default must supply its
 * view itself.
 */
abstract class MvpDialogFragment(layoutId: Int = 0) :
    DialogFragment(layoutId), MvpView, Refreshable, FullscreenAware {

    private var hostActivity: BaseMvpActivity? = null

    protected abstract fun createPresenter(): Presenter<*>

    override fun showTitle(title: String) {
        (activity as BaseMvpActivity).showTitle(title)
    }

    val appContext: Context get() = (activity as BaseMvpActivity).getViewContext().applicationContext
    /** The attached activity and the fragment's context (they throw when it is not attached). */
    val activityContext: Context get() = requireActivity()
    val fragmentContext: Context get() = requireContext()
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

    /**
     * When the host retains the presenter, it is paused before the dialog's own teardown.
     * Otherwise detachView runs only after super.onDestroy, so the view stays attached past
     * onDestroyView.
     */
    override fun onDestroy() {
        // When the host retains the presenter, the view is detached in onDestroyView instead
        if ((activity as BaseMvpActivity).retainsPresenter()) {
            createPresenter().onPause()
            super.onDestroy()
        } else {
            super.onDestroy()
            createPresenter().detachView()
            hostActivity = null
        }
    }

    /**
     * A screen the router opened as a page (in its container, on the back stack under its tag)
     * closes by popping that entry, which brings back the screen it replaced; removing it alone
     * would leave the container empty. A dialog closes as a dialog.
     */
    override fun dismiss() {
        val manager = if (isAdded && !showsDialog) parentFragmentManager else null
        if (manager != null && (0 until manager.backStackEntryCount).any { manager.getBackStackEntryAt(it).name == tag }) {
            manager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            super.dismiss()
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
        // Attached last, so the presenter sees the view only after the setup hooks and window
        // configuration have run.
        initViews()
        initData()
        initListeners()
        @Suppress("UNCHECKED_CAST")
        (createPresenter() as Presenter<MvpView>).attachView(this)
    }
}
