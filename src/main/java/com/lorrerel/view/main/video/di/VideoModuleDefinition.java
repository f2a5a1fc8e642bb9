package com.lorrerel.view.main.video.di;

import c.f.b.n;
import c.f.b.o;
import c.z;

final class VideoModuleDefinition extends o implements c.f.a.b_2 {
    public static final VideoModuleDefinition instance = new VideoModuleDefinition();

    VideoModuleDefinition() {
        super(1);
    }

    public final void defineModule(org.koin.a.g.a_2 $this$module) {
        n.e($this$module, "$this$module");
        // Registers the VIDEO-qualified scope, whose contents VideoScopeDefinition supplies.
        $this$module.a((org.koin.a.i.a_2) org.koin.a.i.b_2.a("VIDEO"), (c.f.a.b_2) VideoScopeDefinition.instance);
    }

    @Override
    public Object invoke(Object o1) {
        // Anything other than the expected module type fails with ClassCastException.
        defineModule((org.koin.a.g.a_2) o1);
        return z.a;
    }
}
