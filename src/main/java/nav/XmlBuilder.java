/*
 * Builds the XML text of the NAV online invoice API requests, and the invoice data and annulment
 * documents those requests carry, by joining strings. Each public request method builds its own
 * body and passes it to Request. Request adds the shared header, user and software blocks and
 * wraps the result in a root named after the request, in the API namespace. InvoiceData and
 * InvoiceAnnulment write standalone documents in the data namespace instead. Values pass through
 * Tag, which escapes them and writes doubles as two-decimal amounts. Element nests XML that is
 * already built, and Optional drops elements whose text is null or empty.
 */
package nav;

import gardaRel.AddressType;
import gardaRel.AnnulmentOperationType;
import gardaRel.InvoiceDataType;
import gardaRel.InvoiceExchangeType;
import gardaRel.InvoiceNumberQueryType;
import gardaRel.InvoiceOperationType;
import gardaRel.LineAmountsNormalType;
import gardaRel.LineType;
import gardaRel.ProductFeeDataType;
import gardaRel.SummaryByVatRateType;
import gardaRel.SummaryNormalType;
import gardaRel.TaxNumberType;
import gardaRel.VatRateType;
import gardaRel.request.ManageAnnulmentRequest;
import gardaRel.request.ManageInvoiceRequest;
import gardaRel.request.QueryInvoiceCheckRequest;
import gardaRel.request.QueryInvoiceDataRequest;
import gardaRel.request.QueryTaxpayerRequest;
import gardaRel.request.QueryTransactionStatusRequest;
import gardaRel.request.TokenExchangeRequest;

import invoice.Invoice;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.temporal.ChronoUnit;

/**
 * Writes the requests of the NAV online invoice API 2.0 and the invoice and annulment data they
 * carry, reading everything through the getters.
 */
public class XmlBuilder {
    /**
     * Default namespace of every request root that Request writes.
     */
    private static final String API = "http://schemas.nav.gov.hu/OSA/2.0/api";
    /**
     * Default namespace of the standalone InvoiceData and InvoiceAnnulment documents.
     */
    private static final String DATA = "http://schemas.nav.gov.hu/OSA/2.0/data";

    /**
     * The token exchange request has no body beyond the common header, user and software blocks.
     */
    public String TokenExchange(TokenExchangeRequest request) {
        return Request("TokenExchangeRequest", request, "");
    }

    /**
     * The compressedContent flag comes first inside invoiceOperations, followed by one
     * invoiceOperation per operation in list order.
     */
    public String ManageInvoice(ManageInvoiceRequest request) {
        String operations = Tag("compressedContent", request.getInvoiceOperations().getCompressedContent());
        // Operation indexes start at 1 and rise by one per operation, so three operations are
        // numbered 1, 2 and 3.
        int index = 1;
        // The invoice data goes through Tag, not Element, so any text it holds is escaped as
        // character data rather than nested as elements.
        for(InvoiceOperationType operation : request.getInvoiceOperations().getOperations())
            operations += Element("invoiceOperation", Tag("index", index++)
                    + Tag("invoiceOperation", operation.getInvoiceOperation())
                    + Tag("invoiceData", operation.getInvoiceData()));
        // The exchange token comes before the operations list in the body.
        return Request("ManageInvoiceRequest", request, Tag("exchangeToken", request.getExchangeToken())
                + Element("invoiceOperations", operations));
    }

    /**
     * Same shape as ManageInvoice but without a compressedContent flag; an empty operations list
     * still writes an empty annulmentOperations element.
     */
    public String ManageAnnulment(ManageAnnulmentRequest request) {
        String operations = "";
        int index = 1;
        for(AnnulmentOperationType operation : request.getAnnulmentOperations().getOperations())
            operations += Element("annulmentOperation", Tag("index", index++)
                    + Tag("annulmentOperation", operation.getAnnulmentOperation())
                    + Tag("invoiceAnnulment", operation.getInvoiceAnnulment()));
        return Request("ManageAnnulmentRequest", request, Tag("exchangeToken", request.getExchangeToken())
                + Element("annulmentOperations", operations));
    }

    /**
     * Check and data queries differ only in the root name; both carry the same invoiceNumberQuery
     * body.
     */
    public String QueryInvoiceCheck(QueryInvoiceCheckRequest request) {
        return Request("QueryInvoiceCheckRequest", request, InvoiceNumberQuery(request.getInvoiceNumberQuery()));
    }

    public String QueryInvoiceData(QueryInvoiceDataRequest request) {
        return Request("QueryInvoiceDataRequest", request, InvoiceNumberQuery(request.getInvoiceNumberQuery()));
    }

    public String QueryTransactionStatus(QueryTransactionStatusRequest request) {
        return Request("QueryTransactionStatusRequest", request, Tag("transactionId", request.getTransactionId())
                + Tag("returnOriginalRequest", request.getReturnOriginalRequest()));
    }

    public String QueryTaxpayer(QueryTaxpayerRequest request) {
        return Request("QueryTaxpayerRequest", request, Tag("taxNumber", request.getTaxNumber()));
    }

    /**
     * The invoice data that a manage invoice operation carries.
     */
    public String InvoiceData(InvoiceExchangeType exchange) {
        // The invoice body is built in document order: optional reference, head, lines, optional
        // product fee summary, then summary.
        String invoice = "";
        // With no reference, the whole invoiceReference element is left out, as for the
        // uncorrected invoices in the tests.
        if(exchange.invoiceReference != null)
            invoice += Element("invoiceReference", Tag("originalInvoiceNumber", exchange.invoiceReference.getOriginalInvoiceNumber())
                    + Tag("modifyWithoutMaster", exchange.invoiceReference.getModifyWithoutMaster())
                    + Tag("modificationIndex", exchange.invoiceReference.getModificationIndex()));
        // Kept in a local because invoiceDetail reads seven of its fields.
        InvoiceDataType data = exchange.invoiceHead.getInvoiceData();
        // At this level only the supplier's bank account number and the payment date are optional;
        // customer name and address are always written.
        invoice += Element("invoiceHead",
                Element("supplierInfo", TaxNumber("supplierTaxNumber", exchange.invoiceHead.getSupplierInfo().getTaxNumber())
                        + Tag("supplierName", exchange.invoiceHead.getSupplierInfo().getName())
                        + Address("supplierAddress", exchange.invoiceHead.getSupplierInfo().getAddress())
                        + Optional("supplierBankAccountNumber", exchange.invoiceHead.getSupplierInfo().getBankAccountNumber()))
                + Element("customerInfo", TaxNumber("customerTaxNumber", exchange.invoiceHead.getCustomerInfo().getTaxNumber())
                        + Tag("customerName", exchange.invoiceHead.getCustomerInfo().getCustomerName())
                        + Address("customerAddress", exchange.invoiceHead.getCustomerInfo().getCustomerAddress()))
                + Element("invoiceDetail", Tag("invoiceCategory", data.getInvoiceCategory())
                        + Tag("invoiceDeliveryDate", data.getInvoiceDeliveryDate())
                        + Tag("currencyCode", data.getCurrencyCode())
                        + Tag("exchangeRate", data.getExchangeRateStr())
                        + Tag("paymentMethod", data.getPaymentMethod())
                        + Optional("paymentDate", data.getPaymentDate())
                        + Tag("invoiceAppearance", data.getInvoiceAppearance())));
        // invoiceLines is written even when the list is empty, as an empty element.
        String lines = "";
        for(LineType line : exchange.invoiceLines)
            lines += Line(line);
        invoice += Element("invoiceLines", lines);
        // The product fee summary holds the operation, one productFeeData per fee row, then the
        // charge sum; the whole element is omitted when the summary is null.
        if(exchange.productFeeSummary != null) {
            String fees = Tag("productFeeOperation", exchange.productFeeSummary.getProductFeeOperation());
            for(ProductFeeDataType fee : exchange.productFeeSummary.getProductFeeData())
                fees += ProductFee("productFeeData", fee);
            invoice += Element("productFeeSummary", fees + Tag("productChargeSum", exchange.productFeeSummary.getProductChargeSumStr()));
        }
        // Only the normal summary form is written.
        SummaryNormalType summary = exchange.invoiceSummary.getSummaryNormal();
        String byVatRate = "";
        // One summaryByVatRate block per rate, in the order the summary lists them, each with net,
        // VAT and gross amounts in invoice currency and in HUF.
        for(SummaryByVatRateType rate : summary.getSummaryByVatRate())
            byVatRate += Element("summaryByVatRate", VatRate("vatRate", rate.getVatRate())
                    + Element("vatRateNetData", Tag("vatRateNetAmount", rate.getVatRateNetData().getVatRateNetAmount())
                            + Tag("vatRateNetAmountHUF", rate.getVatRateNetData().getVatRateNetAmountHUF()))
                    + Element("vatRateVatData", Tag("vatRateVatAmount", rate.getVatRateVatData().getVatRateVatAmount())
                            + Tag("vatRateVatAmountHUF", rate.getVatRateVatData().getVatRateVatAmountHUF()))
                    + Element("vatRateGrossData", Tag("vatRateGrossAmount", rate.getVatRateGrossData().getVatRateGrossAmount())
                            + Tag("vatRateGrossAmountHUF", rate.getVatRateGrossData().getVatRateGrossAmountHUF())));
        // The per-rate blocks come before the invoice totals inside summaryNormal; the gross total
        // sits in a sibling summaryGrossData element.
        invoice += Element("invoiceSummary", Element("summaryNormal", byVatRate
                + Tag("invoiceNetAmount", summary.getInvoiceNetAmount())
                + Tag("invoiceNetAmountHUF", summary.getInvoiceNetAmountHUF())
                + Tag("invoiceVatAmount", summary.getInvoiceVatAmount())
                + Tag("invoiceVatAmountHUF", summary.getInvoiceVatAmountHUF()))
                + Element("summaryGrossData", Tag("invoiceGrossAmount", exchange.invoiceSummary.getInvoiceGrossAmount())));
        // invoiceNumber and invoiceIssueDate sit directly under the root, ahead of
        // invoiceMain/invoice, which wraps everything built above.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><InvoiceData xmlns=\"" + DATA + "\">"
                + Tag("invoiceNumber", exchange.invoiceNumber)
                + Tag("invoiceIssueDate", exchange.invoiceIssueDate)
                + Element("invoiceMain", Element("invoice", invoice))
                + "</InvoiceData>";
    }

    /**
     * The annulment data for an invoice already reported, stamped with the time it is made.
     */
    public String InvoiceAnnulment(Invoice invoice, String code, String reason) {
        // Truncating to milliseconds keeps Instant.toString to at most three fraction digits. It
        // prints ISO-8601 UTC text ending in Z and drops the fraction when the milliseconds are
        // zero.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><InvoiceAnnulment xmlns=\"" + DATA + "\">"
                + Tag("annulmentReference", invoice.getInvoiceNumber())
                + Tag("annulmentTimestamp", Instant.now().truncatedTo(ChronoUnit.MILLIS).toString())
                + Tag("annulmentCode", code)
                + Tag("annulmentReason", reason)
                + "</InvoiceAnnulment>";
    }

    /**
     * Writes the three shared blocks in the order header, user, software, then appends the
     * request-specific body unchanged before closing the root.
     */
    private String Request(String name, BasicRequestType request, String body) {
        // The timestamp here comes from getTimestamp, a different method from the
        // getSignatureTimestamp that UserHeaderType feeds into requestSignature.
        String header = Tag("requestId", request.header.requestId)
                + Tag("timestamp", request.header.getTimestamp())
                + Tag("requestVersion", request.header.requestVersion)
                + Tag("headerVersion", request.header.headerVersion);
        // The user values were computed once in the UserHeaderType constructor; here they are only
        // copied out.
        String user = Tag("login", request.user.login)
                + Tag("passwordHash", request.user.passwordHash)
                + Tag("taxNumber", request.user.taxNumber)
                + Tag("requestSignature", request.user.requestSignature);
        SoftwareType software = request.software;
        // Empty software fields still produce their elements, just with no text.
        String softwareXml = Tag("softwareId", software.softwareId)
                + Tag("softwareName", software.softwareName)
                + Tag("softwareOperation", software.softwareOperation)
                + Tag("softwareMainVersion", software.softwareMainVersion)
                + Tag("softwareDevName", software.softwareDevName)
                + Tag("softwareDevContact", software.softwareDevContact)
                + Tag("softwareDevCountryCode", software.softwareDevCountryCode)
                + Tag("softwareDevTaxNumber", software.softwareDevTaxNumber);
        // The name is used for both the opening and closing root tag, so it must be a bare element
        // name with no attributes.
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + name + " xmlns=\"" + API + "\">"
                + Element("header", header) + Element("user", user) + Element("software", softwareXml)
                + body + "</" + name + ">";
    }

    /**
     * Shared by the invoice check and invoice data queries.
     */
    private String InvoiceNumberQuery(InvoiceNumberQueryType query) {
        return Element("invoiceNumberQuery", Tag("invoiceNumber", query.getInvoiceNumber())
                + Tag("invoiceDirection", query.getInvoiceDirection()));
    }

    /**
     * Quantity and unit are left out of a line whose unit cannot be expressed.
     */
    private String Line(LineType line) {
        // The line number always comes first; a modification reference follows only for lines that
        // have one.
        String xml = Tag("lineNumber", line.getLineNumber());
        if(line.getLineModificationReference() != null)
            xml += Element("lineModificationReference", Tag("lineNumberReference", line.getLineModificationReference().getLineNumberReferenceStr())
                    + Tag("lineOperation", line.getLineModificationReference().getLineOperation()));
        // The advance and expression indicators are always written, whatever the line's unit.
        xml += Tag("advanceIndicator", line.isAdvanceIndicator())
                + Tag("lineExpressionIndicator", line.getLineExpressionIndicator())
                + Tag("lineDescription", line.getLineDescription());
        // Only when the unit can be expressed are quantity, unit, an optional own unit and the
        // unit price added. Otherwise the line goes straight to its amounts, as the test's third
        // line shows.
        if(line.isLineExpressionIndicator())
            xml += Tag("quantity", line.getQuantityStr())
                    + Tag("unitOfMeasure", line.getUnitOfMeasure())
                    + Optional("unitOfMeasureOwn", line.getUnitOfMeasureOwn())
                    + Tag("unitPrice", line.getUnitPriceStr());
        // Net, VAT rate, VAT and gross follow in that order, each amount paired with its HUF
        // value.
        LineAmountsNormalType amounts = line.getLineAmountsNormal();
        xml += Element("lineAmountsNormal",
                Element("lineNetAmountData", Tag("lineNetAmount", amounts.getLineNetAmountData().getLineNetAmount())
                        + Tag("lineNetAmountHUF", amounts.getLineNetAmountData().getLineNetAmountHUF()))
                + VatRate("lineVatRate", amounts.getLineVatRate())
                + Element("lineVatData", Tag("lineVatAmount", amounts.getLineVatData().getLineVatAmount())
                        + Tag("lineVatAmountHUF", amounts.getLineVatData().getLineVatAmountHUF()))
                + Element("lineGrossAmountData", Tag("lineGrossAmountNormal", amounts.getLineGrossAmountData().getLineGrossAmountNormal())
                        + Tag("lineGrossAmountNormalHUF", amounts.getLineGrossAmountData().getLineGrossAmountNormalHUF())));
        // The fee flag is always written; the clause and the per-line fee rows appear only when it
        // is set.
        xml += Tag("obligatedForProductFee", line.getObligatedForProductFee());
        if(line.isObligatedForProductFee()) {
            xml += Element("productFeeClause", Element("productFeeTakeoverData",
                    Tag("takeoverReason", line.getProductFeeClause().getProductFeeTakeoverData().getTakeoverReason())
                    + Tag("takeoverAmount", line.getProductFeeClause().getProductFeeTakeoverData().getTakeoverAmountStr())));
            // Each fee on the line becomes a lineProductFeeContent element built by the same
            // writer as the summary rows.
            for(ProductFeeDataType fee : line.getLineProductFeeContent())
                xml += ProductFee("lineProductFeeContent", fee);
        }
        return Element("line", xml);
    }

    /**
     * Shared by line fee contents and the summary's fee rows; only the outer element name differs.
     * The code category is required, while the code value and own value are optional.
     */
    private String ProductFee(String name, ProductFeeDataType fee) {
        return Element(name, Element("productFeeCode", Tag("productCodeCategory", fee.getProductFeeCode().getProductCodeCategory())
                        + Optional("productCodeValue", fee.getProductFeeCode().getProductCodeValue())
                        + Optional("productCodeOwnValue", fee.getProductFeeCode().getProductCodeOwnValue()))
                + Tag("productFeeQuantity", fee.getProductFeeQuantityStr())
                + Tag("productFeeMeasuringUnit", fee.getProductFeeMeasuringUnit())
                + Tag("productFeeRate", fee.getProductFeeRateStr())
                + Tag("productFeeAmount", fee.getProductFeeAmountStr()));
    }

    /**
     * Picks the child element name from the rate's type and writes rate.toString as its text, so
     * the text shape is whatever VatRateType.toString gives; the tests read percentages such as
     * 0.27 from it.
     */
    private String VatRate(String name, VatRateType rate) {
        String element = "";
        switch(rate.getType()) {
            case VAT_PERCENTEGE: element = "vatPercentage"; break;
            case VAT_EXEMPTION: element = "vatExemption"; break;
            case VAT_OUT_OF_SCOPE: element = "vatOutOfScope"; break;
            case VAT_DOMESTIC_REVERSE_CHARGE: element = "vatDomesticReverseCharge"; break;
            case MARGIN_SCHEME_VAT: element = "marginSchemeVat"; break;
            case MARGIN_SCHEME_NO_VAT: element = "marginSchemeNoVat"; break;
        }
        return Element(name, Tag(element, rate.toString()));
    }

    /**
     * The taxpayer id is always written; VAT code and county code appear only when non-empty.
     */
    private String TaxNumber(String name, TaxNumberType taxNumber) {
        return Element(name, Tag("taxpayerId", taxNumber.getTaxpayerId())
                + Optional("vatCode", taxNumber.getVatCode())
                + Optional("countyCode", taxNumber.getCountyCode()));
    }

    /**
     * Country, optional region, postal code and city open both address forms.
     */
    private String Address(String name, AddressType address) {
        String xml = Tag("countryCode", address.getCountryCode())
                + Optional("region", address.getRegion())
                + Tag("postalCode", address.getPostalCode())
                + Tag("city", address.getCity());
        // A simple address ends with the free-text detail and returns early; any other type
        // becomes a detailed address with street, place category and optional house parts.
        if(address.getType() == AddressType.Type.SIMPLE)
            return Element(name, Element("simpleAddress", xml + Tag("additionalAddressDetail", address.getAdditionalAddressDetail())));
        xml += Tag("streetName", address.getStreetName())
                + Tag("publicPlaceCategory", address.getPublicPlaceCategory())
                + Optional("number", address.getNumber())
                + Optional("building", address.getBuilding())
                + Optional("staircase", address.getStaircase())
                + Optional("floor", address.getFloor())
                + Optional("door", address.getDoor())
                + Optional("lotNumber", address.getLotNumber());
        return Element(name, Element("detailedAddress", xml));
    }

    /**
     * Null and empty both count as absent, so no element written through this path ever has empty
     * text.
     */
    private String Optional(String name, String value) {
        return value == null || value.isEmpty() ? "" : Tag(name, value);
    }

    /**
     * An element holding a value, escaped as XML text. A double is an amount: two decimals,
     * plainly written (10000000.00, not 1.0E7).
     */
    private String Tag(String name, Object value) {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 1.005 rounds half
        // up to 1.01 rather than to the binary value just below it, and 1.0E7 becomes 10000000.00.
        // Any other value, null included, goes through String.valueOf, so null gives the text
        // null.
        String text = value instanceof Double
                ? BigDecimal.valueOf((Double) value).setScale(2, RoundingMode.HALF_UP).toPlainString()
                : String.valueOf(value);
        // Ampersands are escaped first so the entities produced for < and > are not escaped a
        // second time; quotes need no escaping in element text.
        return Element(name, text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
    }

    /**
     * An element holding other elements, put in as they are.
     */
    private String Element(String name, String xml) {
        // No escaping here: the argument must already be well-formed XML or escaped text.
        return "<" + name + ">" + xml + "</" + name + ">";
    }
}
