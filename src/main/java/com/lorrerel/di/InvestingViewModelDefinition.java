/*
 * Koin factory body for InvestingViewModel: each request builds a new view model from eight
 * formatters and row builders resolved in the requesting scope. Six of those lookups carry a
 * parameter provider, a Function0 that Koin calls to obtain constructor arguments for that
 * dependency. Only IpoInfoMaker and InstrumentInfoRows are fetched without parameters.
 */
package com.lorrerel.di;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.core.symbolinfo.AccountStatementInfoMapper;
import com.lorrerel.core.symbolinfo.AssetRowFactory;
import com.lorrerel.core.symbolinfo.InstrumentInfoRows;
import com.lorrerel.core.symbolinfo.IpoInfoMaker;
import com.lorrerel.core.symbolinfo.OrderRowBuilder;
import com.lorrerel.core.symbolinfo.PositionFormatter;
import com.lorrerel.core.symbolinfo.PositionValueFormatter;
import com.lorrerel.core.symbolinfo.TradeColumnFormatter;
import com.lorrerel.investing.ui.details.InvestingViewModel;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

final class InvestingViewModelDefinition extends Lambda<InvestingViewModel>
        implements Function2<Scope, ParametersHolder, InvestingViewModel> {
   public static final InvestingViewModelDefinition INSTANCE = new InvestingViewModelDefinition();

   InvestingViewModelDefinition() {
      super(2);
   }

   @Override
   public final InvestingViewModel invoke(Scope scope, ParametersHolder it) {
      Intrinsics.checkNotNullParameter(scope, "$this$factory");
      Intrinsics.checkNotNullParameter(it, "it");
      // Providers given the scope resolve their own inputs from this same scope, so those inputs
      // must be bound here too. The one variable is reused, and each get call receives whichever
      // provider it holds at that moment.
      Function0 parameters = (Function0)(new TradeParametersProvider(scope));
      PositionFormatter positionFormatter = (PositionFormatter)scope.get(Reflection.getOrCreateKotlinClass(PositionFormatter.class), null, parameters);
      parameters = (Function0)(new ClockParametersProvider(scope));
      OrderRowBuilder orderRowBuilder = (OrderRowBuilder)scope.get(Reflection.getOrCreateKotlinClass(OrderRowBuilder.class), null, parameters);
      // SimpleModeParametersProvider is used as a shared instance and is given no scope.
      parameters = (Function0)SimpleModeParametersProvider.INSTANCE;
      AssetRowFactory assetRowFactory = (AssetRowFactory)scope.get(Reflection.getOrCreateKotlinClass(AssetRowFactory.class), null, parameters);
      parameters = (Function0)(new HolderParametersProvider(scope));
      TradeColumnFormatter tradeColumnFormatter = (TradeColumnFormatter)scope.get(Reflection.getOrCreateKotlinClass(TradeColumnFormatter.class), null, parameters);
      parameters = (Function0)(new AccountParametersProvider(scope));
      AccountStatementInfoMapper accountStatementInfoMapper = (AccountStatementInfoMapper)scope.get(Reflection.getOrCreateKotlinClass(AccountStatementInfoMapper.class), null, parameters);
      IpoInfoMaker ipoInfoMaker = (IpoInfoMaker)scope.get(Reflection.getOrCreateKotlinClass(IpoInfoMaker.class), null, null);
      InstrumentInfoRows instrumentInfoRows = (InstrumentInfoRows)scope.get(Reflection.getOrCreateKotlinClass(InstrumentInfoRows.class), null, null);
      // This provider resolves BasicColorPalette from this scope each time Koin invokes it and
      // pairs it with true.
      parameters = (Function0)(new ColorPaletteParametersProvider(scope));
      PositionValueFormatter positionValueFormatter = (PositionValueFormatter)scope.get(Reflection.getOrCreateKotlinClass(PositionValueFormatter.class), null, parameters);
      // Arguments follow the lookup order above one to one, so a new dependency must be added in
      // both places at the matching position.
      return new InvestingViewModel(positionFormatter, orderRowBuilder, assetRowFactory, tradeColumnFormatter, accountStatementInfoMapper, ipoInfoMaker, instrumentInfoRows, positionValueFormatter);
   }
}
