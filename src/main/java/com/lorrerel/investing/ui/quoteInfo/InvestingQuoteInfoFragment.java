/*
 * Shows a non-scrolling grid of label and value rows for one symbol, driven by an
 * InvestingQuoteInfoPresenter through the QuoteInfoView contract. Companion.newInstance writes the
 * symbol id, field list, column count and an optional title into the arguments. onViewCreated
 * reads those arguments, sets up the title and hands the symbol and fields to the presenter, whose
 * showItems callback then replaces the adapter's rows. The adapter is built lazily on first use
 * and attached to the list at that moment. The presenter is started on resume and stopped on
 * pause.
 */
package com.lorrerel.investing.ui.quoteInfo;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.reflect.KProperty;
import kotlin.TuplesKt;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.symbolinfo.WatchlistField;
import com.lorrerel.binding.InvestingFragmentQuoteInfoBinding;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.utils.LazyManagedValue;
import com.lorrerel.utils.ManagedLazies;
import com.lorrerel.utils.ResetManager;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.RecyclerViewKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class InvestingQuoteInfoFragment extends MvpFragment implements QuoteInfoView {
  /**
   * Property descriptors passed to the delegates' getValue calls: index 0 is for binding and index
   * 1 is for adapter, and this order must match those calls.
   */
  static final KProperty<Object>[] delegates = new KProperty[] {
      (KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(InvestingQuoteInfoFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/InvestingFragmentQuoteInfoBinding;", 0)),
      (KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(InvestingQuoteInfoFragment.class, "adapter", "getAdapter()Lcom/lorrerel/investing/ui/quoteInfo/InvestingQuoteInfoRvAdapter;", 0))
  };

  public static final Companion Companion = new Companion(null);

  /**
   * Holds the presenter, looked up in the fragment's Koin scope on the first getViewModel call and
   * kept afterwards.
   */
  private final Lazy viewModel$delegate;

  private final FragmentAutoClearedValueBinding binding$delegate;

  /**
   * Grid span count. It starts at 4, but onViewCreated overwrites it from the arguments, or with 1
   * when there are none, before the adapter and its layout manager are first built.
   */
  private int columnNumber;

  /**
   * The adapter's managed lazy is registered with this manager, and onDestroyView calls releaseAll
   * on it.
   */
  private final ResetManager lifecycleCleaner;

  private final LazyManagedValue adapter$delegate;

  public InvestingQuoteInfoFragment() {
    super(R.layout.investing_fragment_quote_info);
    final class PresenterInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
      PresenterInitializer() {
        super(0);
      }

      /**
       * Runs at most once, when getViewModel is first called; the presenter type is resolved from
       * the fragment's scope with no qualifier or parameters.
       */
      public final InvestingQuoteInfoPresenter create() {
        return (InvestingQuoteInfoPresenter) InvestingQuoteInfoFragment.this.getScope().get(Reflection.getOrCreateKotlinClass(InvestingQuoteInfoPresenter.class), null, null);
      }

      @Override
      public Object invoke() {
        return create();
      }
    }
    // The default Kotlin lazy is synchronized, so the scope lookup happens only once even if the
    // presenter is first read from several threads.
    this.viewModel$delegate = LazyKt.lazy((kotlin.jvm.functions.Function0) new PresenterInitializer());
    this.binding$delegate = FragmentExtensionsKt.autoClearedValue(this, InvestingQuoteInfoBinder.INSTANCE);
    this.columnNumber = 4;
    this.lifecycleCleaner=new ResetManager();
    // Builds the adapter lazily and attaches it to the list on first access.
    final class AdapterInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
      AdapterInitializer() {
        super(0);
      }

      /**
       * Builds placeholder rows from the arguments. It keeps only the WatchlistField elements of
       * the quote data and creates one empty SingleKeyItem per field, so three fields give three
       * blank rows until showItems delivers real values. A missing bundle, a missing key or a
       * value that is not a List gives zero rows.
       */
      public final QuoteInfoAdapter create() {
        Serializable serializable=null;
        Bundle bundle = InvestingQuoteInfoFragment.this.getArguments();
        if (bundle!=null) {
          serializable=bundle.getSerializable("BUNDLE_KEY_QUOTE_DATA");
        }
        List list = (List) (serializable instanceof List ? serializable : null);
        if (list==null) {
          list = CollectionsKt.emptyList();
        }
        Iterable quoteData = list;
        Collection fields = new ArrayList();

        for (Object element : quoteData) {
          if (element instanceof WatchlistField) {
            fields.add(element);
          }
        }
        Iterable watchlistFields = (List) fields;
        Collection columns = new ArrayList<SingleKeyItem>(CollectionsKt.collectionSizeOrDefault(watchlistFields, 10));

        for (Object field : watchlistFields) {
          columns.add(new SingleKeyItem());
        }

        // The list must be mutable because the adapter keeps it and setItems later clears and
        // refills it in place.
        List items = CollectionsKt.toMutableList(columns);
        QuoteInfoAdapter adapter = new QuoteInfoAdapter(items);
        // Stable ids come from each row's key id, as defined in QuoteInfoAdapter.getItemId.
        adapter.setHasStableIds(true);

        InvestingQuoteInfoFragment fragment = InvestingQuoteInfoFragment.this;
        // Without an item animator, value refreshes do not run change animations.
        InvestingQuoteInfoFragment.bindingFor(fragment).list.setItemAnimator(null);
        // The span count is read at this point, so columnNumber must already hold the argument
        // value; onViewCreated sets it before its first getAdapter call.
        InvestingQuoteInfoFragment.bindingFor(fragment).list
            .setLayoutManager(new QuoteInfoLayoutManager(fragment.getAppContext(), InvestingQuoteInfoFragment.columnOf(fragment)));
        InvestingQuoteInfoFragment.bindingFor(fragment).list.setAdapter(adapter);
        return adapter;
      }

      @Override
      public Object invoke() {
        return create();
      }
    }
    // The lazy is tied to lifecycleCleaner, whose releaseAll runs in onDestroyView.
    this.adapter$delegate = ManagedLazies.managedLazy(lifecycleCleaner, (kotlin.jvm.functions.Function0) new AdapterInitializer());
  }

  /**
   * These static accessors let AdapterInitializer reach the private binding and column count.
   */
  public static final InvestingFragmentQuoteInfoBinding bindingFor(InvestingQuoteInfoFragment fragment) {
    return fragment.getBinding();
  }

  public static final int columnOf(InvestingQuoteInfoFragment fragment) {
    return fragment.columnNumber;
  }

  private final InvestingFragmentQuoteInfoBinding getBinding() {
    return (InvestingFragmentQuoteInfoBinding) binding$delegate.getValue(this, delegates[0]);
  }

  private final QuoteInfoAdapter getAdapter() {
    // The first call builds the adapter and attaches it to the list through AdapterInitializer;
    // later calls return that same adapter.
    return (QuoteInfoAdapter)adapter$delegate.getValue(this, delegates[1]);
  }

  @Override
  public Presenter createPresenter() {
    return (Presenter) getViewModel();
  }

  @Override
  public void showItems(List<DataColumn> items) {
    Intrinsics.checkNotNullParameter(items, "items");
    // setItems does not notify RecyclerView itself, so a change notice is posted on the list
    // afterwards. Its 0 is the same payload value for which the adapter rebinds only the value
    // cell.
    getAdapter().setItems(items);
    RecyclerView it = getBinding().list;
    Intrinsics.checkNotNullExpressionValue(it, "binding.list");
    RecyclerViewKt.postVisibleItemsChanged(it, 0);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after super, and releases the values that lifecycleCleaner manages, including the
    // adapter lazy built in the constructor.
    lifecycleCleaner.releaseAll();
  }

  @Override
  public void onPause() {
    super.onPause();
    // The presenter runs only while the fragment is resumed: it is stopped here and started again
    // in onResume.
    getViewModel().stop();
  }

  @Override
  public void onResume() {
    super.onResume();
    getViewModel().start();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Serializable serializable=null;
    Intrinsics.checkNotNullParameter(view, "view");
    super.onViewCreated(view, savedInstanceState);
    Bundle bundle = getArguments();
    // A missing argument becomes an empty string instead of null, so a SymbolID is always built.
    String symbolId = bundle == null?null:bundle.getString("BUNDLE_KEY_SYMBOL_ID");
    if (symbolId==null) {
      symbolId="";
    }
    SymbolID symbolID = new SymbolID(symbolId);
    bundle = getArguments();
    if (bundle!=null) {
      serializable=bundle.getSerializable("BUNDLE_KEY_QUOTE_DATA");
    }
    // A missing value, or one that is not a List, becomes an empty list before it is passed to the
    // presenter.
    Serializable serializable1 = serializable instanceof List ? serializable : null;
    List<WatchlistField> quoteData = (List<WatchlistField>) serializable1;
    if (quoteData==null) {
      quoteData = CollectionsKt.emptyList();
    }
    Bundle bundle1 = getArguments();
    // The value is 1 when there are no arguments; otherwise the column passed to newInstance is
    // used. This assignment must stay before the getAdapter call below, which reads it for the
    // layout manager.
    columnNumber = bundle1 == null?1:bundle1.getInt("BUNDLE_KEY_COLUMN_NUMBER");
    bundle1 = getArguments();
    String title = bundle1 == null?null:bundle1.getString("BUNDLE_KEY_TITLE");
    // On a fresh view, this is the first getAdapter call, which builds the adapter and attaches it
    // to the list with the span count just read.
    getAdapter().notifyDataSetChanged();
    // A null title hides the title view; otherwise the view is shown with the text.
    if (title!=null) {
      InvestingTextView investingTextView = getBinding().txtTitle;
      Intrinsics.checkNotNullExpressionValue(investingTextView, "binding.txtTitle");
      ((View) investingTextView).setVisibility(View.VISIBLE);
      getBinding().txtTitle.setText(title);
    } else {
      InvestingTextView investingTextView = getBinding().txtTitle;
      Intrinsics.checkNotNullExpressionValue(investingTextView, "binding.txtTitle");
      ((View) investingTextView).setVisibility(View.GONE);
    }
    // The symbol and field list go to the presenter last, after the list and title have been set
    // up.
    getViewModel().configure(symbolID, quoteData);
  }

  protected InvestingQuoteInfoPresenter getViewModel() {
    return (InvestingQuoteInfoPresenter)viewModel$delegate.getValue();
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * Bridge for default arguments: bit 8 of mask marks title as omitted. For example, mask 8
     * replaces any given title with null, and the fragment then hides its title view.
     */
    public static InvestingQuoteInfoFragment newInstanceDefaults(Companion receiver, SymbolID symbolID, List<? extends WatchlistField> quoteData, int column, String title, int mask, Object marker) {
      if ((mask&8)!=0) {
        title = null;
      }
      return receiver.newInstance(symbolID, quoteData, column, title);
    }

    public final InvestingQuoteInfoFragment newInstance(SymbolID symbolId, List<? extends WatchlistField> quoteData, int column, String title) {
      Intrinsics.checkNotNullParameter(symbolId, "symbolId");
      Intrinsics.checkNotNullParameter(quoteData, "quoteData");
      InvestingQuoteInfoFragment fragment = new InvestingQuoteInfoFragment();
      // All four keys are always written, with title possibly null. bundleOf stores the list as a
      // Serializable and rejects values of unsupported types, so quoteData must be a serializable
      // list.
      fragment.setArguments(androidx.core.os.BundleKt.bundleOf(TuplesKt.to("BUNDLE_KEY_SYMBOL_ID", symbolId.toString()), TuplesKt.to("BUNDLE_KEY_QUOTE_DATA", quoteData), TuplesKt.to("BUNDLE_KEY_COLUMN_NUMBER", Integer.valueOf(column)), TuplesKt.to("BUNDLE_KEY_TITLE", title)));
      return fragment;
    }

    public Companion(DefaultConstructorMarker constructor) {
      this();
    }
  }
}
