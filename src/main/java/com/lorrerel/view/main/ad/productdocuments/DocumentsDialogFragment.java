/*
 * Shows a dialog that pages through a product's documents and lets the user confirm them.
 * Factory.newInstance packs a product id and a document array into the arguments. onViewCreated
 * unpacks them, hands the filtered list to DocumentsPresenter and wires the four buttons. The
 * presenter answers through DocumentsView: showDocuments posts the ViewPager2 setup,
 * setNavigationEnabled locks swiping and dims buttons, and goToNextPage advances. The presenter
 * and the pager adapter are both resolved lazily, and the adapter reads the presenter's own list,
 * so loadDocuments has to fill that list before the adapter is first used.
 */
package com.lorrerel.view.main.ad.productdocuments;

import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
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
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.reflect.KProperty;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.Koin;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.binding.PagerDialogBinding;
import com.lorrerel.profinanceapi.model2.ProductDocument;
import com.lorrerel.utils.extension.DialogExtensionsKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.ViewExtensionsKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Acts as the DocumentsView for DocumentsPresenter, and talks to one presenter instance through
 * getPresenter.
 */
public final class DocumentsDialogFragment extends MvpDialogFragment implements DocumentsView {
    /**
     * Property metadata for the binding delegate; getBinding passes element 0 to the binding
     * holder on every read.
     */
    static final KProperty<Object>[] propertyDelegates = new KProperty[]{(KProperty) Reflection.property1(
            (PropertyReference1) new PropertyReference1Impl(DocumentsDialogFragment.class, "binding",
                    "getBinding()Lcom/lorrerel/binding/PagerDialogBinding;", 0))};
    /**
     * Callers build the dialog through Factory.newInstance so that the argument keys onViewCreated
     * reads are present.
     */
    public static final Factory factory = new Factory(null);

    private final FragmentAutoClearedValueBinding binding;
    /**
     * Resolved by PresenterProvider on the first getPresenter call, then reused on every later
     * call.
     */
    private final Lazy presenter;
    /**
     * Built on the first getPagerAdapter call, which in this file first happens in initViewPager,
     * after loadDocuments has filled the presenter's list.
     */
    private final Lazy pagerAdapter;

    public DocumentsDialogFragment() {
        super(R.layout.fragment_product_documents);
        // The binding is built from the view by the shared PagerDialogBinding.bind
        // reference, not created in this constructor.
        this.binding = FragmentExtensionsKt.autoClearedValue((Fragment)this, (Function1)ViewBindingFactory.instance);
        final class PresenterProvider extends Lambda implements Function0 {

            // The presenter lives in the shared "PRODUCTS" scope, linked to this fragment's own scope.
            public final DocumentsPresenter create() {
                Scope scopedContext = ComponentCallbackExtKt.getKoin((ComponentCallbacks)DocumentsDialogFragment.this).getOrCreateScope(
                        "PRODUCTS", QualifierKt.named("PRODUCTS"), null);
                // Linking lets definitions that the PRODUCTS scope lacks be looked up in this
                // fragment's scope as well.
                scopedContext.linkTo(new Scope[] { DocumentsDialogFragment.this.getScope() });
                return (DocumentsPresenter)scopedContext.get(Reflection.getOrCreateKotlinClass(DocumentsPresenter.class), null, null);

            }

            @Override
            public Object invoke() {
                return this.create();
            }

            PresenterProvider() {
                super(0);
            }
        }


        this.presenter = LazyKt.lazy((Function0) new PresenterProvider());
        final class PagerAdapterProvider extends Lambda implements Function0 {
            PagerAdapterProvider() {
                super(0);
            }


            public final DocumentsPagerAdapter create() {


                DocumentsDialogFragment owner;
                DocumentsDialogFragment documentsDialogFragment = owner = DocumentsDialogFragment.this;
                Fragment fragment = (Fragment) owner ;
                // This is the presenter's live list, not a copy, so the adapter's item count
                // follows any later loadDocuments call.
                List<ProductDocument> list = documentsDialogFragment.getPresenter().getDocuments();
                return new DocumentsPagerAdapter(fragment,list);

            }

            @Override
            public Object invoke() {
                return this.create();
            }
        }

        this.pagerAdapter = LazyKt.lazy((Function0) new PagerAdapterProvider());
    }

    @Override
    public Presenter createPresenter() {
        // Returns the same lazy instance, so the MVP base class and this fragment share one
        // presenter.
        return (Presenter)this.getPresenter();
    }

    @Override
    public boolean isFullscreen() {
        return AppSettings.INSTANCE.getSecureFlag();
    }

    @Override
    public void onSetupViews() {
        // Serves as the close action: Back, a successful Done in the presenter, and onViewCreated
        // with missing or unusable arguments all end here.
        this.dismiss();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Resizes the dialog after a configuration change, with the helper's optional
            // arguments at their defaults; this is skipped when no dialog exists.
            DialogExtensionsKt.applyDialogSize$default(dialog, null, null, 3, null);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, so it is set here rather than
        // later.
        this.setStyle(STYLE_NO_TITLE, R.style.DialogFragment);
    }

    @Override
    public void onDestroy() {
        // Posts KEY_BACK_PRESS true under KEY_REQUEST on every destroy, whether the dialog closed
        // through Back or Done or because of bad arguments, and does so before super.onDestroy.
        FragmentKt.setFragmentResult((Fragment) this, "KEY_REQUEST", BundleKt.bundleOf(TuplesKt.to("KEY_BACK_PRESS", Boolean.valueOf(true))));
        super.onDestroy();
    }

    private final PagerDialogBinding getBinding() {
        return (PagerDialogBinding) binding.getValue((Fragment) this, propertyDelegates[0]);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // Applies the same sizing each time the dialog starts, so a new dialog gets it as well
            // as one that is resized.
            DialogExtensionsKt.applyDialogSize$default(dialog, null, null, 3, null);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments1 = getArguments();
        if (arguments1 != null) {
            // getInt returns 0 when the key is absent.
            int productID = arguments1.getInt("KEY_PRODUCT_ID");

            Bundle arguments = getArguments();
            Object[] items = null;
            Serializable serializable;
            if (arguments != null) {
                serializable = arguments.getSerializable("KEY_DOCUMENTS");
            } else {
                serializable = null;
            }
            // Anything that is not an array, null included, leaves items null, and the dialog is
            // dismissed below.
            if (serializable instanceof Object[]) {
                items = (Object[]) serializable;
            }

            if (items != null) {
                // Keep only the entries that really are documents.
                Collection<ProductDocument> collection = new ArrayList<>();
                int length = items.length;
                for (int index = 0; index < length; index++) {
                    Object item = items[index];
                    // Non-document entries are dropped without notice, so an array of 4 items
                    // holding 3 documents yields 3 pages.
                    if (item instanceof ProductDocument) {
                        collection.add((ProductDocument) item);
                    }
                }

                List<ProductDocument> documents = (List<ProductDocument>) collection;
                // loadDocuments triggers showDocuments and then disables navigation, so the pager
                // starts locked until updateNavigation(true) is called.
                this.getPresenter().loadDocuments(productID, documents);
                DocumentsDialogFragment self = this;
                // Previous moves the pager directly and ignores validity; Next and Done go through
                // the presenter, which checks its valid flag first.
                getBinding().btnLeft.setOnClickListener(clicked -> onPreviousClicked(self, clicked));
                this.getBinding().btnRight.setOnClickListener(clicked -> onNextClicked(self, clicked));
                getBinding().btnBack.setOnClickListener(clicked -> onCloseClicked(self, clicked));
                this.getBinding().btnDone.setOnClickListener(clicked -> onDoneClicked(self, clicked));
                return;
            }
            // Arguments exist but hold no document array.
            this.onSetupViews();
            return;
        }
        // No arguments at all.
        this.onSetupViews();

    }

    private static final void onPreviousClicked(DocumentsDialogFragment fragment, View clicked) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        ViewPager2 pager = fragment.getBinding().pager;
        // Example: on page 3 this gives 2; on page 0 it gives -1, which the check below turns into
        // the fallback 0, so Previous never goes before the first page.
        Integer page = fragment.getBinding().pager.getCurrentItem() - 1;
        int previous = ((Number)page).intValue();
        int fallback = 0;
        if ((previous < 0 ? 0 : 1) == 0) {
            page = null;
        }

        pager.setCurrentItem(page != null ? page.intValue() : fallback);
    }

    private static final void onNextClicked(DocumentsDialogFragment fragment, View clicked) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        fragment.getPresenter().onNextClick();
    }

    private static final void initViewPager(DocumentsDialogFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Keeps one page on each side of the visible one alive.
        fragment.getBinding().pager.setOffscreenPageLimit(1);

        // This is the first getPagerAdapter call, so the adapter is created here from the list the
        // presenter has already filled.
        fragment.getBinding().pager.setAdapter(fragment.getPagerAdapter());

        ImageButton btnLeft = fragment.getBinding().btnLeft;
        Intrinsics.checkNotNullExpressionValue(btnLeft, "binding.btnLeft");
        ((View) btnLeft).setVisibility(View.INVISIBLE);

        PageChangeListener listener = new PageChangeListener(fragment);

        fragment.getBinding().pager.registerOnPageChangeCallback(listener);

    }

    private static final void onCloseClicked(DocumentsDialogFragment fragment, View clicked) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        // Back closes the dialog without subscribing.
        fragment.onSetupViews();
    }

    private static final void onDoneClicked(DocumentsDialogFragment fragment, View clicked) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        fragment.getPresenter().onDoneClick();
    }

    protected DocumentsPresenter getPresenter() {

        return (DocumentsPresenter)this.presenter.getValue();
    }

    public final DocumentsPagerAdapter getPagerAdapter() {
        return (DocumentsPagerAdapter)this.pagerAdapter.getValue();
    }

    @Override
    public void setNavigationEnabled(boolean enabled) {
        // Blocks swiping so pages change only through Previous or goToNextPage; Next and Done stay
        // clickable at half opacity, and the presenter still answers their clicks with an error.
        this.getBinding().pager.setUserInputEnabled(enabled);


        float alpha;
        if (enabled) {
            alpha = 1.0F;
        } else {
            alpha = 0.5F;
        }

        this.getBinding().btnRight.setAlpha(alpha);

        this.getBinding().btnDone.setAlpha(alpha);
    }

    @Override
    public void showRequiredFieldsError() {
        ImageButton btnRight = this.getBinding().btnRight;
        Intrinsics.checkNotNullExpressionValue(btnRight, "binding.btnRight");

        View view = (View)(btnRight);
        String message = AppResources.INSTANCE.getString(R.string.fragment_entitlement_required_fields_missed);

        // Anchors the message balloon to the Next button, with the helper's remaining optional
        // argument at its default.
        ViewExtensionsKt.showBalloon$default(view, message, null, 2, null);
    }

    @Override
    public void goToNextPage() {
        ViewPager2 pager = this.getBinding().pager;

        // Example with 5 documents: page 2 gives 3; page 4 gives 5, which is not below the count,
        // so the pager goes to page 0. With no adapter the count counts as 0 and the target is
        // always 0.
        Integer page = this.getBinding().pager.getCurrentItem() + 1;
        int next = ((Number)page).intValue();
        RecyclerView.Adapter adapter = this.getBinding().pager.getAdapter();
        int fallback = 0;

        if ((next >= (adapter != null ? adapter.getItemCount() : 0) ? 0 : 1) == 0) {
            page = null;
        }

        pager.setCurrentItem(page != null ? page.intValue() : fallback);
    }

    @Override
    public void showDocuments() {
        DocumentsDialogFragment self = this;
        // Posting defers setup until after the current call, which here means after onViewCreated
        // has set the click listeners.
        getBinding().pager.post(() -> initViewPager(self));
    }

    private final void updatePageIndicator() {
        TextView txtCount = this.getBinding().txtCount;

        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String pattern = this.requireContext().getString(R.string.placeholder_forward_slash);

        Intrinsics.checkNotNullExpressionValue(pattern, "getCurrentContext().getS…laceholder_forward_slash)");

        Object[] args = new Object[2];
        // Example: index 2 of 5 pages gives the arguments 3 and 5; with no adapter the total shows
        // 0.
        args[0] = this.getBinding().pager.getCurrentItem() + 1;
        RecyclerView.Adapter adapter = this.getBinding().pager.getAdapter();
        args[1] = adapter != null ? adapter.getItemCount() : 0;

        String text = String.format(pattern, Arrays.copyOf(args, 2));

        Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
        txtCount.setText((CharSequence)text);
    }

    /**
     * Gives PageChangeListener access to the private binding.
     */
    public static final PagerDialogBinding bindingOf(DocumentsDialogFragment fragment) {
        return fragment.getBinding();
    }

    /**
     * Gives PageChangeListener a way to run the private counter update.
     */
    public static final void refreshPageIndicator(DocumentsDialogFragment fragment) {
        fragment.updatePageIndicator();

    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final DocumentsDialogFragment newInstance(int productId, ProductDocument[] documents) {
            Intrinsics.checkNotNullParameter(documents, "documents");
            DocumentsDialogFragment fragment = new DocumentsDialogFragment();
            Bundle bundle = new Bundle();
            // onViewCreated reads this key back and accepts it only as an Object[] before
            // filtering it to documents.
            bundle.putSerializable("KEY_DOCUMENTS", (Serializable)documents);
            bundle.putInt("KEY_PRODUCT_ID", productId);
            fragment.setArguments(bundle);

            return fragment;
        }
    }

}
