/*
 * Login screen that hosts fragments and passes its actions to a LoginPresenter, resolved lazily
 * from the Koin scope on first use. onCreate inflates the binding, sets window flags and locale,
 * reports the root's measured size once after layout, shows sign-in on a fresh start, wires the
 * language and back buttons, and may show the inactivity alert or request the notification
 * permission. The presenter follows the lifecycle: onResume subscribes to events, onPause clears
 * them, and onDestroy calls onLogin after resetting the session. A back press either refreshes the
 * presenter or needs a second press within two seconds to finish.
 */
package com.lorrerel.view.login;

import android.app.Activity;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.MainApp;
import com.lorrerel.architecturalpattern.mvp.BaseMvpActivity;
import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.architecturalpattern.mvp.Presenter;
import com.lorrerel.binding.ActivityLoginBinding;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.session.SessionManager;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.core.ui.DialogManager;
import com.lorrerel.core.model.LocaleHelper;
import com.lorrerel.utils.extension.ActivityExtensionsKt;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.extension.UnderlineButtonKt;
import com.lorrerel.view.dialogs.AlertDialogBuilder;

import org.koin.core.scope.Scope;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import org.koin.androidx.scope.ComponentActivityExtKt;
import org.koin.androidx.scope.LifecycleScopeDelegate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LoginActivity extends BaseMvpActivity implements LoginView {
    /**
     * Holds the KProperty for scope that getScope passes to the lifecycle scope delegate.
     */
    static final KProperty<Object>[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(LoginActivity.class, "scope", "getScope()Lorg/koin/core/scope/Scope;", 0))};
    public static final Companion Companion = new Companion(null);
    /**
     * Set once in onCreate; getBinding throws if it is read before then.
     */
    public ActivityLoginBinding binding;
    private final LifecycleScopeDelegate scopeDelegate;
    /**
     * Lazy LoginPresenter; SYNCHRONIZED mode means concurrent first reads resolve it from Koin
     * only once.
     */
    private final Lazy viewModel;
    /**
     * True from a first back press until the reset posted 2000 ms later; a press in that window
     * finishes the activity.
     */
    private boolean backPressedOnce;
    private boolean loginInProgress;

    public LoginActivity() {
        this.scopeDelegate = ComponentActivityExtKt.activityScope((ComponentActivity)this);
        ComponentCallbacks callbacks = (ComponentCallbacks)this;
        this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0(){

            @Override
            public Object invoke() {
                // Resolves LoginPresenter with no qualifier and no parameters from the Koin scope
                // tied to this component.
                return AndroidKoinScopeExtKt.getKoinScope(callbacks).get(Reflection.getOrCreateKotlinClass(LoginPresenter.class), null, null);
            }
        });
    }

    /**
     * Ends the double-press window opened in onBackPressed.
     */
    private static final void resetBackPressed(LoginActivity loginActivity) {
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        loginActivity.backPressedOnce = false;
    }

    /**
     * Click handler for the language button, set in onCreate; asks the presenter to show the
     * language choice.
     */
    private static final void onLoginClicked(LoginActivity loginActivity, View view) {
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        loginActivity.getViewModel().showLanguageChoice();
    }

    /**
     * Click handler for the toolbar back button; refreshes the presenter, as onBackPressed does
     * when there is more than one back stack entry.
     */
    private static final void onBackClicked(LoginActivity loginActivity, View view) {
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        loginActivity.getViewModel().refresh();
    }

    /**
     * Shows an alert through DialogManager with its message from InactivityMessage; onCreate calls
     * it when the intent flags an inactivity disconnect.
     */
    private final void showInactivityAlert() {

        final class AlertBuilder extends Lambda implements Function1 {
            AlertBuilder() {
                super(1);
            }

            public final void build(AlertDialogBuilder builder) {
                Intrinsics.checkNotNullParameter(builder, "$this$createAlert");
                AlertDialogBuilder.message$default(builder, false, (Function1)new InactivityMessage(LoginActivity.this), 1, null);
            }

            @Override
            public Object invoke(Object builder) {
                this.build((AlertDialogBuilder)builder);
                return Unit.INSTANCE;
            }
        }

        DialogManager.INSTANCE.createAlert((Function1)new AlertBuilder());
    }

    /**
     * Returns the lazy presenter, resolving it on the first call.
     */
    @Override
    public Presenter getPresenter() {
        return this.getViewModel();
    }

    public final void setBinding(com.lorrerel.binding.ActivityLoginBinding loginBinding) {
        Intrinsics.checkNotNullParameter(loginBinding, "<set-?>");
        this.binding = loginBinding;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button takes no layout space.
     */
    public final void setLanguageButtonVisible(boolean visible) {
        Button btnLang = this.getBinding().includedBinding.langButton;
        Intrinsics.checkNotNullExpressionValue(btnLang, "binding.include.btnLang");
        btnLang.setVisibility(visible? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCurrentLanguage(String langCode) {
        Intrinsics.checkNotNullParameter(langCode, "lang");
        this.getBinding().includedBinding.langButton.setText(langCode);
        Button btnLang = this.getBinding().includedBinding.langButton;
        Intrinsics.checkNotNullExpressionValue(btnLang, "binding.include.btnLang");
        UnderlineButtonKt.underlineButton(btnLang);
    }

    public final void setBackButtonVisible(boolean visible) {
        ImageButton btnBack = this.getBinding().includedBinding.backButton;
        Intrinsics.checkNotNullExpressionValue(btnBack, "binding.include.btnBack");
        btnBack.setVisibility(visible? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLanguageName(String lang) {
        Intrinsics.checkNotNullParameter(lang, "lang");
        this.getBinding().includedBinding.langButton.setText(lang);
        List<Fragment> fragments = this.getSupportFragmentManager().getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "supportFragmentManager.fragments");
        
        Iterable iterable = fragments;
        Collection<MvpView> collection = new ArrayList<MvpView>();

        for (Object o : iterable) {
            if (!(o instanceof MvpView)) {
                continue;
            }
            collection.add((MvpView)o);
        }

        for (MvpView mvpView : collection) {
            mvpView.onTeardown();
        }
    }

    @Override
    public boolean retainsPresenter() {
        return this.loginInProgress;
    }

    @Override
    public Scope getScope() {
        return this.scopeDelegate.getValue((LifecycleOwner)this, delegatedProperties[0]);
    }

    @Override
    public void onBackPressed() {
        // With more than one back stack entry, back asks the presenter to refresh instead of
        // leaving the screen.
        if (this.getSupportFragmentManager().getBackStackEntryCount() > 1) {
            this.getViewModel().refresh();
        } else {
            if (this.backPressedOnce) {
                this.getViewModel().onResume();
                this.finish();
            }

            this.backPressedOnce = true;
            Toast.makeText((Context)this, (CharSequence)this.getString(R.string.login_back_to_exit), Toast.LENGTH_SHORT).show();
            // The no-argument Handler binds to the current thread's looper, the main thread here,
            // so the reset runs there.
            new Handler().postDelayed(() -> resetBackPressed(this), 2000L);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme goes to the application context and is set before super.onCreate.
        this.getApplicationContext().setTheme(R.style.LorreRelDark);
        super.onCreate(savedInstanceState);
        // The orientation depends on whether the device counts as a tablet.
        ActivityExtensionsKt.setLandscapeOrientation((Activity)this, AnyExtensionKt.isTablet$default(null, 1, null));
        MainApp.appAccess.setLanguage("LoginActivity");
        // Makes the navigation bar translucent; the next line does the same for the status bar.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        LocaleHelper.companion.setCurrentLanguage(this);
        // The binding must be stored before setContentView and every later getBinding call, which
        // would throw otherwise.
        ActivityLoginBinding loginBinding = ActivityLoginBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(loginBinding, "inflate(layoutInflater)");
        this.setBinding(loginBinding);
        this.setContentView(this.getBinding().getRoot());
        SessionManager.instance.bindActivity((AppCompatActivity)this);
        FrameLayout view = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        final View rootView = (View)view;
        final ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
        // Reports the root's measured width and height to MainApp after the first global layout,
        // then removes itself so later layouts do not report again. If the captured observer is no
        // longer alive, it removes itself from the root's current observer; below Jelly Bean it
        // uses removeGlobalOnLayoutListener.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){

            @Override
            public void onGlobalLayout() {
                MainApp.appAccess.setScreenMode(LoginActivity.this.getBinding().getRoot().getMeasuredWidth());
                MainApp.appAccess.setDisplayMode(LoginActivity.this.getBinding().getRoot().getMeasuredHeight());
                if (viewTreeObserver.isAlive()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        viewTreeObserver.removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
                    } else {
                        viewTreeObserver.removeGlobalOnLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
                } else {
                    rootView.getViewTreeObserver().removeGlobalOnLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
                }
            }
        });
        // Skipped when state is being restored, so a recreated activity does not show sign-in
        // again.
        if (savedInstanceState == null) {
            this.getViewModel().showSignIn();
        }

        Toolbar toolbar = this.getBinding().includedBinding.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.include.toolbar");
        this.setActionToolbar(toolbar);
        TextView toolbarText = this.getBinding().includedBinding.toolbarText;
        Intrinsics.checkNotNullExpressionValue(toolbarText, "binding.include.toolbarText");
        this.setToolbarTitle(toolbarText);
        this.setSupportActionBar(this.getActionToolbar());
        this.getViewModel().selectCurrentLanguage();
        this.getBinding().includedBinding.langButton.setOnClickListener(button -> onLoginClicked(this, button));
        this.getBinding().includedBinding.backButton.setOnClickListener(button -> onBackClicked(this, button));
        // Reads a boolean extra that is false when absent.
        if (this.getIntent().getBooleanExtra("Disconnect due to inactivity", false)) {
            this.showInactivityAlert();
        }

        // On API 33 and above, the permission is requested only while it is denied and no
        // rationale is due. The request code is 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && androidx.core.content.ContextCompat.checkSelfPermission((Context)this, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale((Activity)this, "android.permission.POST_NOTIFICATIONS")) {
            ActivityCompat.requestPermissions((Activity)this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same name as setLanguage in onCreate.
        MainApp.appAccess.resetSession("LoginActivity");
        this.getViewModel().onLogin();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // Stores the new intent only as the selector of the current one, so getIntent still
        // returns the first intent and its extras, including the inactivity flag.
        this.getIntent().setSelector(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with subscribeToEvents in onResume, so the presenter holds subscriptions only
        // from onResume to onPause.
        this.getViewModel().clearSubscriptions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.getViewModel().subscribeToEvents();
    }

    @Override
    public boolean isFullscreen() {
        // Full-screen mode follows the secure flag from AppSettings.
        return AppSettings.INSTANCE.getSecureFlag();
    }

    /**
     * Throws UninitializedPropertyAccessException while binding is still null; the trailing return
     * null is never reached.
     */
    public final com.lorrerel.binding.ActivityLoginBinding getBinding() {
        ActivityLoginBinding loginBinding = this.binding;
        if (loginBinding != null) {
            return loginBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    protected LoginPresenter getViewModel() {
        return (LoginPresenter)this.viewModel.getValue();
    }

    /**
     * Returns the presenter's router, resolving the presenter if it has not been resolved yet.
     */
    public final LoginRouter getViewState() {
        return this.getViewModel().getRouter();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
