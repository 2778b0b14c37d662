/*
 * Encrypts strings with AES in CBC mode, using a key and IV built from the constructor's strings,
 * and decrypts hex-encoded ciphertext back to raw bytes. encrypt pads the text with spaces to
 * whole 16-byte blocks because the cipher is created without padding, and decrypt returns those
 * spaces unchanged. Both methods re-initialise the one shared Cipher before use, so an instance
 * can switch directions between calls.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher
{
    public IvParameterSpec iv;
    public SecretKeySpec key;
    public Cipher cipher;

    /**
     * Key and IV bytes use the platform default charset, and their lengths are only checked when
     * init runs. If getInstance fails, cipher stays null and later calls fail inside their try.
     */
    public AesCipher(String k, String i)
    {
        iv = new IvParameterSpec(i.getBytes());
        key = new SecretKeySpec(k.getBytes(), "AES");
        try
        {
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchPaddingException e)
        {
            e.printStackTrace();
        }
    }

    public byte[] encrypt(String text) throws Exception
    {
        if (text == null || text.length() == 0)
        {
            throw new Exception("Empty string");
        }
        try
        {
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            // Padding keeps the input a multiple of 16 bytes, which NoPadding requires; "hello" (5
            // bytes) becomes 16.
            return cipher.doFinal(padWithSpaces(text).getBytes());
        }
        catch (Exception e)
        {
            throw new Exception("[encrypt] " + e.getMessage());
        }
    }

    public byte[] decrypt(String code) throws Exception
    {
        if (code == null || code.length() == 0)
        {
            throw new Exception("Empty string");
        }

        byte[] decrypted = null;
        try
        {
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            // Expects hex text such as bytesToHex produces; the plaintext still ends in its
            // padding spaces.
            decrypted = cipher.doFinal(hexToBytes(code));
        } catch (Exception e)
        {
            throw new Exception("[decrypt] " + e.getMessage());
        }
        return decrypted;
    }

    public static String bytesToHex(byte[] data)
    {
        if (data == null)
        {
            return null;
        }

        int len = data.length;
        String str = "";
        for (int i = 0; i < len; i++)
        {
            // Masking gives 0 to 255, so byte -1 becomes "ff"; values below 16 get a leading zero,
            // so 10 becomes "0a".
            if ((data[i] & 0xFF) < 16)
                str = str + "0" + java.lang.Integer.toHexString(data[i] & 0xFF);
            else
                str = str + java.lang.Integer.toHexString(data[i] & 0xFF);
        }
        return str;
    }

    public static byte[] hexToBytes(String str)
    {
        if (str == null)
        {
            return null;
        }
        else if (str.length() < 2)
        {
            return null;
        }
        else
        {
            // An odd length drops the last character, so "0a1" yields one byte.
            int len = str.length() / 2;
            byte[] buffer = new byte[len];
            for (int i = 0; i < len; i++)
            {
                buffer[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
            }
            return buffer;
        }
    }

    /**
     * Always adds 1 to 16 spaces: 5 bytes gets 11, and exactly 16 bytes gets a full 16 more,
     * giving 32.
     */
    public static String padWithSpaces(String text)
    {
        // calculate padding length
        int padding = 16 - text.getBytes().length % 16;

        // add padding
        for (int i = 0; i < padding; i++) {
            text += " ";
        }

        return text;
    }
}
