/*
 * Dialog that shows a quote snapshot for one symbol and lets the user request a fresh one.
 * newInstance puts the SymbolID into the arguments; onViewCreated reads it back, dismissing the
 * dialog when it is missing and otherwise passing it to the presenter with setInstrument. The
 * presenter is resolved lazily from Koin, and the same instance backs createPresenter and every
 * getPresenterImpl call; it drives the SnapshotView setters, which write each SnapshotItem's text
 * and color into the bound views. The snapshot button calls requestSnapshot, and onDestroyView
 * clears the presenter's disposables.
 */
package com.lorrerel.view.main.snapshot;

import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.os.BundleKt;

import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.model.SnapshotItem;
import com.lorrerel.binding.SnapshotTableBinding;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.TextViewExtensionsKt;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SnapshotDialogFragment extends MvpDialogFragment implements SnapshotView {

    /**
     * Filled by SnapshotBinder from the fragment's view; read only through getBinding, which
     * passes the matching property descriptor.
     */
    private final FragmentAutoClearedValueBinding bindingDelegate = FragmentExtensionsKt.autoClearedValue(this, SnapshotBinder.instance);

    @Override
    @Nullable
    public Presenter createPresenter() {
        // Returns the lazily created presenter, so the base class and this fragment share one
        // instance.
        return getPresenterImpl();
    }

    /**
     * Created on the first getPresenterImpl call and reused for the rest of the fragment's life.
     */
    private final Lazy presenterLazy = LazyKt.lazy(new PresenterLazyProvider());

    private final SnapshotTableBinding getBinding() {

        KProperty[] kProperty = propertyDelegates;
        // Slot 0 of propertyDelegates describes the binding property the delegate is keyed to.
        return (SnapshotTableBinding) this.bindingDelegate.getValue(this, kProperty[0]);
    }
    /**
     * Inner class so it can pass the enclosing fragment as the ComponentCallbacks that Koin needs.
     */
    private final class PresenterLazyProvider extends Lambda implements Function0{
        PresenterLazyProvider() {
            super(0);
        }

        public final QuoteSnapshotPresenter create() {

            // Looks up the scope named MARKET_OPERATION_ORDER_ENTRY by id instead of creating it,
            // then fetches the presenter with no qualifier and no parameters.
            return (QuoteSnapshotPresenter) org.koin.android.ext.android.ComponentCallbackExtKt.getKoin((ComponentCallbacks) SnapshotDialogFragment.this).getScope("MARKET_OPERATION_ORDER_ENTRY").get(Reflection.getOrCreateKotlinClass(QuoteSnapshotPresenter.class), null,  null);

        }
        @Nullable
        public Object invoke() {
            return create();
        }
    }

    public SnapshotDialogFragment() {
        super(R.layout.fragment_snapshot);
    }

    @Override
    public void setBidPrice(@NotNull SnapshotItem value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Every value setter follows this pattern: the SnapshotItem supplies both the displayed
        // text and its color, so a value and its color are always updated together.
        getBinding().valueBidPriceText.setText((CharSequence) value.getValue());
        getBinding().valueBidPriceText.setTextColor(value.getColor());
    }

    @Override
    public void showProgress(boolean inProgress) {

        TableLayout tableLayout = getBinding().tableLayout;
        Intrinsics.checkNotNullExpressionValue(tableLayout, "binding.tableLayout");
        // INVISIBLE rather than GONE keeps the table's space while loading; showProgress(true)
        // hides the table, shows the spinner and removes the button, and showProgress(false)
        // reverses all three.
        tableLayout.setVisibility(!inProgress ? View.VISIBLE : View.INVISIBLE);

        ProgressBar progressLoad = getBinding().progressLoad;
        Intrinsics.checkNotNullExpressionValue(progressLoad, "binding.progressLoad");
        progressLoad.setVisibility(!inProgress ? View.GONE : View.VISIBLE);

        Button snapshotButton = getBinding().btnGetSnapshot;
        Intrinsics.checkNotNullExpressionValue(snapshotButton, "binding.btnGetSnapshot");
        snapshotButton.setVisibility(!inProgress ? View.VISIBLE : View.GONE);

        ImageView infoImage = getBinding().imgGetSnapshotInfo;
        Intrinsics.checkNotNullExpressionValue(infoImage, "binding.imgGetSnapshotInfo");
        // The info icon is hidden in both states; only setTimeEnabled(false) shows it again.
        infoImage.setVisibility(View.GONE);
    }

    @Override
    public boolean isFullscreen() {
        // Reports the secure flag setting as this dialog's full-screen answer.
        return AppSettings.FeatureFlags.getSecureFlag();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Window window;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        Dialog dialog = this.getDialog();
        if (dialog != null) {
            window = dialog.getWindow();
            if (window != null) {
                // Pans the window instead of resizing it when the soft keyboard opens.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }

        getBinding().closeButton.setOnClickListener((p1) -> {
            onCloseClicked(this, p1);
        });
        getBinding().btnGetSnapshot.setOnClickListener((p1) -> {
            onSnapshotClicked(this, p1);
        });


        Bundle arguments = getArguments();
        Serializable symbolId;
        if (arguments != null) {
            // Missing arguments, a missing key, or a value of another type all end as null below.
            symbolId = arguments.getSerializable("BUNDLE_KEY_SYMBOL_ID");
        } else {
            symbolId = null;
        }

        if (!(symbolId instanceof SymbolID)) {
            symbolId = null;
        }

        SymbolID symbolID = (SymbolID) symbolId;
        if (symbolID == null) {
            // Without a symbol there is nothing to load, so the dialog closes instead of reaching
            // the presenter.
            this.dismiss();
        } else {
            ((QuoteSnapshotPresenter)this.getPresenterImpl()).setInstrument(symbolID);
        }

    }

    /**
     * Static helpers back the click lambdas; close only dismisses, while the snapshot button
     * delegates to the presenter.
     */
    private static final void onCloseClicked(SnapshotDialogFragment fragment, View it){
        Intrinsics.checkNotNullParameter(fragment, "");
        fragment.dismiss();
    }

    private static final void onSnapshotClicked(SnapshotDialogFragment fragment, View it){
        Intrinsics.checkNotNullParameter(fragment, "");
        ((QuoteSnapshotPresenter)fragment.getPresenterImpl()).requestSnapshot();
    }

    @Override
    public void setStatusText(@Nullable String text) {
        // With a non-null text t: t is formatted with placeholder_parenthesis into p, p is
        // formatted into fragment_snapshot_count as the button text, and p alone is highlighted
        // with the color resolved from the theme attribute color_fragment_snapshot_secondary.
        if (text != null) {
            Object[] formatArgs = new Object[]{text};
            String parenthesized = String.format(StringResources.INSTANCE.getString(R.string.placeholder_parenthesis), formatArgs);
            Intrinsics.checkNotNullExpressionValue(parenthesized, "format(format, *args)");
            Button snapshotButton = this.getBinding().btnGetSnapshot;
            formatArgs = new Object[]{parenthesized};
            String buttonTxt = String.format(StringResources.INSTANCE.getString(R.string.fragment_snapshot_count), formatArgs);
            Intrinsics.checkNotNullExpressionValue(buttonTxt, "format(format, *args)");
            snapshotButton.setText(buttonTxt);
            TextView buttonView = (TextView)this.getBinding().btnGetSnapshot;
            int highlightAttr = R.attr.color_fragment_snapshot_secondary;
            Intrinsics.checkNotNullExpressionValue(buttonView, "binding.btnGetSnapshot");
            TextViewExtensionsKt.highlightSubstring(buttonView, parenthesized, ContextKt.resolveAttributeData$default(this.requireContext(), highlightAttr, null, false, 6, null));
        } else {
            Button snapshotButton = this.getBinding().btnGetSnapshot;
            // With no text the count format gets an empty string, and trim removes the leading or
            // trailing whitespace the empty slot can leave; no highlight is applied in this
            // branch.
            Object[] formatArgs = new Object[]{""};

            String buttonTxt = String.format(StringResources.INSTANCE.getString(R.string.fragment_snapshot_count), formatArgs);
            Intrinsics.checkNotNullExpressionValue(buttonTxt, "format(format, *args)");
            snapshotButton.setText((CharSequence) StringsKt.trim((CharSequence) buttonTxt).toString());
        }

    }

    @Override
    public void setTimeText(@NotNull String date) {
        Intrinsics.checkNotNullParameter(date, "date");

        TextView titleView = this.getBinding().txtTitle;

        Object[] formatArgs = new Object[]{date};
        // The date is inserted into fragment_snapshot_title_time and then highlighted on its own
        // with the same secondary theme color as the status text.
        String title = String.format(StringResources.INSTANCE.getString(R.string.fragment_snapshot_title_time), formatArgs);
        Intrinsics.checkNotNullExpressionValue(title, "format(format, *args)");
        titleView.setText((CharSequence) title);
        TextView titleText = (TextView)this.getBinding().txtTitle;
        int highlightAttr = R.attr.color_fragment_snapshot_secondary;
        Intrinsics.checkNotNullExpressionValue(titleText, "binding.txtTitle");
        TextViewExtensionsKt.highlightSubstring(titleText, date, ContextKt.resolveAttributeData$default(this.requireContext(), highlightAttr, null, false, 6, null));
    }

    @Override
    public void setLastPrice(@NotNull SnapshotItem value) {

        Intrinsics.checkNotNullParameter(value, "value");
        this.getBinding().valueLastPriceText.setText((CharSequence) value.getValue());
        this.getBinding().valueLastPriceText.setTextColor(value.getColor());
    }

    @Override
    public void setAskPrice(@NotNull SnapshotItem value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.getBinding().valueAskPriceText.setText((CharSequence) value.getValue());
        this.getBinding().valueAskPriceText.setTextColor(value.getColor());

    }

    @Override
    public void setBidSize(@NotNull SnapshotItem value) {

        Intrinsics.checkNotNullParameter(value, "value");
        this.getBinding().valueBidSizeText.setText((CharSequence) value.getValue());
        this.getBinding().valueBidSizeText.setTextColor(value.getColor());
    }

    @Override
    public void setLastSize(@NotNull SnapshotItem value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.getBinding().valueLastSizeText.setText((CharSequence) value.getValue());
        this.getBinding().valueLastSizeText.setTextColor(value.getColor());

    }

    @Override
    public void setAskSize(@NotNull SnapshotItem value) {

        Intrinsics.checkNotNullParameter(value, "value");
        this.getBinding().valueAskSizeText.setText((CharSequence) value.getValue());
        this.getBinding().valueAskSizeText.setTextColor(value.getColor());

    }


    @Override
    public void setChange(@NotNull SnapshotItem value) {

        Intrinsics.checkNotNullParameter(value, "value");
        this.getBinding().valueChangeText.setText((CharSequence) value.getValue());
        this.getBinding().valueChangeText.setTextColor(value.getColor());

    }

    @Override
    public void setChangePercent(@NotNull SnapshotItem value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.getBinding().valueChangePercentText.setText((CharSequence) value.getValue());
        this.getBinding().valueChangePercentText.setTextColor(value.getColor());
    }

    @Override
    public void setTimeEnabled(boolean enabled) {


        // Enabled gives the button full opacity and hides the info icon; disabled halves the
        // opacity to 0.5 and shows the icon. The click listener is left in place in both cases, so
        // taps still reach requestSnapshot.
        if (enabled) {
            this.getBinding().btnGetSnapshot.setAlpha(1.0F);
            ImageView infoImage = this.getBinding().imgGetSnapshotInfo;
            Intrinsics.checkNotNullExpressionValue(infoImage, "binding.imgGetSnapshotInfo");
            infoImage.setVisibility(View.GONE);
        } else {
            this.getBinding().btnGetSnapshot.setAlpha(0.5F);

            ImageView infoImage = this.getBinding().imgGetSnapshotInfo;
            Intrinsics.checkNotNullExpressionValue(infoImage, "binding.imgGetSnapshotInfo");
            infoImage.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setHigh(@NotNull SnapshotItem value) {
        Intrinsics.checkNotNullParameter(value, "value");

        this.getBinding().valueHighText.setText((CharSequence) value.getValue());
        this.getBinding().valueHighText.setTextColor(value.getColor());

    }

    @Override
    public void setLow(@NotNull SnapshotItem value) {

        Intrinsics.checkNotNullParameter(value, "value");
        this.getBinding().valueLowText.setText((CharSequence) value.getValue());
        this.getBinding().valueLowText.setTextColor(value.getColor());
    }

    @Override
    public void setVolume(@NotNull SnapshotItem value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.getBinding().valueVolumeText.setText((CharSequence) value.getValue());
        this.getBinding().valueVolumeText.setTextColor(value.getColor());
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, so it is called here rather than in
        // onViewCreated; it drops the title bar and applies the DialogFragment style.
        this.setStyle(STYLE_NO_TITLE, R.style.DialogFragment);
    }

    @Override
    public void onDestroyView() {
        // Presenter subscriptions are cleared before super.onDestroyView, so pending work is
        // dropped while the views it writes to still exist.
        getPresenterImpl().clearDisposable();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window;
        int width;
        // Sizing is done in onStart, after the dialog and its window exist; if either is null the
        // method returns without changing the layout.
        if ((boolean)AnyExtensionKt.isTablet$default(null, 1, null)) {
            Dialog dialog = this.getDialog();
            if (dialog == null) {
                return;
            }
            window = dialog.getWindow();
            if (window == null) {
                return;
            }
            // Tablets get the fixed dialog_tablet_width in pixels, other devices span the full
            // width, and the height always wraps the content.
            width = this.requireContext().getResources().getDimensionPixelSize(R.dimen.dialog_tablet_width);
        } else {
            Dialog dialog = this.getDialog();
            if (dialog == null) {
                return;
            }
            window = dialog.getWindow();
            if (window == null) {
                return;
            }
            width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected QuoteSnapshotPresenter getPresenterImpl() {
        // Casts the lazy value; the first call here triggers the Koin lookup.
        return (QuoteSnapshotPresenter)presenterLazy.getValue();
    }

    public static final SnapshotDialogFragment.Companion Companion = new Companion(null);

    /**
     * Holds the single descriptor of the binding property; getBinding reads index 0, so the order
     * here must match.
     */
    static final KProperty<?>[] propertyDelegates = {(KProperty) Reflection.property1((PropertyReference1) new PropertyReference1Impl(SnapshotDialogFragment.class, "binding", "getBinding()Lcom/lorrerel/binding/SnapshotTableBinding;", 0))};

    public static final class Companion {
        private Companion() {
        }

        /**
         * Only delegates to the private constructor; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final SnapshotDialogFragment newInstance(@NotNull SymbolID symbolID) {
            Intrinsics.checkNotNullParameter(symbolID, "symbolID");
            SnapshotDialogFragment fragment = new SnapshotDialogFragment();
            // The key must match the one onViewCreated reads, or the dialog dismisses itself as
            // soon as its view is created.
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("BUNDLE_KEY_SYMBOL_ID", symbolID)));
            return fragment;
        }
    }
}
