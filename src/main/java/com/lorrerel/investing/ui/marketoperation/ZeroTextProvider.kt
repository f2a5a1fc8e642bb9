/*
 * Always supplies the fixed text "0", independent of any presenter state.
 */
package com.lorrerel.investing.ui.marketoperation

object ZeroTextProvider : () -> String {
    override fun invoke(): String = "0"
}
