/*
 * Turns trading positions and position groups into lists of DataColumn display items. Which fields
 * appear is set by pipe-separated key lists in string resources. The constructor reads and parses
 * every list once. Visible, group and total keys become field values, and any key that cannot be
 * resolved is dropped. Full, sub-super and modify keys stay as strings and are resolved on each
 * call. Each list builder walks its chosen keys in order and asks PositionFormatter or
 * PositionGroupValues for one item per field. The advanced-view feature flag is read on every
 * call, so toggling it swaps between the standard and advanced lists without a new instance.
 */
package com.lorrerel.core.symbolinfo;

import android.content.Context;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.PositionGroup;
import com.lorrerel.core.model.PositionSummary;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.core.resources.StringResources;
import com.lorrerel.core.settings.AppSettings;
import com.lorrerel.profinanceapi.ApiManager;
import com.lorrerel.profinanceapi.model2.Position3;
import com.lorrerel.profinanceapi.model2.SymbolInfo;
import com.lorrerel.profinanceapi.types.OptionExerciseStatus;
import com.lorrerel.utils.extension.ContextKt;
import com.lorrerel.utils.KeyListUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class PositionInfoProvider {
    private final Context context;
    private final PositionFormatter positionInfoMaker;
    private final PositionGroupValues positionGroupInfoMaker;

    /**
     * Standard-view lists: group summary fields, per-position detail fields, and raw keys for the
     * expanded view of ordinary and sub-super positions.
     */
    private final List<PositionSummaryField> positionGroupVisibleInfo;
    private final List<PositionDetailField> positionVisibleInfo;
    private final List<String> positionFullInfo;
    private final List<String> subSuperPositionFullInfo;

    /**
     * Advanced-view counterparts of the four lists above, chosen instead of them whenever
     * AppSettings.FeatureFlags.getAdvancedPositionView() is true.
     */
    private final List<PositionSummaryField> advancedPositionGroupVisibleInfo;
    private final List<PositionDetailField> advancedPositionVisibleInfo;
    private final List<String> advancedPositionFullInfo;
    private final List<String> advancedSubSuperPositionFullInfo;

    /**
     * Not switched by the advanced flag: modify keys feed buildModifyInfoItems, and buildTotalItem
     * reads only the first total field.
     */
    private final List<String> positionModifyInfo;
    private final List<PositionDetailField> positionTotal;

    public PositionInfoProvider(Context context, PositionFormatter positionInfoMaker, PositionGroupValues positionGroupInfoMaker) {
        this.context = context;
        this.positionInfoMaker = positionInfoMaker;
        this.positionGroupInfoMaker = positionGroupInfoMaker;
        // Each resource holds keys separated by '|', split with no limit; any key for which
        // fromString returns null is skipped rather than failing construction.
        Iterable<String> groupVisibleKeys = StringsKt.split(StringResources.INSTANCE.getString(R.string.default_position_group_visible_info), new char[]{'|'}, false, 0);
        List<PositionSummaryField> groupVisibleFields = new ArrayList<>();
        Iterator<String> iterator = groupVisibleKeys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            PositionSummaryField field = PositionSummaryField.Companion.fromString(key);
            if (field != null) {
                groupVisibleFields.add(field);
            }
        }
        this.positionGroupVisibleInfo = groupVisibleFields;
        // Detail fields are resolved by fromName with the same null-skipping, so for "A|B|C" with
        // B unresolved the list holds the fields for A and C in that order.
        Iterable<String> visibleKeys = StringsKt.split(StringResources.INSTANCE.getString(R.string.default_position_visible_info), new char[]{'|'}, false, 0);
        List<PositionDetailField> visibleFields = new ArrayList<>();
        Iterator<String> iterator2 = visibleKeys.iterator();
        while (iterator2.hasNext()) {
            String key2 = iterator2.next();
            PositionDetailField field2 = PositionDetailField.Companion.fromName(key2);
            if (field2 != null) {
                visibleFields.add(field2);
            }
        }
        this.positionVisibleInfo = visibleFields;
        // Kept as strings; they become fields only in buildFullInfoItems, through valueOf, with no
        // skipping step.
        this.positionFullInfo = StringsKt.split(StringResources.INSTANCE.getString(R.string.default_position_full_info), new char[]{'|'}, false, 0);
        this.subSuperPositionFullInfo = StringsKt.split(StringResources.INSTANCE.getString(R.string.default_sub_super_position_full_info), new char[]{'|'}, false, 0);
        // The advanced lists are parsed exactly like the standard ones above, each from its own
        // resource.
        Iterable<String> advancedGroupVisibleKeys = StringsKt.split(StringResources.INSTANCE.getString(R.string.default_advanced_position_group_visible_info), new char[]{'|'}, false, 0);
        List<PositionSummaryField> advancedGroupVisibleFields = new ArrayList<>();
        Iterator<String> iterator3 = advancedGroupVisibleKeys.iterator();
        while (iterator3.hasNext()) {
            String key3 = iterator3.next();
            PositionSummaryField field3 = PositionSummaryField.Companion.fromString(key3);
            if (field3 != null) {
                advancedGroupVisibleFields.add(field3);
            }
        }
        this.advancedPositionGroupVisibleInfo = advancedGroupVisibleFields;
        Iterable<String> advancedVisibleKeys = StringsKt.split(StringResources.INSTANCE.getString(R.string.default_advanced_position_visible_info), new char[]{'|'}, false, 0);
        List<PositionDetailField> advancedVisibleFields = new ArrayList<>();
        Iterator<String> iterator4 = advancedVisibleKeys.iterator();
        while (iterator4.hasNext()) {
            String key4 = iterator4.next();
            PositionDetailField field4 = PositionDetailField.Companion.fromName(key4);
            if (field4 != null) {
                advancedVisibleFields.add(field4);
            }
        }
        this.advancedPositionVisibleInfo = advancedVisibleFields;
        this.advancedPositionFullInfo = StringsKt.split(StringResources.INSTANCE.getString(R.string.default_advanced_position_full_info), new char[]{'|'}, false, 0);
        this.advancedSubSuperPositionFullInfo = StringsKt.split(StringResources.INSTANCE.getString(R.string.default_advanced_sub_super_position_full_info), new char[]{'|'}, false, 0);
        this.positionModifyInfo = StringsKt.split(StringResources.INSTANCE.getString(R.string.default_position_modify_info), new char[]{'|'}, false, 0);
        // Parsed into fields like the visible list, although buildTotalItem uses only its first
        // element.
        Iterable<String> totalKeys = StringsKt.split(StringResources.INSTANCE.getString(R.string.default_position_total), new char[]{'|'}, false, 0);
        List<PositionDetailField> totalFields = new ArrayList<>();
        Iterator<String> iterator5 = totalKeys.iterator();
        while (iterator5.hasNext()) {
            String key5 = iterator5.next();
            PositionDetailField field5 = PositionDetailField.Companion.fromName(key5);
            if (field5 != null) {
                totalFields.add(field5);
            }
        }
        this.positionTotal = totalFields;
    }

    // Greys out items of option positions whose (linked) position is pending exercise.
    private final void applyPendingExerciseColor(Position3 pos, DataColumn item) {
        // Only option symbols are checked; a missing SymbolInfo counts as not an option, so the
        // item keeps its color.
        SymbolInfo symbolInfo = pos.getSymbolInfo();
        boolean isOptionSymbol = symbolInfo != null && symbolInfo.isOptions();
        boolean isOfPendingType = isOptionSymbol;
        if (isOfPendingType) {
            // The status comes from the cached position keyed by this position's linked order id;
            // when the cache has no such entry, the position's own type is used. For example, an
            // option leg linked to a cached position in PENDING_EXERCISE is greyed even if the leg
            // itself is not pending.
            Position3 parentPos = (Position3) ApiManager.INSTANCE.getSessionManager().getCache().getPositions().get(pos.getLinkedOrderId());
            if (parentPos == null) {
                parentPos = pos;
            }
            Position3 parentPosition = parentPos;
            if (parentPosition.getPositionType() == OptionExerciseStatus.PENDING_EXERCISE) {
                // Only the color changes; a position not pending exercise keeps the formatter's
                // color.
                item.setColor(ContextKt.resolveAttributeData(this.context, R.attr.color_primary_disabled_text, null, false, 6, null));
            }
        }
    }

    /**
     * Read on every call, so a change to the advanced-view flag takes effect at the next build.
     */
    private final List<PositionDetailField> getVisiblePositionFields() {
        return AppSettings.FeatureFlags.getAdvancedPositionView() ? this.advancedPositionVisibleInfo : this.positionVisibleInfo;
    }

    private final List<PositionSummaryField> getVisiblePositionGroupFields() {
        return AppSettings.FeatureFlags.getAdvancedPositionView() ? this.advancedPositionGroupVisibleInfo : this.positionGroupVisibleInfo;
    }

    /**
     * Returns the same selection as getVisiblePositionFields; buildVisiblePositionItems uses this
     * one.
     */
    private final List<PositionDetailField> getVisiblePositionFieldList() {
        return AppSettings.FeatureFlags.getAdvancedPositionView() ? this.advancedPositionVisibleInfo : this.positionVisibleInfo;
    }

    private final List<String> getPositionFullInfoKeys() {
        return AppSettings.FeatureFlags.getAdvancedPositionView() ? this.advancedPositionFullInfo : this.positionFullInfo;
    }

    /**
     * Used for positions where isSubSuperPosition() is true; getPositionFullInfoKeys covers the
     * rest.
     */
    private final List<String> getSubSuperPositionFullInfoKeys() {
        return AppSettings.FeatureFlags.getAdvancedPositionView() ? this.advancedSubSuperPositionFullInfo : this.subSuperPositionFullInfo;
    }

    /**
     * Builds the group's name row without the formatter. The label comes from the FULL_SYMBOL_NAME
     * string and the value from the group symbol's full name. It is colored with the theme's
     * symbol-name attribute and tagged with that field's key and value view ids.
     */
    public final DataColumn buildSymbolNameItem(PositionGroup positionGroup) {
        SingleKeyItem item = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        item.setKey(StringResources.INSTANCE.getString(PositionDetailField.FULL_SYMBOL_NAME.getStrResId()));
        item.setValue(positionGroup.getSymbol().getFullSymbolName());
        item.setColorValue(ContextKt.resolveAttributeData(this.context, R.attr.color_symbol_name, null, false, 6, null));
        item.setIds(PositionDetailField.FULL_SYMBOL_NAME.getKeyResId(), PositionDetailField.FULL_SYMBOL_NAME.getValueResId());
        return item;
    }

    /**
     * Returns null when positionTotal is empty or the formatter yields no item for its first
     * field; any further total fields are not used.
     */
    public final PositionSummary buildTotalItem(List<Position3> positions) {
        PositionDetailField positionFieldFormatId = CollectionsKt.firstOrNull(this.positionTotal);
        if (positionFieldFormatId == null) {
            return null;
        }
        DataColumn totalItem = this.positionInfoMaker.formatTotalItem(positionFieldFormatId, positions);
        if (totalItem != null) {
            return new PositionSummary(totalItem);
        }
        return null;
    }

    public final PositionFormatter getPositionInfoMaker() {
        return this.positionInfoMaker;
    }

    /**
     * Keys are looked up with valueOf by exact name, not fromName as in the constructor, so each
     * modify key must spell a field name. Items the formatter returns as null are dropped, and no
     * pending-exercise coloring is applied here.
     */
    public final List<DataColumn> buildModifyInfoItems(Position3 position) {
        Iterable<String> keys = this.positionModifyInfo;
        List<DataColumn> items = new ArrayList<>();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            DataColumn item = this.positionInfoMaker.formatPositionItem(PositionDetailField.valueOf(key), position);
            if (item != null) {
                items.add(item);
            }
        }
        return CollectionsKt.toMutableList(items);
    }

    /**
     * Sub-super positions use their own key list. Each non-null item gets pending-exercise
     * coloring before it is kept. The copy is then handed to padToMultiple with index, so any
     * change that call makes to the list is part of what is returned.
     */
    public final List<DataColumn> buildFullInfoItems(Position3 position, int index) {
        Iterable<String> keys = position.isSubSuperPosition() ? getSubSuperPositionFullInfoKeys() : getPositionFullInfoKeys();
        List<DataColumn> items = new ArrayList<>();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            DataColumn positionField = this.positionInfoMaker.formatPositionItem(PositionDetailField.valueOf(key), position);
            if (positionField != null) {
                applyPendingExerciseColor(position, positionField);
            } else {
                positionField = null;
            }
            if (positionField != null) {
                items.add(positionField);
            }
        }
        List<DataColumn> fullItems = CollectionsKt.toMutableList(items);
        KeyListUtils.Companion companion = KeyListUtils.companion;
        companion.padToMultiple(fullItems, index);
        return fullItems;
    }

    /**
     * Never returns null: when the formatter gives nothing, an all-default SingleKeyItem is
     * returned so callers still have an item to bind.
     */
    public final DataColumn buildFullSymbolNameItem(Position3 position) {
        DataColumn fullSymbolNameItem = this.positionInfoMaker.formatPositionItem(PositionDetailField.FULL_SYMBOL_NAME, position);
        if (fullSymbolNameItem != null) {
            applyPendingExerciseColor(position, fullSymbolNameItem);
        } else {
            fullSymbolNameItem = new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        }
        return fullSymbolNameItem;
    }

    /**
     * Labels come from each visible field's string resource, in the same order as the fields
     * chosen by the advanced-view flag.
     */
    public final List<String> getVisibleFieldLabels() {
        Iterable<PositionDetailField> fields = getVisiblePositionFields();
        List<String> labels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fields, 10));
        Iterator<PositionDetailField> iterator = fields.iterator();
        while (iterator.hasNext()) {
            PositionDetailField field = iterator.next();
            labels.add(StringResources.INSTANCE.getString(field.getStrResId()));
        }
        return CollectionsKt.toMutableList(labels);
    }

    /**
     * Unlike the position builders, this adds whatever buildInfo returns for each group field, so
     * the list has exactly one entry per visible group field.
     */
    public final List<DataColumn> buildPositionGroupItems(PositionGroup positionGroup) {
        Iterable<PositionSummaryField> fields = getVisiblePositionGroupFields();
        List<DataColumn> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fields, 10));
        Iterator<PositionSummaryField> iterator = fields.iterator();
        while (iterator.hasNext()) {
            PositionSummaryField field = iterator.next();
            items.add(this.positionGroupInfoMaker.buildInfo(field, positionGroup));
        }
        return CollectionsKt.toMutableList(items);
    }

    /**
     * One row of cells for the position list: visible fields in order, null results dropped, and
     * pending-exercise coloring applied to the rest.
     */
    public final List<DataColumn> buildVisiblePositionItems(Position3 position) {
        Iterable<PositionDetailField> fields = getVisiblePositionFieldList();
        List<DataColumn> items = new ArrayList<>();
        Iterator<PositionDetailField> iterator = fields.iterator();
        while (iterator.hasNext()) {
            PositionDetailField field = iterator.next();
            DataColumn value = this.positionInfoMaker.formatPositionItem(field, position);
            if (value != null) {
                applyPendingExerciseColor(position, value);
            } else {
                value = null;
            }
            if (value != null) {
                items.add(value);
            }
        }
        return CollectionsKt.toMutableList(items);
    }
}
