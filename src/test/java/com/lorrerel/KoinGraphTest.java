package com.lorrerel;

import com.lorrerel.investing.ui.InvestingActivity;
import com.lorrerel.view.login.LoginActivity;
import com.lorrerel.view.main.MainActivity;

import org.junit.Test;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.TypeQualifier;
import org.koin.core.scope.Scope;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The Koin graph MainApp starts: the activity scopes are declared, and every application-wide
 * single and every definition of the sign-in screens' scope can be built.
 */
public class KoinGraphTest extends RunningApp {

    @Test
    public void mainAppLoadsItsModulesAndTheSignInDefinitionsResolve() {
        Koin koin = GlobalContext.INSTANCE.get();
        Qualifier login = new TypeQualifier(JvmClassMappingKt.getKotlinClass(LoginActivity.class));
        assertTrue(koin.getScopeRegistry().getScopeDefinitions().containsAll(List.of(login,
                new TypeQualifier(JvmClassMappingKt.getKotlinClass(MainActivity.class)),
                new TypeQualifier(JvmClassMappingKt.getKotlinClass(InvestingActivity.class)))));

        Scope root = koin.getScopeRegistry().getRootScope();
        Scope loginScope = koin.createScope("login", login, null);
        List<String> failed = new ArrayList<>();
        int signInDefinitions = 0;
        for (InstanceFactory<?> factory : new ArrayList<>(koin.getInstanceRegistry().getInstances().values())) {
            BeanDefinition<?> definition = factory.getBeanDefinition();
            boolean single = definition.getScopeQualifier().equals(root.getScopeQualifier()) && definition.getKind() == Kind.Singleton;
            boolean signIn = definition.getScopeQualifier().equals(login);
            if (!single && !signIn) continue;
            signInDefinitions += signIn ? 1 : 0;
            try {
                (signIn ? loginScope : root).get(definition.getPrimaryType(), definition.getQualifier(), null);
            } catch (RuntimeException e) {
                failed.add(definition + ": " + e);
            }
        }
        assertEquals(List.of(), failed);
        assertTrue(signInDefinitions > 0);
        assertNotNull(loginScope.get(JvmClassMappingKt.getKotlinClass(com.lorrerel.view.login.signin.LoginPresenter.class), null, null));
    }
}
