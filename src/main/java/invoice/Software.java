/*
 * Holds only the name of a database table, as a constant.
 */
package invoice;

public class Software 
{
    public final static String TABLE = "szamlazo_szoftver_adatok";
}
