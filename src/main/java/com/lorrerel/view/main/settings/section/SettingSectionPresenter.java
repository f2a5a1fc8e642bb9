/*
 * Holds the sections of one settings screen, keyed by their header item, and passes the chosen one
 * to the shared SettingsPresenter. setSection rebuilds the map from either the option or the main
 * sections of SettingsPresenter. It keeps only sections that are visible and have items, then
 * pushes the last kept one as the default selection. onItemSelected maps a tapped header back to
 * its section. showSectionDetails pops the router's back stack, with separate calls for tablet and
 * phone. The fragment reads getItems right after setSection to fill its list.
 */
package com.lorrerel.view.main.settings.section;

import android.content.Context;

import com.lorrerel.architecturalpattern.mvp.BasePresenter;
import com.lorrerel.architecturalpattern.navigation.FragmentNavigator;
import com.lorrerel.core.items.ListItem;
import com.lorrerel.utils.extension.AnyExtensionKt;
import com.lorrerel.utils.panel.ScreenType;
import com.lorrerel.view.main.MainRouter;
import com.lorrerel.view.main.settings.SettingsPresenter;
import com.lorrerel.view.main.alerts.SettingsSection;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class SettingSectionPresenter extends BasePresenter<SettingSectionView> {

    @NotNull private final MainRouter router;
    @NotNull private final Context context;
    /**
     * A LinkedHashMap, so iteration follows the source order of the sections; the adapter rows and
     * the default choice in setSection both rely on that.
     */
    @NotNull private final Map<ListItem<?>, SettingsSection> sectionItems;
    @NotNull private final SettingsPresenter settingPresenter;

    public SettingSectionPresenter(@NotNull MainRouter router,
                                   @NotNull Context context,
                                   @NotNull SettingsPresenter settingPresenter) {
        super();

        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(settingPresenter, "settingPresenter");

        this.router = router;
        this.context = context;
        this.settingPresenter = settingPresenter;
        this.sectionItems = (Map) (new LinkedHashMap());
    }

    // Gives the navigation callbacks access to the router.
    public static final MainRouter getRouter(SettingSectionPresenter presenter) {
        return presenter.router;
    }

    public final void onItemSelected(@NotNull ListItem<?> item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Returns null for an item not in the map, for example before setSection runs, and then
        // nothing is pushed.
        SettingsSection section = sectionItems.get(item);
        if(section != null) {
            settingPresenter.setSections(CollectionsKt.listOf(section));
        }
    }

    public final void setSection(@NotNull ScreenType settingSection) {
        Intrinsics.checkNotNullParameter(settingSection, "settingSection");

        // Cleared so sections from an earlier screen type don't linger. For a ScreenType matched
        // by neither case, the map stays empty and no section is pushed.
        sectionItems.clear();

        switch (settingSection) {
            case OPTION_MASTER: {
                Collection visibleSections = (Collection) (new ArrayList());
                Iterator iterator = ((Iterable) settingPresenter.getOptionSections()).iterator();

                while(iterator.hasNext()) {
                    Object element = iterator.next();
                    SettingsSection it = (SettingsSection)element;
                    boolean matches;
                    // A section is kept only if it is visible and its item collection is
                    // non-empty; a visible section with no items is dropped.
                    if (it.isVisible()) {
                        matches = !((Collection)it.getItems()).isEmpty();
                    } else {
                        matches = false;
                    }

                    if (matches) {
                        visibleSections.add(element);
                    }
                }

                List sections =(List) visibleSections;
                // Presizing only: since sections is a List, its size drives mapCapacity, and
                // coerceAtLeast keeps the capacity at 16 or more. It has no effect on the
                // contents.
                Map destination = (Map) (new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(sections, 10)), 16)));
                Iterator sectionIterator = ((Iterable)sections).iterator();

                while(sectionIterator.hasNext()) {
                    Object section = sectionIterator.next();
                    // The header item becomes the key. If two sections share a header, the later
                    // one replaces the earlier value but keeps the earlier insertion position.
                    destination.put(((SettingsSection)section).getHeader(), section);
                }

                sectionItems.putAll(destination);
                break;
            }
            case MAIN: {
                Collection visibleSections = (Collection)(new ArrayList());
                Iterator iterator = ((Iterable)settingPresenter.getMainSections()).iterator();

                while(iterator.hasNext()) {
                    Object element = iterator.next();
                    SettingsSection it = (SettingsSection)element;
                    boolean matches;
                    if (it.isVisible()) {
                        matches = !((Collection)it.getItems()).isEmpty();
                    } else {
                        matches = false;
                    }

                    if (matches) {
                        visibleSections.add(element);
                    }
                }

                List sections =(List) visibleSections;
                Map destination = (Map) (new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(sections, 10)), 16)));

                Iterator sectionIterator = ((Iterable)sections).iterator();

                while(sectionIterator.hasNext()) {
                    Object section = sectionIterator.next();
                    destination.put(((SettingsSection)section).getHeader(), section);
                }


                sectionItems.putAll(destination);
                // Only the MAIN case hides the back button; OPTION_MASTER leaves its visibility
                // unchanged.
                SettingSectionView s =  getView();
                if (s != null) {
                    s.setBackButtonVisible(false);
                }

                break;
            }
        }

        // The last entry in insertion order becomes the default. For kept sections A, B and C, C
        // is pushed, and for an empty map nothing is.
        SettingsSection sec = (SettingsSection) CollectionsKt.lastOrNull((Iterable) sectionItems.values());
        if(sec != null) {
            settingPresenter.setSections(CollectionsKt.listOf(sec));
        }
    }

    @NotNull
    public final Map<ListItem<?>, SettingsSection> getItems() {
        // Returns the live map itself, so a later setSection changes what callers holding it see.
        return this.sectionItems;
    }

    public final void showSectionDetails() {
        // Each pop is handed to a device-specific runner, so tablet and phone get different
        // back-stack pops.
        AnyExtensionKt.runOnTablet(()-> {
            getRouter(this).popBackStack(2, 2);
            return Unit.INSTANCE;
        });

        AnyExtensionKt.runOnPhone(() -> {
            // The mask value 2 leaves the second pop argument at its default, so the 0 passed
            // there is unused.
            FragmentNavigator.popBackStack$default((FragmentNavigator) getRouter(this), 1, 0,2, (Object)null);
            return Unit.INSTANCE;
        });
    }
}
