package com.zz.lib.util.crypto;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a request parameter: AES (ECB, PKCS5 padding) with the MD5 of the key as the AES key,
 * the result in Base64 without line breaks. An empty or null key means the SDK's default key.
 */
public class Encryptor {

	static final String DEFAULT_KEY = "zz_sdk";

	/** null when the text is null or the encryption fails */
	public static String encrypt(String key, String plain) {
		if (plain == null)
			return null;
		try {
			// A null key and an empty key both use the default, so they encrypt alike.
			String k = key == null || key.length() == 0 ? DEFAULT_KEY : key;
			// MD5 always gives 16 bytes, so the cipher is AES-128 whatever the length of the key.
			byte[] aesKey = MessageDigest.getInstance("MD5").digest(k.getBytes("UTF-8"));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
			return Base64.encodeToString(cipher.doFinal(plain.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			return null;
		}
	}
}
