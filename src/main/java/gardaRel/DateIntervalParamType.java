package gardaRel;

/**
 * Bounds of a date interval, kept as the given strings without parsing or order checks.
 */
public class DateIntervalParamType 
{
    String dateFrom;
    String dateTo;

    public DateIntervalParamType(String from, String to)
    {
        this.dateFrom = from;
        this.dateTo = to;
    }
    
    public String getDateFrom()
    {
        return this.dateFrom;
    }
    
    public String getDateTo()
    {
        return this.dateTo;
    }
}
