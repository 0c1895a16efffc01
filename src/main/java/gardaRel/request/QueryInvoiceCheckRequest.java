/*
 * Builds an invoice-check query from one invoice's number with the direction fixed to SUPPLIER and
 * serializes it through XmlBuilder. Unlike the manage requests, it passes no checksum to the base
 * request.
 */
package gardaRel.request;

import invoice.Invoice;

import nav.BasicRequestType;
import nav.XmlBuilder;

import gardaRel.InvoiceNumberQueryType;

public class QueryInvoiceCheckRequest extends BasicRequestType {

	InvoiceNumberQueryType invoiceNumberQuery;

	public QueryInvoiceCheckRequest(Invoice invoice) {
		super(invoice.getSupplier().getId());
		invoiceNumberQuery = new InvoiceNumberQueryType();
		invoiceNumberQuery.setInvoiceNumber(invoice.getInvoiceNumber());
		invoiceNumberQuery.setInvoiceDirection("SUPPLIER");
	}

	public String getRequestXml() {
		return new XmlBuilder().QueryInvoiceCheck(this);
	}

	public InvoiceNumberQueryType getInvoiceNumberQuery() {
		return invoiceNumberQuery;
	}

}
