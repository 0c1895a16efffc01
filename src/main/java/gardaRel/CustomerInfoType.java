/*
 * Converts an invoice Customer into a customer block. The tax number is wrapped in TaxNumberType,
 * the name is copied, and the address is always built as DETAILED from the customer's Address, so
 * its additionalAddressDetail is null.
 */
package gardaRel;

import invoice.Customer;

public class CustomerInfoType 
{
    TaxNumberType customerTaxNumber;
    TaxNumberType groupMemberTaxNumber;
    String communityVatNumber;
    String thirdStateTaxId;
    String customerName;
    AddressType customerAddress;
    String customerBankAccountNumber;
    
    public CustomerInfoType(Customer customer)
    {
        this.customerTaxNumber = new TaxNumberType(customer.getTaxNumber());
        // The group member tax number is a no-arg TaxNumberType, and the community VAT number and
        // third-state tax id are empty strings rather than null.
        this.groupMemberTaxNumber = new TaxNumberType();
        this.communityVatNumber = "";
        this.thirdStateTaxId = "";
        this.customerName = customer.getName();
        // If the customer's Address is null, the AddressType constructor throws when it reads the
        // first field.
        this.customerAddress = new AddressType(AddressType.Type.DETAILED, customer);
    }

    public TaxNumberType getTaxNumber() 
    {
        return customerTaxNumber;
    }

    public TaxNumberType getGroupMemberTaxNumber() 
    {
        return groupMemberTaxNumber;
    }

    public String getCommunityVatNumber() 
    {
        return communityVatNumber;
    }

    public String getThirdStateTaxId() 
    {
        return thirdStateTaxId;
    }

    public String getCustomerName() 
    {
        return customerName;
    }

    public AddressType getCustomerAddress() 
    {
        return customerAddress;
    }

    public String getCustomerBankAccountNumber() 
    {
        // customerBankAccountNumber is never assigned here, so this getter returns null.
        return customerBankAccountNumber;
    }
            
}
