/*
 * Builds a Koin module whose definitions all live in the scope qualified "NOTIFICATIONS". The
 * grouper, the filter and the main notifications view model are scoped, so each open scope holds
 * one of each, while the slider, content and items view models are factories built anew on every
 * request. Every definition follows the same steps: a creator function, a BeanDefinition, an index
 * key, an instance factory, and a mapping saved into the module. The filter is shared state: the
 * main, slider and items view models all fetch it from the scope they are resolved in, so within
 * one scope instance they see the same object.
 */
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

import org.koin.core.definition.Kind;

public final class NotificationsModule {

  // Koin module declaring the "NOTIFICATIONS" scope: three scoped helpers and three view-model factories
  private static final org.koin.core.module.Module module = org.koin.dsl.ModuleKt.module(false, (Function1<org.koin.core.module.Module, Unit>) moduleDsl -> {
    // Kotlin's generated receiver check; a null DSL receiver throws a NullPointerException before
    // any definition is added.
    Intrinsics.checkNotNullParameter(moduleDsl, "$this$module");
    // Definitions declared inside this block can be resolved only from a scope created with the
    // named("NOTIFICATIONS") qualifier, such as the one NotificationsScopeProvider opens.
    moduleDsl.scope((org.koin.core.qualifier.Qualifier) org.koin.core.qualifier.QualifierKt.named("NOTIFICATIONS"), (Function1<org.koin.dsl.ScopeDSL, Unit>) scopeDsl -> {
      Intrinsics.checkNotNullParameter(scopeDsl, "$this$scope");

      // Ignores the parameters holder; the grouper needs nothing from the scope, and the creator
      // runs only when a grouper is first requested from a scope instance.
      Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NotificationGrouper> createGrouper = new Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NotificationGrouper>() {
        @Override
        public final NotificationGrouper invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
          Intrinsics.checkNotNullParameter(scope, "$this$scoped");
          Intrinsics.checkNotNullParameter(params, "it");
          return new NotificationGrouper();
        }
      };
      // Scoped means one grouper per scope instance, reused on every later request from that scope
      // and dropped when the scope closes.
      Kind grouperKind = Kind.Scoped;
      org.koin.core.qualifier.Qualifier grouperScopeQualifier = scopeDsl.getScopeQualifier();
      // With no secondary types the definition is found only by asking for NotificationGrouper
      // itself, not by any supertype or interface.
      List grouperSecondaryTypes = CollectionsKt.emptyList();
      // Arguments in order: the scope qualifier, the primary type, no name qualifier, the creator,
      // the kind and the secondary types.
      org.koin.core.definition.BeanDefinition<NotificationGrouper> grouperDefinition = new org.koin.core.definition.BeanDefinition<NotificationGrouper>(grouperScopeQualifier, Reflection.getOrCreateKotlinClass(NotificationGrouper.class), null, createGrouper, grouperKind, grouperSecondaryTypes);
      // The key combines the class, the null name qualifier and the scope qualifier, so a second
      // unnamed NotificationGrouper definition in this scope would produce the same key.
      String grouperKey = org.koin.core.definition.BeanDefinitionKt.indexKey(grouperDefinition.getPrimaryType(), null, scopeDsl.getScopeQualifier());
      org.koin.core.instance.ScopedInstanceFactory<NotificationGrouper> grouperFactory = new org.koin.core.instance.ScopedInstanceFactory<NotificationGrouper>(grouperDefinition);
      // With override disallowed, registering another definition under the same key is an error
      // instead of silently replacing this one.
      scopeDsl.getModule().saveMapping(grouperKey, (org.koin.core.instance.InstanceFactory) grouperFactory, false);
      Pair<org.koin.core.module.Module, org.koin.core.instance.ScopedInstanceFactory<NotificationGrouper>> grouperPair = new Pair<>(scopeDsl.getModule(), grouperFactory);

      // Same pattern as the grouper; this single filter per scope instance is what the main,
      // slider and items view models share.
      Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NotificationFilter> createFilter = new Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NotificationFilter>() {

        @Override
        public final NotificationFilter invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
          Intrinsics.checkNotNullParameter(scope, "$this$scoped");
          Intrinsics.checkNotNullParameter(params, "it");
          return new NotificationFilter();
        }
      };
      Kind filterKind = Kind.Scoped;
      org.koin.core.qualifier.Qualifier filterScopeQualifier = scopeDsl.getScopeQualifier();
      List filterSecondaryTypes = CollectionsKt.emptyList();
      org.koin.core.definition.BeanDefinition<NotificationFilter> filterDefinition = new org.koin.core.definition.BeanDefinition<NotificationFilter>(filterScopeQualifier, Reflection.getOrCreateKotlinClass(NotificationFilter.class), null, createFilter, filterKind, filterSecondaryTypes);
      String filterKey = org.koin.core.definition.BeanDefinitionKt.indexKey(filterDefinition.getPrimaryType(), null, scopeDsl.getScopeQualifier());
      org.koin.core.instance.ScopedInstanceFactory<NotificationFilter> filterFactory = new org.koin.core.instance.ScopedInstanceFactory<NotificationFilter>(filterDefinition);
      scopeDsl.getModule().saveMapping(filterKey, (org.koin.core.instance.InstanceFactory) filterFactory, false);
      Pair<org.koin.core.module.Module, org.koin.core.instance.ScopedInstanceFactory<NotificationFilter>> filterPair = new Pair<>(scopeDsl.getModule(), filterFactory);

      Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NotificationsViewModel> createNotificationsViewModel = new Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NotificationsViewModel>() {

        @Override
        public final NotificationsViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
          Intrinsics.checkNotNullParameter(scope, "$this$scoped");
          Intrinsics.checkNotNullParameter(params, "it");
          // Both dependencies come from the scope this view model is resolved in, so it receives
          // that scope's single filter and grouper; resolution throws if the scope lacks either
          // definition.
          return new NotificationsViewModel((NotificationFilter)scope.get(Reflection.getOrCreateKotlinClass(NotificationFilter.class), null, null), (NotificationGrouper)scope.get(Reflection.getOrCreateKotlinClass(NotificationGrouper.class), null, null));
        }
      };
      // Scoped, unlike the three view models below: repeated requests from one scope return the
      // same NotificationsViewModel.
      Kind notificationsKind = Kind.Scoped;
      org.koin.core.qualifier.Qualifier notificationsScopeQualifier = scopeDsl.getScopeQualifier();
      List notificationsSecondaryTypes = CollectionsKt.emptyList();
      org.koin.core.definition.BeanDefinition<NotificationsViewModel> notificationsDefinition = new org.koin.core.definition.BeanDefinition<NotificationsViewModel>(notificationsScopeQualifier, Reflection.getOrCreateKotlinClass(NotificationsViewModel.class), null, createNotificationsViewModel, notificationsKind, notificationsSecondaryTypes);
      String notificationsKey = org.koin.core.definition.BeanDefinitionKt.indexKey(notificationsDefinition.getPrimaryType(), null, scopeDsl.getScopeQualifier());
      org.koin.core.instance.ScopedInstanceFactory<NotificationsViewModel> notificationsFactory = new org.koin.core.instance.ScopedInstanceFactory<NotificationsViewModel>(notificationsDefinition);
      scopeDsl.getModule().saveMapping(notificationsKey, (org.koin.core.instance.InstanceFactory) notificationsFactory, false);
      Pair<org.koin.core.module.Module, org.koin.core.instance.ScopedInstanceFactory<NotificationsViewModel>> notificationsPair = new Pair<>(scopeDsl.getModule(), notificationsFactory);

      Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NotificationSliderViewModel> createSliderViewModel = new Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NotificationSliderViewModel>() {

        @Override
        public final NotificationSliderViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
          Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
          Intrinsics.checkNotNullParameter(params, "it");
          // Receives the same filter instance the main and items view models get from this scope,
          // so changes made through one are visible to the others.
          return new NotificationSliderViewModel((NotificationFilter)scope.get(Reflection.getOrCreateKotlinClass(NotificationFilter.class), null, null));
        }
      };
      org.koin.core.module.Module sliderModule = scopeDsl.getModule();
      org.koin.core.qualifier.Qualifier sliderScopeQualifier = scopeDsl.getScopeQualifier();
      // Factory kind: every request builds a new slider view model, though the filter it receives
      // is still the scope's cached one.
      Kind sliderKind = Kind.Factory;
      List sliderSecondaryTypes = CollectionsKt.emptyList();
      org.koin.core.definition.BeanDefinition<NotificationSliderViewModel> sliderDefinition = new org.koin.core.definition.BeanDefinition<NotificationSliderViewModel>(sliderScopeQualifier, Reflection.getOrCreateKotlinClass(NotificationSliderViewModel.class), null, createSliderViewModel, sliderKind, sliderSecondaryTypes);
      // Uses the local copy of the scope qualifier, which holds the same value that
      // getScopeQualifier returns for the scoped definitions above.
      String sliderKey = org.koin.core.definition.BeanDefinitionKt.indexKey(sliderDefinition.getPrimaryType(), null, sliderScopeQualifier);
      // FactoryInstanceFactory keeps no instance, so the creator runs on each request.
      org.koin.core.instance.FactoryInstanceFactory<NotificationSliderViewModel> sliderFactory = new org.koin.core.instance.FactoryInstanceFactory<NotificationSliderViewModel>(sliderDefinition);
      sliderModule.saveMapping(sliderKey, (org.koin.core.instance.InstanceFactory) sliderFactory, false);
      Pair<org.koin.core.module.Module, org.koin.core.instance.FactoryInstanceFactory<NotificationSliderViewModel>> sliderPair = new Pair<>(sliderModule, sliderFactory);

      Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NotificationContentViewModel> createContentViewModel = new Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NotificationContentViewModel>() {

        @Override
        public final NotificationContentViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
          Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
          Intrinsics.checkNotNullParameter(params, "it");
          // Takes no dependencies from the scope and ignores the parameters.
          return new NotificationContentViewModel();
        }
      };
      org.koin.core.module.Module contentModule = scopeDsl.getModule();
      org.koin.core.qualifier.Qualifier contentScopeQualifier = scopeDsl.getScopeQualifier();
      // Factory kind, so each request yields a separate content view model.
      Kind contentKind = Kind.Factory;
      List contentSecondaryTypes = CollectionsKt.emptyList();
      org.koin.core.definition.BeanDefinition<NotificationContentViewModel> contentDefinition = new org.koin.core.definition.BeanDefinition<NotificationContentViewModel>(contentScopeQualifier, Reflection.getOrCreateKotlinClass(NotificationContentViewModel.class), null, createContentViewModel, contentKind, contentSecondaryTypes);
      String contentKey = org.koin.core.definition.BeanDefinitionKt.indexKey(contentDefinition.getPrimaryType(), null, contentScopeQualifier);
      org.koin.core.instance.FactoryInstanceFactory<NotificationContentViewModel> contentFactory = new org.koin.core.instance.FactoryInstanceFactory<NotificationContentViewModel>(contentDefinition);
      contentModule.saveMapping(contentKey, (org.koin.core.instance.InstanceFactory) contentFactory, false);
      Pair<org.koin.core.module.Module, org.koin.core.instance.FactoryInstanceFactory<NotificationContentViewModel>> contentPair = new Pair<>(contentModule, contentFactory);

      Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NotificationItemsViewModel> createItemsViewModel = new Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, NotificationItemsViewModel>() {

        @Override
        public final NotificationItemsViewModel invoke(org.koin.core.scope.Scope scope, org.koin.core.parameter.ParametersHolder params) {
          Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
          Intrinsics.checkNotNullParameter(params, "it");
          // Like the slider view model, it gets the scope's shared filter rather than a new one.
          return new NotificationItemsViewModel((NotificationFilter)scope.get(Reflection.getOrCreateKotlinClass(NotificationFilter.class), null, null));
        }
      };
      org.koin.core.module.Module itemsModule = scopeDsl.getModule();
      org.koin.core.qualifier.Qualifier itemsScopeQualifier = scopeDsl.getScopeQualifier();
      // Factory kind: a new items view model per request, all sharing one filter within a scope
      // instance.
      Kind itemsKind = Kind.Factory;
      List itemsSecondaryTypes = CollectionsKt.emptyList();
      org.koin.core.definition.BeanDefinition<NotificationItemsViewModel> itemsDefinition = new org.koin.core.definition.BeanDefinition<NotificationItemsViewModel>(itemsScopeQualifier, Reflection.getOrCreateKotlinClass(NotificationItemsViewModel.class), null, createItemsViewModel, itemsKind, itemsSecondaryTypes);
      String itemsKey = org.koin.core.definition.BeanDefinitionKt.indexKey(itemsDefinition.getPrimaryType(), null, itemsScopeQualifier);
      org.koin.core.instance.FactoryInstanceFactory<NotificationItemsViewModel> itemsFactory = new org.koin.core.instance.FactoryInstanceFactory<NotificationItemsViewModel>(itemsDefinition);
      itemsModule.saveMapping(itemsKey, (org.koin.core.instance.InstanceFactory) itemsFactory, false);
      Pair<org.koin.core.module.Module, org.koin.core.instance.FactoryInstanceFactory<NotificationItemsViewModel>> itemsPair = new Pair<>(itemsModule, itemsFactory);
      // The scope block is typed as returning Unit, so it must return Unit.INSTANCE.
      return Unit.INSTANCE;
    });
    Unit unit = Unit.INSTANCE;
    return unit;
  });

  /**
   * The module object is created once when the class initializes, so every call returns the same
   * instance; its definitions become resolvable only after it is loaded into the Koin application.
   */
  public static final org.koin.core.module.Module getModule() {
    return module;
  }

}
