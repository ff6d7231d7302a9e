package util;

/**
 * The key FirstSplashActivity encrypts its identifier with, and the decrypt call the promo-server
 * paths go through. decrypt decodes nothing: it gives its argument back as it is, and the promo
 * server serves its lists under those names.
 */
public class CryptoUtil {
    public static final byte[] key = {
            0x4d, 0x6e, 0x4c, 0x6f, 0x63, 0x61, 0x74, 0x6f, 0x72, 0x2d, 0x50, 0x72, 0x6f, 0x6d, 0x6f, 0x31
    };

    public static String decrypt(String text) {
        return text;
    }
}
