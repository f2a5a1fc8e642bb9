package com.lorrerel.core.menu;

import com.lorrerel.RunningApp;
import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.app.boxes.AppContainer;
import com.lorrerel.profinanceapi.chart.link.TradingCentralLink;
import com.lorrerel.profinanceapi.chart.link.YoutubeLink;
import com.lorrerel.profinanceapi.messages2.RuleValue;
import com.lorrerel.profinanceapi.model2.Position;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Which trading-menu entries the menu keeps (MenuPresenter drops the unavailable ones). */
public class MenuRulesTest extends RunningApp {
    private static final Function0<Unit> PRESS = () -> Unit.INSTANCE;
    private AppContainer session;
    private int lockMode;
    private boolean tradeAllowed;

    @Before
    public void signedInSession() {
        session = ApiManager.INSTANCE.getSessionManager();
        // no earlier session's accounts: the active account falls back to them
        session.getSettings().getAccountsByCode().clear();
        session.getSettings().setSecondaryAccount(null);
        session.initBoxes(false);
        lockMode = ApiManager.INSTANCE.getCacheManager().getLockMode();
        tradeAllowed = session.getSettingsBox().getTradeAllowed();
    }

    @After
    public void restoreSession() {
        ApiManager.INSTANCE.getCacheManager().setLockMode(lockMode);
        session.getSettingsBox().setTradeAllowed(tradeAllowed);
    }

    @Test
    public void accountRulesDecideStatementAutoInvestAndTradingCentral() {
        MenuStatement statement = new MenuStatement(PRESS);
        MenuAutoInvest autoInvest = new MenuAutoInvest(PRESS);
        MenuTradingCentral tradingCentral = new MenuTradingCentral(PRESS);
        // no account yet: nothing account-bound is offered
        assertFalse(statement.isAvailable());
        assertFalse(autoInvest.isAvailable());
        assertFalse(tradingCentral.isAvailable());

        Position account = new Position();
        session.getStorage().setSecondaryAccount(account);
        assertFalse(statement.isAvailable());
        apply(account, "FUNCTION_STATEMENT_PANEL", "1");
        apply(account, "FUNCTION_AUTO_INVEST", "1");
        apply(account, "FUNCTION_TRADING_CENTRAL", "1");
        assertTrue(statement.isAvailable());
        assertTrue(autoInvest.isAvailable());
        // allowed, but only offered once a Trading Central link is stored
        session.getStorage().getExternalLinkById().put(1L, new YoutubeLink());
        assertFalse(tradingCentral.isAvailable());
        session.getStorage().getExternalLinkById().put(2L, new TradingCentralLink());
        assertTrue(tradingCentral.isAvailable());

        apply(account, "FUNCTION_STATEMENT_PANEL", "0");
        apply(account, "FUNCTION_TRADING_CENTRAL", "true"); // only "1" counts as on
        assertFalse(statement.isAvailable());
        assertFalse(tradingCentral.isAvailable());
    }

    @Test
    public void tradeLockEntriesFollowTheLockModeAndTheLockState() {
        MenuLock lock = new MenuLock(PRESS);
        MenuChangeTradePassword changeTradePassword = new MenuChangeTradePassword(PRESS);
        ApiManager.INSTANCE.getCacheManager().setLockMode(0);
        assertFalse(lock.isAvailable());
        assertFalse(changeTradePassword.isAvailable());
        ApiManager.INSTANCE.getCacheManager().setLockMode(1);
        assertTrue(lock.isAvailable());
        assertFalse(changeTradePassword.isAvailable());
        ApiManager.INSTANCE.getCacheManager().setLockMode(2);
        assertTrue(lock.isAvailable());
        assertTrue(changeTradePassword.isAvailable());

        // locked trading shows the lock icon; once the trade password is accepted, the unlock icon
        session.getSettingsBox().setTradeAllowed(false);
        assertEquals(R.drawable.ic_menu_lock, lock.getIconRes());
        session.getSettingsBox().setTradeAllowed(true);
        assertEquals(R.drawable.ic_menu_unlock, lock.getIconRes());
    }

    private static void apply(Position account, String rule, String value) {
        RuleValue ruleValue = new RuleValue();
        ruleValue.setRuleName(rule);
        ruleValue.setValue(value);
        account.getDetails().applyRule(ruleValue);
    }
}
