/*
 * Shows an external sign-in page in a WebView and passes each navigation to
 * SignInVelocityViewModel. On view creation it switches the LoginActivity header to show the back
 * button and configures the WebView. It then attaches a WebViewClient and asks the view model for
 * the authorization URL, which it loads when state emits LoadPage. The client switches between
 * progress bar, placeholder and WebView as pages start, finish or fail, and reaches views and view
 * model only through weak references.
 */
package com.lorrerel.view.login.signinbrowser

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.lorrerel.architecturalpattern.base.BaseFragment
import com.lorrerel.cfitradex.R
import com.lorrerel.binding.BrowserBinding
import com.lorrerel.utils.extension.viewBinding
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.view.login.LoginActivity
import org.koin.android.ext.android.getKoin

class SignInBrowserFragment : BaseFragment(R.layout.fragment_sign_in_browser) {

    private val binding: BrowserBinding by viewBinding(BrowserBinding::bind)
    /**
     * Fetched lazily from scope on first access and reused for the rest of the fragment's life.
     */
    private val viewModel by lazy { scope.get<SignInVelocityViewModel>() }

    override fun onSetupViews() {
        viewModel.goBack()
    }

    /**
     * Halts any in-flight load before the view and its binding are torn down.
     */
    override fun onDestroyView() {
        binding.browser.stopLoading()
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as LoginActivity).apply {
            setTitle(R.string.log_in_additional_btn)
            getBinding().includedBinding.logo.visibility = View.GONE
            getBinding().includedBinding.backButton.visibility = View.VISIBLE
        }

        with(binding.browser) {
            settings.javaScriptEnabled = true
            // Scale 1 together with wide viewport and overview mode lets the page open zoomed out
            // to its full width.
            setInitialScale(1)
            isVisible = true
            settings.apply {
                useWideViewPort = true
                cacheMode = WebSettings.LOAD_NO_CACHE
                loadWithOverviewMode = true
                domStorageEnabled = true
            }
            // The WebView stays hidden, with the progress bar showing, until onPageFinished
            // reports a load without error.
            isVisible = false
        }
        binding.progressLoad.isVisible = true

        // The WebViewClient can outlive this view, so it holds these only weakly and skips any
        // that have been cleared.
        val weakPlaceholder = binding.placeholder.weakReference()
        val weakProgressBar = binding.progressLoad.weakReference()
        val weakBrowser = binding.browser.weakReference()
        val weakViewModel = viewModel.weakReference()

        binding.browser.webViewClient = object : WebViewClient() {

            // Set by onReceivedError and reset at each onPageStarted, so it reflects only the
            // current load.
            private var pageErrored = false

            @Deprecated("Deprecated in Java")
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                weakViewModel.get()?.handleRedirect("")
                pageErrored = true
            }

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                weakPlaceholder.get()?.isVisible = false
                weakProgressBar.get()?.isVisible = true
                pageErrored = false
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                // If an error came during the load, the placeholder shows and the browser stays
                // hidden; after a clean load it is the reverse, and the progress bar hides either
                // way.
                weakPlaceholder.get()?.isVisible = pageErrored
                weakBrowser.get()?.isVisible = !pageErrored
                weakProgressBar.get()?.isVisible = false
                super.onPageFinished(view, url)
            }

            // Returning true tells the WebView not to load the URL itself.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                request?.url?.toString()?.let { url ->
                    weakViewModel.get()?.handleRedirect(url)
                }
                // Every navigation goes to handleRedirect, which ignores non-localhost URLs. The
                // WebView follows non-localhost links itself.
                return request?.url?.host == "localhost"
            }
        }
        binding.browser.webChromeClient = WebChromeClient()

        // The client is attached before the URL is requested, so the first load already runs
        // through it.
        viewModel.loadAuthorizationPage()

        // LiveData replays its latest value on observe, so a LoadPage set before this line still
        // arrives; Idle is ignored.
        viewModel.state.observe(viewLifecycleOwner) { state ->

            when (state) {
                is SignInVelocityViewModel.UiState.LoadPage -> {
                    binding.browser.loadUrl(state.url)
                }
            }
        }
    }

    companion object {
        fun newInstance() = SignInBrowserFragment()
    }
}
