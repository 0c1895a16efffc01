/*
 * Holds the parameters that identify one invoice in a query: its number, direction, batch index
 * and supplier tax number. They are written and read through plain setters and getters with no
 * checks.
 */
package gardaRel;

public class InvoiceNumberQueryType {

    /** A számla egyedi azonosítója */
    String invoiceNumber;

    /** A számla irányát meghatározó paraméter */
    String invoiceDirection;

    /** Kötegelt számla feltöltésekor számla sorszáma */
    int batchIndex;

    /** A számla kiállítójának adószáma */
    String supplierTaxNumber;

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getInvoiceDirection() {
        return invoiceDirection;
    }

    /**
     * Returns 0 until setBatchIndex is called, since the int field has no initializer.
     */
    public int getBatchIndex() {
        return batchIndex;
    }

    public String getSupplierTaxNumber() {
        return supplierTaxNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setInvoiceDirection(String invoiceDirection) {
        this.invoiceDirection = invoiceDirection;
    }

    public void setBatchIndex(int batchIndex) {
        this.batchIndex = batchIndex;
    }

    public void setSupplierTaxNumber(String supplierTaxNumber) {
        this.supplierTaxNumber = supplierTaxNumber;
    }
}
