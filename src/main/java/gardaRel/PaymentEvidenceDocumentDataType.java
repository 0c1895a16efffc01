/*
 * Holds payment evidence fields without accessors; all of them stay null unless set within the
 * package.
 */
package gardaRel;

import java.util.Date;

public class PaymentEvidenceDocumentDataType {

    String evidenceDocumentNo;

    Date evidenceDocumentDate;

    String obligatedName;

    AddressType obligatedAddress;

    TaxNumberType obligatedTaxNumber;

}
