/*
 * Picks the builder for a lookup group by its type and returns the built sector. Three builders
 * are injected. ALL goes to the presenter, ALREADY_ADDED to AlreadyAddedLookupFactory, and COMMON
 * to the section builder. Each one gets the same LookupData and press callback. No state is shared
 * between calls: this class only dispatches.
 */
package com.lorrerel.investing.ui.lookup.groups;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.investing.ui.lookup2.LookupData;
import com.lorrerel.investing.ui.lookup.model.ObjectSector;
import com.lorrerel.profinanceapi.model2.SymbolInfo;

public final class LookupGroupFactory {
    private final SymbolLookupPresenter allFactory;
    private final LookupSectionBuilder commonFactory;
    private final AlreadyAddedLookupFactory alreadyAddedFactory;

    /**
     * All three builders are required; a null one fails here rather than when a group of that type
     * is first requested.
     */
    public LookupGroupFactory(SymbolLookupPresenter all, LookupSectionBuilder common, AlreadyAddedLookupFactory alreadyAdded) {
        Intrinsics.checkNotNullParameter(all, "all");
        Intrinsics.checkNotNullParameter(common, "common");
        Intrinsics.checkNotNullParameter(alreadyAdded, "alreadyAdded");
        this.allFactory = all;
        this.commonFactory = common;
        this.alreadyAddedFactory = alreadyAdded;
    }

    /**
     * A null type is rejected by the check before the switch, so it never reaches the switch
     * itself.
     */
    public final ObjectSector createGroup(LookupData lookupData, LookupGroupType type, Function1<? super SymbolInfo, Unit> onPressInstrument) {
        Intrinsics.checkNotNullParameter(lookupData, "lookupData");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(onPressInstrument, "onPressInstrument");

        ObjectSector group;

        switch (type){
            case ALL:
                group = allFactory.buildLookupItems(lookupData, onPressInstrument);
                break;
            case ALREADY_ADDED:
                group = alreadyAddedFactory.createGroup(lookupData, onPressInstrument);
                break;
            case COMMON:
                group = commonFactory.createCommonGroup(lookupData, onPressInstrument);
               break;
            default:
                // Every LookupGroupType constant has a case, so this branch is reached only by a
                // constant without a matching case.
                throw new NoWhenBranchMatchedException();
        }

        return group;
    }
}
