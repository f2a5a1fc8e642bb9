/*
 * Hides the main activity's content while a view is attached and shows it again on detach, casting
 * the view's activity to MainActivity.
 */
package com.lorrerel.view.main.gallery

import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.view.main.MainActivity

class MainPresenter : BasePresenter<HelpView>() {

    private fun resetNavigation() {
        (view?.fragmentActivity as MainActivity).showContent()
    }

    private fun initNavigation() {
        (view?.fragmentActivity as MainActivity).hideContent()
    }

    override fun attachView(view: HelpView) {
        super.attachView(view)

        initNavigation()
    }

    override fun detachView() {
        // Content is shown again before the base detach runs, the reverse of the order in
        // attachView.
        resetNavigation()

        super.detachView()
    }
}
