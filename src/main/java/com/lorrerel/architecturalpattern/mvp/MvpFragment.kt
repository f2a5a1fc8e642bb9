/*
 * Connects a plain fragment to a presenter that the subclass supplies, and forwards title,
 * context, activity and scope requests to the hosting BaseMvpActivity. Once the layout view
 * exists, it runs the setup hooks in a fixed order and attaches itself last. Detaching happens in
 * onDestroyView when the host retains the presenter, and in onDestroy otherwise.
 */
package com.lorrerel.architecturalpattern.mvp

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.koin.core.scope.Scope

abstract class MvpFragment(private val layoutId: Int = 0) :
    Fragment(layoutId), MvpView, Refreshable {
    private var hostActivity: BaseMvpActivity? = null

    protected abstract fun createPresenter(): Presenter<*>

    override fun showTitle(title: String) {
        (activity as BaseMvpActivity).showTitle(title)
    }

    /**
     * These getters cast activity to BaseMvpActivity. They throw if the fragment is detached
     * (activity is null) or if a different activity type hosts it.
     */
    val appContext: Context get() = (activity as BaseMvpActivity).getViewContext().applicationContext
    val scope: Scope get() = (activity as BaseMvpActivity).scope
    /** The attached context and activity (they throw when the fragment is not attached). */
    val currentContext: Context get() = requireContext()
    val currentActivity: FragmentActivity get() = requireActivity()
    override fun getViewContext(): Context = (activity as BaseMvpActivity).getViewContext()
    override fun getFragmentActivity(): FragmentActivity = (activity as BaseMvpActivity).getFragmentActivity()
    /**
     * Starts the presenter when events are bound, after calling the inherited behaviour.
     */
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
            // On the retained path, the presenter is only paused here, because onDestroyView has
            // already detached the view.
            createPresenter().onPause()
            super.onDestroy()
        } else {
            super.onDestroy()
            createPresenter().detachView()
        }
    }

    /**
     * Detaching here, before super.onDestroyView(), lets the presenter drop the view while its
     * widgets still exist.
     */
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
        initViews()
        initData()
        initListeners()
        // Each step calls createPresenter() again, so attach, start and detach only reach one
        // presenter if it returns the same instance each time.
        @Suppress("UNCHECKED_CAST")
        (createPresenter() as Presenter<MvpView>).attachView(this)
    }

}
