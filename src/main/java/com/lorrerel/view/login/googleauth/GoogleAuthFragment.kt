/*
 * Shows a three-step dialog for setting up an authenticator code. A pager holds the step pages, a
 * step progress bar follows the pager's scrolling, and the bottom buttons are rewired whenever a
 * page is selected. On view creation it asks the view model to create a secret for the user id
 * passed to newInstance, and it listens to the view model's events so that a successful login
 * closes the dialog. When the view is destroyed, the view model's disposables are cleared and the
 * login scope is closed.
 */
package com.lorrerel.view.login.googleauth

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.lorrerel.architecturalpattern.base.BaseFragment
import com.lorrerel.binding.StepDialogBinding
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.utils.extension.applyDialogSize
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.view.customViews.StepProgress
import com.lorrerel.view.login.di.LoginScopeProvider
import com.lorrerel.view.login.googleauth.GoogleAuthViewModel.GoogleAuthEvent
import kotlinx.coroutines.launch

class GoogleAuthFragment : BaseFragment(R.layout.fragment_google_auth) {

    private val binding by autoClearedValue(StepDialogBinding::bind)

    // The login scope is linked to this fragment's scope before the view model is resolved
    private val viewModel by lazy {
        LoginScopeProvider.INSTANCE.createScope().apply { linkTo(scope()) }.get<GoogleAuthViewModel>()
    }

    companion object Factory {
        /**
         * Stores the user id under the key that onViewCreated reads back. A fragment built without
         * this factory has no arguments, so it passes null and no secret is requested.
         */
        fun newInstance(userId: Int): GoogleAuthFragment {
            return GoogleAuthFragment().apply {
                arguments = bundleOf("BUNDLE_USER_ID" to userId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFragment)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the view model's disposables first, then closes the scope returned by the login
        // scope provider.
        viewModel.clearDisposables()
        LoginScopeProvider.INSTANCE.createScope().close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Keeps up to three pages on each side of the visible one alive, so moving back and
            // forth between steps does not rebuild them.
            pager.offscreenPageLimit = 3
            pager.adapter = LoginPagerAdapter(this@GoogleAuthFragment)
            pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // Passes the page index and the fraction scrolled toward the next page, so the
                    // bar moves smoothly while swiping. For example, halfway from page 0 to page 1
                    // gives (0, 0.5).
                    progressStep.setProgress(position, positionOffset)
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Rewires the buttons for the newly selected step.
                    updateStepButtons(position)
                }
            })
            // One label per step, in step order.
            progressStep.setSteps(listOf(
                StepProgress.Step(StringResources.getString(R.string.google_auth_step_1)),
                StepProgress.Step(StringResources.getString(R.string.google_auth_step_2)),
                StepProgress.Step(StringResources.getString(R.string.google_auth_step_3))
            ))
            pager.setCurrentItem(0)

            btnBack.setOnClickListener { dismissDialog() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects from CREATED onward and stops when the view lifecycle is destroyed. The
            // flow replays nothing, so events sent while nothing is collecting are dropped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.events.collect { event ->
                    when (event) {
                        // Success closes the dialog even if its state was already saved. Failed is
                        // ignored here.
                        GoogleAuthEvent.Succeeded -> dismissAllowingStateLoss()
                        else -> {}
                    }
                }
            }
        }

        // If the fragment has no arguments, this passes null and the view model skips the request.
        // A bundle without the key would give 0.
        viewModel.createSecretCode(userId = arguments?.getInt("BUNDLE_USER_ID"))
    }

    /**
     * Step 0 shows only Next, which goes to page 1. Step 1 shows Back to page 0 and Next to page
     * 2. Step 2 shows Back to page 1 and a login button that calls pressLogIn. Any other position
     * leaves the buttons as they were.
     */
    private fun updateStepButtons(step: Int) {
        when (step) {
            0 -> {
                binding.groupRightButton.visibility = View.VISIBLE
                binding.groupLeftButton.visibility = View.GONE
                binding.btnRight.text = StringResources.getString(R.string.dialog_next)
                binding.btnRight.setOnClickListener { binding.pager.setCurrentItem(1, true) }
            }

            1 -> {
                binding.groupLeftButton.visibility = View.VISIBLE
                binding.groupRightButton.visibility = View.VISIBLE
                binding.btnLeft.text = StringResources.getString(R.string.dialog_back)
                binding.btnRight.text = StringResources.getString(R.string.dialog_next)
                binding.btnLeft.setOnClickListener { binding.pager.setCurrentItem(0, true) }
                binding.btnRight.setOnClickListener { binding.pager.setCurrentItem(2, true) }
            }

            2 -> {
                binding.groupLeftButton.visibility = View.VISIBLE
                binding.groupRightButton.visibility = View.VISIBLE
                binding.btnLeft.text = StringResources.getString(R.string.dialog_back)
                binding.btnRight.text = StringResources.getString(R.string.log_in_btn)
                binding.btnLeft.setOnClickListener { binding.pager.setCurrentItem(1, true) }
                // The login result does not come back here; it arrives through the events flow
                // collected in onViewCreated.
                binding.btnRight.setOnClickListener { viewModel.pressLogIn() }
            }
        }
    }

    override fun initData() {
        // The colors come from theme attributes, so each theme can set its own active and disabled
        // step colors.
        binding.progressStep.activeColor =
            requireContext().resolveAttributeData(R.attr.color_google_auth_progress_active)
        binding.progressStep.disableColor =
            requireContext().resolveAttributeData(R.attr.color_google_auth_progress_disable)
    }

    fun dismissDialog() {
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Height wraps the content. This runs after super.onStart, once the dialog has been
        // created.
        dialog?.let { it.applyDialogSize(height = ViewGroup.LayoutParams.WRAP_CONTENT) }
    }
}
