/*
 * Runs a symbol search screen, shown as a dialog or as a full-screen fragment, that passes user
 * input to a LookupViewModel and draws what its LiveData emits. newInstance packs the options into
 * arguments; onViewCreated unpacks them with fallbacks and hands them to viewModel.onCreate. From
 * then on the view model drives the list, tabs, loading state and filter button. Picks go back to
 * the caller as fragment results under "REQUEST_KEY", which the companion read functions decode.
 * The view model comes from the lookup scope held by LookupScopeHolder, which is linked to this
 * fragment's scope on first use and closed in onDestroy.
 */
package com.lorrerel.view.main.lookup

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.architecturalpattern.base.BaseFragment
import com.lorrerel.cfitradex.R
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.binding.InstrumentListBinding
import com.lorrerel.investing.ui.lookup.BundleKey
import com.lorrerel.investing.ui.lookup.LookupViewModel
import com.lorrerel.investing.ui.lookup2.SwipeAction
import com.lorrerel.investing.ui.lookup.groups.LookupGroupType
import com.lorrerel.investing.ui.lookup.groups.LookupPressMode
import com.lorrerel.investing.ui.localisation.ActiveTradingLocalisation
import com.lorrerel.investing.ui.localisation.DefaultLocalisation
import com.lorrerel.investing.ui.localisation.Localisation
import com.lorrerel.investing.ui.di.LookupScopeHolder.instance as LookupScopeHolder
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.profinanceapi.types.InstrumentType
import com.lorrerel.utils.extension.addTextChangeListener
import com.lorrerel.utils.extension.applyDialogSize
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.getInstrumentAdapter
import com.lorrerel.utils.extension.hideSoftKeyboard
import com.lorrerel.utils.extension.setImeActionListener
import com.lorrerel.utils.extension.setupInstrumentList
import com.lorrerel.utils.extension.showSoftKeyboard
import com.lorrerel.utils.extension.whenReady
import com.lorrerel.utils.panel.InstrumentType as InstrumentTab
import com.lorrerel.utils.extension.isPhone
import com.lorrerel.view.customViews.contextMenu.showContextMenu
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.adapter2.SwipeItemAdapter
import com.lorrerel.view.main.filter.ExchangeFilterDialog

/**
 * Symbol search screen. [newInstance] configures groups/swipes/symbols; results come back as
 * Fragment results (added/removed symbol id, or an opened swipe item); read them with
 * [readAddSymbolId]/[readRemoveSymbolId]/[readOpenItemResult].
 */
class LookupFragment : BaseFragment(R.layout.fragment_lookup) {

    /**
     * On first access, the shared lookup scope is linked to this fragment's scope and the view
     * model is resolved from it. Later accesses reuse that instance.
     */
    private val viewModel: LookupViewModel by lazy {
        val lookupScope = LookupScopeHolder.lookupScope
        lookupScope.linkTo(fragmentScope())
        lookupScope.get<LookupViewModel>()
    }

    private val binding by autoClearedValue(InstrumentListBinding::bind)

    /**
     * Works in both hosting modes: a fragment shown as a dialog has a non-null dialog and is
     * dismissed, while one added as a plain fragment is popped off the parent back stack. The back
     * button, an opened symbol and a swipe result all end here.
     */
    fun close() {
        if (dialog != null) {
            dismiss()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * Phones get the full-screen presentation.
     */
    override fun isFullscreen(): Boolean = isPhone()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is in place before any dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.DialogFragment)
    }

    override fun onDestroy() {
        // The view model is released before the scope that supplied it is closed.
        viewModel.release()
        LookupScopeHolder.lookupScope.close()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The binding is used before super.onDestroyView, while the view still exists, to hide the
        // keyboard.
        binding.edSearchView.hideSoftKeyboard()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        binding.edSearchView.hideSoftKeyboard()
        // Each pause also clears the view model's selection. onResume then notifies the view model
        // again.
        viewModel.clearSelection()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onStart() {
        super.onStart()
        // This is skipped when the fragment is not hosted as a dialog, because dialog is null.
        dialog?.applyDialogSize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The field starts with only the search icon on the left. The clear icon on the right is
        // added by the text listener below.
        binding.edSearchView.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(viewContext, R.drawable.ic_search),
            null,
            null,
            null
        )
        // compoundDrawables[2] is the right-hand clear icon. A release whose x falls within that
        // icon's width from the right edge counts as a tap on it; for example, with a width of 600
        // and an icon 48 wide, x >= 552 matches. The listener then drops the icon and clears the
        // text. It returns false so the EditText still handles the touch itself.
        binding.edSearchView.setOnTouchListener { _: View, event: MotionEvent? ->
            // index 2 is the right compound drawable (the clear icon)
            if (event != null
                && event.action == MotionEvent.ACTION_UP
                && binding.edSearchView.compoundDrawables[2] != null
                && event.x >= binding.edSearchView.width - binding.edSearchView.compoundDrawables[2].bounds.width()
            ) {
                binding.edSearchView.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(
                        viewContext,
                        R.drawable.ic_search
                    ),
                    null,
                    null,
                    null
                )
                binding.edSearchView.text?.clear()
            }
            return@setOnTouchListener false
        }
        // A tab selection is passed to the view model, which decides what to reload.
        binding.tabHost.setupInstrumentList { viewModel.pressInstrumentType(it) }
        // This first access to adapter runs its lazy initializer, which also attaches the layout
        // manager and adapter to the list. The list starts empty.
        adapter.updateItems(binding.instrumentList, emptyList())
        binding.btnBack.setOnClickListener { close() }
        binding.btnFilter.setImageDrawable(
            AppCompatResources.getDrawable(
                viewContext,
                R.drawable.ic_filter
            )
        )
        // The keyboard is hidden before the exchange dialog opens. The dialog starts from the view
        // model's current exchangeSet and reports the new choice to onChangeExchange.
        binding.btnFilter.setOnClickListener {
            binding.edSearchView.hideSoftKeyboard()
            ExchangeFilterDialog(viewModel.exchangeSet) { viewModel.onChangeExchange(it) }.show(
                requireActivity()
            )
        }
        binding.edSearchView.setImeActionListener(
            EditorInfo.IME_ACTION_DONE
        ) { binding.edSearchView.hideSoftKeyboard() }
        // Every edit goes to the view model. Non-empty text shows the clear icon on the right, and
        // empty text removes it, which is the slot the touch listener checks.
        binding.edSearchView.addTextChangeListener {
            viewModel.onTextChanged(it)
            if (it.isNotEmpty()) {
                binding.edSearchView.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(
                        viewContext,
                        R.drawable.ic_search
                    ),
                    null,
                    AppCompatResources.getDrawable(viewContext, R.drawable.ic_clear),
                    null
                )
            }
            if (it.isEmpty()) {
                binding.edSearchView.setCompoundDrawablesWithIntrinsicBounds(
                    AppCompatResources.getDrawable(
                        viewContext,
                        R.drawable.ic_search
                    ),
                    null,
                    null,
                    null
                )
            }
        }
        viewModel.exchangeFilterVisible.observe(viewLifecycleOwner) {
            binding.btnFilter.visibility = if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // Loading shows the spinner and hides the placeholder. When loading ends, the placeholder
        // reappears until itemsLive decides from the list size whether it stays.
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.placeholder.visibility = if (!it) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.progressLoad.visibility = if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        // The view model's current instrumentType is used as the selected tab.
        viewModel.instrumentTypesLive.observe(viewLifecycleOwner) {
            updateTabs(it, viewModel.instrumentType)
        }
        // A non-null (SwipeAction, SymbolID) pair closes the screen and is posted under the keys
        // that readOpenItemResult reads. Null values are ignored.
        viewModel.swipeLive.observe(viewLifecycleOwner) {
            if (it != null) {
                close()
                setFragmentResult(
                    "REQUEST_KEY",
                    bundleOf(
                        BundleKey.BUNDLE_KEY_OPEN_ITEM_WITH_SYMBOL_ID.key to it.first,
                        BundleKey.BUNDLE_KEY_SWIPE_SYMBOL_ID.key to it.second
                    )
                )
            }
        }
        // An added symbol is posted without closing, so the screen stays open for further picks.
        // All results share "REQUEST_KEY", so a result not yet delivered is replaced by the next
        // one set.
        viewModel.symbolLive.observe(viewLifecycleOwner) {
            setFragmentResult(
                "REQUEST_KEY",
                bundleOf(
                    BundleKey.BUNDLE_KEY_ADD_SYMBOL_ID.key to it
                )
            )
        }
        // A removed symbol is reported the same way, under the remove key, and the screen also
        // stays open.
        viewModel.hideSymbolLive.observe(viewLifecycleOwner) {
            setFragmentResult(
                "REQUEST_KEY",
                bundleOf(
                    BundleKey.BUNDLE_KEY_REMOVE_SYMBOL_ID.key to it
                )
            )
        }
        // Unlike symbolLive, this closes the screen first. It posts under the same add key, so
        // readAddSymbolId returns the id in both cases and cannot tell them apart.
        viewModel.openSymbolLive.observe(viewLifecycleOwner) {
            if (it != null) {
                close()
                setFragmentResult(
                    "REQUEST_KEY",
                    bundleOf(
                        BundleKey.BUNDLE_KEY_ADD_SYMBOL_ID.key to it
                    )
                )
            }
        }
        // A delivered list always hides the spinner. The placeholder is shown only for an empty
        // result.
        viewModel.itemsLive.observe(viewLifecycleOwner) {
            binding.placeholder.visibility = if (it.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.progressLoad.visibility = View.GONE
            adapter.updateItems(binding.instrumentList, it)
        }

        // The fallback is DefaultLocalisation, while newInstance defaults to
        // ActiveTradingLocalisation. The fallback therefore applies only when the key is absent or
        // does not deserialize as a Localisation.
        val search = arguments?.getSerializable(BundleKey.BUNDLE_KEY_LOCALISATION.key) as? Localisation
            ?: DefaultLocalisation()
        binding.edSearchView.hint = search.getHintSearchText()
        binding.edSearchView.showSoftKeyboard()

        // An absent or wrong-typed press mode falls back to SELECT.
        val action = arguments?.getSerializable(BundleKey.BUNDLE_KEY_TYPE.key) as? LookupPressMode
            ?: LookupPressMode.SELECT

        // The serialized arrays are filtered down to the expected element type, and a missing key
        // gives an empty array. Note that newInstance defaults sections to ALL, but this fallback
        // is empty.
        val groupTypes = (arguments?.getSerializable(BundleKey.BUNDLE_KEY_SECTIONS.key) as? Array<*>)
            ?.filterIsInstance<LookupGroupType>()?.toTypedArray()
            ?: arrayOf()
        val symbolIds =
            (arguments?.getSerializable(BundleKey.BUNDLE_KEY_SYMBOLS.key) as? Array<*>)
                ?.filterIsInstance<SymbolID>()?.toTypedArray() ?: arrayOf()
        val hiddenSymbolIds =
            (arguments?.getSerializable(BundleKey.BUNDLE_KEY_HIDE_INSTRUMENTS.key) as? Array<*>)
                ?.filterIsInstance<SymbolID>()?.toTypedArray() ?: arrayOf()
        // The value is Int.MAX_VALUE whether the key is missing or arguments itself is null.
        val maxSymbols = arguments?.getInt(BundleKey.BUNDLE_KEY_MAX_SYMBOLS.key, Int.MAX_VALUE)
            ?: Int.MAX_VALUE
        // A missing key gives an empty set, while newInstance passes every InstrumentType value by
        // default.
        val allow: Set<InstrumentType> =
            (arguments?.getSerializable(BundleKey.BUNDLE_KEY_ALLOW_INSTRUMENT_TYPES.key) as? Array<*>)
                ?.filterIsInstance<InstrumentType>()
                ?.toSet()
                ?: LinkedHashSet()

        // This runs on every view creation, so a recreated view hands the view model the same
        // arguments again.
        viewModel.onCreate(
            action,
            groupTypes,
            symbolIds,
            hiddenSymbolIds,
            maxSymbols,
            search,
            allow
        )
    }

    /**
     * The swipe actions come from the arguments. A row press calls pressItem, and a swipe calls
     * onSwipe with the destructured action and symbol. The third callback opens a context menu
     * only when withContextMenu was true.
     */
    private val adapter: SwipeItemAdapter by lazy {
        val adapter = SwipeItemAdapter(
            (arguments?.getSerializable(
                BundleKey.BUNDLE_KEY_SWIPE_ITEMS.key
            ) as? Array<*>)?.filterIsInstance<SwipeAction>() ?: emptyList(),
            requireContext(),
            { viewModel.pressItem() },
            { (swipe, symbol) -> viewModel.onSwipe(swipe, symbol) },
            { item, view, actionView ->
                if (arguments?.getBoolean(
                        BundleKey.BUNDLE_KEY_WITH_CONTEXT_MENU.key,
                        false
                    ) == true
                ) {
                    // Each menu action waits for the row's quote to be ready through whenReady
                    // before acting. The chart, order entry and market depth actions route through
                    // the router, so they need the host activity to be MainActivity.
                    view.showContextMenu {
                        addChartItem(true) {
                            item.quote.whenReady { symbolID ->
                                (requireActivity() as MainActivity).getRouter().openChart(
                                    symbolID
                                )
                            }
                        }
                        addOrderEntryItem(item.quote, {
                            item.quote.whenReady { symbolID ->
                                (requireActivity() as MainActivity).getRouter().openOrderEntry(
                                    symbolID,
                                    ActionSource.MOB_WL_OE
                                )
                            }
                        })
                        addMarketDepthItem(item.quote, {
                            item.quote.whenReady { symbolID ->
                                (requireActivity() as MainActivity).getRouter().openMarketDepth(
                                    symbolID
                                )
                            }
                        })
                        // The watchlist add and remove actions click the row's action view, so
                        // they take the same path as tapping that view.
                        addWatchlistItem(item.quote, { item.quote.whenReady { _ -> actionView.performClick() } })
                        addRemoveFromWatchlistItem(item.quote, { item.quote.whenReady { _ -> actionView.performClick() } })
                    }
                }
            }
        )
        // The adapter is attached to the list here, inside the lazy block, so any access to
        // adapter also sets up the RecyclerView with a vertical layout.
        binding.instrumentList.layoutManager =
            LinearLayoutManager(viewContext, RecyclerView.VERTICAL, false)
        binding.instrumentList.adapter = adapter
        adapter
    }

    private fun updateTabs(list: List<InstrumentTab>, selectedTab: InstrumentTab) {
        // The tab strip is hidden for two or fewer types; for example, 2 types hide it and 3 show
        // it. The items are submitted either way.
        binding.tabHost.visibility = if (list.size <= 2) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.tabHost.getInstrumentAdapter().submitItems(list, selectedTab)
    }

    fun selectItem(i: Int) {
        // The index is passed to the view model unchanged.
        this@LookupFragment.viewModel.setSelectedIndex(i)
    }

    companion object {
        /**
         * Creates a [LookupFragment].
         *
         * @param type press mode; [swipeItems] the swipe actions; [sections]/[symbolIDs] the
         * groups/symbols to show; [hideSymbolIDs] ids to hide; [allowInstrumentTypes] the
         * instrument types to show; [maxSymbols] cap; [localization] UI text; [headerBack]/[withContextMenu]
         * UI flags.
         */
        @JvmOverloads
        fun newInstance(
            type: LookupPressMode,
            swipeItems: List<SwipeAction> = emptyList(),
            sections: List<LookupGroupType> = listOf(LookupGroupType.ALL),
            symbolIDs: List<SymbolID> = emptyList(),
            hideSymbolIDs: List<SymbolID> = emptyList(),
            allowInstrumentTypes: Array<InstrumentType> = InstrumentType.values(),
            maxSymbols: Int = Int.MAX_VALUE,
            localization: Localisation = ActiveTradingLocalisation(),
            headerBack: Boolean = true,
            withContextMenu: Boolean = false
        ): LookupFragment {
            val fragment = LookupFragment()
            // The lists are turned into arrays so they go into the Bundle as Serializable values.
            // onViewCreated reads them back as Array<*> and filters them by element type.
            fragment.arguments = bundleOf(
                BundleKey.BUNDLE_KEY_SWIPE_ITEMS.key to swipeItems.toTypedArray(),
                BundleKey.BUNDLE_KEY_SECTIONS.key to sections.toTypedArray(),
                BundleKey.BUNDLE_KEY_SYMBOLS.key to symbolIDs.toTypedArray(),
                BundleKey.BUNDLE_KEY_TYPE.key to type,
                BundleKey.BUNDLE_KEY_MAX_SYMBOLS.key to maxSymbols,
                BundleKey.BUNDLE_KEY_LOCALISATION.key to localization,
                BundleKey.BUNDLE_KEY_ALLOW_INSTRUMENT_TYPES.key to allowInstrumentTypes,
                BundleKey.BUNDLE_KEY_HIDE_INSTRUMENTS.key to hideSymbolIDs.toTypedArray(),
                BundleKey.BUNDLE_KEY_HEADER_BACK.key to headerBack,
                BundleKey.BUNDLE_KEY_WITH_CONTEXT_MENU.key to withContextMenu
            )
            return fragment
        }

        /**
         * Reads a swipe result (the [SwipeAction] and [SymbolID]) from a Fragment-result [Bundle], or null if
         * absent.
         */
        fun readOpenItemResult(bundle: Bundle): Pair<SwipeAction, SymbolID>? {
            // Both values must be present and of the right type. If either is missing, the result
            // is null rather than a half-filled pair.
            val swipe =
                bundle.getSerializable(BundleKey.BUNDLE_KEY_OPEN_ITEM_WITH_SYMBOL_ID.key) as? SwipeAction
                    ?: return null
            val symbol =
                bundle.getSerializable(BundleKey.BUNDLE_KEY_SWIPE_SYMBOL_ID.key) as? SymbolID ?: return null
            return swipe to symbol
        }

        /**
         * Reads the added symbol id from a Fragment-result [Bundle], or null.
         */
        fun readAddSymbolId(bundle: Bundle): SymbolID? =
            bundle.getSerializable(BundleKey.BUNDLE_KEY_ADD_SYMBOL_ID.key) as? SymbolID

        /**
         * Reads the removed symbol id from a Fragment-result [Bundle], or null.
         */
        fun readRemoveSymbolId(bundle: Bundle): SymbolID? =
            bundle.getSerializable(BundleKey.BUNDLE_KEY_REMOVE_SYMBOL_ID.key) as? SymbolID
    }
}
