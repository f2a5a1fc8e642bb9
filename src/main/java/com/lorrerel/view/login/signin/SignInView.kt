package com.lorrerel.view.login.signin

import com.lorrerel.architecturalpattern.mvp.MvpView

/**
 * The sign-in screen as LoginPresenter drives it; SignInFragment implements it.
 */
interface SignInView : MvpView {
    fun revealLogin()
    fun concealLogin()
    fun revealPassword()
    fun concealPassword()
    fun clearPassword()
    fun showBiometricSetup()
    fun showBiometricSignIn()
    fun hideLoading(isAdditionalVisible: Boolean)
    fun showLoading()
    fun setPasswordVisible(isVisible: Boolean)
    fun setRememberMeVisible(isVisible: Boolean)
    fun setConnectionsVisible(isVisible: Boolean)
    fun setBiometricVisible(isVisible: Boolean)
    fun setForgotPasswordVisible(isVisible: Boolean)
    fun setLogInButton(isVisible: Boolean)
    fun setLink1(name: String, isGroupVisible: Boolean)
    fun setLink2(name: String, isVisible: Boolean)
    fun setPassword(url: String)
    fun setLogin(value: String, isSaveChecked: Boolean)
    fun setLoginText(value: String)
    fun setcheckBiometricTxt(value: String)
}
