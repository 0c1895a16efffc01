/*
 * Builds a transaction-status query from the transaction id stored on an invoice and serializes it
 * through XmlBuilder.
 */
package gardaRel.request;

import invoice.Invoice;

import nav.BasicRequestType;
import nav.XmlBuilder;

public class QueryTransactionStatusRequest extends BasicRequestType {

	String transactionId;
	boolean returnOriginalRequest;

	public QueryTransactionStatusRequest(Invoice invoice) {
		super(invoice.getSupplier().getId());
		transactionId = invoice.getTransactionID();
		returnOriginalRequest = false;
	}

	public String getRequestXml() {
		return new XmlBuilder().QueryTransactionStatus(this);
	}

	public String getTransactionId() {
		return transactionId;
	}

	public boolean isReturnOriginalRequest() {
		return returnOriginalRequest;
	}
	/**
	 * Gives the same flag as text, "true" or "false"; the constructor sets it to false and nothing
	 * in this class changes it.
	 */
	public String getReturnOriginalRequest() {
		return String.valueOf(returnOriginalRequest);
	}
}
