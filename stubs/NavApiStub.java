// A stand-in for the NAV online invoice API server, used by the README's test and start
// commands, since the real server can't be reached here. JDK only, state kept in memory,
// listens on localhost only. Run from the project folder: java stubs/NavApiStub.java [port]
// (default 8089); it reads stubs/users.txt and stubs/taxpayers.txt.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.US_ASCII;
import static java.nio.charset.StandardCharsets.UTF_8;

public class NavApiStub {
    static final String NS = "http://schemas.nav.gov.hu/OSA/2.0/api";
    static final String DATA_NS = "http://schemas.nav.gov.hu/OSA/2.0/data";
    static final String PROLOG = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    static final Set<String> OPERATIONS = Set.of("tokenExchange", "manageInvoice", "manageAnnulment",
            "queryTransactionStatus", "queryInvoiceCheck", "queryInvoiceData", "queryTaxpayer");
    static final DateTimeFormatter SIGN_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZoneOffset.UTC);
    static final SecureRandom RANDOM = new SecureRandom();

    // login -> [login, password, taxNumber, signingKey, exchangeKey]
    static final Map<String, String[]> users = new HashMap<>();
    // taxNumber -> [taxNumber, name, countryCode, postalCode, city, streetName, publicPlaceCategory, number]
    static final Map<String, String[]> taxpayers = new HashMap<>();
    static final Map<String, String> tokens = new HashMap<>(); // unused token -> login
    static final Map<String, Invoice> invoices = new HashMap<>(); // taxNumber + ";" + invoiceNumber
    static final Set<Invoice> annulled = new HashSet<>();
    static final Map<String, Transaction> transactions = new HashMap<>();

    record Invoice(String data, String index, String insdate, String login, String transactionId) { }

    record Transaction(String taxNumber, List<String> indexes) { }

    static class Fault extends RuntimeException {
        final String code;

        Fault(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        load(Path.of("stubs", "users.txt"), users);
        load(Path.of("stubs", "taxpayers.txt"), taxpayers);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/invoiceService/", NavApiStub::handle);
        server.start();
        System.out.println("NAV API stand-in listening on " + port);
    }

    static void load(Path file, Map<String, String[]> map) throws IOException {
        for (String line : Files.readAllLines(file, UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                String[] fields = line.split(";", -1);
                map.put(fields[0], fields);
            }
        }
    }

    static synchronized void handle(HttpExchange ex) throws IOException {
        String op = ex.getRequestURI().getPath().substring("/invoiceService/".length());
        String request = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        String body = "";
        // Requests are read with regular expressions and never checked against the XML schema,
        // unlike the NAV service, which rejects a request that breaks its schema.
        if (OPERATIONS.contains(op)) {
            try {
                body = answer(op, request);
            } catch (Fault f) {
                body = PROLOG + "<GeneralErrorResponse xmlns=\"" + NS + "\">" + header(request)
                        + "<result><funcCode>ERROR</funcCode></result><technicalValidationMessages>"
                        + "<validationResultCode>ERROR</validationResultCode><validationErrorCode>" + f.code
                        + "</validationErrorCode><message>" + esc(f.getMessage())
                        + "</message></technicalValidationMessages></GeneralErrorResponse>";
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        byte[] bytes = body.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
        ex.sendResponseHeaders(OPERATIONS.contains(op) ? 200 : 404, bytes.length > 0 ? bytes.length : -1);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String answer(String op, String req) throws Exception {
        String[] user = users.get(text(req, "login"));
        if (user == null || !user[2].equals(text(req, "taxNumber"))) {
            throw new Fault("INVALID_USER_RELATION", "Érvénytelen felhasználó");
        }
        if (!sha512(user[1]).equals(text(req, "passwordHash"))) {
            throw new Fault("INVALID_SECURITY_USER", "Hibás jelszó");
        }
        StringBuilder checksums = new StringBuilder();
        String contentTag = op.equals("manageInvoice") ? "invoiceData"
                : op.equals("manageAnnulment") ? "invoiceAnnulment" : null;
        if (contentTag != null) {
            for (String content : all(req, contentTag)) {
                CRC32 crc = new CRC32();
                crc.update(content.getBytes(US_ASCII));
                checksums.append(Long.toString(crc.getValue()));
            }
        }
        String signTime;
        try {
            signTime = SIGN_TIME.format(Instant.parse(text(req, "timestamp")));
        } catch (RuntimeException e) {
            signTime = "";
        }
        if (!sha512(text(req, "requestId") + signTime + user[3] + checksums).equals(text(req, "requestSignature"))) {
            throw new Fault("INVALID_REQUEST_SIGNATURE", "Hibás aláírás");
        }
        if (contentTag != null) {
            String token = text(req, "exchangeToken");
            // The token's validity end is reported but never checked here, so an unused token
            // stays good until the server stops. The NAV service refuses a token once that time
            // has passed.
            if (!user[0].equals(tokens.get(token))) {
                throw new Fault("INVALID_EXCHANGE_TOKEN", "Érvénytelen csere token");
            }
            tokens.remove(token);
        }
        String taxNumber = user[2];
        String own = req.substring(Math.max(0, req.indexOf("</user>")));
        String now = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
        switch (op) {
            case "tokenExchange" -> {
                String token = UUID.randomUUID() + "-" + randomId(8);
                tokens.put(token, user[0]);
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(user[4].getBytes(UTF_8), "AES"));
                String encoded = Base64.getEncoder().encodeToString(cipher.doFinal(token.getBytes(UTF_8)));
                String to = Instant.parse(now).plus(5, ChronoUnit.MINUTES).toString();
                return ok(op, req, "<encodedExchangeToken>" + encoded + "</encodedExchangeToken><tokenValidityFrom>"
                        + now + "</tokenValidityFrom><tokenValidityTo>" + to + "</tokenValidityTo>");
            }
            case "manageInvoice" -> {
                String transactionId = randomId(16);
                List<String> indexes = all(own, "index");
                List<String> datas = all(own, "invoiceData");
                for (int i = 0; i < datas.size(); i++) {
                    String number = text(decode(datas.get(i)), "invoiceNumber");
                    invoices.put(taxNumber + ";" + number,
                            new Invoice(datas.get(i), indexes.get(i), now, user[0], transactionId));
                }
                transactions.put(transactionId, new Transaction(taxNumber, indexes));
                return ok(op, req, "<transactionId>" + transactionId + "</transactionId>");
            }
            case "manageAnnulment" -> {
                List<Invoice> found = new ArrayList<>();
                for (String content : all(own, "invoiceAnnulment")) {
                    Invoice invoice = invoices.get(taxNumber + ";" + text(decode(content), "annulmentReference"));
                    if (invoice == null) {
                        throw new Fault("ANNULMENT_REFERENCE_NOT_FOUND",
                                "A technikai érvénytelenítés hivatkozott számlája nem található");
                    }
                    found.add(invoice);
                }
                // The referenced invoices count as annulled at once for queryInvoiceCheck. The NAV
                // service first requires the annulment to be approved on its web interface.
                annulled.addAll(found);
                String transactionId = randomId(16);
                transactions.put(transactionId, new Transaction(taxNumber, all(own, "index")));
                return ok(op, req, "<transactionId>" + transactionId + "</transactionId>");
            }
            case "queryTransactionStatus" -> {
                Transaction transaction = transactions.get(text(own, "transactionId"));
                if (transaction == null || !transaction.taxNumber().equals(taxNumber)) {
                    throw new Fault("TRANSACTION_NOT_FOUND", "Nem létező tranzakció");
                }
                StringBuilder results = new StringBuilder("<processingResults>");
                // Every index of the transaction is reported DONE with no check of the invoice
                // data. The NAV service validates each invoice and can report it ABORTED, with
                // validation messages.
                for (String index : transaction.indexes()) {
                    results.append("<processingResult><index>").append(esc(index))
                            .append("</index><invoiceStatus>DONE</invoiceStatus></processingResult>");
                }
                return ok(op, req, results.append("</processingResults>").toString());
            }
            case "queryInvoiceCheck" -> {
                Invoice invoice = invoices.get(taxNumber + ";" + text(own, "invoiceNumber"));
                boolean kept = invoice != null && !annulled.contains(invoice);
                return ok(op, req, "<invoiceCheckResult>" + kept + "</invoiceCheckResult>");
            }
            case "queryInvoiceData" -> {
                Invoice i = invoices.get(taxNumber + ";" + text(own, "invoiceNumber"));
                if (i == null) {
                    return ok(op, req, "");
                }
                return ok(op, req, "<invoiceDataResult><invoiceData>" + i.data() + "</invoiceData><auditData><insdate>"
                        + i.insdate() + "</insdate><insCusUser>" + esc(i.login()) + "</insCusUser><source>MGM"
                        + "</source><transactionId>" + i.transactionId() + "</transactionId><index>" + esc(i.index())
                        + "</index><batchIndex>0</batchIndex><originalRequestVersion>2.0"
                        + "</originalRequestVersion></auditData><compressedContentIndicator>false"
                        + "</compressedContentIndicator></invoiceDataResult>");
            }
            default -> { // queryTaxpayer
                String[] t = taxpayers.get(text(own, "taxNumber"));
                if (t == null) {
                    return ok(op, req, "<taxpayerValidity>false</taxpayerValidity>");
                }
                String address = "";
                String[] names = {"countryCode", "postalCode", "city", "streetName", "publicPlaceCategory", "number"};
                for (int i = 0; i < names.length; i++) {
                    address += "<ns2:" + names[i] + ">" + esc(t[i + 2]) + "</ns2:" + names[i] + ">";
                }
                return ok(op, req, "<taxpayerValidity>true</taxpayerValidity><taxpayerData><taxpayerName>" + esc(t[1])
                        + "</taxpayerName><taxpayerAddress>" + address + "</taxpayerAddress></taxpayerData>");
            }
        }
    }

    static String ok(String op, String req, String part) {
        String root = Character.toUpperCase(op.charAt(0)) + op.substring(1) + "Response";
        String extra = op.equals("queryTaxpayer") ? " xmlns:ns2=\"" + DATA_NS + "\"" : "";
        return PROLOG + "<" + root + " xmlns=\"" + NS + "\"" + extra + ">" + header(req)
                + "<result><funcCode>OK</funcCode></result>" + part + "</" + root + ">";
    }

    static String header(String req) {
        return "<header><requestId>" + esc(text(req, "requestId")) + "</requestId><timestamp>"
                + esc(text(req, "timestamp")) + "</timestamp><requestVersion>2.0</requestVersion>"
                + "<headerVersion>1.0</headerVersion></header>";
    }

    // Texts of all <tag>text</tag> elements (leaf elements only), unescaped, in document order.
    static List<String> all(String xml, String tag) {
        List<String> texts = new ArrayList<>();
        Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(xml);
        while (m.find()) {
            texts.add(m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&"));
        }
        return texts;
    }

    static String text(String xml, String tag) {
        List<String> texts = all(xml, tag);
        return texts.isEmpty() ? null : texts.get(0);
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String decode(String base64) {
        return new String(Base64.getMimeDecoder().decode(base64), UTF_8);
    }

    static String sha512(String s) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-512").digest(s.getBytes(UTF_8));
        return HexFormat.of().withUpperCase().formatHex(hash);
    }

    static String randomId(int length) {
        return RANDOM.ints(length, 0, 36).mapToObj(i -> Character.toString(Character.forDigit(i, 36)))
                .collect(Collectors.joining()).toUpperCase();
    }
}
