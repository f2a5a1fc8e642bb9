/*
 * Defines what each option strategy provides, the result selectLegs returns, and static helpers
 * the implementations share. A strategy holds an option type and a side and exposes a mutable list
 * of legs. selectLegs fills that list from strike candidates that collectCandidates builds from
 * the instrument's quote cache and the session symbol cache. StrategyResult is either the single
 * Success object or a Failure carrying a localized message, and the label and toggle helpers work
 * only through the interface's getters and setters.
 */
package com.lorrerel.view.main.optionMaster.strategies;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.OptionSeries;
import com.lorrerel.core.model.OptionSymbol;
import com.lorrerel.core.resources.AppResources.StringResources;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.messages.ContractInfo;
import com.lorrerel.profinanceapi.messages.OptionFields;
import com.lorrerel.profinanceapi.messages.OptionInstrument;
import com.lorrerel.profinanceapi.model2.Instrument;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.symbol.PriceKey;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.types.InstrumentType2;
import com.lorrerel.view.main.optionMaster.OptionMaster;
import com.lorrerel.view.main.optionMaster.OptionsMasterPapersPresenter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public interface OptionStrategy extends Serializable {

    /**
     * Receives whether a put is available and reports whether the strategy can be used then.
     * CoveredStockStrategy returns true only for false, and CustomStrategy always returns true.
     */
    boolean accepts(boolean putAvailable);


    boolean canAdjust();


    boolean canFlip();

    void reset();

    /**
     * The helpers below treat 0 as buy and every other value as sell.
     */
    void setSide(int value);

    void setOptionType(InstrumentType2 instrumentType2);

    /**
     * @return 0 for buy, 1 for sell
     */
    int getSide();

    /**
     * CoveredStockStrategy and CustomStrategy return the very list that selectLegs and
     * clearPositions change, not a copy.
     */
    @NotNull
    List<OptionMaster> getPositions();

    InstrumentType2 getOptionType();

    /**
     * CoveredStockStrategy reports 2 and CustomStrategy reports Integer.MAX_VALUE.
     */
    int getMaxLegs();


    /**
     * Implementations return a Failure with a localized message when no fitting legs are found.
     * Otherwise they return Success, including when nothing was opened.
     */
    @NotNull
    StrategyResult selectLegs(@NotNull OptionsMasterPapersPresenter papers, @Nullable SymbolInfo activeSymbol, @Nullable Instrument activeInstrument, @NotNull List<OptionSeries> optionSeries, @Nullable OptionSeries selectedSeries);

    @NotNull
     String getDescription();

     int getIconRes();

     int getChartAttr();

    @NotNull
     String getTypeLabel();

    @NotNull
     String getSideLabel();

     void toggleType();

     void toggleSide();

    /**
     * Callers tell the outcomes apart by type: Success is one shared instance and Failure carries
     * text.
     */
    interface StrategyResult {

        final class Success implements StrategyResult {
            /**
             * Created once in the static initializer; with the constructor private it stays the
             * only instance, so identity comparison is enough.
             */
            public static final OptionStrategy.StrategyResult.Success INSTANCE;

            private Success() {
            }

            static {
                OptionStrategy.StrategyResult.Success instance = new OptionStrategy.StrategyResult.Success();
                INSTANCE = instance;
            }
        }


        final class Failure implements StrategyResult {
            @NotNull
            private final String message;

            @NotNull
            public final String getMessage() {
                return this.message;
            }

            public Failure(@NotNull String message) {
                this.message = message;
            }

            /**
             * Two failures are equal when their messages are equal, which matches hashCode.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (!(o instanceof StrategyResult.Failure)) {
                    return false;
                }
                StrategyResult.Failure other = (StrategyResult.Failure) o;
                return Objects.equals(this.message, other.message);
            }

            @Override
            public int hashCode() {
                return this.message.hashCode();
            }

            @Override
            public String toString() {
                // Used for display only; getMessage gives the text on its own.
                return "ERROR(value=" + this.message + ")";
            }
        }
    }

    /**
     * Holds behaviour shared by the strategies; each helper takes the strategy as its first
     * argument.
     */
    final class OptionStrategyKt {
        /**
         * Builds one candidate per enabled strike of the selected series, sorted by strike.
         */
        @NotNull
        public static List<OptionSymbol> collectCandidates(@NotNull OptionStrategy strategy, @Nullable SymbolInfo activeSymbol, @Nullable Instrument activeInstrument, @Nullable OptionSeries selectedSeries) {
            List<OptionSymbol> candidates = (List)(new ArrayList());
            // A missing input, a null quote cache, or no ContractInfo for the series' contract id
            // gives an empty list.
            if (selectedSeries != null && activeSymbol != null && activeInstrument != null) {
                ContractInfo contractInfo;
                ConcurrentHashMap<Long, ContractInfo> hashMap = activeInstrument.getQuoteCache();
                if (hashMap == null) return candidates;
                contractInfo = hashMap.get(selectedSeries.getContractID());

                if (contractInfo != null) {
                    Iterable sessions = (Iterable)contractInfo.getExchangeSessions();
                    Collection enabledFields = (Collection)(new ArrayList());
                    Iterator sessionIterator = sessions.iterator();

                    while(sessionIterator.hasNext()) {
                        Object element = sessionIterator.next();
                        OptionFields it = (OptionFields)element;
                        // A session entry counts when either its call or its put is enabled; the
                        // non-short-circuit | evaluates both getters.
                        boolean enabled = it.isEnableCall() | it.isEnablePut();
                        if (enabled) {
                            enabledFields.add(element);
                        }
                    }

                    // Sorted by ascending strike. sortedWith is stable, so equal strikes keep
                    // session order and each still yields its own candidate.
                    List list = CollectionsKt.sortedWith((Iterable)((List)enabledFields), (Comparator)(new Comparator() {
                        public final int compare(Object a, Object b) {
                            return ComparisonsKt.compareValues((Comparable)Double.valueOf(((OptionFields)a).getStrikePrice()), (Comparable)Double.valueOf(((OptionFields)b).getStrikePrice()));
                        }
                    }));
                    Iterator strikeIterator = ((Iterable)list).iterator();

                    while(strikeIterator.hasNext()) {
                        OptionFields o = (OptionFields)strikeIterator.next();
                        // The route id is the first disabled id, else the first allowed id. If
                        // both are empty the strike is skipped, and with every strike skipped the
                        // list stays empty.
                        Integer routeId = (Integer) CollectionsKt.firstOrNull(activeInstrument.getDisabledIds());
                        if (routeId == null) {
                            routeId = (Integer) CollectionsKt.firstOrNull(activeInstrument.getAllowedIds());
                            if (routeId == null) continue;
                        }
                        int routeIdValue = routeId;

                        ConcurrentHashMap<PriceKey, OptionInstrument> listeners1 = contractInfo.getListeners();
                        // PriceKey takes the enum ordinal narrowed to a byte, so the call and put
                        // listeners of one strike differ only in this kind.
                        byte instrumentType = (byte)InstrumentType2.OPTION_CALL_VANILLA.ordinal();
                        OptionInstrument optionInstrument1 = (OptionInstrument)listeners1.get(new PriceKey(o.getStrikePrice(), instrumentType));
                        SymbolInfo call;
                        if (optionInstrument1 != null) {
                            long tradableId = optionInstrument1.getTradableId();
                            SymbolID symbolID = new SymbolID(routeIdValue, tradableId, false, 0, 12, null);
                            // A listener without an entry in the session's symbol cache also
                            // leaves call null.
                            call = (SymbolInfo) ApiManager.INSTANCE.getSession().getCache().getSymbolInfos().get(symbolID);
                        } else {
                            call = null;
                        }

                        ConcurrentHashMap<PriceKey, OptionInstrument> listeners = contractInfo.getListeners();
                        instrumentType = (byte)InstrumentType2.OPTION_PUT_VANILLA.ordinal();
                        OptionInstrument optionInstrument = (OptionInstrument)listeners.get(new PriceKey(o.getStrikePrice(), instrumentType));
                        SymbolInfo put;
                        if (optionInstrument != null) {
                            long tradableId = optionInstrument.getTradableId();
                            SymbolID symbolID = new SymbolID(routeIdValue, tradableId, false, 0, 12, null);
                            put = (SymbolInfo) ApiManager.INSTANCE.getSession().getCache().getSymbolInfos().get(symbolID);
                        } else {
                            put = null;
                        }

                        // The strike label is formatted by the call symbol, else by the put
                        // symbol, and is empty when neither exists.
                        SymbolInfo labelSymbol = call == null ? put : call;
                        String strikeLabel;
                        if (labelSymbol == null || (strikeLabel = labelSymbol.formatPriceWithType(o.getStrikePrice())) == null) {
                            strikeLabel = "";
                        }

                        // Put is passed before call. A candidate is added even when both are null.
                        candidates.add(
                                new OptionSymbol(activeSymbol, put, call, strikeLabel, true, true));
                    }
                }
            }

            return candidates;
        }

        public static void clearPositions(@NotNull OptionStrategy strategy) {
            strategy.getPositions().clear();
        }

        /**
         * Ignores both arguments.
         */
        public static boolean alwaysAccepts(OptionStrategy strategy, boolean putAvailable) {
            return true;
        }

        @NotNull
        public static String getTypeLabel(
                @NotNull
                OptionStrategy strategy) {
            String label;
            chosen: {
                // Any type other than call is labelled as put.
                if (strategy.getOptionType() == InstrumentType2.OPTION_CALL_VANILLA) {
                    label = StringResources.INSTANCE.getString(R.string.fragment_option_master_call);
                    break chosen;
                }

                label = StringResources.INSTANCE.getString(R.string.fragment_option_master_put);
            }

            return label;
        }

        @NotNull
        public static String getSideLabel(
                @NotNull
                OptionStrategy strategy) {
            String label;
            chosen: {
                // Side 0 reads as buy; any other side reads as sell.
                if (strategy.getSide() == 0) {
                    label = StringResources.INSTANCE.getString(R.string.oe_buy);
                    break chosen;
                }

                label = StringResources.INSTANCE.getString(R.string.oe_sell);
            }

            return label;
        }

        public static void toggleType(
                @NotNull
                OptionStrategy strategy) {
            InstrumentType2 current = strategy.getOptionType();
            // Call becomes put, and every other type becomes call, so a third type toggles to
            // call.
            InstrumentType2 next = current == InstrumentType2.OPTION_CALL_VANILLA ? InstrumentType2.OPTION_PUT_VANILLA : InstrumentType2.OPTION_CALL_VANILLA;
            strategy.setOptionType(next);
        }

        public static void toggleSide(
                @NotNull
                OptionStrategy strategy) {
            // 1 becomes 0 and every other value becomes 1, so sides 0 and 1 alternate.
            strategy.setSide(strategy.getSide() == 1 ? 0 : 1);
        }
    }
}
