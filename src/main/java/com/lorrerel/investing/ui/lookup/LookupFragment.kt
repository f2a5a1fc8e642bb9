/*
 * Shows an instrument search screen whose settings come from fragment arguments built by
 * newInstance. onViewCreated reads those arguments, attaches observers to the view model's
 * LiveData and then passes the settings to viewModel.onCreate. Typed text, tab presses, exchange
 * filter choices and row presses all go to the view model, which drives loading state, items, tabs
 * and filter visibility. Chosen symbols come back as LiveData and are published to the parent with
 * setFragmentResult under "REQUEST_KEY", where getAddSymbolId and getRemoveSymbolId read them
 * back. The lookup scope is closed in onDestroyView, while viewModel.release waits for onDestroy.
 */
package com.lorrerel.investing.ui.lookup

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorrerel.architecturalpattern.base.BaseFragment
import com.lorrerel.cfitradex.R
import com.lorrerel.binding.InstrumentSearchBinding
import com.lorrerel.investing.ui.InvestingActivity
import com.lorrerel.investing.ui.Router
import com.lorrerel.investing.ui.lookup.BundleKey.*
import com.lorrerel.investing.ui.lookup.adapter.LookupAdapter
import com.lorrerel.investing.ui.di.LookupScopeHolder
import com.lorrerel.investing.ui.exchangefilter.ExchangeFilterDialog
import com.lorrerel.investing.ui.lookup.groups.LookupGroupType
import com.lorrerel.investing.ui.lookup.groups.LookupPressMode
import com.lorrerel.investing.ui.localisation.DefaultLocalisation
import com.lorrerel.investing.ui.localisation.Localisation
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.profinanceapi.types.InstrumentType
import com.lorrerel.utils.extension.addTextChangeListener
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.getInstrumentAdapter
import com.lorrerel.utils.extension.hideSoftKeyboard
import com.lorrerel.utils.extension.popBackStackTo
import com.lorrerel.utils.extension.setImeActionListener
import com.lorrerel.utils.extension.setupInstrumentList
import com.lorrerel.utils.extension.showSoftKeyboard
import com.lorrerel.utils.extension.whenReady
import com.lorrerel.utils.panel.InstrumentType as InstrumentTab
import com.lorrerel.utils.theme.ThemeRegistry
import com.lorrerel.view.customViews.contextMenu.showContextMenu

class LookupFragment : BaseFragment(R.layout.investing_fragment_lookup) {
    /**
     * Only forwards the index to the view model and does not touch any view here.
     */
    fun selectIndex(index: Int) {
        this@LookupFragment.viewModel.setSelectedIndex(index)
    }

    // The lookup scope is linked to this fragment's scope before the view model is resolved
    private val viewModel: LookupViewModel by lazy {
        LookupScopeHolder.instance.lookupScope.apply {
            linkTo(this@LookupFragment.scope())
        }.get<LookupViewModel>()
    }

    private val binding by autoClearedValue(InstrumentSearchBinding::bind)
    /**
     * The first read also sets the list's layout manager and adapter and reads binding, so it must
     * happen after the view exists. onViewCreated makes that first read when it assigns the
     * adapter.
     */
    private val adapter: LookupAdapter by lazy {
        LookupAdapter(
            requireContext(),
            {
                // The first callback presses the current item without arguments. The second
                // callback gets the item and its row view, and it does nothing unless the
                // arguments set BUNDLE_KEY_WITH_CONTEXT_MENU to true, which newInstance leaves
                // false by default.
                this@LookupFragment.viewModel.pressItem()
            },
            { selectedSymbol, view ->

                if (arguments?.getBoolean(BUNDLE_KEY_WITH_CONTEXT_MENU.key, false) == true) {
                    view.showContextMenu {
                        addChartInfoItem(true) {
                            // Opening a chart needs the host to be InvestingActivity, because the
                            // plain cast throws for any other activity. The action waits until the
                            // quote is ready.
                            selectedSymbol.quote.whenReady {
                                (requireActivity() as InvestingActivity).scope.get<Router>().openSymbol(
                                    selectedSymbol.quote.symbolId
                                )
                            }
                        }
                        // Both watchlist entries replay a click on the row once the quote is
                        // ready, so adding and removing take the same path as an ordinary item
                        // press.
                        addWatchlistItem(selectedSymbol.quote) {
                            selectedSymbol.quote.whenReady {
                                view.performClick()
                            }
                        }
                        addRemoveFromWatchlistItem(selectedSymbol.quote) {
                            selectedSymbol.quote.whenReady {
                                view.performClick()
                            }
                        }
                    }
                }


            }).also {
            binding.instrumentList.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            binding.instrumentList.adapter = it
        }
    }

    override fun initData() {
        binding.root.setBackgroundColor(
            ThemeRegistry.INSTANCE.themeColors.backgroundColor
        )
    }

    /**
     * Hides the keyboard and calls popBackStackTo(1) on the parent manager. The back button,
     * onLoadData and an opened symbol all reuse this step.
     */
    override fun onSetupViews() {
        binding.edSearchView.hideSoftKeyboard()
        parentFragmentManager.popBackStackTo(1)
    }

    /**
     * The header back flag defaults to false when there are no arguments, but newInstance defaults
     * it to true. When the flag is false, the back button shows and the activity's fourth
     * account-menu button is hidden; the safe cast skips that step for other hosts.
     */
    override fun onBindEvents() {
        val isHeaderBack = arguments?.getBoolean(BUNDLE_KEY_HEADER_BACK.key, false) ?: false
        binding.btnBack.visibility =
            if (isHeaderBack) View.GONE else View.VISIBLE
        if (!isHeaderBack) {
            (requireActivity() as? InvestingActivity)?.accountMenuPresenter?.hideFourthButton()
        }
    }

    override fun onLoadData() {
        onSetupViews()
    }

    /**
     * The scope closes each time the view goes away, but the lazy view model keeps the instance it
     * already resolved until onDestroy calls release.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LookupScopeHolder.instance.lookupScope.close()
    }

    override fun onDestroy() {
        viewModel.release()
        super.onDestroy()
    }

    /**
     * Clears the selection on pause, so a row pressed before the pause is not still selected
     * afterwards.
     */
    override fun onPause() {
        super.onPause()
        viewModel.clearSelection()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val instrumentList = binding.instrumentList
        instrumentList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        instrumentList.adapter = adapter
        // The adapter belongs to the fragment and outlives the view, so it is detached from the
        // list when the view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                instrumentList.adapter = null
            }
        })
        // Starts with an empty list until itemsLive delivers data.
        adapter.updateItems(binding.instrumentList, listOf())
        binding.tabHostLookup.setupInstrumentList {
            viewModel.pressInstrumentType(it)

        }
        binding.btnBack.setOnClickListener {
            onSetupViews()
        }
        binding.btnFilter.setImageDrawable(
            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_filter)
        )
        binding.btnFilter.setOnClickListener {
            binding.edSearchView.hideSoftKeyboard()
            // The dialog gets the current exchange set and sends the chosen values back through
            // onChangeExchange.
            ExchangeFilterDialog(
                viewModel.exchangeSet,
                { values ->
                    viewModel.onChangeExchange(values)
                }).show(requireActivity())
        }
        binding.edSearchView.setImeActionListener(EditorInfo.IME_ACTION_DONE) {
            binding.edSearchView.hideSoftKeyboard()
        }
        binding.edSearchView.addTextChangeListener {
            viewModel.onTextChanged(it)
        }
        viewModel.exchangeFilterVisible.observe(viewLifecycleOwner) {
            // The container's visibility is checked only when the flag emits, so later changes to
            // the container do not show or hide the button again.
            val show = it && binding.containerContent.visibility == View.VISIBLE
            binding.btnFilter.visibility = if (show) View.VISIBLE else View.GONE
        }
        // Loading switches between placeholder and progress. When items arrive, the placeholder is
        // set again from the list's emptiness and the progress is hidden.
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.placeholder.visibility =
                if (it) View.GONE else View.VISIBLE
            binding.progressLoad.visibility =
                if (it) View.VISIBLE else View.GONE
        }
        viewModel.instrumentTypesLive.observe(viewLifecycleOwner) {
            setTabs(it, viewModel.instrumentType)
        }
        viewModel.symbolLive.observe(viewLifecycleOwner) {
            // Additions and removals share one request key and use different bundle keys. A
            // listener tells them apart with getAddSymbolId and getRemoveSymbolId, each of which
            // returns null when its key is absent.
            setFragmentResult("REQUEST_KEY", bundleOf(BUNDLE_KEY_ADD_SYMBOL_ID.key to it))
        }
        viewModel.hideSymbolLive.observe(viewLifecycleOwner) {
            setFragmentResult("REQUEST_KEY", bundleOf(BUNDLE_KEY_REMOVE_SYMBOL_ID.key to it))
        }
        viewModel.openSymbolLive.observe(viewLifecycleOwner) {
            // An opened symbol first runs the leaving step and is then published as an addition,
            // and null values are ignored.
            if (it != null) {
                onSetupViews()
                setFragmentResult("REQUEST_KEY", bundleOf(BUNDLE_KEY_ADD_SYMBOL_ID.key to it))
            }
        }
        viewModel.itemsLive.observe(viewLifecycleOwner) {
            binding.placeholder.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            binding.progressLoad.visibility = View.GONE
            adapter.updateItems(binding.instrumentList, it)
        }

        // Missing or mistyped arguments fall back to DefaultLocalisation, mode SELECT, empty
        // arrays and a maximum of Int.MAX_VALUE symbols. Allowed types fall back to an empty set,
        // even though newInstance's default passes every InstrumentType.
        val localisation =
            arguments?.getSerializable(BUNDLE_KEY_LOCALISATION.key) as? Localisation
                ?: DefaultLocalisation()
        binding.edSearchView.hint = localisation.hintSearchText
        binding.edSearchView.showSoftKeyboard()
        val mode =
            arguments?.getSerializable(BUNDLE_KEY_TYPE.key) as? LookupPressMode
                ?: LookupPressMode.SELECT
        // Arrays are read back as Array<Any> and filtered by element type, so elements of other
        // types are dropped. For example, three elements with one foreign value yield two.
        val sections =
            (((arguments?.getSerializable(BUNDLE_KEY_SECTIONS.key) as? Array<Any>)?.filterIsInstance<LookupGroupType>()?.toTypedArray()
                ?: emptyArray()))
        val symbolIds =
            ((arguments?.getSerializable(BUNDLE_KEY_SYMBOLS.key) as? Array<Any>)?.filterIsInstance<SymbolID>()?.toTypedArray()
                ?: emptyArray())
        val hideInstruments =
            (((arguments?.getSerializable(BUNDLE_KEY_HIDE_INSTRUMENTS.key) as? Array<Any>)?.filterIsInstance<SymbolID>()?.toTypedArray()
                ?: emptyArray()))
        val symbolCount = (arguments?.getInt(BUNDLE_KEY_MAX_SYMBOLS.key, Int.MAX_VALUE)?: Int.MAX_VALUE)
        val allowInstruments = ((arguments?.getSerializable(BUNDLE_KEY_ALLOW_INSTRUMENT_TYPES.key) as? Array<Any>)?.filterIsInstance<InstrumentType>()?.toSet()?: linkedSetOf())

        // This runs only after every observer above is attached.
        viewModel.onCreate(
            mode, sections,
            symbolIds, hideInstruments, symbolCount, localisation,
            allowInstruments
        )
    }

    private fun setTabs(instruments: List<InstrumentTab>, selected: InstrumentTab) {
        // Tabs show only for more than two types, so two types hide them and three show them; the
        // items are submitted either way.
        binding.tabHostLookup.isVisible = instruments.size > 2
        binding.tabHostLookup.getInstrumentAdapter().submitItems(instruments, selected)
    }

    companion object {
        /**
         * Stores every parameter in the arguments bundle and turns lists into arrays, which
         * onViewCreated reads back as serializable arrays.
         */
        fun newInstance(
            type: LookupPressMode,
            sections: List<LookupGroupType> = listOf(),
            symbolIDs: List<SymbolID> = listOf(),
            hideSymbolIDs: List<SymbolID> = listOf(),
            allowInstrumentTypes: Array<InstrumentType> = InstrumentType.values(),
            maxSymbols: Int = Int.MAX_VALUE,
            localization: Localisation = DefaultLocalisation(),
            headerBack: Boolean = true,
            withContextMenu: Boolean = false
        ): LookupFragment {
            val args = bundleOf(
                BUNDLE_KEY_TYPE.key to type,
                BUNDLE_KEY_SECTIONS.key to sections.toTypedArray(),
                BUNDLE_KEY_SYMBOLS.key to symbolIDs.toTypedArray(),
                BUNDLE_KEY_MAX_SYMBOLS.key to maxSymbols,
                BUNDLE_KEY_LOCALISATION.key to localization,
                BUNDLE_KEY_ALLOW_INSTRUMENT_TYPES.key to allowInstrumentTypes,
                BUNDLE_KEY_HIDE_INSTRUMENTS.key to hideSymbolIDs.toTypedArray(),
                BUNDLE_KEY_HEADER_BACK.key to headerBack,
                BUNDLE_KEY_WITH_CONTEXT_MENU.key to withContextMenu
            )
            val fragment = LookupFragment()
            fragment.arguments = args
            return fragment
        }

        fun getAddSymbolId(bundle: Bundle): SymbolID? {

            // Returns null when the bundle has no addition key or holds a non-SymbolID value under
            // it.
            return  bundle.getSerializable(BUNDLE_KEY_ADD_SYMBOL_ID.key) as? SymbolID

        }

        fun getRemoveSymbolId(bundle: Bundle): SymbolID? {

            // Works the same way as getAddSymbolId, but for the removal key that hideSymbolLive
            // publishes.
            return  bundle.getSerializable(BUNDLE_KEY_REMOVE_SYMBOL_ID.key) as? SymbolID

        }
    }
}
