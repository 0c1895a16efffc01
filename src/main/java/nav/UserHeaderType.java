package nav;

import invoice.Supplier;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The NAV technical user of a supplier, signing the request whose header it is given.
 */
public class UserHeaderType {
    String login;
    String passwordHash;
    String taxNumber;
    String requestSignature;

    public UserHeaderType(BasicHeaderType header, int supplierId) {
        this(header, supplierId, "");
    }

    /**
     * The checksum (the CRC32 values of the sent data) joins the end of the signed text.
     */
    public UserHeaderType(BasicHeaderType header, int supplierId, String checksum) {
        Supplier supplier = new Supplier(supplierId);
        this.login = supplier.getNavLogin();
        this.passwordHash = SHA512(supplier.getNavPassword());
        this.taxNumber = supplier.getTaxNumber().split("-")[0];
        this.requestSignature = SHA512(header.requestId + header.getSignatureTimestamp() + supplier.getNavSigningKey() + checksum);
    }

    /**
     * SHA-512 of the text's UTF-8 bytes, in upper-case hex.
     */
    static String SHA512(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for(byte b : hash)
                hex.append(String.format("%02X", b));
            return hex.toString();
        } catch(NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
