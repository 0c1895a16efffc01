/*
 * Reads a taxpayer answer. The constructor hands the raw text to XmlTag, takes the
 * QueryTaxpayerResponse element from it, wraps that in a QueryTaxpayerResponseType and then
 * gathers validation error messages. It also writes progress and the whole raw response to
 * standard error.
 */
package gardaRel.response;

import java.util.ArrayList;

import nav.XmlTag;

import gardaRel.response.queryTaxpayer.QueryTaxpayerResponseType;

public class QueryTaxpayerResponse {

	String response;
	ArrayList<String> errors = new ArrayList<String>();

	private QueryTaxpayerResponseType queryTaxpayerResponse;

	public QueryTaxpayerResponse(String response) {

		System.err.println("QueryTaxpayerResponse(String response)");
		this.response = response;
		System.err.println("response: " + response);
		XmlTag tag = new XmlTag(response);
		System.err.println("response2: " + response);
		// The opening-tag argument carries the namespace declarations written out in full, while
		// the closing one gives only the element name.
		queryTaxpayerResponse = new QueryTaxpayerResponseType(tag.get("QueryTaxpayerResponse xmlns=\"http://schemas.nav.gov.hu/OSA/2.0/api\" xmlns:ns2=\"http://schemas.nav.gov.hu/OSA/2.0/data\"", "QueryTaxpayerResponse"));

		System.err.println("queryTaxpayerResponse: " + queryTaxpayerResponse);
		
		
		
		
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

		// Error messages are found only where <message> directly follows </validationErrorCode>,
		// with no whitespace or prefix between them.
		String[] errorSplit = response.split("</validationErrorCode><message>");
		for (int i=1;i<errorSplit.length;i++) {
			errors.add(errorSplit[i].split("</message>")[0] + "\n");
		}
	}


	public QueryTaxpayerResponseType getQueryTaxpayerResponse() {
		return queryTaxpayerResponse;
	}
	
}
