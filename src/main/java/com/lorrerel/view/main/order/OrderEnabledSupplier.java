/*
 * Decides whether the product allows multiple positions. It passes the symbol info, the market
 * operation's category and the selected instrument's id to the isMultiplePositionProduct
 * extension.
 */
package com.lorrerel.view.main.order;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.TradeType;
import com.lorrerel.utils.extension.TradeExtensionsKt;

final class OrderEnabledSupplier extends Lambda<Boolean> implements Function0<Boolean> {
    final PositionSizeViewModel viewModel;

    OrderEnabledSupplier(PositionSizeViewModel positionSizeViewModel) {
        super(0);
        this.viewModel = positionSizeViewModel;
    }

    @Override
    public final Boolean invoke() {
        SymbolInfo symbolInfo = this.viewModel.getSymbolInfo();
        TradeType tradeType = this.viewModel.getMarketOperation().getCategory();
        Position position = this.viewModel.getMarketOperation().getSelectedInstrument();
        // With no selected instrument, a null id is passed instead of failing, so the extension
        // decides that case. Otherwise the int id is boxed.
        return Boolean.valueOf(TradeExtensionsKt.isMultiplePositionProduct(symbolInfo, tradeType, position != null ? Integer.valueOf(position.getId()) : null));
    }
}
