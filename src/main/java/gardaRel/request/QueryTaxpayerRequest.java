/*
 * Builds a taxpayer query serialized through XmlBuilder.
 */
package gardaRel.request;

import nav.BasicRequestType;
import nav.XmlBuilder;

public class QueryTaxpayerRequest extends BasicRequestType {

	private String taxNumber;

	public QueryTaxpayerRequest(int supplierId, String taxNumber) {
		super(supplierId);
		// Keeps only the text before the first hyphen, so "12345678-1-23" gives "12345678"; a
		// value without a hyphen stays whole.
		this.taxNumber = taxNumber.split("-")[0];
	}

	public String getRequestXml() {
		return new XmlBuilder().QueryTaxpayer(this);
	}

	public String getTaxNumber() {
		return taxNumber;
	}


}
