/*
 * Exposes optional query filters for tax number, name, invoice category, payment method,
 * appearance, source and currency through getters only. The class has no constructor or setters,
 * so every field stays null unless code in the same package assigns the package-private fields
 * directly.
 */
package gardaRel;

public class AdditionalQueryParamsType {
    String groupMemberTaxNumber;
    String name;
    String invoiceCategory;
    String paymentMethod;
    String invoiceAppearance;
    String source;
    String currency;
    
    public String getGroupMemberTaxNumber() 
    {
        return groupMemberTaxNumber;
    }
    
    public String getName()
    {
        return this.name;
    }
    
    public String getInvoiceCategory() 
    {
        return this.invoiceCategory;
    }
    
    public String getPaymentMethod()
    {
        return this.paymentMethod;
    }
    
    public String getInvoiceAppearance()
    {
        return this.invoiceAppearance;
    }
    
    public String getSource()
    {
        return this.source;
    }
    
    public String getCurrency()
    {
        return this.currency;
    }
    
}
