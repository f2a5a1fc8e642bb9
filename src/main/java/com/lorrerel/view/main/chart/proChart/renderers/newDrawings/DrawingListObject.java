/*
 * Named choice setting, generic over its item type T, built from three suppliers (item titles,
 * items, current selection) and a callback that receives the chosen item. The suppliers are
 * invoked by whoever reads them, so lists and selection are not copied or cached here. Titles and
 * items come from separate suppliers, and nothing here checks that they match in length or order.
 * Equality and hashing cover the UUID, the name and all four functions.
 */
package com.lorrerel.view.main.chart.proChart.renderers.newDrawings;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.List;
import java.util.UUID;

public final class DrawingListObject<T> implements Identifiable {
    private final UUID uuid;
    private final String name;
    private Function0<? extends List<String>> itemTitleList;
    private Function0<? extends List<? extends T>> itemList;
    private Function0<? extends T> itemSelected;
    private Function1<? super T, Unit> onChange;

    /**
     * Every argument is null-checked first; a null throws before any field is assigned.
     */
    public DrawingListObject(UUID uuid, String name, Function0<? extends List<String>> itemTitleList, Function0<? extends List<? extends T>> itemList, Function0<? extends T> itemSelected, Function1<? super T, Unit> onChange) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(itemTitleList, "itemTitleList");
        Intrinsics.checkNotNullParameter(itemList, "itemList");
        Intrinsics.checkNotNullParameter(itemSelected, "itemSelected");
        Intrinsics.checkNotNullParameter(onChange, "onChange");
        this.uuid = uuid;
        this.name = name;
        this.itemTitleList = itemTitleList;
        this.itemList = itemList;
        this.itemSelected = itemSelected;
        this.onChange = onChange;
    }

    @Override // com.lorrerel.view.main.chart.proChart.renderers.newDrawings.Identifiable
    public UUID getId() {
        return this.uuid;
    }

    public final String getName() {
        return this.name;
    }

    public final Function0<List<String>> getItemTitleList() {
        // The cast through raw Function0 drops the wildcard so callers get
        // Function0<List<String>>; generics are erased, so nothing is checked at run time.
        return (Function0<List<String>>) (Function0) this.itemTitleList;
    }

    public final Function0<List<T>> getItemList() {
        // Same unchecked narrowing, here from List<? extends T> to List<T>.
        return (Function0<List<T>>) (Function0) this.itemList;
    }

    public final Function0<T> getItemSelected() {
        return (Function0<T>) this.itemSelected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DrawingListObject)) {
            return false;
        }
        DrawingListObject drawingListObject = (DrawingListObject) obj;
        if (!Intrinsics.areEqual(getId(), drawingListObject.getId())) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.name, (Object) drawingListObject.name)) {
            return false;
        }
        // Suppliers and the callback are compared with their own equals; two objects holding
        // separately created lambdas differ unless those lambda classes define equality.
        if (!Intrinsics.areEqual(this.itemTitleList, drawingListObject.itemTitleList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.itemList, drawingListObject.itemList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.itemSelected, drawingListObject.itemSelected)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onChange, drawingListObject.onChange)) {
            return false;
        }
        return true;
    }

    public final Function1<T, Unit> getOnChange() {
        // Unchecked narrowing from Function1<? super T, Unit> to Function1<T, Unit>, which holds
        // because a consumer of a supertype of T also accepts T.
        return (Function1<T, Unit>) this.onChange;
    }

    @Override
    public int hashCode() {
        // Six-field 31-multiplier hash; field hashes 1 through 6 give
        // ((((1*31+2)*31+3)*31+4)*31+5)*31+6 = 30569571.
        return (((((((((getId().hashCode() * 31) + this.name.hashCode()) * 31) + this.itemTitleList.hashCode()) * 31) + this.itemList.hashCode()) * 31) + this.itemSelected.hashCode()) * 31) + this.onChange.hashCode();
    }

    @Override
    public String toString() {
        return "DrawingListObject(uuid=" + getId() + ", name=" + this.name + ", itemTitleList=" + this.itemTitleList + ", itemList=" + this.itemList + ", itemSelected=" + this.itemSelected + ", onChange=" + this.onChange + ")";
    }

    public /* synthetic */ DrawingListObject(UUID uuid, String name, Function0 itemTitleList, Function0 itemList, Function0 itemSelected, Function1 onChange, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask replaces uuid with a random UUID and bit 32, the sixth argument, replaces
        // onChange with the shared NoOpOnChange; mask 33 thus yields a random id and a callback
        // that discards selections.
        this((mask & 1) != 0 ? UUID.randomUUID() : uuid, name, itemTitleList, itemList, itemSelected, (mask & 32) != 0 ? NoOpOnChange.INSTANCE : onChange);
    }
}
