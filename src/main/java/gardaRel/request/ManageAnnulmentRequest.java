/*
 * Builds the annulment request for one invoice or a batch. Each constructor hands the supplier id
 * and the checksum to the base request and keeps the exchange token. It wraps the annulment XML
 * text in an AnnulmentOperationsType, and getRequestXml then turns the whole object into XML
 * through XmlBuilder.
 */
package gardaRel.request;

import invoice.Invoice;

import java.util.ArrayList;

import nav.BasicRequestType;
import nav.XmlBuilder;

import gardaRel.AnnulmentOperationsType;

public class ManageAnnulmentRequest extends BasicRequestType {

	private String exchangeToken;
	AnnulmentOperationsType annulmentOperations;

	public ManageAnnulmentRequest(ArrayList<Invoice> invoices, String exchangeToken, ArrayList<String> invoiceAnnulmentXmls, String checksum) {

		// The supplier comes from the first invoice only, so an empty list throws
		// IndexOutOfBoundsException before any field is set.
		super(invoices.get(0).getSupplier().getId(), checksum);
		this.exchangeToken = exchangeToken;
		// Only the invoice count is passed here; the annulment XMLs are expected to line up with
		// the invoices by position.
		annulmentOperations = new AnnulmentOperationsType(invoices.size(), invoiceAnnulmentXmls);
	}
	
	public ManageAnnulmentRequest(Invoice invoice, String exchangeToken, String invoiceAnnulmentXml, String checksum) {

		super(invoice.getSupplier().getId(), checksum);
		this.exchangeToken = exchangeToken;
		annulmentOperations = new AnnulmentOperationsType(invoiceAnnulmentXml);
	}
	
	public String getRequestXml() {
		return new XmlBuilder().ManageAnnulment(this);
	}

	public String getExchangeToken() {
		return exchangeToken;
	}

	public AnnulmentOperationsType getAnnulmentOperations() {
		return annulmentOperations;
	}

}
