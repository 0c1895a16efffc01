/*
 * Assembles the shared request parts: a new header, a user header built from that header, the
 * supplier id and an optional checksum, and a software block. The header is created first because
 * UserHeaderType's constructor takes it.
 */
package nav;

public class BasicRequestType 
{
    protected BasicHeaderType header;
    protected UserHeaderType user;
    protected SoftwareType software;
    
    public BasicRequestType(int supplierId) 
    {
        this.header = new BasicHeaderType();
        this.user = new UserHeaderType(header, supplierId);
        this.software = new SoftwareType();
    }
    
    public BasicRequestType(int supplierId, String checksum)
    {
        this.header = new BasicHeaderType();
        this.user = new UserHeaderType(header, supplierId, checksum);
        this.software = new SoftwareType();
    }
}
