/*
 * Holds an original invoice number and a supplier tax number for a query, read and written through
 * plain getters and setters that store the values unchanged.
 */
package gardaRel;

public class OriginalInvoiceNumberQueryType {

    /** Az eredeti számla egyedi azonosítója */
    String originalInvoiceNumber;

    /** A számla kiállítójának adószáma */
    String supplierTaxNumber;

    public String getOriginalInvoiceNumber() {
        return originalInvoiceNumber;
    }

    public String getSupplierTaxNumber() {
        return supplierTaxNumber;
    }

    public void setOriginalInvoiceNumber(String originalInvoiceNumber) {this.originalInvoiceNumber = originalInvoiceNumber;}

    public void setSupplierTaxNumber(String supplierTaxNumber) {
        this.supplierTaxNumber = supplierTaxNumber;
    }
}
