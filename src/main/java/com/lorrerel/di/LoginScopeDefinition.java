/*
 * Fills the LoginActivity scope with ten Koin definitions: six Scoped ones that keep one instance
 * per scope and four Factory ones that build a new object on each request. Each definition pairs a
 * target class with one of the singleton lambdas in this package and is tagged with the scope
 * qualifier. It is then stored in the module under a key derived from its type and that qualifier.
 * Registration order does not constrain dependencies, because the lambdas run only when an
 * instance is requested. At that point they pull LoginRouter, LoginController and the other shared
 * entries from the same scope.
 */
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
import com.lorrerel.view.login.aliorauth.AliorAuthViewModel;
import com.lorrerel.view.login.alior.viewmodel.AliorLoginViewModel;
import com.lorrerel.view.login.signinbrowser.SignInVelocityViewModel;
import com.lorrerel.view.login.signin.ThemePresenter;
import com.lorrerel.view.main.changepassword.ChangePasswordPresenter;
import com.lorrerel.view.main.list.LogsViewModel;

import java.util.List;

final class LoginScopeDefinition
        extends Lambda
        implements Function1 {
    public static final LoginScopeDefinition instance = new LoginScopeDefinition();

    LoginScopeDefinition() {
        super(1);
    }

    /**
     * Each of the ten blocks repeats one pattern: wrap the lambda in a BeanDefinition for its
     * class, derive the index key, then wrap it in a ScopedInstanceFactory or a
     * FactoryInstanceFactory that matches its Kind, and save the mapping.
     */
    public final void defineScope(ScopeDSL scopeDsl) {
        Intrinsics.checkNotNullParameter(scopeDsl, "$this$scope");
        Function2 function1 = (Function2) LoginViewModelFactory.instance;
        Kind kind1 = Kind.Scoped;
        Qualifier qualifier1 = scopeDsl.getScopeQualifier();
        List types1 = CollectionsKt.emptyList();
        // Primary type is view.login.LoginPresenter; the signin class with the same simple name
        // gets its own key further down, because the key is derived from the class itself and the
        // two classes differ.
        BeanDefinition definition1 = new BeanDefinition(qualifier1, Reflection.getOrCreateKotlinClass(LoginPresenter.class), null, function1, kind1, types1);
        // Key example: type LoginPresenter, no qualifier, LoginActivity scope qualifier; the same
        // type defined under another scope would get a different key.
        String key1 = BeanDefinitionKt.indexKey(definition1.getPrimaryType(), null, scopeDsl.getScopeQualifier());
        // ScopedInstanceFactory caches the created object per scope instance, so two open
        // LoginActivity scopes each get their own presenter.
        ScopedInstanceFactory provider1 = new ScopedInstanceFactory(definition1);
        // false disallows override: a second definition with the same key in this module is
        // rejected instead of silently replacing this one.
        scopeDsl.getModule().saveMapping(key1, (InstanceFactory) provider1, false);
        new Pair<>(scopeDsl.getModule(), provider1);
        // LoginRouter has no dependencies; it is the root that LoginController, both presenters,
        // SignInVelocityViewModel and ChangePasswordPresenter resolve.
        Function2 function2 = (Function2) LoginScreenFactory.instance;
        Kind kind2 = Kind.Scoped;
        Qualifier qualifier2 = scopeDsl.getScopeQualifier();
        List types2 = CollectionsKt.emptyList();
        BeanDefinition definition2 = new BeanDefinition(qualifier2, Reflection.getOrCreateKotlinClass(LoginRouter.class), null, function2, kind2, types2);
        String key2 = BeanDefinitionKt.indexKey(definition2.getPrimaryType(), null, scopeDsl.getScopeQualifier());
        ScopedInstanceFactory provider2 = new ScopedInstanceFactory(definition2);
        scopeDsl.getModule().saveMapping(key2, (InstanceFactory) provider2, false);
        new Pair<>(scopeDsl.getModule(), provider2);
        // LogsViewModel is Factory and takes nothing from the scope, so each lookup returns a
        // fresh, independent object.
        Function2 function3 = (Function2) MainViewModelFactory.instance;
        Module module3 = scopeDsl.getModule();
        Qualifier qualifier3 = scopeDsl.getScopeQualifier();
        Kind kind3 = Kind.Factory;
        List types3 = CollectionsKt.emptyList();
        BeanDefinition definition3 = new BeanDefinition(qualifier3, Reflection.getOrCreateKotlinClass(LogsViewModel.class), null, function3, kind3, types3);
        String key3 = BeanDefinitionKt.indexKey(definition3.getPrimaryType(), null, qualifier3);
        // FactoryInstanceFactory keeps no instance; it invokes the lambda on every lookup.
        FactoryInstanceFactory provider3 = new FactoryInstanceFactory(definition3);
        module3.saveMapping(key3, (InstanceFactory) provider3, false);
        new Pair<>(module3, provider3);
        // SignInVelocityViewModel is Factory, but the router and signin presenter it receives are
        // Scoped, so many such view models share those two objects.
        Function2 function4 = (Function2) LoginPresenterFactory.instance;
        Module module4 = scopeDsl.getModule();
        Qualifier qualifier4 = scopeDsl.getScopeQualifier();
        Kind kind4 = Kind.Factory;
        List types4 = CollectionsKt.emptyList();
        BeanDefinition definition4 = new BeanDefinition(qualifier4, Reflection.getOrCreateKotlinClass(SignInVelocityViewModel.class), null, function4, kind4, types4);
        String key4 = BeanDefinitionKt.indexKey(definition4.getPrimaryType(), null, qualifier4);
        FactoryInstanceFactory provider4 = new FactoryInstanceFactory(definition4);
        module4.saveMapping(key4, (InstanceFactory) provider4, false);
        new Pair<>(module4, provider4);
        // This is the one LoginController per scope. Both LoginPresenter classes and
        // AliorLoginViewModel receive this same instance.
        Function2 function5 = (Function2) LoginActivityFactory.instance;
        Kind kind5 = Kind.Scoped;
        Qualifier qualifier5 = scopeDsl.getScopeQualifier();
        List types5 = CollectionsKt.emptyList();
        BeanDefinition definition5 = new BeanDefinition(qualifier5, Reflection.getOrCreateKotlinClass(LoginController.class), null, function5, kind5, types5);
        String key5 = BeanDefinitionKt.indexKey(definition5.getPrimaryType(), null, scopeDsl.getScopeQualifier());
        ScopedInstanceFactory provider5 = new ScopedInstanceFactory(definition5);
        scopeDsl.getModule().saveMapping(key5, (InstanceFactory) provider5, false);
        new Pair<>(scopeDsl.getModule(), provider5);
        // The signin LoginPresenter is registered apart from the view.login one; the
        // SignInVelocityViewModel entry above resolves this class, not the first.
        Function2 function6 = (Function2) SignInLoginPresenterFactory.instance;
        Kind kind6 = Kind.Scoped;
        Qualifier qualifier6 = scopeDsl.getScopeQualifier();
        List types6 = CollectionsKt.emptyList();
        BeanDefinition definition6 = new BeanDefinition(qualifier6, Reflection.getOrCreateKotlinClass(com.lorrerel.view.login.signin.LoginPresenter.class), null, function6, kind6, types6);
        String key6 = BeanDefinitionKt.indexKey(definition6.getPrimaryType(), null, scopeDsl.getScopeQualifier());
        ScopedInstanceFactory provider6 = new ScopedInstanceFactory(definition6);
        scopeDsl.getModule().saveMapping(key6, (InstanceFactory) provider6, false);
        new Pair<>(scopeDsl.getModule(), provider6);
        // ChangePasswordPresenter is Factory; its router argument comes from the Scoped
        // LoginRouter entry, since no ChangePasswordRouter definition is registered here.
        Function2 function7 = (Function2) MainPresenterFactory.instance;
        Module module7 = scopeDsl.getModule();
        Qualifier qualifier7 = scopeDsl.getScopeQualifier();
        Kind kind7 = Kind.Factory;
        List types7 = CollectionsKt.emptyList();
        BeanDefinition definition7 = new BeanDefinition(qualifier7, Reflection.getOrCreateKotlinClass(ChangePasswordPresenter.class), null, function7, kind7, types7);
        String key7 = BeanDefinitionKt.indexKey(definition7.getPrimaryType(), null, qualifier7);
        FactoryInstanceFactory provider7 = new FactoryInstanceFactory(definition7);
        module7.saveMapping(key7, (InstanceFactory) provider7, false);
        new Pair<>(module7, provider7);
        // ThemePresenter is Scoped, and the view.login LoginPresenter is the only entry here that
        // asks for it, so that presenter gets one instance per scope.
        Function2 function8 = (Function2) LoginFormFactory.instance;
        Kind kind8 = Kind.Scoped;
        Qualifier qualifier8 = scopeDsl.getScopeQualifier();
        List types8 = CollectionsKt.emptyList();
        BeanDefinition definition8 = new BeanDefinition(qualifier8, Reflection.getOrCreateKotlinClass(ThemePresenter.class), null, function8, kind8, types8);
        String key8 = BeanDefinitionKt.indexKey(definition8.getPrimaryType(), null, scopeDsl.getScopeQualifier());
        ScopedInstanceFactory provider8 = new ScopedInstanceFactory(definition8);
        scopeDsl.getModule().saveMapping(key8, (InstanceFactory) provider8, false);
        new Pair<>(scopeDsl.getModule(), provider8);
        Function2 function9 = (Function2) LoginSubviewFactory.instance;
        Kind kind9 = Kind.Scoped;
        Qualifier qualifier9 = scopeDsl.getScopeQualifier();
        List types9 = CollectionsKt.emptyList();
        // Scoped, while AliorLoginViewModel below is Factory; of the two, only
        // AliorAuthViewModel keeps one instance per scope.
        BeanDefinition definition9 = new BeanDefinition(qualifier9, Reflection.getOrCreateKotlinClass(AliorAuthViewModel.class), null, function9, kind9, types9);
        String key9 = BeanDefinitionKt.indexKey(definition9.getPrimaryType(), null, scopeDsl.getScopeQualifier());
        ScopedInstanceFactory provider9 = new ScopedInstanceFactory(definition9);
        scopeDsl.getModule().saveMapping(key9, (InstanceFactory) provider9, false);
        new Pair<>(scopeDsl.getModule(), provider9);
        // AliorLoginViewModel's only scope dependency is LoginController, so it can be resolved as
        // soon as the scope is open.
        Function2 function10 = (Function2) AliorLoginViewModelFactory.instance;
        Module module10 = scopeDsl.getModule();
        Qualifier qualifier10 = scopeDsl.getScopeQualifier();
        Kind kind10 = Kind.Factory;
        List types10 = CollectionsKt.emptyList();
        BeanDefinition definition10 = new BeanDefinition(qualifier10, Reflection.getOrCreateKotlinClass(AliorLoginViewModel.class), null, function10, kind10, types10);
        String key10 = BeanDefinitionKt.indexKey(definition10.getPrimaryType(), null, qualifier10);
        FactoryInstanceFactory provider10 = new FactoryInstanceFactory(definition10);
        module10.saveMapping(key10, (InstanceFactory) provider10, false);
        new Pair<>(module10, provider10);
    }

    /**
     * Koin calls this with the ScopeDSL of the LoginActivity scope; any other argument fails the
     * cast, and Unit is returned to satisfy Function1.
     */
    @Override
    public Object invoke(Object paramObject) {
        defineScope((ScopeDSL) paramObject);
        return Unit.INSTANCE;
    }
}
