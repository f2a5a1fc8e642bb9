/*
 * Shows a pie chart with a matching list of sectors. Both are fed by one view model through
 * LiveData observers registered in onViewCreated. Pressing a chart sector or a list row calls
 * selectSector, and the selected sector's info fills the percent and description texts, which fade
 * in as the chart animation starts. The view model starts off the main thread on each resume and
 * is cleared on pause.
 */
package com.lorrerel.investing.ui.pieChart

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.lorrerel.architecturalpattern.base.BaseFragment
import com.lorrerel.binding.PieChartBinding
import com.lorrerel.cfitradex.R
import com.lorrerel.utils.ResetManager
import com.lorrerel.utils.ManagedLazies.managedLazy
import com.lorrerel.utils.extension.viewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.getKoin

class PieChartFragment : BaseFragment(R.layout.investing_fragment_pie_chart) {

    private val viewModel: PieChartViewModel by lazy {
        scope.get<PieChartViewModel>(PieChartViewModel::class, null, null)
    }
    private val binding: PieChartBinding by viewBinding(BindingFunction)

    private val lifecycleCleaner = ResetManager()
    /**
     * Built on first access, so the RecyclerView wiring in setUpAdapter runs only once the binding
     * exists. It is tied to lifecycleCleaner, which is released in onDestroyView.
     */
    private val adapter: PieSectorAdapter by managedLazy(lifecycleCleaner) { setUpAdapter() }

    private fun setUpAdapter(): PieSectorAdapter {
        val adapter = PieSectorAdapter { viewModel.selectSector(it) }
        adapter.setHasStableIds(true)
        binding.list.setHasFixedSize(true)
        // The observers call notifyDataSetChanged on every chart state change, so rows redraw with
        // no change animations.
        binding.list.itemAnimator = null
        binding.list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.list.adapter = adapter
        return adapter
    }

    override fun onDestroyView() {
        // Runs before super, while the binding is still reachable, so the adapter and the chart's
        // press callback stop referring to the old view.
        lifecycleCleaner.releaseAll()
        binding.pieChart.setOnPressSector(null)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        viewModel.clear()
    }

    override fun onResume() {
        super.onResume()
        // Uses the view lifecycle scope, so the job is cancelled if the view is destroyed while
        // start is running.
        viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.Main) {
            if (!isResumed) return@launch
            withContext(Dispatchers.Default) {
                viewModel.start()
            }
            // If a pause came while start ran on Default, onPause's clear may have run first, so
            // clear again to undo this start.
            if (!isResumed) viewModel.clear()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.chartStateData.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
            binding.pieChart.invalidateIfVisible()
        }
        // Hides or shows the parent container holding this fragment's view rather than the view
        // itself, and does nothing while unattached.
        viewModel.visibilityData.observe(viewLifecycleOwner) { visible ->
            binding.root.parent?.let { (it as View).visibility = if (visible) View.VISIBLE else View.GONE }
        }
        viewModel.sectorsData.observe(viewLifecycleOwner) {
            adapter.setSectors(it)
            binding.pieChart.setSectors(it)
        }
        viewModel.sectorInfoData.observe(viewLifecycleOwner) {
            it?.let {
                val finalPieTitle = SpannableString(it.title)
                val indexOfPercentSymbol = it.title.indexOf("%")

                // Shows the percent sign smaller than the number
                val absoluteSizeSpan = AbsoluteSizeSpan((binding.piePercentText.textSize / 1.5).toInt())
                // The span covers only the character at indexOfPercentSymbol. For example, in
                // "42%" it covers index 2 to 3, and a 36 px text size gives a 24 px percent sign.
                finalPieTitle.setSpan(absoluteSizeSpan, indexOfPercentSymbol, indexOfPercentSymbol + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                binding.piePercentText.text = finalPieTitle
                binding.pieDescriptionText.text = it.description
            }
        }
        binding.pieChart.setOnPressSector { viewModel.selectSector(it) }

        // Kept hidden until the chart animation starts.
        binding.piePercentText.visibility = View.GONE
        binding.pieDescriptionText.visibility = View.GONE

        binding.pieChart.playAnimation(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
                val transition = Fade()
                transition.duration = 700L
                transition.addTarget(binding.piePercentText)
                transition.addTarget(binding.pieDescriptionText)

                // Must come before the visibility changes below so that they fade in over 700 ms
                // instead of appearing at once.
                TransitionManager.beginDelayedTransition(binding.contentLayout, transition)

                binding.piePercentText.visibility = View.VISIBLE
                binding.pieDescriptionText.visibility = View.VISIBLE
            }
        })
        adapter.notifyDataSetChanged()
    }

    private object BindingFunction : (View) -> PieChartBinding{
        /**
         * A single object passed to viewBinding to create the binding from the fragment's root
         * view.
         */
        override fun invoke(p1: View): PieChartBinding = PieChartBinding.bind(p1)
    }

    companion object {

        fun newInstance() = PieChartFragment()
    }

}
