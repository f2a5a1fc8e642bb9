/*
 * A dialog that walks the user through three password recovery steps on a ViewPager2 that cannot
 * be swiped, with a step progress bar that follows the pager's scrolling. The view model drives
 * the screen through three flows. stateFlow sets the action button's look and keeps any error text
 * in its tag. screenFlow moves the pager and then asks the view model to validate the new step.
 * messageFlow either closes the dialog or shows an alert. Back and action clicks go to the view
 * model, while close dismisses the dialog directly.
 */
package com.lorrerel.view.login.recoverpassword

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStarted
import androidx.viewpager2.widget.ViewPager2
import com.lorrerel.architecturalpattern.base.BaseFragment
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.binding.FragmentRecoverPasswordBinding
import com.lorrerel.utils.extension.applyDialogSize
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.view.customViews.StepProgress
import com.lorrerel.view.login.recovery.di.RecoveryScopes
import com.lorrerel.view.login.recovery.step2.RecoverPasswordStep2Fragment
import kotlinx.coroutines.launch

class RecoverPasswordFragment : BaseFragment(R.layout.fragment_recover_password) {

  private val binding by autoClearedValue(FragmentRecoverPasswordBinding::bind)

  /**
   * Resolved on first use, not at construction; the recovery scope is linked to this fragment's
   * scope before the view model is taken from it.
   */
  private val viewModel by lazy {
    val scope = RecoveryScopes.getScope()
    scope.linkTo(fragmentScope())
    scope.get<RecoverPasswordViewModel>()
  }

  companion object Factory {
    fun create(): RecoverPasswordFragment {
      return RecoverPasswordFragment()
    }
  }

  override fun isFullscreen(): Boolean {
    // Full-screen mode follows the secure feature flag rather than a fixed value.
    return AppSettings.FeatureFlags.getSecureFlag()
  }

  override fun initData() {
    // requireContext throws if the fragment is not attached, so this must run while it is.
    binding.progressStep.activeColor = requireContext().getColor(R.color.fragment_recover_password_progress_active)
    binding.progressStep.disableColor = requireContext().getColor(R.color.fragment_recover_password_progress_disable)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run in onCreate, before the dialog is built, for the no-title style to take effect.
    setStyle(STYLE_NO_TITLE, R.style.DialogFragment)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The view model is read first, while the scope it came from is still open, and only then is
    // that scope closed.
    viewModel.clearStore()
    RecoveryScopes.getScope().close()
  }

  override fun onStart() {
    super.onStart()
    // Done in onStart, when the dialog window exists, so the height wraps the content.
    dialog?.applyDialogSize(height = ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // A limit of 3 keeps all three step pages alive, so the step-two fragment stays in
    // childFragmentManager where the CodeStep branch looks for it.
    binding.pager.offscreenPageLimit = 3
    binding.pager.adapter = RecoveryPagerAdapter(this)
    // With swiping off, pages change only through setCurrentItem calls from screenFlow.
    binding.pager.isUserInputEnabled = false
    binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // Halfway from step 0 to step 1, this gets position 0 and offset 0.5, so the progress bar
        // is drawn halfway between them.
        binding.progressStep.setProgress(position, positionOffset)
      }

      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        updateStepButtons(position)
      }
    })
    // Labels are in the same order as pages 0, 1 and 2.
    binding.progressStep.setSteps(buildList {
      add(StepProgress.Step(StringResources.getString(R.string.password_recovery_enter_credentials)))
      add(StepProgress.Step(StringResources.getString(R.string.password_recovery_enter_verification_code)))
      add(StepProgress.Step(StringResources.getString(R.string.password_recovery_enter_new_password)))
    })
    binding.pager.currentItem = 0
    binding.btnBack.setOnClickListener(::onCloseClicked)
    binding.btnRight.setOnClickListener(::onActionClicked)
    binding.btnLeft.setOnClickListener(::onBackClicked)

    // Collection continues while the view is only created, even when it is stopped.
    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.stateFlow.collect { it: RecoverPasswordViewModel.ButtonState ->
          when (it) {
            is RecoverPasswordViewModel.ButtonState.Disabled -> {
              binding.btnRight.isEnabled = false
              binding.btnRight.isClickable = false
              // The disabled look is half opacity and ignores clicks.
              binding.btnRight.alpha = 0.5f
            }

            is RecoverPasswordViewModel.ButtonState.Error -> {
              binding.btnRight.isEnabled = true
              binding.btnRight.isClickable = true
              binding.btnRight.alpha = 1.0f
              // The button stays clickable, but onActionClicked shows this text instead of
              // proceeding.
              binding.btnRight.tag = it.text
            }

            else -> {
              binding.btnRight.isEnabled = true
              binding.btnRight.isClickable = true
              binding.btnRight.alpha = 1.0f
              // Clearing the tag lets the next click reach pressAction.
              binding.btnRight.tag = null
            }
          }
        }
      }
    }
    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.screenFlow.collect {
          when (it) {
            RecoverPasswordViewModel.Step.EmailStep -> {
              binding.pager.setCurrentItem(0, true)
            }

            RecoverPasswordViewModel.Step.CodeStep -> {
              // This is null if the step-two page has not been created, and then clearing is
              // skipped.
              val code2Step = childFragmentManager.fragments
                .filterIsInstance<RecoverPasswordStep2Fragment>()
                .firstOrNull()
              code2Step?.clearCode()
              binding.pager.setCurrentItem(1, true)
            }

            RecoverPasswordViewModel.Step.PasswordStep -> {
              binding.pager.setCurrentItem(2, true)
            }
          }
          // Runs after each step change, for the step just shown, so the button state can follow
          // it.
          viewModel.validate(it)
        }
      }
    }
    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.messageFlow.collect {
          when (it) {
            // Idle dismisses the whole recovery dialog, once it is started again if it is stopped.
            RecoverPasswordViewModel.Message.Idle -> viewLifecycleOwner.withStarted { closeFragment() }
            is RecoverPasswordViewModel.Message.Text -> {
              DialogManager.AlertDialogs.createAlert {
                message(false) { _ -> it.text }
              }
            }
          }
        }
      }
    }
  }

  private fun onActionClicked(view: View) {
    // A validation error kept in the button's tag is shown instead of proceeding
    val error = binding.btnRight.tag as? String
    if (error != null) {
      DialogManager.AlertDialogs.createAlert {
        message(false) { error }
      }
    } else {
      viewModel.pressAction()
    }
  }

  private fun onCloseClicked(view: View) {
    closeFragment()
  }

  private fun onBackClicked(view: View) {
    viewModel.pressBack()
  }

  fun closeFragment() {
    dismiss()
  }

  /**
   * Maps a page index to its button set. Step 0 hides back, and step 2 labels the right button as
   * recover. Any other index leaves the buttons unchanged.
   */
  private fun updateStepButtons(step: Int) {
    when (step) {
      0 -> {
        binding.groupLeftButton.visibility = View.GONE
        binding.groupRightButton.visibility = View.VISIBLE
        binding.btnRight.text = StringResources.getString(R.string.password_recovery_next)
      }

      1 -> {
        binding.groupLeftButton.visibility = View.VISIBLE
        binding.groupRightButton.visibility = View.VISIBLE
        binding.btnLeft.text = StringResources.getString(R.string.password_recovery_back)
        binding.btnRight.text = StringResources.getString(R.string.password_recovery_next)
      }

      2 -> {
        binding.groupLeftButton.visibility = View.VISIBLE
        binding.groupRightButton.visibility = View.VISIBLE
        binding.btnLeft.text = StringResources.getString(R.string.password_recovery_back)
        binding.btnRight.text = StringResources.getString(R.string.password_recovery_recover)
      }
    }
  }
}
