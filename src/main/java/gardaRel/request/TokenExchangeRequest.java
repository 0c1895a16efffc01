/*
 * Builds a token-exchange request that carries nothing beyond the invoice's supplier id,
 * serialized through XmlBuilder.
 */
package gardaRel.request;

import invoice.Invoice;

import nav.BasicRequestType;
import nav.XmlBuilder;

public class TokenExchangeRequest extends BasicRequestType {

	public TokenExchangeRequest(Invoice invoice) {
		super(invoice.getSupplier().getId());

	}

	public String getRequestXml() {
		return new XmlBuilder().TokenExchange(this);
	}

}
