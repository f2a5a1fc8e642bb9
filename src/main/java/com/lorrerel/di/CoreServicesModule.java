/*
 * Registers 39 bean definitions into a Koin Module. Each one lives in the root scope, has no name
 * qualifier and is keyed by its own class alone. The object is a one-argument Kotlin lambda:
 * invoke receives the Module being built and hands it to defineServices. That method repeats four
 * steps per type: build a BeanDefinition, derive its index key, wrap it in an instance factory,
 * and save the mapping. 28 types are singletons, which are also queued for eager creation when the
 * module is created at start. The other 11 are factories, and no bean instance is built while this
 * runs.
 */
package com.lorrerel.di;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;

import com.lorrerel.core.portfolio.performance.GrowthRowFactory;
import com.lorrerel.core.portfolio.performance.PortfolioAssetRowsBuilder;
import com.lorrerel.core.portfolio.performance.PortfolioCellMaker;
import com.lorrerel.core.portfolio.performance.PortfolioGrowthMaker;
import com.lorrerel.core.portfolio.performance.PortfolioMetricsBuilder;
import com.lorrerel.core.portfolio.performance.PortfolioMetricsProvider;
import com.lorrerel.core.portfolio.performance.PortfolioReturnsMaker;
import com.lorrerel.core.portfolio.performance.PortfolioRowFactory;
import com.lorrerel.core.symbolinfo.AccountInfoBuilder;
import com.lorrerel.core.symbolinfo.AccountStatementInfoMapper;
import com.lorrerel.core.symbolinfo.AssetInfoProvider;
import com.lorrerel.core.symbolinfo.AssetRowFactory;
import com.lorrerel.core.symbolinfo.ChartCrosshairFormatter;
import com.lorrerel.core.symbolinfo.CommissionRows;
import com.lorrerel.core.symbolinfo.CrosshairInfoRows;
import com.lorrerel.core.symbolinfo.InfoMaker;
import com.lorrerel.core.symbolinfo.InstrumentInfoRows;
import com.lorrerel.core.symbolinfo.InstrumentRowBuilder;
import com.lorrerel.core.symbolinfo.IpoInfoMaker;
import com.lorrerel.core.symbolinfo.MarginInfoBuilder;
import com.lorrerel.core.symbolinfo.MarketOperationFormatter;
import com.lorrerel.core.symbolinfo.OptionMetricRowBuilder;
import com.lorrerel.core.symbolinfo.OrderPanelInfoMaker;
import com.lorrerel.core.symbolinfo.OrderRowBuilder;
import com.lorrerel.core.symbolinfo.PositionFormatter;
import com.lorrerel.core.symbolinfo.PositionGroupValues;
import com.lorrerel.core.symbolinfo.PositionInfoProvider;
import com.lorrerel.core.symbolinfo.PositionValueFormatter;
import com.lorrerel.core.symbolinfo.QuoteCellBuilder;
import com.lorrerel.core.symbolinfo.QuoteCellFactory;
import com.lorrerel.core.symbolinfo.QuoteFieldFormatter;
import com.lorrerel.core.symbolinfo.QuoteInfoProvider;
import com.lorrerel.core.symbolinfo.RiskRowBuilder;
import com.lorrerel.core.symbolinfo.SymbolDetails;
import com.lorrerel.core.symbolinfo.SymbolInfoRowBuilder;
import com.lorrerel.core.symbolinfo.SymbolInfoSections;
import com.lorrerel.core.symbolinfo.TradeColumnFormatter;
import com.lorrerel.core.symbolinfo.TradingCentralRows;
import com.lorrerel.core.symbolinfo.WatchlistItemBuilder;

/**
 * Extends the Kotlin Lambda base with arity 1 and implements the raw Function1 interface, so it
 * has the shape of a receiver lambda that takes a Module and returns Unit. All registration work
 * lives in defineServices, and invoke only adapts the untyped call to it.
 */
final class CoreServicesModule extends Lambda implements Function1 {

    /**
     * Shared instance of a class that holds no other fields. Nothing is stored between calls, so
     * the one object can run against any number of modules.
     */
    public static final CoreServicesModule INSTANCE = new CoreServicesModule();

    /**
     * Passes 1 to Lambda as the arity, matching Function1's single parameter. The constructor is
     * package-private, so code outside com.lorrerel.di reaches this object only through INSTANCE.
     */
    CoreServicesModule() {
        super(1);
    }

    /**
     * Every BeanDefinition below takes the same six arguments in order: the root scope qualifier,
     * the bean's KClass as primary type, a null name qualifier, a definition object, a Kind, and
     * an empty list of secondary types. With no secondary types, each bean resolves only under its
     * own class, not under any supertype or interface. To add a type safely, pair Kind.Singleton
     * with SingleInstanceFactory plus the createdAtStart check, or pair Kind.Factory with
     * FactoryInstanceFactory and no check.
     */
    public final void defineServices(Module module) {
        // Rejects a null module with an exception naming the receiver parameter. Because this runs
        // before any definition is built, a null argument leaves no partial registrations behind.
        Intrinsics.checkNotNullParameter(module, "$this$module");

        /* AccountInfoBuilder */
        BeanDefinition<AccountInfoBuilder> m0Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AccountInfoBuilder.class), null, AccountInfoBuilderDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // The key combines three parts: the primary type, the null qualifier and the root scope
        // qualifier. Every block passes the same last two parts, so keys differ only by class. A
        // second AccountInfoBuilder block would therefore produce the same key as this one.
        String m0Bldef2 = BeanDefinitionKt.indexKey(m0Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        // Wraps the definition so that the first lookup runs the definition object and caches the
        // result. Later lookups in the root scope get that same object back, and building the
        // wrapper does not run the definition.
        SingleInstanceFactory m0Bldef3 = new SingleInstanceFactory(m0Bldef);
        // The false argument forbids overriding. If this module already holds the same key, Koin
        // reports an error at this call instead of silently replacing the earlier factory. That
        // makes any duplicate class among the 39 blocks fail when the module is built.
        module.saveMapping(m0Bldef2, m0Bldef3, false);
        // Singletons of a module created at start are also kept for eager creation
        if (module.getCreatedAtStart()) {
            // The set holds the factory wrapper, not an instance. Koin builds the object when it
            // processes eager instances, so an exception thrown by the definition shows up at that
            // point rather than on the first lookup.
            module.getEagerInstances().add(m0Bldef3);
        }
        new Pair(module, m0Bldef3);

        /* PositionValueFormatter */
        BeanDefinition<PositionValueFormatter> m1Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PositionValueFormatter.class), null, PositionValueFormatterDefinition.INSTANCE,
                Kind.Factory, CollectionsKt.emptyList());
        // Kind is not part of the index key. A factory and a singleton of the same class would
        // therefore still collide under the no-override rule.
        String m1Bldef2 = BeanDefinitionKt.indexKey(m1Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        // Runs the definition on every lookup and caches nothing. Two successive gets of
        // PositionValueFormatter return two distinct objects.
        FactoryInstanceFactory m1Bldef3 = new FactoryInstanceFactory(m1Bldef);
        // No createdAtStart check follows a factory. The eager set's elements are
        // SingleInstanceFactory, and a factory has no single instance to prepare ahead of time.
        module.saveMapping(m1Bldef2, m1Bldef3, false);
        new Pair(module, m1Bldef3);

        /* QuoteFieldFormatter */
        BeanDefinition<QuoteFieldFormatter> m2Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(QuoteFieldFormatter.class), null, QuoteFieldFormatterDefinition.INSTANCE,
                Kind.Factory, CollectionsKt.emptyList());
        // Registered as a factory like the block before it. Each injection point asking for
        // QuoteFieldFormatter receives its own fresh object.
        String m2Bldef2 = BeanDefinitionKt.indexKey(m2Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        FactoryInstanceFactory m2Bldef3 = new FactoryInstanceFactory(m2Bldef);
        module.saveMapping(m2Bldef2, m2Bldef3, false);
        new Pair(module, m2Bldef3);

        /** QuoteInfoProvider */
        BeanDefinition<QuoteInfoProvider> m3Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(QuoteInfoProvider.class), null, QuoteInfoProviderSingleDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // The definition object's name carries the word Single, but only the Kind.Singleton
        // argument and the SingleInstanceFactory wrapper decide caching. Renaming the definition
        // object would change nothing here.
        String m3Bldef2 = BeanDefinitionKt.indexKey(m3Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m3Bldef3 = new SingleInstanceFactory(m3Bldef);
        module.saveMapping(m3Bldef2, m3Bldef3, false);
        // The flag is read again for each singleton. Nothing in this method changes it, so all 28
        // singletons are queued or none are; with createdAtStart false, every branch is skipped
        // and each singleton is built on first lookup instead.
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m3Bldef3);
        }
        new Pair(module, m3Bldef3);

        /* OptionMetricRowBuilder */
        BeanDefinition<OptionMetricRowBuilder> m4Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(OptionMetricRowBuilder.class), null, OptionMetricRowBuilderFactoryDefinition.INSTANCE,
                Kind.Factory, CollectionsKt.emptyList());
        // A factory block. The definition object's name agrees with Kind.Factory, and
        // FactoryInstanceFactory gives a new OptionMetricRowBuilder per lookup.
        String m4Bldef2 = BeanDefinitionKt.indexKey(m4Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        FactoryInstanceFactory m4Bldef3 = new FactoryInstanceFactory(m4Bldef);
        module.saveMapping(m4Bldef2, m4Bldef3, false);
        new Pair(module, m4Bldef3);

        /* QuoteCellFactory */
        BeanDefinition<QuoteCellFactory> m5Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(QuoteCellFactory.class), null, QuoteCellFactoryDefinition.INSTANCE,
                Kind.Factory, CollectionsKt.emptyList());
        // QuoteCellFactory is a factory bean, while QuoteCellBuilder is registered further down as
        // a singleton. Their keys come from different classes, so the two registrations never
        // collide.
        String m5Bldef2 = BeanDefinitionKt.indexKey(m5Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        FactoryInstanceFactory m5Bldef3 = new FactoryInstanceFactory(m5Bldef);
        module.saveMapping(m5Bldef2, m5Bldef3, false);
        new Pair(module, m5Bldef3);

        /* WatchlistItemBuilder */
        BeanDefinition<WatchlistItemBuilder> m6Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(WatchlistItemBuilder.class), null, WatchlistItemBuilderSingleDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // One WatchlistItemBuilder object is shared by every root-scope caller for as long as the
        // scope lives. Any mutable state it carries is therefore seen by all of them.
        String m6Bldef2 = BeanDefinitionKt.indexKey(m6Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m6Bldef3 = new SingleInstanceFactory(m6Bldef);
        module.saveMapping(m6Bldef2, m6Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m6Bldef3);
        }
        new Pair(module, m6Bldef3);

        /* PositionFormatter */
        BeanDefinition<PositionFormatter> m7Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PositionFormatter.class), null, PositionFormatterFactoryDefinition.INSTANCE,
                Kind.Factory, CollectionsKt.emptyList());
        // PositionFormatter gets its own key, separate from PositionValueFormatter's, because the
        // key is built from the class itself and not from a shortened name.
        String m7Bldef2 = BeanDefinitionKt.indexKey(m7Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        FactoryInstanceFactory m7Bldef3 = new FactoryInstanceFactory(m7Bldef);
        module.saveMapping(m7Bldef2, m7Bldef3, false);
        new Pair(module, m7Bldef3);

        /* PositionGroupValues */
        BeanDefinition<PositionGroupValues> m8Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PositionGroupValues.class), null, PositionGroupValuesSingleDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // PositionGroupValues is a singleton. The eager check below queues it together with the
        // other singletons when the module is created at start.
        String m8Bldef2 = BeanDefinitionKt.indexKey(m8Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m8Bldef3 = new SingleInstanceFactory(m8Bldef);
        module.saveMapping(m8Bldef2, m8Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m8Bldef3);
        }
        new Pair(module, m8Bldef3);

        /* PositionInfoProvider */
        BeanDefinition<PositionInfoProvider> m9Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PositionInfoProvider.class), null, PositionInfoProviderDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // Registered as a singleton even though its definition object's name lacks Single. The
        // Kind argument is what decides this.
        String m9Bldef2 = BeanDefinitionKt.indexKey(m9Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m9Bldef3 = new SingleInstanceFactory(m9Bldef);
        module.saveMapping(m9Bldef2, m9Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m9Bldef3);
        }
        new Pair(module, m9Bldef3);

        /** AssetRowFactory */
        BeanDefinition<AssetRowFactory> m10Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AssetRowFactory.class), null, AssetRowFactoryDefinition.INSTANCE,
                Kind.Factory, CollectionsKt.emptyList());
        // AssetRowFactory is a factory bean, so it is never queued for eager creation and is built
        // afresh each time it is requested.
        String m10Bldef2 = BeanDefinitionKt.indexKey(m10Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        FactoryInstanceFactory m10Bldef3 = new FactoryInstanceFactory(m10Bldef);
        module.saveMapping(m10Bldef2, m10Bldef3, false);
        new Pair(module, m10Bldef3);

        /* AssetInfoProvider */
        BeanDefinition<AssetInfoProvider> m11Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AssetInfoProvider.class), null, AssetInfoProviderSingleDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // AssetInfoProvider is a singleton. Its definition object runs at most once per root
        // scope: at start if eager creation applies, otherwise on the first lookup.
        String m11Bldef2 = BeanDefinitionKt.indexKey(m11Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m11Bldef3 = new SingleInstanceFactory(m11Bldef);
        module.saveMapping(m11Bldef2, m11Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m11Bldef3);
        }
        new Pair(module, m11Bldef3);

        /* SymbolDetails */
        BeanDefinition<SymbolDetails> m12Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SymbolDetails.class), null, SymbolDetailsFactoryDefinition.INSTANCE,
                Kind.Factory, CollectionsKt.emptyList());
        // SymbolDetails is a factory. This starts a run of four factory blocks, through
        // TradeColumnFormatter, none of which has an eager branch.
        String m12Bldef2 = BeanDefinitionKt.indexKey(m12Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        FactoryInstanceFactory m12Bldef3 = new FactoryInstanceFactory(m12Bldef);
        module.saveMapping(m12Bldef2, m12Bldef3, false);
        new Pair(module, m12Bldef3);

        /* SymbolInfoSections */
        BeanDefinition<SymbolInfoSections> m13Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SymbolInfoSections.class), null, SymbolInfoSectionsFactoryDefinition.INSTANCE,
                Kind.Factory, CollectionsKt.emptyList());
        // SymbolInfoSections is a factory. Each lookup produces a new object, so callers never
        // share one.
        String m13Bldef2 = BeanDefinitionKt.indexKey(m13Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        FactoryInstanceFactory m13Bldef3 = new FactoryInstanceFactory(m13Bldef);
        module.saveMapping(m13Bldef2, m13Bldef3, false);
        new Pair(module, m13Bldef3);

        /* OrderRowBuilder */
        BeanDefinition<OrderRowBuilder> m14Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(OrderRowBuilder.class), null, OrderRowBuilderFactoryDefinition.INSTANCE,
                Kind.Factory, CollectionsKt.emptyList());
        // OrderRowBuilder is a factory bean, registered in the root scope like every other entry
        // here.
        String m14Bldef2 = BeanDefinitionKt.indexKey(m14Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        FactoryInstanceFactory m14Bldef3 = new FactoryInstanceFactory(m14Bldef);
        module.saveMapping(m14Bldef2, m14Bldef3, false);
        new Pair(module, m14Bldef3);

        /* TradeColumnFormatter */
        BeanDefinition<TradeColumnFormatter> m15Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(TradeColumnFormatter.class), null, TradeColumnFormatterFactoryDefinition.INSTANCE,
                Kind.Factory, CollectionsKt.emptyList());
        // TradeColumnFormatter closes the run of factories. From the next block on, every
        // definition is a singleton until AccountStatementInfoMapper.
        String m15Bldef2 = BeanDefinitionKt.indexKey(m15Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        FactoryInstanceFactory m15Bldef3 = new FactoryInstanceFactory(m15Bldef);
        module.saveMapping(m15Bldef2, m15Bldef3, false);
        new Pair(module, m15Bldef3);

        /* OrderPanelInfoMaker */
        BeanDefinition<OrderPanelInfoMaker> m16Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(OrderPanelInfoMaker.class), null, OrderPanelInfoMakerSingleDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // OrderPanelInfoMaker is a singleton, cached by its SingleInstanceFactory after first
        // creation.
        String m16Bldef2 = BeanDefinitionKt.indexKey(m16Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m16Bldef3 = new SingleInstanceFactory(m16Bldef);
        module.saveMapping(m16Bldef2, m16Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m16Bldef3);
        }
        new Pair(module, m16Bldef3);

        /* CommissionRows */
        BeanDefinition<CommissionRows> m17Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(CommissionRows.class), null, CommissionRowsDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // CommissionRows is a singleton. Its definition object's name lacks Single, but
        // Kind.Singleton sets its lifetime.
        String m17Bldef2 = BeanDefinitionKt.indexKey(m17Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m17Bldef3 = new SingleInstanceFactory(m17Bldef);
        module.saveMapping(m17Bldef2, m17Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m17Bldef3);
        }
        new Pair(module, m17Bldef3);

        /** RiskRowBuilder */
        BeanDefinition<RiskRowBuilder> m18Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(RiskRowBuilder.class), null, RiskRowBuilderDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // RiskRowBuilder is a singleton, saved under a key unique to its class.
        String m18Bldef2 = BeanDefinitionKt.indexKey(m18Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m18Bldef3 = new SingleInstanceFactory(m18Bldef);
        module.saveMapping(m18Bldef2, m18Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m18Bldef3);
        }
        new Pair(module, m18Bldef3);

        /** MarginInfoBuilder */
        BeanDefinition<MarginInfoBuilder> m19Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MarginInfoBuilder.class), null, MarginInfoBuilderDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // MarginInfoBuilder is a singleton, and it is eligible for eager creation like the others.
        String m19Bldef2 = BeanDefinitionKt.indexKey(m19Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m19Bldef3 = new SingleInstanceFactory(m19Bldef);
        module.saveMapping(m19Bldef2, m19Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m19Bldef3);
        }
        new Pair(module, m19Bldef3);

        /** TradingCentralRows */
        BeanDefinition<TradingCentralRows> m20Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(TradingCentralRows.class), null, TradingCentralRowsDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // TradingCentralRows is a singleton. It is the last symbolinfo type before the run of
        // portfolio performance types.
        String m20Bldef2 = BeanDefinitionKt.indexKey(m20Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m20Bldef3 = new SingleInstanceFactory(m20Bldef);
        module.saveMapping(m20Bldef2, m20Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m20Bldef3);
        }
        new Pair(module, m20Bldef3);

        /** PortfolioRowFactory */
        BeanDefinition<PortfolioRowFactory> m21Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PortfolioRowFactory.class), null, PortfolioRowFactoryDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // PortfolioRowFactory begins eight consecutive singletons from the portfolio performance
        // package, ending at PortfolioMetricsProvider. Each is built once per root scope.
        String m21Bldef2 = BeanDefinitionKt.indexKey(m21Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m21Bldef3 = new SingleInstanceFactory(m21Bldef);
        module.saveMapping(m21Bldef2, m21Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m21Bldef3);
        }
        new Pair(module, m21Bldef3);

        /** PortfolioAssetRowsBuilder */
        BeanDefinition<PortfolioAssetRowsBuilder> m22Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PortfolioAssetRowsBuilder.class), null, PortfolioAssetRowsBuilderDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // PortfolioAssetRowsBuilder is a singleton, saved without override, so a second
        // registration of this class in the module would fail here.
        String m22Bldef2 = BeanDefinitionKt.indexKey(m22Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m22Bldef3 = new SingleInstanceFactory(m22Bldef);
        module.saveMapping(m22Bldef2, m22Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m22Bldef3);
        }
        new Pair(module, m22Bldef3);

        /** PortfolioCellMaker */
        BeanDefinition<PortfolioCellMaker> m23Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PortfolioCellMaker.class), null, PortfolioCellMakerDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // PortfolioCellMaker is a singleton, created lazily unless the module is created at start.
        String m23Bldef2 = BeanDefinitionKt.indexKey(m23Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m23Bldef3 = new SingleInstanceFactory(m23Bldef);
        module.saveMapping(m23Bldef2, m23Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m23Bldef3);
        }
        new Pair(module, m23Bldef3);

        /** PortfolioReturnsMaker */
        BeanDefinition<PortfolioReturnsMaker> m24Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PortfolioReturnsMaker.class), null, PortfolioReturnsMakerDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // PortfolioReturnsMaker is a singleton, wrapped in its own SingleInstanceFactory and
        // therefore cached independently of the other beans.
        String m24Bldef2 = BeanDefinitionKt.indexKey(m24Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m24Bldef3 = new SingleInstanceFactory(m24Bldef);
        module.saveMapping(m24Bldef2, m24Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m24Bldef3);
        }
        new Pair(module, m24Bldef3);

        /** GrowthRowFactory */
        BeanDefinition<GrowthRowFactory> m25Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(GrowthRowFactory.class), null, GrowthRowFactoryDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // GrowthRowFactory is a singleton. Despite the type's name it is not a Koin factory,
        // because its Kind is Singleton.
        String m25Bldef2 = BeanDefinitionKt.indexKey(m25Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m25Bldef3 = new SingleInstanceFactory(m25Bldef);
        module.saveMapping(m25Bldef2, m25Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m25Bldef3);
        }
        new Pair(module, m25Bldef3);

        /** PortfolioGrowthMaker */
        BeanDefinition<PortfolioGrowthMaker> m26Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PortfolioGrowthMaker.class), null, PortfolioGrowthMakerDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // PortfolioGrowthMaker is a singleton, keyed by its class in the root scope.
        String m26Bldef2 = BeanDefinitionKt.indexKey(m26Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m26Bldef3 = new SingleInstanceFactory(m26Bldef);
        module.saveMapping(m26Bldef2, m26Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m26Bldef3);
        }
        new Pair(module, m26Bldef3);

        /** PortfolioMetricsBuilder */
        BeanDefinition<PortfolioMetricsBuilder> m27Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PortfolioMetricsBuilder.class), null, PortfolioMetricsBuilderDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // PortfolioMetricsBuilder is a singleton. The eager branch below adds its wrapper when
        // createdAtStart is set.
        String m27Bldef2 = BeanDefinitionKt.indexKey(m27Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m27Bldef3 = new SingleInstanceFactory(m27Bldef);
        module.saveMapping(m27Bldef2, m27Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m27Bldef3);
        }
        new Pair(module, m27Bldef3);

        /** PortfolioMetricsProvider */
        BeanDefinition<PortfolioMetricsProvider> m28Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PortfolioMetricsProvider.class), null, PortfolioMetricsProviderDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // PortfolioMetricsProvider is the last of the eight portfolio performance singletons.
        String m28Bldef2 = BeanDefinitionKt.indexKey(m28Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m28Bldef3 = new SingleInstanceFactory(m28Bldef);
        module.saveMapping(m28Bldef2, m28Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m28Bldef3);
        }
        new Pair(module, m28Bldef3);

        /* CrosshairInfoRows */
        BeanDefinition<CrosshairInfoRows> m29Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(CrosshairInfoRows.class), null, CrosshairInfoRowsDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // CrosshairInfoRows returns to the symbolinfo package and is registered as a singleton.
        String m29Bldef2 = BeanDefinitionKt.indexKey(m29Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m29Bldef3 = new SingleInstanceFactory(m29Bldef);
        module.saveMapping(m29Bldef2, m29Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m29Bldef3);
        }
        new Pair(module, m29Bldef3);

        /** ChartCrosshairFormatter */
        BeanDefinition<ChartCrosshairFormatter> m30Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ChartCrosshairFormatter.class), null, ChartCrosshairFormatterDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // ChartCrosshairFormatter is a singleton, so every caller shares the one formatter object.
        String m30Bldef2 = BeanDefinitionKt.indexKey(m30Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m30Bldef3 = new SingleInstanceFactory(m30Bldef);
        module.saveMapping(m30Bldef2, m30Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m30Bldef3);
        }
        new Pair(module, m30Bldef3);

        /** QuoteCellBuilder */
        BeanDefinition<QuoteCellBuilder> m31Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(QuoteCellBuilder.class), null, QuoteCellBuilderDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // QuoteCellBuilder is a singleton. Its key differs from the earlier QuoteCellFactory
        // factory's, so the two coexist without tripping the no-override rule.
        String m31Bldef2 = BeanDefinitionKt.indexKey(m31Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m31Bldef3 = new SingleInstanceFactory(m31Bldef);
        module.saveMapping(m31Bldef2, m31Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m31Bldef3);
        }
        new Pair(module, m31Bldef3);

        /* AccountStatementInfoMapper */
        BeanDefinition<AccountStatementInfoMapper> m32Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AccountStatementInfoMapper.class), null, AccountStatementInfoMapperDefinition.INSTANCE,
                Kind.Factory, CollectionsKt.emptyList());
        // AccountStatementInfoMapper is the only factory after TradeColumnFormatter, which is why
        // this block has no createdAtStart branch.
        String m32Bldef2 = BeanDefinitionKt.indexKey(m32Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        FactoryInstanceFactory m32Bldef3 = new FactoryInstanceFactory(m32Bldef);
        module.saveMapping(m32Bldef2, m32Bldef3, false);
        new Pair(module, m32Bldef3);

        /* InstrumentRowBuilder */
        BeanDefinition<InstrumentRowBuilder> m33Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(InstrumentRowBuilder.class), null, InstrumentRowBuilderDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // InstrumentRowBuilder is a singleton and starts the final run of six singleton blocks.
        String m33Bldef2 = BeanDefinitionKt.indexKey(m33Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m33Bldef3 = new SingleInstanceFactory(m33Bldef);
        module.saveMapping(m33Bldef2, m33Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m33Bldef3);
        }
        new Pair(module, m33Bldef3);

        /** SymbolInfoRowBuilder */
        BeanDefinition<SymbolInfoRowBuilder> m34Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SymbolInfoRowBuilder.class), null, SymbolInfoRowBuilderDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // SymbolInfoRowBuilder is a singleton, registered under its own class only, with no
        // secondary types.
        String m34Bldef2 = BeanDefinitionKt.indexKey(m34Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m34Bldef3 = new SingleInstanceFactory(m34Bldef);
        module.saveMapping(m34Bldef2, m34Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m34Bldef3);
        }
        new Pair(module, m34Bldef3);

        /** IpoInfoMaker */
        BeanDefinition<IpoInfoMaker> m35Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(IpoInfoMaker.class), null, IpoInfoMakerDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // IpoInfoMaker is a singleton, built at most once per root scope.
        String m35Bldef2 = BeanDefinitionKt.indexKey(m35Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m35Bldef3 = new SingleInstanceFactory(m35Bldef);
        module.saveMapping(m35Bldef2, m35Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m35Bldef3);
        }
        new Pair(module, m35Bldef3);

        /** InstrumentInfoRows */
        BeanDefinition<InstrumentInfoRows> m36Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(InstrumentInfoRows.class), null, InstrumentInfoRowsDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // InstrumentInfoRows is a singleton. Its key cannot clash with InstrumentRowBuilder's,
        // since the two are different classes.
        String m36Bldef2 = BeanDefinitionKt.indexKey(m36Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m36Bldef3 = new SingleInstanceFactory(m36Bldef);
        module.saveMapping(m36Bldef2, m36Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m36Bldef3);
        }
        new Pair(module, m36Bldef3);

        /** InfoMaker */
        BeanDefinition<InfoMaker> m37Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(InfoMaker.class), null, InfoMakerDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // InfoMaker is a singleton, cached after first creation or at start when eager creation
        // applies.
        String m37Bldef2 = BeanDefinitionKt.indexKey(m37Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m37Bldef3 = new SingleInstanceFactory(m37Bldef);
        module.saveMapping(m37Bldef2, m37Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m37Bldef3);
        }
        new Pair(module, m37Bldef3);

        /** MarketOperationFormatter */
        BeanDefinition<MarketOperationFormatter> m38Bldef = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MarketOperationFormatter.class), null, MarketOperationFormatterDefinition.INSTANCE,
                Kind.Singleton, CollectionsKt.emptyList());
        // MarketOperationFormatter is the final definition. Once its mapping is saved the method
        // returns, leaving 39 keys in the module: 28 singletons and 11 factories.
        String m38Bldef2 = BeanDefinitionKt.indexKey(m38Bldef.getPrimaryType(), null, ScopeRegistry.Companion.getRootScopeQualifier());
        SingleInstanceFactory m38Bldef3 = new SingleInstanceFactory(m38Bldef);
        module.saveMapping(m38Bldef2, m38Bldef3, false);
        if (module.getCreatedAtStart()) {
            module.getEagerInstances().add(m38Bldef3);
        }
        new Pair(module, m38Bldef3);
    }

    /**
     * Entry point of the Function1 contract. Casting the untyped argument to Module means a
     * non-Module argument throws ClassCastException before any definition is registered.
     */
    @Override
    public Object invoke(Object module) {
        defineServices((Module) module);
        // A Kotlin function that yields no value returns the Unit object, so callers of invoke
        // always receive Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
