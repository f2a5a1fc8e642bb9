/*
 * Shows a web page or an HTML snippet either as a dialog or, on tablets, as a full page inside
 * MainActivity. Title, URL, HTML content and link id arrive through the arguments bundle built by
 * newInstance. onViewCreated reads them back, configures the WebView, loads the content and then
 * hands the id to the presenter. The presenter can later push new content through showAlert. Event
 * subscriptions follow the resumed state, and on tablets the activity navigation is hidden in
 * onStart and shown again in onDestroyView when the fragment is not a dialog.
 */
package com.lorrerel.view.main.browser

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.core.os.bundleOf
import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.utils.extension.applyDialogSize
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.runOnTablet
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.view.main.MainActivity

class BrowserFragment : MvpDialogFragment(R.layout.fragment_browser), AlertView {
    companion object Factory {
        /**
         * Null uri, content or externalLinkId are stored as null entries, and onViewCreated then
         * falls back to the defaults it passes to the getters.
         */
        fun newInstance(title: String, uri: String?, content: String?, externalLinkId: Long?): BrowserFragment = BrowserFragment().apply {
            arguments = bundleOf(
                    "BUNDLE_KEY_TITLE" to title,
                    "BUNDLE_KEY_URL" to uri,
                    "BUNDLE_KEY_CONTENT" to content,
                    "BUNDLE_KEY_EXTERNAL_LINK_ID" to externalLinkId
            )
        }
    }

    private val binding by autoClearedValue(BrowserBindingFunction)

    /**
     * Resolved from scope on first use, and this same instance is returned as the presenter.
     */
    private val viewModel: AlertPresenter by lazy { scope.get() }

    override fun createPresenter(): Presenter<*> = viewModel

    override fun isFullscreen(): Boolean = AppSettings.FeatureFlags.secureFlag

    /**
     * The back button also ends up here. As a dialog the fragment closes itself; otherwise the
     * presenter's openDealTicket is called instead.
     */
    override fun onSetupViews() {
        if (dialog != null) {
            dismiss()
        } else {
            viewModel.openDealTicket()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so it applies when the
        // fragment is shown as a dialog.
        setStyle(STYLE_NO_TITLE, R.style.DialogFragment)
    }

    override fun onDestroyView() {
        // Navigation is only hidden when the browser is shown as a page, not as a dialog
        runOnTablet { if (dialog == null) (fragmentActivity as MainActivity).setNavigationVisible(true) }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Event subscriptions live only while the fragment is resumed, and onResume creates them
        // again.
        viewModel.clearSubscriptions()
    }

    override fun onResume() {
        super.onResume()
        viewModel.subscribeToEvents()
    }

    override fun onStart() {
        super.onStart()
        // As a dialog, the window is sized here. As a page on tablets, the activity navigation is
        // hidden, and onDestroyView restores it.
        if (dialog != null) {
            dialog?.applyDialogSize()
        } else {
            runOnTablet { (fragmentActivity as MainActivity).setNavigationVisible(false) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.apply {
            // Pans the dialog window instead of resizing it when the keyboard opens.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }

        // The back button appears only when the fragment is shown as a dialog.
        binding.btnBack.visibility = dialog?.let { View.VISIBLE } ?: View.GONE
        binding.btnBack.setOnClickListener { onCloseClicked() }

        val title = arguments?.getString("BUNDLE_KEY_TITLE", "")
        val url = arguments?.getString("BUNDLE_KEY_URL", "")
        val content = arguments?.getString("BUNDLE_KEY_CONTENT", "")
        // A missing or null id reads as -1.
        val externalLinkId = arguments?.getLong("BUNDLE_KEY_EXTERNAL_LINK_ID", -1)

        binding.txtTitle.text = title
        binding.browser.apply {
            settings.run {
                javaScriptEnabled = true
                // A 1 percent initial scale, together with the wide viewport and overview mode,
                // makes the page zoom out to fit the view width.
                setInitialScale(1)
                // Resolves to the WebView's own visibility, since WebSettings has no such
                // property.
                visibility = View.VISIBLE
                useWideViewPort = true
                cacheMode = WebSettings.LOAD_NO_CACHE
                loadWithOverviewMode = true
                domStorageEnabled = true
                pluginState = WebSettings.PluginState.ON
            }
            setBackgroundColor(requireContext().resolveAttributeData(R.attr.color_primary))
            // Views are passed as weak references, so the client does not keep them alive after
            // the view is destroyed.
            webViewClient = BrowserWebViewClient(
                    placeholderRef = binding.placeholder.weakReference(),
                    progressRef = binding.progressLoad.weakReference(),
                    browserRef = binding.browser.weakReference()
            )
            webChromeClient = WebChromeClient()
        }
        // Non-empty HTML content takes precedence over the URL.
        if (!content.isNullOrEmpty()) loadHtml(content) else loadUrl(url.orEmpty())
        viewModel.setSelectedId(externalLinkId)
    }

    override fun showAlert(uri: String?, content: String?) {
        binding.browser.visibility = View.VISIBLE
        if (!content.isNullOrEmpty()) loadHtml(content) else loadUrl(uri.orEmpty())
    }

    fun onCloseClicked() {
        onSetupViews()
    }

    private fun loadHtml(html: String) {
        binding.browser.run {
            // Drops cached resources, including disk files, before loading the snippet.
            clearCache(true)
            // Relative references in the snippet resolve against the app's assets folder.
            loadDataWithBaseURL("file:///android_asset/", wrapHtml(html), "text/html", "UTF-8", null)
        }
    }

    private fun wrapHtml(content: String): String {
        // The prolog encoding comes from a string resource, while the meta tag and the load call
        // declare UTF-8.
        val encoding = AppResources.StringResources.getString(R.string.browserEncoding)
        return """<?xml version="1.0" encoding="$encoding" ?>""".trimIndent() +
                """<html><head> <meta name="viewport" content='width=device-width, initial-scale=1.0,text/html,charset=utf-8' ></head><body style="margin: 0; padding: 0"> <div id="content_container" style="font-size:14px; color:#000000; text-align:justify">$content</div></body></html>"""
    }

    private fun loadUrl(url: String) {
        binding.browser.loadUrl(if (!url.contains("http")) "http://$url" else url)
    }
}
