/*
 * Hosts a dialog that pages through a product's documents, one content fragment per page.
 * newInstance stores the product id and the documents array. onViewCreated keeps only the
 * ProductDocument elements, hands them to the presenter with loadDocuments and wires the four
 * buttons, or dismisses when the arguments are missing. showDocuments defers pager setup, and the
 * adapter is built lazily from the presenter's getDocuments list, so it must first be read after
 * loadDocuments. Next taps go to the presenter, while goToNextPage, setNavigationEnabled and
 * showRequiredFieldsError move, lock or warn. Destroying the dialog posts a back-press result
 * under KEY_REQUEST.
 */
package com.lorrerel.investing.ui.ad.product.documents;

import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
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

import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.binding.InvestingFragmentProductDocumentsBinding;
import com.lorrerel.profinanceapi.model2.ProductDocument;
import com.lorrerel.utils.extension.DialogExtensionsKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;
import com.lorrerel.view.main.ad.productdocuments.DocumentsPresenter;
import com.lorrerel.view.main.ad.productdocuments.DocumentsView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class ProductDocumentsDialog extends MvpDialogFragment implements DocumentsView {
    /**
     * Holds the KProperty for binding, used as the property key whenever getBinding reads the
     * delegate.
     */
    static final KProperty<Object>[] delegatedProperties;
    public static final Companion Companion;
    private final Lazy presenter;
    private final FragmentAutoClearedValueBinding binding;
    /**
     * Built on the first getPagerAdapter call, taking whatever list getDocuments returns at that
     * moment.
     */
    private final Lazy pagerAdapter;

    public ProductDocumentsDialog() {
        super(R.layout.investing_fragment_product_documents);

        presenter = LazyKt.lazy((Function0) new PresenterProvider());
        binding = FragmentExtensionsKt.autoClearedValue((Fragment) this, (Function1) DocumentsBindingFunction.INSTANCE);
        pagerAdapter = LazyKt.lazy((Function0) new PagerAdapterProvider());

    }

    private final InvestingFragmentProductDocumentsBinding getBinding() {
        return (InvestingFragmentProductDocumentsBinding) binding.getValue((Fragment) this, delegatedProperties[0]);
    }

    static {
        KProperty[] properties = new KProperty[]{(KProperty) Reflection.property1((PropertyReference1) (new PropertyReference1Impl(ProductDocumentsDialog.class, "binding", "getBinding()Lcom/lorrerel/binding/InvestingFragmentProductDocumentsBinding;", 0)))};
        delegatedProperties = properties;
        Companion = new Companion();
    }

    /**
     * A static entry point that lets DocumentsPageChangeListener refresh the private page counter.
     */
    public static final void refreshIndicator(ProductDocumentsDialog $this) {
        $this.updatePageIndicator();
    }

    // Moves one page back, or to the first page when already there
    private static final void onPreviousClicked(ProductDocumentsDialog dialog, View view) {
        ViewPager2 pager = dialog.getBinding().viewPager;
        // For example, on page 2 the target is 1; on page 0 it is -1, which becomes null and is
        // clamped to 0.
        Integer page = dialog.getBinding().viewPager.getCurrentItem() - 1;
        int it = page;
        if (it < 0) {
            page = null;
        }

        pager.setCurrentItem(page != null ? page : 0);
    }

    /**
     * Gives DocumentsPageChangeListener access to the private binding.
     */
    public static final InvestingFragmentProductDocumentsBinding binding(ProductDocumentsDialog dialog) {
        return dialog.getBinding();
    }

    private static final void onNextClicked(ProductDocumentsDialog dialog, View view) {
        // Unlike the left arrow, this does not move the pager itself; it leaves the decision to
        // the presenter.
        dialog.getPresenter().onNextClick();
    }

    private static final void setupPager(ProductDocumentsDialog dialog) {
        // Keeps one page on each side of the current page created, so neighbouring documents are
        // ready before they scroll in.
        dialog.getBinding().viewPager.setOffscreenPageLimit(1);
        dialog.getBinding().viewPager.setAdapter((RecyclerView.Adapter) dialog.getPagerAdapter());
        ImageButton btnLeft = dialog.getBinding().btnLeft;
        // The pager starts at page 0, so there is nothing to go back to yet.
        btnLeft.setVisibility(View.INVISIBLE);
        // Registered after the adapter is set, so from then on every page selection updates the
        // buttons and the counter.
        dialog.getBinding().viewPager.registerOnPageChangeCallback((ViewPager2.OnPageChangeCallback) new DocumentsPageChangeListener(dialog));
    }

    private static final void onBackClicked(ProductDocumentsDialog dialog, View view) {
        // Close simply dismisses through onSetupViews, and onDestroy then posts the back-press
        // result.
        dialog.onSetupViews();
    }

    private static final void onDoneClicked(ProductDocumentsDialog dialog, View view) {
        dialog.getPresenter().onDoneClick();
    }

    // Shows "current / total" using the placeholder format
    private final void updatePageIndicator() {
        TextView pageIndicator = getBinding().pageIndicator;
        String format = requireContext().getString(R.string.placeholder_forward_slash);
        Object[] args = new Object[2];
        // For example, on the first of 4 pages the format receives 1 and 4; without an adapter the
        // total is 0.
        args[0] = getBinding().viewPager.getCurrentItem() + 1;
        RecyclerView.Adapter adapter = getBinding().viewPager.getAdapter();
        args[1] = adapter != null ? adapter.getItemCount() : 0;
        String page = String.format(format, Arrays.copyOf(args, 2));
        pageIndicator.setText((CharSequence) page);
    }


    @Override
    public Presenter createPresenter() {
        return (Presenter) getPresenter();
    }


    @Override
    public void setNavigationEnabled(boolean value) {
        // Disabling stops swiping and dims the right arrow and Done to half opacity; enabling
        // restores full opacity.
        getBinding().viewPager.setUserInputEnabled(value);
        ImageButton btnRight;
        float alpha;
        if (value) {
            btnRight = getBinding().btnRight;
            alpha = 1.0F;
        } else {
            btnRight = getBinding().btnRight;
            alpha = 0.5F;
        }

        btnRight.setAlpha(alpha);
        getBinding().btnDone.setAlpha(alpha);
    }


    @Override
    public void onSetupViews() {
        // Used both for the close button and for missing or invalid arguments.
        dismiss();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Reapplies the dialog size after a configuration change, leaving both optional size
            // arguments at their defaults.
            DialogExtensionsKt.applyDialogSize$default(dialog, null, null, 3, null);
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run in onCreate, before the dialog is built, for the no-title style and the
        // theme to take effect.
        setStyle(STYLE_NO_TITLE, R.style.InvestingDialogStyle);
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy on every destroy, however the dialog was closed, so listeners
        // on KEY_REQUEST receive KEY_BACK_PRESS true.
        FragmentKt.setFragmentResult((Fragment) this, "KEY_REQUEST", BundleKt.bundleOf(TuplesKt.to("KEY_BACK_PRESS", true)));
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Applied on each start as well as on configuration changes, with the same default
            // arguments.
            DialogExtensionsKt.applyDialogSize$default(dialog, null, null, 3, null);
        }

    }

    @Override
    public boolean isFullscreen() {
        return AppSettings.FeatureFlags.getSecureFlag();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Resize mode makes the window shrink when the keyboard opens for text fields
                // inside the documents.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }

        Bundle args = getArguments();
        if (args != null) {
            int productId = args.getInt("KEY_PRODUCT_ID");
            Bundle arguments = getArguments();
            Object[] documentsArray = null;
            Serializable serializable;
            if (arguments != null) {
                // A missing or non-array value leaves documentsArray null, which dismisses the
                // dialog.
                serializable = arguments.getSerializable("KEY_DOCUMENTS");
            } else {
                serializable = null;
            }

            // A ProductDocument[] passes this check because every object array is an Object[].
            if (serializable instanceof Object[]) {
                documentsArray = (Object[]) serializable;
            }

            if (documentsArray != null) {
                Collection filtered = (Collection) (new ArrayList());
                int length = documentsArray.length;

                for (int index = 0; index < length; ++index) {
                    Object element = documentsArray[index];
                    // instanceof drops nulls and foreign elements; for example, an array of 3 with
                    // one null yields 2 documents.
                    if (element instanceof ProductDocument) {
                        filtered.add(element);
                    }
                }

                List documents = (List) filtered;
                // Loading must come before the first getPagerAdapter call, since the adapter takes
                // its list from getDocuments when it is created.
                getPresenter().loadDocuments(productId, documents);
                final ProductDocumentsDialog self = this;
                // Each listener captures this dialog and forwards to a static handler.
                getBinding().btnLeft.setOnClickListener(v -> onPreviousClicked(self, v));
                getBinding().btnRight.setOnClickListener(v -> onNextClicked(self, v));
                getBinding().btnClose.setOnClickListener(v -> onBackClicked(self, v));
                getBinding().btnDone.setOnClickListener(v -> onDoneClicked(self, v));
            } else {
                onSetupViews();
            }
        } else {
            onSetupViews();
        }

    }

    protected DocumentsPresenter getPresenter() {
        return (DocumentsPresenter) presenter.getValue();
    }


    // Past the last page the pager falls back to the first one
    @Override
    public void goToNextPage() {
        ViewPager2 pager = getBinding().viewPager;
        Integer page = getBinding().viewPager.getCurrentItem() + 1;
        int it = page;
        RecyclerView.Adapter adapter = getBinding().viewPager.getAdapter();
        // For example, with 3 pages, page 2 gives 3, which is not below 3, so the pager wraps to
        // 0. A missing adapter counts as 0 pages and also yields 0.
        if (it >= (adapter != null ? adapter.getItemCount() : 0)) {
            page = null;
        }

        pager.setCurrentItem(page != null ? page : 0);
    }


    @Override
    public void showRequiredFieldsError() {
        ImageButton btnRight = getBinding().btnRight;
        // Shows the missing-fields message in a balloon anchored to the right arrow.
        ViewExtensionsKt.showBalloon$default((View) btnRight, StringResources.INSTANCE.getString(R.string.fragment_entitlement_required_fields_missed), null, 2, null);
    }

    public final DocumentsPagerAdapter getPagerAdapter() {
        return (DocumentsPagerAdapter) pagerAdapter.getValue();
    }


    @Override
    public void showDocuments() {
        final ProductDocumentsDialog self = this;
        // post runs setup later on the main thread, after the current call returns, so the pager
        // adapter is only created once setup runs.
        getBinding().viewPager.post(new Runnable() {
            public final void run() {
                ProductDocumentsDialog.setupPager(self);
            }
        });
    }

    private final class PagerAdapterProvider extends Lambda implements Function0 {
        PagerAdapterProvider() {
            super(0);
        }

        public final DocumentsPagerAdapter create() {
            DocumentsPagerAdapter adapter = new DocumentsPagerAdapter((Fragment) ProductDocumentsDialog.this, getPresenter().getDocuments());
            return adapter;
        }

        @Override
        public Object invoke() {
            return this.create();
        }
    }

    private final class PresenterProvider extends Lambda implements Function0 {
        PresenterProvider() {
            super(0);
        }

        public final DocumentsPresenter create() {
            // Uses the same scope id and qualifier as the content fragments, so both resolve from
            // one PRODUCTS scope; linking adds this dialog's scope to lookups.
            Scope scope = ComponentCallbackExtKt.getKoin((ComponentCallbacks) ProductDocumentsDialog.this).getOrCreateScope("PRODUCTS", QualifierKt.named("PRODUCTS"), null);
            scope.linkTo(new Scope[]{ProductDocumentsDialog.this.getScope()});
            return (DocumentsPresenter) scope.get(Reflection.getOrCreateKotlinClass(DocumentsPresenter.class), null, null);
        }

        @Override
        public Object invoke() {
            return this.create();
        }
    }


    public static final class Companion {
        private Companion() {
        }

        /**
         * The array goes in as a Serializable and comes back as an Object[] in onViewCreated,
         * where it is filtered by type.
         */
        public final ProductDocumentsDialog newInstance(int productId, ProductDocument[] documents) {
            ProductDocumentsDialog fragment = new ProductDocumentsDialog();
            Bundle args = new Bundle();
            args.putSerializable("KEY_DOCUMENTS", (Serializable) documents);
            args.putInt("KEY_PRODUCT_ID", productId);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
