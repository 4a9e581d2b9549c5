package com.zz.sdk.login;

/**
 * Starts the login with the host's saved credentials, but only if the progress dialog is still
 * showing.
 */
class StartLoginRunnable implements Runnable {

	final LoginView host;

	StartLoginRunnable(LoginView host) {
		this.host = host;
	}

	public void run() {
		if (this.host.progressDialog != null
				&& this.host.progressDialog.isShowing()) {
			this.host.startLogin(this.host.savedAccount, this.host.savedPassword);
		}
	}

}
