/*
 * Reads a taxpayer's name and address from the inner XML of a taxpayer data element, handing the
 * address text on to the AddressType constructor.
 */
package gardaRel.response.queryTaxpayer;

import nav.XmlTag;

import gardaRel.AddressType;

public class TaxpayerDataType {
    
    String taxpayerName;
    AddressType taxpayerAddress;
    
    public TaxpayerDataType(String taxpayerData) {
        XmlTag tag = new XmlTag(taxpayerData);
        taxpayerName = tag.get("taxpayerName");
        taxpayerAddress = new AddressType(tag.get("taxpayerAddress"));
    }

    public String getTaxpayerName() {
        return taxpayerName;
    }

    public AddressType getTaxpayerAddress() {
        return taxpayerAddress;
    }
    
}
