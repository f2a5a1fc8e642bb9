/*
 * Shows a list of YouTube videos as a dialog, with a placeholder and a progress indicator driven
 * by two observed view model streams. The view model comes from a video scope that is linked to
 * the fragment scope the first time it is used, and that scope is closed when the fragment is
 * destroyed. Event subscriptions exist only while the fragment is resumed. Tapping a video hands
 * it to the main activity's router and then dismisses the dialog.
 */
package com.lorrerel.view.main.video.list

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.architecturalpattern.base.BaseFragment
import com.lorrerel.cfitradex.R
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.core.resources.StringResources.INSTANCE as StringResources
import com.lorrerel.binding.DialogListBinding
import com.lorrerel.utils.extension.applyDialogSize
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.dpPx
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.setTintColor
import com.lorrerel.view.customViews.CenterLayoutManager
import com.lorrerel.view.customViews.ListDividerDecoration
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.video.di.VideoViewModelProvider.instance as VideoViewModelProvider

class YoutubeVideosDialog : BaseFragment(R.layout.active_trading_fragment_youtube_list) {

    companion object {

        fun newInstance(): YoutubeVideosDialog = YoutubeVideosDialog()
    }

    private val binding by autoClearedValue(DialogListBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no title bar, the header comes from the layout's titleView, which is filled in
        // onViewCreated.
        setStyle(STYLE_NO_TITLE, R.style.AlertDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background means only the layout's own background shows around the
        // content.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onDestroy() {
        // Closes the scope the view model was resolved from, before the base class finishes
        // destruction.
        VideoViewModelProvider.videoDefinition().close()

        super.onDestroy()
    }

    // The video scope is linked to this fragment's scope before the view model is resolved from it.
    private val viewModel by lazy {
        val scope = VideoViewModelProvider.videoDefinition()
        scope.linkTo(fragmentScope())
        scope.get<YoutubeListViewModel>()
    }
    /**
     * This is null until setupRecycler has set the adapter, and callers use a safe call, so
     * updates arriving earlier are skipped.
     */
    private val videoAdapter: VideoAdapter? get() = binding.list.adapter as? VideoAdapter

    override fun onPause() {
        super.onPause()
        // This pairs with subscribeEvents in onResume, so each resume subscribes again after the
        // pause cleared everything.
        viewModel.clearDisposables()
    }

    override fun onResume() {
        super.onResume()
        viewModel.subscribeEvents()
    }

    override fun onStart() {
        super.onStart()
        // The size is applied in onStart, once the dialog window exists; the height is 500 dp
        // converted to pixels.
        dialog?.applyDialogSize(height = 500.dpPx.toInt())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before the observers below, so videoAdapter is set when the first list
        // arrives.
        setupRecycler()
        binding.titleView.text = StringResources.getString(R.string.fragment_youtube_videos)
        binding.btnBack.setOnClickListener(this::onCloseClicked)

        viewModel.videos.observe(viewLifecycleOwner) { list ->
            val isEmptyVisible = list.isEmpty() && binding.progressLoad.visibility != View.VISIBLE

            binding.placeholder.visibility = if (isEmptyVisible) View.VISIBLE else View.GONE
            videoAdapter?.submitList(binding.list, list)
        }

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.placeholder.visibility = if (!isLoading && viewModel.videos.value.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.progressLoad.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Lets outside callers close the dialog the same way the back button does.
     */
    fun closeDialog() {
        dismiss()
    }

    override fun initData() {
        // Colors come from theme attributes, so the close button and title follow the current
        // theme.
        binding.btnBack.setTintColor(requireContext().resolveAttributeData(R.attr.color_fragment_youtube_close))
        binding.titleView.setTextColor(requireContext().resolveAttributeData(R.attr.color_fragment_youtube_title))
    }

    private fun setupRecycler(): VideoAdapter {
        val adapter = VideoAdapter { video ->
            val activity = requireActivity() as MainActivity
            activity.getRouter().openYoutubeVideo(video.title, video.videoId, 0f, false)
            // Dismissing after routing leaves the opened video on screen without this dialog over
            // it.
            dismiss()
        }
        binding.list.apply {
            layoutManager = CenterLayoutManager(viewContext, RecyclerView.VERTICAL, false)
            addItemDecoration(ListDividerDecoration(resources.getDrawable(R.drawable.divider_list_1dp)))
            this.adapter = adapter
        }

        return adapter
    }

    /**
     * The dialog is offered only while the server has sent YouTube links.
     */
    fun isAvailable(): Boolean = ApiManager.INSTANCE.sessionManager.externalLinkBox.externalLinks.isNotEmpty()

    private fun onCloseClicked(view: View) {
        dismiss()
    }
}
