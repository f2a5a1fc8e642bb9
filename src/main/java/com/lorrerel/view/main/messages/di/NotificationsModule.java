package com.lorrerel.view.main.messages.di;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.notifications.grouping.NotificationFilter;
import com.lorrerel.view.main.notifications.grouping.NotificationGrouper;
import com.lorrerel.view.main.messages.detail.NotificationContentViewModel;
import com.lorrerel.view.main.notifications.items.NotificationItemsViewModel;
import com.lorrerel.view.main.notifications.NotificationsViewModel;
import com.lorrerel.view.main.notifications.slider.NotificationSliderViewModel;

import java.util.List;

import org.koin.a.c.d_2;

public final class NotificationsModule {

  // Koin module declaring the "NOTIFICATIONS" scope: three scoped helpers and three view-model factories
  private static final org.koin.a.g.a_2 module = org.koin.b.b_2.a(false, (Function1<org.koin.a.g.a_2, Unit>) moduleDsl -> {
    Intrinsics.checkNotNullParameter(moduleDsl, "$this$module");
    moduleDsl.a((org.koin.a.i.a_2) org.koin.a.i.b_2.a("NOTIFICATIONS"), (Function1<org.koin.b.c_2, Unit>) scopeDsl -> {
      Intrinsics.checkNotNullParameter(scopeDsl, "$this$scope");

      // Every definition below follows one pattern: a creating lambda, a definition holding that
      // lambda, its class and a kind, a key built from the definition and the scope qualifier,
      // then a call passing the module, key and factory.
      Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, NotificationGrouper> createGrouper = new Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, NotificationGrouper>() {
        @Override
        public final NotificationGrouper invoke(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 params) {
          Intrinsics.checkNotNullParameter(scope, "$this$scoped");
          Intrinsics.checkNotNullParameter(params, "it");
          return new NotificationGrouper();
        }
      };
      // Scoped, unlike the three view models further down that use Factory, so one
      // NotificationGrouper serves the whole NOTIFICATIONS scope.
      d_2 grouperKind = d_2.Scoped;
      org.koin.a.i.a_2 grouperScopeQualifier = scopeDsl.a();
      List grouperSecondaryTypes = CollectionsKt.emptyList();
      org.koin.a.c.a_2<NotificationGrouper> grouperDefinition = new org.koin.a.c.a_2<NotificationGrouper>(grouperScopeQualifier, Reflection.getOrCreateKotlinClass(NotificationGrouper.class), null, createGrouper, grouperKind, grouperSecondaryTypes);
      String grouperKey = org.koin.a.c.b_2.a(grouperDefinition.b(), null, scopeDsl.a());
      org.koin.a.e.d_2<NotificationGrouper> grouperFactory = new org.koin.a.e.d_2<NotificationGrouper>(grouperDefinition);
      org.koin.a.g.a_2.a(scopeDsl.b(), grouperKey, (org.koin.a.e.c_2) grouperFactory, false, 4, null);
      Pair<org.koin.a.g.a_2, org.koin.a.e.d_2<NotificationGrouper>> grouperPair = new Pair<>(scopeDsl.b(), grouperFactory);

      Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, NotificationFilter> createFilter = new Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, NotificationFilter>() {

        @Override
        public final NotificationFilter invoke(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 params) {
          Intrinsics.checkNotNullParameter(scope, "$this$scoped");
          Intrinsics.checkNotNullParameter(params, "it");
          return new NotificationFilter();
        }
      };
      // Scoped for the same reason as the grouper; NotificationsViewModel,
      // NotificationSliderViewModel and NotificationItemsViewModel all take their
      // NotificationFilter from this scope, so they share one instance.
      d_2 filterKind = d_2.Scoped;
      org.koin.a.i.a_2 filterScopeQualifier = scopeDsl.a();
      List filterSecondaryTypes = CollectionsKt.emptyList();
      org.koin.a.c.a_2<NotificationFilter> filterDefinition = new org.koin.a.c.a_2<NotificationFilter>(filterScopeQualifier, Reflection.getOrCreateKotlinClass(NotificationFilter.class), null, createFilter, filterKind, filterSecondaryTypes);
      String filterKey = org.koin.a.c.b_2.a(filterDefinition.b(), null, scopeDsl.a());
      org.koin.a.e.d_2<NotificationFilter> filterFactory = new org.koin.a.e.d_2<NotificationFilter>(filterDefinition);
      org.koin.a.g.a_2.a(scopeDsl.b(), filterKey, (org.koin.a.e.c_2) filterFactory, false, 4, null);
      Pair<org.koin.a.g.a_2, org.koin.a.e.d_2<NotificationFilter>> filterPair = new Pair<>(scopeDsl.b(), filterFactory);

      Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, NotificationsViewModel> createNotificationsViewModel = new Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, NotificationsViewModel>() {

        @Override
        public final NotificationsViewModel invoke(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 params) {
          Intrinsics.checkNotNullParameter(scope, "$this$scoped");
          Intrinsics.checkNotNullParameter(params, "it");
          // Both arguments are looked up in the same scope, so the filter and grouper definitions
          // must stay in this scope for this lambda to succeed.
          return new NotificationsViewModel((NotificationFilter)scope.b(Reflection.getOrCreateKotlinClass(NotificationFilter.class), null, null), (NotificationGrouper)scope.b(Reflection.getOrCreateKotlinClass(NotificationGrouper.class), null, null));
        }
      };
      // Unlike the other view models, this one is Scoped, so every lookup inside one NOTIFICATIONS
      // scope yields the same NotificationsViewModel.
      d_2 notificationsKind = d_2.Scoped;
      org.koin.a.i.a_2 notificationsScopeQualifier = scopeDsl.a();
      List notificationsSecondaryTypes = CollectionsKt.emptyList();
      org.koin.a.c.a_2<NotificationsViewModel> notificationsDefinition = new org.koin.a.c.a_2<NotificationsViewModel>(notificationsScopeQualifier, Reflection.getOrCreateKotlinClass(NotificationsViewModel.class), null, createNotificationsViewModel, notificationsKind, notificationsSecondaryTypes);
      String notificationsKey = org.koin.a.c.b_2.a(notificationsDefinition.b(), null, scopeDsl.a());
      org.koin.a.e.d_2<NotificationsViewModel> notificationsFactory = new org.koin.a.e.d_2<NotificationsViewModel>(notificationsDefinition);
      org.koin.a.g.a_2.a(scopeDsl.b(), notificationsKey, (org.koin.a.e.c_2) notificationsFactory, false, 4, null);
      Pair<org.koin.a.g.a_2, org.koin.a.e.d_2<NotificationsViewModel>> notificationsPair = new Pair<>(scopeDsl.b(), notificationsFactory);

      Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, NotificationSliderViewModel> createSliderViewModel = new Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, NotificationSliderViewModel>() {

        @Override
        public final NotificationSliderViewModel invoke(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 params) {
          Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
          Intrinsics.checkNotNullParameter(params, "it");
          return new NotificationSliderViewModel((NotificationFilter)scope.b(Reflection.getOrCreateKotlinClass(NotificationFilter.class), null, null));
        }
      };
      org.koin.a.g.a_2 sliderModule = scopeDsl.b();
      org.koin.a.i.a_2 sliderScopeQualifier = scopeDsl.a();
      // Factory: each lookup builds a new NotificationSliderViewModel, while the
      // NotificationFilter it receives is still the scoped, shared one.
      d_2 sliderKind = d_2.Factory;
      List sliderSecondaryTypes = CollectionsKt.emptyList();
      org.koin.a.c.a_2<NotificationSliderViewModel> sliderDefinition = new org.koin.a.c.a_2<NotificationSliderViewModel>(sliderScopeQualifier, Reflection.getOrCreateKotlinClass(NotificationSliderViewModel.class), null, createSliderViewModel, sliderKind, sliderSecondaryTypes);
      // The key uses the same qualifier that was put into the definition, so the key and the
      // definition agree.
      String sliderKey = org.koin.a.c.b_2.a(sliderDefinition.b(), null, sliderScopeQualifier);
      org.koin.a.e.a_2<NotificationSliderViewModel> sliderFactory = new org.koin.a.e.a_2<NotificationSliderViewModel>(sliderDefinition);
      org.koin.a.g.a_2.a(sliderModule, sliderKey, (org.koin.a.e.c_2) sliderFactory, false, 4, null);
      Pair<org.koin.a.g.a_2, org.koin.a.e.a_2<NotificationSliderViewModel>> sliderPair = new Pair<>(sliderModule, sliderFactory);

      Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, NotificationContentViewModel> createContentViewModel = new Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, NotificationContentViewModel>() {

        @Override
        public final NotificationContentViewModel invoke(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 params) {
          Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
          Intrinsics.checkNotNullParameter(params, "it");
          return new NotificationContentViewModel();
        }
      };
      org.koin.a.g.a_2 contentModule = scopeDsl.b();
      org.koin.a.i.a_2 contentScopeQualifier = scopeDsl.a();
      // Factory with no dependencies; each lookup gets a fresh NotificationContentViewModel.
      d_2 contentKind = d_2.Factory;
      List contentSecondaryTypes = CollectionsKt.emptyList();
      org.koin.a.c.a_2<NotificationContentViewModel> contentDefinition = new org.koin.a.c.a_2<NotificationContentViewModel>(contentScopeQualifier, Reflection.getOrCreateKotlinClass(NotificationContentViewModel.class), null, createContentViewModel, contentKind, contentSecondaryTypes);
      String contentKey = org.koin.a.c.b_2.a(contentDefinition.b(), null, contentScopeQualifier);
      org.koin.a.e.a_2<NotificationContentViewModel> contentFactory = new org.koin.a.e.a_2<NotificationContentViewModel>(contentDefinition);
      org.koin.a.g.a_2.a(contentModule, contentKey, (org.koin.a.e.c_2) contentFactory, false, 4, null);
      Pair<org.koin.a.g.a_2, org.koin.a.e.a_2<NotificationContentViewModel>> contentPair = new Pair<>(contentModule, contentFactory);

      Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, NotificationItemsViewModel> createItemsViewModel = new Function2<org.koin.a.k.a_2, org.koin.a.h.a_2, NotificationItemsViewModel>() {

        @Override
        public final NotificationItemsViewModel invoke(org.koin.a.k.a_2 scope, org.koin.a.h.a_2 params) {
          Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
          Intrinsics.checkNotNullParameter(params, "it");
          return new NotificationItemsViewModel((NotificationFilter)scope.b(Reflection.getOrCreateKotlinClass(NotificationFilter.class), null, null));
        }
      };
      org.koin.a.g.a_2 itemsModule = scopeDsl.b();
      org.koin.a.i.a_2 itemsScopeQualifier = scopeDsl.a();
      // Factory like the slider; each NotificationItemsViewModel is new but gets the scoped
      // NotificationFilter.
      d_2 itemsKind = d_2.Factory;
      List itemsSecondaryTypes = CollectionsKt.emptyList();
      org.koin.a.c.a_2<NotificationItemsViewModel> itemsDefinition = new org.koin.a.c.a_2<NotificationItemsViewModel>(itemsScopeQualifier, Reflection.getOrCreateKotlinClass(NotificationItemsViewModel.class), null, createItemsViewModel, itemsKind, itemsSecondaryTypes);
      String itemsKey = org.koin.a.c.b_2.a(itemsDefinition.b(), null, itemsScopeQualifier);
      org.koin.a.e.a_2<NotificationItemsViewModel> itemsFactory = new org.koin.a.e.a_2<NotificationItemsViewModel>(itemsDefinition);
      org.koin.a.g.a_2.a(itemsModule, itemsKey, (org.koin.a.e.c_2) itemsFactory, false, 4, null);
      Pair<org.koin.a.g.a_2, org.koin.a.e.a_2<NotificationItemsViewModel>> itemsPair = new Pair<>(itemsModule, itemsFactory);
      return Unit.INSTANCE;
    });
    Unit unit = Unit.INSTANCE;
    return unit;
  }, 1, null);

  public static final org.koin.a.g.a_2 getModule() {
    return module;
  }

}
