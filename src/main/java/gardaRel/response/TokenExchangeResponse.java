/*
 * Reads a token-exchange answer. After passing the raw text to BasicResponseType, it keeps its own
 * copy, pulls the encoded token and its two validity bounds by string splitting, and then gathers
 * validation error messages.
 */
package gardaRel.response;

import java.util.ArrayList;

import nav.BasicResponseType;

public class TokenExchangeResponse  extends BasicResponseType {

	String response;
	ArrayList<String> errors = new ArrayList<String>();
	
	private String encodedExchangeToken;
	private String tokenValidityFrom;
	private String tokenValidityTo;

	public TokenExchangeResponse(String response) {

		super(response);
		// get and setErrors below read this field, so it must be set before the lookups that
		// follow.
		this.response= response;
		// The token is stored exactly as found between the tags, still encoded, and it is "" when
		// the tag is absent.
		encodedExchangeToken = get("encodedExchangeToken");
		tokenValidityFrom = get("tokenValidityFrom");
		tokenValidityTo = get("tokenValidityTo");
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

	public String getEncodedExchangeToken() {
		return encodedExchangeToken;
	}

	public String getTokenValidityFrom() {
		return tokenValidityFrom;
	}

	public String getTokenValidityTo() {
		return tokenValidityTo;
	}

	private void setErrors() {

		String[] errorSplit = response.split("</validationErrorCode><message>");
		for (int i=1;i<errorSplit.length;i++) {
			errors.add(errorSplit[i].split("</message>")[0] + "\n");
		}		
	}
}
