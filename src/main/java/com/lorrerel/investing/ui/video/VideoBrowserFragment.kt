/*
 * Shows a web page in a WebView inside InvestingActivity, and lets a header button move the page's
 * video into a draggable YouTube player card that starts at the page's current playback time.
 * onViewCreated reads the title, URL and id from the arguments and sets the header and the
 * WebView. The WebView client switches between page, placeholder and progress views as loads
 * start, fail and finish. The chrome client puts the page's fullscreen view on the window's decor
 * view. loadVideo removes any existing card, builds a player whose custom UI has close and stream
 * buttons, and attaches the player to the activity lifecycle.
 */
package com.lorrerel.investing.ui.video

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.lorrerel.architecturalpattern.base.BaseFragment
import com.lorrerel.cfitradex.R
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.binding.InvestingFragmentYoutubePlayerBinding
import com.lorrerel.investing.ui.InvestingActivity
import com.lorrerel.investing.ui.Router
import com.lorrerel.investing.ui.header.HeaderButton
import com.lorrerel.utils.extension.setLandscapeOrientation
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.createDraggableCard
import com.lorrerel.utils.extension.isPhone
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.removeViewById
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.utils.theme.ThemeRegistry
import com.lorrerel.view.customViews.draggableView.DraggableCard
import com.lorrerel.view.main.activetrading.player.CustomPlayerUiBuilder
import java.lang.ref.WeakReference

class VideoBrowserFragment : BaseFragment(R.layout.investing_fragment_youtube_player) {

    companion object {
        /**
         * Stores the three strings under the keys that onViewCreated reads back; a missing key
         * becomes an empty string there.
         */
        fun newInstance(title: String, url: String, id: String) = VideoBrowserFragment().apply {
            arguments = bundleOf(
                "BUNDLE_KEY_TITLE" to title,
                "BUNDLE_KEY_URL" to url,
                "BUNDLE_KEY_ID" to id
            )
        }
    }

    private val binding by autoClearedValue(InvestingFragmentYoutubePlayerBinding::bind)
    override fun initData() {
        binding.root.setBackgroundColor(ThemeRegistry.INSTANCE.themeColors.backgroundColor)
    }

    /**
     * Selects menu item 1; the minimize button's callback selects the same item again after
     * opening the player card.
     */
    override fun onSetupViews() {
        (requireActivity() as InvestingActivity).selectMenuItem(1)
    }

    /**
     * These activity calls run before super.onDestroy and restore the ideas item in the header
     * presenter.
     */
    override fun onDestroy() {
        (requireActivity() as InvestingActivity).accountMenuPresenter.showIdeasItem()
        (requireActivity() as InvestingActivity).setMainMenuVisible(false)
        super.onDestroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as InvestingActivity).setMainMenuVisible(false)
        val title = arguments?.getString("BUNDLE_KEY_TITLE", "") ?: ""
        // Left nullable here; a null URL becomes an empty string at openUrl below.
        val url = arguments?.getString("BUNDLE_KEY_URL", "")
        // Used as the video id by the minimize button below, whose callback parses the page's
        // returned time, so "42.5" starts the card at 42.5 s and a non-numeric result such as
        // "null" starts it at 0.
        val id = arguments?.getString("BUNDLE_KEY_ID", "") ?: ""
        (requireActivity() as InvestingActivity).updateTitle(title)
        (requireActivity() as InvestingActivity).accountMenuPresenter.setThirdButton(
            HeaderButton(R.drawable.ic_video_minimize, true, false, null, 0, { 0 }, { true }) {
                // Reads the current playback position of the embedded player
                binding.browser.evaluateJavascript(
                    "\n            javascript:(function() {\n                return document.getElementById('movie_player').getCurrentTime(); \n            })()\n            "
                ) { s ->
                    loadVideo(title, s.toFloatOrNull() ?: 0F, id)
                    (requireActivity() as InvestingActivity).selectMenuItem(1)
                }
            }, true
        )

        with(binding.browser) {
            // JavaScript is needed both for the page's own player and for the evaluateJavascript
            // call in the minimize button.
            settings.javaScriptEnabled = true
            // Together with wide viewport and overview mode, this lets the page start zoomed out
            // to fit the view's width.
            setInitialScale(1)
            setVisibility(View.VISIBLE)
            settings.useWideViewPort = true
            // Every load goes to the network rather than the WebView cache.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.loadWithOverviewMode = true
            settings.domStorageEnabled = true
            settings.pluginState = WebSettings.PluginState.ON

            // The client callbacks hold only weak references to these views, so each update is
            // skipped once its view has been collected.
            val placeHolderRef = binding.placeholder.weakReference()
            val progressRef = binding.progressLoad.weakReference()
            val browserRef = binding.browser.weakReference()

            webViewClient = object : android.webkit.WebViewClient() {
                // Reset on every page start and set by a load error, so onPageFinished shows the
                // placeholder only for the load that failed: started, then error, then finished
                // leaves the placeholder visible and the browser hidden.
                private var hasError = false
                override fun onPageFinished(view: WebView?, url: String?) {
                    placeHolderRef.get()?.isVisible = hasError
                    browserRef.get()?.isVisible = !hasError
                    progressRef.get()?.isVisible = false
                    super.onPageFinished(view, url)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    placeHolderRef.get()?.isVisible = false
                    progressRef.get()?.isVisible = true
                    hasError = false
                    super.onPageStarted(view, url, favicon)
                }

                // Only this four-argument overload is overridden; errors reported through other
                // callbacks leave hasError false.
                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?
                ) {
                    hasError = true
                }
            }
            webChromeClient = object : WebChromeClient() {

                // The fullscreen view and its callback from onShowCustomView, kept until
                // onHideCustomView removes and clears them.
                private var customView: View? = null
                private var customViewCallback: CustomViewCallback? = null
                // The fullscreen view is removed from the window here and the page is told that
                // fullscreen has ended.
                override fun onHideCustomView() {
                    // On phones, landscape orientation is turned off before the fullscreen view is
                    // taken away.
                    if (isPhone()) (requireActivity() as InvestingActivity).setLandscapeOrientation(false)
                    customView?.let { ((requireActivity().window?.decorView) as? ViewGroup)?.removeView(it) }
                    customView = null
                    customViewCallback?.onCustomViewHidden()
                    customViewCallback = null
                    binding.browser.isVisible = true
                }

                // Shows the fullscreen view on top of the whole window
                override fun onShowCustomView(
                    view: View,
                    callback: CustomViewCallback?
                ) {
                    // Any earlier fullscreen view is detached first, so the decor view holds at
                    // most one view from this client.
                    if (customView != null) {
                        ((requireActivity().window?.decorView) as? ViewGroup)?.removeView(customView)
                    }
                    customView = view
                    customViewCallback = callback
                    ((requireActivity().window?.decorView) as? ViewGroup)?.addView(view)
                    // isInvisible keeps the WebView's layout space while the fullscreen view
                    // covers the window.
                    binding.browser.isInvisible = true
                    (requireActivity() as InvestingActivity).requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_USER
                }
            }
        }
        openUrl(url ?: "")
    }

    private fun openUrl(url: String) {
        binding.browser.loadUrl(if (!url.contains("http")) "http://$url" else url)
    }

    /**
     * Walks the view tree depth first; each YouTubePlayerView found is detached from the activity
     * lifecycle and released, and other leaf views are ignored.
     */
    private fun releasePlayers(activity: FragmentActivity, view: View) {
        if (view is YouTubePlayerView) {
            activity.lifecycle.removeObserver(view)
            view.release()
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) releasePlayers(activity, view.getChildAt(i))
        }
    }

    private fun loadVideo(title: String, startSec: Float, videoId: String) {
        // Any card already shown under this id is removed and its players released before a new
        // one is built, so an older player does not keep running.
        requireActivity().findViewById<View>(R.id.id_youtube_window)?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            releasePlayers(requireActivity(), it)
        }

        val rActivity = requireActivity().weakReference()
        // Added as a player listener in onReady; onStreamClick reads its current second.
        val tracker = YouTubePlayerTracker()
        val rTitle = title.weakReference()
        val rVideoId = videoId.weakReference()
        val youtubePlayerView =
            YouTubePlayerView(requireContext().applicationContext)
        youtubePlayerView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Automatic initialization is off because initialize is called below with explicit
        // options.
        youtubePlayerView.enableAutomaticInitialization = false
        // Null until the card is shown at the end of this method; if onReady runs before then, the
        // close and stream buttons are not added.
        var window: WeakReference<DraggableCard>? = null
        val youtubePlayerListener = object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                youTubePlayer.addListener(tracker)
                val customPlayerUi =
                    CustomPlayerUiBuilder(
                        youtubePlayerView,
                        youTubePlayer
                    )
                // The buttons' drawables are loaded with the card's context, so they depend on the
                // card still being reachable.
                window?.get()?.context?.let { ctx ->
                    (ContextCompat.getDrawable(ctx, R.drawable.ic_close))?.let {
                        customPlayerUi.addCloseButton(it) { v: View -> onCloseClick(rActivity, v) }
                    }

                    (ContextCompat.getDrawable(ctx, R.drawable.ic_youtube_stream))?.let {
                        customPlayerUi.addStreamButton(it) { v: View ->
                            onStreamClick(rActivity, rTitle, rVideoId, tracker, startSec, v)
                        }
                    }
                }
                youtubePlayerView.setCustomPlayerUi(customPlayerUi.build())
                val id = rVideoId.get() ?: ""
                val time = startSec
                // Playback starts at startSec, the time read from the page when this method was
                // called.
                youTubePlayer.loadVideo(id, time)
            }

            private fun onCloseClick(
                activity: WeakReference<FragmentActivity>,
                view: View
            ) {
                // The card hides first; only in its end action is it removed by id, detached from
                // the lifecycle and released.
                window?.get()?.hide {
                    activity.get()?.removeViewById(R.id.id_youtube_window)
                    activity.get()?.lifecycle?.removeObserver(youtubePlayerView)
                    youtubePlayerView.release()
                }
            }

            // Hands the video over to the stream player, continuing from the tracked position
            private fun onStreamClick(
                activity: WeakReference<FragmentActivity>,
                title: WeakReference<String>,
                videoId: WeakReference<String>,
                tracker: YouTubePlayerTracker,
                startSec: Float,
                view: View
            ) {
                (activity.get() as? InvestingActivity)?.scope?.get<Router>()?.openVideo(
                    videoId.get() ?: "",
                    title.get() ?: "",
                    tracker.currentSecond.takeIf { it > 0 } ?: startSec,
                    ""
                )
                // The time handed over is the tracked second, or startSec while the tracker still
                // reads 0 (tracker 0, startSec 30 gives 30); the card is then closed the same way
                // as in onCloseClick.
                window?.get()?.hide {
                    activity.get()?.removeViewById(R.id.id_youtube_window)
                    activity.get()?.lifecycle?.removeObserver(youtubePlayerView)
                    youtubePlayerView.release()
                }
            }
        }

        // controls(0) hides the IFrame player's own controls; the custom UI built in onReady
        // supplies the buttons.
        val options = com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions.Builder().controls(0).build()
        youtubePlayerView.initialize(youtubePlayerListener, options)
        // Undone by onCloseClick, onStreamClick and releasePlayers, each of which removes this
        // observer before releasing the player.
        requireActivity().lifecycle.addObserver(youtubePlayerView)
        // The corner radius of 12 dp and the padding of 16 dp are converted to pixels for the
        // card.
        val draggableView = requireActivity().createDraggableCard(
            R.id.id_youtube_window,
            youtubePlayerView,
            radius = dpToPx(12),
            padding = dpToPx(16).toInt()
        )
        draggableView.show()
        window = draggableView.weakReference()
    }

    /**
     * True only when the active account's details flag is exactly true; a missing account, missing
     * details or a null flag give false.
     */
    fun isAvailable(): Boolean = com.lorrerel.profinanceapi.ApiManager.INSTANCE.sessionManager.accounts.activeAccount?.details?.isInvestingVideo == true
}
