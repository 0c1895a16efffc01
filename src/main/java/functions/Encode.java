package functions;

import java.nio.charset.StandardCharsets;

public class Encode {

    /**
     * Base64 of the text's UTF-8 bytes.
     */
    public static String Base64(String text) {
        return java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
