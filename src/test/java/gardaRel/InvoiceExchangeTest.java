/*
 * Builds invoices directly in the database, renders them with XmlBuilder.InvoiceData and checks
 * the resulting XML through XPath. Helper methods insert a fresh customer, the invoice, its
 * products and their product fees. Each test then checks line amounts, per-rate VAT summaries,
 * merged product fee rows or a correcting invoice's reference. Each invoice gets a random number,
 * so tests and runs do not clash on invoice numbers.
 */
package gardaRel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static support.Gui.nav;

import invoice.Customer;
import invoice.Invoice;
import invoice.InvoiceProduct;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import nav.NAV;
import nav.XmlBuilder;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

class InvoiceExchangeTest {
    /**
     * One shared XPath evaluator for every query.
     */
    static final XPath XPATH = XPathFactory.newInstance().newXPath();
    /**
     * Paths are relative to a line element; the double slash finds the amounts and VAT percentage
     * nested inside lineAmountsNormal.
     */
    static final String[] LINE = { "quantity", "unitPrice", "lineAmountsNormal//lineNetAmount",
        "lineAmountsNormal//vatPercentage", "lineAmountsNormal//lineVatAmount", "lineAmountsNormal//lineGrossAmountNormal" };
    /**
     * The first three are in invoice currency and the last three in HUF; the HUF-invoice tests
     * compare only the first three.
     */
    static final String[] BY_RATE = { "vatRateNetAmount", "vatRateVatAmount", "vatRateGrossAmount",
        "vatRateNetAmountHUF", "vatRateVatAmountHUF", "vatRateGrossAmountHUF" };

    @BeforeAll
    static void connect() {
        // Connects the shared database before any test inserts rows.
        nav();
    }

    /** Stores an invoice of supplier 1 to a new customer, paid by transfer, and returns its id. */
    static int invoice(String number, String currency, double parity, String correctedInvoice) {
        // Each invoice gets a newly saved customer with a detailed address.
        Customer customer = new Customer();
        customer.setName("Próba Vevő Kft.");
        customer.setTaxNumber("87654321-2-41");
        customer.getAddress().setCountryCode("HU");
        customer.getAddress().setPostalCode("4025");
        customer.getAddress().setCity("Debrecen");
        customer.getAddress().setStreet("Piac");
        customer.getAddress().setPublicPlace("utca");
        customer.getAddress().setHouseNumber("7");
        customer.Save();
        // supplierID is fixed at 1, and the dates and payment method are constants; number,
        // customer, currency, parity and corrected invoice are bound parameters.
        return NAV.db.insert("INSERT INTO " + Invoice.TABLE + " (invoiceNumber, supplierID, customerID, issueDate, "
                + "completionDate, paymentDate, paymentMethod, currency, centralParity, correctedInvoice) "
                + "VALUES (?, 1, ?, '2024-03-01', '2024-03-01', '2024-03-15', 1, ?, ?, ?)",
                new Object[] { number, customer.getId(), currency, parity, correctedInvoice });
    }

    static int product(int invoiceId, String name, String unitType, double quantity, double unitPrice, String vatLabel) {
        return NAV.db.insert("INSERT INTO " + InvoiceProduct.TABLE + " (invoiceID, name, unitType, quantity, unitPrice, vatLabel) "
                + "VALUES (?, ?, ?, ?, ?, ?)", new Object[] { invoiceId, name, unitType, quantity, unitPrice, vatLabel });
    }

    /**
     * The per-kilogram rate goes to productFee, the weight to totalWeight and the code to csk,
     * matching the parameter order.
     */
    static void fee(int productId, String code, double weight, double kgPrice) {
        NAV.db.insert("INSERT INTO " + InvoiceProduct.FEE_TABLE + " (productID, type, name, productFee, totalWeight, csk) "
                + "VALUES (?, 'csomagolóanyag', 'Doboz', ?, ?, ?)", new Object[] { productId, kgPrice, weight, code });
    }

    static String number() {
        // A random UUID keeps invoice numbers distinct across tests and runs.
        return "T-" + UUID.randomUUID();
    }

    static Document xml(int invoiceId) throws Exception {
        // The default factory is not namespace-aware, so unprefixed XPath paths match elements
        // even though they sit in the data namespace.
        String xml = new XmlBuilder().InvoiceData(new InvoiceExchangeType(new Invoice(invoiceId)));
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    /** The numbers at path + each name, e.g. "//line[1]/" + "quantity"; NaN where missing. */
    static List<Double> numbers(Document doc, String path, String... names) throws Exception {
        List<Double> values = new ArrayList<>();
        for (String name : names)
            values.add((Double) XPATH.evaluate(path + name, doc, XPathConstants.NUMBER));
        return values;
    }

    static String text(Document doc, String path) throws Exception {
        return XPATH.evaluate(path, doc);
    }

    @Test
    void invoiceDataOfTwoVatRatesWithAProductFee() throws Exception {
        int id = invoice(number(), "HUF", 1, "");
        fee(product(id, "Doboz szórólappal", "PIECE", 3, 1000, "27%"), "121", 2.5, 57);
        product(id, "Könyv", "KILOGRAM", 2, 1500, "5%");
        product(id, "Grafikai tervezés", "CANNOT_BE_EXPRESSED", 1, 500, "27%");
        Document doc = xml(id);

        // 3 x 1000 = 3000 net; 27% of that is 810 VAT, giving 3810 gross.
        assertEquals(List.of(3.0, 1000.0, 3000.0, 0.27, 810.0, 3810.0), numbers(doc, "//line[1]/", LINE));
        assertEquals(List.of(2.0, 1500.0, 3000.0, 0.05, 150.0, 3150.0), numbers(doc, "//line[2]/", LINE));
        assertEquals(List.of("PIECE", "KILOGRAM", "true", "false"), List.of(text(doc, "//line[1]/unitOfMeasure"),
                text(doc, "//line[2]/unitOfMeasure"), text(doc, "//line[1]/obligatedForProductFee"),
                text(doc, "//line[2]/obligatedForProductFee")));
        // The third line's unit cannot be expressed: no quantity and no unit, but its amounts.
        assertEquals(List.of(0.0, 0.0, 500.0), numbers(doc, "", "count(//line[3]/quantity)", "count(//line[3]/unitOfMeasure)",
                "//line[3]//lineNetAmount"));
        // Three lines, and no references of either kind on a plain invoice.
        assertEquals(List.of(3.0, 0.0, 0.0), numbers(doc, "", "count(//line)", "count(//invoiceReference)",
                "count(//lineModificationReference)"));

        // The 27% rate is listed first, the 5% rate second.
        assertEquals(List.of(2.0, 0.27, 0.05), numbers(doc, "", "count(//summaryByVatRate)",
                "//summaryByVatRate[1]//vatPercentage", "//summaryByVatRate[2]//vatPercentage"));
        // 27% collects lines one and three: 3000 + 500 = 3500 net, 945 VAT, 4445 gross.
        assertEquals(List.of(3500.0, 945.0, 4445.0), numbers(doc, "//summaryByVatRate[1]//", BY_RATE).subList(0, 3));
        assertEquals(List.of(3000.0, 150.0, 3150.0), numbers(doc, "//summaryByVatRate[2]//", BY_RATE).subList(0, 3));
        // Totals: 3500 + 3000 = 6500 net, 945 + 150 = 1095 VAT, 7595 gross.
        assertEquals(List.of(6500.0, 1095.0, 7595.0), numbers(doc, "//", "invoiceNetAmount", "invoiceVatAmount",
                "invoiceGrossAmount"));

        assertEquals("CSK 121", text(doc, "//productFeeSummary//productCodeCategory") + " "
                + text(doc, "//productFeeSummary//productCodeValue"));
        // One fee row: 2.5 kg at 57 per kg is 142.5, which is also the whole charge sum.
        assertEquals(List.of(1.0, 2.5, 57.0, 142.5, 142.5), numbers(doc, "", "count(//productFeeSummary/productFeeData)",
                "//productFeeData/productFeeQuantity", "//productFeeData/productFeeRate", "//productFeeData/productFeeAmount",
                "//productChargeSum"));
    }

    @Test
    void vatSummaryAddsUpPerLabelInForeignCurrency() throws Exception {
        int id = invoice(number(), "EUR", 400, "");
        product(id, "Plakát", "PIECE", 1, 4.04, "27%");
        product(id, "Könyv", "PIECE", 1, 20.20, "5%");
        product(id, "Matrica", "PIECE", 2, 3.03, "27%");
        Document doc = xml(id);
        // 27%: 4.04 + 6.06 net, 1.09 + 1.64 VAT; 5%: 20.20 net, 1.01 VAT; at 400 Ft/EUR.
        assertEquals(List.of(10.1, 2.73, 12.83, 4040.0, 1092.0, 5132.0), numbers(doc, "//summaryByVatRate[1]//", BY_RATE));
        // At 400 per EUR: 20.20 x 400 = 8080 and 1.01 x 400 = 404.
        assertEquals(List.of(20.2, 1.01, 21.21, 8080.0, 404.0, 8484.0), numbers(doc, "//summaryByVatRate[2]//", BY_RATE));
        // 30.30 net x 400 = 12120; 2.73 + 1.01 = 3.74 VAT, x 400 = 1496; gross 30.30 + 3.74 =
        // 34.04.
        assertEquals(List.of(30.3, 12120.0, 3.74, 1496.0, 34.04), numbers(doc, "//", "invoiceNetAmount", "invoiceNetAmountHUF",
                "invoiceVatAmount", "invoiceVatAmountHUF", "invoiceGrossAmount"));
    }

    @Test
    void feesOfTheSameCodeTypeAndRateMerge() throws Exception {
        int id = invoice(number(), "HUF", 1, "");
        fee(product(id, "Doboz", "PIECE", 1, 1000, "27%"), "121", 0.25, 57);
        int second = product(id, "Tálca", "PIECE", 1, 1000, "27%");
        fee(second, "121", 1.2, 57);
        fee(second, "121", 1.2, 21);
        Document doc = xml(id);
        // 0.25 kg and 1.2 kg at 57 Ft/kg merge: 14.25 + 68.40; the 21 Ft/kg fee stays a row of its own.
        String row = "//productFeeSummary/productFeeData";
        // The merged row is 0.25 + 1.2 = 1.45 kg and 82.65; the charge sum is 82.65 + 25.20 =
        // 107.85.
        assertEquals(List.of(2.0, 1.45, 57.0, 82.65, 1.2, 21.0, 25.2, 107.85), numbers(doc, "", "count(" + row + ")",
                row + "[1]/productFeeQuantity", row + "[1]/productFeeRate", row + "[1]/productFeeAmount",
                row + "[2]/productFeeQuantity", row + "[2]/productFeeRate", row + "[2]/productFeeAmount", "//productChargeSum"));
    }

    @Test
    void correctionReferencesTheOriginal() throws Exception {
        String original = number();
        int originalId = invoice(original, "HUF", 1, "");
        // The original has 100 pieces at 20.
        product(originalId, "Szórólap", "PIECE", 100, 20, "27%");
        int correction = invoice(number(), "HUF", 1, original);
        // The correction cancels the 100 pieces with a negative line and adds 90 anew.
        product(correction, "Szórólap", "PIECE", -100, 20, "27%");
        product(correction, "Szórólap", "PIECE", 90, 20, "27%");

        // Not yet reported to NAV (navStatus 0): modified without master.
        Document doc = xml(correction);
        assertEquals(List.of(original, "true", "1"), List.of(text(doc, "//invoiceReference/originalInvoiceNumber"),
                text(doc, "//invoiceReference/modifyWithoutMaster"), text(doc, "//invoiceReference/modificationIndex")));
        // Both correction lines carry a CREATE line modification reference.
        assertEquals(2.0, numbers(doc, "", "count(//line/lineModificationReference[lineOperation='CREATE'])").get(0));

        // Giving the original a transaction id is what turns the reference below to
        // modifyWithoutMaster false.
        new Invoice(originalId).setTransactionID("TRX" + originalId);
        assertEquals("false", text(xml(correction), "//invoiceReference/modifyWithoutMaster"));
    }
}
