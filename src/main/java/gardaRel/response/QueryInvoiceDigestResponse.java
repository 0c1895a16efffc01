/*
 * Wraps a digest answer and gathers only its validation error messages. The constructor does not
 * fill currentPage or availablePage, so they stay 0, while get lets a caller pull the first value
 * of any other tag.
 */
package gardaRel.response;

import java.util.ArrayList;

public class QueryInvoiceDigestResponse {

	String response;
	ArrayList<String> errors = new ArrayList<String>();

	int currentPage;
	int availablePage;
	
	public QueryInvoiceDigestResponse(String response) {

		this.response = response;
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

}
