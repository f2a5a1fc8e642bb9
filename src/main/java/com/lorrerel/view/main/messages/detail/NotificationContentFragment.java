/*
 * Shows one notification in detail: a title, an HTML body in a WebView, a placeholder, and a list
 * of action buttons. The id comes from the arguments set by newInstance and is handed to the view
 * model's onCreate only after every LiveData observer is registered. The view model comes lazily
 * from the notifications scope through ViewModelInitializer, and the binding comes from the view
 * through BindingFactory and the autoClearedValue delegate. Button presses go back to the view
 * model, and each resume marks the notification read.
 */
package com.lorrerel.view.main.messages.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.core.os.BundleKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.base.BaseFragment2;
import com.lorrerel.binding.WebListBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.messages.InstrumentTitles;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.TextKt;

import java.util.List;

public final class NotificationContentFragment extends BaseFragment2 {

    /**
     * Property descriptor passed to the binding delegate's getValue; index 0, the only entry,
     * describes the binding property.
     */
    static final KProperty<Object>[] delegatedProperties = new KProperty[]{
            (KProperty) Reflection.property1(new PropertyReference1Impl(NotificationContentFragment.class, "binding",
                    "getBinding()Lcom/lorrerel/binding/WebListBinding;", 0))};

    public static final Companion Companion = new Companion();

    /** Kotlin callers name the factory on the class: the same as Companion.newInstance. */
    public static NotificationContentFragment newInstance(Long id) {
        return Companion.newInstance(id);
    }

    /**
     * getBinding reads this delegate only from view callbacks and from observers tied to the view
     * lifecycle, when a view exists.
     */
    private final FragmentAutoClearedValueBinding bindingDelegate =
            FragmentExtensionsKt.autoClearedValue(this, BindingFactory.INSTANCE);
    /**
     * The view model is looked up on first use and then reused for the fragment's lifetime.
     */
    private final Lazy<NotificationContentViewModel> viewModelDelegate = LazyKt.lazy(ViewModelInitializer.INSTANCE);

    public NotificationContentFragment() {
        super(R.layout.fragment_notification_content);
    }

    private WebListBinding getBinding() {
        return (WebListBinding) bindingDelegate.getValue(this, delegatedProperties[0]);
    }

    private NotificationContentViewModel getViewModel() {
        return viewModelDelegate.getValue();
    }

    /**
     * Only on tablets, as decided by runOnTablet, is the title aligned to the start and centred
     * vertically; elsewhere it keeps the layout's gravity.
     */
    public void setupTextGravity() {
        AnyExtensionKt.runOnTablet(() -> {
            getBinding().txtTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any page still loading and drops the cache and chrome client as the view is torn
        // down.
        getBinding().webView.stopLoading();
        getBinding().webView.clearCache(true);
        getBinding().webView.setWebChromeClient(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so coming back to the page marks it read
        // again.
        getViewModel().markAsRead();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A pager adds its pages without a container: the page shows in the pager, not as a
        // dialog of its own.
        setShowsDialog(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // Without arguments the id is -1; a missing key or a stored null reads back as 0 from
        // getLong.
        long id = arguments != null ? arguments.getLong("BUNDLE_KEY_ID") : -1L;

        getBinding().webView.getSettings().setJavaScriptEnabled(true);
        // Scale 1 means 1 percent, the smallest zoom; with a wide viewport and overview mode, wide
        // content zooms out to fit the screen width.
        getBinding().webView.setInitialScale(1);
        getBinding().webView.getSettings().setUseWideViewPort(true);
        getBinding().webView.getSettings().setLoadWithOverviewMode(true);
        // Starts from an empty page, so nothing shows before the first description arrives.
        getBinding().webView.loadUrl("about:blank");
        getBinding().webView.stopLoading();
        getBinding().webView.clearCache(true);
        // Transparent, so the white text set in loadHtml shows over the layout behind the WebView.
        getBinding().webView.setBackgroundColor(Color.TRANSPARENT);

        getBinding().list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Starts empty; the buttons observer below fills the list. Each press goes to the view
        // model's pressButton.
        getBinding().list.setAdapter(new NotificationButtonAdapter(
                R.layout.broker_message_custom_button,
                CollectionsKt.emptyList(),
                it -> {
                    getViewModel().pressButton(it);
                    return Unit.INSTANCE;
                }
        ));

        getViewModel().getTitle().observe(getViewLifecycleOwner(), new FunctionObserver<String>(title -> {
            getBinding().txtTitle.setText(title);
            return Unit.INSTANCE;
        }));

        getViewModel().getDescription().observe(getViewLifecycleOwner(), new FunctionObserver<String>(description -> {
            // An empty description shows the placeholder and hides the WebView, and a non-empty
            // one does the reverse and is wrapped by loadHtml; null leaves both views unchanged.
            if (description != null) {
                getBinding().placeholder.setVisibility(description.length() == 0 ? View.VISIBLE : View.GONE);
                getBinding().webView.setVisibility(description.length() > 0 ? View.VISIBLE : View.GONE);
                loadHtml(description);
            }
            return Unit.INSTANCE;
        }));

        // Uses the same visibility rule as the description, but loads the value as a full page
        // without the wrapper, so it must carry its own markup.
        getViewModel().getImageUrl().observe(getViewLifecycleOwner(), new FunctionObserver<String>(html -> {
            if (html != null) {
                getBinding().placeholder.setVisibility(html.length() == 0 ? View.VISIBLE : View.GONE);
                getBinding().webView.setVisibility(html.length() > 0 ? View.VISIBLE : View.GONE);
                loadPlainHtml(html);
            }
            return Unit.INSTANCE;
        }));

        getViewModel().getButtonText().observe(getViewLifecycleOwner(), new FunctionObserver<String>(text -> {
            // Only a valid URL is opened, and the wrong_url text followed by the URL is passed
            // along as the error message; other values are ignored.
            if (text != null && TextKt.isValidUrl(text)) {
                ContextKt.openUrl(requireContext(), text,
                        StringResources.INSTANCE.getString(R.string.wrong_url) + text);
            }
            return Unit.INSTANCE;
        }));

        getViewModel().isLoading().observe(getViewLifecycleOwner(), new FunctionObserver<Boolean>(loading -> {
            // Shares the placeholder with the description and image observers, so whichever value
            // arrives last decides its visibility.
            getBinding().placeholder.setVisibility(loading.booleanValue() ? View.VISIBLE : View.GONE);
            return Unit.INSTANCE;
        }));

        getViewModel().getButtons().observe(getViewLifecycleOwner(), new FunctionObserver<List<InstrumentTitles>>(buttons -> {
            // The adapter is read back from the list, and since setItems does not notify, the
            // whole list is redrawn with notifyDataSetChanged.
            RecyclerView.Adapter<?> adapter = getBinding().list.getAdapter();
            if (adapter instanceof NotificationButtonAdapter) {
                NotificationButtonAdapter buttonAdapter = (NotificationButtonAdapter) adapter;
                buttonAdapter.setItems(buttons);
                buttonAdapter.notifyDataSetChanged();
            }
            return Unit.INSTANCE;
        }));

        // Called last, so every observer is in place before the view model loads the notification.
        getViewModel().onCreate(Long.valueOf(id));
    }

    private void loadHtml(String html) {
        // Prefixes an XML declaration whose encoding is the browserEncoding string. It then builds
        // a page with a device-width viewport and a body of 14px white justified text, padded by
        // 2dp converted to pixels.
        String encodingBefore = "<?xml version=\"1.0\" encoding=\""
                + StringResources.INSTANCE.getString(R.string.browserEncoding) + "\" ?>";
        String webView = "<html><head> <meta name=\"viewport\" content='width=device-width, initial-scale=1.0,text/html,charset=utf-8' ></head><body style=\"font-size:14px; color:#ffffff; padding: "
                + NumberFormatter.dpToPx(2) + "px; text-align:justify\"> <div id=\"content_container\">" + html + "</div></body></html>";
        // The assets base URL makes relative references in the HTML resolve inside the app's
        // assets.
        getBinding().webView.loadDataWithBaseURL(
                "file:///android_asset/",
                encodingBefore + webView,
                "text/html",
                "UTF-8",
                null
        );
    }

    private void loadPlainHtml(String html) {
        // Loads the string unchanged, with the same base URL and encoding and no added styling.
        getBinding().webView.loadDataWithBaseURL(
                "file:///android_asset/",
                html,
                "text/html",
                "UTF-8",
                null
        );
    }

    public static final class Companion {

        private Companion() {
        }

        public final NotificationContentFragment newInstance(Long id) {
            NotificationContentFragment fragment = new NotificationContentFragment();
            // Stores the id under BUNDLE_KEY_ID, the key onViewCreated reads; a null id is stored
            // as null.
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("BUNDLE_KEY_ID", id)));
            return fragment;
        }
    }

}
