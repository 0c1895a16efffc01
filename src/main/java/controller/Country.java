/*
 * Translates between country codes and country names in the countries table, in both directions,
 * through NAV.db. Each lookup builds a one-column query with the value escaped into a quoted
 * literal and reads the first column of the first row. It returns an empty string when nothing
 * matches.
 */
package controller;

import database.Query;

import nav.NAV;

public class Country {
    public static final String TABLE = "countries";
    
    public static String getCountryByCountryCode(String countryCode) {
        Query query = new Query.QueryBuilder()
                .select("countryName")
                .from(TABLE)
                .where("countryCode = '" + escape(countryCode) + "'")
                .build();
        Object[][] countries = NAV.db.select(query.getQuery());
            
        if(countries.length != 0)
            return countries[0][0].toString();
        else
            return "";
    }
    
    /**
     * Reverse of getCountryByCountryCode: a name with no match gives an empty string, not null.
     */
    public static String getCountryCodeByCountry(String country) {
        Query query = new Query.QueryBuilder()
                .select("countryCode")
                .from(TABLE)
                .where("countryName = '" + escape(country) + "'")
                .build();
        Object[][] countryCodes = NAV.db.select(query.getQuery());
            
        if(countryCodes.length != 0)
            return countryCodes[0][0].toString();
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
