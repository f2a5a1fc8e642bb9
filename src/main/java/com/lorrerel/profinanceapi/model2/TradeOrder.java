/*
 * Serializable order record, built mainly from a QuoteData message by the static factory.
 * fromMessage copies message fields through the setters and keeps constructor defaults where the
 * message has no value. Two helpers look up related session data through ApiManager's session
 * manager: resolveLevel fetches a Position from the account cache using quantity as the key, and
 * findFirst takes the first SymbolInfo of the position set stored under revision. Most fields are
 * nullable boxed values; type and amountText are kept non-null by their initial values and
 * null-checked setters.
 */
package com.lorrerel.profinanceapi.model2;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.cache.AccountCache;
import com.lorrerel.profinanceapi.messages2.QuoteData;
import com.lorrerel.profinanceapi.types.TransactionType;
import java.io.Serializable;
import java.util.Date;
import java.util.Set;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TradeOrder implements Serializable {
    private TransactionType type;
    private Long orderNumber;
    private Long accountId;
    private Long instrumentId;
    private String currency;
    private String note;
    private String status;
    private Double price;
    private Double stopPrice;
    private Double commission;
    private Integer quantity;
    private String amountText;
    private Date createdAt;
    private Date updatedAt;
    private Date expiresAt;
    private Integer flags;
    /**
     * Primitive; the constructor sets it to -1, and findFirst uses it as its lookup key.
     */
    private long revision;
    /**
     * Shared instance that holds the message conversion, reached as TradeOrder.factory.
     */
    public static final Factory factory = new Factory(null);

    public final Long getOrderNumber() {
        return this.orderNumber;
    }

    public final void setRevision(long newSequence) {
        this.revision = newSequence;
    }

    public final void setType(TransactionType orderType) {
        Intrinsics.checkNotNullParameter(orderType, "<set-?>");
        this.type = orderType;
    }

    public final void setPrice(Double orderPrice) {
        this.price = orderPrice;
    }

    public final void setQuantity(Integer orderQty) {
        this.quantity = orderQty;
    }

    public final void setOrderNumber(Long quoteTime) {
        this.orderNumber = quoteTime;
    }

    public final void setAmountText(String orderText) {
        Intrinsics.checkNotNullParameter(orderText, "<set-?>");
        this.amountText = orderText;
    }

    public final void setCreatedAt(Date orderDeadline) {
        this.createdAt = orderDeadline;
    }

    public final TransactionType getType() {
        return this.type;
    }

    public final void setStopPrice(Double orderStop) {
        this.stopPrice = orderStop;
    }

    public final void setFlags(Integer orderFlags) {
        this.flags = orderFlags;
    }

    public final void setAccountId(Long orderLevel) {
        this.accountId = orderLevel;
    }

    public final void setNote(String orderNote) {
        this.note = orderNote;
    }

    public final void setUpdatedAt(Date orderUpdate) {
        this.updatedAt = orderUpdate;
    }

    public final Integer getQuantity() {
        return this.quantity;
    }

    public final void setCommission(Double orderFee) {
        this.commission = orderFee;
    }

    public final void setInstrumentId(Long quoteGroupId) {
        this.instrumentId = quoteGroupId;
    }

    public final void setCurrency(String quoteGroupLabel) {
        this.currency = quoteGroupLabel;
    }

    public final void setExpiresAt(Date orderExpiry) {
        this.expiresAt = orderExpiry;
    }

    public final Long getAccountId() {
        return this.accountId;
    }

    public final void setStatus(String orderStatus) {
        this.status = orderStatus;
    }

    public final Long getInstrumentId() {
        return this.instrumentId;
    }

    /**
     * Defaults are a CustomType built from an empty string, revision -1 and amountText "0.0";
     * fromMessage reads the last two back when the message lacks the matching values.
     */
    public TradeOrder() {
        TransactionType.CustomType customType = new TransactionType.CustomType("");
        this.type = customType;
        this.revision = -1L;
        this.amountText = "0.0";
    }

    /**
     * Uses quantity as the account cache key, with -1 when quantity is null; the result is
     * whatever the cache holds at call time.
     */
    public final Position resolveLevel() {
        AccountCache accountCache = ApiManager.INSTANCE.getSessionManager().getAccountCache();

        Integer i = this.quantity;
        return accountCache.getAccount(i != null ? i : -1);
    }

    public final long getRevision() {
        return this.revision;
    }

    public final SymbolInfo findFirst() {
        // Returns null both when no set is stored under revision and when that set is empty; with
        // several members, the one returned follows the set's iteration order.
        Set<SymbolInfo> st = ApiManager.INSTANCE.getSessionManager().getSettings().getPositionSetsById().get(this.revision);
        return st != null ? (SymbolInfo) kotlin.collections.CollectionsKt.firstOrNull((Iterable) st) : null;
    }

    public final String getAmountText() {
        return this.amountText;
    }

    public final Double getPrice() {
        return this.price;
    }

    public final Double getStopPrice() {
        return this.stopPrice;
    }

    public final Date getCreatedAt() {
        return this.createdAt;
    }

    public final Date getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getNote() {
        return this.note;
    }

    public final Double getCommission() {
        return this.commission;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final Date getExpiresAt() {
        return this.expiresAt;
    }

    public final String getStatus() {
        return this.status;
    }

    public final Integer getFlags() {
        return this.flags;
    }


    public static final class Factory {
        private Factory() {

        }

        /**
         * The DefaultConstructorMarker argument is ignored; this constructor only opens the
         * private one, and the static field calls it with null.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final TradeOrder fromMessage(QuoteData tq) {
            Intrinsics.checkNotNullParameter(tq, "tq");
            TradeOrder tx = new TradeOrder();
            tx.setOrderNumber(tq.getTimestamp());
            tx.setType(TransactionType.Companion.fromCode(tq.getIndexValue()));
            String label = tq.getLabel();
            // The label becomes the status only for the TradingType instance; every other
            // transaction type gets a null status.
            String status = Intrinsics.areEqual(tx.getType(), TransactionType.TradingType.Instance) ? label : null;
            tx.setStatus(status);
            tx.setQuantity(tq.getSequence());
            Long refId = tq.getRefId();
            // A missing refId keeps the constructor's -1.
            tx.setRevision(refId != null ? refId : tx.getRevision());
            Double dbl = tq.getPrice();
            // The price is stored as text through Double.toString, e.g. 12.5 becomes "12.5"; a
            // null price leaves the default "0.0".
            String price = dbl != null ? dbl.toString() : null;
            tx.setAmountText(price != null ? price : tx.getAmountText());
            tx.setPrice(tq.getMinPrice());
            tx.setStopPrice(tq.getMaxPrice());
            tx.setCreatedAt(tq.getDeadline());
            tx.setCommission(tq.getAvgPrice());
            tx.setCurrency(tq.getNote());
            // 0 when the message is flagged, 1 otherwise
            Integer flags = null;
            // Comparing with true through areEqual treats a null flag like false, so flags becomes
            // 1 for both null and false.
            if (Intrinsics.areEqual(tq.getFlagged(), true)) {
                flags = 0;
            }
            tx.setFlags(flags != null ? flags : 1);
            return tx;
        }
    }
}
