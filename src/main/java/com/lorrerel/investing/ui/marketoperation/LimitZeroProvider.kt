/*
 * Always supplies the fixed text "0" for the limit field.
 */
package com.lorrerel.investing.ui.marketoperation

object LimitZeroProvider : () -> String {
    override fun invoke(): String = "0"
}
