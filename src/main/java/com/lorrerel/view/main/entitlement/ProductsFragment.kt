/*
 * Hosts a two-item slider that switches one child container between a subscriptions card fragment
 * and a requests fragment, and serves as the EntitlementView for an EntitlementPresenter taken
 * from a Koin scope. The presenter comes from a shared products scope linked to this fragment's
 * scope. onDestroyView closes that scope, and onViewCreated swaps in a new lazy, so each view gets
 * its own presenter. The presenter listens for events only between onResume and onPause, and
 * slider picks are passed on to it as positions.
 */
package com.lorrerel.view.main.entitlement

import android.os.Bundle
import android.view.View
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources.INSTANCE as StringResources
import com.lorrerel.core.model.SliderBoxElement
import com.lorrerel.binding.SliderToolbarBinding
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.removeFragmentByTagNow
import com.lorrerel.utils.extension.replaceFragment
import com.lorrerel.utils.extension.runOnTablet
import com.lorrerel.view.customViews.sliderBox.SliderBox
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.ad.contract.ProductRequestsFragment
import com.lorrerel.view.main.ad.entitlement.ProductCardFragment
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class ProductsFragment : MvpFragment(R.layout.fragment_products), EntitlementView {

    private val binding by autoClearedValue(SliderToolbarBinding::bind)

    // The presenter lives in its own scope, linked to this fragment's scope
    private var presenterLazy = newPresenterLazy()

    private fun newPresenterLazy(): Lazy<EntitlementPresenter> = lazy {
        // This reuses the products scope if it is still open, otherwise it creates it. It is
        // resolved once per fragment view because of the lazy.
        val productsScope = getKoin().getOrCreateScope(PRODUCTS_SCOPE_ID, named(PRODUCTS_SCOPE_ID))
        // Linking lets the products scope resolve definitions it lacks from this fragment's own
        // scope.
        productsScope.linkTo(scope)
        productsScope.get<EntitlementPresenter>()
    }

    protected val viewModel: EntitlementPresenter
        get() = presenterLazy.value

    override fun createPresenter(): Presenter<*> = viewModel

    /**
     * The title is the subscriptions label followed by the count put through the placeholder
     * format. With a count of 3, that is the label, a space, and the placeholder filled with 3.
     */
    override fun showMatchingCount(count: Int) {
        val currentString = StringResources.getString(R.string.fragment_entitlement_subscriptions)
        val countString =
            String.format(StringResources.getString(R.string.placeholder_parenthesis), count)
        val newTitle = "$currentString $countString"
        with(binding) {
            productCategorySwitch.setItemText(R.id.id_products_subscriptions, newTitle)
            // The finger slider shows its own text, so if it sits on subscriptions it must be
            // updated too, or it keeps the old title until it moves.
            productCategorySwitch.fingerSlider?.let {
                if (it.id == R.id.id_products_subscriptions) {
                    it.setText(newTitle)
                }
            }
        }
    }

    override fun onDestroy() {
        // This undoes the setTabletLayout(false) made in onViewCreated.
        runOnTablet {
            (requireActivity() as MainActivity).setTabletLayout(true)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // After this, the next call to newPresenterLazy finds no open scope and creates a new one
        // through getOrCreateScope.
        getKoin().getScopeOrNull(PRODUCTS_SCOPE_ID)?.close()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // This pairs with subscribeToEvents in onResume, so events reach the presenter only while
        // the fragment is resumed.
        viewModel.dispose()
    }

    override fun onResume() {
        super.onResume()
        viewModel.subscribeToEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A view recreated from the back stack gets the presenter of a fresh scope, since
        // onDestroyView closed the one the old view used.
        if (presenterLazy.isInitialized()) presenterLazy = newPresenterLazy()
        super.onViewCreated(view, savedInstanceState)

        runOnTablet {
            (requireActivity() as MainActivity).setTabletLayout(false)
        }

        setupSliders()
    }

    override fun showContent() {
        val subscriptions = ProductCardFragment.newInstance()
        // Any fragment already under this tag is removed at once, before the replace adds the new
        // instance under the same tag.
        childFragmentManager.removeFragmentByTagNow(TAG_SUBSCRIPTIONS)
        childFragmentManager.replaceFragment(
            containerViewId = binding.contentContainer.id,
            fragment = subscriptions,
            tag = TAG_SUBSCRIPTIONS
        )
    }

    override fun showError() {
        val requests = ProductRequestsFragment.newInstance()
        childFragmentManager.removeFragmentByTagNow(TAG_REQUESTS)
        childFragmentManager.replaceFragment(
            containerViewId = binding.contentContainer.id,
            fragment = requests,
            tag = TAG_REQUESTS
        )
    }

    // region private functions
    private fun setupSliders() {
        val buttons = mutableListOf<SliderBoxElement>()

        with(getString(R.string.fragment_entitlement_subscriptions)) {
            SliderBoxElement(this, R.id.id_products_subscriptions, null, null).let {
                buttons.add(it)
            }
        }

        with(getString(R.string.fragment_entitlement_requests)) {
            SliderBoxElement(this, R.id.id_products_requests, null, null).let {
                buttons.add(it)
            }
        }

        with(binding) {
            productCategorySwitch.bringToFront()
            productCategorySwitch.setItems(buttons)
            // Position 0 is subscriptions, which matches the showContent default below.
            productCategorySwitch.setSelected(0)

            // default
            showContent()

            // The listener is set after the default selection, so that first selection cannot
            // reach the presenter.
            productCategorySwitch.setOnSelectListener(object : SliderBox.OnSelectListener {
                override fun onSelect(p: Int) {
                    // p follows the order of the buttons list: 0 is subscriptions and 1 is
                    // requests.
                    viewModel.onStateChanged(p)
                }
            })
        }
    }

    companion object Factory {
        /**
         * The same string serves as both the scope id and the qualifier name of the scope.
         */
        private const val PRODUCTS_SCOPE_ID = "PRODUCTS"
        private const val TAG_SUBSCRIPTIONS = "ProductsSubscriptionsFragment"
        private const val TAG_REQUESTS = "ProductsRequestsFragment"

        fun create(): ProductsFragment = ProductsFragment()
    }
}
