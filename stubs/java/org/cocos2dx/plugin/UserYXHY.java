/*
 * Stand-in for the game's YXHY platform user plugin: keeps the last login receipt it is given.
 */
package org.cocos2dx.plugin;

public class UserYXHY {
	public static String[] lastReceipt;

	public static void LoginReceipt(String name, String openID, String token, String sdkID) {
		lastReceipt = new String[] { name, openID, token, sdkID };
	}
}
