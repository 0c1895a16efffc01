package gardaRel;

/**
 * Bounds of a date interval, kept as strings.
 */
public class DateIntervalParamType 
{
    String dateFrom;
    String dateTo;
}
