/*
 * Shows a web page in a WebView and, when minimize is pressed, reads the current playback second
 * from the page's movie_player element, opens a floating draggable card on the activity with an
 * embedded YouTube player starting at that second, and pops this fragment. The floating player's
 * close and stream buttons both hide the card, remove it, detach it from the activity lifecycle
 * and release the player; stream first reopens the video through the router at the tracked second.
 * PlaybackWebViewClient switches between placeholder, progress bar and page as loads start, fail
 * and finish. Phone or tablet layout is changed in onViewCreated and restored in onDestroy.
 */
package com.lorrerel.view.main.youtubeplayer

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.lorrerel.architecturalpattern.base.BaseFragment
import com.lorrerel.cfitradex.R
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.binding.ActiveTradingFragmentYoutubePlayerBinding
import com.lorrerel.utils.extension.applyOrientation
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.createDraggableCard
import com.lorrerel.utils.extension.defaultOrientation
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.removeViewById
import com.lorrerel.utils.extension.runOnPhone
import com.lorrerel.utils.extension.runOnTablet
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.view.customViews.LocaleSafeWebView
import com.lorrerel.view.customViews.Placeholder
import com.lorrerel.view.customViews.draggableView.DraggableCard
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.activetrading.player.CustomPlayerUiBuilder
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class YoutubePlayerFragment : BaseFragment(R.layout.active_trading_fragment_youtube_player) {

    /**
     * The three keys are written by newInstance and read back in onViewCreated, so title, url and
     * id come from the arguments bundle.
     */
    companion object Factory {
        private const val BUNDLE_KEY_TITLE = "BUNDLE_KEY_TITLE"
        private const val BUNDLE_KEY_URL = "BUNDLE_KEY_URL"
        private const val BUNDLE_KEY_ID = "BUNDLE_KEY_ID"

        fun newInstance(title: String, url: String, id: String): YoutubePlayerFragment {
            return YoutubePlayerFragment().apply {
                arguments = bundleOf(
                    BUNDLE_KEY_TITLE to title,
                    BUNDLE_KEY_URL to url,
                    BUNDLE_KEY_ID to id,
                )
            }
        }
    }

    private val binding: ActiveTradingFragmentYoutubePlayerBinding by autoClearedValue(ActiveTradingFragmentYoutubePlayerBinding::bind)

    /**
     * Returns false when there is no current account or it has no rules.
     */
    fun isTradingEnabled(): Boolean {
        return ApiManager.INSTANCE.sessionManager.settings.currentAccount?.rules?.isTradingEnabled ?: false
    }

    private fun onBackClicked(view: View) {
        backAction()
    }

    /**
     * Shared by the back button and the minimize path after the floating window is shown.
     */
    private fun backAction() {
        (requireActivity() as MainActivity).getRouter().apply {
            popBackStack(1, 0)
        }
    }

    /**
     * time is the result string from evaluateJavascript; "42.7" becomes 42.7f, while anything
     * non-numeric becomes 0f so playback starts at the beginning. showPlayerWindow uses
     * requireActivity, so it runs before the back stack is popped.
     */
    private fun onTimeReceived(title: String, id: String, time: String) {
        val port = time.toFloatOrNull() ?: 0f
        showPlayerWindow(title, port, id)
        backAction()
    }

    /**
     * Only one floating window exists at a time: any view already holding id_youtube_window is
     * detached and every YouTubePlayerView inside it released before the new one is built.
     */
    private fun showPlayerWindow(title: String, time: Float, id: String) {
        val windowId = R.id.id_youtube_window
        val cardMaybe = requireActivity().findViewById<View>(windowId)
        (cardMaybe?.parent as? ViewGroup)?.removeView(cardMaybe)
        releasePlayers(requireActivity(), cardMaybe)

        // Filled only at the end of this method, after the card exists; onReady reads it later,
        // and if it is still empty then, no close or stream buttons are added.
        val windowHolder = Ref.ObjectRef<WeakReference<DraggableCard>>()
        val activityRef = requireActivity().weakReference()
        val tracker = YouTubePlayerTracker()
        val titleRef = title.weakReference()
        val idRef = id.weakReference()
        // The player view is built on the application context; the activity is referenced only
        // weakly through activityRef.
        val appContext = requireContext().applicationContext
        val playerView = YouTubePlayerView(appContext)
        playerView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Automatic initialization is off so the player is initialized manually with the options
        // below.
        playerView.enableAutomaticInitialization = false

        val listener = PlayerInitListener(tracker, playerView, windowHolder, idRef, time, activityRef, titleRef)
        // controls(0) hides the IFrame's own controls; the custom UI is set in onReady instead.
        val options = IFramePlayerOptions.Builder().controls(0).build()
        playerView.initialize(listener, options)
        // The view observes the activity lifecycle until close, stream or releasePlayers removes
        // it again.
        requireActivity().lifecycle.addObserver(playerView)

        val card = requireActivity().createDraggableCard(windowId, playerView, 12.dpToPx(), 16.dpToPx().toInt())
        card.show()
        windowHolder.element = card.weakReference()
    }

    /**
     * A null id does nothing; otherwise the script's result is handed to onTimeReceived.
     */
    private fun onSeekRequested(id: String?, title: String, view: View) {
        if (id != null) {
            // Reads the current playback position of the embedded page player
            val data = """
            javascript:(function() {
                return document.getElementById('movie_player').getCurrentTime(); 
            })()
            """
            binding.browser.evaluateJavascript(data) { onTimeReceived(title, id, it) }
        }
    }

    /**
     * Everything except the player view, the tracker and the start time is held weakly; cleared
     * refs fall back to an empty string below.
     */
    class PlayerInitListener(
        private val tracker: YouTubePlayerTracker,
        private val playerView: YouTubePlayerView,
        private val windowRef: Ref.ObjectRef<WeakReference<DraggableCard>>,
        private val idRef: WeakReference<String>,
        private val time: Float,
        private val activityRef: WeakReference<FragmentActivity>,
        private val titleRef: WeakReference<String>
    ) : AbstractYouTubePlayerListener() {

        /**
         * The tracker is attached first so currentSecond follows playback for the stream button;
         * buttons need the card's context, then the custom UI replaces the default one and the
         * video starts at time.
         */
        override fun onReady(youTubePlayer: YouTubePlayer) {
            youTubePlayer.addListener(tracker)
            val uiBuilder = CustomPlayerUiBuilder(playerView, youTubePlayer)

            windowRef.element?.get()?.let { card ->
                ContextCompat.getDrawable(card.context, R.drawable.ic_close)
                    ?.let { uiBuilder.addCloseButton(it) { view -> onCloseClicked(windowRef, activityRef, view) } }

                ContextCompat.getDrawable(card.context, R.drawable.ic_youtube_stream)
                    ?.let { uiBuilder.addStreamButton(it) { view -> onStreamClicked(activityRef, titleRef, idRef, tracker, time, windowRef, view) } }
            }

            playerView.setCustomPlayerUi(uiBuilder.build())
            // Loads with an empty id if that ref was cleared.
            youTubePlayer.loadVideo(idRef.get() ?: "", time)
        }

        /**
         * All cleanup runs inside the hide callback, so if the card ref is empty or cleared none
         * of it happens.
         */
        private fun onCloseClicked(window: Ref.ObjectRef<WeakReference<DraggableCard>>, activity: WeakReference<FragmentActivity>, view: View) {
            window.element?.get()?.hide {
                activity.get()?.removeViewById(R.id.id_youtube_window)
                activity.get()?.lifecycle?.removeObserver(playerView)
                playerView.release()
            }
        }

        /**
         * The router gets the tracked second if it is above 0, else the start time: tracker at 0
         * with time 42.7 gives 42.7, tracker at 65.0 gives 65.0. The card is then hidden and
         * cleaned up as in onCloseClicked.
         */
        private fun onStreamClicked(activity: WeakReference<FragmentActivity>, title: WeakReference<String>, id: WeakReference<String>, tracker: YouTubePlayerTracker, time: Float, window: Ref.ObjectRef<WeakReference<DraggableCard>>, view: View) {
            val mainActivity = activity.get() as? MainActivity
            mainActivity?.getRouter()?.apply {
                val t = title.get() ?: ""
                val videoId = id.get() ?: ""
                // Prefer the tracked position, fall back to the initial start time
                val cached = tracker.currentSecond.takeIf { it > 0 }
                val value = cached ?: time
                openYoutubeVideo(t, videoId, value, true)
            }
            window.element?.get()?.hide {
                activity.get()?.removeViewById(R.id.id_youtube_window)
                activity.get()?.lifecycle?.removeObserver(playerView)
                playerView.release()
            }
        }
    }

    /**
     * Walks the view tree depth first, detaching and releasing each YouTubePlayerView found; a
     * plain View that is neither is ignored, and a null view does nothing.
     */
    private fun releasePlayers(activity: FragmentActivity, view: View?) {
        if (view is YouTubePlayerView) {
            activity.lifecycle.removeObserver(view)
            view.release()
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) releasePlayers(activity, view.getChildAt(i))
        }
    }

    private fun loadPage(url: String) {
        val correctUrl = if (!url.contains("http")) "http://$url" else url

        binding.browser.loadUrl(correctUrl)
    }

    fun openMainTab() {
        (requireActivity() as MainActivity).getRouter().popBackStack(1)
    }

    /**
     * Undoes the phone or tablet change made in onViewCreated.
     */
    override fun onDestroy() {
        runOnPhone { (requireActivity() as MainActivity).showContent() }
        runOnTablet { (fragmentActivity as MainActivity).setTabletLayout(true) }
        super.onDestroy()
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        runOnPhone { (requireActivity() as MainActivity).hideContent() }
        runOnTablet { (fragmentActivity as MainActivity).setTabletLayout(false) }

        // title falls back to an empty string; url and id stay null when there are no arguments.
        val title = arguments?.getString(BUNDLE_KEY_TITLE, "") ?: ""
        val url = arguments?.getString(BUNDLE_KEY_URL, "")
        val id = arguments?.getString(BUNDLE_KEY_ID, "")

        binding.btnBack.setOnClickListener(::onBackClicked)
        // The id and title read here are captured for every later minimize click.
        binding.btnMinimize.setOnClickListener { onSeekRequested(id, title, it) }
        binding.title.text = title

        with(binding.browser) {
            settings.apply {
                javaScriptEnabled = true
            }
            // With useWideViewPort and loadWithOverviewMode below, the page is laid out zoomed out
            // to fit the view width.
            setInitialScale(1)
            visibility = View.VISIBLE

            settings.useWideViewPort = true
            // Every load goes to the network instead of the cache.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.loadWithOverviewMode = true
            settings.domStorageEnabled = true
            settings.pluginState = WebSettings.PluginState.ON
            webViewClient = PlaybackWebViewClient(
                binding.placeholder.weakReference(),
                binding.progressBar.weakReference(),
                binding.browser.weakReference(),
            )
            webChromeClient = object : WebChromeClient() {
                private var customView: View? = null
                private var customViewCallback: WebChromeClient.CustomViewCallback? = null

                // The custom view is removed from the decor here and the page is told that full
                // screen has ended.
                override fun onHideCustomView() {
                    (requireActivity() as MainActivity).applyOrientation(defaultOrientation())
                    customView?.let { (requireActivity().window?.decorView as? ViewGroup)?.removeView(it) }
                    customView = null
                    customViewCallback?.onCustomViewHidden()
                    customViewCallback = null
                    // Orientation was set back to the default at the start of this method, undoing
                    // the user rotation set in onShowCustomView.
                    binding.browser.visibility = View.VISIBLE
                }

                // A previous custom view is removed first so only one covers the decor; the new
                // view is added over the whole window, the browser hidden and rotation left to the
                // user until onHideCustomView.
                override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback?) {
                    customView?.apply {
                        requireActivity().window?.decorView?.let { decorView ->
                            if (decorView is ViewGroup) {
                                decorView.removeView(this)
                            }
                        }
                    }
                    customView = view
                    customViewCallback = callback

                    requireActivity().window?.decorView?.let { decorView ->
                        if (decorView is ViewGroup) {
                            decorView.addView(view)
                        }
                    }

                    binding.browser.visibility = View.INVISIBLE
                    (requireActivity() as MainActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
                }
            }
        }

        loadPage(url ?: "")
    }

    /**
     * Holds its views weakly and skips any that have been cleared.
     */
    class PlaybackWebViewClient(
        private val placeholder: WeakReference<Placeholder>,
        private val progressBar: WeakReference<ProgressBar>,
        private val browser: WeakReference<LocaleSafeWebView>,
    ) : WebViewClient() {

        /**
         * Reset at each page start, set by onReceivedError and read in onPageFinished.
         */
        private var hasError = false

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            placeholder.get()?.visibility = View.GONE
            progressBar.get()?.visibility = View.VISIBLE
            hasError = false
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            // After an error the placeholder is shown and the browser is gone; otherwise the
            // reverse. The progress bar is hidden either way.
            placeholder.get()?.visibility = if (hasError) View.VISIBLE else View.GONE
            browser.get()?.visibility = if (hasError) View.GONE else View.VISIBLE
            progressBar.get()?.visibility = View.GONE

            super.onPageFinished(view, url)
        }

        /**
         * Only records the failure; the visibility switch waits for onPageFinished.
         */
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            hasError = true
        }
    }
}
