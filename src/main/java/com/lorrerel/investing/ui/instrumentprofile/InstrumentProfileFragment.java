/*
 * Shows an instrument's profile as a titled list of key and value rows and serves as the view side
 * of its presenter. The factory puts the symbol id, the field list and an optional title into the
 * arguments. onViewCreated reads them back, builds the adapter, sets the title and hands symbol
 * and fields to the presenter. Results come back through showItems for a full redraw and through
 * updateItems for value-only refreshes. The adapter is built lazily on the first getAdapter call,
 * which also wires it into the list, and its owner is released in onDestroyView.
 */
package com.lorrerel.investing.ui.instrumentprofile;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.binding.ListTitleBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.symbolinfo.InstrumentInfoField;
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
import java.util.Iterator;
import java.util.List;

public final class InstrumentProfileFragment extends MvpFragment implements ProfileView {
    /**
     * Property references handed to the delegate getters: index 0 for the binding and index 1 for
     * the adapter, so this order must match getBinding and getAdapter.
     */
    static final KProperty<Object>[] delegates = new KProperty[]{
            (KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(InstrumentProfileFragment.class, "binding",
                    "getBinding()Lcom/lorrerel/databinding/InvestingFragmentInstrumentProfileBinding;", 0)),
            (KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(InstrumentProfileFragment.class, "adapter",
                    "getAdapter()Lcom/lorrerel/investing/ui/instrumentProfile/InvestingInstrumentProfileRvAdapter;", 0))};
    public static final ProfileFragmentFactory FACTORY = new ProfileFragmentFactory();
    private final FragmentAutoClearedValueBinding bindingProperty;
    private final ResetManager adapterOwner;
    private final LazyManagedValue adapterProperty;
    private final Lazy presenterLazy;


    public InstrumentProfileFragment() {
        super(R.layout.investing_fragment_instrument_profile);
        // The presenter is resolved from the fragment's scope once, on the first
        // getProfilePresenter call. The same instance then serves createPresenter and the pause,
        // resume and create forwards.
        this.presenterLazy = LazyKt.lazy((Function0) (new Function0<InvestingInstrumentProfilePresenter>() {
            @Override
            public final InvestingInstrumentProfilePresenter invoke() {
                return (InvestingInstrumentProfilePresenter) InstrumentProfileFragment.this.getScope().get(Reflection.getOrCreateKotlinClass(InvestingInstrumentProfilePresenter.class), null, null);
            }
        }));
        // The binding is produced by BindFunction from the fragment's view, and getBinding reads
        // it through this holder.
        this.bindingProperty = FragmentExtensionsKt.autoClearedValue((Fragment) this, (Function1) BindFunction.INSTANCE);
        this.adapterOwner = new ResetManager();
        // The adapter lazy is registered with adapterOwner, which onDestroyView releases. Building
        // the adapter touches the binding, so the first getAdapter call must come after the view
        // exists.
        this.adapterProperty = ManagedLazies.managedLazy(this.adapterOwner, (Function0) (new Function0<ProfileRowAdapter>() {
            @NotNull
            @Override
            public final ProfileRowAdapter invoke() {
                List itemsTmp;
                Bundle arguments = InstrumentProfileFragment.this.getArguments();
                List items = null;
                // Quote data is read back as a Serializable; when it is absent or not a List, the
                // adapter starts with no rows.
                Serializable quoteData = arguments != null ? arguments.getSerializable("BUNDLE_KEY_QUOTE_DATA") : null;
                if (quoteData instanceof List) {
                    items = (List) quoteData;
                }
                if (items != null) {
                    Iterable source = (Iterable) items;
                    Collection destination = (Collection) (new ArrayList());
                    Iterator iterator = source.iterator();

                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        // Elements that are not InstrumentInfoField are dropped here, so the row
                        // count equals the number of real fields: three fields plus one other
                        // object give three rows.
                        if (element instanceof InstrumentInfoField) {
                            destination.add(element);
                        }
                    }

                    itemsTmp = (List) destination;
                } else {
                    itemsTmp = CollectionsKt.emptyList();
                }

                // One empty row per instrument info field
                Iterable source = (Iterable) itemsTmp;
                // The capacity is the source's size when it is a Collection, otherwise 10.
                Collection destination = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10)));
                Iterator fieldIterator = source.iterator();

                while (fieldIterator.hasNext()) {
                    InstrumentInfoField field = (InstrumentInfoField) fieldIterator.next();
                    SingleKeyItem row = new SingleKeyItem();
                    destination.add(row);
                }

                // Copied into a mutable list because ProfileRowAdapter.setItems clears and refills
                // this same list in place.
                ProfileRowAdapter adapter = new ProfileRowAdapter(CollectionsKt.toMutableList((Collection) (List) destination));
                // Stable ids come from each row's key id, so key ids must be distinct across rows.
                adapter.setHasStableIds(true);
                ListTitleBinding binding = InstrumentProfileFragment.this.getBinding();
                // With no item animator, in-place value refreshes redraw without change
                // animations.
                binding.list.setItemAnimator((RecyclerView.ItemAnimator) null);
                RecyclerView list = binding.list;
                // Vertical and not reversed, so rows run top to bottom in list order.
                LinearLayoutManager layoutManager = new LinearLayoutManager(InstrumentProfileFragment.this.getContext(), LinearLayoutManager.VERTICAL, false);
                list.setLayoutManager((RecyclerView.LayoutManager) layoutManager);
                list = binding.list;
                list.setAdapter((RecyclerView.Adapter) adapter);
                return adapter;
            }
        }));
    }

    private final ListTitleBinding getBinding() {
        return (ListTitleBinding) this.bindingProperty.getValue((Fragment) this, delegates[0]);
    }

    private final ProfileRowAdapter getAdapter() {
        return (ProfileRowAdapter) this.adapterProperty.getValue(this, delegates[1]);
    }

    @Override
    public Presenter createPresenter() {
        return (Presenter) this.getProfilePresenter();
    }

    @Override
    public void showItems(@NotNull List<DataColumn> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.getAdapter().setItems(items);
        // A full notify rebinds every row with no payload, so titles are redrawn as well as
        // values.
        this.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void updateItems(@NotNull List<DataColumn> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.getAdapter().setItems(items);
        RecyclerView list = this.getBinding().list;
        Intrinsics.checkNotNullExpressionValue(list, "binding.list");
        // The values payload makes ProfileRowAdapter rebind only the value text, id and color of
        // the rows this call refreshes, and leave their titles as they are.
        RecyclerViewKt.postVisibleItemsChanged(list, Integer.valueOf(ProfileRowAdapter.CHANGE_PAYLOAD_VALUES));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, so view teardown finishes first. releaseAll then acts on the owner the
        // adapter lazy was registered with.
        this.adapterOwner.releaseAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are forwarded to the presenter after the fragment's own handling.
        this.getProfilePresenter().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getProfilePresenter().onResume();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = this.getArguments();
        String symbolIdValue = arguments != null ? arguments.getString("BUNDLE_KEY_SYMBOL_ID") : null;
        if (symbolIdValue == null) {
            // A missing symbol id falls back to an empty string, so a SymbolID is built in every
            // case.
            symbolIdValue = "";
        }
        SymbolID symbolID = new SymbolID(symbolIdValue);
        List infoFields = null;
        Serializable quoteData = arguments != null ? arguments.getSerializable("BUNDLE_KEY_QUOTE_DATA") : null;
        // Unlike the adapter, the presenter gets this list unfiltered, with non-field elements
        // included; missing or non-List data becomes an empty list.
        if (quoteData instanceof List) {
            infoFields = (List) quoteData;
        }

        if (infoFields == null) {
            infoFields = CollectionsKt.emptyList();
        }

        String title = arguments != null ? arguments.getString("BUNDLE_KEY_TITLE") : null;
        // The first getAdapter call here builds the adapter and attaches it, with its layout
        // manager, to the list, so the list is ready before the presenter is started below.
        this.getAdapter().notifyDataSetChanged();
        // A null title removes the title view from the
        // layout.
        if (title != null) {
            InvestingTextView titleView = this.getBinding().txtTitle;
            Intrinsics.checkNotNullExpressionValue(titleView, "binding.txtTitle");
            titleView.setVisibility(View.VISIBLE);
            this.getBinding().txtTitle.setText((CharSequence) title);
        } else {
            InvestingTextView titleView = this.getBinding().txtTitle;
            Intrinsics.checkNotNullExpressionValue(titleView, "binding.txtTitle");
            titleView.setVisibility(View.GONE);
        }

        // The presenter is started last, once the adapter and the title are in place.
        this.getProfilePresenter().onCreate(symbolID, infoFields);
    }

    @NotNull
    protected InvestingInstrumentProfilePresenter getProfilePresenter() {
        return (InvestingInstrumentProfilePresenter) this.presenterLazy.getValue();
    }

    public static final class ProfileFragmentFactory {
        @NotNull
        public final InstrumentProfileFragment newInstance(@NotNull SymbolID symbolId, @NotNull List<? extends InstrumentInfoField> data, @Nullable String title) {
            Intrinsics.checkNotNullParameter(symbolId, "symbolId");
            Intrinsics.checkNotNullParameter(data, "data");
            InstrumentProfileFragment fragment = new InstrumentProfileFragment();
            // The list is read back later with getSerializable, so at runtime it must be a
            // Serializable list for bundleOf to accept it. The symbol is rebuilt from its string
            // in onViewCreated.
            fragment.setArguments(BundleKt.bundleOf(new Pair[]{TuplesKt.to("BUNDLE_KEY_SYMBOL_ID", symbolId.toString()), TuplesKt.to("BUNDLE_KEY_QUOTE_DATA", data), TuplesKt.to("BUNDLE_KEY_TITLE", title)}));
            return fragment;
        }

        /**
         * The constructor is private, so FACTORY is the only instance.
         */
        private ProfileFragmentFactory() {
        }
    }

}
