/*
 * Encrypts a string with AES in CBC mode with PKCS5 padding, then Base64-encodes the ciphertext
 * and URL-encodes that text. The key and IV strings are turned into bytes directly, with no
 * derivation step.
 */
package com.sellalin.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.sellalin.common.codec.Base64;

public final class AesEncryptor {

    public static String encrypt(String plainText,
                                 String key, String iv)
            throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {

        // These bytes must be 16, 24 or 32 long, or init throws InvalidKeyException.
        byte[] raw = key.getBytes();

        SecretKeySpec keySpec = new SecretKeySpec(raw, "AES");

        // Create the IV
        IvParameterSpec ivFinal = new IvParameterSpec(iv.getBytes());

        byte[] encrypted;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // For CBC the IV bytes must be exactly 16 long, or this throws
            // InvalidAlgorithmParameterException.
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivFinal);

            encrypted = cipher.doFinal(plainText.getBytes("UTF-8"));
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            // Callers must handle null here, since these two failures are not rethrown.
            return null;
        }

        // URL encoding escapes the Base64 characters '+', '/' and '='.
        return URLEncoder.encode(new String(Base64.encode(encrypted)));
    }
}
