package com.lorrerel.view.main.assets;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.SignedInApp;
import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.symbolinfo.AssetInfoProvider;
import com.lorrerel.profinanceapi.model2.Quote3;
import com.lorrerel.utils.panel.PortfolioTab;
import com.lorrerel.view.main.MainActivity;
import com.lorrerel.view.main.MainRouter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static com.lorrerel.view.login.LoginScreenRun.findText;
import static com.lorrerel.view.login.LoginScreenRun.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 41: the assets list holds the account's asset balances, its cash and then its holdings (an instrument's with its quote), and is drawn again. */
public class AssetsPresenterTest extends SignedInApp {

    @Test
    public void theListHoldsTheAccountsCashAndHoldings() throws Exception {
        List<String> calls = new ArrayList<>();
        AssetsPresenter presenter = new AssetsPresenter(RuntimeEnvironment.getApplication(), new MainRouter(RuntimeEnvironment.getApplication()), koin(AssetInfoProvider.class));
        presenter.attachView(fakeView(AssetListView.class, calls));
        presenter.subscribeEvents();
        assertEquals(List.of("USD", "EUR", "XAUUSD", "US500"), presenter.getAssets().stream().map(Quote3::getSymbol).collect(Collectors.toList()));
        assertEquals(1500.0, presenter.getAssets().get(1).getBaseValue(), 1e-9);
        // a holding of an instrument is described and valued through its asset type's instrument
        AssetInfoProvider info = koin(AssetInfoProvider.class);
        assertEquals("Gold vs US Dollar", ((SingleKeyItem) info.getInfo(0, presenter.getAssets().get(2))).getValue());
        assertNotEquals("-", ((SingleKeyItem) info.getInfo(2, presenter.getAssets().get(2))).getValue());
        assertTrue(calls.contains("refresh"));
        assertTrue(calls.contains("showLoading"));
        presenter.disposeSubscriptions();
    }

    @Test
    public void theListIsDrawnAgainWhenTheAccountChangesAfterAPauseAndResume() throws Exception {
        List<String> calls = new ArrayList<>();
        AssetsPresenter presenter = new AssetsPresenter(RuntimeEnvironment.getApplication(), new MainRouter(RuntimeEnvironment.getApplication()), koin(AssetInfoProvider.class));
        presenter.attachView(fakeView(AssetListView.class, calls));
        presenter.subscribeEvents();
        // the screen pauses and resumes
        presenter.disposeSubscriptions();
        presenter.subscribeEvents();
        calls.clear();
        fill(EURUSD, 0, "0.01");
        await(() -> calls.contains("refresh"));
        presenter.disposeSubscriptions();
    }

    @Test
    public void theListScrollsToTheAssetItIsAskedFor() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        run(1000);
        main.presenter().getRouter().openPositions(PortfolioTab.ASSETS);
        run(3000);
        RecyclerView list = main.findViewById(R.id.assetsList);
        layOut(list, 120);
        ((AssetsFragment) FragmentManager.findFragment(list)).scrollToItem(3);
        run(500);
        layOut(list, 120);
        // the last asset, US500, is in sight
        assertNotNull(findText(list, "US 500 Index"));
    }

    @Test
    public void anOpenAssetsFieldsAllShowTheirNewValues() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 3));
        GridAdapter adapter = new GridAdapter(() -> kotlin.Unit.INSTANCE);
        adapter.setHasStableIds(true);
        grid.setAdapter(adapter);
        adapter.setItems(fields("2,420.82"));
        layOut(grid, 600);
        // the row is bound again with the asset's new figures
        adapter.setItemsAndNotify(fields("2,422.31"));
        layOut(grid, 600);
        assertEquals("2,422.31", ((TextView) grid.getChildAt(2).findViewById(13)).getText().toString());
    }

    /** Current price, current value and last price, each with the price given. */
    private static List<DataColumn> fields(String price) {
        List<DataColumn> fields = new ArrayList<>();
        for (int i = 1; i <= 3; i++) fields.add(new SingleKeyItem("Field " + i, price, i, 10 + i, 0, "", null, 0, null));
        return fields;
    }

    private static void layOut(View list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, height);
    }
}
