package com.lorrerel.view.login.recovery.step3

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
 * Third recovery page: the new password, typed twice. Both fields go to the view model together,
 * which checks that they match.
 */
class RecoverPasswordStep3Fragment : Fragment() {

    private val viewModel by lazy { RecoveryScopes.getScope().get<RecoverPasswordViewModel>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val passwordType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        val password = EditText(context).apply {
            hint = StringResources.getString(R.string.password_recovery_enter_new_password)
            inputType = passwordType
        }
        val confirm = EditText(context).apply {
            hint = StringResources.getString(R.string.password_confirm_hint)
            inputType = passwordType
        }
        val submit = {
            viewModel.onChangeAction(RecoverPasswordViewModel.Action.SubmitPassword(password.text.toString(), confirm.text.toString()))
        }
        password.doAfterTextChanged { submit() }
        confirm.doAfterTextChanged { submit() }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(password)
            addView(confirm)
        }
    }
}
