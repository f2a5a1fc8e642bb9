/*
 * Shows the authenticator setup step, with a secret key that can be copied and a QR image that
 * opens a link when tapped. All three values arrive as LiveData from a GoogleAuthViewModel that is
 * taken from a login scope the first time it is used. The link observer stores the URL in the
 * icon's tag, and the click listener reads it back from there. An empty QR value means the data is
 * still loading, so a spinner shows in place of the code and the icon.
 */
package com.lorrerel.view.login.externalLogin.googleLogin.step2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import coil.load
import com.lorrerel.architecturalpattern.base.BaseFragment2
import com.lorrerel.cfitradex.R
import com.lorrerel.binding.CodeItemBinding
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.copyToClipboard
import com.lorrerel.view.login.googleauth.GoogleAuthViewModel
import com.lorrerel.view.login.di.LoginScopeProvider

class GoogleAuthStep2Fragment : BaseFragment2(R.layout.fragment_google_auth_step_2) {

    // Resolved from the login scope, linked to this fragment's scope
    private val viewModel: GoogleAuthViewModel by lazy {
        val loginScope = LoginScopeProvider.INSTANCE.createScope()
        loginScope.linkTo(scope)
        loginScope.get<GoogleAuthViewModel>()
    }

    private val binding: CodeItemBinding by autoClearedValue(CodeItemBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The wizard's pager adds its pages without a container: the page shows in the pager,
        // not as a dialog of its own.
        showsDialog = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new key replaces the shown text. The copy button reads this text, not the view model.
        viewModel.secretKey.observe(viewLifecycleOwner, Observer {
            binding.txtCode.setText(it)
            binding.txtCode.requestLayout()
        })
        // The icon's tag holds the link opened when it is clicked
        viewModel.link.observe(viewLifecycleOwner, Observer {
            binding.icon.tag = it
        })
        viewModel.qrCode.observe(viewLifecycleOwner, Observer {
            // An empty string means not loaded yet. INVISIBLE hides the code and icon but keeps
            // their space, so the layout does not jump when they appear.
            if (it.isEmpty()) {
                binding.containerCode.visibility = View.INVISIBLE
                binding.icon.visibility = View.INVISIBLE
                binding.progressLoad.visibility = View.VISIBLE
            } else {
                binding.containerCode.visibility = View.VISIBLE
                binding.icon.visibility = View.VISIBLE
                binding.progressLoad.visibility = View.GONE
                // Coil loads the image from the QR string. The icon becomes tappable only once
                // this branch has run.
                binding.icon.load(it)
            }
        })
        binding.icon.setOnClickListener {
            // runCatching swallows every failure here: a tag that is null or not a String, or no
            // app able to handle the URI. In those cases the tap simply does nothing.
            runCatching {
                val uri = binding.icon.tag as String
                val intent = Intent(Intent.ACTION_VIEW)
                // NEW_TASK makes the handling app open in its own task, separate from this one.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse(uri)
                startActivity(intent)
            }
        }
        binding.btnCopy.setOnClickListener {
            // Copies whatever the text view shows, which is an empty string if no key has been
            // emitted yet.
            requireContext().copyToClipboard(binding.txtCode.text.toString())
        }
    }

    companion object {

        /**
         * Takes no arguments because the page gets all of its data from the view model.
         */
        fun create(): GoogleAuthStep2Fragment = GoogleAuthStep2Fragment()

    }

}
