/*
 * Hosts a two-tab switch whose selected content is shown as a child fragment in contentContainer.
 * showContent and showError replace that child with the subscriptions or the requests fragment.
 * showMatchingCount puts a count into the subscriptions tab label. The presenter comes from a Koin
 * scope named "PRODUCTS" that onDestroyView closes. onViewCreated then swaps in a new lazy, so a
 * recreated view resolves a presenter from a new scope. The presenter subscribes to events in
 * onResume and is disposed in onPause, and tab selections are forwarded to its onStateChanged.
 */
package com.lorrerel.investing.ui.products

import android.os.Bundle
import android.view.View
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources
import com.lorrerel.core.model.SliderBoxElement
import com.lorrerel.binding.CategorySwitchBinding
import com.lorrerel.investing.ui.InvestingActivity
import com.lorrerel.investing.ui.ad.productcard.ProductCardFragment
import com.lorrerel.investing.ui.ad.productrequests.ProductRequestsFragment
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.removeFragmentByTagNow
import com.lorrerel.utils.extension.replaceFragment
import com.lorrerel.utils.theme.ThemeRegistry
import com.lorrerel.view.main.entitlement.EntitlementPresenter
import com.lorrerel.view.main.entitlement.EntitlementView
import com.lorrerel.view.customViews.sliderBox.SliderBox
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class ProductsFragment : MvpFragment(R.layout.investing_fragment_products),
	EntitlementView {

	private val binding by autoClearedValue(CategorySwitchBinding::bind)

	// the presenter lives in its own "PRODUCTS" scope, linked to the activity scope
	private var presenterLazy = newPresenterLazy()
	private val presenter: EntitlementPresenter get() = presenterLazy.value

	/**
	 * getOrCreateScope returns the open "PRODUCTS" scope if one exists. Linking it lets
	 * definitions missing from that scope be resolved through the linked one.
	 */
	private fun newPresenterLazy(): Lazy<EntitlementPresenter> = lazy {
		val productsScope = getKoin().getOrCreateScope("PRODUCTS", named("PRODUCTS"))
		productsScope.linkTo(scope)
		productsScope.get<EntitlementPresenter>()
	}

	/**
	 * Reading presenter here triggers the lazy, creating the scope if needed.
	 */
	override fun createPresenter(): Presenter<*> {
		return presenter
	}


	override fun showError() {
		val fragment = ProductRequestsFragment.Companion.newInstance()
		// The fragment under the same tag is removed right away, before the new instance is added
		// with that tag.
		childFragmentManager.removeFragmentByTagNow("InvestingProductsRequestsFragment")
		childFragmentManager.replaceFragment(fragment, binding.contentContainer.id, tag = "InvestingProductsRequestsFragment")
	}

	override fun showContent() {
		val fragment = ProductCardFragment()
		childFragmentManager.removeFragmentByTagNow("ProductsSubscriptionsFragment")
		childFragmentManager.replaceFragment(fragment, binding.contentContainer.id, tag = "ProductsSubscriptionsFragment")
	}

	/**
	 * Marks menu item 1 as selected in the hosting InvestingActivity, whose type this cast
	 * requires.
	 */
	override fun onSetupViews() {
		(requireActivity() as InvestingActivity).selectMenuItem(1)
	}

	override fun initData() {
		binding.root.setBackgroundColor(ThemeRegistry.INSTANCE.themeColors.backgroundColor)

	}

	override fun onDestroyView() {
		// This closes the "PRODUCTS" scope before the view is torn down. A recreated view gets
		// the presenter of a fresh scope (see onViewCreated).
		getKoin().getScopeOrNull("PRODUCTS")?.close()
		super.onDestroyView()
	}

	override fun onPause() {
		super.onPause()
		// Paired with subscribeToEvents in onResume, so the presenter is subscribed only while the
		// fragment is resumed.
		presenter.dispose()
	}

	override fun onResume() {
		super.onResume()
		presenter.subscribeToEvents()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// A lazy that was already initialized holds the presenter of the scope closed in
		// onDestroyView. It is replaced before super.onViewCreated so any later access resolves
		// from a fresh scope.
		if (presenterLazy.isInitialized()) presenterLazy = newPresenterLazy()
		super.onViewCreated(view, savedInstanceState)
		(requireActivity() as InvestingActivity).updateTitle(AppResources.getString(R.string.fragment_entitlement_subscriptions))
		setupTabs()
	}

	/**
	 * The tab label is the subscriptions title, a space, then the count formatted by
	 * placeholder_parenthesis.
	 */
	override fun showMatchingCount(productsCount: Int) {
		val text = AppResources.getString(R.string.fragment_entitlement_subscriptions)
		val countText = String.format(AppResources.getString(R.string.placeholder_parenthesis), productsCount)

		val tabText = "$text $countText"
		binding.productCategorySwitch.setItemText(R.id.id_products_subscriptions, tabText)

		// The finger slider shows its own copy of the text, so it is updated only while it sits on
		// the subscriptions tab.
		binding.productCategorySwitch.fingerSlider.takeIf { it.id == R.id.id_products_subscriptions }?.setText(tabText)
	}

	private fun setupTabs() {
		val data = ArrayList<SliderBoxElement>()
		data.add(SliderBoxElement(getString(R.string.fragment_entitlement_subscriptions), R.id.id_products_subscriptions, null, null))
		data.add(SliderBoxElement(getString(R.string.fragment_entitlement_requests), R.id.id_products_requests, null, null))

		binding.productCategorySwitch.bringToFront()
		binding.productCategorySwitch.setItems(data)
		binding.productCategorySwitch.setTint(ThemeRegistry.INSTANCE.themeColors.accentColor)
		binding.productCategorySwitch.setDisableTextColor(ThemeRegistry.INSTANCE.themeColors.accentColor)
		// Tab 0 is selected and its content is shown directly, without waiting for a select
		// callback.
		binding.productCategorySwitch.setSelected(0)
		showContent()

		// The selected tab index goes to the presenter, which decides what to show next.
		binding.productCategorySwitch.setOnSelectListener(object : SliderBox.OnSelectListener { override fun onSelect(product: Int) {
			presenter.onStateChanged(product)
		} })
	}

	companion object {
		fun create(): ProductsFragment {
			return ProductsFragment()
		}
	}

}
