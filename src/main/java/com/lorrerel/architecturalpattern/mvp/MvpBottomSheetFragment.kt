package com.lorrerel.architecturalpattern.mvp

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.a.k.a_2

/**
 * Subclasses must also implement V, because onViewCreated passes this to the presenter through an
 * unchecked cast.
 */
abstract class MvpBottomSheetFragment<V : MvpView, out T : Presenter<V>> : BottomSheetDialogFragment(), MvpView, Refreshable,
    FullscreenAware {
    private var hostActivity: BaseMvpActivity<MvpView, BasePresenter<MvpView>>? = null

    protected abstract fun createPresenter(): T

    /**
     * Every member that reaches the host casts activity, so it throws when the fragment is
     * detached or hosted by anything other than BaseMvpActivity.
     */
    override fun showTitle(title: String) {
        (activity as BaseMvpActivity<*, *>).showTitle(title)
    }

    override val appContext: Context get() = (activity as BaseMvpActivity<*, *>).onDestroy2().applicationContext
    val scope: a_2 get() = (activity as BaseMvpActivity<*, *>).scope
    override fun onDestroy2(): Context = (activity as BaseMvpActivity<*, *>).onDestroy2()
    override val fragmentActivity: FragmentActivity? get() = (activity as BaseMvpActivity<*, *>).fragmentActivity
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
        if ((activity as BaseMvpActivity<*, *>).retainsPresenter) {
            createPresenter().onPause()
            super.onDestroy()
        } else {
            super.onDestroy()
            createPresenter().detachView()
            hostActivity = null
        }
    }

    override fun onDestroyView() {
        if ((activity as BaseMvpActivity<*, *>).retainsPresenter) {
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
        // Runs after the setup hooks and before attachView; window is null when no dialog exists.
        configureWindow(dialog?.window, isFullscreen)
        createPresenter().attachView(this as V)
    }
}
