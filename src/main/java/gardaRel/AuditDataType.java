/*
 * Holds audit metadata: insertion date and user, source, transaction id, an index, a batch index
 * and a request version. The class offers only setters, so the values are read through
 * package-private field access.
 */
package gardaRel;

public class AuditDataType 
{
    String insDate;
    String insCusUser;
    String source;
    String transactionId;
    /**
     * Both int counters stay 0 until they are set.
     */
    int index;
    int batchIndex;
    String originalRequestVersion;
    
    public void setInsDate(String insDate) 
    {
        this.insDate = insDate;
    }
    
    public void setInsCusUser(String insCusUser) 
    {
        this.insCusUser = insCusUser;
    }
    
    public void setSource(String source)
    {
        this.source = source;
    }
    
    public void setTransactionId(String transactionId) 
    {
        this.transactionId = transactionId;
    }
    
    public void setIndex(int index) 
    {
        this.index = index;
    }
    
    public void setBatchIndex(int batchIndex)
    {
        this.batchIndex = batchIndex;
    }
    
    public void setOriginalRequestVersion(String originalRequestVersion)
    {
        this.originalRequestVersion = originalRequestVersion;
    }
    
}
