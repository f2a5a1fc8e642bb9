/*
 * Displays one news item: title, date and source text, a placeholder when the item isn't found,
 * and the article in a WebView, either as a remote URL or as an HTML body wrapped in a small page.
 * onViewCreated configures the WebView, reads the optional route id and the news id that
 * Factory.newInstance stored, and asks NewsContentPresenter to load the item. The presenter
 * answers through the NewsContentView methods. Pause and resume are forwarded to the WebView, and
 * onDestroyView stops it, clears its cache and detaches its chrome client.
 */
package com.lorrerel.view.main.newscontent;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.binding.NewsDetailBinding;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.panel.ParamKey;
import com.lorrerel.core.resources.StringResources;

import java.lang.ref.WeakReference;

public final class NewsContentFragment extends MvpFragment implements NewsContentView {

    private final FragmentAutoClearedValueBinding binding = FragmentExtensionsKt.autoClearedValue(this, NewsContentBinder.INSTANCE);
    /**
     * Created on first access from getScope() and then reused, so createPresenter and
     * getNewsContentPresenter return the same instance.
     */
    private final Lazy presenterLazy = LazyKt.lazy(() -> getScope().get(Reflection.getOrCreateKotlinClass(NewsContentPresenter.class), null, null));

    public NewsContentFragment() {
        super(R.layout.fragment_news_content);
    }

    @Override
    public Presenter createPresenter() {
        return getNewsContentPresenter();
    }

    @Override
    public void setPlaceholderVisible(boolean visible) {
        ConstraintLayout constraintLayout = this.getBinding().placeHolder;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.placeHolder");
        constraintLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.getBinding().txtTitle.setText(value);
    }

    @Override
    public void setDate(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.getBinding().txtDate.setText(value);
    }

    @Override
    public void setAuthor(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The text goes to txtSource; NewsContentPresenter passes the item's URL here.
        this.getBinding().txtSource.setText(value);
    }

    @Override
    public void showHtml(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Replaces the current page with a blank one, halts any load in progress and clears the
        // cache, including disk files because of the true flag, before the new content loads.
        this.getBinding().webContent.loadUrl("about:blank");
        this.getBinding().webContent.stopLoading();
        this.getBinding().webContent.clearCache(true);
        this.getBinding().webContent.loadDataWithBaseURL(
                "file:///android_asset/",
                this.buildHtmlDocument(value),
                "text/html", "UTF-8", null);
    }

    @Override
    public void showUrl(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.getBinding().webContent.loadUrl("about:blank");
        this.getBinding().webContent.stopLoading();
        this.getBinding().webContent.clearCache(true);
        loadWebPage(value);
    }

    private void loadWebPage(String url) {
        // The client gets only a weak reference to the progress bar, so it doesn't keep the bar
        // reachable on its own.
        WeakReference<ProgressBar> progressRef = AnyExtensionKt.weakReference(this.getBinding().progressLoad);

        // A fresh client and chrome client are installed on each URL load; the client toggles the
        // progress bar as pages start and finish.
        this.getBinding().webContent.setWebViewClient(new ProgressWebViewClient(progressRef));
        this.getBinding().webContent.setWebChromeClient(new WebChromeClient());
        this.getBinding().webContent.loadUrl(url != null ? url  : "");
    }

    /**
     * Concatenates an XML header that uses the browserEncoding string resource, a head with a
     * viewport meta tag, a container div with inline 14px justified styling, the body as is, and
     * the closing tags. For example, the body "<p>Hi</p>" ends up as
     * ...style="..."><p>Hi</p></div></body></html>, so the body must already be HTML markup.
     */
    private String buildHtmlDocument(String body) {
        String utfEncoding = StringResources.INSTANCE.getString(R.string.browserEncoding);
        String xmlHeader = "<?xml version=\"1.0\" encoding=\"" + utfEncoding + "\" ?>";
        String head = "<html><head> <meta name=\"viewport\" content='width=device-width, initial-scale=1.0,text/html,charset=utf-8' ></head>";
        String style = "<body> <div id=\"content_container\" style=\"font-size:14px; color:#d6ffffff; text-align:justify\">";
        String content = body;
        String script = "</div></body></html>";

        return xmlHeader + head + style + content + script;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView; the WebView is stopped, its cache cleared and its chrome
        // client removed.
        this.getBinding().webContent.stopLoading();
        this.getBinding().webContent.clearCache(true);
        this.getBinding().webContent.setWebChromeClient(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the fragment lifecycle so that the WebView pauses and resumes its own
        // processing together with the fragment.
        this.getBinding().webContent.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getBinding().webContent.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Enables JavaScript and DOM storage, uses a wide viewport with overview mode and an
        // initial scale of 1 percent, bypasses the cache, and turns plugins on.
        this.getBinding().webContent.getSettings().setJavaScriptEnabled(true);
        this.getBinding().webContent.setInitialScale(1);
        this.getBinding().webContent.getSettings().setUseWideViewPort(true);
        this.getBinding().webContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.getBinding().webContent.getSettings().setLoadWithOverviewMode(true);
        this.getBinding().webContent.getSettings().setDomStorageEnabled(true);
        this.getBinding().webContent.getSettings().setPluginState(WebSettings.PluginState.ON);
        // A transparent background lets the layout behind the WebView show around the HTML
        // content.
        this.getBinding().webContent.setBackgroundColor(Color.TRANSPARENT);

        Integer routeId = null;
        // The key is checked first because getInt returns a primitive. Only a stored value
        // produces a routeId; otherwise null makes the presenter search every feed.
        boolean hasRouteId = this.getArguments() != null && this.getArguments().containsKey(ParamKey.ROUTE_ID.getKey());

        if (hasRouteId) {
            Bundle args = this.getArguments();
            if (args != null) {
                routeId = args.getInt(ParamKey.ROUTE_ID.getKey(), -1);
            }
        }

        Bundle args = this.getArguments();
        if (args != null) {
            // Yields -1 when no news id was stored.
            long newsId = args.getLong(ParamKey.NEWS_ID.getKey(), -1);
            getNewsContentPresenter().loadNews(routeId, newsId);
            // Returns whenever arguments exist, so onSetupViews runs only for a fragment created
            // without arguments.
            return;
        }

        this.onSetupViews();
    }

    private final NewsDetailBinding getBinding() {
        // Index 0 is the only entry in bindingPropertyRefs, the KProperty describing this binding
        // property.
        return ((NewsDetailBinding)binding.getValue(this, bindingPropertyRefs[0]));
    }

    protected NewsContentPresenter getNewsContentPresenter() {
        return (NewsContentPresenter) presenterLazy.getValue();
    }

    public static final class Factory {
        private Factory() {

        }

        // Kotlin companion constructor; the marker is always null
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * routeId is stored only when it is non-null, which is how onViewCreated tells a route
         * apart from none; newsId is always stored.
         */
        public final NewsContentFragment newInstance(Integer routeId, long newsId) {

            NewsContentFragment newInstance = new NewsContentFragment();
            Bundle parameters = new Bundle();

            if(routeId != null) {
                parameters.putInt(ParamKey.ROUTE_ID.getKey(), routeId);
            }

            parameters.putLong(ParamKey.NEWS_ID.getKey(), newsId);

            newInstance.setArguments(parameters);
            return newInstance;
        }
    }

    /**
     * Holds the single reflection entry for the binding property, which getBinding passes to
     * binding.getValue.
     */
    static final KProperty<Object>[] bindingPropertyRefs = new KProperty[] {
            Reflection.property1(new PropertyReference1Impl(
                    (NewsContentFragment.class),
                    "binding",
                    "getBinding()Lcom/lorrerel/binding/NewsDetailBinding;", 0)) };

    public static final Factory companion = new Factory(null);
}
