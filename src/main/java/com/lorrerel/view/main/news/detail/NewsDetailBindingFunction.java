/*
 * Kotlin function-reference object that turns a root View into a ContainerPagerBinding by calling
 * ContainerPagerBinding.bind; its single INSTANCE is what the news detail dialog passes to its
 * autoClearedValue binding holder.
 */
package com.lorrerel.view.main.news.detail;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.binding.ContainerPagerBinding;

final class NewsDetailBindingFunction extends FunctionReferenceImpl implements Function1 {
    public static final NewsDetailBindingFunction INSTANCE = new NewsDetailBindingFunction();

    NewsDetailBindingFunction() {
        // Arity 1, plus the target's name and JVM signature, which the reference reports about
        // itself.
        super(1, ContainerPagerBinding.class, "bind", "bind(Landroid/view/View;)Lcom/lorrerel/binding/ContainerPagerBinding;", 0);
    }

    @Override
    public final Object invoke(Object view) {
        // A null view fails this check before the cast and bind are reached.
        Intrinsics.checkNotNullParameter(view, "p0");
        return ContainerPagerBinding.bind((View) view);
    }
}
