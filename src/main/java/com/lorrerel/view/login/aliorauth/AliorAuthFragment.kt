/*
 * Drives a step-by-step login screen from its view model. Each AuthStep value on state swaps a
 * matching child fragment into frameContainer and relabels the next button. Meanwhile
 * controlStatus enables or dims the back and next buttons, and the events stream shows error
 * alerts or closes the screen through the router. Button clicks go to the view model as pressBack
 * and submit, and startLogin begins the flow once everything is attached. The LoginActivity
 * language button is hidden while this view exists, and it is shown again on destroy, where the
 * view model is also reset.
 */
package com.lorrerel.view.login.aliorauth

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorrerel.architecturalpattern.base.BaseFragment
import com.lorrerel.cfitradex.R
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.core.resources.AppResources
import com.lorrerel.binding.NavigationButtonsBinding
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.replaceFragment
import com.lorrerel.utils.extension.setOnSafeClickListener
import com.lorrerel.utils.extension.setRightIcon
import com.lorrerel.utils.extension.showBiometricStatus
import com.lorrerel.view.login.LoginActivity
import com.lorrerel.view.login.LoginRouter
import com.lorrerel.view.login.alior.settings.AliorAuthSettingsFragment
import com.lorrerel.view.login.alior.settings.AuthStepFragment
import kotlinx.coroutines.launch

class AliorAuthFragment : BaseFragment(R.layout.fragment_alior_auth) {

    companion object {
        fun createInstance(): AliorAuthFragment = AliorAuthFragment()
    }

    /**
     * The view model is resolved from scope() on its first use, which happens in onViewCreated.
     */
    private val viewModel by lazy {
        scope().get(AliorAuthViewModel::class, null, null) as AliorAuthViewModel
    }

    private val binding by autoClearedValue(NavigationButtonsBinding::bind)


    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.reset()
        (requireActivity() as LoginActivity).setLanguageButtonVisible(true)
    }

    override fun onSetupViews() {
        // Reached from the Close event below, so changing this router call changes how the flow
        // leaves this screen.
        scope().get<LoginRouter>().back(1, 1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<BaseFragment>.onViewCreated(view, savedInstanceState)
        (requireActivity() as LoginActivity).setLanguageButtonVisible(false)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and is cancelled when
            // the view is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.events.collect {
                    if (it is AliorAuthViewModel.Event.ERROR) {
                        DialogManager.createAlert {
                            message(false) { _ -> it.text }
                        }
                    } else if (it == AliorAuthViewModel.Event.Close) {
                        onSetupViews()
                    }
                }
            }
        }

        viewModel.state.observe(viewLifecycleOwner) { ideaState ->
            when (ideaState) {
                is AuthStep.ActivationCodeStep,
                is AuthStep.PeselStep,
                is AuthStep.CifStep,
                is AuthStep.MotherMaidenNameStep,
                is AuthStep.ForeignPassportStep,
                is AuthStep.PinStep,
                is AuthStep.PlainStep -> {
                    val frg = AuthStepFragment.companion.create(ideaState)
                    childFragmentManager.replaceFragment(frg, binding.frameContainer.id)
                }
                is AuthStep.OptionalStep -> {
                    val frg = AliorAuthSettingsFragment.factory.create()
                    childFragmentManager.replaceFragment(frg, binding.frameContainer.id)
                }
            }
            // A null state matches no branch of the when and returns here, leaving the current
            // child fragment and button labels unchanged.
            updateButtons(ideaState ?: return@observe)
        }

        viewModel.controlStatus.observe(viewLifecycleOwner) { status ->
            binding.btnNext.isEnabled = status.enableNext
            binding.btnNext.isClickable = status.enableNext
            // Disabled buttons are drawn at half opacity, so enableNext false gives the next
            // button alpha 0.5.
            binding.btnNext.alpha = if (status.enableNext) 1f else 0.5f
            binding.btnBack.isEnabled = status.enableBack
            binding.btnBack.isClickable = status.enableBack
            binding.btnBack.alpha = if (status.enableBack) 1f else 0.5f
        }

        binding.btnBack.setOnSafeClickListener {
            viewModel.pressBack()
        }
        binding.btnNext.setOnSafeClickListener {
            viewModel.submit()
        }

        // Called last, after the state, controlStatus and events observers and both click
        // listeners are attached.
        viewModel.startLogin()
    }

    private fun updateButtons(step: AuthStep) {
        // The final step shows a "done" button instead of "next"
        val isLast = (step is AuthStep.PinStep && !requireContext().showBiometricStatus()) || step is AuthStep.OptionalStep
        if (isLast) {
            binding.btnNext.text = AppResources.getString(R.string.alior_auth_done)
            binding.btnNext.setRightIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_check))
        } else {
            binding.btnNext.text = AppResources.getString(R.string.alior_auth_next)
            binding.btnNext.setRightIcon(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_arrow_next))
        }
    }
}
