/*
 * Shows the trading ideas screen and acts as its TradingIdeasView. onViewCreated builds the ideas
 * list with an adapter over the presenter's idea list and selection holder. It then wires the
 * instrument tabs to setInstrumentFilter and the back button to showAlerts, and finally asks the
 * presenter for the empty state. The presenter comes lazily from the fragment's scope; it
 * subscribes to events in onResume and unsubscribes in onPause. The view methods read the binding,
 * and some also read the adapter, so they need onViewCreated to have run first.
 */
package com.lorrerel.view.main.tradingideas2;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.TradingIdea;
import com.lorrerel.binding.IdeasScreenBinding;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.RecyclerViewHelpers;
import com.lorrerel.utils.extension.RecyclerViewKt;
import com.lorrerel.utils.panel.InstrumentType;
import com.lorrerel.view.customViews.Placeholder;

import java.util.List;

public final class TradingIdeasFragment extends MvpFragment implements TradingIdeasView {
   /**
    * Property metadata that the auto-cleared binding delegate receives on each read in getBinding.
    */
   static final KProperty<Object>[] bindingProperties = new KProperty[]{(KProperty)Reflection.property1((new PropertyReference1Impl(TradingIdeasFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/IdeasScreenBinding;", 0)))};
   public static final TradingIdeasFragment.Companion Companion = new TradingIdeasFragment.Companion((DefaultConstructorMarker)null);
   private final FragmentAutoClearedValueBinding binding;
   private LinearLayoutManager layoutManager;
   private TradingIdeasAdapter adapter;
   private final Lazy presenter;

   public TradingIdeasFragment() {
      super(R.layout.fragment_ideas);
      // The binding is built from the fragment's view through IdeasScreenBinding.bind and is
      // read only through getBinding.
      this.binding = FragmentExtensionsKt.autoClearedValue((Fragment)this, (Function1)ViewBinder.INSTANCE);
      // Resolved from getScope on first access. Every later getPresenter call, including the one
      // in createPresenter, returns that same instance.
      this.presenter = LazyKt.lazy((Function0)(new Function0<TradingIdeasPresenter>() {
         @Override
         public TradingIdeasPresenter invoke() {
            return (TradingIdeasPresenter)TradingIdeasFragment.this.getScope().get(Reflection.getOrCreateKotlinClass(TradingIdeasPresenter.class), null, null);
         }
      }));
   }

   /**
    * Back button handler; it makes the same showAlerts call as onSetupViews.
    */
   private static final void onBackClicked(TradingIdeasFragment fragment, View view) {
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      fragment.getPresenter().showAlerts();
   }

   private final IdeasScreenBinding getBinding() {
      return (IdeasScreenBinding)this.binding.getValue(this, bindingProperties[0]);
   }

   /**
    * The adapter keeps the references returned by getTradingIdeas and getSelectedIdea and reads
    * them on every bind and click.
    */
   private final void initIdeasList() {
      this.layoutManager = new LinearLayoutManager(this.getAppContext(), LinearLayoutManager.VERTICAL, false);
      TradingIdeasAdapter ideasAdapter = new TradingIdeasAdapter(this.getPresenter().getTradingIdeas(), this.getPresenter().getSelectedIdea(), (Function1)(new Function1<Pair<Integer, TradingIdea>, Unit>() {
         @Override
         public Unit invoke(Pair<Integer, TradingIdea> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Only action code 0 selects an idea, and the adapter's click path always sends 0.
            if (((Number)it.getFirst()).intValue() == 0) {
               TradingIdeasFragment.this.getPresenter().selectIdea(it.getSecond());
            }

            return Unit.INSTANCE;
         }
      }));
      // Works with the adapter's getItemId, which returns each idea's signalId.
      ideasAdapter.setHasStableIds(true);
      this.adapter = ideasAdapter;
      this.getBinding().ideasList.setHasFixedSize(true);
      // With no item animator, rebinds and countdown refreshes apply without item animations.
      this.getBinding().ideasList.setItemAnimator(null);
      RecyclerView ideasList = this.getBinding().ideasList;
      LinearLayoutManager manager = this.layoutManager;
      // The manager was assigned at the start of this method, so this check cannot fire here; the
      // same holds for the adapter check below.
      if (manager == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mLayoutManager");
         manager = null;
      }

      ideasList.setLayoutManager((RecyclerView.LayoutManager)manager);
      ideasList = this.getBinding().ideasList;
      TradingIdeasAdapter currentAdapter = this.adapter;
      if (currentAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mTradingIdeasRvAdapter");
         currentAdapter = null;
      }

      ideasList.setAdapter((RecyclerView.Adapter)currentAdapter);
   }

   /**
    * Hands the MVP base the same lazy presenter instance.
    */
   @Override
   public Presenter createPresenter() {
      return (Presenter)this.getPresenter();
   }

   /**
    * Passes the instrument types and the current one to the instrument adapter on tabHost, which
    * is set up in onViewCreated.
    */
   @Override
   public void showInstrumentTabs(List<? extends InstrumentType> instrumentsType, InstrumentType currentType) {
      Intrinsics.checkNotNullParameter(instrumentsType, "instrumentsType");
      Intrinsics.checkNotNullParameter(currentType, "currentType");
      RecyclerView tabHost = this.getBinding().tabHost;
      Intrinsics.checkNotNullExpressionValue(tabHost, "binding.tabHost");
      RecyclerViewKt.getInstrumentAdapter(tabHost).submitItems(instrumentsType, currentType);
   }

   @Override
   public void setPlaceholderVisible(boolean visible) {
      // GONE rather than INVISIBLE, so a hidden placeholder takes no space.
      Placeholder placeholder = this.getBinding().placeholder;
      Intrinsics.checkNotNullExpressionValue(placeholder, "binding.placeholder");
      ((View)placeholder).setVisibility(visible ? View.VISIBLE : View.GONE);
   }

   /**
    * Shows or hides the instrument tab strip, tabHost, not the ideas list.
    */
   @Override
   public void setListVisible(boolean visible) {
      RecyclerView tabHost = this.getBinding().tabHost;
      Intrinsics.checkNotNullExpressionValue(tabHost, "binding.tabHost");
      ((View)tabHost).setVisibility(visible ? View.VISIBLE : View.GONE);
   }

   @Override
   public void onSetupViews() {
      this.getPresenter().showAlerts();
   }

   /**
    * Subscriptions follow the resumed state: unsubscribeAll here and subscribeToEvents in
    * onResume, so events reach the presenter only between those two calls.
    */
   @Override
   public void onPause() {
      super.onPause();
      this.getPresenter().unsubscribeAll();
   }

   @Override
   public void onResume() {
      super.onResume();
      this.getPresenter().subscribeToEvents();
   }

   /**
    * showEmptyState is called last, after the list, the tabs and the back button are all in place.
    */
   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      this.initIdeasList();
      RecyclerView tabHost = this.getBinding().tabHost;
      Intrinsics.checkNotNullExpressionValue(tabHost, "binding.tabHost");
      RecyclerViewKt.setupInstrumentList(tabHost, (Function1)(new Function1<InstrumentType, Unit>() {
         @Override
         public Unit invoke(InstrumentType it) {
            Intrinsics.checkNotNullParameter(it, "it");
            TradingIdeasFragment.this.getPresenter().setInstrumentFilter(it);
            return Unit.INSTANCE;
         }
      }));
      ImageButton backButton = this.getBinding().btnBack;
      TradingIdeasFragment fragment = this;
      backButton.setOnClickListener(clickedView -> onBackClicked(fragment, clickedView));
      this.getPresenter().showEmptyState();
   }

   protected TradingIdeasPresenter getPresenter() {
      return (TradingIdeasPresenter)this.presenter.getValue();
   }

   @Override
   public void hideBackButton() {
      ImageButton backButton = this.getBinding().btnBack;
      Intrinsics.checkNotNullExpressionValue(backButton, "binding.btnBack");
      ((View)backButton).setVisibility(View.GONE);
   }

   /**
    * Posts payload Integer 0 to the visible items. The adapter answers that payload by redrawing
    * only each card's countdown; nothing is scrolled here.
    */
   @Override
   public void scrollToTop() {
      RecyclerView ideasList = this.getBinding().ideasList;
      Intrinsics.checkNotNullExpressionValue(ideasList, "binding.ideasList");
      RecyclerViewHelpers.postVisibleItemsChanged(ideasList, (Object)Integer.valueOf(0));
   }

   /**
    * Rebinds every item, then calls RecyclerViewHelpers.scrollToTopIfNeeded with its default
    * argument. It requires initIdeasList to have run; otherwise it throws
    * UninitializedPropertyAccessException.
    */
   @Override
   public void resetList() {
      TradingIdeasAdapter currentAdapter = this.adapter;
      if (currentAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mTradingIdeasRvAdapter");
         currentAdapter = null;
      }

      currentAdapter.notifyDataSetChanged();
      RecyclerView ideasList = this.getBinding().ideasList;
      Intrinsics.checkNotNullExpressionValue(ideasList, "binding.ideasList");
      RecyclerViewHelpers.scrollToTopIfNeeded$default(ideasList, false, 1, null);
   }

   /**
    * Leaves visibility unchanged; it only hands the ideas list to
    * RecyclerViewHelpers.notifyVisibleRangeChanged.
    */
   @Override
   public void hideList() {
      RecyclerView ideasList = this.getBinding().ideasList;
      Intrinsics.checkNotNullExpressionValue(ideasList, "binding.ideasList");
      RecyclerViewHelpers.notifyVisibleRangeChanged(ideasList);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Creates the fragment with no arguments bundle.
       */
      public final TradingIdeasFragment newInstance() {
         return new TradingIdeasFragment();
      }
   }
}
