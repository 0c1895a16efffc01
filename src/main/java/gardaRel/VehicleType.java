/*
 * Holds engineCapacity, enginePower and kms; no code here sets them, so all stay 0.
 */
package gardaRel;

public class VehicleType {
	
	double engineCapacity;		// CUBIC_CAPACITY_VALUE
	double enginePower;			// RATED_POWER_VALUE
	double kms;

	public VehicleType() {
	}

}
