package com.lorrerel.di;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.BeanDefinitionKt;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.ScopedInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.dsl.ScopeDSL;

import com.lorrerel.view.login.LoginController;
import com.lorrerel.view.login.LoginPresenter;
import com.lorrerel.view.login.LoginRouter;
import com.lorrerel.view.login.screens.partner.auth.PartnerAuthViewModel;
import com.lorrerel.view.login.screens.partner.viewmodel.PartnerLoginViewModel;
import com.lorrerel.view.login.screens.signinbrowser.SignInBrowserViewModel;
import com.lorrerel.view.login.signin.ThemePresenter;
import com.lorrerel.view.main.changepassword.ChangePasswordPresenter;
import com.lorrerel.view.main.list.LogsViewModel;

import java.util.List;

/**
 * Body of the LoginActivity scope. Scoped entries give one shared instance per open scope, and
 * Factory entries build a new instance on every request. Registration order need not follow
 * dependencies, because instances are created only when first requested.
 */
final class LoginScopeDefinition
        extends Lambda
        implements Function1 {
    public static final LoginScopeDefinition instance = new LoginScopeDefinition();

    LoginScopeDefinition() {
        super(1);
    }

    public final void defineScope(ScopeDSL $this$scope) {
        Intrinsics.e($this$scope, "$this$scope");
        Function2 function1 = (Function2) LoginViewModelFactory.instance;
        Kind kind1 = Kind.Scoped;
        Qualifier qualifier1 = $this$scope.a();
        List types1 = CollectionsKt.b();
        // No named qualifier is passed (null), so each bound class may appear only once in this
        // scope. A second registration of the same class would clash with the first.
        BeanDefinition definition1 = new BeanDefinition(qualifier1, Reflection.b(LoginPresenter.class), null, function1, kind1, types1);
        String key1 = BeanDefinitionKt.a(definition1.b(), null, $this$scope.a());
        ScopedInstanceFactory provider1 = new ScopedInstanceFactory(definition1);
        Module.a($this$scope.b(), key1, (InstanceFactory) provider1, false, 4, null);
        new Pair<>($this$scope.b(), provider1);
        // LoginRouter has no dependencies and most entries here request it, so every consumer in
        // one scope shares a single router.
        Function2 function2 = (Function2) LoginScreenFactory.instance;
        Kind kind2 = Kind.Scoped;
        Qualifier qualifier2 = $this$scope.a();
        List types2 = CollectionsKt.b();
        BeanDefinition definition2 = new BeanDefinition(qualifier2, Reflection.b(LoginRouter.class), null, function2, kind2, types2);
        String key2 = BeanDefinitionKt.a(definition2.b(), null, $this$scope.a());
        ScopedInstanceFactory provider2 = new ScopedInstanceFactory(definition2);
        Module.a($this$scope.b(), key2, (InstanceFactory) provider2, false, 4, null);
        new Pair<>($this$scope.b(), provider2);
        // Factory, unlike the two entries above, so each request builds a fresh LogsViewModel.
        Function2 function3 = (Function2) MainViewModelFactory.instance;
        Module module3 = $this$scope.b();
        Qualifier qualifier3 = $this$scope.a();
        Kind kind3 = Kind.Factory;
        List types3 = CollectionsKt.b();
        BeanDefinition definition3 = new BeanDefinition(qualifier3, Reflection.b(LogsViewModel.class), null, function3, kind3, types3);
        String key3 = BeanDefinitionKt.a(definition3.b(), null, qualifier3);
        FactoryInstanceFactory provider3 = new FactoryInstanceFactory(definition3);
        Module.a(module3, key3, (InstanceFactory) provider3, false, 4, null);
        new Pair<>(module3, provider3);
        Function2 function4 = (Function2) LoginPresenterFactory.instance;
        Module module4 = $this$scope.b();
        Qualifier qualifier4 = $this$scope.a();
        Kind kind4 = Kind.Factory;
        List types4 = CollectionsKt.b();
        // Factory entry that depends on the scoped LoginRouter and on the signin LoginPresenter.
        BeanDefinition definition4 = new BeanDefinition(qualifier4, Reflection.b(SignInBrowserViewModel.class), null, function4, kind4, types4);
        String key4 = BeanDefinitionKt.a(definition4.b(), null, qualifier4);
        FactoryInstanceFactory provider4 = new FactoryInstanceFactory(definition4);
        Module.a(module4, key4, (InstanceFactory) provider4, false, 4, null);
        new Pair<>(module4, provider4);
        // This is the one LoginController per scope. Both LoginPresenter classes and
        // PartnerLoginViewModel receive this same instance.
        Function2 function5 = (Function2) LoginActivityFactory.instance;
        Kind kind5 = Kind.Scoped;
        Qualifier qualifier5 = $this$scope.a();
        List types5 = CollectionsKt.b();
        BeanDefinition definition5 = new BeanDefinition(qualifier5, Reflection.b(LoginController.class), null, function5, kind5, types5);
        String key5 = BeanDefinitionKt.a(definition5.b(), null, $this$scope.a());
        ScopedInstanceFactory provider5 = new ScopedInstanceFactory(definition5);
        Module.a($this$scope.b(), key5, (InstanceFactory) provider5, false, 4, null);
        new Pair<>($this$scope.b(), provider5);
        Function2 function6 = (Function2) LoginPresenterFactory2.instance;
        Kind kind6 = Kind.Scoped;
        Qualifier qualifier6 = $this$scope.a();
        List types6 = CollectionsKt.b();
        // A different class also named LoginPresenter, from the signin package. Its distinct type
        // gets its own entry, so it does not replace the view.login.LoginPresenter registered
        // first.
        BeanDefinition definition6 = new BeanDefinition(qualifier6, Reflection.b(com.lorrerel.view.login.signin.LoginPresenter.class), null, function6, kind6, types6);
        String key6 = BeanDefinitionKt.a(definition6.b(), null, $this$scope.a());
        ScopedInstanceFactory provider6 = new ScopedInstanceFactory(definition6);
        Module.a($this$scope.b(), key6, (InstanceFactory) provider6, false, 4, null);
        new Pair<>($this$scope.b(), provider6);
        Function2 function7 = (Function2) MainPresenterFactory.instance;
        Module module7 = $this$scope.b();
        Qualifier qualifier7 = $this$scope.a();
        Kind kind7 = Kind.Factory;
        List types7 = CollectionsKt.b();
        // A fresh presenter is built per request, but it requests LoginRouter and so is handed the
        // scope's shared router.
        BeanDefinition definition7 = new BeanDefinition(qualifier7, Reflection.b(ChangePasswordPresenter.class), null, function7, kind7, types7);
        String key7 = BeanDefinitionKt.a(definition7.b(), null, qualifier7);
        FactoryInstanceFactory provider7 = new FactoryInstanceFactory(definition7);
        Module.a(module7, key7, (InstanceFactory) provider7, false, 4, null);
        new Pair<>(module7, provider7);
        Function2 function8 = (Function2) LoginFormFactory.instance;
        Kind kind8 = Kind.Scoped;
        Qualifier qualifier8 = $this$scope.a();
        List types8 = CollectionsKt.b();
        // Scoped, because view.login.LoginPresenter depends on it and must receive this same
        // instance.
        BeanDefinition definition8 = new BeanDefinition(qualifier8, Reflection.b(ThemePresenter.class), null, function8, kind8, types8);
        String key8 = BeanDefinitionKt.a(definition8.b(), null, $this$scope.a());
        ScopedInstanceFactory provider8 = new ScopedInstanceFactory(definition8);
        Module.a($this$scope.b(), key8, (InstanceFactory) provider8, false, 4, null);
        new Pair<>($this$scope.b(), provider8);
        Function2 function9 = (Function2) LoginSubviewFactory.instance;
        Kind kind9 = Kind.Scoped;
        Qualifier qualifier9 = $this$scope.a();
        List types9 = CollectionsKt.b();
        // Scoped, while PartnerLoginViewModel below is Factory; of the two, only
        // PartnerAuthViewModel keeps one instance per scope.
        BeanDefinition definition9 = new BeanDefinition(qualifier9, Reflection.b(PartnerAuthViewModel.class), null, function9, kind9, types9);
        String key9 = BeanDefinitionKt.a(definition9.b(), null, $this$scope.a());
        ScopedInstanceFactory provider9 = new ScopedInstanceFactory(definition9);
        Module.a($this$scope.b(), key9, (InstanceFactory) provider9, false, 4, null);
        new Pair<>($this$scope.b(), provider9);
        Function2 function10 = (Function2) LoginViewModelFactory2.instance;
        Module module10 = $this$scope.b();
        Qualifier qualifier10 = $this$scope.a();
        Kind kind10 = Kind.Factory;
        List types10 = CollectionsKt.b();
        // Last entry. It yields a new instance per request, all sharing the scoped
        // LoginController.
        BeanDefinition definition10 = new BeanDefinition(qualifier10, Reflection.b(PartnerLoginViewModel.class), null, function10, kind10, types10);
        String key10 = BeanDefinitionKt.a(definition10.b(), null, qualifier10);
        FactoryInstanceFactory provider10 = new FactoryInstanceFactory(definition10);
        Module.a(module10, key10, (InstanceFactory) provider10, false, 4, null);
        new Pair<>(module10, provider10);
    }

    @Override
    public Object invoke(Object paramObject) {
        defineScope((ScopeDSL) paramObject);
        return Unit.INSTANCE;
    }
}
