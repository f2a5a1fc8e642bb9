/*
 * Shows one notification in a WebView with a list of action buttons. onViewCreated sets up the
 * WebView and the list, then observes the view model's LiveData, and only after that calls
 * onCreate with the id passed through newInstance. Description text is wrapped in a styled HTML
 * page before loading, while the imageUrl value is loaded as HTML without a wrapper. The
 * notification is marked read on every resume. Button text that passes isValidUrl is opened as a
 * link. onDestroyView stops the WebView and clears its cache.
 */
package com.lorrerel.investing.ui.notification

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.lorrerel.architecturalpattern.base.BaseFragment2
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.binding.NewsDialogBinding
import com.lorrerel.investing.ui.InvestingActivity
import com.lorrerel.utils.extension.DateStyle
import com.lorrerel.utils.extension.NumberFormatter
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.formatDateTime
import com.lorrerel.utils.extension.isValidUrl
import com.lorrerel.utils.extension.openUrl
import com.lorrerel.utils.theme.ThemeRegistry
import com.lorrerel.view.main.messages.detail.NotificationButtonAdapter
import com.lorrerel.view.main.messages.detail.NotificationContentViewModel
import com.lorrerel.view.main.messages.di.NotificationsScopeProvider

class NotificationContentFragment : BaseFragment2(R.layout.investing_fragment_notification_content) {

    private val binding by autoClearedValue(NewsDialogBinding::bind)
    /**
     * Lazy, so the scope lookup happens on first use rather than when the fragment is built.
     */
    private val viewModel: NotificationContentViewModel by lazy {
        NotificationsScopeProvider.INSTANCE.notificationsScope
            .get()
    }

    companion object {
        private const val BUNDLE_KEY_ID = "BUNDLE_KEY_ID"

        /**
         * The id goes into arguments so it survives fragment recreation; onViewCreated reads it
         * back.
         */
        fun newInstance(id: Long) = NotificationContentFragment().apply {
            arguments = bundleOf(BUNDLE_KEY_ID to id)
        }
    }


    /**
     * The description is inserted into the div unchanged. The padding is NumberFormatter.dpToPx(2)
     * written as a px value, and the declared encoding comes from a string resource.
     */
    private fun loadStyledHtml(description: String) {
        val finalContent = buildString {
            append("<?xml version=\"1.0\" encoding=\"")
            append(StringResources.INSTANCE.getString(R.string.browserEncoding))
            append("\" ?>")
            append("<html><head>")
            append(" <meta name=\"viewport\" content='width=device-width, initial-scale=1.0,text/html,charset=utf-8' ></head>")
            append("<body  style=\"font-size:14px; padding: ")
            append(NumberFormatter.dpToPx(2))
            append("px; color:rgba(0, 0, 0, 0.72); text-align:justify\"> ")
            append("<div id=\"content_container\">")
            append(description)
            append("</div></body></html>")
        }

        // With the asset base URL, relative references in the content resolve against the app's
        // assets folder.
        binding.webView.loadDataWithBaseURL(
            "file:///android_asset/",
            finalContent,
            "text/html",
            "UTF-8", null
        )
    }

    private fun loadRawHtml(description: String) {

        binding.webView.loadDataWithBaseURL(
            "file:///android_asset/",
            description,
            "text/html", // MIME type for HTML content
            "UTF-8",
            null
        )
    }


    /**
     * The WebView is made transparent in onViewCreated, so this root colour shows behind the
     * content.
     */
    override fun initData() {
        binding.root.setBackgroundColor(ThemeRegistry.INSTANCE.themeColors.background)
    }

    override fun onSetupViews() {
        val activity = requireActivity() as InvestingActivity
        activity.selectMenuItem(1)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.webView.apply {
            stopLoading()
            clearCache(true)
            webChromeClient = null
        }
    }

    /**
     * Runs on every resume, so returning to this screen calls markAsRead again.
     */
    override fun onResume() {
        super.onResume()
        viewModel.markAsRead()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // -1 is used only when arguments is null. If arguments exist but the key is missing,
        // getLong returns 0.
        val id = arguments?.getLong(BUNDLE_KEY_ID) ?: -1L
        binding.webView.apply {
            settings.javaScriptEnabled = true
            setInitialScale(1)
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            // Loading a blank page, then stopping and clearing the cache, leaves the view empty
            // until the first description arrives.
            loadUrl("about:blank")
            stopLoading()
            clearCache(true)
            setBackgroundColor(0x00000000)
        }
        binding.list.apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
                this@NotificationContentFragment.context,
                androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false
            )
            // Starts with no items; the buttons observer fills it.
            adapter = NotificationButtonAdapter(
                R.layout.investing_broker_message_custom_button,
                emptyList(),
                {
                    viewModel.pressButton(it)
                })
        }

        viewModel.title.observe(viewLifecycleOwner) {
            binding.txtTitle.text = it
        }

        viewModel.date.observe(viewLifecycleOwner) {
            // A null date shows an empty string.
            binding.txtDate.text = if (it != null) it.formatDateTime(
                dateStyle = DateStyle.SHORT,
                timeStyle = DateStyle.SHORT,
            ) else ""
        }
        viewModel.description.observe(viewLifecycleOwner) {
            if (it != null) {
                // An empty description shows the placeholder and hides the WebView, but the empty
                // styled page is still loaded.
                binding.placeholder.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                binding.webView.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                loadStyledHtml(it)
            }
        }

        // This observer drives the same placeholder and WebView as the description observer, so
        // whichever emits last sets what is shown.
        viewModel.imageUrl.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.placeholder.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                binding.webView.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                loadRawHtml(it)
            }
        }
        viewModel.buttonText.observe(viewLifecycleOwner) { action ->
            if (action != null) {
                // Only values that pass isValidUrl are opened. The error text is the wrong_url
                // string followed by the action.
                if (isValidUrl(action)) {
                    requireContext().openUrl(
                        action,
                        StringResources.INSTANCE.getString(R.string.wrong_url) + action
                    )
                }
            }
        }
        viewModel.isLoading.observe(viewLifecycleOwner) {
            // This also sets the placeholder, so it can override the visibility set by the
            // description and imageUrl observers.
            binding.placeholder.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.buttons.observe(viewLifecycleOwner) { buttons ->
            val adapterBtn = binding.list.adapter as? NotificationButtonAdapter
            if (adapterBtn != null) {
                // The list is replaced wholesale and fully redrawn. If the adapter is not a
                // NotificationButtonAdapter, the update is skipped.
                adapterBtn.setItems(buttons)
                adapterBtn.notifyDataSetChanged()
            }
        }
        // Called last, so every observer is registered before loading starts.
        viewModel.onCreate(id)
    }
}
