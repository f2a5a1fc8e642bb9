package com.lorrerel.view.main.gallery

import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.view.main.MainActivity

class MainPresenter : BasePresenter<HelpView>() {

    private fun resetNavigation() {
        (fragmentActivity?.fragmentActivity as MainActivity).resetNavigation()
    }

    private fun initNavigation() {
        (fragmentActivity?.fragmentActivity as MainActivity).initNavigation()
    }

    override fun attachView(view: HelpView) {
        // Navigation is set up after the base attach and reset before the base detach, so the two
        // mirror each other.
        super.attachView(view)

        initNavigation()
    }

    override fun detachView() {
        resetNavigation()

        super.detachView()
    }
}
