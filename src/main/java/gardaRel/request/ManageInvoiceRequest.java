/*
 * Builds the invoice-submission request for one invoice or a batch, carrying the exchange token
 * and an InvoiceOperationsType built from the invoices and their exchange XML text; getRequestXml
 * serializes it through XmlBuilder.
 */
package gardaRel.request;

import invoice.Invoice;

import java.util.ArrayList;

import nav.BasicRequestType;
import nav.XmlBuilder;

import gardaRel.InvoiceOperationsType;

public class ManageInvoiceRequest extends BasicRequestType {

	private String exchangeToken;
	InvoiceOperationsType invoiceOperations;

	public ManageInvoiceRequest(ArrayList<Invoice> invoices, String exchangeToken, ArrayList<String> invoiceExchangeXmls, String checksum) {

		// Only the first invoice's supplier id reaches the base request, and an empty list throws
		// IndexOutOfBoundsException before anything else is set.
		super(invoices.get(0).getSupplier().getId(), checksum);
		this.exchangeToken = exchangeToken;
		invoiceOperations = new InvoiceOperationsType(invoices, invoiceExchangeXmls);
	}
	
	public ManageInvoiceRequest(Invoice invoice, String exchangeToken, String invoiceExchangeXml, String checksum) {

		super(invoice.getSupplier().getId(), checksum);
		this.exchangeToken = exchangeToken;
		invoiceOperations = new InvoiceOperationsType(invoice, invoiceExchangeXml);
	}
	
	public String getRequestXml() {
		return new XmlBuilder().ManageInvoice(this);
	}

	public String getExchangeToken() {
		return exchangeToken;
	}

	public InvoiceOperationsType getInvoiceOperations() {
		return invoiceOperations;
	}

}
