/*
 * Describes four report kinds, each carrying two integer codes and its own way of reading a
 * tabular response. initHeader matches header cells against one column enum and stores each cell's
 * position on the matching column constant via setId. parseData hands the rows to the session's
 * report box, reached through the ApiManager singleton. Because column constants are enum
 * singletons, the positions set by initHeader are shared process-wide and stay in place until the
 * next initHeader for that column set.
 */
package com.lorrerel.profinanceapi.types;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.protocol.reports.AccountOperationColumn;
import com.lorrerel.profinanceapi.protocol.reports.OrderBookColumn;
import com.lorrerel.profinanceapi.protocol.reports.TradeColumn;
import com.lorrerel.profinanceapi.protocol.reports.TransactionColumn;
import java.util.List;

public enum ReportKind {
    TRADES(117, 197) {
        // Assigns each column the index of the first header cell that names it.
        @Override
        public void initHeader(List<String> list) {
            // With an empty header list, lastIndex is -1 and the loop body never runs, so every
            // column keeps its previous id.
            int lastIndex = list.size() - 1;
            for (int i = 0; i <= lastIndex; i++) {
                // For each cell in order, only the first TransactionColumn that matches gets the
                // id, and the break skips the rest. A column named by two cells ends with the
                // later index, and a column named by none keeps its old id.
                for (TransactionColumn transactionColumn : TransactionColumn.values()) {
                    if (transactionColumn.equalsName(list.get(i))) {
                        transactionColumn.setId(i);
                        break;
                    }
                }
            }
        }

        @Override
        public List<?> parseData(List<List<String>> list) {
            // The report box's result is cast to a raw List, so its element type is not checked
            // here.
            return (List) ApiManager.INSTANCE.getSessionManager().getReportBox().parseTransactions(list);
        }
    },
    ORDER_BOOK(141, 196) {
        @Override
        public void initHeader(List<String> list) {
            int lastIndex = list.size() - 1;
            for (int i = 0; i <= lastIndex; i++) {
                // Same matching as TRADES, but positions are written into OrderBookColumn ids.
                for (OrderBookColumn orderBookColumn : OrderBookColumn.values()) {
                    if (orderBookColumn.equalsName(list.get(i))) {
                        orderBookColumn.setId(i);
                        break;
                    }
                }
            }
        }

        @Override
        public List<?> parseData(List<List<String>> list) {
            return (List) ApiManager.INSTANCE.getSessionManager().getReportBox().parseOrderBook(list);
        }
    },
    STATEMENT(176, 198) {
        @Override
        public void initHeader(List<String> list) {
            int lastIndex = list.size() - 1;
            for (int i = 0; i <= lastIndex; i++) {
                // STATEMENT records positions on TradeColumn, while TRADES uses TransactionColumn.
                for (TradeColumn tradeColumn : TradeColumn.values()) {
                    if (tradeColumn.equalsName(list.get(i))) {
                        tradeColumn.setId(i);
                        break;
                    }
                }
            }
        }

        @Override
        public List<?> parseData(List<List<String>> list) {
            return ApiManager.INSTANCE.getSessionManager().getReportBox().parseTradeReport(list);
        }
    },
    MAM_SUMMERY(188, 199) {
        @Override
        public void initHeader(List<String> list) {
            int lastIndex = list.size() - 1;
            for (int i = 0; i <= lastIndex; i++) {
                // Same matching, applied to AccountOperationColumn ids.
                for (AccountOperationColumn accountOperationColumn : AccountOperationColumn.values()) {
                    if (accountOperationColumn.equalsName(list.get(i))) {
                        accountOperationColumn.setId(i);
                        break;
                    }
                }
            }
        }

        @Override
        public List<?> parseData(List<List<String>> list) {
            return ApiManager.INSTANCE.getSessionManager().getReportBox().parseAccountOperationReport(list);
        }
    };
    
    /**
     * Set once by the private constructor from each constant's arguments; for example, TRADES
     * holds 117 and 197.
     */
    private final int key;
    private final int recordNumberKey;

    public final int getKey() {
        return this.key;
    }

    public final int getRecordNumberKey() {
        return this.recordNumberKey;
    }

    /**
     * Every constant overrides both abstract methods, so each kind supplies its own header
     * matching and parser.
     */
    public abstract void initHeader(List<String> list);

    public abstract List<?> parseData(List<List<String>> list);

    private ReportKind(int key, int recordNumberKey) {
        this.key = key;
        this.recordNumberKey = recordNumberKey;
    }
}
