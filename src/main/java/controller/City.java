/*
 * Looks up a city name by postal code in the cities table through the shared NAV.db connection,
 * with the code escaped into a quoted literal. It returns an empty string when no row matches.
 */
package controller;

import database.Query;

import nav.NAV;

public class City {
    private static final String TABLE = "cities";
    
    public static String getCityByPostalCode(String postalCode) {
        Query query = new Query.QueryBuilder()
                .select("city")
                .from(TABLE)
                .where("postalCode = '" + escape(postalCode) + "'")
                .build();
        Object[][] cities = NAV.db.select(query.getQuery());
            
        // If several rows match, only the first column of the first row is used.
        if(cities.length > 0)
            return cities[0][0].toString();
        else
            return "";
    }
    
    // Escapes backslashes and quotes so the value can be placed inside a quoted SQL literal
    private static String escape(String value) {
        if(value == null)
            return null;
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }
    
}
