/*
 * Builds display rows that describe an instrument and its dividend details from a SymbolInfo2, one
 * row per DividendColumn. createRow sends each column to its own builder. Every builder returns a
 * row and puts the no_value_one string in place of any missing value. createRow then sets the
 * title, the view ids, the source object and, where needed, a default color. The builders read
 * names, codes, rates, amounts and dates from info, and the per-share row also reads the session's
 * currency map through ApiManager. The Context comes from InstrumentRowBuilder through
 * getContext().
 */
package com.lorrerel.core.symbolinfo;

import android.content.Context;
import android.util.TypedValue;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.model2.SymbolInfo2;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.extension.DateExtensionsKt;
import com.lorrerel.utils.extension.DatePattern;
import com.lorrerel.utils.extension.NumberFormatter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class InstrumentInfoRows extends InstrumentRowBuilder {
   public static final InstrumentInfoRows.Companion Companion = new InstrumentInfoRows.Companion((DefaultConstructorMarker)null);

   /**
    * A null column gives a blank row with no key, ids, data object or color. A column value with
    * no case throws NoWhenBranchMatchedException.
    */
   public final SingleKeyItem createRow(DividendColumn column, SymbolInfo2 info) {
      if (column == null) {
         return new SingleKeyItem((String)null, (String)null, 0, 0, 0, (String)null, (String)null, 0, (String)null, 511, (DefaultConstructorMarker)null);
      } else {
         SingleKeyItem row;
         switch(column) {
         case FULL_SYMBOL_NAME:
            row = this.buildSymbolNameRow(info);
            break;
         case DESCRIPTION:
            row = this.buildDescriptionRow(info);
            break;
         case PER_SHARE:
            row = this.buildPerShareRow(info);
            break;
         case EX_DIV_DATE:
            row = this.buildExDivDateRow(info);
            break;
         case EXCHANGE:
            row = this.buildExchangeRow(info);
            break;
         case ANNOUNCEMENT_DATE:
            row = this.buildAnnouncementDateRow(info);
            break;
         case DECLARATION_DATE:
            row = this.buildDeclarationDateRow(info);
            break;
         case RECORD_DATE:
            row = this.buildRecordDateRow(info);
            break;
         case PAYMENT_DATE:
            row = this.buildPaymentDateRow(info);
            break;
         case TAXATION_DETAIL_RATE:
            row = this.buildPercentRow(info);
            break;
         default:
            throw new NoWhenBranchMatchedException();
         }

         row.setKey(StringResources.INSTANCE.getString(column.getStrResId()));
         row.setKeyId(column.getKeyResId());
         row.setValueId(column.getValueResId());
         // Attaches info to the row as its data object, so whoever handles the row can reach the
         // instrument it describes.
         row.setDataObject((Object)info);
         // Rows without an explicit color take the column's default
         if (row.getColor() == -1) {
            row.setColorValue(ContextKt.resolveAttributeData$default(this.getContext(), column.getDefaultColorResId(), (TypedValue)null, false, 6, (Object)null));
         }

         return row;
      }
   }

   /**
    * Shows the display price of the config found through findConfig, or the no-value string when
    * there is no config or no price. The row is always colored with the primary text color.
    */
   private final SingleKeyItem buildSymbolNameRow(SymbolInfo2 info) {
      SingleKeyItem row = new SingleKeyItem((String)null, (String)null, 0, 0, 0, (String)null, (String)null, 0, (String)null, 511, (DefaultConstructorMarker)null);
      row.setColorValue(ContextKt.resolveAttributeData$default(this.getContext(), R.attr.color_primary_text, (TypedValue)null, false, 6, (Object)null));
      SymbolInfo config = info.findConfig();
      String displayValue = config != null ? config.getDisplayPrice() : null;
      String value;
      if (displayValue != null) {
         value = displayValue;
      } else {
         value = StringResources.INSTANCE.getString(R.string.no_value_one);
      }

      row.setValue(value);
      return row;
   }

   /**
    * Falls back in order: the config's display name or description, then info's label, then the
    * no-value string.
    */
   private final SingleKeyItem buildDescriptionRow(SymbolInfo2 info) {
      SingleKeyItem row = new SingleKeyItem((String)null, (String)null, 0, 0, 0, (String)null, (String)null, 0, (String)null, 511, (DefaultConstructorMarker)null);
      SymbolInfo config = info.findConfig();
      String value = config != null ? config.getDisplayNameOrDescription() : null;
      if (value == null) {
         value = info.getLabel();
         if (value == null) {
            value = StringResources.INSTANCE.getString(R.string.no_value_one);
         }
      }

      row.setValue(value);
      row.setColorValue(ContextKt.resolveAttributeData$default(this.getContext(), R.attr.color_primary_text, (TypedValue)null, false, 6, (Object)null));
      return row;
   }

   /**
    * Formats the tax rate with a scale of 2 and places it in the percent placeholder string; a
    * null rate shows the no-value string. String.format uses the default locale.
    */
   private final SingleKeyItem buildPercentRow(SymbolInfo2 info) {
      Double rate = info.getTaxRate();
      SingleKeyItem row = new SingleKeyItem((String)null, (String)null, 0, 0, 0, (String)null, (String)null, 0, (String)null, 511, (DefaultConstructorMarker)null);
      String value;
      if (rate == null) {
         value = StringResources.INSTANCE.getString(R.string.no_value_one);
      } else {
         value = String.format(StringResources.INSTANCE.getString(R.string.percent_placeholder), NumberFormatter.formatNumber(rate.doubleValue(), 2, null, null, 6, (Object)null));
      }

      row.setValue(value);
      row.setColorValue(ContextKt.resolveAttributeData$default(this.getContext(), R.attr.color_primary_text, (TypedValue)null, false, 6, (Object)null));
      return row;
   }

   /**
    * Formats the instrument's minimum value as an amount of its asset, colored with the
    * positive-number color. A name equal to "shares" makes the asset the investing_pcs string; any
    * other name is used as it is, and a null name becomes an empty string. A missing minimum value
    * is shown as zero.
    */
   private final SingleKeyItem buildPerShareRow(SymbolInfo2 info) {
      SingleKeyItem row = new SingleKeyItem((String)null, (String)null, 0, 0, 0, (String)null, (String)null, 0, (String)null, 511, (DefaultConstructorMarker)null);
      boolean isShares = Intrinsics.areEqual(info.getName(), "shares");
      String assetName = info.getName();
      if (assetName == null) {
         assetName = "";
      }

      Integer sharesScale = null;
      if (isShares) {
         // Clearing assetName here sends shares into the investing_pcs branch below. No other name
         // can reach that branch, because a null name was already replaced by an empty string.
         assetName = null;
      }

      if (assetName == null) {
         assetName = StringResources.INSTANCE.getString(R.string.investing_pcs);
      }

      Double minNominal = info.getMinValue();
      BigDecimal amount;
      if (minNominal != null) {
         // Going through String.valueOf keeps the double's short decimal text, e.g. 0.1 stays 0.1
         // instead of its long binary expansion. stripTrailingZeros can leave a negative scale:
         // 100.0 becomes 1E+2 with scale -2.
         amount = (new BigDecimal(String.valueOf(minNominal.doubleValue()))).stripTrailingZeros();
      } else {
         amount = null;
      }

      if (amount == null) {
         amount = BigDecimal.ZERO;
      }

      // Looks up the asset name in the session's currency map; a hit uses that asset's price
      // scale. For shares the key looked up is the investing_pcs string.
      QuoteSnapshot asset = (QuoteSnapshot)ApiManager.INSTANCE.getSessionManager().getSession().getCurrencies().get(assetName);
      int scale;
      if (asset != null) {
         scale = asset.getPriceScale();
      } else {
         // Without asset data, shares use the amount's own scale and everything else two digits
         Integer amountScale = NumberUtils.getNonNegativeScale(amount);
         if (isShares) {
            sharesScale = amountScale;
         }

         // For example, a non-shares instrument with no entry in the map gets scale 2. Shares get
         // whatever getNonNegativeScale returns for the amount, or 2 if it returns null.
         scale = sharesScale != null ? sharesScale.intValue() : 2;
      }

      // formatForAsset joins the formatted amount with the asset name at SIMPLE coverage; a null
      // result shows the no-value string.
      String value = CurrencyFormatKt.formatForAsset(NumberFormatter.formatNumber(amount, scale, (RoundingMode)null, (Function1)null, 6, (Object)null), assetName, CoverageLevel.SIMPLE);
      String shownValue;
      if (value == null) {
         shownValue = StringResources.INSTANCE.getString(R.string.no_value_one);
      } else {
         shownValue = value;
      }

      row.setValue(shownValue);
      row.setColorValue(ContextKt.resolveAttributeData$default(this.getContext(), R.attr.color_number_positive, (TypedValue)null, false, 6, (Object)null));
      return row;
   }

   /**
    * Shows info's code, or the no-value string when it is null, in the primary text color.
    */
   private final SingleKeyItem buildExchangeRow(SymbolInfo2 info) {
      SingleKeyItem row = new SingleKeyItem((String)null, (String)null, 0, 0, 0, (String)null, (String)null, 0, (String)null, 511, (DefaultConstructorMarker)null);
      String code = info.getCode();
      String value;
      if (code != null) {
         value = code;
      } else {
         value = StringResources.INSTANCE.getString(R.string.no_value_one);
      }

      row.setValue(value);
      row.setColorValue(ContextKt.resolveAttributeData$default(this.getContext(), R.attr.color_primary_text, (TypedValue)null, false, 6, (Object)null));
      return row;
   }

   /**
    * Each date row formats one date from info with DatePattern.ddMMyyyy and shows the no-value
    * string when that date is null. This row uses getLastDate.
    */
   private final SingleKeyItem buildExDivDateRow(SymbolInfo2 info) {
      SingleKeyItem row = new SingleKeyItem((String)null, (String)null, 0, 0, 0, (String)null, (String)null, 0, (String)null, 511, (DefaultConstructorMarker)null);
      Date date = info.getLastDate();
      String formatted = date != null ? DateExtensionsKt.formatWithPattern$default(date, DatePattern.ddMMyyyy, (Locale)null, (TimeZone)null, 6, (Object)null) : null;
      String value;
      if (formatted != null) {
         value = formatted;
      } else {
         value = StringResources.INSTANCE.getString(R.string.no_value_one);
      }

      row.setValue(value);
      row.setColorValue(ContextKt.resolveAttributeData$default(this.getContext(), R.attr.color_primary_text, (TypedValue)null, false, 6, (Object)null));
      return row;
   }

   /**
    * Same as the other date rows, but reads getStartDate.
    */
   private final SingleKeyItem buildAnnouncementDateRow(SymbolInfo2 info) {
      SingleKeyItem row = new SingleKeyItem((String)null, (String)null, 0, 0, 0, (String)null, (String)null, 0, (String)null, 511, (DefaultConstructorMarker)null);
      Date date = info.getStartDate();
      String formatted = date != null ? DateExtensionsKt.formatWithPattern$default(date, DatePattern.ddMMyyyy, (Locale)null, (TimeZone)null, 6, (Object)null) : null;
      String value;
      if (formatted != null) {
         value = formatted;
      } else {
         value = StringResources.INSTANCE.getString(R.string.no_value_one);
      }

      row.setValue(value);
      row.setColorValue(ContextKt.resolveAttributeData$default(this.getContext(), R.attr.color_primary_text, (TypedValue)null, false, 6, (Object)null));
      return row;
   }

   /**
    * Same as the other date rows, but reads getEndDate.
    */
   private final SingleKeyItem buildDeclarationDateRow(SymbolInfo2 info) {
      SingleKeyItem row = new SingleKeyItem((String)null, (String)null, 0, 0, 0, (String)null, (String)null, 0, (String)null, 511, (DefaultConstructorMarker)null);
      Date date = info.getEndDate();
      String formatted = date != null ? DateExtensionsKt.formatWithPattern$default(date, DatePattern.ddMMyyyy, (Locale)null, (TimeZone)null, 6, (Object)null) : null;
      String value;
      if (formatted != null) {
         value = formatted;
      } else {
         value = StringResources.INSTANCE.getString(R.string.no_value_one);
      }

      row.setValue(value);
      row.setColorValue(ContextKt.resolveAttributeData$default(this.getContext(), R.attr.color_primary_text, (TypedValue)null, false, 6, (Object)null));
      return row;
   }

   /**
    * Same as the other date rows, but reads getFirstDate.
    */
   private final SingleKeyItem buildRecordDateRow(SymbolInfo2 info) {
      SingleKeyItem row = new SingleKeyItem((String)null, (String)null, 0, 0, 0, (String)null, (String)null, 0, (String)null, 511, (DefaultConstructorMarker)null);
      Date date = info.getFirstDate();
      String formatted = date != null ? DateExtensionsKt.formatWithPattern$default(date, DatePattern.ddMMyyyy, (Locale)null, (TimeZone)null, 6, (Object)null) : null;
      String value;
      if (formatted != null) {
         value = formatted;
      } else {
         value = StringResources.INSTANCE.getString(R.string.no_value_one);
      }

      row.setValue(value);
      row.setColorValue(ContextKt.resolveAttributeData$default(this.getContext(), R.attr.color_primary_text, (TypedValue)null, false, 6, (Object)null));
      return row;
   }

   /**
    * Same as the other date rows, but reads getUpdatedDate.
    */
   private final SingleKeyItem buildPaymentDateRow(SymbolInfo2 info) {
      SingleKeyItem row = new SingleKeyItem((String)null, (String)null, 0, 0, 0, (String)null, (String)null, 0, (String)null, 511, (DefaultConstructorMarker)null);
      Date date = info.getUpdatedDate();
      String formatted = date != null ? DateExtensionsKt.formatWithPattern$default(date, DatePattern.ddMMyyyy, (Locale)null, (TimeZone)null, 6, (Object)null) : null;
      String value;
      if (formatted != null) {
         value = formatted;
      } else {
         value = StringResources.INSTANCE.getString(R.string.no_value_one);
      }

      row.setValue(value);
      row.setColorValue(ContextKt.resolveAttributeData$default(this.getContext(), R.attr.color_primary_text, (TypedValue)null, false, 6, (Object)null));
      return row;
   }

   /**
    * The context goes to InstrumentRowBuilder, and every builder here resolves its theme colors
    * through getContext().
    */
   public InstrumentInfoRows(Context context) {
      super(context);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
