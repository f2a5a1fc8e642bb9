/*
 * Shows the presenter's alerts in a vertical RecyclerView, and the presenter drives the list back
 * through the CreateAlertPresenter callbacks: refresh one row, the visible rows or every row, and
 * show or hide the placeholder. The presenter comes lazily from the fragment's scope. The adapter
 * is built on first use from the presenter's alert list and its select, play/stop, edit and delete
 * handlers. Events are subscribed in onResume and the presenter is disposed in onStop, so events
 * only reach a started screen.
 */
package com.lorrerel.view.main.alerts2

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.binding.AlertsBinding
import com.lorrerel.cfitradex.R
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.runOnPhone
import com.lorrerel.view.main.MainActivity

class AlertsFragment : MvpFragment(R.layout.fragment_alerts), CreateAlertPresenter {
    companion object {
        fun create() : AlertsFragment { return AlertsFragment() }
    }

    private lateinit var mLayoutManager : LinearLayoutManager

    private val binding : AlertsBinding by autoClearedValue(AlertsBinding::bind)

    private val presenterLazy = lazy { scope.get<AlertsPresenter>() }

    protected val presenter: AlertsPresenter by presenterLazy

    /**
     * The edit callback gets a row position and opens the edit screen for the alertId at that
     * index of presenter.alerts. Stable ids are set inside the lazy block, so they are in place
     * before setupRecycler attaches the adapter.
     */
    private val adapterLazy = lazy { AlertsAdapter(presenter.alerts, presenter::selectAlert ,presenter::togglePlayStop, { presenter.openEditScreen(presenter.alerts.toMutableList()[it].alertId) }, presenter::deleteAlert).apply { setHasStableIds(true) } }

    private val adapter by adapterLazy

    override fun createPresenter(): Presenter<*> = presenter

    override fun setButtonBackground(index: Int) {
        // The rebind is posted with a 1 ms delay, so it runs on a later pass of the main loop
        // rather than inside the presenter's call.
        binding.alertsList.postDelayed({ refreshItem(index) }, 1)
    }

    override fun onSetupViews() {
        presenter.showLoading()
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribeEvents()
        // Then the list reads the session's alerts: one the server reported while the form was
        // on top (before this subscription) is read here, a later one comes as its event.
        onSetupViews()
    }

    override fun onStop() {
        super.onStop()
        presenter.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runOnPhone { (requireActivity() as MainActivity).onAlertsScreenShown() }
        setupRecycler()
        // The create button opens the edit screen with no alert id, unlike the row edit callback,
        // which passes one.
        binding.createAlertButton.setOnClickListener(::onRefreshClick)
    }

    override fun onCloseRequested() {
        binding.placeholder.visibility = View.VISIBLE
    }

    override fun showSymbolLookup() {
        binding.placeholder.visibility = View.GONE
    }

    private fun onRefreshClick(view: View) {
        presenter.openEditScreen()
    }

    override fun scrollToTop() {
        adapter.notifyDataSetChanged()
    }

    override fun resetItems() {
        val firstItemVisible = mLayoutManager.findFirstVisibleItemPosition()
        val lastItemVisible = mLayoutManager.findLastVisibleItemPosition()
        // The count is inclusive, so first 3 and last 7 rebind 5 rows starting at 3.
        adapter.notifyItemRangeChanged(firstItemVisible, lastItemVisible - firstItemVisible + 1)
    }

    private fun refreshItem(index : Int) {
        adapter.notifyItemChanged(index)
    }

    private fun setupRecycler() {
        mLayoutManager = LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false)
        // With no item animator, notifyItemChanged rebinds a row in place without a change
        // animation.
        binding.alertsList.itemAnimator = null
        binding.alertsList.layoutManager = mLayoutManager
        binding.alertsList.adapter = adapter
    }
}
