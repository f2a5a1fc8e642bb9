package com.lorrerel.view.login.recovery.step2

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.view.login.recovery.di.RecoveryScopes
import com.lorrerel.view.login.recoverpassword.RecoverPasswordViewModel

/**
 * Second recovery page: the verification code that was sent by e-mail. RecoverPasswordFragment
 * clears it each time the dialog comes (back) to this step.
 */
class RecoverPasswordStep2Fragment : Fragment() {

    private val viewModel by lazy { RecoveryScopes.getScope().get<RecoverPasswordViewModel>() }
    private var codeInput: EditText? = null

    // The field sits at the top of its page, as the other pages' fields do, instead of filling it
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(EditText(inflater.context).apply {
                hint = StringResources.getString(R.string.password_recovery_enter_verification_code)
                inputType = InputType.TYPE_CLASS_NUMBER
                doAfterTextChanged { viewModel.onChangeAction(RecoverPasswordViewModel.Action.SubmitCode(it.toString())) }
                codeInput = this
            })
        }

    override fun onDestroyView() {
        codeInput = null
        super.onDestroyView()
    }

    fun clearCode() {
        codeInput?.setText("")
    }
}
