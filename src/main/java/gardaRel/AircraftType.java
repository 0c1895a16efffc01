/*
 * Holds take-off weight, an air cargo flag and operation hours, with no accessors.
 */
package gardaRel;

public class AircraftType {
    double takeOffWeight;
    boolean airCargo;
    double operationHours;
}
