/*
 * Shows the user's assets as a vertical list and hands every action and data change to a presenter
 * taken from the fragment's scope. onViewCreated sets the three column titles and the toolbar
 * visibility, builds the list, then asks the presenter for its loading state. The presenter's
 * events are subscribed in onResume and disposed in onPause, so they only run while the fragment
 * is resumed. The presenter drives the screen back through refresh, scrollToItem and the loading
 * and empty-state methods, and presenter.assets is the list both the adapter and the click
 * handling read.
 */
package com.lorrerel.view.main.assets

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.cfitradex.R
import com.lorrerel.binding.AssetsListBinding
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.indexOfOrNull
import com.lorrerel.utils.extension.postVisibleItemsChanged
import com.lorrerel.utils.extension.isPhone as wrapState
import com.lorrerel.view.customViews.ListDividerDecoration
import com.lorrerel.view.customViews.explore.addExploreWarning
import com.lorrerel.view.customViews.contextMenu.showContextMenu
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AssetsFragment : MvpFragment(R.layout.fragment_assets), AssetListView {

    companion object {

        /**
         * The flag is stored under the same key that onViewCreated reads, and true shows both the
         * toolbar and the title view.
         */
        fun newInstance(showTitle: Boolean): AssetsFragment {
            return AssetsFragment().apply {
                arguments = bundleOf(
                    "BUNDLE_KEY_SHOW_TITLE" to showTitle
                )
            }
        }
    }

    private val binding by autoClearedValue(AssetsListBinding::bind)

    /**
     * Resolved on first access, so createPresenter and all later calls share one instance.
     */
    protected val presenter: AssetsPresenter by lazy { scope.get<AssetsPresenter>() }

    /**
     * Assigned only in setupRecyclerView, so refresh, scrollToItem and showLoading must not run
     * before onViewCreated.
     */
    private lateinit var mAssetsRvAdapter: AssetListAdapter
    private lateinit var mLayoutManager: LinearLayoutManager

    override fun createPresenter(): Presenter<*> {
        return presenter
    }

    override fun onSetupViews() {
        presenter.showLoading()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the subscribe in onResume, so each resume starts from a fresh subscription.
        presenter.disposeSubscriptions()
    }

    override fun onResume() {
        super.onResume()
        // Runs in the view lifecycle scope, so the job is cancelled if the view is destroyed
        // before subscribing finishes. Subscribing happens on the main thread, where its first
        // refresh shows the loaded assets in the list.
        viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Main) {
            presenter.subscribeEvents()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The titles come from the same prepareAssetFields object the adapter receives, so the
        // headers and the rows share one field setup.
        binding.txtField0Title.text = presenter.prepareAssetFields.getTitle(0)
        binding.txtField1Title.text = presenter.prepareAssetFields.getTitle(1)
        binding.txtField2Title.text = presenter.prepareAssetFields.getTitle(2)

        // If the arguments or the key are missing, the result is false and the toolbar stays
        // hidden.
        val showToolbar = arguments?.getBoolean("BUNDLE_KEY_SHOW_TITLE", false) ?: false
        setToolbarVisible(showToolbar)
        setupRecyclerView()
        addExploreWarning(binding.exploreNow)
        // no base class calls onSetupViews: the list shows its loading state once the view is attached
        onSetupViews()
    }

    private fun setToolbarVisible(visible: Boolean) {
        binding.toolbar.isVisible = visible
        binding.assetTitleView.isVisible = visible
    }

    private fun setupRecyclerView() {
        mLayoutManager = LinearLayoutManager(appContext, RecyclerView.VERTICAL, false)
        mAssetsRvAdapter = AssetListAdapter(
            appContext,
            presenter.prepareAssetFields,
            presenter.assets,
            { itemClickData ->
                val item = itemClickData.second
                // The first value of the pair is the view the menu is anchored to, and the second
                // is the asset that each menu entry acts on.
                itemClickData.first.showContextMenu {
                    addChartInfoItem(wrapState()) {
                        presenter.openAssetInfo(item)
                    }
                    addSymbolInfoItem {
                        presenter.openAssetChart(item)
                    }
                    addSellItem(item) {
                        presenter.openAssetTrade(item)
                    }
                }
            },
            { itemClickData ->
                if (itemClickData.first == 0) {
                    presenter.selectAsset(itemClickData.second)
                    // The position is the asset's index in presenter.assets, and indexOf gives -1
                    // if the asset is no longer there.
                    binding.assetsList.postVisibleItemsChanged(presenter.assets.indexOf(itemClickData.second))
                } else if (itemClickData.first == 1) {
                    presenter.openAssetTrade(itemClickData.second)
                } else if (itemClickData.first == 3) {
                    presenter.openAssetInfo(itemClickData.second)
                }
            },
            {
                presenter.showSortChoices()
            }
        )

        // This must be set before the adapter is attached below, because RecyclerView rejects the
        // change once observers are registered.
        mAssetsRvAdapter.setHasStableIds(true)

        binding.assetsList.setHasFixedSize(true)
        // With no animator, item changes redraw at once without change animations.
        binding.assetsList.itemAnimator = null

        binding.assetsList.addItemDecoration(
            ListDividerDecoration(requireContext().getDrawable(R.drawable.divider_list))
        )
        binding.assetsList.layoutManager = mLayoutManager
        binding.assetsList.adapter = mAssetsRvAdapter
    }

    override fun refresh() {
        mAssetsRvAdapter.refreshAll()
    }

    /**
     * scrollToPosition only requests the scroll, so the target row exists only after the next
     * layout pass.
     */
    override fun scrollToItem(position: Int) {
        binding.assetsList.apply {
            scrollToPosition(position)
            // Wait for the pending layout pass before touching the item
            if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // The listener removes itself first, so it refreshes the item once per
                        // call.
                        view.removeOnLayoutChangeListener(this)
                        mAssetsRvAdapter.refreshItem(position)
                    }
                })
            } else {
                mAssetsRvAdapter.refreshItem(position)
            }
        }
    }

    override fun setLoading(loading: Boolean) {
        // The list and the placeholder always take opposite visibility.
        binding.assetsList.isVisible = !loading
        binding.placeholder.isVisible = loading
    }

    override fun showLoading() {
        // For example, an item count of 0 shows the placeholder and hides the list, while 5 shows
        // the list.
        setLoading(mAssetsRvAdapter.itemCount == 0)
    }

    override fun showEmptyState() {
        // Only the placeholder is shown, and the list's visibility stays as it was.
        binding.placeholder.isVisible = true
    }

    override fun hideEmptyState() {
        // The placeholder is left untouched here, and a visible-items change is posted from
        // position 0 instead.
        binding.assetsList.postVisibleItemsChanged(0)
    }
}
