/*
 * Represents one trading idea: signal id, analyst and trading-system names, title, comment,
 * avatar, expiry, symbol display data, and resource ids for the trade-side arrow.
 * TradingIdeaMapper builds these from an execution report. Every field is fixed after construction
 * except the unread flag, which markAsRead clears. getSymbol looks the symbol up in the session
 * cache on each call instead of storing it. Equality and hashing cover all thirteen fields,
 * including unread, so marking an idea as read changes both.
 */
package com.lorrerel.core.model;

import android.graphics.Bitmap;

import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.symbol.SymbolID;
import com.lorrerel.profinanceapi.model2.SymbolInfo;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class TradingIdea {
    private final long signalId;
    private final String analystName;
    private final String title;
    private final String comment;
    /**
     * This is the only mutable field. Because equals and hashCode include it, an idea used as a
     * hash key must not be marked read while it is stored, or lookups will miss it.
     */
    private boolean unread;
    /**
     * The only reference field the constructor does not check, so it may be null.
     */
    private final Bitmap avatar;
    private final String trSystemName;
    private final Date lifeExp;
    private final String symbolName;
    /**
     * Holds a theme attribute id, not a resolved color; the mapper passes either the long or the
     * short market-operation color attribute.
     */
    private final int symbolNameColorAttrId;
    /**
     * A drawable resource id for the up or down arrow, which the mapper resolves from a theme
     * attribute.
     */
    private final int tradeSideArrowResId;
    /**
     * A view id that marks the side, either the buy arrow id or the sell arrow id.
     */
    private final int tradeSideArrowValueId;
    private final SymbolID symbolID;

    public TradingIdea(
            long signalId,
            String analystName,
            String title,
            String comment,
            boolean unread,
            Bitmap avatar,
            String trSystemName,
            Date lifeExp,
            String symbolName,
            int symbolNameColorAttrId,
            int tradeSideArrowResId,
            int tradeSideArrowValueId,
            SymbolID symbolID
    ) {
        // Every reference argument except avatar must be non-null, and a null one throws before
        // any field is assigned.
        Intrinsics.checkNotNullParameter(analystName, "analystName");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(comment, "comment");
        Intrinsics.checkNotNullParameter(trSystemName, "trSystemName");
        Intrinsics.checkNotNullParameter(lifeExp, "lifeExp");
        Intrinsics.checkNotNullParameter(symbolName, "symbolName");
        Intrinsics.checkNotNullParameter(symbolID, "symbolID");

        this.signalId = signalId;
        this.analystName = analystName;
        this.title = title;
        this.comment = comment;
        this.unread = unread;
        this.avatar = avatar;
        this.trSystemName = trSystemName;
        this.lifeExp = lifeExp;
        this.symbolName = symbolName;
        this.symbolNameColorAttrId = symbolNameColorAttrId;
        this.tradeSideArrowResId = tradeSideArrowResId;
        this.tradeSideArrowValueId = tradeSideArrowValueId;
        this.symbolID = symbolID;
    }

    public final long getSignalId() {
        return signalId;
    }

    public final String getAnalystName() {
        return analystName;
    }

    public final String getTitle() {
        return title;
    }

    public final String getComment() {
        return comment;
    }

    public final boolean isUnread() {
        return unread;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares all thirteen fields, including the mutable unread flag, so an idea and the same
        // idea after markAsRead are not equal.
        if (!(o instanceof TradingIdea other)) {
            return false;
        }
        if (signalId != other.signalId) {
            return false;
        }
        if (!Intrinsics.areEqual(analystName, other.analystName)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(comment, other.comment)) {
            return false;
        }
        if (unread != other.unread) {
            return false;
        }
        if (!Intrinsics.areEqual(avatar, other.avatar)) {
            return false;
        }
        if (!Intrinsics.areEqual(trSystemName, other.trSystemName)) {
            return false;
        }
        if (!Intrinsics.areEqual(lifeExp, other.lifeExp)) {
            return false;
        }
        if (!Intrinsics.areEqual(symbolName, other.symbolName)) {
            return false;
        }
        if (symbolNameColorAttrId != other.symbolNameColorAttrId) {
            return false;
        }
        if (tradeSideArrowResId != other.tradeSideArrowResId) {
            return false;
        }
        if (tradeSideArrowValueId != other.tradeSideArrowValueId) {
            return false;
        }
        if (!Intrinsics.areEqual(symbolID, other.symbolID)) {
            return false;
        }
        return true;
    }

    public final Bitmap getAvatar() {
        return avatar;
    }

    public final String getTrSystemName() {
        return trSystemName;
    }

    public final Date getLifeExp() {
        return lifeExp;
    }

    @Override
    public int hashCode() {
        // Starts from the signal id and then folds the other twelve fields in declaration order
        // with multiplier 31. unread adds 1 when true and 0 when false, and only avatar needs a
        // null check because the constructor rejects null for every other reference field.
        var result = Long.hashCode(signalId);
        result = 31 * result + analystName.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + comment.hashCode();
        result = 31 * result + (unread ? 1 : 0);
        result = 31 * result + (avatar == null ? 0 : avatar.hashCode());
        result = 31 * result + trSystemName.hashCode();
        result = 31 * result + lifeExp.hashCode();
        result = 31 * result + symbolName.hashCode();
        result = 31 * result + Integer.hashCode(symbolNameColorAttrId);
        result = 31 * result + Integer.hashCode(tradeSideArrowResId);
        result = 31 * result + Integer.hashCode(tradeSideArrowValueId);
        result = 31 * result + symbolID.hashCode();
        return result;
    }

    public final String getSymbolName() {
        return symbolName;
    }

    public final int getSymbolNameColorAttrId() {
        return symbolNameColorAttrId;
    }

    public final int getTradeSideArrowResId() {
        return tradeSideArrowResId;
    }

    public final int getTradeSideArrowValueId() {
        return tradeSideArrowValueId;
    }

    public final SymbolID getSymbolId() {
        return symbolID;
    }

    public final SymbolInfo getSymbol() {
        // Looks the symbol up in the session cache by symbolID on every call, so the result
        // reflects what the cache holds at that moment.
        return ApiManager.INSTANCE.getSessionManager().getCache().getSymbolInfos().get(symbolID);
    }

    /**
     * Clears unread in place; because unread is part of equals and hashCode, the idea's hash
     * changes after this call.
     */
    public final void markAsRead() {
        this.unread = false;
    }

    /**
     * Prints signalId under the label signalID and unread under isUnread.
     */
    @Override
    public String toString() {
        return "TradingIdea(" +
                "signalID=" + signalId + ", " +
                "analystName=" + analystName + ", " +
                "title=" + title + ", " +
                "comment=" + comment + ", " +
                "isUnread=" + unread + ", " +
                "avatar=" + avatar + ", " +
                "trSystemName=" + trSystemName + ", " +
                "lifeExp=" + lifeExp + ", " +
                "symbolName=" + symbolName + ", " +
                "symbolNameColorAttrId=" + symbolNameColorAttrId + ", " +
                "tradeSideArrowResId=" + tradeSideArrowResId + ", " +
                "tradeSideArrowValueId=" + tradeSideArrowValueId + ", " +
                "symbolID=" + symbolID +
                ')';
    }
}
