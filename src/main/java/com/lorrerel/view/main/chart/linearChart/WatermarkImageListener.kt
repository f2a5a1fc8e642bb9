/*
 * A Coil listener that, only on success, sets the chart's watermark text to its symbol's logo URL,
 * or to an empty string, and redraws the chart.
 */
package com.lorrerel.view.main.chart.linearChart

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

class WatermarkImageListener(private val chart: IndexChart) : ImageRequest.Listener {
    override fun onStart(request: ImageRequest) {
    }

    override fun onCancel(request: ImageRequest) {
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        val logoText = chart.symbol?.instrument?.logoUrl ?: ""
        chart.watermarkLogoText = logoText
        chart.refreshWatermark()
    }
}
