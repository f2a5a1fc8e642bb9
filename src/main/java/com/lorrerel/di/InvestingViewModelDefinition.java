package com.lorrerel.di;

import c.f.a.Function0;
import c.f.a.Function2;
import c.f.b.Intrinsics;
import c.f.b.Lambda;
import c.f.b.Reflection;

import com.lorrerel.core.symbolinfo.AccountStatementInfoMapper;
import com.lorrerel.core.symbolinfo.AssetRowFactory;
import com.lorrerel.core.symbolinfo.InstrumentInfoRows;
import com.lorrerel.core.symbolinfo.IpoInfoMaker;
import com.lorrerel.core.symbolinfo.OrderRowBuilder;
import com.lorrerel.core.symbolinfo.PositionFormatter;
import com.lorrerel.core.symbolinfo.PositionValueFormatter;
import com.lorrerel.core.symbolinfo.TradeColumnFormatter;
import com.lorrerel.investing.ui.details.InvestingViewModel;

import org.koin.a.h.DefinitionParameters;
import org.koin.a.k.Scope;

/**
 * Factory definition for InvestingViewModel. super(2) matches the two-argument invoke.
 */
final class InvestingViewModelDefinition extends Lambda<InvestingViewModel>
        implements Function2<Scope, DefinitionParameters, InvestingViewModel> {
   public static final InvestingViewModelDefinition INSTANCE = new InvestingViewModelDefinition();

   InvestingViewModelDefinition() {
      super(2);
   }

   @Override
   public final InvestingViewModel invoke(Scope $this$factory, DefinitionParameters it) {
      Intrinsics.e($this$factory, "$this$factory");
      Intrinsics.e(it, "it");
      // Each provider is created anew on every call and handed this call's scope. The parameters
      // are therefore built from the scope the view model is created in.
      Function0 parameters = (Function0)(new TradeParametersProvider($this$factory));
      PositionFormatter positionFormatter = (PositionFormatter)$this$factory.b(Reflection.b(PositionFormatter.class), null, parameters);
      parameters = (Function0)(new ClockParametersProvider($this$factory));
      OrderRowBuilder orderRowBuilder = (OrderRowBuilder)$this$factory.b(Reflection.b(OrderRowBuilder.class), null, parameters);
      // Unlike the other providers, this one is a shared instance and takes no scope.
      parameters = (Function0)SimpleModeParametersProvider.INSTANCE;
      AssetRowFactory assetRowFactory = (AssetRowFactory)$this$factory.b(Reflection.b(AssetRowFactory.class), null, parameters);
      parameters = (Function0)(new HolderParametersProvider($this$factory));
      TradeColumnFormatter tradeColumnFormatter = (TradeColumnFormatter)$this$factory.b(Reflection.b(TradeColumnFormatter.class), null, parameters);
      parameters = (Function0)(new AccountParametersProvider($this$factory));
      AccountStatementInfoMapper accountStatementInfoMapper = (AccountStatementInfoMapper)$this$factory.b(Reflection.b(AccountStatementInfoMapper.class), null, parameters);
      // These two lookups pass null instead of a parameter provider.
      IpoInfoMaker ipoInfoMaker = (IpoInfoMaker)$this$factory.b(Reflection.b(IpoInfoMaker.class), null, null);
      InstrumentInfoRows instrumentInfoRows = (InstrumentInfoRows)$this$factory.b(Reflection.b(InstrumentInfoRows.class), null, null);
      parameters = (Function0)(new ColorPaletteParametersProvider($this$factory));
      PositionValueFormatter positionValueFormatter = (PositionValueFormatter)$this$factory.b(Reflection.b(PositionValueFormatter.class), null, parameters);
      // Arguments follow InvestingViewModel's constructor order, which is the same as the lookup
      // order above.
      return new InvestingViewModel(positionFormatter, orderRowBuilder, assetRowFactory, tradeColumnFormatter, accountStatementInfoMapper, ipoInfoMaker, instrumentInfoRows, positionValueFormatter);
   }
}
