/*
 * Declares header, result and software parts; the constructor ignores its xml argument and sets
 * none of them.
 */
package nav;

public class BasicResponseType 
{
    BasicHeaderType header;
    BasicResultType result;
    SoftwareType software;

    public BasicResponseType(String xml) 
    {
    }
}
