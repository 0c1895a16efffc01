/*
 * Holds a from and to date-time pair as plain strings, stored as given with no parsing, format
 * check or ordering check.
 */
package gardaRel;

public class DateTimeIntervalParamType 
{
    String dateTimeFrom;
    String dateTimeTo;

    public DateTimeIntervalParamType(String from, String to)
    {
        this.dateTimeFrom = from;
        this.dateTimeTo = to;
    }
    
    public String getDateTimeFrom()
    {
        return this.dateTimeFrom;
    }
    
    public String getDateTimeTo()
    {
        return this.dateTimeTo;
    }
}
