/*
 * Reads an invoice-check answer: the first invoiceCheckResult becomes a boolean, and validation
 * error messages are gathered for getErrors.
 */
package gardaRel.response;

import java.util.ArrayList;

public class QueryInvoiceCheckResponse {

	String response;
	ArrayList<String> errors = new ArrayList<String>();
	
	
	boolean invoiceCheck;
	

	
	public QueryInvoiceCheckResponse(String response) {

		this.response = response;
		// Boolean.valueOf is true only for "true" in any case, and a missing tag gives "" and so
		// false; an error answer therefore has to be told apart through getErrors.
		invoiceCheck =  Boolean.valueOf(get("invoiceCheckResult"));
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


	public boolean isInvoiceCheck() {
		return invoiceCheck;
	}
}
