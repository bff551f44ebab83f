/*
 * Holds the client's RSA key pair and small cipher helpers. generateKeyPairIfMissing stores a
 * 2048-bit pair in preferences as URL-safe Base64, and decryptRsa later reads the private half to
 * decrypt server values. encryptAes uses a key from a native library loaded when the class
 * initializes and an IV taken from the SDK. generateUuidToken produces a short random string.
 */
package com.zoho.accounts.clientframework;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class CryptoUtil {
    private static String cachedKey;

    private static native String getkey();

    static {
        // The library loads during class initialization, so if it is absent, the first use of
        // CryptoUtil fails with a linkage error.
        System.loadLibrary("native-clientportal-lib");
    }


    /**
     * Expects generateKeyPairIfMissing to have stored a PKCS#8 private key first. The key is
     * decoded with the same URL-safe flags it was written with, while the ciphertext uses standard
     * Base64. The decrypted bytes become a String in the platform default charset.
     */
    static String decryptRsa(Context context, String encryptedBytesB64) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        String privateKey = PrefHelper.getString(context, "privatekey");
        byte[] privateBytes = Base64.decode(privateKey, Base64.URL_SAFE | Base64.NO_WRAP);
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(privateBytes));
        final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", Security.getProvider("BC"));
        cipher.init(Cipher.DECRYPT_MODE, key);

        byte[] decrypted = cipher.doFinal(Base64.decode(encryptedBytesB64, Base64.NO_WRAP));
        final String s = new String(decrypted);
        return s;
    }

    public static String encryptAes(String data, Context context) {
        byte[] encryptedBytes = null;

        try {
            byte[] keyBytes = getAesKey().getBytes();

            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            // The first 16 characters of the SDK IV source form the IV; a shorter source throws,
            // and the method then returns null.
            String ivString = IAMClientSDKImpl.getInstance(context).getIvSource().substring(0, 16);

            IvParameterSpec iv = new IvParameterSpec(ivString.getBytes());

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, iv);
            encryptedBytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            // The output is URL-safe Base64 without line breaks, and any failure is logged and
            // returns null instead of throwing.
            return Base64.encodeToString(encryptedBytes, Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
        Log.e("CryptoUtil", "AES encryption failed", e);
        return null;
        }
    }

    static void generateKeyPairIfMissing(Context context) throws NoSuchAlgorithmException {
        final String publicKey = PrefHelper.getString(context, "publickey");
        final String privateKey = PrefHelper.getString(context, "privatekey");
        // If either half is missing, both are regenerated, so the stored public and private keys
        // always belong to the same pair.
        if (publicKey == null || privateKey == null) {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
            keyPairGenerator.initialize(2048);
            KeyPair keys = keyPairGenerator.generateKeyPair();
            String publicKeyB64 = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.URL_SAFE | Base64.NO_WRAP);
            String privateKeyB64 = Base64.encodeToString(keys.getPrivate().getEncoded(), Base64.URL_SAFE | Base64.NO_WRAP);

            PrefHelper.putString(context, "publickey", publicKeyB64);
            PrefHelper.putString(context, "privatekey", privateKeyB64);
        }
    }

    static String getAesKey() {
        // Returns cachedKey when it is set; otherwise the native key is fetched on every call.
        if (cachedKey != null) return cachedKey;
        return getkey();
    }
    public static String generateUuidToken() {
    // The 36-character UUID string encodes to 48 Base64 characters plus a trailing newline, and
    // only the first 20 are kept.
    return new String(Base64.encode(UUID.randomUUID().toString().getBytes(), Base64.DEFAULT)).substring(0, 20);
}
}
