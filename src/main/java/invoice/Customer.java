/*
 * Loads, edits and stores one row of the pixi_client table in the pixi database. The id
 * constructor reads every column, in COLUMNS order, into the fields and the Address. Save writes
 * them back in that same order, inserting when id is 0 and updating otherwise. getCustomersObject
 * and setType work on rows directly, without loading an object.
 */
package invoice;

import java.util.Arrays;

import nav.NAV;

/**
 * A customer or supplier of the order database (type 1 = supplier, 0 = customer).
 */
public class Customer {
    public static final String TABLE = "pixi_client";
    /**
     * This order fixes the index of each value in the constructor's row and in Save's values
     * array. A new column must go into all three places at the same position.
     */
    private static final String COLUMNS = "name, countryCode, country, postalCode, city, street, publicPlace, houseNumber, "
            + "telNumber, email, taxNumber, euTaxNumber, bankAccountNumber, showInInvoice, paymentMethod, "
            + "paymentMethodRequired, maturityDays, discount, type";
    /**
     * 0 means not yet stored. Save then inserts the row and takes the generated key as the id.
     */
    int id = 0;
    String name = "";
    Address address = new Address();
    String telNumber = "";
    String email = "";
    String taxNumber = "";
    String euTaxNumber = "";
    String bankAccountNumber = "";
    boolean showInInvoice = true;
    int paymentMethod = 0;
    boolean paymentMethodRequired = false;
    int maturityDays = 0;
    int discount = 0;
    int type = 0;
    
    public Customer() {
    }
    
    /**
     * When no row has this id, nothing is set and the object stays a new customer with id 0, so a
     * later Save inserts it as a new row.
     */
    public Customer(int id) {
        Object[][] customer = NAV.pixi.select("SELECT " + COLUMNS + " FROM " + TABLE + " WHERE id = ?", id);
        
        if(customer.length != 0) {
            Object[] row = customer[0];
            this.id = id;
            // Database.select returns SQL NULL as null, and text turns it into "" for the string
            // fields.
            name = text(row[0]);
            address.setCountryCode(text(row[1]));
            address.setCountry(text(row[2]));
            address.setPostalCode(text(row[3]));
            address.setCity(text(row[4]));
            address.setStreet(text(row[5]));
            address.setPublicPlace(text(row[6]));
            address.setHouseNumber(text(row[7]));
            telNumber = text(row[8]);
            email = text(row[9]);
            taxNumber = text(row[10]);
            euTaxNumber = text(row[11]);
            bankAccountNumber = text(row[12]);
            // Flags are stored as 1 or 0 and come back as the text "1" or "0".
            showInInvoice = row[13].equals("1");
            paymentMethod = Integer.parseInt(row[14].toString());
            paymentMethodRequired = row[15].equals("1");
            maturityDays = Integer.parseInt(row[16].toString());
            discount = Integer.parseInt(row[17].toString());
            type = Integer.parseInt(row[18].toString());
        }
    }
    
    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }
    
    public void Save() {
        // The id goes last so that it lines up with the final WHERE id = ? of the UPDATE.
        Object[] values = new Object[] { name, address.getCountryCode(), address.getCountry(), address.getPostalCode(),
            address.getCity(), address.getStreet(), address.getPublicPlace(), address.getHouseNumber(), telNumber, email,
            taxNumber, euTaxNumber, bankAccountNumber, showInInvoice ? 1 : 0, paymentMethod, paymentMethodRequired ? 1 : 0,
            maturityDays, discount, type, id };
        
        // An insert binds only the first 19 values, dropping the id, for the 18 "?, " plus one "?"
        // placeholders. An update turns "name, countryCode, ..., type" into "name = ?, countryCode
        // = ?, ..., type = ?" and adds "WHERE id = ?", giving 20 placeholders for all 20 values.
        if(id == 0)
            id = NAV.pixi.insert("INSERT INTO " + TABLE + " (" + COLUMNS + ") VALUES (" + "?, ".repeat(18) + "?)",
                    Arrays.copyOf(values, 19));
        else
            NAV.pixi.insert("UPDATE " + TABLE + " SET " + COLUMNS.replace(",", " = ?,") + " = ? WHERE id = ?", values);
    }
    
    /**
     * Rows of id, name, address, tax number, bank account and type ("1" supplier, "0" customer) whose
     * type is in returnType, e.g. "(0, 1)", and whose shown text holds search.
     */
    public static Object[][] getCustomersObject(String search, String returnType) {
        // The address is matched and returned as one space-joined string; CONCAT_WS skips NULL
        // parts.
        String address = "CONCAT_WS(' ', postalCode, city, street, publicPlace, houseNumber)";
        // A search for "Kis" matches any name, address, tax number or bank account containing it.
        // The id must match exactly, so "12" finds id 12 but not 112.
        String like = "%" + search + "%";
        // returnType is pasted into the SQL as given, so it has to be a parenthesised list such as
        // "(0)" or "(0, 1)". Results are sorted by name.
        return NAV.pixi.select("SELECT id, name, " + address + ", taxNumber, bankAccountNumber, type "
                + "FROM " + TABLE + " "
                + "WHERE type IN " + returnType + " "
                + "&& (name LIKE ? || " + address + " LIKE ? || taxNumber LIKE ? || bankAccountNumber LIKE ? || CAST(id AS CHAR) = ?) "
                + "ORDER BY name ASC", like, like, like, like, search);
    }
    
    public static void setType(int id, boolean supplier) {
        // Changes only the stored type column, not any Customer object already loaded.
        NAV.pixi.insert("UPDATE " + TABLE + " SET type = ? WHERE id = ?", new Object[] { supplier ? 1 : 0, id });
    }
    
    public int getId() { return id; }
    public String getName() { return name; }
    public Address getAddress() { return address; }
    public String getTelNumber() { return telNumber; }
    public String getEmail() { return email; }
    public String getTaxNumber() { return taxNumber; }
    public String getEuTaxNumber() { return euTaxNumber; }
    public String getBankAccountNumber() { return bankAccountNumber; }
    public boolean getShowInInvoice() { return showInInvoice; }
    public int getPaymentMethod() { return paymentMethod; }
    public boolean getPaymentMethodRequired() { return paymentMethodRequired; }
    public int getMaturityDays() { return maturityDays; }
    public int getDiscount() { return discount; }
    public int getType() { return type; }
    
    public void setName(String name) { this.name = name; }
    public void setTelNumber(String telNumber) { this.telNumber = telNumber; }
    public void setEmail(String email) { this.email = email; }
    public void setTaxNumber(String taxNumber) { this.taxNumber = taxNumber; }
    public void setEuTaxNumber(String euTaxNumber) { this.euTaxNumber = euTaxNumber; }
    public void setBankAccountNumber(String bankAccountNumber) { this.bankAccountNumber = bankAccountNumber; }
    public void setShowInInvoice(boolean showInInvoice) { this.showInInvoice = showInInvoice; }
    public void setPaymentMethod(int paymentMethod) { this.paymentMethod = paymentMethod; }
    public void setPaymentMethodRequired(boolean paymentMethodRequired) { this.paymentMethodRequired = paymentMethodRequired; }
    public void setMaturityDays(int maturityDays) { this.maturityDays = maturityDays; }
    public void setDiscount(int discount) { this.discount = discount; }
    public void setType(int type) { this.type = type; }
}
