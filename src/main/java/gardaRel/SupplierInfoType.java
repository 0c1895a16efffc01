/*
 * Copies a supplier's tax number, name, address and bank account into the shapes this package
 * uses. TaxNumberType splits the tax number into its parts, and the address is built in the
 * DETAILED form from the supplier. The group member tax number, community VAT number and excise
 * licence number are always empty, and the individual exemption is always false.
 */
package gardaRel;

import invoice.Supplier;

public class SupplierInfoType {
	
	TaxNumberType supplierTaxNumber;
	TaxNumberType groupMemberTaxNumber;
	String communityVatNumber;
	String supplierName;
	AddressType supplierAddress;
	String supplierBankAccountNumber;
	boolean individualExemption;
	String exciseLicenceNum;

	public SupplierInfoType(Supplier supplier) {
		
		supplierTaxNumber = new TaxNumberType(supplier.getTaxNumber());
		// The no-argument TaxNumberType keeps all three parts as empty strings.
		groupMemberTaxNumber = new TaxNumberType();
		communityVatNumber = "";
		supplierName = supplier.getName();
		supplierAddress = new AddressType(AddressType.Type.DETAILED, supplier);
		supplierBankAccountNumber = supplier.getBankAccountNumber();
		individualExemption = false;
		exciseLicenceNum = "";
	}

	/**
	 * The getters drop the supplier prefix of the field names, so getTaxNumber returns
	 * supplierTaxNumber.
	 */
	public TaxNumberType getTaxNumber() {
		return supplierTaxNumber;
	}

	public TaxNumberType getGroupMemberTaxNumber() {
		return groupMemberTaxNumber;
	}

	public String getCommunityVatNumber() {
		return communityVatNumber;
	}

	public String getName() {
		return supplierName;
	}

	public AddressType getAddress() {
		return supplierAddress;
	}

	public String getBankAccountNumber() {
		return supplierBankAccountNumber;
	}

	public boolean isIndividualExemption() {
		return individualExemption;
	}

	public String getExciseLicenceNum() {
		return exciseLicenceNum;
	}
}
