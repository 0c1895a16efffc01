/*
 * Assembles one invoice's exchange data from an Invoice: number and issue date, an optional
 * reference to a corrected invoice, the head, one LineType per product, an optional product fee
 * summary and a NORMAL summary. All of it is built once, in the constructor.
 */
package gardaRel;

import invoice.Invoice;
import invoice.InvoiceProduct;

import java.util.ArrayList;

public class InvoiceExchangeType {

    public String invoiceNumber;
    public String invoiceIssueDate;
    public InvoiceReferenceType invoiceReference;
    public InvoiceHeadType invoiceHead;
    public ArrayList<LineType> invoiceLines = new ArrayList<>() ;
    public ProductFeeSummaryType productFeeSummary;
    public SummaryType invoiceSummary;

    private boolean needProductFeeSummary = false;


    public InvoiceExchangeType (Invoice invoice){
        invoiceNumber = invoice.getInvoiceNumber();
        invoiceIssueDate = invoice.getIssueDate();
        // A reference is made only when the corrected invoice number is non-empty; otherwise
        // invoiceReference stays null.
        if (!invoice.getCorrectedInvoice().equals("")) {
            invoiceReference = new InvoiceReferenceType(invoice.getInvoiceNumber(), invoice.getCorrectedInvoice());
        }
        invoiceHead = new InvoiceHeadType(invoice);

        for (int i = 0; i < invoice.getProducts().Size(); i++) {
            invoiceLines.add(new LineType(invoice, i));
        }

        /* ProductFeeSummaryType definiálása: ha van a számlán termékdíj és nincs átvállalás */
        if (invoice.getTakeoverType().isEmpty()) {
            for (int i = 0; i < invoice.getProducts().Size(); i++) {
                InvoiceProduct product = invoice.getProducts().Get(i);
                if (!product.getProductFees().isEmpty()) {
                    needProductFeeSummary = true;
                }
            }
        }
        // The flag turns true when there is no takeover and at least one product has fees, which
        // matches the per-line test in LineType. Otherwise productFeeSummary stays null.
        if (needProductFeeSummary) {
            productFeeSummary = new ProductFeeSummaryType(invoice);
        }

        invoiceSummary = new SummaryType(SummaryType.Type.NORMAL, invoice);
    }

    public boolean isNeedProductFeeSummary() {
        return needProductFeeSummary;
    }
}
