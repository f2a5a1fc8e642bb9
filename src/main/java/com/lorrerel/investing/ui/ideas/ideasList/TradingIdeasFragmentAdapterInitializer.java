/*
 * Builds the ideas list adapter on first access and wires it into the fragment's ideasList. The
 * adapter reads the presenter's ideas subject and reports clicks to TradingIdeaClickHandler.
 * Because this touches the binding and requireContext, which throws when the fragment has no
 * context, it can run only once a view exists and the fragment is attached.
 */
package com.lorrerel.investing.ui.ideas.ideasList;

import androidx.recyclerview.widget.LinearLayoutManager;
import com.lorrerel.investing.ui.tradingideas.TradingIdeasAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TradingIdeasFragmentAdapterInitializer extends Lambda implements Function0 {
    final TradingIdeasFragment fragment;

    TradingIdeasFragmentAdapterInitializer(TradingIdeasFragment tradingIdeasFragment) {
        super(0);
        this.fragment = tradingIdeasFragment;
    }

    public final TradingIdeasAdapter create() {
        TradingIdeasAdapter adapter = new TradingIdeasAdapter(this.fragment.getPresenter()
                .getIdeasSubject(), new TradingIdeaClickHandler(this.fragment));
        adapter.setItemsClickable(true);
        fragment.getBinding().ideasList.setHasFixedSize(true);
        // With no item animator, row refreshes change in place without animation.
        fragment.getBinding().ideasList.setItemAnimator(null);
        fragment.getBinding().ideasList.setLayoutManager(new LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.VERTICAL, false));
        fragment.getBinding().ideasList.setAdapter(adapter);
        return adapter;
    }

    @Override
    public Object invoke() {
        return create();
    }
}
