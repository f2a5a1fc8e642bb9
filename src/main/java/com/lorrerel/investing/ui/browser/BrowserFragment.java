/*
 * Shows either a remote page or a block of HTML inside a WebView screen. The Factory puts the
 * title, URL, HTML and link id into the fragment's arguments. onViewCreated reads them back,
 * configures the WebView and loads the HTML if any is given, otherwise the URL. It then hands the
 * title and link id to the presenter. A BrowserWebViewClient holding weak references to the views
 * switches between the progress bar, the placeholder and the page. The presenter calls showPage
 * later to swap in a new URL.
 */
package com.lorrerel.investing.ui.browser;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.binding.InvestingFragmentBrowserBinding;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.view.customViews.LocaleSafeWebView;

import java.lang.ref.WeakReference;

public final class BrowserFragment extends MvpFragment implements BrowserView {

    /**
     * Property descriptor for "binding", passed as the key when the auto-cleared delegate is read
     * in getBinding.
     */
    static final KProperty[] properties = {(KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(BrowserFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/InvestingFragmentBrowserBinding;", 0))};
    public static final Factory FACTORY = new Factory(null);
    private final Lazy presenter;
    private final FragmentAutoClearedValueBinding binding;

    public BrowserFragment() {
        super(R.layout.investing_fragment_browser);
        // Resolved from the fragment's scope on first access, not at construction, so the scope is
        // only touched once the presenter is needed.
        presenter = LazyKt.lazy((Function0<BrowserPresenter>) () -> (BrowserPresenter) getScope().get(Reflection.getOrCreateKotlinClass(BrowserPresenter.class), null, null));
        // Holds the binding built by BrowserBinder from the root view; the delegate clears it with
        // the view, so getBinding is only valid while the view exists.
        this.binding = FragmentExtensionsKt.autoClearedValue((Fragment) this, BrowserBinder.INSTANCE);
    }

    private final InvestingFragmentBrowserBinding getBinding() {
        return (InvestingFragmentBrowserBinding) this.binding.getValue((Fragment) this, properties[0]);
    }

    @Override
    public Presenter createPresenter() {
        return (Presenter) getBrowserPresenter();
    }

    protected BrowserPresenter getBrowserPresenter() {
        return (BrowserPresenter) presenter.getValue();
    }

    @Override
    public void showPage(String link, String content) {
        LocaleSafeWebView browser = getBinding().browser;
        Intrinsics.checkNotNullExpressionValue(browser, "binding.browser");
        browser.setVisibility(View.VISIBLE);
        // Non-empty content wins over the link: showPage(x, "<p>a</p>") renders the HTML and
        // ignores x, while showPage(x, "") or showPage(x, null) loads x.
        if ((content == null || content.length() <= 0) ? false : true) {
            loadHtmlContent(content);
            return;
        }
        if (link == null) {
            link = "";
        }
        loadUrl(link);
    }

    /**
     * Builds an XML declaration whose encoding comes from a string resource, followed by a page
     * with a viewport meta tag, zero body margin and a 14px black justified container that holds
     * the raw content.
     */
    private final String wrapHtml(String content) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<?xml version=\"1.0\" encoding=\"");
        stringBuilder.append(StringResources.INSTANCE.getString(R.string.browserEncoding));
        stringBuilder.append("\" ?>");
        String result = stringBuilder.toString();
        stringBuilder = new StringBuilder();
        stringBuilder.append("<html><head> <meta name=\"viewport\" content='width=device-width, initial-scale=1.0,text/html,charset=utf-8' ></head><body style=\"margin: 0; padding: 0\"> <div id=\"content_container\" style=\"font-size:14px; color:#000000; text-align:justify\">");
        // Content is inserted as is, without escaping, so any markup it contains is rendered.
        stringBuilder.append(content);
        stringBuilder.append("</div></body></html>");
        return result + stringBuilder.toString();
    }

    private final void loadUrl(String link) {
        String url;
        if (StringsKt.contains(link, "http", false)) {
            url = link;
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("http://");
            stringBuilder.append(link);
            url = stringBuilder.toString();
        }
        getBinding().browser.loadUrl(url);
    }

    private final void loadHtmlContent(String content) {
        getBinding().browser.clearCache(true);
        // The base URL lets relative references in the HTML resolve against the app's bundled
        // assets. The cache is cleared first so stale content is not reused.
        getBinding().browser.loadDataWithBaseURL("file:///android_asset/", wrapHtml(content), "text/html", "UTF-8", null);
    }

    @Override
    public void onSetupViews() {
        // Runs the presenter's navigation, which pops the router's back stack.
        getBrowserPresenter().openDestination();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with subscribeToEvents in onResume, so bus events only reach a visible screen and
        // each resume does not add a second set of subscriptions.
        getBrowserPresenter().disposeSubscriptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        getBrowserPresenter().subscribeToEvents();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // Pans the window instead of resizing it when the soft keyboard opens.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }
        Bundle arguments = getArguments();
        String title;
        if (arguments != null) {
            // Missing arguments or a missing key both end as an empty title, because the
            // presenter's configure rejects null.
            title = arguments.getString("BUNDLE_KEY_TITLE", "");
        } else {
            title = null;
        }
        if (title == null) {
            title = "";
        }
        Bundle urlArguments = getArguments();
        String url;
        if (urlArguments != null) {
            url = urlArguments.getString("BUNDLE_KEY_URL", "");
        } else {
            url = null;
        }
        Bundle containerArguments = getArguments();
        String container;
        if (containerArguments != null) {
            container = containerArguments.getString("BUNDLE_KEY_CONTAINER", "");
        } else {
            container = null;
        }
        // Stays null when there are no arguments; otherwise it is -1 when the key is absent or was
        // stored as null.
        Long externalLinkId = null;
        Bundle linkArguments = getArguments();
        if (linkArguments != null) {
            externalLinkId = linkArguments.getLong("BUNDLE_KEY_EXTERNAL_LINK_ID", -1L);
        }
        WebSettings settings = getBinding().browser.getSettings();
        // JavaScript, wide viewport, overview mode and DOM storage are enabled so full web pages
        // can run scripts and scale to the screen width; caching is off, so every load goes to the
        // network.
        settings.setJavaScriptEnabled(true);
        getBinding().browser.setInitialScale(1);
        getBinding().browser.setVisibility(View.VISIBLE);
        getBinding().browser.getSettings().setUseWideViewPort(true);
        getBinding().browser.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getBinding().browser.getSettings().setLoadWithOverviewMode(true);
        getBinding().browser.getSettings().setDomStorageEnabled(true);
        getBinding().browser.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Weak references let the client toggle these views without keeping them reachable after
        // the fragment's view is destroyed.
        WeakReference placeholderRef = AnyExtensionKt.toWeakReference(getBinding().placeholder);
        WeakReference progressBarRef = AnyExtensionKt.toWeakReference(getBinding().progressBar);
        WeakReference webViewRef = AnyExtensionKt.toWeakReference(getBinding().browser);
        getBinding().browser.setWebViewClient(new BrowserWebViewClient(placeholderRef, progressBarRef, webViewRef));
        getBinding().browser.setWebChromeClient(new WebChromeClient());
        // Same precedence as showPage: non-empty HTML is rendered, otherwise the URL, with null
        // treated as empty, is loaded.
        if (container != null && container.length() > 0) {
            loadHtmlContent(container);
        } else {
            loadUrl(url != null ? url : "");
        }
        // Runs after the page load has started, so the title and link id are set before the
        // presenter's onStart and event subscriptions read them.
        getBrowserPresenter().configure(title, externalLinkId);
    }

    public static final class Factory {

        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Only the title must be non-null; url, html and externalLinkId may be null and are
         * handled by onViewCreated's defaults.
         */
        public final BrowserFragment newInstance(String title, String url, String html, Long externalLinkId) {
            Intrinsics.checkNotNullParameter(title, "title");
            BrowserFragment fragment = new BrowserFragment();
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("BUNDLE_KEY_TITLE", title), TuplesKt.to("BUNDLE_KEY_URL", url), TuplesKt.to("BUNDLE_KEY_CONTAINER", html), TuplesKt.to("BUNDLE_KEY_EXTERNAL_LINK_ID", externalLinkId)));
            return fragment;
        }
    }
}
