/*
 * Shows a dialog listing videos from a YoutubeListViewModel. Picking a video opens it through the
 * activity's Router and then closes the dialog. The view model comes from a video scope that is
 * linked to this fragment's scope on first use and closed in onDestroy. Event subscription follows
 * the resumed state: subscribeEvents runs in onResume and clearDisposables in onPause. Observers
 * on the video list and the loading flag drive the list, the progress indicator and the empty
 * placeholder, and the dialog is resized on start and after every configuration change.
 */
package com.lorrerel.investing.ui.youtube

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.architecturalpattern.base.BaseFragment
import com.lorrerel.binding.CloseListDialogBinding
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.investing.ui.InvestingActivity
import com.lorrerel.investing.ui.Router
import com.lorrerel.utils.extension.applyDialogSize
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.setTintColor
import com.lorrerel.view.customViews.CenterLayoutManager
import com.lorrerel.view.customViews.ListDividerDecoration
import com.lorrerel.view.main.video.di.VideoViewModelProvider
import com.lorrerel.view.main.video.list.VideoAdapter
import com.lorrerel.view.main.video.list.YoutubeListViewModel

class YoutubeDialogFragment : BaseFragment(R.layout.investing_fragment_youtube_list) {

    companion object {
        fun newInstance(): YoutubeDialogFragment {
            return YoutubeDialogFragment()
        }
    }

    /**
     * Built lazily, so the video scope is fetched and linked to this fragment's scope only when
     * viewModel is first read, before the view model is taken from it.
     */
    private val viewModel: YoutubeListViewModel by lazy {
        val videoScope = VideoViewModelProvider.instance.videoDefinition()
        videoScope.linkTo(scope)
        videoScope.get<YoutubeListViewModel>()
    }

    private val binding by autoClearedValue(CloseListDialogBinding::bind)

    /**
     * The as? cast yields null when the list holds no VideoAdapter, so the observer then skips
     * submitting instead of throwing.
     */
    private val listAdapter get() = binding.list.adapter as? VideoAdapter

    /**
     * Full-screen mode follows the secureFlag feature flag.
     */
    override fun isFullscreen(): Boolean {
        return AppSettings.FeatureFlags.secureFlag
    }

    /**
     * The click handler requires the host activity to be an InvestingActivity, or the cast throws.
     * It opens the chosen video with its id, title and description, then dismisses the dialog.
     */
    private fun setupList(): VideoAdapter {
        return VideoAdapter {
            (requireActivity() as InvestingActivity).scope.get<Router>()
                .openVideo(it.videoId, it.title, 0F, it.description)
            dismiss()
        }.also { adapter ->
            binding.list.layoutManager = CenterLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Runs from onViewCreated, so each newly created view adds one divider decoration to
            // its own RecyclerView.
            binding.list.addItemDecoration(
                ListDividerDecoration(
                    resources.getDrawable(R.drawable.divider_list_1dp)
                )
            )
            binding.list.adapter = adapter
        }
    }

    /**
     * The close button and title take their colours from theme attributes resolved against the
     * current context.
     */
    override fun initData() {
        binding.btnClose.setTintColor(
            requireContext().resolveAttributeData(R.attr.color_fragment_youtube_close)
        )

        binding.txtTitle.setTextColor(
            requireContext().resolveAttributeData(R.attr.color_fragment_youtube_title)
        )
    }

    fun onCloseRequested() {
        dismiss()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the dialog size after rotation or another configuration change, using the
        // extension's default arguments rather than the landscape height set in onStart.
        dialog?.applyDialogSize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for DialogFragment to apply
        // it.
        setStyle(STYLE_NO_TITLE, R.style.InvestingDialogStyle)
    }

    override fun onDestroy() {
        // Closes the shared video definition before the superclass teardown runs.
        VideoViewModelProvider.instance.videoDefinition().close()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Paired with subscribeEvents in onResume, so events flow only while the dialog is
        // resumed.
        viewModel.clearDisposables()
    }

    override fun onResume() {
        super.onResume()
        viewModel.subscribeEvents()
    }

    override fun onStart() {
        super.onStart()
        // Landscape height is 490 dp converted to pixels for the current display density.
        dialog?.applyDialogSize(
            landscapeHeight = 490.dpToPx().toInt()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupList()
        binding.txtTitle.text = StringResources.INSTANCE.getString(R.string.fragment_youtube_videos)

        binding.run {
            btnClose.setOnClickListener { dismiss() }

            viewModel.videos.observe(viewLifecycleOwner) {
                // The placeholder is shown only for an empty list while nothing is loading
                binding.placeholder.visibility =
                    if (it.isEmpty() && binding.progressLoad.visibility != View.VISIBLE)
                        View.VISIBLE else View.GONE
                // The adapter receives the RecyclerView together with the new list.
                listAdapter?.submitList(binding.list, it)
            }

            // Both observers write the placeholder and show it only for an empty list while
            // nothing is loading.
            viewModel.loading.observe(viewLifecycleOwner) {
                binding.placeholder.visibility =
                    if (!it && viewModel.videos.value.isNullOrEmpty()) View.VISIBLE else View.GONE
                binding.progressLoad.visibility = if (it) View.VISIBLE else View.GONE
            }
        }
    }
}
