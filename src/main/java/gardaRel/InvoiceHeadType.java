/*
 * Groups the supplier, customer, fiscal representative and invoice data for one invoice, each
 * built in the constructor from the Invoice's parts. The fiscal representative takes no input from
 * the invoice. The getters return the stored objects themselves.
 */
package gardaRel;

import invoice.Invoice;

public class InvoiceHeadType {

    SupplierInfoType supplierInfo;
    CustomerInfoType customerInfo;
    FiscalRepresentativeType fiscalRepresentativeInfo;
    InvoiceDataType invoiceData;

    public InvoiceHeadType(Invoice invoice){
        supplierInfo = new SupplierInfoType(invoice.getSupplier());
        customerInfo = new CustomerInfoType(invoice.getCustomer());
        fiscalRepresentativeInfo = new FiscalRepresentativeType();
        invoiceData = new InvoiceDataType(invoice);
    }

    public SupplierInfoType getSupplierInfo() {
        return supplierInfo;
    }

    public CustomerInfoType getCustomerInfo() {
        return customerInfo;
    }

    public FiscalRepresentativeType getFiscalRepresentativeInfo() {
        return fiscalRepresentativeInfo;
    }

    public InvoiceDataType getInvoiceData() {
        return invoiceData;
    }
}
