/*
 * Decrypts a Base64 string with a symmetric cipher. The algorithm, transformation and IV come from
 * NativeLoader when the class loads, and the key is AppConstants.aesKey. The plaintext comes back
 * as a String built with the platform default charset.
 */
package app.ads;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import trending.photo.editor.FunnyClownPhotoEditorJokerStickers.FCPEHomeProductsAsAds.NativeLoader;

public class AesCrypto {
    public static final String algorithm = NativeLoader.getALGORITHM(), mode = NativeLoader.getMODE(), iv = NativeLoader.getIV();
    /**
     * Read once when AesCrypto is first loaded, so assigning AppConstants.aesKey afterwards does
     * not change the key decrypt uses.
     */
    public static final String key = AppConstants.aesKey;

    public static String decrypt(String encrypted) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] decodedKey = Base64.decode(encrypted, Base64.DEFAULT);
        // Key and IV bytes use the platform default charset, and their lengths must suit the
        // algorithm and block size, or init throws InvalidKeyException or
        // InvalidAlgorithmParameterException.
        SecretKeySpec secKey = new SecretKeySpec(key.getBytes(), algorithm);
        Cipher cipher = Cipher.getInstance(mode);
        cipher.init(Cipher.DECRYPT_MODE, secKey, new IvParameterSpec(iv.getBytes()));
        return (new String(cipher.doFinal(decodedKey)));
    }
}
