/*
 * Binds the login screen's button and two input fields to LoginActivity's fields by view id, and
 * clears those references again on reset.
 */
package com.online.himalayan.login;

import android.widget.Button;

import butterknife.ButterKnife;

import com.online.himalayan.R;
import com.online.himalayan.helper.CustomEditTextMedium;

public class LoginActivity$$ViewInjector {

	/**
	 * Each lookup uses findRequiredView, which fails with the quoted field name if the id is not
	 * found in source.
	 */
	public static void inject(final ButterKnife.Finder finder, final LoginActivity target,
			Object source) {
		target.loginButton =
				(Button) finder.findRequiredView(source, R.id.btn_login,
						"field 'loginButton'");
		target.passwordCustomEditTextMedium =
				(CustomEditTextMedium) finder.findRequiredView(source,
						R.id.input_password, "field 'passwordCustomEditTextMedium'");
		target.emailCustomEditTextMedium =
				(CustomEditTextMedium) finder.findRequiredView(source,
						R.id.input_email, "field 'emailCustomEditTextMedium'");
	}

	/**
	 * Nulls all three references so the activity no longer holds its views after they are torn
	 * down.
	 */
	public static void reset(LoginActivity target) {
		target.loginButton = null;
		target.passwordCustomEditTextMedium = null;
		target.emailCustomEditTextMedium = null;
	}
}
