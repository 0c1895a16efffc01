/*
 * Holds fiscal representative details. Each field starts filled: an empty TaxNumberType, empty
 * strings, and a blank SIMPLE AddressType.
 */
package gardaRel;

public class FiscalRepresentativeType {
    TaxNumberType fiscalRepresentativeTaxNumber = new TaxNumberType();
    String fiscalRepresentativeName = "";
    AddressType fiscalRepresentativeAddress = new AddressType();
    String fiscalRepresentativeBankAccountNumber = "";
}
