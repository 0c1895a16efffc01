/*
 * Starts the application and sends requests to the NAV online invoice API. The constructor loads
 * nav.properties and opens the two static Database connections, db and pixi, which the invoice
 * classes read directly, so a NAV must exist before any of them is loaded. Each operation builds a
 * request's XML, posts it to nav.url plus the operation's name, and wraps the answer text in a
 * response object. Sending invoices or annulments first runs a token exchange, decrypts the token
 * with the supplier's exchange key and adds a CRC32 checksum of the data.
 */
package nav;

import database.Database;

import functions.Encode;

import gardaRel.InvoiceExchangeType;
import gardaRel.request.ManageAnnulmentRequest;
import gardaRel.request.ManageInvoiceRequest;
import gardaRel.request.QueryInvoiceCheckRequest;
import gardaRel.request.QueryInvoiceDataRequest;
import gardaRel.request.QueryTaxpayerRequest;
import gardaRel.request.QueryTransactionStatusRequest;
import gardaRel.request.TokenExchangeRequest;
import gardaRel.response.ManageAnnulmentResponse;
import gardaRel.response.ManageInvoiceResponse;
import gardaRel.response.QueryInvoiceCheckResponse;
import gardaRel.response.QueryInvoiceDataResponse;
import gardaRel.response.QueryTaxpayerResponse;
import gardaRel.response.QueryTransactionStatusResponse;
import gardaRel.response.TokenExchangeResponse;
import gardaRel.response.queryTaxpayer.QueryTaxpayerResponseType;

import invoice.Invoice;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Properties;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import view.ClientsView;

/**
 * The NAV module's start and its link to the NAV online invoice API. Making a NAV reads
 * nav.properties and connects db (invoicing) and pixi (orders and customers).
 */
public class NAV {
    /**
     * Static, and replaced by each new NAV, so everything loaded afterwards uses the latest
     * connections.
     */
    public static Database db;
    public static Database pixi;
    private final Properties settings = new Properties();

    public NAV() {
        // Read from the classpath root as UTF-8, so non-ASCII values load intact.
        try(Reader reader = new InputStreamReader(NAV.class.getResourceAsStream("/nav.properties"), StandardCharsets.UTF_8)) {
            settings.load(reader);
        } catch(IOException ex) {
            throw new UncheckedIOException(ex);
        }
        db = new Database(settings.getProperty("db.url"), settings.getProperty("db.user"), settings.getProperty("db.password"));
        pixi = new Database(settings.getProperty("pixi.url"), settings.getProperty("pixi.user"), settings.getProperty("pixi.password"));
    }

    public static void main(String[] args) {
        ClientsView view = new ClientsView(new NAV());
        // The process exits as soon as Open returns, whatever windows or threads remain.
        view.Open(true);
        System.exit(0);
    }

    /**
     * Asks NAV for the taxpayer, as the installation's supplier.
     */
    public QueryTaxpayerResponseType getTaxpayer(String taxNumber) {
        // The taxpayer request is built for the supplier whose id is set as supplier.id in the
        // settings.
        QueryTaxpayerRequest request = new QueryTaxpayerRequest(Integer.parseInt(settings.getProperty("supplier.id")), taxNumber);
        return new QueryTaxpayerResponse(post("queryTaxpayer", request.getRequestXml())).getQueryTaxpayerResponse();
    }

    public TokenExchangeResponse tokenExchange(Invoice invoice) {
        return new TokenExchangeResponse(post("tokenExchange", new TokenExchangeRequest(invoice).getRequestXml()));
    }

    public ManageInvoiceResponse manageInvoice(Invoice invoice) {
        // Wraps the single invoice in a list, so one invoice and many go through the same steps.
        return manageInvoice(new ArrayList<>(List.of(invoice)));
    }

    /**
     * Sends the invoices of one supplier; once NAV took them, each row gets the transaction id.
     * A failed token exchange comes back as the answer, with its errors.
     */
    public ManageInvoiceResponse manageInvoice(ArrayList<Invoice> invoices) {
        // The token request and the exchange key both come from the first invoice, so every
        // invoice in the list is expected to have the same supplier.
        String tokenXml = post("tokenExchange", new TokenExchangeRequest(invoices.get(0)).getRequestXml());
        TokenExchangeResponse token = new TokenExchangeResponse(tokenXml);
        if(!token.getErrors().isEmpty())
            return new ManageInvoiceResponse(tokenXml);
        XmlBuilder builder = new XmlBuilder();
        ArrayList<String> xmls = new ArrayList<>();
        // The decimal CRC32 values are joined in invoice order with no separator: CRCs 123 and 45
        // give "12345".
        String checksum = "";
        for(Invoice invoice : invoices) {
            String xml = builder.InvoiceData(new InvoiceExchangeType(invoice));
            xmls.add(xml);
            checksum += CRC32(Encode.Base64(xml));
        }
        ManageInvoiceRequest request = new ManageInvoiceRequest(invoices, decodeToken(token, invoices.get(0)), xmls, checksum);
        ManageInvoiceResponse response = new ManageInvoiceResponse(post("manageInvoice", request.getRequestXml()));
        // An empty transaction id leaves every row unchanged. Otherwise setTransactionID stores
        // the id on each invoice and also sets its navStatus to 1.
        if(!response.getTransactionId().isEmpty())
            for(Invoice invoice : invoices)
                invoice.setTransactionID(response.getTransactionId());
        return response;
    }

    /**
     * Technical annulment of a reported invoice, e.g. code ERRATIC_DATA with the reason in words.
     */
    public ManageAnnulmentResponse manageAnnulment(Invoice invoice, String code, String reason) {
        // Same token steps as manageInvoice, for a single invoice. A token error returns the token
        // answer as the annulment answer.
        String tokenXml = post("tokenExchange", new TokenExchangeRequest(invoice).getRequestXml());
        TokenExchangeResponse token = new TokenExchangeResponse(tokenXml);
        if(!token.getErrors().isEmpty())
            return new ManageAnnulmentResponse(tokenXml);
        String xml = new XmlBuilder().InvoiceAnnulment(invoice, code, reason);
        ManageAnnulmentRequest request = new ManageAnnulmentRequest(invoice, decodeToken(token, invoice), xml, CRC32(Encode.Base64(xml)));
        return new ManageAnnulmentResponse(post("manageAnnulment", request.getRequestXml()));
    }

    public QueryTransactionStatusResponse queryTransactionStatus(Invoice invoice) {
        return new QueryTransactionStatusResponse(post("queryTransactionStatus", new QueryTransactionStatusRequest(invoice).getRequestXml()));
    }

    public QueryInvoiceCheckResponse queryInvoiceCheck(Invoice invoice) {
        return new QueryInvoiceCheckResponse(post("queryInvoiceCheck", new QueryInvoiceCheckRequest(invoice).getRequestXml()));
    }

    public QueryInvoiceDataResponse queryInvoiceData(Invoice invoice) {
        return new QueryInvoiceDataResponse(post("queryInvoiceData", new QueryInvoiceDataRequest(invoice).getRequestXml()));
    }

    private String post(String operation, String xml) {
        // One endpoint per operation: the base URL from the settings, a slash, then the operation
        // name, such as manageInvoice.
        HttpRequest request = HttpRequest.newBuilder(URI.create(settings.getProperty("nav.url") + "/" + operation))
                .header("Content-Type", "application/xml; charset=UTF-8")
                .POST(HttpRequest.BodyPublishers.ofString(xml, StandardCharsets.UTF_8))
                .build();
        try {
            // A new HttpClient is made for each call. The body is returned whatever the HTTP
            // status, so errors show only through the response object.
            return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
        } catch(IOException ex) {
            throw new UncheckedIOException(ex);
        } catch(InterruptedException ex) {
            // Restores the interrupt flag before wrapping, so callers can still see the
            // interruption.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(ex);
        }
    }

    /**
     * The exchange token arrives AES-128 (ECB, PKCS5) encrypted with the supplier's exchange key,
     * in Base64.
     */
    static String decodeToken(TokenExchangeResponse token, Invoice invoice) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key is the exchange key's UTF-8 bytes; 16 bytes gives AES-128. A length AES does
            // not accept fails in init and ends up as the IllegalStateException below.
            byte[] key = invoice.getSupplier().getNavExchangeKey().getBytes(StandardCharsets.UTF_8);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            // The token is Base64-decoded first, then decrypted and read as UTF-8.
            return new String(cipher.doFinal(Base64.getDecoder().decode(token.getEncodedExchangeToken())), StandardCharsets.UTF_8);
        } catch(GeneralSecurityException ex) {
            throw new IllegalStateException("A csere token nem fejthető vissza", ex);
        }
    }

    /**
     * The checksum part of the request signature: the CRC32 of an operation's Base64 data, in
     * decimal.
     */
    static String CRC32(String base64) {
        CRC32 crc = new CRC32();
        // getValue is unsigned, from 0 to 4294967295, so the decimal text never carries a minus
        // sign.
        crc.update(base64.getBytes(StandardCharsets.US_ASCII));
        return String.valueOf(crc.getValue());
    }
}
