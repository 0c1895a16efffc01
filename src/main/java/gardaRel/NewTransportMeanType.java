/*
 * Holds transport data fields with no constructor or accessors, so each field stays null unless
 * assigned within the package.
 */
package gardaRel;

import java.util.Date;

public class NewTransportMeanType {

    public enum TransportType {
        VEHICLE, VESSEL, AIRCRAFT
    }

    String brand;
    String serialNum;
    String engineNum;
    Date firstEntryIntoService;
    TransportType transportType;

    /** Szárazföldi jármű */
    VehicleType vehicle;

    /** Hajó */
    VesselType vessel;

    /** Légi jármű */
    AircraftType aircraft;


}
