/*
 * Assembles the margin panel as one flat list in which each group header is followed by its rows.
 * The constructor turns three pipe-separated string resources into ordered lists of margin groups,
 * risk fields and commission fields. getMarginInfo follows the order's position to its primary
 * group and that group's currency snapshot, computes commission totals once from the order
 * message, and asks RiskRowBuilder or CommissionRows for each group's rows in the configured
 * order. The result mixes GroupHeader and DataColumn objects and is empty whenever a required
 * piece of data is missing.
 */
package com.lorrerel.core.symbolinfo;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.GroupHeader;
import com.lorrerel.profinanceapi.messages.OrderMessage;
import com.lorrerel.profinanceapi.model2.AccountMetrics;
import com.lorrerel.profinanceapi.model2.Commission;
import com.lorrerel.profinanceapi.model2.Order;
import com.lorrerel.profinanceapi.model2.Position2;
import com.lorrerel.profinanceapi.model2.Position;
import com.lorrerel.profinanceapi.messages2.QuoteSnapshot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class MarginInfoBuilder {
    private final CommissionRows commissionInfoMaker;
    private final List<CommissionField> commissionInfoTypes;
    /**
     * Group order of the panel; only RISK and FEE entries produce output in getMarginInfo.
     */
    private final List<MarginGroup> marginInfoTypes;
    private final RiskRowBuilder riskInfoMaker;
    private final List<AccountSummaryField> riskInfoTypes;

    public MarginInfoBuilder(RiskRowBuilder riskInfoMaker, CommissionRows commissionInfoMaker) {
        this.riskInfoMaker = riskInfoMaker;
        this.commissionInfoMaker = commissionInfoMaker;
        // Splitting on '|' with limit 0 keeps every piece, and pieces fromName can't map come back
        // null and are dropped, so a resource naming two known groups yields both in resource
        // order, which becomes display order.
        List<String> sectionNames = StringsKt.split((CharSequence) StringResources.INSTANCE.getString(R.string.default_margin_info_section), new char[]{'|'}, false, 0);
        List<MarginGroup> marginGroups = new ArrayList<>();
        Iterator<String> sectionIterator = sectionNames.iterator();
        while (sectionIterator.hasNext()) {
            MarginGroup marginGroup = MarginGroup.Companion.fromName(sectionIterator.next());
            if (marginGroup != null) {
                marginGroups.add(marginGroup);
            }
        }
        this.marginInfoTypes = marginGroups;
        // Same parsing for risk fields; each field later asks riskInfoMaker for its own list of
        // rows.
        List<String> riskNames = StringsKt.split((CharSequence) StringResources.INSTANCE.getString(R.string.default_risk_info), new char[]{'|'}, false, 0);
        List<AccountSummaryField> riskFields = new ArrayList<>();
        Iterator<String> riskIterator = riskNames.iterator();
        while (riskIterator.hasNext()) {
            AccountSummaryField riskField = AccountSummaryField.Companion.fromName(riskIterator.next());
            if (riskField != null) {
                riskFields.add(riskField);
            }
        }
        this.riskInfoTypes = riskFields;
        List<String> commissionNames = StringsKt.split((CharSequence) StringResources.INSTANCE.getString(R.string.default_commission_info), new char[]{'|'}, false, 0);
        List<CommissionField> commissionFields = new ArrayList<>();
        Iterator<String> commissionIterator = commissionNames.iterator();
        while (commissionIterator.hasNext()) {
            CommissionField commissionField = CommissionField.Companion.fromName(commissionIterator.next());
            if (commissionField != null) {
                commissionFields.add(commissionField);
            }
        }
        this.commissionInfoTypes = commissionFields;
    }

    /**
     * Calls riskInfoMaker once per configured risk field and flattens the returned lists in field
     * order, so two fields returning 2 and 1 rows give 3 rows with the first field's rows first.
     */
    private final List<DataColumn> buildRiskInfos(Order order, Position position, AccountMetrics accountMetrics, OrderMessage orderMessage, Commission commission) {
        List<AccountSummaryField> riskTypes = this.riskInfoTypes;
        List<List<DataColumn>> rowGroups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(riskTypes, 10));
        for (AccountSummaryField riskType : riskTypes) {
            rowGroups.add(this.riskInfoMaker.calculate(riskType, order, position, accountMetrics, orderMessage, commission));
        }
        return CollectionsKt.toMutableList((Collection<DataColumn>) CollectionsKt.flatten(rowGroups));
    }

    /**
     * Each commission field yields at most one row; when build returns null that field contributes
     * nothing, so the result may be shorter than commissionInfoTypes or empty.
     */
    private final List<DataColumn> buildFeeInfos(AccountMetrics accountMetrics, Commission commission, OrderMessage orderMessage, List<OrderMessage> childOrderList) {
        List<DataColumn> rows = new ArrayList<>();
        for (CommissionField commissionType : this.commissionInfoTypes) {
            DataColumn row = this.commissionInfoMaker.build(commissionType, accountMetrics, commission, orderMessage, childOrderList);
            if (row != null) {
                rows.add(row);
            }
        }
        return CollectionsKt.toMutableList((Collection<DataColumn>) rows);
    }

    /**
     * symbolInfo supplies computeTotals for both groups, while childOrderList is forwarded only to
     * the fee rows.
     */
    public final List<Object> getMarginInfo(Order order, OrderMessage symbolInfo, List<OrderMessage> childOrderList) {
        List<Object> infos = new ArrayList<>();
        Position position = order.getPosition();
        // No position means nothing to show, so an empty list is returned rather than null.
        if (position == null) {
            return infos;
        }
        // The order's account asset: the account's primary group and its currency snapshot.
        QuoteSnapshot quoteSnapshot = position.getPrimaryGroup() != null ? position.getPrimaryGroup().getPosition() : null;
        if (quoteSnapshot == null) {
            return infos;
        }
        AccountMetrics accountMetrics = position.getPrimaryGroup();
        if (accountMetrics == null) {
            return infos;
        }
        QuoteSnapshot currencyInfo = accountMetrics.getPosition();
        if (currencyInfo == null) {
            return infos;
        }
        // Without an order message, or when computeTotals yields null, no group is built and the
        // empty list is returned; otherwise the single Commission result is shared by the risk and
        // fee groups.
        if (symbolInfo != null) {
            Commission computeTotals = symbolInfo.computeTotals(order.getSymbolInfo(), (Position2) order, currencyInfo);
            if (computeTotals != null) {
                for (MarginGroup infoType : this.marginInfoTypes) {
                    List<DataColumn> infoList;
                    GroupHeader groupSection;
                    QuoteSnapshot headerCurrency;
                    switch (infoType) {
                        case RISK:
                            infoList = buildRiskInfos(order, position, accountMetrics, symbolInfo, computeTotals);
                            // An empty group becomes null so it is skipped entirely, leaving no
                            // header without rows.
                            if (!(!infoList.isEmpty())) {
                                infoList = null;
                            }
                            if (infoList != null) {
                                headerCurrency = accountMetrics.getPosition();
                                // Header text is the group's title, a space and the account
                                // currency code, e.g. the title followed by " USD"; the view id
                                // tells the risk header apart from the fee header.
                                GroupHeader groupSection2 = new GroupHeader(StringResources.INSTANCE.getString(infoType.getStrResId()) + ' ' + (headerCurrency != null ? headerCurrency.getCurrency() : null), R.id.id_margin_group_risk);
                                groupSection = groupSection2;
                                break;
                            } else {
                                continue;
                            }
                        case FEE:
                            // Unlike the risk rows, fee rows also receive the child orders.
                            infoList = buildFeeInfos(accountMetrics, computeTotals, symbolInfo, childOrderList);
                            if (!(!infoList.isEmpty())) {
                                infoList = null;
                            }
                            if (infoList != null) {
                                headerCurrency = accountMetrics.getPosition();
                                GroupHeader groupSection3 = new GroupHeader(StringResources.INSTANCE.getString(infoType.getStrResId()) + ' ' + (headerCurrency != null ? headerCurrency.getCurrency() : null), R.id.id_margin_group_fee);
                                groupSection = groupSection3;
                                break;
                            } else {
                                continue;
                            }
                        // Any other group listed in marginInfoTypes is ignored.
                        default:
                            continue;
                    }
                    // The header goes in before its rows, so each group stays contiguous in the
                    // flat list.
                    infos.add(groupSection);
                    infos.addAll(infoList);
                }
            }
        }
        return infos;
    }
}
