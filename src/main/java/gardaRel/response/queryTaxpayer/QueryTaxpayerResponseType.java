/*
 * Parses a taxpayer query response from its XML text: the base class receives the whole string,
 * then the validity flag and the nested taxpayer data element are read by tag name and kept for
 * the getters.
 */
package gardaRel.response.queryTaxpayer;

import nav.BasicResponseType;
import nav.XmlTag;

public class QueryTaxpayerResponseType extends BasicResponseType {
    
    boolean taxpayerValidity;
    TaxpayerDataType taxpayerData;
    
    public QueryTaxpayerResponseType(String xml) {
        super(xml);
        System.out.println("XML_STRING: " + xml);
        XmlTag tag = new XmlTag(xml);
        // parseBoolean yields false for null or any text other than "true" in any letter case.
        taxpayerValidity = Boolean.parseBoolean(tag.get("taxpayerValidity"));
        taxpayerData = new TaxpayerDataType(tag.get("taxpayerData"));
    }

    public boolean isTaxpayerValidity() {
        return taxpayerValidity;
    }

    public TaxpayerDataType getTaxpayerData() {
        return taxpayerData;
    }
    
}
