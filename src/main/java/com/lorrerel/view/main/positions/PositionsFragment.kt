/*
 * Shows open positions in a vertical RecyclerView, with a two-column header grid and a total line,
 * and passes every user action to a PositionsPresenter taken from the scope. onViewCreated sets
 * toolbar visibility from the arguments, builds both lists and asks the presenter to reload
 * headers. onResume subscribes the presenter to events on the main thread and onPause disposes
 * those subscriptions, so updates arrive only while the fragment is resumed. The presenter answers
 * through the PositionListView methods here, which update the adapter, the total container and the
 * placeholder. The list adapter reads the presenter's own items list, so index lookups for spacing
 * use that same list.
 */
package com.lorrerel.view.main.positions

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.model.DataColumn
import com.lorrerel.core.resources.AppResources
import com.lorrerel.core.symbolinfo.PositionDetailField
import com.lorrerel.binding.PositionsBinding
import com.lorrerel.profinanceapi.model2.Position3
import com.lorrerel.utils.extension.addSpacing
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.getCloseLevelLabels
import com.lorrerel.utils.extension.highlightSubstring
import com.lorrerel.utils.extension.indexOfOrNull
import com.lorrerel.utils.extension.isCloseAllowed
import com.lorrerel.utils.extension.isModifyButtonVisible
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.utils.extension.setTestDescription
import com.lorrerel.utils.extension.styleSubstring
import com.lorrerel.utils.extension.toHexColor
import com.lorrerel.view.customViews.ListDividerDecoration
import com.lorrerel.view.customViews.contextMenu.addItem
import com.lorrerel.view.customViews.contextMenu.showContextMenu
import com.lorrerel.view.customViews.explore.addExploreWarning
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin

class PositionsFragment : MvpFragment(R.layout.fragment_positions), PositionListView {

    /**
     * Every view access below goes through this binding, built from the fragment's view with
     * PositionsBinding::bind.
     */
    private val binding by autoClearedValue(PositionsBinding::bind)

    /**
     * Set only in setupPositionsList, so view callbacks that touch the adapter, such as
     * showPosition or showProgress, must come after onViewCreated or they throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPositionsRvAdapter: PositionListAdapter
    private lateinit var mLayoutManager: LinearLayoutManager

    private lateinit var mTitleGridLayoutManager: GridLayoutManager
    private lateinit var mPositionTitleRvAdapter: TextListAdapter

    /**
     * Resolved lazily on first use, so createPresenter, the setup methods and the callbacks all
     * share one instance.
     */
    protected open val presenter: PositionsPresenter by lazy { scope.get<PositionsPresenter>() }

    companion object {
        /**
         * The key must match the one read in onViewCreated; if it is missing there, the toolbar
         * stays hidden.
         */
        fun newInstance(showTitle: Boolean): PositionsFragment {
            val fragment = PositionsFragment()
            fragment.arguments = bundleOf("BUNDLE_KEY_SHOW_TITLE" to showTitle)
            return fragment
        }
    }

    /**
     * The toolbar and the position title are shown or hidden together.
     */
    private fun setToolbarVisible(visible: Boolean) {
        binding.run {
            toolbar.isVisible = visible
            positionTitleView.isVisible = visible
        }
    }

    private fun setupPositionsList() {
        mLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The adapter gets the presenter's position info, the shared items list, a context-menu
        // callback, a click callback taking an action code with an item, and a group-toggle
        // callback.
        mPositionsRvAdapter = PositionListAdapter(
            presenter.positionInfo(),
            presenter.items,
            {
                // The pair's first element opens the menu and its second element holds the
                // position the menu items act on.
                it.first.showContextMenu {
                    val position = it.second.position
                    // The chart item is enabled only when a current account exists, its details
                    // allow trading and the position can be closed; a null account or null details
                    // give false through the safe calls.
                    addChartItem(AppSettings.INSTANCE.accountSettings.currentAccount?.details?.isTradingEnabled == true && position.isCloseAllowed()) {
                        presenter.openPositionDetails(position)
                    }
                    addSymbolInfoItem {
                        presenter.openPositionSymbol(position)
                    }
                    val title = AppResources.getString(R.string.list_btn_modify)
                    val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_modify)
                    val levels = position.getCloseLevelLabels()
                    // The modify item's visibility comes from isModifyButtonVisible, it carries
                    // the position's close-level labels, and choosing it calls
                    // requestClosePosition.
                    addItem(
                        R.id.id_context_menu_modify,
                        title,
                        icon,
                        position.isModifyButtonVisible(requireContext()),
                        levels
                    ) {
                        presenter.requestClosePosition(position)
                    }
                    addExerciseItem(position) {
                        presenter.requestExerciseOrClose(position)
                    }
                    addCloseItem(position) {
                        presenter.openPositionMenu(position)
                    }
                }
            },
            {
                // Dispatches on the action code. Codes 1, 2, 4, 5, 6 and 7 call the presenter and
                // return at once. Codes 0 and 3 fall through to the spacing update below. Any
                // other code returns without doing anything. For example, code 3 toggles the
                // super-position selection and then re-applies spacing at that item's index.
                when {
                    it.first == 0 -> presenter.onPositionSelected(it.second.position)
                    it.first == 1 -> {
                        presenter.requestClosePosition(it.second.position)
                        return@PositionListAdapter
                    }
                    it.first == 4 -> {
                        presenter.requestExerciseOrClose(it.second.position)
                        return@PositionListAdapter
                    }
                    it.first == 2 -> {
                        presenter.openPositionMenu(it.second.position)
                        return@PositionListAdapter
                    }
                    it.first == 6 -> {
                        presenter.startMutableClose(it.second.position)
                        return@PositionListAdapter
                    }
                    it.first == 7 -> {
                        presenter.finishMutableClose(it.second.position)
                        return@PositionListAdapter
                    }
                    it.first == 5 -> {
                        presenter.openPositionDetails(it.second.position)
                        return@PositionListAdapter
                    }
                    it.first == 3 -> {
                        presenter.toggleSuperPositionSelection(it.second)
                    }
                    else -> return@PositionListAdapter
                }
                // indexOfOrNull gives null when the item is no longer in presenter.items, and that
                // null is passed to addSpacing unchanged.
                binding.positionsList.addSpacing(presenter.items.indexOfOrNull(it.second))
            },
            { presenter.toggleGroupSelection(it) }
        ).apply { setHasStableIds(true) }

        with(binding.positionsList) {
            setHasFixedSize(true)
            // With no item animator, changes redraw in place without animating.
            itemAnimator = null
            addItemDecoration(
                ListDividerDecoration(
                    divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_list),
                    excludedViewTypes = listOf(5)
                )
            )
            layoutManager = mLayoutManager
            adapter = mPositionsRvAdapter
        }
    }

    private fun setupPositionTitles() {
        // The header titles from the presenter are laid out in a two-column grid.
        mTitleGridLayoutManager = GridLayoutManager(requireContext(), 2)
        mPositionTitleRvAdapter = TextListAdapter(
            presenter.getHeaderTitles()
        )
        binding.listTitle.apply {
            setHasFixedSize(true)
            itemAnimator = null
            // Freezing suppresses layout passes and scrolling in the header list after it is set
            // up.
            isLayoutFrozen = true
            layoutManager = mTitleGridLayoutManager
            adapter = mPositionTitleRvAdapter
        }
    }

    override fun createPresenter(): Presenter<*> = presenter

    override fun showItem(item: DataColumn?) {
        if (item != null) {
            binding.containerTotal.isVisible = true
            // The text reads "label: value", and then only the value part is bolded and coloured.
            // For example, plainText "Total" with displayText "12.50" shows "Total: 12.50" with
            // "12.50" styled.
            binding.txtTotal.text = "${item.plainText}: ${item.displayText}"
            binding.txtTotal.styleSubstring(item.displayText, Typeface.BOLD)
            binding.txtTotal.highlightSubstring(
                substring = item.displayText,
                color = item.color
            )
            // The test description exposes the value colour as a hex string.
            binding.txtTotal.setTestDescription { item.color.toHexColor() }
        } else binding.containerTotal.isVisible = false
    }

    override fun removePosition(position: Position3) {
        mPositionsRvAdapter.showPosition(position)
    }

    override fun setRefreshing(refreshing: Boolean) {
        // The list and the placeholder are never visible at the same time.
        binding.positionsList.isVisible = !refreshing
        binding.placeholder.isVisible = refreshing
    }

    override fun clearSelection() {
        mPositionsRvAdapter.clearSwipe()
    }

    override fun showPosition(item: Position3) {
        binding.positionsList.run {
            // wait for layout before updating the item
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) mPositionsRvAdapter.removeItem(item)
            else addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so the update runs once, on the first
                    // layout change only.
                    view.removeOnLayoutChangeListener(this)
                    mPositionsRvAdapter.removeItem(item)
                }
            })
        }
    }

    override fun onSetupViews() {
        presenter.showContent()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the subscription in onResume, so events stop while the fragment is paused.
        presenter.disposeSubscriptions()
    }

    override fun onResume() {
        super.onResume()
        // The subscription's first refresh fills the list and its views, so it runs on the main
        // thread (a view changed from another thread stops the window's layout). Because the
        // coroutine belongs to the view lifecycle, it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Main) {
            presenter.subscribeToEvents()
        }
    }

    override fun showProgress() {
        // Both progress callbacks redraw the whole list; hideProgress also resets the list spacing
        // with 0.
        mPositionsRvAdapter.notifyDataSetChanged()
    }

    override fun hideProgress() {
        mPositionsRvAdapter.notifyDataSetChanged()
        binding.positionsList.addSpacing(0)
    }

    override fun initViews() {
        binding.positionTitleView.text = AppResources.getString(R.string.menu_title_position)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first header column is labelled with the full-symbol-name field's string.
        binding.txtField0Title.text = getString(PositionDetailField.FULL_SYMBOL_NAME.strResId)
        setToolbarVisible(
            arguments?.getBoolean("BUNDLE_KEY_SHOW_TITLE", false) ?: false
        )
        setupPositionsList()
        setupPositionTitles()
        binding.exploreNow.addExploreWarning()
        // Called last, once both adapters have been created.
        presenter.reloadHeaders()
    }

}
