/*
 * Builds the body of the "VIDEO" scope. It is invoked with that scope's ScopeDSL, builds a Koin
 * bean definition for YoutubeListViewModel by hand and saves it into the scope's module under an
 * index key. VideoViewModelFactory supplies the instances.
 */
package com.lorrerel.view.main.video.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.lorrerel.view.main.video.list.YoutubeListViewModel;

import java.util.List;

import org.koin.core.definition.Kind;
import org.koin.dsl.ScopeDSL;

final class VideoScopeDefinition extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final VideoScopeDefinition instance = new VideoScopeDefinition();

    VideoScopeDefinition() {
        super(1);
    }

    // Registers YoutubeListViewModel as a factory definition in the scope
    public final void defineScope(ScopeDSL $this$scopeMainActivity) {
        Intrinsics.checkNotNullParameter($this$scopeMainActivity, "$this$scopeMainActivity");
        Function2 factoryLambda = (Function2) VideoViewModelFactory.instance;
        org.koin.core.module.Module module = $this$scopeMainActivity.getModule();
        org.koin.core.qualifier.Qualifier qualifier = $this$scopeMainActivity.getScopeQualifier();
        // Factory kind means Koin runs the creation lambda on every lookup instead of caching one
        // instance for the scope.
        Kind kind = Kind.Factory;
        // No secondary types are bound, so the bean is found only by its primary class.
        List list = kotlin.collections.CollectionsKt.emptyList();
        org.koin.core.definition.BeanDefinition definition = new org.koin.core.definition.BeanDefinition<>(
                qualifier,
                Reflection.getOrCreateKotlinClass(YoutubeListViewModel.class),
                null,
                factoryLambda,
                kind,
                list);
        // The key combines the primary type, a null bean qualifier and the scope qualifier, so the
        // same class declared in another scope gets a separate key.
        String key = org.koin.core.definition.BeanDefinitionKt.indexKey(definition.getPrimaryType(), null, qualifier);
        org.koin.core.instance.FactoryInstanceFactory beanFactory;
        org.koin.core.instance.FactoryInstanceFactory factory = (org.koin.core.instance.FactoryInstanceFactory) (beanFactory = new org.koin.core.instance.FactoryInstanceFactory<>(definition));
        module.saveMapping(key, (org.koin.core.instance.InstanceFactory) beanFactory, false);
        new kotlin.Pair<>(module, factory);
    }

    @Override
    public Object invoke(Object o1) {
        defineScope((ScopeDSL) o1);
        return kotlin.Unit.INSTANCE;
    }
}
