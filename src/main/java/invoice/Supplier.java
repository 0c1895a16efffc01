/*
 * Loads one row of the invoicing database's supplier table, by id, into fields that are only read
 * afterwards. The row holds the name, tax number, address parts, bank account and the four values
 * of the supplier's NAV technical user. NAV reads the exchange key to decrypt exchange tokens; the
 * other values are exposed through getters.
 */
package invoice;

import nav.NAV;

/**
 * An issuer of invoices, with the login, password, signing key and exchange key of its NAV
 * technical user.
 */
public class Supplier {
    public static final String TABLE = "szamlazo_suppliers";
    /**
     * Fields start at 0 and "" and stay that way when no row has the id, so getId returning 0
     * shows that the supplier was not found.
     */
    int id = 0;
    String name = "";
    String taxNumber = "";
    String countryCode = "";
    String postalCode = "";
    String city = "";
    String street = "";
    String publicPlace = "";
    String houseNumber = "";
    String bankAccountNumber = "";
    String navLogin = "";
    String navPassword = "";
    String navSigningKey = "";
    String navExchangeKey = "";
    
    public Supplier(int id) {
        // Columns are read by position, so the SELECT order must match the row indices used below.
        Object[][] supplier = NAV.db.select("SELECT name, taxNumber, countryCode, postalCode, city, street, publicPlace, "
                + "houseNumber, bankAccountNumber, navLogin, navPassword, navSigningKey, navExchangeKey "
                + "FROM " + TABLE + " WHERE id = ?", id);
        
        if(supplier.length != 0) {
            Object[] row = supplier[0];
            this.id = id;
            name = row[0].toString();
            taxNumber = row[1].toString();
            countryCode = row[2].toString();
            postalCode = row[3].toString();
            city = row[4].toString();
            street = row[5].toString();
            publicPlace = row[6].toString();
            houseNumber = row[7].toString();
            bankAccountNumber = row[8].toString();
            navLogin = row[9].toString();
            navPassword = row[10].toString();
            navSigningKey = row[11].toString();
            navExchangeKey = row[12].toString();
        }
    }
    
    public int getId() { return id; }
    public String getName() { return name; }
    public String getTaxNumber() { return taxNumber; }
    public String getCountryCode() { return countryCode; }
    public String getPostalCode() { return postalCode; }
    public String getCity() { return city; }
    public String getStreet() { return street; }
    public String getPublicPlace() { return publicPlace; }
    public String getHouseNumber() { return houseNumber; }
    public String getBankAccountNumber() { return bankAccountNumber; }
    public String getNavLogin() { return navLogin; }
    public String getNavPassword() { return navPassword; }
    public String getNavSigningKey() { return navSigningKey; }
    public String getNavExchangeKey() { return navExchangeKey; }
}
