/*
 * Holds the app's branding and login-security settings: Gson fills the fields by their serialized
 * names, and string key/value pairs update them later. applyVersion must run first, because it
 * builds the table that maps each setting key to a handler. It also resets the root/emulator
 * policy from the global setting manager and clears the external-authentication strings when the
 * version rises. applySetting then looks up a key, and its handler turns the raw string into a
 * typed field, sometimes deriving a second field as well. Getters expose the results.
 */
package com.lorrerel.profinanceapi.cache;

import com.google.gson.annotations.SerializedName;
import com.lorrerel.profinanceapi.types.Broker;
import com.lorrerel.profinanceapi.types.ClickAction;
import com.lorrerel.profinanceapi.types.PermissionState;
import com.lorrerel.profinanceapi.model2.BrandingLink;
import com.lorrerel.profinanceapi.model2.Version;
import com.lorrerel.profinanceapi.ServerApi;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Fields with no initializer start at Java defaults (0, false, null) until deserialization or a
 * handler sets them.
 */
public final class BrandingSettings {
	/**
	 * Last version passed to applyVersion, which compares the next version against it to decide
	 * whether to clear the external-authentication strings.
	 */
	@SerializedName("version")
	private int version;

	@SerializedName("brandingIpServiceUrl")
	private String ipServiceUrl;
	@SerializedName("brandingAndroidMinimalVersion")
	private int androidMinimalVersion;
	@SerializedName("validateSslCertificate")
	private boolean validateSslCertificate;
	@SerializedName("brandingForgotPwdUrl")
	private String forgotPwdUrl;
	@SerializedName("brandingBrokerInformation")
	private String brokerInformation;
	@SerializedName("brandingInvestingLogoUrl")
	private String investingLogoUrl;
	@SerializedName("brandingVisibleInstrumentLogo")
	private boolean visibleInstrumentLogo;
	@SerializedName("customSchemePath")
	private String customSchemePath;
	@SerializedName("customSchemeHash")
	private String customSchemeHash;
	@SerializedName("externalAuthenticationUrl")
	private String externalAuthenticationUrl;
	@SerializedName("externalAuthenticationAndroidClientId")
	private String externalAuthenticationAndroidClientId;
	@SerializedName("externalAuthenticationBuildVersion")
	private String externalAuthenticationBuildVersion;
	@SerializedName("brandingAllowPasswordPreview")
	private boolean allowPasswordPreview;
	@SerializedName("brandingAllowSavePassword")
	private boolean allowSavePassword;
	@SerializedName("companyUrl")
	private String companyUrl;
	@SerializedName("phone")
	private String phone;
	@SerializedName("loginLink")
	private BrandingLink loginLink;
	@SerializedName("demoRegistrationLink")
	private BrandingLink demoRegistrationLink;


	/**
	 * Transient, so Gson neither writes nor reads it. Until applyVersion fills it, the map is
	 * empty and applySetting ignores every key.
	 */
	private transient HashMap<String, Function1<String, Unit>> settingHandlers = new HashMap<>();

	{
		// Both links are created eagerly so the four link handlers can call setName/setUrl on them
		// without a null check.
		loginLink = new BrandingLink();
		demoRegistrationLink = new BrandingLink();
	}

	@SerializedName("brandingRootEmulatorValidationState")
	private PermissionState rootEmulatorValidationState;


	@SerializedName("stateForgotButton")
	private ClickAction stateForgotButton;

	@SerializedName("clientSessionTimeoutMinutes")
	private long clientSessionTimeoutMinutes;

	@SerializedName("externalAuthentication")
	private Broker externalAuthentication;

	{
		// Defaults that stand until a setting replaces them: allowed policy, hidden forgot button,
		// and timeout -1, the same value the parser gives for "", "0" and "-1".
		rootEmulatorValidationState = PermissionState.ALLOWED;
		stateForgotButton = ClickAction.HIDE;
		clientSessionTimeoutMinutes = -1;
		externalAuthentication = Broker.NONE;
	}

	// Kotlin function of one argument that applies a single branding setting
	private abstract static class SettingHandler extends Lambda implements Function1 {
		/**
		 * Arity 1 tells the Kotlin Lambda base that this is a one-argument function, matching
		 * Function1.
		 */
		SettingHandler() {
			super(1);
		}
	}

	/**
	 * The forgot URL goes through applyForgotPwdUrl instead of a plain field write because that
	 * method also derives stateForgotButton.
	 */
	private static void setForgotPwdUrl(BrandingSettings settings, String url) {
		settings.applyForgotPwdUrl(url);
	}

	private static void setInvestingLogoUrl(BrandingSettings settings, String url) {
		settings.investingLogoUrl = url;
	}

	private static void setVisibleInstrumentLogo(BrandingSettings settings, boolean visibleInstrumentLogo) {
		settings.visibleInstrumentLogo = visibleInstrumentLogo;
	}

	private static void setCustomSchemePath(BrandingSettings settings, String v) {
		settings.customSchemePath = v;
	}

	private static void setCustomSchemeHash(BrandingSettings settings, String v) {
		settings.customSchemeHash = v;
	}

	private static void setExternalAuthenticationUrl(BrandingSettings settings, String v) {
		settings.externalAuthenticationUrl = v;
	}

	private static void setExternalAuthenticationAndroidClientId(BrandingSettings settings, String v) {
		settings.externalAuthenticationAndroidClientId = v;
	}

	private static void setExternalAuthenticationBuildVersion(BrandingSettings settings, String v) {
		settings.externalAuthenticationBuildVersion = v;
	}

	private static void setAllowPasswordPreview(BrandingSettings settings, boolean v) {
		settings.allowPasswordPreview = v;
	}

	private static void setAllowSavePassword(BrandingSettings settings, boolean v) {
		settings.allowSavePassword = v;
	}

	private static void setPhone(BrandingSettings settings, String v) {
		settings.phone = v;
	}

	private static void setCompanyUrl(BrandingSettings settings, String v) {
		settings.companyUrl = v;
	}

	private static void setIpServiceUrl(BrandingSettings settings, String v) {
		settings.ipServiceUrl = v;
	}

	public String getIpServiceUrl() {
		return ipServiceUrl;
	}

	private static void setAndroidMinimalVersion(BrandingSettings settings, int number) {
		settings.androidMinimalVersion = number;
	}

	private static void setValidateSslCertificate(BrandingSettings settings, boolean validateSslCertificate) {
		settings.validateSslCertificate = validateSslCertificate;

	}

	private static void setBrokerInformation(BrandingSettings settings, String information) {
		settings.brokerInformation = information;
	}

	private static void setExternalAuthentication(BrandingSettings settings, Broker brokerCode) {
		settings.externalAuthentication = brokerCode;
	}

	private void applyForgotPwdUrl(String url) {
		this.forgotPwdUrl = url;
		if (url == null || Intrinsics.areEqual(url, "")) {
			this.stateForgotButton = ClickAction.OPEN_SCREEN;
		} else if (Intrinsics.areEqual(url, "-1")) {
			this.stateForgotButton = ClickAction.HIDE;
		} else {
			this.stateForgotButton = ClickAction.OPEN_URL;
		}
	}

	private static void setClientSessionTimeoutMinutes(BrandingSettings settings, String value) {
		settings.parseClientSessionTimeoutMinutes(value);
	}

	private static void setRootEmulatorValidationState(BrandingSettings settings, String v) {
		settings.parseRootEmulatorValidationState(v);
	}

	/**
	 * Null, "", "0" and "-1" all collapse to -1; any other text is read as a number, so "30" gives
	 * 30 and "-5" gives -5.
	 */
	private void parseClientSessionTimeoutMinutes(String value) {
		long clientSessionTimeoutMinutes;
		if (value == null) {
			clientSessionTimeoutMinutes = -1;
		} else {
			switch (value) {
				case "":
				case "0":
				case "-1":
					clientSessionTimeoutMinutes = -1;
					break;
				default:
					// Long.parseLong throws NumberFormatException for text such as "abc". The
					// field keeps its old value because it is assigned only after parsing, and the
					// exception leaves through applySetting.
					clientSessionTimeoutMinutes = Long.parseLong(value);
					break;
			}
		}
		this.clientSessionTimeoutMinutes = clientSessionTimeoutMinutes;
	}

	/**
	 * Maps the policy codes "0", "1" and "2" to ALLOWED, NOT_ALLOWED and CONFIRMATION_REQUIRED.
	 * Null or any other code, such as "3", falls back to the setting manager's access level.
	 */
	private void parseRootEmulatorValidationState(String value) {
		PermissionState validationState;
		if (value == null) {
			validationState = ServerApi.getSettingManager().getAccessLevel();
			// Fails at once if the setting manager returns null, so the field never holds null
			// from this path.
			Intrinsics.checkNotNullExpressionValue(validationState, "ServerApi.settingManager…otEmulatorValidationState");
		} else {
			switch (value) {
				case "0":
					validationState = PermissionState.ALLOWED;
					break;
				case "1":
					validationState = PermissionState.NOT_ALLOWED;
					break;
				case "2":
					validationState = PermissionState.CONFIRMATION_REQUIRED;
					break;
				default:
					validationState = ServerApi.getSettingManager().getAccessLevel();
					Intrinsics.checkNotNullExpressionValue(validationState, "ServerApi.settingManager…otEmulatorValidationState");
					break;
			}
		}
		this.rootEmulatorValidationState = validationState;
	}

	/**
	 * Rebuilds the key-to-handler table, resets the root/emulator policy, and clears the
	 * external-authentication strings when the given version is newer than the stored one.
	 */
	public void applyVersion(int version) {

		// A fresh map on each call replaces the previous handlers; calling this again yields the
		// same set of keys.
		settingHandlers = new HashMap<>();

		// Each handler's invoke casts the raw value to String, passes it to accept, and returns
		// Unit.INSTANCE as Function1 requires.
		settingHandlers.put("BRANDING_LOGIN_URL_NAME",
				new SettingHandler() {
					@Override
					public Object invoke(Object o) {
						accept((String) o);
						return Unit.INSTANCE;
					}
					public final void accept(String value) {
						// Handlers capture BrandingSettings.this, so they always write into the
						// instance whose applyVersion built the map.
						BrandingSettings.this.getLoginLink().setName(value);
					}
				});

		settingHandlers.put("BRANDING_LOGIN_URL",
				new SettingHandler() {
					@Override
					public Object invoke(Object o) {
						accept((String) o);
						return Unit.INSTANCE;
					}
					public final void accept(String value) {
						BrandingSettings.this.getLoginLink().setUrl(value);
					}
				});

		settingHandlers.put("BRANDING_DEMOREGISTRATION_URL_NAME",
				new SettingHandler() {
					@Override
					public Object invoke(Object o) {
						accept((String) o);
						return Unit.INSTANCE;
					}
					public final void accept(String value) {
						BrandingSettings.this.getDemoRegistrationLink().setName(value);
					}
				});

		settingHandlers.put("BRANDING_DEMOREGISTRATION_URL",
				new SettingHandler() {
					@Override
					public Object invoke(Object o) {
						accept((String) o);
						return Unit.INSTANCE;
					}
					public final void accept(String value) {
						BrandingSettings.this.getDemoRegistrationLink().setUrl(value);
					}
				});

		settingHandlers.put("BRANDING_PHONE",
				new SettingHandler() {
					@Override
					public Object invoke(Object o) {
						accept((String) o);
						return Unit.INSTANCE;
					}
					public final void accept(String value) {
						setPhone(BrandingSettings.this, value);
					}
				});

		settingHandlers.put("BRANDING_COMPANY_URL",
				new SettingHandler() {
					@Override
					public Object invoke(Object o) {
						accept((String) o);
						return Unit.INSTANCE;
					}
					public final void accept(String value) {
						setCompanyUrl(BrandingSettings.this, value);
					}
				});

		settingHandlers.put("BRANDING_IP_SERVICE_URL",
				new SettingHandler() {
					@Override
					public Object invoke(Object o) {
						accept((String) o);
						return Unit.INSTANCE;
					}
					public final void accept(String value) {
						setIpServiceUrl(BrandingSettings.this, value);
					}
				});

		settingHandlers.put("BRANDING_ANDROID_MINIMAL_VERSION",
				new SettingHandler() {
					@Override
					public Object invoke(Object o) {
						accept((String) o);
						return Unit.INSTANCE;
					}
					public final void accept(String value) {
						// A non-numeric or null value gives 0: "12" sets 12, while "12a" sets 0.
						Integer number = value != null ? StringsKt.toIntOrNull(value) : null;
						setAndroidMinimalVersion(BrandingSettings.this,
								number != null ? number : 0);
					}
				});

		settingHandlers.put("FUNCTION_VALIDATE_SSL_CERTIFICATE",
				new SettingHandler() {
					@Override
					public Object invoke(Object o) {
						accept((String) o);
						return Unit.INSTANCE;
					}
					public final void accept(String value) {
						// Only the exact string "1" turns the flag on; "true", "0" or "" turn it
						// off. The other boolean handlers follow the same rule.
						setValidateSslCertificate(BrandingSettings.this,
								Intrinsics.areEqual(value, "1"));
					}
				});


		settingHandlers.put("BRANDING_FORGOTPWD_URL",
				new SettingHandler() {
					@Override
					public Object invoke(Object o) {
						accept((String) o);
						return Unit.INSTANCE;
					}
					public final void accept(String value) {
						setForgotPwdUrl(BrandingSettings.this, value);
					}
				});

		settingHandlers.put("BRANDING_BROKER_INFORMATION",
				new SettingHandler() {
					@Override
					public Object invoke(Object o) {
						accept((String) o);
						return Unit.INSTANCE;
					}
					public final void accept(String value) {
						setBrokerInformation(BrandingSettings.this, value);
					}
				});

		settingHandlers.put("BRANDING_CLIENT_SESSION_TIMEOUT_IN_MINUTES",
				new SettingHandler() {
					@Override
					public Object invoke(Object o) {
						accept((String) o);
						return Unit.INSTANCE;
					}
					public final void accept(String value) {
						setClientSessionTimeoutMinutes(BrandingSettings.this, value);
					}
				});

		// The jailbreak policy key feeds rootEmulatorValidationState through the code parser
		// above.
		settingHandlers.put("BRANDING_MOBILE_JAILBREAK_POLICY",
				new SettingHandler() {
					@Override
					public Object invoke(Object o) {
						accept((String) o);
						return Unit.INSTANCE;
					}
					public final void accept(String value) {
						setRootEmulatorValidationState(BrandingSettings.this, value);
					}
				});

		settingHandlers.put("BRANDING_INVESTING_LOGO",
				new SettingHandler() {
					@Override
					public Object invoke(Object o) {
						accept((String) o);
						return Unit.INSTANCE;
					}
					public final void accept(String value) {
						setInvestingLogoUrl(BrandingSettings.this, value);
					}
				});
		settingHandlers.put("BRANDING_VISIBLE_INSTRUMENT_LOGO",
				new SettingHandler() {
					@Override
					public Object invoke(Object o) {
						accept((String) o);
						return Unit.INSTANCE;
					}
					public final void accept(String value) {
						setVisibleInstrumentLogo(BrandingSettings.this, Intrinsics.areEqual(value, "1"));
					}
				});
		settingHandlers.put("BRANDING_CUSTOM_SCHEME_INVESTING_MOBILE",
				new SettingHandler() {
					@Override
					public Object invoke(Object o) {
						accept((String) o);
						return Unit.INSTANCE;
					}
					public final void accept(String value) {
						setCustomSchemePath(BrandingSettings.this, value);
					}
				});
		settingHandlers.put("BRANDING_CUSTOM_SCHEME_INVESTING_MOBILE_HASH",
				new SettingHandler() {
					@Override
					public Object invoke(Object o) {
						accept((String) o);
						return Unit.INSTANCE;
					}
					public final void accept(String value) {
						setCustomSchemeHash(BrandingSettings.this, value);
					}
				});
		settingHandlers.put("BRANDING_EXTERNAL_AUTHENTICATION_URL",
				new SettingHandler() {
					@Override
					public Object invoke(Object o) {
						accept((String) o);
						return Unit.INSTANCE;
					}
					public final void accept(String string) {
						setExternalAuthenticationUrl(BrandingSettings.this, string);
					}
				});
		settingHandlers.put("BRANDING_EXTERNAL_AUTHENTICATION_ANDROID_CLIENTID",
				new SettingHandler() {
					@Override
					public Object invoke(Object o) {
						accept((String) o);
						return Unit.INSTANCE;
					}
					public final void accept(String value) {
						setExternalAuthenticationAndroidClientId(BrandingSettings.this, value);
					}
				});
		settingHandlers.put("BRANDING_EXTERNAL_AUTHENTICATION_ANDROID_VERSION",
				new SettingHandler() {
					@Override
					public Object invoke(Object o) {
						accept((String) o);
						return Unit.INSTANCE;
					}
					public final void accept(String string) {
						setExternalAuthenticationBuildVersion(BrandingSettings.this, string);
					}
				});
		settingHandlers.put("BRANDING_ALLOW_PASSWORD_PREVIEW",
				new SettingHandler() {
					@Override
					public Object invoke(Object o) {
						accept((String) o);
						return Unit.INSTANCE;
					}
					public final void accept(String value) {
						setAllowPasswordPreview(BrandingSettings.this, Intrinsics.areEqual(value, "1"));
					}
				});
		settingHandlers.put("BRANDING_ALLOW_SAVE_PASSWORD",
				new SettingHandler() {
					@Override
					public Object invoke(Object o) {
						accept((String) o);
						return Unit.INSTANCE;
					}
					public final void accept(String v) {
						setAllowSavePassword(BrandingSettings.this, Intrinsics.areEqual(v, "1"));
					}
				});

		settingHandlers.put("BRANDING_EXTERNAL_AUTHENTICATION",
				new SettingHandler() {
					@Override
					public Object invoke(Object o) {
						accept((String) o);
						return Unit.INSTANCE;
					}
					public final void accept(String value) {
						// The key is parsed as an integer, and a missing or non-numeric value
						// falls back to 0 before the Broker lookup; "2" looks up key 2, and "x"
						// looks up key 0.
						Integer key = value != null ? StringsKt.toIntOrNull(value) : null;
						setExternalAuthentication(BrandingSettings.this,
								Broker.Companion.fromKey(key != null ? key : 0));
					}
				});

		// Runs on every call, so a policy set earlier by BRANDING_MOBILE_JAILBREAK_POLICY is
		// replaced until that key is applied again.
		PermissionState validationState = ServerApi.getSettingManager().getAccessLevel();
		Intrinsics.checkNotNullExpressionValue(validationState, "ServerApi.settingManager…otEmulatorValidationState");
		this.rootEmulatorValidationState = validationState;

		// Only a strictly higher version clears the strings: stored 3 with applyVersion(4) clears
		// them, while a repeat applyVersion(4) leaves them alone.
		boolean mismatch = this.version < version;
		if (mismatch) // a newer version drops the stored external authentication settings
		{

			// Only these three strings are cleared; externalAuthentication keeps its Broker value.
			externalAuthenticationUrl = null;
			externalAuthenticationAndroidClientId = null;
			externalAuthenticationBuildVersion = null;
		}

		// Assigned after the comparison, so a lower version does not clear anything but still
		// lowers the stored number; stored 5 with applyVersion(3) leaves 3.
		this.version = version;
	}

	/**
	 * Applies one setting through the handler table built by applyVersion. A null key or value
	 * fails before the lookup.
	 */
	public void applySetting(String key, String value) {
		Intrinsics.checkNotNullParameter(key, "key");
		Intrinsics.checkNotNullParameter(value, "value");
		Function1<String, Unit> handler = this.settingHandlers.get(key);
		// Unknown keys, and every key before applyVersion has run, are silently ignored.
		if (handler == null) {
			return;
		}
		// Parsing errors from a handler, such as a non-numeric session timeout, propagate to the
		// caller.
		handler.invoke(value);
	}

	/**
	 * 0 when the setting was never applied or was not a valid integer.
	 */
	public int getAndroidMinimalVersion() {
		return this.androidMinimalVersion;
	}

	public boolean isValidateSslCertificate() {
		return this.validateSslCertificate;
	}

	public String getForgotPwdUrl() {
		return this.forgotPwdUrl;
	}

	public String getBrokerInformation() {
		return this.brokerInformation;
	}

	/**
	 * Reflects the latest applyVersion reset or the latest policy key, whichever ran last.
	 */
	public PermissionState getRootEmulatorValidationState() {
		return this.rootEmulatorValidationState;
	}

	/**
	 * Derived by applyForgotPwdUrl; HIDE until BRANDING_FORGOTPWD_URL is applied.
	 */
	public ClickAction getStateForgotButton() {
		return this.stateForgotButton;
	}

	/**
	 * -1 when no timeout was given, or when it was given as "", "0" or "-1".
	 */
	public long getClientSessionTimeoutMinutes() {
		return this.clientSessionTimeoutMinutes;
	}

	/** The brand's logo image address (BRANDING_INVESTING_LOGO), null when the brand has none. */
	public String getInvestingLogoUrl() {
		return investingLogoUrl;
	}

	public boolean isVisibleInstrumentLogo() {
		return this.visibleInstrumentLogo;
	}

	public String getCustomSchemePath() {
		return this.customSchemePath;
	}

	public String getCustomSchemeHash() {
		return this.customSchemeHash;
	}

	public String getExternalAuthenticationUrl() {
		return this.externalAuthenticationUrl;
	}

	public String getExternalAuthenticationAndroidClientId() {
		return this.externalAuthenticationAndroidClientId;
	}

	public boolean isAllowPasswordPreview() {
		return this.allowPasswordPreview;
	}

	public boolean isAllowSavePassword() {
		return this.allowSavePassword;
	}

	/**
	 * Broker.NONE until BRANDING_EXTERNAL_AUTHENTICATION is applied.
	 */
	public Broker getExternalAuthentication() {
		return this.externalAuthentication;
	}

	public String getCompanyUrl() {
		return this.companyUrl;
	}

	public String getPhone() {
		return this.phone;
	}

	public BrandingLink getLoginLink() {
		return loginLink;
	}

	public BrandingLink getDemoRegistrationLink() {
		return demoRegistrationLink;
	}

	/**
	 * Builds a new Version on each call, from an empty string while the build version is null, for
	 * example after applyVersion cleared it.
	 */
	public Version getExternalAuthenticationVersion() {
		return new Version(externalAuthenticationBuildVersion!=null?externalAuthenticationBuildVersion:"");
	}
}
