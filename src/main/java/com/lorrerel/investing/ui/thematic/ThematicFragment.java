/*
 * Shows one thematic group of instruments: a header with an image or a plain text title, a
 * collapsible description, and a three-column grid of quotes. It is driven by an
 * InvestingThematicPresenter that is resolved lazily from the fragment's scope. onViewCreated
 * installs the adapter and the more/less click handler, then asks the presenter to load by the id
 * in the arguments, or to show the positions screen if there is none. The presenter calls back
 * through the ThematicView methods to fill the header and the list, while onResume and onPause
 * start and stop its instrument subscription.
 */
package com.lorrerel.investing.ui.thematic;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.symbolinfo.InfoMaker;
import com.lorrerel.core.watchlist.WatchlistExtensionsKt;
import com.lorrerel.core.watchlist.WatchlistManager;
import com.lorrerel.core.data.watchlist.model.WatchlistItem;
import com.lorrerel.binding.CollapsingHeaderBinding;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.investing.dialog.DialogManager;
import com.lorrerel.investing.ui.FragmentArgsKt;
import com.lorrerel.investing.ui.TradeArgsBuilder;
import com.lorrerel.profinanceapi.model2.BaseInstrument;
import com.lorrerel.profinanceapi.model2.Quote;
import com.lorrerel.profinanceapi.model2.TrackedQuote;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.theme.ThemeRegistry;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.customViews.contextMenu.ContextMenu;
import com.lorrerel.view.customViews.contextMenu.ContextMenuKt;

import java.util.List;

public final class ThematicFragment extends MvpFragment implements ThematicView {

    /**
     * Property reference for the binding delegate; getBinding passes entry 0 to the delegate's
     * getValue, so the array must keep that entry.
     */
    static final KProperty<Object>[] delegatedProperties = new KProperty[] {
            (KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(
                    ThematicFragment.class, "binding",
                    "getBinding()Lcom/lorrerel/binding/CollapsingHeaderBinding;", 0)),
    };

    public static final Companion Companion = new Companion(null);

    private final Lazy presenterLazy;
    private final FragmentAutoClearedValueBinding bindingDelegate;

    public ThematicFragment()
    {
        super(R.layout.investing_fragment_thematic);

        // The presenter is looked up from the fragment's scope on the first getPresenter call
        // rather than here, and the same instance is returned afterwards, including from
        // createPresenter.
        presenterLazy = LazyKt.lazy((Function0<InvestingThematicPresenter>) () -> (InvestingThematicPresenter) getScope().get(Reflection.getOrCreateKotlinClass(InvestingThematicPresenter.class), null, null));

        // The binding is produced by BindingFunction, which binds CollapsingHeaderBinding to a
        // View; getBinding reads it through this delegate.
        bindingDelegate = FragmentExtensionsKt.autoClearedValue((Fragment) this, BindingFunction.INSTANCE);
    }

    /**
     * Builds the grid adapter with press and long-press callbacks. As a side effect it configures
     * the list view (fixed size, 100 cached item views, no item animator, three-column vertical
     * grid), so it needs the binding; onViewCreated calls it once.
     */
    private ThematicAdapter createAdapter() {
        InfoMaker localInfoMaker = (InfoMaker) getScope().get(Reflection.getOrCreateKotlinClass(InfoMaker.class), null, null);

        Context localContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(localContext, "requireContext()");

        // A tap forwards the instrument to the presenter; the item must be a Quote, otherwise the
        // cast throws ClassCastException.
        Function1 onPress = (Function1<BaseInstrument, Unit>) item -> {
            Intrinsics.checkNotNullParameter(item, "item");
            getPresenter().onInstrumentEvent((Quote) item);
            return Unit.INSTANCE;
        };

        // A long press opens a context menu on the pressed view with a chart/info entry that
        // behaves like a tap, plus add and remove watchlist entries.
        Function2 onLongPress = (Function2<View, BaseInstrument, Unit>) (view, instrument) -> {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(instrument, "item");

            ContextMenuKt.showContextMenu(view, null, (Function1<ContextMenu, Unit>) $this$showContextMenu -> {
                Intrinsics.checkNotNullParameter($this$showContextMenu, "$this$showContextMenu");
                $this$showContextMenu.addChartInfoItem(true, (Function0<Unit>) () -> {
                    getPresenter().onInstrumentEvent((Quote) instrument);
                    return Unit.INSTANCE;
                });
                // Both watchlist entries run the same steps: they pass the selected watchlist to
                // updateWatchlist, whose callback shows the dialog built from the item's update
                // for this symbol.
                $this$showContextMenu.addWatchlistItem(instrument.getSymbol(), (Function0<Unit>) () -> {
                    WatchlistExtensionsKt.updateWatchlist(WatchlistManager.instance.getSelectedWatchlist(), (Function1<WatchlistItem, Unit>) it -> {
                        Intrinsics.checkNotNullParameter(it, "it");
                        DialogManager.INSTANCE.show(it.update(instrument.getSymbol()));
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                $this$showContextMenu.addRemoveFromWatchlistItem(instrument.getSymbol(), (Function0<Unit>) () -> {
                    WatchlistExtensionsKt.updateWatchlist(WatchlistManager.instance.getSelectedWatchlist(), (Function1<WatchlistItem, Unit>) it -> {
                        Intrinsics.checkNotNullParameter(it, "it");
                        DialogManager.INSTANCE.show(it.update(instrument.getSymbol()));
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
            }, 1, null);
            return Unit.INSTANCE;
        };

        ThematicAdapter adapter = new ThematicAdapter(localInfoMaker, localContext,
                onPress,
                onLongPress
        );

        this.getBinding().list.setHasFixedSize(true);
        this.getBinding().list.setItemViewCacheSize(100);
        // With no item animator, changes to items already on screen are not animated when quotes
        // update.
        this.getBinding().list.setItemAnimator(null);
        RecyclerView recyclerView = this.getBinding().list;
        Context localRecyclerViewContext = this.requireContext();
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) new GridLayoutManager(localRecyclerViewContext, 3, GridLayoutManager.VERTICAL, false));

        return adapter;
    }

    /**
     * Returns the list's adapter only when it is a ThematicAdapter, and null otherwise; the update
     * methods then do nothing.
     */
    private ThematicAdapter getRecyclerAdapter()
    {
        RecyclerView.Adapter localAdapter = this.getBinding().list.getAdapter();
        return localAdapter instanceof ThematicAdapter
                ? (ThematicAdapter)localAdapter
                : null;
    }

    /**
     * Flips the description between three lines and its current line count, treating maxLines == 3
     * as the collapsed state. For example, a seven-line text at maxLines 3 animates to its line
     * count and the label becomes "show less"; pressed again, maxLines is no longer 3, so it
     * animates back to 3 with "show more".
     */
    private void toggleDescription()
    {
        boolean collapsed = this.getBinding().txtDescription.getMaxLines() == 3;
        int maxLines = !collapsed
                ? 3
                : this.getBinding().txtDescription.getLineCount();
        int newMoreLessTextId = collapsed
                ? R.string.investing_show_less
                : R.string.investing_show_more;
        this.getBinding().txtMoreLess.setText(newMoreLessTextId);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this.getBinding().constraintRoot);
        // Sides: 3 is top, 4 is bottom.
        int topSide = collapsed
                ? 3
                : 4;
        int clearedSide = !collapsed
        ? 3
        : 4;
        // When expanding, the button's top is tied to the description's bottom and its bottom
        // constraint is cleared, so it sits below the full text. When collapsing, its bottom is
        // tied to the description's bottom and its top is cleared. The cleared side is always the
        // opposite of the connected one, so the button is never pinned on both sides.
        constraintSet.clear(R.id.btnMoreLess, clearedSide);
        constraintSet.connect(R.id.btnMoreLess, topSide, R.id.txtDescription, 4, 0);
        constraintSet.applyTo(this.getBinding().constraintRoot);
        // Given a single value, ObjectAnimator starts from the value getMaxLines returns and steps
        // the int to the target over 50 ms, after the new constraints have been applied.
        ObjectAnimator animator = ObjectAnimator.ofInt(this.getBinding().txtDescription, "maxLines", new int[] { maxLines });
        animator.setDuration(50L);
        animator.start();
    }

    @Override
    public Presenter createPresenter()
    {
        return (Presenter) getPresenter();
    }

    @Override
    public  void setLoading(boolean isLoading) {
        ProgressBar progressBar = this.getBinding().progressLoad;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressLoad");
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public  void setThematicImage(byte[] image)
    {
        // Null or empty bytes count as no image. The id investing_id_thematic_title goes to
        // whichever title view is shown: the title over the image card, or the plain title when
        // there is no image.
        boolean isValid = image != null && !(image.length == 0);
        if (isValid) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
            this.getBinding().imgLogo.setImageBitmap(bitmap);
            this.getBinding().txtTitle.setBackground(ContextCompat.getDrawable(this.requireContext(), R.drawable.investing_thematic_title));
            this.getBinding().txtTitle.setId(R.id.investing_id_thematic_title);
            MaterialCardView cardView = this.getBinding().cardImage;
            Intrinsics.checkNotNullExpressionValue(cardView, "binding.cardImage");
            cardView.setVisibility(View.VISIBLE);
            InvestingTextView textView = this.getBinding().txtTitleFoNoImage;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.txtTitleFoNoImage");
            textView.setVisibility(View.GONE);
        }
        else {
            MaterialCardView cardView = this.getBinding().cardImage;
            Intrinsics.checkNotNullExpressionValue(cardView, "binding.cardImage");
            cardView.setVisibility(View.GONE);
            InvestingTextView textView = this.getBinding().txtTitleFoNoImage;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.txtTitleFoNoImage");
            textView.setVisibility(View.VISIBLE);
            this.getBinding().txtTitleFoNoImage.setId(R.id.investing_id_thematic_title);
        }
    }

    @Override
    public  void setDescription(String value)
    {
        Intrinsics.checkNotNullParameter(value, "value");
        // An empty string hides the description. Otherwise the text is shown clamped to three
        // lines, so a new text always starts collapsed, and a one-shot DescriptionLayoutListener
        // is added to decide after layout whether the more/less button is needed. Each call with
        // text adds one more such listener.
        boolean hasDescription = value.length() > 0;
        if (hasDescription) {
            TextView textView = this.getBinding().txtDescription;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.txtDescription");
            textView.setVisibility(View.VISIBLE);
            this.getBinding().txtDescription.setMaxLines(3);
            this.getBinding().txtDescription.setText((CharSequence)value);
            TextView descriptionView = this.getBinding().txtDescription;
            Intrinsics.checkNotNullExpressionValue(descriptionView, "binding.txtDescription");
            View view = (View) descriptionView;
            ViewTreeObserver observer = view.getViewTreeObserver();
            // The listener receives the same observer it is added to, so it can remove itself from
            // that observer.
            observer.addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)(new DescriptionLayoutListener(view, observer, this)));
        }
        else {
            TextView textView = this.getBinding().txtDescription;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.txtDescription");
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public  void setPlaceholderVisible(boolean isVisible) {
        Placeholder placeholder = this.getBinding().placeholder;
        Intrinsics.checkNotNullExpressionValue(placeholder, "binding.placeholder");
        placeholder.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public  void setTitle(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Both title views get the text, because which one is visible depends only on
        // setThematicImage.
        this.getBinding().txtTitle.setText((CharSequence)value);
        this.getBinding().txtTitleFoNoImage.setText((CharSequence)value);
    }

    @Override
    public  void onSetupViews() {
        // Reached when the arguments carry no id: the presenter is asked for the positions screen
        // instead of a thematic load.
        getPresenter().showPositionsScreen();
    }

    @Override
    public void initData() {
        this.getBinding().rootContainer.setBackgroundColor(ThemeRegistry.INSTANCE.getThemeColors().getBackgroundColor());
        this.getBinding().txtDescription.setTextColor(ThemeRegistry.INSTANCE.getThemeColors().getTextColor());
        this.getBinding().txtMoreLess.setTextColor(ThemeRegistry.INSTANCE.getThemeColors().getLinkColor());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Runs after the base class has paused; onResume is the counterpart that subscribes to
        // instrument updates again.
        getPresenter().onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        getPresenter().subscribeToInstrumentNew();

    }

    @Override
    public void onViewCreated(View view,
                         Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The adapter is set before the presenter is started below, so update calls made from then
        // on find a ThematicAdapter.
        this.getBinding().list.setAdapter((RecyclerView.Adapter) this.createAdapter());
        this.getBinding().btnMoreLess.setOnClickListener(view1 -> onMoreLessClick(this, view1));
        // The id comes from the arguments written by Companion.create. A null result leads to
        // onSetupViews instead of presenter.onCreate.
        Long lid = FragmentArgsKt.getIdLong((Fragment) this);
        if (lid != null) {
            long id = lid.longValue();
            getPresenter().onCreate(id);
        }
        else {
            this.onSetupViews();
        }
    }

    protected InvestingThematicPresenter getPresenter() {
        return (InvestingThematicPresenter) presenterLazy.getValue();
    }

    @Override
    public  void updateInstruments() {
        // Both update and refresh hand the presenter's current instrument list, together with the
        // list view, to the adapter.
        ThematicAdapter adapter = this.getRecyclerAdapter();
        if (adapter != null) {
            List<TrackedQuote> instruments = getPresenter().getInstruments();
            RecyclerView recyclerView = this.getBinding().list;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "list");
            Intrinsics.checkNotNullExpressionValue(instruments, "instruments");
            adapter.updateItems(recyclerView, instruments);
        }
    }

    @Override
    public  void refreshInstruments() {
        ThematicAdapter adapter = this.getRecyclerAdapter();
        if (adapter != null) {
            List<TrackedQuote> instruments = getPresenter().getInstruments();
            RecyclerView recyclerView = this.getBinding().list;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "list");
            Intrinsics.checkNotNullExpressionValue(instruments, "instruments");
            adapter.updateItems(recyclerView, instruments);
        }
    }

    private CollapsingHeaderBinding getBinding()
    {
        return (CollapsingHeaderBinding)bindingDelegate.getValue(this, delegatedProperties[0]);
    }

    // Gives the description layout listener access to the private binding.
    public static final CollapsingHeaderBinding bindingOf(ThematicFragment fragment) {
        return fragment.getBinding();
    }

    /**
     * Click handler for btnMoreLess. The view argument is unused, and the toggle works from the
     * description's current maxLines.
     */
    private static final void onMoreLessClick(ThematicFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.toggleDescription();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates the fragment with arguments built by running init on a TradeArgsBuilder;
         * onViewCreated later reads the id from these arguments.
         */
        public ThematicFragment create(Function1<? super TradeArgsBuilder, Unit> init)
        {
            Intrinsics.checkNotNullParameter(init, "init");
            ThematicFragment instance = new ThematicFragment();
            TradeArgsBuilder builder = new TradeArgsBuilder(init);
            instance.setArguments(builder.getArgs());
            return instance;
        }
    }
}
