/*
 * Supplies the body of that Koin module as a one-argument Kotlin function. When the module builder
 * invokes it with the Module being built, it declares a scope qualified by the name "VIDEO" and
 * passes that scope's contents to VideoScopeDefinition.
 */
package com.lorrerel.view.main.video.di;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class VideoModuleDefinition extends Lambda implements kotlin.jvm.functions.Function1 {
    public static final VideoModuleDefinition instance = new VideoModuleDefinition();

    VideoModuleDefinition() {
        super(1);
    }

    public final void defineModule(org.koin.core.module.Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        $this$module.scope((org.koin.core.qualifier.Qualifier) org.koin.core.qualifier.QualifierKt.named("VIDEO"), (kotlin.jvm.functions.Function1) VideoScopeDefinition.instance);
    }

    @Override
    public Object invoke(Object o1) {
        defineModule((org.koin.core.module.Module) o1);
        // Returns Unit so the object meets Function1's Object-returning contract.
        return Unit.INSTANCE;
    }
}
