/*
 * Turns an asset quote into display cells using two pipe-separated field lists read from string
 * resources at construction. The visible list is mapped to field objects once and serves
 * positional lookups: getTitle gives a column title and getInfo a cell built by the injected
 * AssetRowFactory. The full list keeps raw names and is resolved into cells on each buildInfoList
 * call.
 */
package com.lorrerel.core.symbolinfo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.resources.AppResources;
import com.lorrerel.core.model.DataColumn;
import com.lorrerel.core.model.SingleKeyItem;
import com.lorrerel.profinanceapi.model2.Quote3;
import com.lorrerel.utils.KeyListUtils;
import com.lorrerel.utils.extension.CollectionExtensionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AssetInfoProvider {
    private final AssetRowFactory assetInfoMaker;
    private final List<AssetInfoField> visibleInfos;
    private final List<String> fullInfoKeys;

    public AssetInfoProvider(AssetRowFactory assetInfoMaker) {
        Intrinsics.checkNotNullParameter(assetInfoMaker, "assetInfoMaker");
        this.assetInfoMaker = assetInfoMaker;
        // Splitting on '|' with no limit keeps every segment in order, and positions in getInfo
        // and getTitle index into that order.
        Iterable iterableA = StringsKt.split(AppResources.INSTANCE.getString(R.string.default_asset_visible_info), new char[]{'|'}, false, 0);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterableA, 10));
        Iterator it = iterableA.iterator();
        while (it.hasNext()) {
            arrayList.add(AssetInfoField.Companion.fromName((String) it.next()));
        }
        this.visibleInfos = arrayList;
        this.fullInfoKeys = StringsKt.split(AppResources.INSTANCE.getString(R.string.default_asset_full_info), new char[]{'|'}, false, 0);
    }

    public final DataColumn getInfo(int position, Quote3 asset) {
        Intrinsics.checkNotNullParameter(asset, "asset");
        AssetInfoField assetInfoField = (AssetInfoField) CollectionsKt.getOrNull(this.visibleInfos, position);
        if (assetInfoField == null) {
            // An index outside the list, or a null entry, yields a fresh SingleKeyItem instead of
            // null.
            return new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        }
        DataColumn assetCell = this.assetInfoMaker.createAssetCell(assetInfoField, asset);
        // The factory may return null for a field it cannot fill, and that case also falls back to
        // a fresh item.
        return assetCell == null ? new SingleKeyItem(null, null, 0, 0, 0, null, null, 0, null, 511, null) : assetCell;
    }

    public final String getTitle(int position) {
        AssetInfoField assetInfoField = (AssetInfoField) CollectionsKt.getOrNull(this.visibleInfos, position);
        // An out-of-range position gives an empty title, matching getInfo's fallback item.
        return assetInfoField == null ? "" : AppResources.INSTANCE.getString(assetInfoField.getStrResId());
    }

    public final ArrayList<DataColumn> buildInfoList(Quote3 asset, int pageFilter) {
        Intrinsics.checkNotNullParameter(asset, "asset");
        ArrayList<DataColumn> arrayList = new ArrayList<>();
        Iterator<String> it = this.fullInfoKeys.iterator();
        while (it.hasNext()) {
            // Names are resolved with valueOf, not the constructor's fromName, and null cells are
            // skipped, so the list can be shorter than fullInfoKeys.
            CollectionExtensionsKt.appendIfNotNull(arrayList, this.assetInfoMaker.createAssetCell(AssetInfoField.valueOf(it.next()), asset));
        }
        // The returned size is whatever padToMultiple leaves after it is given pageFilter.
        KeyListUtils.companion.padToMultiple(arrayList, pageFilter);
        return arrayList;
    }
}
