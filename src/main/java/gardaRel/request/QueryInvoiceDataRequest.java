/*
 * Builds an invoice-data query from one invoice. The base request gets only the supplier id, the
 * query carries the invoice number with the direction fixed to SUPPLIER, and getRequestXml
 * serializes it through XmlBuilder.
 */
package gardaRel.request;

import invoice.Invoice;

import nav.BasicRequestType;
import nav.XmlBuilder;

import gardaRel.InvoiceNumberQueryType;

public class QueryInvoiceDataRequest extends BasicRequestType {

	InvoiceNumberQueryType invoiceNumberQuery;

	public QueryInvoiceDataRequest(Invoice invoice) {
		super(invoice.getSupplier().getId());
		invoiceNumberQuery = new InvoiceNumberQueryType();
		invoiceNumberQuery.setInvoiceNumber(invoice.getInvoiceNumber());
		invoiceNumberQuery.setInvoiceDirection("SUPPLIER");
	}

	public String getRequestXml() {
		return new XmlBuilder().QueryInvoiceData(this);
	}

	public InvoiceNumberQueryType getInvoiceNumberQuery() {
		return invoiceNumberQuery;
	}

}
