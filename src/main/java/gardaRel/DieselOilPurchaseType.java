/*
 * Groups a purchase location, date, vehicle registration number and diesel quantity, without
 * accessors.
 */
package gardaRel;

import java.util.Date;

public class DieselOilPurchaseType 
{
    AddressType purchaseLocation;
    Date purchaseDate;
    String vehicleRegistrationNumber;
    double dieselOilQuantity;
}
