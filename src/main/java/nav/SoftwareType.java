/*
 * Loads the software description that fills the software block of each request. One query reads
 * eight columns from the software table, and the first row fills the fields; the fields stay empty
 * strings when the table has no rows.
 */
package nav;

import database.Query;

import invoice.Software;

/**
 * The invoicing software's data, as stored in the software table.
 */
public class SoftwareType {
    /**
     * Empty defaults mean a missing row still gives empty elements, not null, when the request is
     * written out.
     */
    String softwareId = "";
    String softwareName = "";
    String softwareOperation = "";
    String softwareMainVersion = "";
    String softwareDevName = "";
    String softwareDevContact = "";
    String softwareDevCountryCode = "";
    String softwareDevTaxNumber = "";

    public SoftwareType() {
        Query query = new Query.QueryBuilder()
                .select("softwareId, softwareName, softwareOperation, softwareMainVersion, softwareDevName, "
                        + "softwareDevContact, softwareDevCountryCode, softwareDevTaxNumber")
                .from(Software.TABLE)
                .build();
        Object[][] software = NAV.db.select(query.getQuery());
        if(software.length > 0) {
            // Columns are read by position, so this order must match the select list above.
            softwareId = software[0][0].toString();
            softwareName = software[0][1].toString();
            softwareOperation = software[0][2].toString();
            softwareMainVersion = software[0][3].toString();
            softwareDevName = software[0][4].toString();
            softwareDevContact = software[0][5].toString();
            softwareDevCountryCode = software[0][6].toString();
            softwareDevTaxNumber = software[0][7].toString();
        }
    }
}
