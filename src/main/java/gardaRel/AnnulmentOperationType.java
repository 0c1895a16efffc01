/*
 * Pairs an operation name with an annulment payload. The payload is stored exactly as it is set
 * and goes through Encode.Base64 on every read, not on write, so each call to getInvoiceAnnulment
 * applies Encode.Base64 again.
 */
package gardaRel;

import functions.Encode;

public class AnnulmentOperationType 
{
    String annulmentOperation;
    String invoiceAnnulment;

    public String getAnnulmentOperation() 
    {
        return annulmentOperation;
    }

    public String getInvoiceAnnulment() 
    {
        return Encode.Base64(this.invoiceAnnulment);
    }
    
    public void setAnnulmentOperation(String operation) 
    {
        this.annulmentOperation = operation;
    }
    
    public void setInvoiceAnnulment(String invoiceAnnulment)
    {
        this.invoiceAnnulment = invoiceAnnulment;
    }
    
}
