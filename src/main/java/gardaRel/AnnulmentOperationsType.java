/*
 * Builds a list of ANNUL operations, one for each annulment XML string, and each one is created by
 * getOperation.
 */
package gardaRel;

import java.util.ArrayList;

public class AnnulmentOperationsType 
{
    ArrayList<AnnulmentOperationType> operations = new ArrayList<>();
    
    /**
     * Reads the first invoicesSize entries of xmls. If invoicesSize exceeds xmls.size(), get
     * throws IndexOutOfBoundsException; if it is smaller, the remaining entries are ignored.
     */
    public AnnulmentOperationsType(int invoicesSize, ArrayList<String> xmls) 
    {
        for(int i = 0; i < invoicesSize; i++)
        {
            this.operations.add(getOperation(xmls.get(i)));
        }
    }
    
    public AnnulmentOperationsType(String invoiceAnnulmentXml) 
    {
        this.operations.add(getOperation(invoiceAnnulmentXml));
    }
    
    private AnnulmentOperationType getOperation(String invoiceAnnulmentXml) 
    {
        AnnulmentOperationType operation = new AnnulmentOperationType();
        operation.setAnnulmentOperation("ANNUL");
        operation.setInvoiceAnnulment(invoiceAnnulmentXml);
        return operation;
    }

    public ArrayList<AnnulmentOperationType> getOperations() 
    {
        // Returns the list object itself, so changes the caller makes are seen by this instance.
        return this.operations;
    }

}
