package com.lorrerel.view.main.autoInvest.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lorrerel.RunningApp;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.AutoInvestPlan;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.ActionSource;

import org.junit.Test;
import com.lorrerel.profinanceapi.model2.Order;
import java.math.BigDecimal;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/** Job 43: an auto-invest plan's allocations must add up to 100%. */
public class AutoInvestFormViewModelTest extends RunningApp {

    private static String error(AutoInvestFormViewModel model) {
        ShadowLooper.idleMainLooper();
        return ((AutoInvestFormViewModel.FormState.ErrorState) model.getState().getValue()).getMessage();
    }

    @Test
    public void allocationsMustSumToHundredAndAddingASymbolRebalances() {
        ApiManager.INSTANCE.getSessionManager().initBoxes(false);
        AutoInvestPlan plan = new AutoInvestPlan();
        plan.setId(7);
        plan.setName("Tech");
        plan.setValue(500.0);
        plan.setInstrumentAllocations(new ArrayList<>(Arrays.asList(
                new AutoInvestPlan.InstrumentAllocation(new SymbolID(1, 11L), 60.0),
                new AutoInvestPlan.InstrumentAllocation(new SymbolID(1, 12L), 30.0))));
        // An edited plan must still be one of the session's plans.
        ApiManager.INSTANCE.getSessionManager().getData().getSchemes().put(7, plan);

        AutoInvestFormViewModel model = new AutoInvestFormViewModel();
        model.setScheme(plan, ActionSource.MOB_AUTO_INVEST_ANDROID);
        assertEquals(StringResources.INSTANCE.getString(R.string.auto_invest_create_error_allocation), error(model));

        // A third symbol splits 100% evenly again (33 + 33 + 34), so the form is valid.
        model.addSymbol(new SymbolID(1, 13L));
        assertNull(error(model));
        assertEquals(3, model.getSymbolIds().size());

        model.clearSymbols();
        assertEquals(StringResources.INSTANCE.getString(R.string.auto_invest_create_error_instruments), error(model));
    }

    @Test
    public void createdPlanSendsEachOrderWithItsShareOfTheAmount() {
        ApiManager.INSTANCE.getSessionManager().initBoxes(false);
        AutoInvestPlan plan = new AutoInvestPlan();
        plan.setValue(100.0);
        plan.setInstrumentAllocations(new ArrayList<>(Arrays.asList(
                new AutoInvestPlan.InstrumentAllocation(new SymbolID(1, 11L), 50.0),
                new AutoInvestPlan.InstrumentAllocation(new SymbolID(1, 12L), 50.0))));
        plan.buildOrders();
        for (Order order : plan.getOrders()) {
            assertEquals(0, new BigDecimal("50").compareTo(order.getNotional()));
        }
        // Create builds the message from the plan's orders.
        ApiManager.INSTANCE.getSessionManager().getAutoInvestBox().buildCreateMessage(plan);
    }
}
