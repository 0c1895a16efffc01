/*
 * Holds a digest query keyed to the invoice's supplier; the constructor sets nothing else, so page
 * stays 0 and the direction and query params stay null.
 */
package gardaRel.request;

import invoice.Invoice;

import nav.BasicRequestType;

import gardaRel.InvoiceQueryParamsType;

public class QueryInvoiceDigestRequest extends BasicRequestType {

	int page;
	String invoiceDirection;
	InvoiceQueryParamsType invoiceQueryParams;

	public QueryInvoiceDigestRequest(Invoice invoice) {
		super(invoice.getSupplier().getId());
	}

	public int getPage() {
		return page;
	}

	public String getInvoiceDirection() {
		return invoiceDirection;
	}

	public InvoiceQueryParamsType getInvoiceQueryParams() {
		return invoiceQueryParams;
	}

}
