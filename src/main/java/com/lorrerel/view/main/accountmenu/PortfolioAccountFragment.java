/*
 * Shows the account header of the portfolio screen as an MVP view. The presenter is fetched lazily
 * from the fragment's scope and decides whether the account name or a fixed title appears and
 * whether the menu button shows; the fragment turns those calls into view changes. Clicks on the
 * button and on the account name go back to the presenter, and its event subscriptions follow the
 * resume and pause callbacks.
 */
package com.lorrerel.view.main.accountmenu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.lorrerel.architecturalpattern.mvp.MvpFragment;
import com.lorrerel.architecturalpattern.mvp.MvpPresenter;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.binding.AccountMenuBinding;
import com.lorrerel.utils.extension.FragmentAutoClearedValueBinding;
import com.lorrerel.utils.extension.FragmentExtensionsKt;
import com.lorrerel.view.main.MainMenuCallback;

public final class PortfolioAccountFragment extends MvpFragment
        implements MainMenuCallback, AccountMenuView {

    // Property metadata handed to the auto-cleared binding delegate
    static final KProperty<Object>[] delegatedProperties = new KProperty[] {
            (KProperty) Reflection.property1(new PropertyReference1Impl(PortfolioAccountFragment.class, "binding",
                    "getBinding()Lcom/lorrerel/binding/AccountMenuBinding;", 0))
    };

    public static final Companion Companion = new Companion();

    /**
     * Supplies the view binding through PortfolioAccountBinder; getBinding reads it with
     * delegatedProperties[0] as the property key.
     */
    private final FragmentAutoClearedValueBinding bindingDelegate =
            FragmentExtensionsKt.autoClearedValue(this, PortfolioAccountBinder.INSTANCE);

    private final Lazy<AccountMenuPresenter> presenter;

    public PortfolioAccountFragment() {
        super(R.layout.fragment_portfolio_account);
        // The scope is only asked when the value is first read through getPresenter, not while the
        // constructor runs, and the same instance is reused afterwards.
        presenter = LazyKt.lazy(() -> (AccountMenuPresenter) getScope()
                .get(Reflection.getOrCreateKotlinClass(AccountMenuPresenter.class), null, null));
    }

    private AccountMenuBinding getBinding() {
        return (AccountMenuBinding) bindingDelegate.getValue(this, delegatedProperties[0]);
    }

    @Override
    public MvpPresenter createPresenter() {
        return (MvpPresenter) getPresenter();
    }

    @Override
    public void setSwitchEnabled(boolean enabled) {
        ImageButton btnAccountMenu = getBinding().btnAccountMenu;
        // Uses GONE rather than INVISIBLE, so the hidden button also gives up its layout space.
        btnAccountMenu.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void hideAccountName() {
        getBinding().txtAccount.setVisibility(View.GONE);
        TextView txtTitle = getBinding().txtTitle;
        txtTitle.setVisibility(View.VISIBLE);
        getBinding().txtTitle.setText(StringResources.INSTANCE.getString(R.string.portfolio_manager_title));
    }

    @Override
    public void showAccountName(String accountName) {
        TextView txtAccount = getBinding().txtAccount;
        txtAccount.setVisibility(View.VISIBLE);
        getBinding().txtAccount.setText(accountName);
        // Puts the down arrow at the right of the name, marking it as a dropdown; the three nulls
        // leave the left, top and bottom positions empty.
        getBinding().txtAccount.setCompoundDrawablesWithIntrinsicBounds(null, null,
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_down),
                null
        );
        // Each call sets a new listener that replaces the previous one, so repeated calls don't
        // stack handlers.
        getBinding().txtAccount.setOnClickListener(view -> getPresenter().buildChoiceMenu());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with subscribeToEvents in onResume, so the presenter only listens while the
        // fragment is resumed.
        getPresenter().clearSubscriptions();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().subscribeToEvents();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().btnAccountMenu.setOnClickListener(clicked -> getPresenter().showMenuItems());
        // Asks the presenter to refresh once the binding is usable; this runs again each time the
        // view is recreated.
        getPresenter().refresh();
    }

    protected AccountMenuPresenter getPresenter() {
        return presenter.getValue();
    }

    @Override
    public void onMenuClosed() {}

    /** The static form Kotlin callers use (PortfolioAccountFragment.newInstance()). */
    public static PortfolioAccountFragment newInstance() {
        return Companion.newInstance();
    }

    public static final class Companion {
        private Companion() {}

        public final PortfolioAccountFragment newInstance() {
            return new PortfolioAccountFragment();
        }
    }
}
