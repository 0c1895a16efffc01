/*
 * Pairs a line exchange rate with a line delivery date; there are no accessors.
 */
package gardaRel;

import java.util.Date;

public class AggregateInvoiceDataType {
    double lineExchangeRate;
    Date lineDeliveryDate;
}
