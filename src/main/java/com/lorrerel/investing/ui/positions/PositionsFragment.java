/*
 * Shows open positions in a RecyclerView under three header labels, whose text and colour come
 * from string resources and the current theme. The presenter, a NewsViewModel, is resolved lazily
 * from the fragment scope. It sends whole item lists through showItems, single updates through
 * showPosition, and loading state through setRefreshing, showLoading and hideLoading. User actions
 * reach the presenter by two paths built in createAdapter: an action-code callback and a per-row
 * context menu. Presenter listeners are set up in onResume and cleared in onPause.
 */
package com.lorrerel.investing.ui.positions;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.PositionItem;
import com.lorrerel.core.symbolinfo.PositionFormatter;
import com.lorrerel.binding.InvestingFragmentPositionsBinding;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.RecyclerViewKt;
import com.lorrerel.utils.theme.ThemeRegistry;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.customViews.contextMenu.ContextMenu;
import com.lorrerel.view.customViews.contextMenu.ContextMenuKt;

import java.util.List;

/**
 * Lists positions and forwards row and context-menu actions to NewsViewModel. The adapter is
 * attached in onViewCreated, so view callbacks that arrive earlier find no adapter and do nothing.
 */
public final class PositionsFragment extends MvpFragment implements PositionsView {
    /**
     * Property metadata for the binding delegate; getBinding passes element 0 to
     * bindingDelegate.getValue.
     */
    static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1((PropertyReference1)new PropertyReference1Impl(PositionsFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/InvestingFragmentPositionsBinding;", 0))};
    /**
     * Holds the NewsViewModel, created on the first getPresenter call and cached afterwards.
     */
    private final Lazy presenterLazy;
    /**
     * Delegate that builds the binding from the fragment view with PositionsBindingFunction.
     */
    private final FragmentAutoClearedValueBinding bindingDelegate;

    /**
     * Companion whose only member is newInstance.
     */
    public static final class PositionsCompanion {
        private PositionsCompanion() {
        }

        public PositionsCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates a fragment without arguments; nothing in this class reads getArguments.
         */
        public final PositionsFragment newInstance() {
            return new PositionsFragment();
        }
    }

    public static final PositionsCompanion companion = new PositionsCompanion(null);

    private final InvestingFragmentPositionsBinding getBinding() {
        return (InvestingFragmentPositionsBinding)this.bindingDelegate.getValue((Fragment)this, $$delegatedProperties[0]);
    }

    /**
     * Casts the list's current adapter with an instanceof check, so no adapter, or an adapter of
     * any other type, yields null.
     */
    private final PositionsAdapter getPositionsAdapter() {
        RecyclerView.Adapter adapter = getBinding().positionsList.getAdapter();
        Object positionsAdapter = adapter instanceof PositionsAdapter
                ? (PositionsAdapter) adapter
                : null;
        return (PositionsAdapter)positionsAdapter;
    }

    /**
     * Builds the adapter and configures the list it will be attached to. Reading the formatter
     * calls getPresenter, so the scope lookup happens here if it has not already. The list
     * settings are applied as a side effect, while setting the adapter is left to the caller.
     */
    private final PositionsAdapter createAdapter() {
        PositionFormatter formatter = getPresenter().getPositionInfoMaker();
        // Adapter callback that receives a pair of an action code and a row item. Each known code
        // sends the row's Position3 to one presenter method.
        final class ItemClickAction extends Lambda implements Function1 {
            ItemClickAction() {
                super(1);
            }

            // Row taps (0) and action 6 open the chart info; other unknown actions are ignored
            public final void invoke(Pair<Integer, ? extends PositionItem> itemClickData) {
                Intrinsics.checkNotNullParameter(itemClickData, "itemClickData");
                // Codes 0 and 6 share this branch. For example, a pair (4, item) fails this test
                // and the test for 3, then reaches showPosition. Code 7 matches no branch and is
                // dropped.
                if (itemClickData.getFirst().intValue() == 0 || itemClickData.getFirst().intValue() == 6) {
                    PositionsFragment.this.getPresenter().onPositionTapped(itemClickData.getSecond().getPosition());
                } else if (itemClickData.getFirst().intValue() == 3) {
                    PositionsFragment.this.getPresenter().exercise(itemClickData.getSecond().getPosition());
                } else if (itemClickData.getFirst().intValue() == 4) {
                    PositionsFragment.this.getPresenter().showPosition(itemClickData.getSecond().getPosition());
                } else if (itemClickData.getFirst().intValue() == 1) {
                    PositionsFragment.this.getPresenter().closePosition(itemClickData.getSecond().getPosition());
                } else if (itemClickData.getFirst().intValue() == 2) {
                    PositionsFragment.this.getPresenter().goToOrderEntry(itemClickData.getSecond().getPosition());
                } else if (itemClickData.getFirst().intValue() == 5) {
                    // Code 5 is the only route here to startMutableClose; the context menu has no
                    // entry that calls it.
                    PositionsFragment.this.getPresenter().startMutableClose(itemClickData.getSecond().getPosition());
                }
            }

            /**
             * Untyped Function1 bridge: casts the argument to Pair and returns Unit as Kotlin
             * expects.
             */
            @Override
            public Object invoke(Object o1) {
                invoke((Pair) o1);
                return Unit.INSTANCE;
            }
        }

        // Adapter's second callback, given a row view and its item, which opens a context menu for
        // that view.
        final class ItemViewBinder extends Lambda implements Function2 {
            ItemViewBinder() {
                super(2);
            }

            @Override
            public Object invoke(Object o1, Object o2) {
                // Casts the two untyped arguments to View and PositionItem before the menu is
                // built.
                showContextMenu((View) o1, (PositionItem) o2);
                return Unit.INSTANCE;
            }

            public final void showContextMenu(View view, final PositionItem item) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(item, "item");
                final PositionsFragment fragment = PositionsFragment.this;
                // The position is read once here and captured by every menu action, so all entries
                // act on this same Position3 object.
                final Position3 position = item.getPosition();
                // Menu builder that showContextMenu runs on the menu it creates. It keeps the
                // fragment and position for the nested actions.
                final class ContextMenuSetup extends Lambda implements Function1 {
                    final PositionsFragment $fragment;
                    final Position3 $position;

                    ContextMenuSetup(PositionsFragment fragment, Position3 position) {
                        super(1);
                        this.$fragment = fragment;
                        this.$position = position;
                    }

                    /**
                     * Each nested action is a no-argument callback that forwards the captured
                     * position to one presenter method when its entry is picked.
                     */
                    final class ChartInfoAction extends Lambda implements Function0 {
                        ChartInfoAction() {
                            super(0);
                        }

                        public final void onClick() {
                            $fragment.getPresenter().onPositionTapped($position);
                        }

                        @Override
                        public Object invoke() {
                            onClick();
                            return Unit.INSTANCE;
                        }
                    }

                    final class DetailsAction extends Lambda implements Function0 {
                        DetailsAction() {
                            super(0);
                        }

                        public final void onClick() {
                            $fragment.getPresenter().showPosition($position);
                        }

                        @Override
                        public Object invoke() {
                            onClick();
                            return Unit.INSTANCE;
                        }
                    }

                    /**
                     * Increase leads to goToOrderEntry, the same call as action code 2.
                     */
                    final class IncreaseAction extends Lambda implements Function0 {
                        IncreaseAction() {
                            super(0);
                        }

                        public final void onClick() {
                            $fragment.getPresenter().goToOrderEntry($position);
                        }

                        @Override
                        public Object invoke() {
                            onClick();
                            return Unit.INSTANCE;
                        }
                    }

                    final class ExerciseAction extends Lambda implements Function0 {
                        ExerciseAction() {
                            super(0);
                        }

                        public final void onClick() {
                            $fragment.getPresenter().exercise($position);
                        }

                        @Override
                        public Object invoke() {
                            onClick();
                            return Unit.INSTANCE;
                        }
                    }

                    /**
                     * The menu's close entry calls closePosition, as action code 1 does.
                     */
                    final class CloseAction extends Lambda implements Function0 {
                        CloseAction() {
                            super(0);
                        }

                        public final void onClick() {
                            $fragment.getPresenter().closePosition($position);
                        }

                        @Override
                        public Object invoke() {
                            onClick();
                            return Unit.INSTANCE;
                        }
                    }

                    @Override
                    public Object invoke(Object o1) {
                        invoke((ContextMenu) o1);
                        return Unit.INSTANCE;
                    }

                    /**
                     * Entries are added in this order: chart info, details, increase, exercise,
                     * close.
                     */
                    public final void invoke(ContextMenu $this$showContextMenu) {
                        Intrinsics.checkNotNullParameter($this$showContextMenu, "$this$showContextMenu");
                        $this$showContextMenu.addChartInfoItem(true, (Function0) new ChartInfoAction());
                        $this$showContextMenu.addDetailsItem((Function0) new DetailsAction());
                        // Increase is built with the generic addItem, giving its id, label, icon,
                        // a true flag, an empty list and a null. requireContext throws if the
                        // fragment is detached while the menu is built.
                        $this$showContextMenu.addItem(R.id.id_context_menu_increase, StringResources.INSTANCE.getString(R.string.list_btn_increase), ContextCompat.getDrawable(this.$fragment.requireContext(), R.drawable.ic_increase), true, kotlin.collections.CollectionsKt.emptyList(), null, (Function0) new IncreaseAction());
                        // Exercise and close also receive the position itself, unlike chart info
                        // and details.
                        $this$showContextMenu.addExerciseItem(this.$position, (Function0) new ExerciseAction());
                        $this$showContextMenu.addCloseItem(this.$position, (Function0) new CloseAction());
                    }
                }

                // The null, the mask 1 and the trailing null are Kotlin default-argument plumbing,
                // so the helper uses its default for the omitted parameter.
                ContextMenuKt.showContextMenu(view, null, (Function1) new ContextMenuSetup(fragment, position), 1, null);
            }
        }

        // The formatter and both callbacks are fixed for this adapter's lifetime; in this class a
        // new adapter is created only from onViewCreated.
        PositionsAdapter positionsAdapter = new PositionsAdapter(formatter, (Function1) new ItemClickAction(), (Function2) new ItemViewBinder());
        // Rows can be selected. hideLoading clears the selection.
        // The list's own size does not depend on adapter contents, so content changes skip a full
        // relayout.
        getBinding().positionsList.setHasFixedSize(true);
        // With no item animator, updates from showPosition and showLoading redraw rows without
        // change animations.
        getBinding().positionsList.setItemAnimator(null);
        // Vertical, and the list is not reversed.
        getBinding().positionsList.setLayoutManager((RecyclerView.LayoutManager)new LinearLayoutManager(getAppContext(), LinearLayoutManager.VERTICAL, false));
        // The caller attaches the adapter; this method does not set it.
        return positionsAdapter;
    }

    public PositionsFragment() {
        super(R.layout.investing_fragment_positions);
        final class PresenterFactory extends Lambda implements Function0 {
            PresenterFactory() {
                super(0);
            }

            public final NewsViewModel create() {
                // Resolves the presenter from the fragment scope, passing null for both extra
                // lookup arguments.
                Object viewModel = PositionsFragment.this.getScope().get(Reflection.getOrCreateKotlinClass(NewsViewModel.class), null, null);
                return (NewsViewModel)viewModel;
            }

            @Override
            public Object invoke() {
                return create();
            }
        }

        this.presenterLazy = LazyKt.lazy((Function0) new PresenterFactory());
        // The binding read by getBinding comes from the fragment view through
        // PositionsBindingFunction.
        this.bindingDelegate = FragmentExtensionsKt.autoClearedValue((Fragment)this, (Function1) PositionsBindingFunction.INSTANCE);
    }

    @Override
    public Presenter createPresenter() {
        // Returns the lazy presenter, so the base class and this fragment share one instance.
        return (Presenter)this.getPresenter();
    }

    @Override
    public void showPosition(Position3 position3) {
        // A null position throws here before reaching the adapter.
        Intrinsics.checkNotNullParameter(position3, "position");
        PositionsAdapter positionsAdapter = getPositionsAdapter();
        if (positionsAdapter != null) {
            // Only the given position is updated; the rest of the list is left as it is.
            positionsAdapter.updatePosition(position3);
        }
    }

    @Override
    public void showItems(List<Object> items) {
        // The list may mix row kinds, since it holds Object, and it is passed to the adapter as
        // received.
        Intrinsics.checkNotNullParameter(items, "items");
        PositionsAdapter positionsAdapter = getPositionsAdapter();
        if (positionsAdapter != null) {
            positionsAdapter.setItems(items);
        }
    }

    @Override
    public void setRefreshing(boolean isActive) {
        // The placeholder is VISIBLE while active, otherwise GONE, so it takes no layout
        // space.
        Placeholder placeholder = getBinding().placeholder;
        // Throws if the binding holds no placeholder view.
        Intrinsics.checkNotNullExpressionValue(placeholder, "binding.placeholder");
        ((View)placeholder).setVisibility(isActive ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        // All three headers get the theme's header text colour, read from ThemeRegistry on each
        // call.
        getBinding().symbolText.setTextColor(ThemeRegistry.INSTANCE.getThemeColors().getHeaderTextColor());
        getBinding().quantityText.setTextColor(ThemeRegistry.INSTANCE.getThemeColors().getHeaderTextColor());
        getBinding().profitText.setTextColor(ThemeRegistry.INSTANCE.getThemeColors().getHeaderTextColor());
    }

    @Override
    public void initViews() {
        // Captions are read from StringResources when this runs, so calling it again picks up the
        // current strings.
        getBinding().symbolText.setText((CharSequence)StringResources.INSTANCE.getString(R.string.investing_symbol));
        getBinding().quantityText.setText((CharSequence)StringResources.INSTANCE.getString(R.string.oe_qty));
        getBinding().profitText.setText((CharSequence)StringResources.INSTANCE.getString(R.string.investing_profit));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with initListeners in onResume, so each pause clears what the previous resume set
        // up.
        getPresenter().clearSubscriptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, after the pause that cleared the previous
        // subscriptions.
        getPresenter().initListeners();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The super call comes first. createAdapter then sets the layout manager, fixed size and
        // animator on the list before the adapter is attached.
        getBinding().positionsList.setAdapter((RecyclerView.Adapter)createAdapter());
    }

    protected NewsViewModel getPresenter() {
        // The first call runs PresenterFactory; createPresenter, createAdapter, the view callbacks
        // and the lifecycle methods all go through here.
        return (NewsViewModel)this.presenterLazy.getValue();
    }

    @Override
    public void showLoading() {
        RecyclerView recyclerView = getBinding().positionsList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.positionsList");
        // Asks postVisibleItemsChanged to notify the visible rows with the payload Integer 0; the
        // item data itself is not changed here.
        RecyclerViewKt.postVisibleItemsChanged(recyclerView, (Object)Integer.valueOf(0));
    }

    @Override
    public void hideLoading() {
        PositionsAdapter positionsAdapter = getPositionsAdapter();
        if (positionsAdapter != null) {
            // Loading ends by clearing the adapter's row selection, and only when
            // getPositionsAdapter finds an adapter.
            positionsAdapter.resetSelection();
        }
    }
}
