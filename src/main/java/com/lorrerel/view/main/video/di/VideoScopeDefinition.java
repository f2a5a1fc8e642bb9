package com.lorrerel.view.main.video.di;

import c.f.a.m;
import c.f.b.n;
import c.f.b.o;
import c.f.b.z;

import com.lorrerel.view.main.video.list.YoutubeListViewModel;

import java.util.List;

import org.koin.a.c.d_2;
import org.koin.b.c_2;

final class VideoScopeDefinition extends o implements c.f.a.b_2 {
    public static final VideoScopeDefinition instance = new VideoScopeDefinition();

    VideoScopeDefinition() {
        super(1);
    }

    // Registers YoutubeListViewModel as a factory definition in the scope
    public final void defineScope(c_2 $this$scopeMainActivity) {
        n.e($this$scopeMainActivity, "$this$scopeMainActivity");
        m factoryLambda = (m) VideoViewModelFactory.instance;
        org.koin.a.g.a_2 module = $this$scopeMainActivity.b();
        org.koin.a.i.a_2 qualifier = $this$scopeMainActivity.a();
        d_2 kind = d_2.Factory;
        List list = c.a.m.b();
        org.koin.a.c.a_2 definition = new org.koin.a.c.a_2<>(
                qualifier,
                z.b(YoutubeListViewModel.class),
                null,
                factoryLambda,
                kind,
                list);
        // The key uses the same qualifier as the definition, so the factory registered below is
        // stored under it.
        String key = org.koin.a.c.b_2.a(definition.b(), null, qualifier);
        org.koin.a.e.a_2 beanFactory;
        org.koin.a.e.a_2 factory = (org.koin.a.e.a_2) (beanFactory = new org.koin.a.e.a_2<>(definition));
        org.koin.a.g.a_2.a(module, key, (org.koin.a.e.c_2) beanFactory, false, 4, null);
        new c.n<>(module, factory);
    }

    @Override
    public Object invoke(Object o1) {
        // An argument of any other type fails here with ClassCastException.
        defineScope((c_2) o1);
        return c.z.a;
    }
}
