/*
 * Reads an invoice-data answer by plain string splitting. The constructor takes the invoice data
 * text, fills an AuditDataType from the audit tags, reads the compression flag and then gathers
 * validation error messages. Each value comes from the first matching tag anywhere in the
 * response.
 */
package gardaRel.response;

import java.util.ArrayList;

import gardaRel.AuditDataType;

public class QueryInvoiceDataResponse {

	String response;
	ArrayList<String> errors = new ArrayList<String>();

	String invoiceData;
	AuditDataType auditData;
	boolean compressedContentIndicator;
	
	public QueryInvoiceDataResponse(String response) {

		this.response = response;
		invoiceData = get("invoiceData");

		auditData = new AuditDataType();
		// Tag names are matched exactly and case-sensitively, so this reads only a tag written as
		// insdate.
		auditData.setInsDate(get("insdate"));
		auditData.setInsCusUser(get("insCusUser"));
		auditData.setSource(get("source"));
		auditData.setTransactionId(get("transactionId"));
		// An answer without index or batchIndex (an error, or no invoice found) leaves them 0.
		auditData.setIndex(get("index").isEmpty() ? 0 : Integer.parseInt(get("index")));
		// A value that is present but not numeric throws NumberFormatException out of the
		// constructor.
		auditData.setBatchIndex(get("batchIndex").isEmpty() ? 0 : Integer.parseInt(get("batchIndex")));
		auditData.setOriginalRequestVersion(get("originalRequestVersion"));

		// This is false unless the tag holds "true" in any case, so a missing tag gives false.
		compressedContentIndicator =  Boolean.valueOf(get("compressedContentIndicator"));
		setErrors();
	}


	public String get(String tag) {

		String split = "";
		try {
			split = response.split("<" + tag + ">")[1].split("</" + tag + ">")[0];
		} catch (ArrayIndexOutOfBoundsException e) {}
		return split;
	}

	public String getErrors() {

		String errorStr = "";
		for (int i=0;i<errors.size();i++) {
			errorStr += errors.get(i);
		}
		return errorStr.trim();
	}


	private void setErrors() {

		String[] errorSplit = response.split("</validationErrorCode><message>");
		for (int i=1;i<errorSplit.length;i++) {
			errors.add(errorSplit[i].split("</message>")[0] + "\n");
		}
	}


	public String getInvoiceData() {
		return invoiceData;
	}


	public AuditDataType getAuditData() {
		return auditData;
	}


	public boolean isCompressedContentIndicator() {
		return compressedContentIndicator;
	}
}
