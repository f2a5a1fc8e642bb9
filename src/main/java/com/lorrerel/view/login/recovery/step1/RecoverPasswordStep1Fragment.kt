package com.lorrerel.view.login.recovery.step1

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
 * First recovery page: the login and the e-mail the recovery code is sent to. Every edit is handed
 * to the view model, which enables the dialog's Next button once both are valid.
 */
class RecoverPasswordStep1Fragment : Fragment() {

    private val viewModel by lazy { RecoveryScopes.getScope().get<RecoverPasswordViewModel>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val login = EditText(context).apply {
            hint = StringResources.getString(R.string.login_tv)
            inputType = InputType.TYPE_CLASS_TEXT
        }
        val email = EditText(context).apply {
            hint = StringResources.getString(R.string.password_recovery_enter_email)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        val submit = {
            viewModel.onChangeAction(RecoverPasswordViewModel.Action.SubmitEmail(login.text.toString(), email.text.toString()))
        }
        login.doAfterTextChanged { submit() }
        email.doAfterTextChanged { submit() }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(login)
            addView(email)
        }
    }
}
