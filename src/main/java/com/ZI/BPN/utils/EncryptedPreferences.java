/*
 * Stores string values in a private SharedPreferences file as AES-encrypted Base64 text, and can
 * also encrypt the key names. The constructor builds three ciphers from one key, the SHA-256 of
 * the password: CBC ciphers for values and an ECB cipher for key names. put and get both pass the
 * key through encryptKey, so the stored name is the same on each call and get finds what put
 * wrote. Any crypto or encoding failure is rethrown as the unchecked CryptoException.
 */
package com.ZI.BPN.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptedPreferences
{
	private final SharedPreferences preferences;
	private final boolean encryptKeys;

	private final Cipher encryptCipher;
	private final Cipher decryptCipher;
	private final Cipher ecbCipher;

	/**
	 * Encodes the value as UTF-8, runs it through the given cipher, then Base64-encodes it without
	 * line breaks so the result fits in one preference string.
	 */
	protected String encrypt(String value, Cipher cipher)
	{
		byte[] encryptedVal = null;
		try
		{
			encryptedVal = doCipher(cipher,value.getBytes("UTF-8"));
		}
		catch (UnsupportedEncodingException e)
		{
			throw new CryptoException(e);
		}
		return Base64.encodeToString(encryptedVal, Base64.NO_WRAP);
	}

	protected byte[] sha256(String s) throws UnsupportedEncodingException, NoSuchAlgorithmException
	{
		MessageDigest digest = MessageDigest.getInstance("SHA-256");
		digest.reset();
		return digest.digest(s.getBytes("UTF-8"));
	}

	protected IvParameterSpec createIv()
	{
		// The IV is the first block-size bytes of a fixed literal, 16 for AES, so every instance
		// and every value uses the same IV.
		byte[] iv = new byte[encryptCipher.getBlockSize()];
		System.arraycopy("fldsjfodasjifudslfjdsaofshaufihadsf".getBytes(), 0, iv, 0,
				encryptCipher.getBlockSize());
		return new IvParameterSpec(iv);
	}

	protected SecretKeySpec createKey(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException
	{
		// SHA-256 yields 32 bytes, so a password of any length becomes a 256-bit AES key.
		byte[] key = sha256(password);
		return new SecretKeySpec(key, "AES/CBC/PKCS5Padding");
	}

	protected void initCiphers(String password) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException
	{
		IvParameterSpec ivSpec = createIv();
		SecretKeySpec secretKey = createKey(password);
		encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
		decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
		// ECB takes no IV. With a fixed key it maps the same key name to the same ciphertext every
		// time, which lets lookups match stored names.
		ecbCipher.init(Cipher.ENCRYPT_MODE, secretKey);
	}

	protected String decrypt(String encrypted)
	{
		byte[] enc = Base64.decode(encrypted, Base64.NO_WRAP);
		byte[] dec = doCipher(decryptCipher, enc);
		try
		{
			return new String(dec, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new CryptoException(e);
		}
	}

	public EncryptedPreferences(Context ctx, String prefFilename, String password,
											boolean encryptKeys)
	{
		try
		{
			encryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			decryptCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			ecbCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			initCiphers(password);
			preferences = ctx.getSharedPreferences(prefFilename, Context.MODE_PRIVATE);
			this.encryptKeys = encryptKeys;
		}
		catch (GeneralSecurityException e)
		{
			throw new CryptoException(e);
		}
		catch (UnsupportedEncodingException e)
		{
			throw new CryptoException(e);
		}
	}

	@SuppressWarnings("serial")
	public static class CryptoException extends RuntimeException
	{
		public CryptoException(Throwable throwable)
		{
			super(throwable);
		}
	}

	/**
	 * doFinal returns the cipher to its initialised state, so the shared ciphers can be reused for
	 * the next call.
	 */
	private static byte[] doCipher(Cipher cipher,byte[] bytes)
	{
		try
		{
			return cipher.doFinal(bytes);
		}
		catch (Exception e)
		{
			throw new CryptoException(e);
		}
	}

	private void putEncrypted(String key, String value)
	{
		String encryptedVal = encrypt(value, encryptCipher);
		preferences.edit().putString(key, encryptedVal).commit();
	}

	public void put(String key, String value)
	{
		// A null value removes the entry, so a later get returns the empty string.
		if (value == null)
		{
			preferences.edit().remove(encryptKey(key)).commit();
		}
		else
		{
			putEncrypted(encryptKey(key),value);
		}
	}

	private String encryptKey(String key)
	{
		return encryptKeys ? encrypt(key, ecbCipher) : key;

	}

	public String get(String key)
	{
		if (preferences.contains(encryptKey(key)))
		{
			String encryptedValue = preferences.getString(encryptKey(key), "");
			return decrypt(encryptedValue);
		}
		// A missing key yields the empty string rather than null, the same result as a stored
		// empty value.
		return "";
	}
}
