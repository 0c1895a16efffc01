/*
 * These tests call each NAV operation (token exchange, invoice submission, transaction status,
 * invoice check, data query and annulment) through the shared client and inspect both the
 * responses and the invoice rows they update. Each test builds its own customer and invoice, with
 * a nanoTime-based number, so no test depends on another's submissions. Other tests check the
 * request signature and token decryption directly. The last one drives the client dialog's tax
 * number query through the Gui helpers.
 */
package nav;

import static org.junit.jupiter.api.Assertions.*;
import static support.Gui.*;

import gardaRel.InvoiceExchangeType;
import gardaRel.response.ManageAnnulmentResponse;
import gardaRel.response.ManageInvoiceResponse;
import gardaRel.response.TokenExchangeResponse;

import invoice.Customer;
import invoice.Invoice;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.JDialog;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import view.ClientView;
import view.ClientsView;

/**
 * The NAV operations against the stand-in of the NAV online invoice API.
 */
class NAVTest {
    /**
     * This is the single instance that Gui.nav() hands to every test class in the run.
     */
    static NAV nav;

    @BeforeAll
    static void connect() {
        nav = nav();
    }

    /** A stored, unreported invoice of the supplier with one product. */
    static Invoice invoice(int supplierId) {
        Customer customer = new Customer();
        customer.setName("Próba Vevő Kft.");
        customer.setTaxNumber("87654321-2-41");
        // The customer is saved first so that getId has a value for the invoice's customerID
        // column.
        customer.Save();
        // The invoice number is made unique by System.nanoTime, because later lookups select the
        // invoice row by that number.
        int id = NAV.db.insert("INSERT INTO szamlazo_invoices (invoiceNumber, supplierID, customerID, issueDate, "
                + "completionDate, paymentDate) VALUES (?, ?, ?, CURDATE(), CURDATE(), CURDATE())",
                new Object[] { "NT-" + System.nanoTime(), supplierId, customer.getId() });
        NAV.db.insert("INSERT INTO szamlazo_invoice_products (invoiceID, name, quantity, unitPrice, vatLabel) "
                + "VALUES (?, 'Szórólap', 1000, 12.5, '27%')", new Object[] { id });
        return new Invoice(id);
    }

    /** A supplier like the sample one, with another password and signing key. */
    static int supplier(String password, String signingKey) {
        // INSERT … SELECT copies supplier 1's name, tax number, login and exchange key, so the new
        // supplier differs only in password and signing key.
        return NAV.db.insert("INSERT INTO szamlazo_suppliers (name, taxNumber, navLogin, navPassword, navSigningKey, "
                + "navExchangeKey) SELECT name, taxNumber, navLogin, ?, ?, navExchangeKey FROM szamlazo_suppliers WHERE id = 1",
                new Object[] { password, signingKey });
    }

    @Test
    void tokenExchangeGivesATokenTheExchangeKeyOpens() {
        TokenExchangeResponse response = nav.tokenExchange(invoice(1));
        assertEquals("", response.getErrors());
        // A second invoice of supplier 1 decodes the token too, because the key is read from the
        // supplier and not from the invoice that requested the token.
        assertFalse(NAV.decodeToken(response, invoice(1)).isEmpty());
    }

    @Test
    void submittedInvoiceGetsItsTransactionIdStored() {
        Invoice invoice = invoice(1);
        ManageInvoiceResponse response = nav.manageInvoice(invoice);
        assertEquals("", response.getErrors());
        Object[][] row = NAV.db.select("SELECT transactionID, navStatus FROM szamlazo_invoices WHERE invoiceNumber = ?",
                invoice.getInvoiceNumber());
        // After a successful submission, the invoice row holds the response's transaction id and a
        // navStatus of "1".
        assertArrayEquals(new Object[] { response.getTransactionId(), "1" }, row[0]);
    }

    @Test
    void statusOfASubmittedInvoice() {
        Invoice invoice = invoice(1);
        nav.manageInvoice(invoice);
        assertEquals("DONE", nav.queryTransactionStatus(invoice).getStatus());
    }

    @Test
    void checkKnowsOnlySubmittedInvoices() {
        Invoice invoice = invoice(1);
        // The check is false before submission and true once the invoice has been sent.
        assertFalse(nav.queryInvoiceCheck(invoice).isInvoiceCheck());
        nav.manageInvoice(invoice);
        assertTrue(nav.queryInvoiceCheck(invoice).isInvoiceCheck());
    }

    @Test
    void dataComesBackAsSent() {
        Invoice invoice = invoice(1);
        assertEquals("", nav.queryInvoiceData(invoice).getInvoiceData());
        nav.manageInvoice(invoice);
        // The expected XML is built the same way the client builds it; the query returns it
        // Base64-encoded, so it is decoded as UTF-8 before comparing.
        String sent = new XmlBuilder().InvoiceData(new InvoiceExchangeType(invoice));
        String data = nav.queryInvoiceData(invoice).getInvoiceData();
        assertEquals(sent, new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8));
    }

    @Test
    void annulmentIsTakenForASubmittedInvoiceOnly() {
        Invoice invoice = invoice(1);
        // An annulment sent before submission comes back with errors instead of throwing.
        ManageAnnulmentResponse refused = nav.manageAnnulment(invoice, "ERRATIC_DATA", "Hibás adattartalom");
        assertFalse(refused.getErrors().isEmpty());
        nav.manageInvoice(invoice);
        ManageAnnulmentResponse taken = nav.manageAnnulment(invoice, "ERRATIC_DATA", "Hibás adattartalom");
        assertEquals("", taken.getErrors());
        assertFalse(taken.getTransactionId().isEmpty());
        // After the annulment is accepted, the invoice check reports false again.
        assertFalse(nav.queryInvoiceCheck(invoice).isInvoiceCheck());
    }

    @Test
    void wrongPasswordOrSignatureComesBackAsTheErrorsMessage() {
        // A wrong password gives the same error text from three different operations, all
        // delivered through getErrors.
        Invoice wrongPassword = invoice(supplier("Rossz", "ab-12cd-34ef-56gh-78ij-90kl-mnop"));
        assertEquals("Hibás jelszó", nav.tokenExchange(wrongPassword).getErrors());
        assertEquals("Hibás jelszó", nav.manageInvoice(wrongPassword).getErrors());
        assertEquals("Hibás jelszó", nav.queryInvoiceData(wrongPassword).getErrors());
        // The right password with a wrong signing key fails on the signature instead.
        Invoice wrongKey = invoice(supplier("Jelszo123", "rossz-kulcs"));
        assertEquals("Hibás aláírás", nav.queryInvoiceCheck(wrongKey).getErrors());
        // The failed submission leaves the transactionID column empty.
        assertEquals("", NAV.db.select("SELECT transactionID FROM szamlazo_invoices WHERE invoiceNumber = ?",
                wrongPassword.getInvoiceNumber())[0][0]);
    }

    @Test
    void signatureJoinsRequestIdUtcTimeSigningKeyAndChecksum() throws Exception {
        BasicHeaderType header = new BasicHeaderType();
        UserHeaderType user = new UserHeaderType(header, 1, "3550184329");
        // Keeping only the digits of the UTC timestamp and taking the first 14 leaves the date and
        // time to the second, without milliseconds.
        String time = header.getTimestamp().replaceAll("[^0-9]", "").substring(0, 14);
        String signed = header.requestId + time + "ab-12cd-34ef-56gh-78ij-90kl-mnop" + "3550184329";
        byte[] hash = MessageDigest.getInstance("SHA-512").digest(signed.getBytes(StandardCharsets.UTF_8));
        // The expected value is the uppercase hex of the SHA-512 hash; it matches only if supplier
        // 1 holds the signing key written here.
        assertEquals(HexFormat.of().withUpperCase().formatHex(hash), user.requestSignature);
        assertTrue(header.getTimestamp().endsWith("Z"));
        // Leaving out the third constructor argument changes the hashed text, so the signature
        // differs.
        assertNotEquals(user.requestSignature, new UserHeaderType(header, 1).requestSignature);
    }

    @Test
    void tokenOpensOnlyWithTheSuppliersExchangeKey() throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // AES needs a 16-byte key, and this literal is 16 ASCII characters.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("Csere1234Kulcs56".getBytes(StandardCharsets.UTF_8), "AES"));
        String encoded = Base64.getEncoder().encodeToString(cipher.doFinal("csere-token-1".getBytes(StandardCharsets.UTF_8)));
        TokenExchangeResponse response = new TokenExchangeResponse("<encodedExchangeToken>" + encoded + "</encodedExchangeToken>");
        assertEquals("csere-token-1", NAV.decodeToken(response, invoice(1)));
        int otherKey = NAV.db.insert("INSERT INTO szamlazo_suppliers (name, taxNumber, navExchangeKey) VALUES (?, ?, ?)",
                new Object[] { "Más Kft.", "11223344-2-09", "MasikKulcs123456" });
        // Decrypting with the other supplier's exchange key fails, and decodeToken reports that as
        // an IllegalStateException.
        assertThrows(IllegalStateException.class, () -> NAV.decodeToken(response, invoice(otherKey)));
    }

    @Test
    void taxNumberQueryFillsTheCustomerOrSaysItIsUnknown() {
        ClientsView register = new ClientsView(nav);
        ClientView view = new ClientView();
        // Open shows a modal dialog, so it is started without waiting, and dialog then waits until
        // it is on screen.
        later(() -> view.Open(false));
        JDialog dialog = dialog("Új vevő!");
        set(view, "textField_TaxNumber", "87654321-2-41");
        // press returns at once, so the test waits for the city to be filled rather than reading
        // the fields right away.
        press(dialog, "Lekérdezés");
        waitUntil(() -> text(view, "textField_City").equals("Budapest"));
        assertEquals("Minta Kereskedő Kft.", text(view, "textField_Name"));
        set(view, "textField_TaxNumber", "99999999");
        press(dialog, "Lekérdezés");
        // An unknown tax number opens a warning message instead of filling the fields.
        assertEquals("Nem érvényes vagy nem létező adószám", message("Figyelem!"));
        answer("Figyelem!", "OK");
        // Escaped characters of the answer come back as sent, on screen and when saved.
        set(view, "textField_TaxNumber", "11223344");
        press(dialog, "Lekérdezés");
        waitUntil(() -> text(view, "textField_Name").equals("Próba & Társa Zrt."));
        // close waits until the dialog is gone, so the saved customer can be read back from the
        // database on the next line.
        close(dialog, "Mentés");
        assertEquals("Próba & Társa Zrt.", new Customer(view.getClient().getId()).getName());
        onEdt(register::dispose);
    }
}
