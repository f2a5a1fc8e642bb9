/*
 * Screen for one news item: a title, a source and date subtitle, and the content shown in a
 * WebView from either a URL or inline HTML. It is the view for NewsDetailPresenter, which is
 * resolved lazily from the fragment's scope. onViewCreated configures the WebView and passes the
 * route and news ids from the arguments to the presenter, which calls back setTitle, setSubtitle,
 * showPlaceholder and either loadUrl or loadHtml. onResume and onPause start and stop the
 * presenter's update listening. The binding lives in an auto-cleared delegate and is read through
 * getBinding on every use.
 */
package com.lorrerel.investing.ui.info.detail;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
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
import com.lorrerel.binding.InvestingFragmentNewsDetailBinding;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.panel.ParamKey;
import com.lorrerel.utils.theme.ThemeRegistry;
import com.lorrerel.view.customViews.Placeholder;

import java.lang.ref.WeakReference;

/**
 * Represents the fragment showing detail info about news item.
 */
public final class NewsDetailFragment extends MvpFragment implements NewsDetailView {
    /**
     * This delegate is built from NewsDetailBindingFactory and is read only through getBinding,
     * together with the descriptor in delegatedProperties.
     */
    private final FragmentAutoClearedValueBinding binding$delegate;

    public static final Companion Companion = new Companion(null);

    /**
     * Property descriptor handed to the delegate's getValue. Index 0 is the binding.
     */
    static final KProperty<Object>[] delegatedProperties =
            new KProperty[]{Reflection.property1((PropertyReference1) new PropertyReference1Impl(NewsDetailFragment.class,
                    "binding", "getBinding()Lcom/lorrerel/binding/InvestingFragmentNewsDetailBinding;", 0))};

    /**
     * The presenter is resolved on the first getPresenter call, not at construction time.
     */
    private final Lazy presenterLazy;

    public NewsDetailFragment() {
        super(R.layout.investing_fragment_news_detail);
        // PresenterProvider is an inner class, so it needs this fragment instance to reach
        // getScope.
        presenterLazy = LazyKt.lazy(this.new PresenterProvider());
        binding$delegate = FragmentExtensionsKt.autoClearedValue(this, NewsDetailBindingFactory.INSTANCE);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * A null routeId leaves ROUTE_ID out of the bundle, so onViewCreated reads null and the
         * presenter searches every feed. newsId is always stored.
         */
        public final NewsDetailFragment newInstance(Integer routeId, long newsId) {
            NewsDetailFragment fragment = new NewsDetailFragment();
            Bundle arguments = new Bundle();
            if (routeId != null) {
                arguments.putInt(ParamKey.ROUTE_ID.getKey(), routeId.intValue());
            }
            arguments.putLong(ParamKey.NEWS_ID.getKey(), newsId);
            fragment.setArguments(arguments);
            return fragment;
        }
    }

    @Override
    public Presenter createPresenter() {
        // Returns the same lazily resolved instance that getPresenter gives, so the base class and
        // this fragment share one presenter.
        return (Presenter) getPresenter();
    }

    @Override
    public void loadUrl(String value) {
        Intrinsics.checkNotNullParameter(value, "value");

        // Loading about:blank, stopping and clearing the cache first means each item starts from a
        // blank page with no cached files.
        getBinding().webContent.loadUrl("about:blank");
        getBinding().webContent.stopLoading();
        getBinding().webContent.clearCache(true);
        loadContent(value);
    }

    /**
     * Loads the page at the given address into the web view, showing the progress bar while it loads.
     *
     * @param body address of the page
     */
    private void loadContent(String body) {
        // The progress bar is held weakly so the WebView client does not keep it reachable.
        final WeakReference<ProgressBar> progressBar = AnyExtensionKt.weakReference(getBinding().progressLoad);
        // A new client is installed on every load. It shows the bar when a page starts and hides
        // it when the page finishes.
        this.getBinding().webContent.setWebViewClient(new ProgressWebViewClient(progressBar));
        this.getBinding().webContent.setWebChromeClient(new WebChromeClient());
        // A null address is replaced with an empty string before it is loaded.
        String data = body != null ? body : "";
        this.getBinding().webContent.loadUrl(data);
    }

    /**
     * Wraps the HTML fragment into a complete document.
     */
    private String wrapHtml(String html) {
        // Builds an XML declaration whose encoding comes from the browserEncoding resource, then
        // the HTML fragment wrapped in a content_container div. The div has a 14px black justified
        // style and a device-width viewport.
        String xmlDocument = "<?xml version=\"1.0\" encoding=\"" + StringResources.INSTANCE.
                getString(R.string.browserEncoding) + "\" ?>";
        String htmlDocument = "<html><head> <meta name=\"viewport\" content='width=device-width, initial-scale=1.0,"
                + "text/html,charset=utf-8' ></head><body> <div id=\"content_container\" "
                + "style=\"font-size:14px; color:#000000; text-align:justify\">"
                + html + "</div></body></html>";
        return xmlDocument + htmlDocument;
    }

    /**
     * Returns the view binding object associated with the detail screen.
     */
    private InvestingFragmentNewsDetailBinding getBinding() {
        return (InvestingFragmentNewsDetailBinding) this.binding$delegate.getValue(this, delegatedProperties[0]);
    }

    @Override
    public void showPlaceholder(boolean isShow) {
        // true makes the placeholder VISIBLE; false makes it GONE, so it takes no layout space.
        Placeholder placeholder = getBinding().placeholder;
        Intrinsics.checkNotNullExpressionValue(placeholder, "binding.placeholder");
        placeholder.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        getBinding().txtTitle.setText(value);
    }

    @Override
    public void setSubtitle(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        getBinding().txtDescription.setText(value);
    }

    @Override
    public void loadHtml(String value) {
        Intrinsics.checkNotNullParameter(value, "value");

        getBinding().webContent.loadUrl("about:blank");
        getBinding().webContent.stopLoading();
        getBinding().webContent.clearCache(true);
        getBinding().webContent.loadDataWithBaseURL("file:///android_asset/", wrapHtml(value),
                "text/html", "UTF-8", null);
    }

    @Override
    public void onSetupViews() {
        // Navigates back one screen. onViewCreated calls this when the fragment has no arguments
        // to show.
        getPresenter().navigateToNews();
    }

    @Override
    public void initData() {
        // The background colour comes from the current theme colours.
        getBinding().getRoot().setBackgroundColor(ThemeRegistry.INSTANCE.getThemeColors().getBackgroundColor());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops any page load, clears the cache and detaches the chrome client once the view is
        // gone.
        getBinding().webContent.stopLoading();
        getBinding().webContent.clearCache(true);
        getBinding().webContent.setWebChromeClient(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter's event subscriptions are dropped while the fragment is paused and renewed
        // in onResume.
        getPresenter().stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // JavaScript and DOM storage are on and caching is off. Initial scale 1, a wide viewport
        // and overview mode make pages open zoomed out to fit the width.
        getBinding().webContent.getSettings().setJavaScriptEnabled(true);
        getBinding().webContent.setInitialScale(1);
        getBinding().webContent.getSettings().setUseWideViewPort(true);
        getBinding().webContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getBinding().webContent.getSettings().setLoadWithOverviewMode(true);
        getBinding().webContent.getSettings().setDomStorageEnabled(true);
        getBinding().webContent.getSettings().setPluginState(WebSettings.PluginState.ON);

        // routeId stays null unless ROUTE_ID is actually present, so a missing route is distinct
        // from any stored int.
        Integer routeId = getArguments() != null && getArguments().containsKey(ParamKey.ROUTE_ID.getKey()) ? getArguments().getInt(ParamKey.ROUTE_ID.getKey(), -1) : null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing NEWS_ID reads as -1.
            long newsId = arguments.getLong(ParamKey.NEWS_ID.getKey(), -1);
            getPresenter().selectNews(routeId, newsId);
        } else {
            onSetupViews();
        }
    }

    private final class PresenterProvider extends Lambda<NewsDetailPresenter> implements Function0<NewsDetailPresenter> {
        PresenterProvider() {
            super(0);
        }

        public final NewsDetailPresenter resolvePresenter() {
            // Fetches the presenter from this fragment's scope by its Kotlin class.
            return (NewsDetailPresenter) NewsDetailFragment.this.getScope().get(Reflection.getOrCreateKotlinClass(NewsDetailPresenter.class), null, null);
        }

        @Override
        public NewsDetailPresenter invoke() {
            return resolvePresenter();
        }
    }

    protected NewsDetailPresenter getPresenter() {
        // The first call runs PresenterProvider; later calls return the same instance.
        return (NewsDetailPresenter) presenterLazy.getValue();
    }
}
