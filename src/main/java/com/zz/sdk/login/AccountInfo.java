/*
 * Holds an account name and password together as package-visible fields.
 */
package com.zz.sdk.login;

public class AccountInfo {

	String account;

	String password;

}
