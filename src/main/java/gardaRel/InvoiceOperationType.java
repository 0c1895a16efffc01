/*
 * Pairs an operation name with the exchange XML of one invoice, choosing the name from the
 * invoice's type. The raw XML is stored as given and is only encoded when read.
 */
package gardaRel;

import functions.Encode;

import invoice.Invoice;

public class InvoiceOperationType {

    /** Számla feltöltési művelet típusa */
    String invoiceOperation;

    /** Számla adat, lekérdezéskor Base64 kódolással */
    String invoiceData;

    public InvoiceOperationType() {
    }

    public InvoiceOperationType(Invoice invoice, String invoiceExchangeXml) {
        // NEW, COPY and ORIGINAL map to CREATE, CORRECTION and MODIFICATION map to MODIFY, and
        // STORNO maps to STORNO. Any other type leaves invoiceOperation null.
        switch (invoice.getInvoiceType()) {
            case NEW:
                invoiceOperation = "CREATE";
                break;
            case COPY:
                invoiceOperation = "CREATE";
                break;
            case CORRECTION:
                invoiceOperation = "MODIFY";
                break;
            case MODIFICATION:
                invoiceOperation = "MODIFY";
                break;
            case STORNO:
                invoiceOperation = "STORNO";
                break;
            case ORIGINAL:
                invoiceOperation = "CREATE";
                break;
            default:
                break;
        }
        invoiceData = invoiceExchangeXml;
    }

    public String getInvoiceOperation() {
        return invoiceOperation;
    }

    /**
     * Passes the stored text through Encode.Base64 on every call, so setInvoiceData expects the
     * unencoded XML.
     */
    public String getInvoiceData() {
        return Encode.Base64(invoiceData);
    }

    public void setInvoiceOperation(String operation) {
        this.invoiceOperation = operation;
    }

    public void setInvoiceData(String invoiceData) {
        this.invoiceData = invoiceData;
    }
}
