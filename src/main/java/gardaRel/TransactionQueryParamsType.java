/*
 * Read-only transaction id, index and invoice operation; nothing here assigns them, so the index
 * reads 0 and the strings read null.
 */
package gardaRel;

public class TransactionQueryParamsType {
	
	String transactionId;
	int index;
	String invoiceOperation;
	
	public String getTransactionId() {
		return transactionId;
	}
	public int getIndex() {
		return index;
	}
	public String getInvoiceOperation() {
		return invoiceOperation;
	}
}
