/*
 * Shows an account header whose widgets are driven entirely by AccountWidgetViewModel. Clicks on
 * the account widget and four buttons are forwarded to view-model methods, and twelve LiveData
 * streams are observed to set visibility, badge counts, labels, tints and rich account-info text.
 * The binding is read through an auto-cleared delegate, and the view model is resolved lazily from
 * the fragment's scope on first use. View-model subscriptions follow onResume and onPause. A
 * fragment-attach listener is registered on the activity's fragment manager in onViewCreated and
 * removed in onDestroyView.
 */
package com.lorrerel.view.main.account2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.google.android.material.button.MaterialButton;
import com.lorrerel.architecturalpattern.base.BaseFragment2;
import com.lorrerel.binding.AccountWidgetBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.symbolinfo.AccountDetailsValue;
import com.lorrerel.core.symbolinfo.InfoMakerText;
import com.lorrerel.profinanceapi.types.AccountType;
import com.lorrerel.utils.panel.InstrumentType;
import com.lorrerel.utils.extension.AccountModeKt;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.EnumLabelsKt;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.utils.extension.TextViewExtensionsKt;
import com.lorrerel.view.customViews.CustomBadget;
import com.lorrerel.view.main.MainMenuCallback;

/**
 * Implements MainMenuCallback so that closing the main menu asks the view model for the choice
 * menu again, the same request the attach listener makes.
 */
public final class AccountFragment extends BaseFragment2 implements MainMenuCallback {

    // property metadata used by the auto-cleared binding delegate
    static final KProperty<Object>[] bindingProperties = new KProperty[] {
        Reflection.property1(new PropertyReference1Impl(AccountFragment.class, "binding", "getBinding()Lcom/lorrerel/databinding/FragmentAccountBinding;", 0))
    };

    /**
     * Built with the marker constructor because the no-argument constructor is private; the static
     * newInstance delegates to it.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * The delegate is given BindingFunction, which turns the fragment's View into an
     * AccountWidgetBinding; getBinding reads it with the metadata in bindingProperties[0].
     */
    private final FragmentAutoClearedValueBinding binding = FragmentExtensionsKt.autoClearedValue(this, BindingFunction.INSTANCE);

    /**
     * A Kotlin Lazy whose initializer, ViewModelInitializer, runs once on the first getViewModel
     * call, so the scope lookup is deferred until the view model is actually needed.
     */
    private final Lazy viewModel$delegate;

    /**
     * Kept so that exactly this listener instance can be removed in onDestroyView; null means none
     * is currently registered.
     */
    private FragmentOnAttachListener attachListener;

    public AccountFragment() {
        super(R.layout.fragment_account);
        // Only the lazy holder is created here; no view model exists until something first calls
        // getViewModel.
        this.viewModel$delegate = LazyKt.lazy(new ViewModelInitializer());
    }

    /**
     * Static click targets wired in onViewCreated: this one serves accountWidget, and each handler
     * below serves the button sharing its name.
     */
    private static final void onAccountSwitchClick(AccountFragment fragment, View view) {
        fragment.getViewModel().openAccountDetails();
    }

    private static final void onAccountMenuClick(AccountFragment fragment, View view) {
        fragment.getViewModel().showAccountMenu();
    }

    /**
     * btnIdeas clicks land here and ask the view model for account settings.
     */
    private static final void onIdeasClick(AccountFragment fragment, View view) {
        fragment.getViewModel().openAccountSettings();
    }

    /**
     * btnNotifications clicks land here and open the deposit flow.
     */
    private static final void onNotificationsClick(AccountFragment fragment, View view) {
        fragment.getViewModel().openDeposit();
    }

    /**
     * btnYoutube clicks land here and open the withdraw flow.
     */
    private static final void onYoutubeClick(AccountFragment fragment, View view) {
        fragment.getViewModel().openWithdraw();
    }

    /**
     * Called by the attach listener each time any fragment attaches to the activity's fragment
     * manager; both arguments are ignored and the choice menu is requested again.
     */
    private static final void onBackStackChanged(AccountFragment fragment, FragmentManager manager, Fragment attachedFragment) {
        fragment.getViewModel().showChoiceMenu();
    }

    /**
     * Every observer reaches this through bindingOf, so all view updates go through the same
     * delegate.
     */
    private final AccountWidgetBinding getBinding() {
        return (AccountWidgetBinding)this.binding.getValue(this, bindingProperties[0]);
    }

    /**
     * The first call triggers ViewModelInitializer; later calls return the same instance.
     */
    private final AccountWidgetViewModel getViewModel() {
        return (AccountWidgetViewModel)this.viewModel$delegate.getValue();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with subscribeToEvents in onResume, so the view model listens only while the
        // fragment is resumed.
        this.getViewModel().disposeSubscriptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.getViewModel().subscribeToEvents();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each lambda captures this fragment and delegates to a static handler above.
        this.getBinding().accountWidget.setOnClickListener(v -> onAccountSwitchClick(this, v));
        this.getBinding().btnAccountMenu.setOnClickListener(v -> onAccountMenuClick(this, v));
        this.getBinding().btnIdeas.setOnClickListener(v -> onIdeasClick(this, v));
        this.getBinding().btnNotifications.setOnClickListener(v -> onNotificationsClick(this, v));
        this.getBinding().btnYoutube.setOnClickListener(v -> onYoutubeClick(this, v));
        // Every observer is tied to the view lifecycle owner rather than the fragment, so LiveData
        // removes them when the view is destroyed and a re-created view gets a fresh set. Each
        // Function1 inner class is wrapped in a LiveDataObserver.
        this.getViewModel().getNotificationsVisible().observe(this.getViewLifecycleOwner(), new LiveDataObserver(new NotificationsVisibility()));
        this.getViewModel().getIdeasVisible().observe(this.getViewLifecycleOwner(), new LiveDataObserver(new IdeasVisibility()));
        this.getViewModel().getAccountMenuVisible().observe(this.getViewLifecycleOwner(), new LiveDataObserver(new AccountMenuVisibility()));
        this.getViewModel().getYoutubeVisible().observe(this.getViewLifecycleOwner(), new LiveDataObserver(new YoutubeVisibility()));
        this.getViewModel().getIdeasBadgeCount().observe(this.getViewLifecycleOwner(), new LiveDataObserver(new IdeasBadgeCount()));
        this.getViewModel().getNotificationsBadgeCount().observe(this.getViewLifecycleOwner(), new LiveDataObserver(new NotificationsBadgeCount()));
        // The account type drives the label, tint and visibility of accountMode.
        this.getViewModel().getAccountType().observe(this.getViewLifecycleOwner(), new LiveDataObserver(new AccountModeUpdate()));
        this.getViewModel().getAccountName().observe(this.getViewLifecycleOwner(), new LiveDataObserver(new AccountNameUpdate()));
        this.getViewModel().getInstrumentType().observe(this.getViewLifecycleOwner(), new LiveDataObserver(new InstrumentTypeUpdate()));
        // Toggles both clickable and enabled on accountWidget, which decides whether
        // onAccountSwitchClick can fire.
        this.getViewModel().getAccountWidgetEnabled().observe(this.getViewLifecycleOwner(), new LiveDataObserver(new AccountWidgetEnabled()));
        this.getViewModel().getYoutubeStreaming().observe(this.getViewLifecycleOwner(), new LiveDataObserver(new VideoIconUpdate()));
        this.getViewModel().getAccountDetails().observe(this.getViewLifecycleOwner(), new LiveDataObserver(new AccountInfoUpdate()));
        // The activity's manager is used, so fragments attached anywhere in the activity trigger
        // the listener, not just this fragment's children.
        FragmentManager fragmentManager = this.requireActivity().getSupportFragmentManager();
        // A new listener is created and registered on every view creation; the field lets
        // onDestroyView remove that same instance.
        this.attachListener = (manager, fragment) -> {
            onBackStackChanged(this, manager, fragment);
        };
        fragmentManager.addFragmentOnAttachListener(this.attachListener);
        // Runs on every view creation, not only the first, once all listeners and observers are in
        // place.
        this.getViewModel().refreshAccountState();
    }

    @Override
    public void onDestroyView() {
        // The null check means a repeated onDestroyView does not try to remove twice. Clearing the
        // field drops the lambda, which holds a reference to this fragment.
        if (this.attachListener != null) {
            this.requireActivity().getSupportFragmentManager().removeFragmentOnAttachListener(this.attachListener);
            this.attachListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onMenuClosed() {
        // Same request as the attach listener: once the main menu closes, the choice menu is
        // requested.
        this.getViewModel().showChoiceMenu();
    }

    /**
     * Static accessor the inner observer classes use to reach the private binding.
     */
    public static final AccountWidgetBinding bindingOf(AccountFragment fragment) {
        return fragment.getBinding();
    }

    /**
     * Observer body for getAccountMenuVisible; invoke casts the value, runs update and returns
     * Unit as Function1 requires.
     */
    final class AccountMenuVisibility extends Lambda implements Function1 {

        @Override
        public Object invoke(Object value) {
            this.update((Boolean)value);
            return Unit.INSTANCE;
        }

        AccountMenuVisibility() {
            super(1);
        }

        public final void update(Boolean it) {
            // A null Boolean would throw when it is unboxed in the ternary below.
            ImageButton button = AccountFragment.bindingOf(AccountFragment.this).btnAccountMenu;
            // GONE removes the button from layout instead of
            // leaving an empty gap.
            button.setVisibility(it ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows or hides the btnIdeas container according to getIdeasVisible, collapsing it when
     * hidden.
     */
    final class IdeasVisibility extends Lambda implements Function1 {

        @Override
        public Object invoke(Object value) {
            this.update((Boolean)value);
            return Unit.INSTANCE;
        }

        IdeasVisibility() {
            super(1);
        }

        public final void update(Boolean it) {
            ConstraintLayout button = AccountFragment.bindingOf(AccountFragment.this).btnIdeas;
            button.setVisibility(it ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Pushes each value from getIdeasBadgeCount into btnIdeasBadget unchanged.
     */
    final class IdeasBadgeCount extends Lambda implements Function1 {

        @Override
        public Object invoke(Object value) {
            this.update((Integer)value);
            return Unit.INSTANCE;
        }

        IdeasBadgeCount() {
            super(1);
        }

        public final void update(Integer it) {
            CustomBadget badge = AccountFragment.bindingOf(AccountFragment.this).btnIdeasBadget;
            badge.setCount(it);
        }
    }

    /**
     * Shows or hides the btnNotifications container according to getNotificationsVisible.
     */
    final class NotificationsVisibility extends Lambda implements Function1 {

        @Override
        public Object invoke(Object value) {
            this.update((Boolean)value);
            return Unit.INSTANCE;
        }

        NotificationsVisibility() {
            super(1);
        }

        public final void update(Boolean it) {
            ConstraintLayout button = AccountFragment.bindingOf(AccountFragment.this).btnNotifications;
            button.setVisibility(it ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows or hides btnYoutube according to getYoutubeVisible; a null value throws on unboxing.
     */
    final class YoutubeVisibility extends Lambda implements Function1 {

        @Override
        public Object invoke(Object value) {
            this.update((Boolean)value);
            return Unit.INSTANCE;
        }

        YoutubeVisibility() {
            super(1);
        }

        public final void update(Boolean it) {
            ImageButton button = AccountFragment.bindingOf(AccountFragment.this).btnYoutube;
            button.setVisibility(it ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Pushes each value from getNotificationsBadgeCount into btnNotificationsBadget unchanged.
     */
    final class NotificationsBadgeCount extends Lambda implements Function1 {

        @Override
        public Object invoke(Object value) {
            this.update((Integer)value);
            return Unit.INSTANCE;
        }

        NotificationsBadgeCount() {
            super(1);
        }

        public final void update(Integer it) {
            CustomBadget badge = AccountFragment.bindingOf(AccountFragment.this).btnNotificationsBadget;
            badge.setCount(it);
        }
    }

    final class AccountModeUpdate extends Lambda implements Function1 {

        @Override
        public Object invoke(Object value) {
            this.update((AccountType)value);
            return Unit.INSTANCE;
        }

        AccountModeUpdate() {
            super(1);
        }

        /**
         * Text and tint are set even for NONE; the only effect of NONE is hiding accountMode. Any
         * other type shows the button with its label and a color from colorForAccountMode.
         */
        public final void update(AccountType it) {
            AccountFragment.bindingOf(AccountFragment.this).accountMode.setText(EnumLabelsKt.toAccountTypeLabel(it));
            // colorForAccountMode yields a color resource id, which requireContext().getColor
            // turns into a single-color tint list.
            AccountFragment.bindingOf(AccountFragment.this).accountMode.setBackgroundTintList(ColorStateList.valueOf(AccountFragment.this.requireContext().getColor(AccountModeKt.colorForAccountMode(it))));
            MaterialButton accountMode = AccountFragment.bindingOf(AccountFragment.this).accountMode;
            boolean visible = it != AccountType.NONE;
            accountMode.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Writes each account name from getAccountName into accountInfoTitle and then requests a
     * layout pass.
     */
    final class AccountNameUpdate extends Lambda implements Function1 {

        @Override
        public Object invoke(Object value) {
            this.update((String)value);
            return Unit.INSTANCE;
        }

        AccountNameUpdate() {
            super(1);
        }

        public final void update(String it) {
            AccountFragment.bindingOf(AccountFragment.this).accountInfoTitle.setText(it);
            AccountFragment.bindingOf(AccountFragment.this).accountInfoTitle.requestLayout();
        }
    }

    final class InstrumentTypeUpdate extends Lambda implements Function1 {

        @Override
        public Object invoke(Object value) {
            this.update((com.lorrerel.profinanceapi.types.InstrumentType)value);
            return Unit.INSTANCE;
        }

        InstrumentTypeUpdate() {
            super(1);
        }

        /**
         * For NONE the button is only hidden, and its text and tint keep their previous values.
         * Any other API type is mapped to the panel InstrumentType, whose short-name string and
         * color attribute fill the button.
         */
        public final void update(com.lorrerel.profinanceapi.types.InstrumentType it) {
            MaterialButton typeButton = AccountFragment.bindingOf(AccountFragment.this).imgInstrumentType;
            // XOR with true negates the comparison, so the button is visible for every type except
            // NONE.
            boolean visible = Intrinsics.areEqual(it, com.lorrerel.profinanceapi.types.InstrumentType.NONE) ^ true;
            typeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (!Intrinsics.areEqual(it, com.lorrerel.profinanceapi.types.InstrumentType.NONE)) {
                InstrumentType panelType = InstrumentType.Companion.forType(it);
                AccountFragment.bindingOf(AccountFragment.this).imgInstrumentType.setText(StringResources.INSTANCE.getString(panelType.getShortNameResId()));
                MaterialButton button = AccountFragment.bindingOf(AccountFragment.this).imgInstrumentType;
                Context context = AccountFragment.this.requireContext();
                // The panel's color id is resolved against the current theme, so the tint follows
                // the theme.
                button.setBackgroundTintList(ColorStateList.valueOf(ContextKt.resolveAttributeData(context, panelType.getColorResId(), null, false, 6, null)));
            }

        }
    }

    final class AccountWidgetEnabled extends Lambda implements Function1 {

        @Override
        public Object invoke(Object value) {
            this.update((Boolean)value);
            return Unit.INSTANCE;
        }

        AccountWidgetEnabled() {
            super(1);
        }

        /**
         * Calling setEnabled as well as setClickable stops clicks reaching onAccountSwitchClick,
         * and lets the widget draw its disabled state.
         */
        public final void update(Boolean it) {
            View widget = AccountFragment.bindingOf(AccountFragment.this).accountWidget;
            widget.setClickable(it);
            AccountFragment.bindingOf(AccountFragment.this).accountWidget.setEnabled(it);
        }
    }

    final class VideoIconUpdate extends Lambda implements Function1 {

        @Override
        public Object invoke(Object value) {
            this.update((Boolean)value);
            return Unit.INSTANCE;
        }

        VideoIconUpdate() {
            super(1);
        }

        /**
         * true picks the stream drawable and false the video drawable for btnYoutube; a null value
         * throws on unboxing.
         */
        public final void update(Boolean it) {
            if (it) {
                AccountFragment.bindingOf(AccountFragment.this).btnYoutube.setImageResource(R.drawable.ic_youtube_stream);
            } else {
                AccountFragment.bindingOf(AccountFragment.this).btnYoutube.setImageResource(R.drawable.ic_youtube_video);
            }

        }
    }

    final class AccountInfoUpdate extends Lambda implements Function1 {

        @Override
        public Object invoke(Object value) {
            this.update((AccountDetailsValue)value);
            return Unit.INSTANCE;
        }

        AccountInfoUpdate() {
            super(1);
        }

        /**
         * A null value leaves the text untouched. Otherwise the visible text becomes the values'
         * texts joined by the separator, with no limit, prefix or suffix. Each value's substring
         * is then colored and styled in place. For example, texts "A" and "B" with separator " | "
         * give "A | B", and "A" and "B" are then highlighted separately.
         */
        public final void update(AccountDetailsValue it) {
            if (it != null) {
                AccountFragment.bindingOf(AccountFragment.this).txtAccountInfoValue.setText(it.getName());
                AccountFragment.bindingOf(AccountFragment.this).txtAccountInfoValue.setText(CollectionsKt.joinToString((Iterable)it.getValues(), it.getSeparator(), "", "", -1, "...", AccountInfoLabelFunction.INSTANCE));
                Iterator iterator = ((Iterable)it.getValues()).iterator();

                while(iterator.hasNext()) {
                    InfoMakerText value = (InfoMakerText)iterator.next();
                    TextView valueView = AccountFragment.bindingOf(AccountFragment.this).txtAccountInfoValue;
                    String text = value.getText();
                    Integer color = value.getColor();
                    int highlightColor;
                    // A value without its own color falls back to the theme attribute
                    // color_number_zero, resolved from the binding root's context.
                    if (color != null) {
                        highlightColor = color;
                    } else {
                        Context context = AccountFragment.bindingOf(AccountFragment.this).getRoot().getContext();
                        highlightColor = ContextKt.resolveAttributeData(context, R.attr.color_number_zero, null, false, 6, null);
                    }

                    // Highlighting comes before styling for each value, and values are handled in
                    // list order.
                    TextViewExtensionsKt.highlightSubstring(valueView, text, highlightColor);
                    valueView = AccountFragment.bindingOf(AccountFragment.this).txtAccountInfoValue;
                    TextViewExtensionsKt.styleSubstring(valueView, value.getText(), value.getStyle());
                }
            }

        }
    }

    /** The static form Kotlin callers use (AccountFragment.newInstance()). */
    public static AccountFragment newInstance() {
        // Returns a fresh fragment on each call, with no arguments bundle.
        return Companion.newInstance();
    }

    /**
     * Holds only the factory; the marker constructor is what the static Companion field uses.
     */
    public static final class Companion {
        private Companion() {
        }

        public final AccountFragment newInstance() {
            return new AccountFragment();
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    // resolves the view model from the fragment's dependency scope on first access
    private final class ViewModelInitializer extends Lambda implements Function0 {

        ViewModelInitializer() {
            super(0);
        }

        public final AccountWidgetViewModel createViewModel() {
            // The view model comes from the scope provided by the base fragment and is looked up
            // by its Kotlin class; both remaining arguments are null.
            return (AccountWidgetViewModel)AccountFragment.this.getScope().get(Reflection.getOrCreateKotlinClass(AccountWidgetViewModel.class), null, null);
        }

        @Override
        public Object invoke() {
            return this.createViewModel();
        }
    }
}
