package com.lorrerel.view.main.portfolio2;

import com.lorrerel.SignedInApp;
import com.lorrerel.architecturalpattern.mvp.MvpView;
import com.lorrerel.view.main.portfolioreturns.PortfolioReturnsPresenter;

import org.junit.Test;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job 53: the portfolio's returns come by month, one row a month since the account opened (September 2026). */
public class PortfolioManagerPresenterTest extends SignedInApp {

    @Override
    protected String[] user() {
        return new String[]{"portfolio", "portfolio1"};
    }

    @Test
    public void returnsComeByMonthSinceTheAccountOpened() throws Exception {
        PortfolioManagerPresenter manager = screen(PortfolioManagerPresenter.class);
        List<String> calls = new ArrayList<>();
        manager.subscribeToStreams();
        manager.attachView(fakeView(PortfolioManagerView.class, calls));
        screen(PortfolioReturnsPresenter.class).attachView(fakeView(MvpView.class, new ArrayList<>()));
        await(() -> calls.contains("notifyDataChanged"));
        long months = ChronoUnit.MONTHS.between(LocalDate.of(2026, 9, 1), LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1)) + 1;
        assertEquals(months, manager.getItems().size());
        manager.disposeSubscriptions();
    }

    /** What the main screen's scope gives a fragment of it, as the app's fragments get their presenters. */
    private org.koin.core.scope.Scope main;

    private <T> T screen(Class<T> type) {
        if (main == null) {
            // the main screen's theme, whose colours the portfolio's rows take
            org.robolectric.RuntimeEnvironment.getApplication().setTheme(com.lorrerel.cfitradex.R.style.LorreRelDark_NoActionBar);
            main = org.koin.core.context.GlobalContext.INSTANCE.get().createScope("main",
                    new org.koin.core.qualifier.TypeQualifier(kotlin.jvm.JvmClassMappingKt.getKotlinClass(com.lorrerel.view.main.MainActivity.class)), null);
        }
        return main.get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(type), null, null);
    }
}
