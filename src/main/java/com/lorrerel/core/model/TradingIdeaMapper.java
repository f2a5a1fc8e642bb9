/*
 * Converts an ExecutionReport2 into a TradingIdea, or returns null when the report has no report
 * id or no expiry date, or when its account has no symbol in the session cache. It reads two
 * session caches. Trading systems, keyed by client order id, supply the analyst name, the system
 * name and the avatar bytes. Symbol infos, keyed by the report's account, supply the symbol. The
 * side decides the arrow drawable, arrow id and color attribute, and the context resolves theme
 * attributes and the fallback icon.
 */
package com.lorrerel.core.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.messages2.ExecutionReport2;
import com.lorrerel.profinanceapi.messages2.MarketDataSubscription;
import com.lorrerel.utils.extension.ContextKt;

import kotlin.jvm.internal.Intrinsics;

public final class TradingIdeaMapper {
    /**
     * The report is checked under the name <this>. The three null returns happen in this order:
     * missing report id, then missing symbol, then missing expiry.
     */
    public static final TradingIdea toTradingIdea(ExecutionReport2 executionReport, Context context) {
        Intrinsics.checkNotNullParameter(executionReport, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");

        // The trading system is keyed by the report's client order id. When there is none, the names
        // fall back to empty strings and the avatar to the launcher icon, instead of failing.
        final MarketDataSubscription mds = ApiManager.INSTANCE.getSessionManager().getCache().getTradingSystems().get(executionReport.getClientOrderId());

        final Long reportId = executionReport.getReportId();
        // Returning here skips all bitmap work, so a report with no id costs only the
        // trading-system lookup above.
        if (reportId == null) {
            return null;
        }
        final long signalID = reportId;

        final String title = executionReport.getReference();
        // The reference and the comment become empty strings when absent, because TradingIdea
        // rejects null for both.
        String title2 = title != null ? title : "";

        final String comment = executionReport.getComment();
        String comment2 = comment != null ? comment : "";

        // The analyst name comes from the subscription's exchange and the system name from its
        // instrument; each is empty when the subscription or the value is missing.
        final String analystName = mds != null ? mds.getExchange() : null;
        String analystName2 = analystName != null ? analystName : "";

        final String trSystemName = mds != null ? mds.getInstrument() : null;
        String trSystemName2 = trSystemName != null ? trSystemName : "";

        // The unread flag is taken directly from isConfirmed().
        final var isUnread = executionReport.isConfirmed();

        var options = new BitmapFactory.Options();
        // Decoding asks for ARGB_8888, so the avatar bitmap keeps an alpha channel at 32 bits per
        // pixel.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        // A missing subscription or payload becomes an empty array, which the length check below
        // sends to the launcher-icon fallback.
        byte[] byteArray = mds != null ? mds.getPayload() : null;
        byteArray = byteArray != null ? byteArray : new byte[0];

        final Bitmap avatar;
        if (byteArray.length == 0) {
            // No avatar bytes: fall back to the launcher icon
            final Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
            // The icon bitmap uses the drawable's intrinsic size; if getDrawable returns null, the
            // avatar stays null, which TradingIdea accepts.
            avatar = drawable != null
                    ? DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null)
                    : null;
        } else {
            // Decodes the whole payload; if the bytes are not a decodable image, BitmapFactory
            // returns null and the avatar is null.
            avatar = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
        }

        // The symbol is looked up by the report's account. When this lookup fails and null is
        // returned, the avatar has already been built.
        final SymbolInfo symbol = ApiManager.INSTANCE.getSessionManager().getCache().getSymbolInfos().get(executionReport.getAccount());
        if (symbol == null) {
            return null;
        }

        // The symbol's display price is what is stored as symbolName.
        final String symbolName = symbol.getDisplayPrice();

        int tradeSideArrowResId;
        int tradeSideArrowValueId;
        int color;

        final Integer orderType = executionReport.getSide();
        // Any side other than 1, including null, is shown as buy. Only 1 is shown as sell.
        if ((orderType == null || orderType != 1)) {
            // Each branch resolves a theme attribute to a drawable id, picks the matching arrow
            // view id, and keeps the color as an unresolved attribute id. For example, side 2 or
            // null gives the up arrow and the long color, and side 1 gives the down arrow and the
            // short color.
            tradeSideArrowResId = ContextKt.resolveAttributeResourceId(context, R.attr.ic_trading_ideas_arrow_up, null, false, 6, null);
            tradeSideArrowValueId = R.id.id_arrow_side_buy;
            color = R.attr.color_market_operation_long;
        } else {
            tradeSideArrowResId = ContextKt.resolveAttributeResourceId(context, R.attr.ic_trading_ideas_arrow_down, null, false, 6, null);
            tradeSideArrowValueId = R.id.id_arrow_side_sell;
            color = R.attr.color_market_operation_short;
        }

        final var lifeExp = executionReport.getExpiryDate();
        // This check comes last, so a report with no expiry still pays for the cache lookups and
        // bitmap decoding before it is dropped.
        if (lifeExp == null) {
            return null;
        }

        final var symbolID = symbol.getSymbolId();
        // The color attribute fills the symbolNameColorAttrId slot, and the symbol id comes from
        // the cached SymbolInfo, not from the report.
        return new TradingIdea(
                signalID,
                analystName2,
                title2,
                comment2,
                isUnread,
                avatar,
                trSystemName2,
                lifeExp,
                symbolName,
                color,
                tradeSideArrowResId,
                tradeSideArrowValueId,
                symbolID
        );
    }
}
