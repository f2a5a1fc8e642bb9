/*
 * Shows a symbol's current price and change row above a vertical list of tab screens, with
 * InstrumentInfoPresenter supplying the texts and colours through showTab and hideTab.
 * onViewCreated rebuilds its inputs from the arguments that Companion.newInstance writes, passes
 * both symbol ids to the presenter, and fills the list with the selectable screens. When quote
 * fields are present, it puts a quote-info fragment into the header container, which starts
 * hidden. Tapping the change row expands the header and stores a collapse action, or runs that
 * action when the header is already expanded. The presenter's event subscriptions are live only
 * between onResume and onPause.
 */
package com.lorrerel.investing.ui.tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.binding.PriceChangeBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.symbolinfo.WatchlistField;
import com.lorrerel.investing.ui.FragmentScreen;
import com.lorrerel.investing.ui.news.NewsFragment;
import com.lorrerel.investing.ui.quoteInfo.InvestingQuoteInfoFragment;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.utils.theme.ThemeRegistry;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class InstrumentInfoFragment
  extends MvpFragment
  implements TabsView, NewsFragment.Listener
{
  /**
   * Property reference used as the key when reading the binding delegate, and bindingDelegates[0]
   * is its only entry.
   */
  static final KProperty<?>[] bindingDelegates = { Reflection.property1(new PropertyReference1Impl(InstrumentInfoFragment.class, "binding", "getBinding()Lcom/lorrerel/databinding/InvestingFragmentInstrumentInfoBinding;", 0)) };
  public static final Companion Companion = new Companion(null);
  /**
   * Held weakly; collapseAction keeps the hoist's collapse action alive, so collapsing through
   * this field works for as long as the fragment lives.
   */
  private WeakReference<Function0<Unit>> collapseCallback;
  /**
   * Strong reference to the action returned by hoistToWindow, replaced on each expansion. It stays
   * null until the change row is first tapped while the header is hidden.
   */
  private Function0<Unit> collapseAction;
  /**
   * Resolved on the first getPresenter call. The default Kotlin lazy is synchronized, so
   * createPresenter and getPresenter share one instance.
   */
  private final Lazy presenterLazy = LazyKt.lazy(new PresenterProvider());
  
  /**
   * Binds the view through Binder and is read only through requireBinding.
   */
  private final FragmentAutoClearedValueBinding binding = FragmentExtensionsKt.autoClearedValue((Fragment)this, Binder.INSTANCE);
  /**
   * NONE mode does no locking, so first access must stay on one thread, here the main thread in
   * onViewCreated. The provider also touches the list, so the view must exist by then.
   */
  private final Lazy headerAdapterLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new HeaderAdapterProvider());
  
  public InstrumentInfoFragment()
  {
    super(R.layout.investing_fragment_instrument_info);
  }

  /**
   * Static route to the private requireBinding for HeaderCollapser and the adapter provider.
   */
  public static final PriceChangeBinding bindingOf(InstrumentInfoFragment fragment)
  {
    return fragment.requireBinding();
  }
  
  // Expands the header and hoists the change row to the window, or collapses it again if already expanded.
  private static final void onHeaderToggleClick(InstrumentInfoFragment fragment, View view)
  {
    FrameLayout headerContainer = fragment.requireBinding().headerContainer;
    // A hidden header means the tap expands it, and a visible one means it collapses. For example,
    // the first tap after onViewCreated finds GONE and expands.
    if (headerContainer.getVisibility() != View.VISIBLE)
    {
      FrameLayout frameLayout = fragment.requireBinding().headerContainer;
      FrameLayout frameLayout2 = fragment.requireBinding().headerContainer;
      // This branch runs only while the header is not visible, so this always makes it visible.
      frameLayout.setVisibility(frameLayout2.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
      ConstraintLayout constraintLayout = fragment.requireBinding().changeContainer;
      Window window = fragment.requireActivity().getWindow();
      HeaderCollapser headerCollapser = new HeaderCollapser(fragment);
      // hoistToWindow receives the change row, the activity window and the collapser, and its
      // return value becomes the collapse action. requireActivity throws if the fragment is
      // detached.
      fragment.collapseAction = ViewExtensionsKt.hoistToWindow(constraintLayout, window, headerCollapser);
      // The weak wrapper points at the same object that collapseAction holds strongly.
      WeakReference<Function0<Unit>> weakReference = AnyExtensionKt.weakReference(fragment.collapseAction);
      fragment.collapseCallback = weakReference;
      // The down arrow marks the expanded state, and HeaderCollapser restores the right arrow.
      fragment.requireBinding().indicatorImage.setImageResource(R.drawable.ic_arrow_down);
      return;
    }
    // If no expansion has happened yet, or the reference has been cleared, the tap does nothing
    // and the header stays visible.
    WeakReference<Function0<Unit>> weakReference2 = fragment.collapseCallback;
    if (weakReference2 != null) {
      Function0<Unit> function0 = weakReference2.get();
      if (function0 != null) {
        function0.invoke();
      }
    }
  }
  
  private final PriceChangeBinding requireBinding()
  {
    return (PriceChangeBinding)this.binding.getValue((Fragment)this, bindingDelegates[0]);
  }
  
  private final TabAdapter getAdapter()
  {
    return (TabAdapter)this.headerAdapterLazy.getValue();
  }
  
  @Override
  public Presenter createPresenter()
  {
    // Returns the lazily resolved presenter, so repeated calls never create a second one.
    return (Presenter)getPresenter();
  }
  
  @Override
  public void showTab(String value, int color)
  {
    requireBinding().currentPriceText.setText(value);
    requireBinding().currentPriceText.setTextColor(color);
  }
  
  /**
   * panelTag is ignored, and the only effect is the presenter navigating back.
   */
  @Override
  public void showMoreMenu(String panelTag)
  {
    getPresenter().dismiss();
  }
  
  @Override
  public void hideTab(String text, int color)
  {
    requireBinding().changeText.setText(text);
    requireBinding().changeText.setTextColor(color);
  }
  
  @Override
  public void onSetupViews()
  {
    // With the header expanded, only the stored collapse action runs. Otherwise the presenter pops
    // one back-stack entry and leaves this screen.
    FrameLayout frameLayout = requireBinding().headerContainer;
    if (frameLayout.getVisibility() == View.VISIBLE)
    {
      WeakReference<Function0<Unit>> weakReference = this.collapseCallback;
      if (weakReference != null) {
        Function0<Unit> function0 = weakReference.get();
        if (function0 != null) {
          function0.invoke();
        }
      }
    }
    else
    {
      getPresenter().openScreen();
    }
  }
  
  @Override
  public void initData()
  {
    ThemeRegistry themeRegistry = ThemeRegistry.INSTANCE;
    // The theme background colour is read on each call, so calling again picks up the current
    // theme.
    int backgroundColor = themeRegistry.getThemeColors().getBackgroundColor();
    requireBinding().contentLayout.setBackgroundColor(backgroundColor);
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
    // Clears both subscriptions, so no re-render reaches the view while the fragment is paused.
    getPresenter().unsubscribe();
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    // Each resume adds a fresh pair of subscriptions, which is balanced by the unsubscribe in
    // onPause.
    getPresenter().subscribe();
  }
  
  @Override
  public void onDestroyView()
  {
    // Detaching the rows removes their tab fragments, whose containers go with the list.
    requireBinding().list.setAdapter(null);
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    Bundle arguments = getArguments();
    String string = null;
    // A missing bundle or key gives an empty string, never null, before the SymbolID is built.
    if (arguments != null) {
      string = arguments.getString("BUNDLE_KEY_SYMBOL_ID");
    }
    if (string == null) {
      string = "";
    }
    SymbolID symbolID = new SymbolID(string);
    Bundle arguments2 = getArguments();
    String infoFieldsSymbolId = null;
    if (arguments2 != null) {
      infoFieldsSymbolId = arguments2.getString("BUNDLE_KEY_INFO_FIELDS_SYMBOL_ID");
    }
    if (infoFieldsSymbolId == null) {
      infoFieldsSymbolId = "";
    }
    SymbolID symbolID2 = new SymbolID(infoFieldsSymbolId);
    Bundle arguments3 = getArguments();
    Serializable serializable = null;
    if (arguments3 != null) {
      serializable = arguments3.getSerializable("BUNDLE_KEY_QUOTE_DATA");
    }
    List quoteFields;
    // Anything that is not a List, including null, becomes an empty list. Element types are not
    // checked here.
    if (serializable instanceof List) {
      quoteFields = (List)serializable;
    } else {
      quoteFields = null;
    }
    if (quoteFields == null) {
      quoteFields = CollectionsKt.emptyList();
    }
    // setSymbols renders right away and writes through the binding, so it must run after the view
    // exists, as it does here.
    getPresenter().setSymbols(symbolID, symbolID2);
    // This first getAdapter call runs HeaderAdapterProvider, which creates the TabAdapter on the
    // child fragment manager.
    requireBinding().list.setAdapter(getAdapter());
    requireBinding().list.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
    FrameLayout frameLayout = requireBinding().headerContainer;
    // The header starts hidden on every view creation, so the first tap on the change row always
    // takes the expand branch.
    frameLayout.setVisibility(View.GONE);
    ConstraintLayout constraintLayout2 = requireBinding().changeContainer;
    Collection collection = quoteFields;
    // The change row, and with it the expand toggle, appears only when quote fields were passed.
    // For example, an empty list leaves the row GONE, adds no header fragment and leaves the list
    // padding unchanged.
    constraintLayout2.setVisibility(!collection.isEmpty() ? View.VISIBLE : View.GONE);
    if (!collection.isEmpty())
    {
      RecyclerView recyclerView = requireBinding().list;
      // 44 dp is converted to pixels and set as the list's top padding only when the change row is
      // shown.
      ViewExtensionsKt.setPaddingTop(recyclerView, (int)NumberFormatter.dpToPx(44));
      InvestingQuoteInfoFragment.Companion companion = InvestingQuoteInfoFragment.Companion;
      // The header fragment shows the info-fields symbol with the same quote fields.
      InvestingQuoteInfoFragment newInstanceDefaults = InvestingQuoteInfoFragment.Companion.newInstanceDefaults(companion, symbolID2, quoteFields, 3, null, 8, null);
      FragmentManager childFragmentManager = getChildFragmentManager();
      // Placed into the header container by its view id, on the child fragment manager, under a
      // fixed tag.
      FragmentExtensionsKt.replaceFragment(childFragmentManager, (Fragment)newInstanceDefaults, requireBinding().headerContainer.getId(), false, "FRAGMENT_HEADER_TAG");
    }
    InstrumentInfoFragment fragment = this;
    // Each tap calls onHeaderToggleClick, which chooses expand or collapse from the header's
    // current visibility.
    requireBinding().changeContainer.setOnClickListener(clicked -> onHeaderToggleClick(fragment, clicked));
    Bundle arguments4 = getArguments();
    Serializable serializable2 = null;
    if (arguments4 != null) {
      serializable2 = arguments4.getSerializable("BUNDLE_KEY_FRAGMENT_OBJECTS");
    }
    List fragmentObjects = null;
    // A missing or non-List value leaves this null and yields an empty screen list.
    if (serializable2 instanceof List) {
      fragmentObjects = (List)serializable2;
    }
    List screens;
    if (fragmentObjects == null)
    {
      screens = CollectionsKt.emptyList();
    }
    else
    {
      Collection arrayList = new ArrayList();
      // Two passes keep only FragmentScreen elements whose isSelectable returns true, preserving
      // their order. For example, [selectable A, a String, non-selectable B] gives [A].
      for (Object next : fragmentObjects)
      {
        if (next instanceof FragmentScreen) {
          arrayList.add(next);
        }
      }
      Collection arrayList2 = new ArrayList();
      for (Object next2 : arrayList)
      {
        if (((FragmentScreen)next2).isSelectable()) {
          arrayList2.add(next2);
        }
      }
      screens = (List)arrayList2;
    }
    // The adapter receives only the filtered screens, and an empty list is allowed.
    getAdapter().setItems(screens);
  }
  
  protected InstrumentInfoPresenter getPresenter()
  {
    return (InstrumentInfoPresenter)this.presenterLazy.getValue();
  }

  private final class HeaderAdapterProvider extends Lambda
    implements Function0
  {
    HeaderAdapterProvider() {
      super(0);
    }

    /**
     * Runs on the first getAdapter call, so the child fragment manager and the binding must both
     * be available. It also sets a vertical LinearLayoutManager on the list.
     */
    public final TabAdapter provide()
    {
      FragmentManager fragmentManager = getChildFragmentManager();
      TabAdapter tabAdapter = new TabAdapter(fragmentManager);
      RecyclerView list = InstrumentInfoFragment.bindingOf(InstrumentInfoFragment.this).list;
      Context contextList = InstrumentInfoFragment.this.requireContext();
      list.setLayoutManager(new LinearLayoutManager(contextList, LinearLayoutManager.VERTICAL, false));
      return tabAdapter;
    }

    @Override
    public Object invoke() {
      return provide();
    }
  }

  private final class PresenterProvider extends Lambda
    implements Function0
  {
    PresenterProvider() {
      super(0);
    }

    /**
     * Looks up InstrumentInfoPresenter in the fragment's getScope() by its Kotlin class, with no
     * qualifier and no parameters.
     */
    public final InstrumentInfoPresenter provide()
    {
      KClass clazz = Reflection.getOrCreateKotlinClass(InstrumentInfoPresenter.class);
      return (InstrumentInfoPresenter)getScope().get(clazz, null, null);
    }

    @Override
    public Object invoke() {
      return provide();
    }
  }

  public static final class Companion
  {
    private Companion()
    {
    }

    public Companion(DefaultConstructorMarker marker)
    {
      this();
    }

    // Bit 4 of the mask substitutes an empty list for the quote fields.
    public static InstrumentInfoFragment newInstanceWithDefaults$default(Companion companion, SymbolID symbolId, SymbolID infoFieldsSymbolId, List quoteFields, List fragmentObjects, int mask, Object marker)
    {
      // The mask is tested only against 4, and marker is never read. fragmentObjects is always
      // passed through unchanged.
      return companion.newInstance(symbolId, infoFieldsSymbolId, (mask & 4) != 0 ? CollectionsKt.emptyList() : quoteFields, fragmentObjects);
    }

    /**
     * Writes the ids as strings, which onViewCreated turns back into SymbolIDs. The lists go in as
     * bundle values that onViewCreated reads with getSerializable, so they need to be
     * Serializable.
     */
    public final InstrumentInfoFragment newInstance(SymbolID symbolId, SymbolID infoFieldsSymbolId, List<? extends WatchlistField> quoteFields, List<? extends FragmentScreen> fragmentObjects)
    {
      InstrumentInfoFragment tabsDetailsFragment = new InstrumentInfoFragment();
      Bundle bundle = BundleKt.bundleOf(TuplesKt.to("BUNDLE_KEY_SYMBOL_ID", symbolId.toString()), TuplesKt.to("BUNDLE_KEY_INFO_FIELDS_SYMBOL_ID", infoFieldsSymbolId.toString()), TuplesKt.to("BUNDLE_KEY_FRAGMENT_OBJECTS", fragmentObjects), TuplesKt.to("BUNDLE_KEY_QUOTE_DATA", quoteFields));
      tabsDetailsFragment.setArguments(bundle);
      return tabsDetailsFragment;
    }
  }
}
