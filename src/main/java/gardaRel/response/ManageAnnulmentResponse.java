/*
 * Reads an annulment answer by plain string splitting: the constructor stores the first
 * transactionId and gathers each validation error message for getErrors.
 */
package gardaRel.response;

import java.util.ArrayList;

public class ManageAnnulmentResponse {

	String response;
	ArrayList<String> errors = new ArrayList<String>();
	
	private String transactionId;

	public ManageAnnulmentResponse(String response) {

		this.response = response;
		transactionId = get("transactionId");
		setErrors();
	}

	public String get(String tag) {

		String split = "";
		try {
			// From "<a><transactionId>7</transactionId></a>" this yields "7"; with no opening tag,
			// index 1 is missing and "" is returned.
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

	public String getTransactionId() {
		return transactionId;
	}

	private void setErrors() {
		
		String[] errorSplit = response.split("</validationErrorCode><message>");
		for (int i=1;i<errorSplit.length;i++) {
			errors.add(errorSplit[i].split("</message>")[0] + "\n");
		}
	}

}
