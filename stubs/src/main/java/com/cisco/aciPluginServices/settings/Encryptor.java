// Stand-in for the plugin-services library: encrypts text with a passphrase and salt (PBKDF2 key, AES/GCM, Base64 text).
package com.cisco.aciPluginServices.settings;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryptor {
    private static final int IV_LENGTH = 12;

    private static Cipher cipher(int mode, String passphrase, byte[] salt, byte[] iv) throws Exception {
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec(passphrase.toCharArray(), salt, 65536, 256)).getEncoded();
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
        return c;
    }

    public static String encrypt(String plain, String passphrase, byte[] salt) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        byte[] enc = cipher(Cipher.ENCRYPT_MODE, passphrase, salt, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + enc.length).put(iv).put(enc).array());
    }

    public static String decrpyt(String encrypted, String passphrase, byte[] salt) throws Exception {
        byte[] all = Base64.getDecoder().decode(encrypted);
        byte[] iv = Arrays.copyOf(all, IV_LENGTH);
        byte[] plain = cipher(Cipher.DECRYPT_MODE, passphrase, salt, iv).doFinal(all, IV_LENGTH, all.length - IV_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }
}
