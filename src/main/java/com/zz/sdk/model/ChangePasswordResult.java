package com.zz.sdk.model;

/**
 * Answer to a password reset made with a verification token.
 */
public class ChangePasswordResult extends ApiResponse {

	/**
	 * Adds no fields; parsing and checks all come from ApiResponse.
	 */
	private static final long serialVersionUID = 1L;
}
