/*
 * Holds length, an activity flag and sailed hours; no code here sets them, so they stay 0 and
 * false.
 */
package gardaRel;

public class VesselType {
	
	double length;				// HOSSZ_ÉRTÉK
	boolean activityReferred;	// TEVÉKENYSÉG_JELENETŐS_e
	double sailedHours;			// ÜZEMIDŐ_PROG
	
	public VesselType() {
	}

}
