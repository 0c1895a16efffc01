/*
 * Carries invoice-level data taken from an Invoice: the constructor copies delivery date,
 * currency, exchange rate, payment method and payment date from it and gives every other field a
 * fixed default or a new instance. The two nested enums give category and appearance a string
 * form, and the matching getters return that string instead of the enum itself. No setter exists;
 * the getters only read the fields.
 */
package gardaRel;

import invoice.Invoice;

public class InvoiceDataType {

    /**
     * Each constant's text equals its own name, so toString returns, for example, "SIMPLIFIED" for
     * SIMPLIFIED.
     */
    enum InvoiceCategory {
        NORMAL("NORMAL"),
        SIMPLIFIED("SIMPLIFIED"),
        AGGREGATE("AGGREGATE");

        private final String text;
        InvoiceCategory(String text){
            this.text = text;
        }
        @Override
        public String toString(){
            return this.text;
        }
    }

    /**
     * Follows the same pattern as InvoiceCategory; this class assigns only PAPER.
     */
    enum InvoiceAppearance {
        PAPER("PAPER"),
        ELECTRONIC("ELECTRONIC"),
        EDI("EDI"),
        UNKNOWN("UNKNOWN");

        private final String text;
        InvoiceAppearance(String text){
            this.text = text;
        }
        @Override
        public String toString(){
            return text;
        }
    }


    /** Számla kategóriája */
    InvoiceCategory invoiceCategory = InvoiceCategory.NORMAL;

    /** Teljesítési dátum */
    String invoiceDeliveryDate;

    /** Teljesítési időszak kezdete */
    String invoiceDeliveryPeriodStart;

    /** Teljesítési időszak vége */
    String invoiceDeliveryPeriodEnd;

    /** Elszámolási dátum */
    String invoiceAccountingDeliveryDate;

    /** Számla pénzneme */
    String currencyCode;

    /** Árfolyam */
    double exchangeRate;

    /** Számlázás önszámlázásban elismervény alapján készül */
    boolean selfBillingIndicator;


    /** Fizetési mód*/
    String paymentMethod;

    /** Fizetési határidő */
    String paymentDate;

    /** Pénzforgalmi elszámolás jelölése */
    boolean cashAccountingIndicator;

    /** A számla megjelenési formája */
    InvoiceAppearance invoiceAppearance;

    /** Az elektronikus formátumú számla hash értéke */
    String electronicInvoiceHash;

    /** Egyéb, a NAV Online Számla rendszer számára releváns adatok */
    AdditionalDataType additionalInvoiceData;



    /**
     * Category is never set here and keeps its field default NORMAL. The delivery period,
     * accounting date and hash become empty strings rather than null, and self-billing and cash
     * accounting are always false.
     */
    public InvoiceDataType(Invoice invoice) {
        invoiceDeliveryDate = invoice.getCompletionDate();
        invoiceDeliveryPeriodStart = "";
        invoiceDeliveryPeriodEnd = "";
        invoiceAccountingDeliveryDate = "";
        currencyCode = invoice.getCurrency();
        // The central parity serves as the exchange rate, the same value that LineType passes on
        // for converting line amounts to HUF.
        exchangeRate = invoice.getCentralParity();
        selfBillingIndicator = false;
        paymentMethod = invoice.getPaymentMethodStr();
        paymentDate = invoice.getPaymentDate();
        cashAccountingIndicator = false;
        // Appearance is always PAPER, whatever the invoice holds.
        invoiceAppearance = InvoiceAppearance.PAPER;
        electronicInvoiceHash = "";
        additionalInvoiceData = new AdditionalDataType();
    }

    public String getInvoiceCategory() {
        return invoiceCategory.toString();
    }

    public String getInvoiceDeliveryDate() {
        return invoiceDeliveryDate;
    }

    public String getInvoiceDeliveryPeriodStart() {
        return invoiceDeliveryPeriodStart;
    }

    public String getInvoiceDeliveryPeriodEnd() {
        return invoiceDeliveryPeriodEnd;
    }

    public String getInvoiceAccountingDeliveryDate() {
        return invoiceAccountingDeliveryDate;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }
    /**
     * Uses Java's double formatting, so a rate of 1 gives "1.0" and 385.5 gives "385.5".
     */
    public String getExchangeRateStr() { return String.valueOf(exchangeRate);}

    public boolean isSelfBillingIndicator() {
        return selfBillingIndicator;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public boolean isCashAccountingIndicator() {
        return cashAccountingIndicator;
    }

    public String getInvoiceAppearance() {
        return invoiceAppearance.toString();
    }

    public String getElectronicInvoiceHash() {
        return electronicInvoiceHash;
    }

    public AdditionalDataType getAdditionalInvoiceData() {
        return additionalInvoiceData;
    }
}
