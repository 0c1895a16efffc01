/*
 * Collects the operations for one or more invoices into a list, creating one InvoiceOperationType
 * per invoice and XML pair. Compressed content is always marked false.
 */
package gardaRel;

import invoice.Invoice;

import java.util.ArrayList;

public class InvoiceOperationsType {

    /** Az invoiceData mező tartalma tömörített-e */
    boolean compressedContent;

    /**
     *  A számla(számlák) műveleti és annak tartalmát tartalmazó invoiceData mező.
     *
     */
    ArrayList<InvoiceOperationType> operations = new ArrayList<>();

    /**
     * Pairs invoices and xmls by index, so xmls needs at least as many entries as invoices or
     * ArrayList.get throws. Extra XML entries are ignored.
     */
    public InvoiceOperationsType(ArrayList<Invoice> invoices, ArrayList<String> xmls) {
        compressedContent = false;
        for (int i = 0; i < invoices.size(); i++) {
            this.operations.add(getOperation(invoices.get(i), xmls.get(i)));
        }
    }

    public InvoiceOperationsType(Invoice invoice, String invoiceExchangeXml) {
        this.compressedContent = false;
        this.operations.add(getOperation(invoice, invoiceExchangeXml));
    }

    private InvoiceOperationType getOperation(Invoice invoice, String invoiceExchangeXml) {
        return new InvoiceOperationType(invoice, invoiceExchangeXml);
    }


    public boolean isCompressedContent() {
        return compressedContent;
    }

    /**
     * Returns "false" as text, since the flag is never set to true.
     */
    public String getCompressedContent() {
        return String.valueOf(compressedContent);
    }

    public ArrayList<InvoiceOperationType> getOperations() {
        return operations;
    }
}
