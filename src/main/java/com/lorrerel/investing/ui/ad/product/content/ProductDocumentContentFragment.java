/*
 * Shows one product document in a WebView and reports the reader's edits back to the presenter.
 * The documents pager creates it with a position, and on each resume it asks the presenter to load
 * that document. The view methods showTitle and showDocument fill in the title and the WebView.
 * showDocument wraps the HTML into a full page and attaches DocumentWebViewClient, whose injected
 * script sends the edited HTML through JsBridge to onContentChanged. onViewCreated runs before
 * onResume, so JavaScript and the bridge are set up before any load, and onDestroyView tears the
 * WebView down.
 */
package com.lorrerel.investing.ui.ad.product.content;

import android.content.ComponentCallbacks;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.binding.InvestingFragmentProductDocumentContentBinding;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.view.main.ad.product.document.content.ProductDocumentPresenter;
import com.lorrerel.view.main.ad.product.document.content.ProductDocumentView;

import java.lang.ref.WeakReference;

/**
 * Product document page content document
 */
public final class ProductDocumentContentFragment extends MvpFragment implements ProductDocumentView {
    /**
     * Holds the KProperty for binding, which is passed to the delegate's getValue on every
     * getBinding call.
     */
    static final KProperty<Object>[] delegatedProperties;
    public static final Companion Companion;
    /**
     * The presenter is created on the first getViewModel call, from the Koin scope with the
     * PRODUCTS id.
     */
    private final Lazy presenter;
    private final FragmentAutoClearedValueBinding binding;


    public ProductDocumentContentFragment() {
        super(R.layout.investing_fragment_product_document_content);

        presenter = LazyKt.lazy((Function0) new PresenterProvider());
        binding = FragmentExtensionsKt.autoClearedValue((Fragment) this, (Function1) DocumentContentBindingFunction.INSTANCE);
    }

    // Prepends the XML declaration and wraps fragments without an <html> tag into a full page
    private final String buildHtml(String content) {
        // The declared encoding is read from the browserEncoding string resource.
        String dataUTF8 = "<?xml version=\"1.0\" encoding=\"" + StringResources.INSTANCE.getString(R.string.browserEncoding) + "\" ?>";
        // Matching is case-sensitive. Content "<p>Hi</p>" gets a viewport head and a grey body
        // around it, while content that already holds "<html>" only gets the XML declaration
        // prepended; "<HTML>" would still be wrapped.
        return kotlin.text.StringsKt.contains((CharSequence) content, (CharSequence) "<html>", false) ? dataUTF8 + content : dataUTF8 + "<html><head> <meta name=\"viewport\" content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, type=\"text/css\",charset=utf-8' ></head><body style='color:#7D7D7D'>" + content + "</body></html>";
    }

    private final InvestingFragmentProductDocumentContentBinding getBinding() {
        return (InvestingFragmentProductDocumentContentBinding) binding.getValue((Fragment) this, delegatedProperties[0]);
    }


    @Override
    public Presenter createPresenter() {
        return (Presenter) getViewModel();
    }


    @Override
    public void showTitle(String value) {
        getBinding().titleText.setText((CharSequence) value);
    }


    @Override
    public void showDocument(String value) {
        // Weak references let the client touch these views without keeping them alive after the
        // view is destroyed.
        WeakReference wProgressLoad = AnyExtensionKt.weakReference(getBinding().progressBar);
        WeakReference wProductsWeb = AnyExtensionKt.weakReference(getBinding().webView);
        getBinding().webView.setWebViewClient((WebViewClient) (new DocumentWebViewClient(wProgressLoad, wProductsWeb)));
        getBinding().webView.loadDataWithBaseURL("file:///android_asset/", buildHtml(value), "text/html", "UTF-8", (String) null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping, blanking and disabling JavaScript halt the page and its injected listeners,
        // and clearCache(true) also drops disk-cached files.
        getBinding().webView.stopLoading();
        getBinding().webView.loadUrl("about:blank");
        getBinding().webView.getSettings().setJavaScriptEnabled(false);
        getBinding().webView.clearCache(true);
        getBinding().webView.setWebChromeClient((WebChromeClient) null);
    }

    @Override
    public void onPause() {
        super.onPause();
        getBinding().webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle args = getArguments();
        if (args != null) {
            // The position is read on every resume, so the document is reloaded each time the page
            // comes back to the foreground.
            int documentPosition = args.getInt("KEY_DOCUMENT_POSITION");
            getViewModel().loadDocument(documentPosition);
            getBinding().webView.onResume();
        } else {
            // Without arguments there is no position to load, so onSetupViews is called instead.
            onSetupViews();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // JavaScript must be enabled for the script that DocumentWebViewClient injects to run.
        getBinding().webView.getSettings().setJavaScriptEnabled(true);
        getBinding().webView.getSettings().setUseWideViewPort(true);
        getBinding().webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getBinding().webView.getSettings().setLoadWithOverviewMode(true);
        getBinding().webView.getSettings().setDomStorageEnabled(true);
        getBinding().webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        getBinding().webView.setWebChromeClient(new WebChromeClient());
        getBinding().webView.setBackgroundColor(Color.TRANSPARENT);
        // AndroidFunction is the name the injected script calls, so renaming either side stops
        // edits from being reported.
        getBinding().webView.addJavascriptInterface(new JsBridge(), "AndroidFunction");
    }

    protected ProductDocumentPresenter getViewModel() {
        return (ProductDocumentPresenter) presenter.getValue();
    }

    static {
        KProperty[] properties = new KProperty[]{(KProperty) Reflection.property1((PropertyReference1) (new PropertyReference1Impl(ProductDocumentContentFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/InvestingFragmentProductDocumentContentBinding;", 0)))};
        delegatedProperties = properties;
        Companion = new Companion();
    }

    // Receives the edited page HTML from the injected script
    public final class JsBridge {
        @JavascriptInterface
        public final void onChange(String html) {
            // The WebView calls this on a background thread rather than the main thread, passing
            // the whole page HTML after each checkbox, radio or text change.
            getViewModel().onContentChanged(html);
        }
    }

    private final class PresenterProvider extends Lambda implements Function0 {
        PresenterProvider() {
            super(0);
        }

        public final ProductDocumentPresenter create() {
            // getOrCreateScope returns the existing scope when one with the PRODUCTS id already
            // exists, so the dialog and this fragment resolve from the same scope. Linking adds
            // this fragment's own scope to lookups.
            Scope scope = ComponentCallbackExtKt.getKoin((ComponentCallbacks) ProductDocumentContentFragment.this).getOrCreateScope("PRODUCTS", QualifierKt.named("PRODUCTS"), null);
            scope.linkTo(new Scope[]{ProductDocumentContentFragment.this.getScope()});
            return (ProductDocumentPresenter) scope.get(Reflection.getOrCreateKotlinClass(ProductDocumentPresenter.class), null, null);
        }

        @Override
        public Object invoke() {
            return this.create();
        }
    }


    public static final class Companion {
        private Companion() {
        }

        public final ProductDocumentContentFragment newInstance(int documentPosition) {
            ProductDocumentContentFragment fragment = new ProductDocumentContentFragment();
            Bundle args = new Bundle();
            // onResume reads this back as the index of the document to load.
            args.putInt("KEY_DOCUMENT_POSITION", documentPosition);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
