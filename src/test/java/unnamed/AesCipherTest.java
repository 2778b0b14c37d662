/*
 * Checks AesCipher: a JSON request encrypted with the lowerConstantF/lowerConstantG pair becomes
 * lowercase hex and decrypts back with that pair but not with the H/I pair. The space padding
 * grows a string to the next multiple of 16.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class AesCipherTest {

    @Test
    public void requestEnvelopeRoundTripsWithTheAppKeys() throws Exception {
        String json = "{\"a\":\"b\",\"n\":12345678901234567}";
        AesCipher cipher = new AesCipher(AppConstants.lowerConstantF, AppConstants.lowerConstantG);
        String hex = AesCipher.bytesToHex(cipher.encrypt(json));
        // Each 16-byte block is 32 hex characters, so the hex length is a multiple of 32.
        assertEquals(0, hex.length() % 32);
        assertEquals(hex.toLowerCase(), hex);
        assertEquals(json, new String(new AesCipher(AppConstants.lowerConstantF, AppConstants.lowerConstantG).decrypt(hex)).trim());
        // the answer uses the other key pair
        assertNotEquals(json, new String(new AesCipher(AppConstants.lowerConstantH, AppConstants.lowerConstantI).decrypt(hex)).trim());
    }

    @Test
    public void paddingAlwaysAddsOneToSixteenSpaces() {
        assertEquals(16, AesCipher.padWithSpaces("").length());
        assertEquals(32, AesCipher.padWithSpaces("0123456789abcdef").length());
        assertEquals(16, AesCipher.padWithSpaces("abc").length());
        // An odd-length hex string cannot form whole bytes and gives null.
        assertNull(AesCipher.hexToBytes("a"));
    }
}
