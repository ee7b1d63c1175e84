package unnamed;

import static unnamed.CryptoConstants.AES;
import static unnamed.CryptoConstants.AES_CBC_PKCS5;
import static unnamed.CryptoConstants.ARRAY_SEPARATOR;
import static unnamed.CryptoConstants.RSA;
import static unnamed.CryptoConstants.RSA_CIPHER;
import static unnamed.CryptoConstants.UTF_8;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.KeyPairGeneratorSpec;
import android.util.Base64;
import android.util.Log;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SealedObject;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

/**
 * Helper for the Android Key Storage module 'Keystore'
 */
public final class KeyStoreHelper {
	/**
	 * Initialize RSA Keys and AES secret key
	 *
	 * @param context The Android context used to initialize the Keystore
	 */
	public static void initKeys(@NonNull final Context context) {
		try {
			boolean keyPairCreated = false;
			if (!hasKeyPair()) {
				try {
					final KeyPairGenerator keyPairGenerator;
					keyPairGenerator = KeyPairGenerator.getInstance(RSA, "AndroidKeyStore");

					final Calendar startDate = Calendar.getInstance();
					final Calendar endDate = Calendar.getInstance();
					endDate.add(Calendar.YEAR, 20);

					keyPairGenerator.initialize(new KeyPairGeneratorSpec.Builder(context)
							.setAlias("hh")
							.setSerialNumber(BigInteger.ONE)
							.setSubject(new X500Principal("CN=hhCA Certificate"))
							.setStartDate(startDate.getTime())
							.setEndDate(endDate.getTime())
							.build());

					keyPairGenerator.generateKeyPair();
					keyPairCreated = true;
				} catch (@NonNull final Exception e) {
					Log.e("KeyStoreHelper", "Key pair generation failed", e);
				}
			}
			if (keyPairCreated || !hasKeyPair() || !PreferenceFile.APPLICATION.getPrefs(context).contains("fkey")) {
				try {
					final KeyGenerator generator = KeyGenerator.getInstance(AES);
					generator.init(256);
					final SecretKey key = generator.generateKey();

					final KeyStore keyStore = getKeyStore();

					final PublicKey publicKey = keyStore.getCertificate("hh").getPublicKey();

					final CipherWrapper encryptCipher = new CipherWrapper(RSA_CIPHER);
					final SharedPreferences.Editor editor = PreferenceFile.APPLICATION.getPrefsEditor(context);

					encryptCipher.cipher.init(Cipher.WRAP_MODE, publicKey);

					editor.putString("fkey", Base64.encodeToString(encryptCipher.cipher.wrap(key), Base64.DEFAULT)).apply();
				} catch (@NonNull final Exception e) {
					Log.e("KeyStoreHelper", "Secret key generation failed", e);
				}
			}
		} catch (@NonNull final Exception e) {
			Log.getStackTraceString(e);
		}
	}

	/**
	 * @return if a {@link java.security.KeyPair} has been initialized
	 */
	private static boolean hasKeyPair() {
		boolean flag = false;
		try {
			final KeyStore keyStore = getKeyStore();

			final PrivateKey private_ = (PrivateKey) keyStore.getKey("hh", null);
			PublicKey public_;

			final Certificate cert = keyStore.getCertificate("hh");
			public_ = cert != null ? cert.getPublicKey() : null;
			if (public_ == null || private_ == null) {
				flag = false;
			} else {
				flag = true;
			}
		} catch (@NonNull final Exception e) {
			Log.getStackTraceString(e);
		}
		return flag;
	}

	@NonNull
	private static KeyStore getKeyStore() throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException {
		final KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");

		keyStore.load(null);

		return keyStore;
	}

	/**
	 * Encrypt the given {@link String} with the already defined RSA public key
	 *
	 * @param in The string to encrypt
	 *
	 * @return The encrypted string or null on error
	 */
	public static String encryptWithRsa(final String in) {
		String ret = null;

		try {
			final KeyStore keyStore = getKeyStore();
			PublicKey key = keyStore.getCertificate("hh").getPublicKey();

			if (key != null) {
				final CipherWrapper inCipher = new CipherWrapper(RSA_CIPHER);
				inCipher.cipher.init(Cipher.ENCRYPT_MODE, key);

				final byte[] inBytes = in.getBytes(UTF_8);
				final byte[] inEncryptedBytes = inCipher.cipher.doFinal(inBytes);
				ret = Base64.encodeToString(inEncryptedBytes, Base64.DEFAULT);
			}
		} catch (@NonNull final Exception e) {
			Log.getStackTraceString(e);
		}

		return ret;
	}

	/**
	 * Encrypt a {@link Serializable} object
	 *
	 * @param object  The object to encrypt
	 * @param context The Application or Activity context used to read the stored secret key
	 *
	 * @return A {@link SealedObject} if the given object could be sealed, else null
	 */
	@Nullable
	public static Serializable sealObject(@NonNull final Serializable object, final Context context) {
		SealedObject ret = null;
		try {
			final SecretKey key = getSecretKey(context);

			final CipherWrapper cipher = new CipherWrapper(AES_CBC_PKCS5);
			cipher.cipher.init(Cipher.ENCRYPT_MODE, key);

			ret = new SealedObject(object, cipher.cipher);
		} catch (@NonNull final Exception e) {
			Log.getStackTraceString(e);
		}
		return ret;
	}

	/**
	 * Decrypt some ciphertext with the setup RSA private key created earlier on
	 *
	 * @param in The text to decrypt
	 *
	 * @return The decrypted text or null on error
	 */
	public static String decryptWithRsa(final String in) {
		String ret = null;
		try {
			final KeyStore keyStore = getKeyStore();

			final PrivateKey privateKey = (PrivateKey) keyStore.getKey("hh", null);

			final CipherWrapper output = new CipherWrapper(RSA_CIPHER);
			output.cipher.init(Cipher.DECRYPT_MODE, privateKey);

			final byte[] cipherText = Base64.decode(in, Base64.DEFAULT);
			final byte[] finalBytes = output.cipher.doFinal(cipherText);
			ret = new String(finalBytes, UTF_8);
		} catch (@NonNull final Exception e) {
			Log.getStackTraceString(e);
		}
		return ret;
	}

	/**
	 * Unseal a {@link SealedObject} with the stored secret key
	 *
	 * @param object  The {@link SealedObject} to unseal
	 * @param context The Application or Activity context used to read the stored secret key
	 *
	 * @return The normal {@link java.io.Serializable} or null on error
	 */
	public static Serializable unsealObject(final SealedObject object, final Context context) {
		Serializable ret = null;
		try {
			final SecretKey secretKey = getSecretKey(context);

			ret = (Serializable) object.getObject(secretKey);
		} catch (@NonNull final Exception e) {
			Log.getStackTraceString(e);
		}
		return ret;
	}

	@Nullable
	private static SecretKey getSecretKey(final Context context) {
		SecretKey key = null;
		try {
			final KeyStore keyStore = getKeyStore();
			final String encodedFinal = PreferenceFile.APPLICATION.getPrefs(context).getString("fkey", null);

			if (encodedFinal != null) {
				final PrivateKey privateKey = (PrivateKey) keyStore.getKey("hh", null);
				final CipherWrapper cipher = new CipherWrapper(RSA_CIPHER);
				final String algorithm = AES;
				final byte[] encrypted = Base64.decode(encodedFinal, Base64.DEFAULT);

				cipher.cipher.init(Cipher.UNWRAP_MODE, privateKey);

				key = (SecretKey) cipher.cipher.unwrap(encrypted, algorithm, Cipher.SECRET_KEY);
			}
		} catch (@NonNull final Exception e) {
			Log.getStackTraceString(e);
		}
		return key;
	}

	/**
	 * Decrypt some text with the built-in AES key
	 *
	 * @param in The ciphertext input to decrypt
	 *
	 * @return The plaintext or null on error
	 */
	public static String decryptAes(final String in) {
		String ret = null;
		final byte[] keyBytes = parseByteArray("[0sp1423lit0sp1423lit0sp1423lit0sp1423lit0sp1423lit0sp1423lit0sp1423lit0sp1423lit0sp1423lit0sp1423lit0sp1423lit0sp1423lit0sp1423lit0sp1423lit0sp1423lit0sp1423lit0sp1423lit0sp1423lit0sp1423lit0sp1423lit0sp1423lit0sp1423lit0sp1423lit0]");
		final byte[] ivBytes = parseByteArray("[114sp1423lit-118sp1423lit-1sp1423lit-48sp1423lit-116sp1423lit82sp1423lit-78sp1423lit-120sp1423lit-118sp1423lit-27sp1423lit125sp1423lit23sp1423lit47sp1423lit-83sp1423lit117sp1423lit38]");
		final SecretKeySpec key = new SecretKeySpec(keyBytes, AES);
		final IvParameterSpec iv = new IvParameterSpec(ivBytes);

		try {
			final Cipher aesCipherForDecryption = Cipher.getInstance(AES_CBC_PKCS5);
			aesCipherForDecryption.init(Cipher.DECRYPT_MODE, key, iv);
			final byte[] byteCipherText = Base64.decode(in, Base64.DEFAULT);
			final byte[] finalText = aesCipherForDecryption.doFinal(byteCipherText);
			ret = new String(finalText, UTF_8);
		} catch (@NonNull final Exception e) {
			Log.getStackTraceString(e);
		}
		return ret;
	}

	private static byte[] parseByteArray(final String arrayText) {
		final List<String> myList = Arrays.asList(arrayText.substring(1, arrayText.length() - 1).split(ARRAY_SEPARATOR));
		final byte[] newArray = new byte[myList.size()];
		for (int i = 0; i < myList.size(); i++) {
			newArray[i] = Byte.parseByte(myList.get(i));
		}
		return newArray;
	}
}
