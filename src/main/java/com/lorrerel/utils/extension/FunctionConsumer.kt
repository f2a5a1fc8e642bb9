/*
 * Adapts a Kotlin function to RxJava's Consumer, forwarding each accepted value unchanged.
 */
package com.lorrerel.utils.extension

import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: (Any?) -> Unit?) : Consumer<Any?> {
    override fun accept(p0: Any?) {
        // The function's result, whether Unit or null, is ignored.
        function.invoke(p0)
    }
}
