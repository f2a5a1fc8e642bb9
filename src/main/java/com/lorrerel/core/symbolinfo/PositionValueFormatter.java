/*
 * Turns a ProductState into a labelled, coloured SingleKeyItem cell for one PositionBalanceField
 * row. formatValue picks one private builder per field, and each builder fills the value text and
 * sometimes a colour. formatValue then adds the localized label, the key and value view ids, a
 * zero colour when the cell's colour reads -1, and the field itself as the data object.
 * formatTotal does the same for the single aggregate row over a list of states, without attaching
 * a data object. Quantity cells also depend on the global lots setting, read from ApiManager on
 * every call.
 */
package com.lorrerel.core.symbolinfo;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.core.sign.PlainSignColors;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.ProductState;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.CorporateActionType;
import com.lorrerel.profinanceapi.types.CoverageLevel;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.profinanceapi.utils.CurrencyFormatKt;
import com.lorrerel.profinanceapi.utils.NumberUtils;
import com.lorrerel.utils.TradeLabels;
import com.lorrerel.utils.extension.NumberFormatter;
import com.lorrerel.utils.extension.PositionExtensionsKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PositionValueFormatter {
    private final PlainSignColors colors;
    /**
     * Chooses CoverageLevel.SIMPLE instead of NONE for price-type values (current price,
     * break-even, averages); money amounts always use SIMPLE regardless.
     */
    private final boolean useSimpleRounding;

    public PositionValueFormatter(PlainSignColors colors, boolean useSimpleRounding) {
        Intrinsics.checkNotNullParameter(colors, "colors");
        this.colors = colors;
        this.useSimpleRounding = useSimpleRounding;
    }

    /**
     * Shows the short display name, except in two cases: corporate-action states whose trading
     * mode is not NONE, and any RIGHTS_ISSUE trading mode. In those cases the first entry's
     * position label replaces the name, or an empty string when there are no entries or no label.
     */
    private final SingleKeyItem fullSymbolName(ProductState value) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        cell.setValue(value.getSymbolInfo().getDisplayNameShort());
        if ((value.getCategory() == TradeType.CORPORATE_ACTION && value.getTradingMode() != CorporateActionType.NONE) || value.getTradingMode() == CorporateActionType.RIGHTS_ISSUE) {
            Position3 entry = (Position3) CollectionsKt.firstOrNull(value.getEntries());
            String label = entry != null ? PositionExtensionsKt.getPositionLabel(entry) : null;
            cell.setValue(label != null ? label : "");
        }
        cell.setColorValue(this.colors.primaryColor());
        return cell;
    }

    /**
     * Sums getMinPrice over all states only when every state has the same label. A mix of labels,
     * or an empty list (whose label set has size 0), returns null, so no total row is shown.
     * Example: labels all "X" and amounts 10.5, NaN, -3 give 7.5, formatted with the first state's
     * decimals and label.
     */
    private final SingleKeyItem totalGrossPl(List<ProductState> value) {
        Collection labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(value, 10));
        for (ProductState item : value) {
            labels.add(item.getLabel());
        }
        if (((Collection) CollectionsKt.toSet((List) labels)).size() == 1 && !((Collection) value).isEmpty()) {
            SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
            double sum = 0.0d;
            for (ProductState item : value) {
                double minPrice = item.getMinPrice();
                // non-finite amounts count as zero
                sum += (!Double.isInfinite(minPrice) && !Double.isNaN(minPrice)) ? minPrice : 0.0d;
            }
            int precision = CollectionsKt.first(value).getDecimals();
            String label = CollectionsKt.first(value).getLabel();
            // Colour is assigned from within the formatNumber callback, using the sign of the
            // amount handed to it; the final text also carries the shared label.
            cell.setValue(CurrencyFormatKt.formatForAsset(NumberFormatter.formatNumber(sum, precision, (Function1<Double, Unit>) amount -> {
                cell.setColorValue(this.colors.signOf(amount));
                return Unit.INSTANCE;
            }), label, CoverageLevel.SIMPLE));
            return cell;
        }
        return null;
    }

    /**
     * Reads getAveragePrice; a NaN shows the no_value_one string and sets no colour, so
     * formatValue's zero-colour fallback applies. Otherwise the symbol formats the price and the
     * cell is coloured by its sign.
     */
    private final SingleKeyItem currentPrice(ProductState value) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        if (NumberUtils.isNotNaN(value.getAveragePrice())) {
            SymbolInfo symbolInfo = value.getSymbolInfo();
            double averagePrice = value.getAveragePrice();
            CoverageLevel coverageLevel = this.useSimpleRounding ? CoverageLevel.SIMPLE : null;
            cell.setValue(symbolInfo.formatPrice(averagePrice, true, true, coverageLevel != null ? coverageLevel : CoverageLevel.NONE));
            cell.setColorValue(this.colors.signOf(value.getAveragePrice()));
        } else {
            cell.setValue(AppResources.INSTANCE.getString(R.string.no_value_one));
        }
        return cell;
    }

    /**
     * When amounts are shown in lots, the net quantity is formatted as is, with qtyPrecision for
     * both precision arguments. Otherwise it is multiplied by the contract size and formatted with
     * 0 as the second argument; for example, 2 lots with contract size 100 become 200.
     */
    private final SingleKeyItem netPositionQty(ProductState value) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        if (ApiManager.INSTANCE.getQuoteManager().getAmountInLots()) {
            cell.setValue(NumberUtils.formatDecimalRange(value.getNetPositionQty(), value.getQtyPrecision(), value.getQtyPrecision(), false));
        } else {
            cell.setValue(NumberUtils.formatDecimalRange(value.getNetPositionQty().multiply(value.getSymbolInfo().getContractSize()), value.getQtyPrecision(), 0, false));
        }
        return cell;
    }

    /**
     * Reads getMinPrice; infinite or NaN shows "-" with no colour. Otherwise the amount is
     * formatted with the state's decimals and label and coloured by its sign through the callback.
     */
    private final SingleKeyItem grossPl(ProductState value) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        double minPrice = value.getMinPrice();
        String valueStr = (Double.isInfinite(minPrice) || Double.isNaN(minPrice)) ? "-" : CurrencyFormatKt.formatForAsset(NumberFormatter.formatNumber(value.getMinPrice(), value.getDecimals(), (Function1<Double, Unit>) amount -> {
            cell.setColorValue(this.colors.signOf(amount));
            return Unit.INSTANCE;
        }), value.getLabel(), CoverageLevel.SIMPLE);
        cell.setValue(valueStr);
        return cell;
    }

    /**
     * Reads getMaxPrice and formats it as a price of the symbol; infinite or NaN shows "-". No
     * colour is set here, so formatValue's zero-colour fallback decides it.
     */
    private final SingleKeyItem breakEven(ProductState value) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        double maxPrice = value.getMaxPrice();
        String valueStr = (Double.isInfinite(maxPrice) || Double.isNaN(maxPrice)) ? "-" : value.getSymbolInfo().formatPrice(value.getMaxPrice(), true, true, this.useSimpleRounding ? CoverageLevel.SIMPLE : CoverageLevel.NONE);
        cell.setValue(valueStr);
        return cell;
    }

    /**
     * This cell and the two below read getClosePrice, getLowPrice and getOpenPrice and replace
     * only NaN by "-". They pass no callback, so they get no sign colour.
     */
    private final SingleKeyItem grossExposure(ProductState value) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        cell.setValue(NumberUtils.isNotNaN(value.getClosePrice()) ? CurrencyFormatKt.formatForAsset(NumberFormatter.formatNumber(value.getClosePrice(), value.getDecimals(), (Function1) null, 2, (Object) null), value.getLabel(), CoverageLevel.SIMPLE) : "-");
        return cell;
    }

    private final SingleKeyItem netExposure(ProductState value) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        cell.setValue(NumberUtils.isNotNaN(value.getLowPrice()) ? CurrencyFormatKt.formatForAsset(NumberFormatter.formatNumber(value.getLowPrice(), value.getDecimals(), (Function1) null, 2, (Object) null), value.getLabel(), CoverageLevel.SIMPLE) : "-");
        return cell;
    }

    private final SingleKeyItem positionValue(ProductState value) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        cell.setValue(NumberUtils.isNotNaN(value.getOpenPrice()) ? CurrencyFormatKt.formatForAsset(NumberFormatter.formatNumber(value.getOpenPrice(), value.getDecimals(), (Function1) null, 2, (Object) null), value.getLabel(), CoverageLevel.SIMPLE) : "-");
        return cell;
    }

    /**
     * Returns null for GENERAL and CORPORATE_ACTION categories, which makes formatValue return
     * null and drops the row; other categories get a label built from the category and the
     * symbol's instrument type.
     */
    private final SingleKeyItem productType(ProductState value) {
        if (value.getCategory() == TradeType.GENERAL || value.getCategory() == TradeType.CORPORATE_ACTION) {
            return null;
        }
        SymbolInfo symbolInfo = value.getSymbolInfo();
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        cell.setValue(TradeLabels.Companion.getProductTypeLabel(value.getCategory(), symbolInfo.getInstrumentType()));
        return cell;
    }

    /**
     * Same lots-versus-units rule as netPositionQty, applied to getLongQty; shortQty below applies
     * it to getShortQty.
     */
    private final SingleKeyItem longQty(ProductState value) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        if (ApiManager.INSTANCE.getQuoteManager().getAmountInLots()) {
            cell.setValue(NumberUtils.formatDecimalRange(value.getLongQty(), value.getQtyPrecision(), value.getQtyPrecision(), false));
        } else {
            cell.setValue(NumberUtils.formatDecimalRange(value.getLongQty().multiply(value.getSymbolInfo().getContractSize()), value.getQtyPrecision(), 0, false));
        }
        return cell;
    }

    private final SingleKeyItem shortQty(ProductState value) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        if (ApiManager.INSTANCE.getQuoteManager().getAmountInLots()) {
            cell.setValue(NumberUtils.formatDecimalRange(value.getShortQty(), value.getQtyPrecision(), value.getQtyPrecision(), false));
        } else {
            cell.setValue(NumberUtils.formatDecimalRange(value.getShortQty().multiply(value.getSymbolInfo().getContractSize()), value.getQtyPrecision(), 0, false));
        }
        return cell;
    }

    /**
     * Formats getSettlementPrice as a symbol price, and averageShort below does the same with
     * getLastPrice; NaN shows "-" and no colour is set.
     */
    private final SingleKeyItem averageLong(ProductState value) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        cell.setValue(NumberUtils.isNotNaN(value.getSettlementPrice()) ? value.getSymbolInfo().formatPrice(value.getSettlementPrice(), true, true, this.useSimpleRounding ? CoverageLevel.SIMPLE : CoverageLevel.NONE) : "-");
        return cell;
    }

    private final SingleKeyItem averageShort(ProductState value) {
        SingleKeyItem cell = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        cell.setValue(NumberUtils.isNotNaN(value.getLastPrice()) ? value.getSymbolInfo().formatPrice(value.getLastPrice(), true, true, this.useSimpleRounding ? CoverageLevel.SIMPLE : CoverageLevel.NONE) : "-");
        return cell;
    }

    /**
     * Fields without a case here, such as TOTAL_GROSS_PL, leave cell null, and the method returns
     * null. Each post-processing step checks for null, so a builder that returns null
     * (productType) passes through untouched.
     */
    public final DataColumn formatValue(PositionBalanceField data, ProductState value) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(value, "value");
        SingleKeyItem cell = null;
        switch (data) {
            case FULL_SYMBOL_NAME:
                cell = fullSymbolName(value);
                break;
            case NET_POSITION_QTY:
                cell = netPositionQty(value);
                break;
            case GROSS_PL:
                cell = grossPl(value);
                break;
            case CURRENT_PRICE:
                cell = currentPrice(value);
                break;
            case BREAK_EVEN:
                cell = breakEven(value);
                break;
            case GROSS_EXPOSURE:
                cell = grossExposure(value);
                break;
            case NET_EXPOSURE:
                cell = netExposure(value);
                break;
            case LONG_QTY:
                cell = longQty(value);
                break;
            case SHORT_QTY:
                cell = shortQty(value);
                break;
            case AVERAGE_LONG:
                cell = averageLong(value);
                break;
            case AVERAGE_SHORT:
                cell = averageShort(value);
                break;
            case POSITION_VALUE:
                cell = positionValue(value);
                break;
            case PRODUCT_TYPE:
                cell = productType(value);
                break;
            default:
                break;
        }
        if (cell != null) {
            cell.setKey(AppResources.INSTANCE.getString(data.getStrResId()));
        }
        if (cell != null) {
            cell.setIds(data.getKeyResId(), data.getValueResId());
        }
        // Only a cell whose colour reads -1 gets the zero colour; any colour a builder set,
        // including one from a sign callback, is kept.
        if (cell != null && cell.getColor() == -1) {
            cell.setColorValue(this.colors.zeroColor());
        }
        if (cell != null) {
            cell.setDataObject(data);
        }
        return (DataColumn) cell;
    }

    /**
     * Only TOTAL_GROSS_PL produces a cell; any other field returns null, as does a list with mixed
     * labels or no entries. Unlike formatValue, no data object is attached.
     */
    public final DataColumn formatTotal(PositionBalanceField data, List<ProductState> values) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(values, "values");
        SingleKeyItem cell = null;
        if (data == PositionBalanceField.TOTAL_GROSS_PL) {
            cell = totalGrossPl(values);
        }
        if (cell != null) {
            cell.setKey(AppResources.INSTANCE.getString(data.getStrResId()));
        }
        if (cell != null) {
            cell.setIds(data.getKeyResId(), data.getValueResId());
        }
        if (cell != null && cell.getColor() == -1) {
            cell.setColorValue(this.colors.zeroColor());
        }
        return (DataColumn) cell;
    }
}
