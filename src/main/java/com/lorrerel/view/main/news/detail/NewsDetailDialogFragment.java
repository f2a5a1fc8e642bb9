/*
 * Dialog that pages through news items in a ViewPager2, with previous, next and close buttons and
 * a "current/total" counter. onViewCreated reads the route id and news id from the arguments and
 * passes them to the presenter's initialize, which calls back showPage; the pager is then set up
 * in a runnable posted to the pager. The pager adapter wraps the presenter's own news list, so
 * when the presenter adds items it calls onNewsAdded, which notifies the adapter of the insertion.
 * The presenter listens for updates only between onResume and onPause, and the dialog dismisses
 * itself when it has no arguments.
 */
package com.lorrerel.view.main.news.detail;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.binding.ContainerPagerBinding;
import com.lorrerel.utils.extension.AnimationExtensionsKt;
import com.lorrerel.utils.extension.DialogExtensionsKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.panel.ParamKey;

import java.util.Arrays;

public final class NewsDetailDialogFragment extends MvpDialogFragment implements NewsDetailView {
    /**
     * Property reference used as the key when reading the binding delegate in getBinding.
     */
    static final KProperty<Object>[] bindingPropertyRefs = new KProperty[]{(KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(NewsDetailDialogFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/ContainerPagerBinding;", 0))};
    public static final Factory factory = new Factory(null);
    /**
     * The binding is built from the fragment's view by NewsDetailBindingFunction through the
     * autoClearedValue helper.
     */
    private final FragmentAutoClearedValueBinding binding = FragmentExtensionsKt.autoClearedValue((Fragment) this, NewsDetailBindingFunction.INSTANCE);
    /**
     * Built on first access; it wraps the presenter's list object itself, so every change to that
     * list must be followed by an adapter notify call.
     */
    private final Lazy pagerAdapter = LazyKt.lazy(new Function0<NewsPagerAdapter>() {
        @Override
        public NewsPagerAdapter invoke() {
            return new NewsPagerAdapter(NewsDetailDialogFragment.this, NewsDetailDialogFragment.this.getPresenter().getNewsItems());
        }
    });
    /**
     * Fetched once from the fragment's scope by class on first access; createPresenter returns
     * this same instance.
     */
    private final Lazy presenter = LazyKt.lazy(new Function0<NewsDetailPresenter>() {
        @Override
        public NewsDetailPresenter invoke() {
            return (NewsDetailPresenter) NewsDetailDialogFragment.this.getScope().get(Reflection.getOrCreateKotlinClass(NewsDetailPresenter.class), null, null);
        }
    });

    public NewsDetailDialogFragment() {
        super(R.layout.fragment_news_detail);
    }

    private final ContainerPagerBinding getBinding() {
        return (ContainerPagerBinding) this.binding.getValue(this, bindingPropertyRefs[0]);
    }

    /**
     * Offscreen limit 1 keeps one neighbouring page on each side; smoothScroll false jumps
     * straight to the requested page, and the counter is refreshed once the adapter is attached.
     */
    private static final void initPager(NewsDetailDialogFragment newsDetailDialogFragment, int i) {
        Intrinsics.checkNotNullParameter(newsDetailDialogFragment, "this$0");
        newsDetailDialogFragment.getBinding().pager.setOffscreenPageLimit(1);
        newsDetailDialogFragment.getBinding().pager.setAdapter(newsDetailDialogFragment.getPagerAdapter());
        newsDetailDialogFragment.getBinding().pager.setCurrentItem(i, false);
        newsDetailDialogFragment.updatePageCounter();
    }

    private static final void onPreviousClicked(NewsDetailDialogFragment newsDetailDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(newsDetailDialogFragment, "this$0");
        ViewPager2 viewPager2 = newsDetailDialogFragment.getBinding().pager;
        // Steps back one page, falling back to 0 when the target would be negative; for example,
        // from page 0 the target -1 becomes 0.
        Integer target = Integer.valueOf(newsDetailDialogFragment.getBinding().pager.getCurrentItem() - 1);
        int i = 0;
        if (!(target.intValue() >= 0)) {
            target = null;
        }
        viewPager2.setCurrentItem(target != null ? target.intValue() : i);
    }

    private static final void onNextClicked(NewsDetailDialogFragment newsDetailDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(newsDetailDialogFragment, "this$0");
        ViewPager2 viewPager2 = newsDetailDialogFragment.getBinding().pager;
        Integer target = Integer.valueOf(newsDetailDialogFragment.getBinding().pager.getCurrentItem() + 1);
        RecyclerView.Adapter adapter = newsDetailDialogFragment.getBinding().pager.getAdapter();
        int i = 0;
        // The target is replaced with 0 only when it exceeds the item count, and a missing adapter
        // counts as 0 items; with no adapter, from page 0 the target 1 is over 0, so page 0 is
        // used.
        if (!(target.intValue() <= (adapter != null ? adapter.getItemCount() : 0))) {
            target = null;
        }
        viewPager2.setCurrentItem(target != null ? target.intValue() : i);
    }

    private static final void onCloseClicked(NewsDetailDialogFragment newsDetailDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(newsDetailDialogFragment, "this$0");
        // The close button dismisses the dialog by way of onSetupViews.
        newsDetailDialogFragment.onSetupViews();
    }

    @Override
    public Presenter createPresenter() {
        return getPresenter();
    }

    @Override
    public boolean isFullscreen() {
        // Full screen whenever the app's secure-flag setting is on.
        if (AppSettings.INSTANCE.getSecureFlag()) {
            return true;
        }
        return false;
    }

    @Override
    public void onNewsAdded(int i) {
        TextView textView = getBinding().txtCount;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.txtCount");
        AnimationExtensionsKt.animateView$default((View) textView, R.anim.bounce_animation, null, null, null, null, null, 62, null);
        // Tells the adapter that i items were inserted at positions 0 to i-1, after the counter
        // plays its bounce animation.
        getPagerAdapter().notifyItemRangeInserted(0, i);
    }

    @Override
    public void onSetupViews() {
        // Used both by the close button and when onViewCreated finds no arguments.
        dismiss();
    }

    @Override
    public void showPage(final int i) {
        // Posted to the pager's queue, so the adapter and starting page are applied after this
        // call returns rather than inside initialize.
        getBinding().pager.post(() -> initPager(this, i));
        getBinding().pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                // Each page the user lands on is marked read, and the counter follows the new
                // position.
                NewsDetailDialogFragment.this.getPresenter().markAsRead(i);
                NewsDetailDialogFragment.this.updatePageCounter();
            }
        });
    }

    @Override
    public void updatePageCounter() {
        TextView textView = getBinding().txtCount;
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String string = requireContext().getString(R.string.placeholder_forward_slash);
        Intrinsics.checkNotNullExpressionValue(string, "getCurrentContext().getS…laceholder_forward_slash)");
        Object[] args = new Object[2];
        // The counter is 1-based over the adapter's count; at index 2 with 7 items, the values 3
        // and 7 go into the placeholder string.
        args[0] = Integer.valueOf(getBinding().pager.getCurrentItem() + 1);
        RecyclerView.Adapter adapter = getBinding().pager.getAdapter();
        args[1] = Integer.valueOf(adapter != null ? adapter.getItemCount() : 0);
        String format = String.format(string, Arrays.copyOf(args, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView.setText(format);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog size is applied again when the configuration changes, in the same way as
            // in onStart.
            DialogExtensionsKt.applyDialogSize$default(dialog, null, null, 3, null);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // No title bar, with the app's dialog style.
        setStyle(STYLE_NO_TITLE, R.style.DialogFragment);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter from the old view; the lazy adapter object outlives the view and is
        // attached again by initPager.
        getBinding().pager.setAdapter(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Updates are listened to only while the dialog is resumed.
        getPresenter().unsubscribe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // subscribe also picks up any items that arrived while the dialog was paused.
        getPresenter().subscribe();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DialogExtensionsKt.applyDialogSize$default(dialog, null, null, 3, null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        Integer routeId = null;
        // The route id stays null unless the key is present, and Factory leaves the key out when
        // it is given a null route id.
        if (arguments != null && arguments.containsKey(ParamKey.ROUTE_ID.getKey())) {
            Bundle routeArguments = getArguments();
            if (routeArguments != null) {
                routeId = Integer.valueOf(routeArguments.getInt(ParamKey.ROUTE_ID.getKey(), -1));
            }
        }
        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            // A missing news id reads as -1, which matches no item, so the presenter reports index
            // -1.
            long newsId = arguments2.getLong(ParamKey.NEWS_ID.getKey(), -1L);
            getPresenter().initialize(routeId, newsId);
            getBinding().btnLeft.setOnClickListener(clicked -> onPreviousClicked(this, clicked));
            getBinding().btnRight.setOnClickListener(clicked -> onNextClicked(this, clicked));
            getBinding().btnBack.setOnClickListener(clicked -> onCloseClicked(this, clicked));
            return;
        }
        // Without arguments there is nothing to show, so the dialog dismisses itself.
        onSetupViews();
    }

    protected NewsDetailPresenter getPresenter() {
        return (NewsDetailPresenter) this.presenter.getValue();
    }

    public final NewsPagerAdapter getPagerAdapter() {
        return (NewsPagerAdapter) this.pagerAdapter.getValue();
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Packs a nullable route id and a news id into the arguments that onViewCreated reads.
         */
        public final NewsDetailDialogFragment newInstance(Integer routeId, long newsId) {
            NewsDetailDialogFragment newsDetailDialogFragment = new NewsDetailDialogFragment();
            Bundle bundle = new Bundle();
            if (routeId != null) {
                bundle.putInt(ParamKey.ROUTE_ID.getKey(), routeId.intValue());
            }
            bundle.putLong(ParamKey.NEWS_ID.getKey(), newsId);
            newsDetailDialogFragment.setArguments(bundle);
            return newsDetailDialogFragment;
        }
    }
}
