/*
 * Models a contact person stored in pixi_contact and linked to a customer, reading and writing
 * rows through NAV.pixi. A contact is loaded by id in the constructor, changed through setters,
 * checked with isValid and stored with Save. Save first creates a customer when none is linked,
 * then inserts or updates depending on whether id is still 0. Static helpers search contacts, load
 * several contacts by id and set single flags. Grouping merges other contacts into this one.
 */
package invoice;

import database.Query;

import nav.NAV;

public class Contact {
    public static final String TABLE = "pixi_contact";
    private static final String TABLE_AJANLATKERESEK_ADATAI = "pixi_ajanlatkeresek_adatai";
    /**
     * These are the values stored in the newsletter column; the constructor treats only SUBSCRIBED
     * as true.
     */
    public static int SUBSCRIBED = 1;
    public static int UNSUBSCRIBED = 0;
    int id = 0;
    int customerId = 0;
    String customerName = "";
    String name = "";
    String telNumber = "";
    String email = "";
    boolean newsletter = true;
    boolean finance = true;
    
    public Contact() {
    }
    
    /**
     * Loads one row by id. When no row matches, every field keeps its default and id stays 0, so a
     * later Save inserts a new row. customerName is not read here.
     */
    public Contact(int id) {
        Query query = new Query.QueryBuilder()
                .select("customerID, name, telNumber, email, newsletter, finance")
                .from(TABLE)
                .where("id = " + id)
                .build();
        Object[][] contact = NAV.pixi.select(query.getQuery());
        
        if(contact.length != 0) {
            this.id = id;
            customerId = Integer.parseInt(contact[0][0].toString());
            name = contact[0][1].toString();
            telNumber = contact[0][2].toString();
            email = contact[0][3].toString();
            newsletter = Integer.parseInt(contact[0][4].toString()) == SUBSCRIBED;
            finance = Integer.parseInt(contact[0][5].toString()) == 1;
        }
    }
    
    public void Save() {
        // A contact with no customer gets a new customer named after the contact, and that
        // customer's id is linked here. Set the name before calling Save.
        if(customerId == 0) {
            Customer customer = new Customer();
            customer.setName(name);
            customer.Save();
            customerId = customer.getId();
        }
        
        // id 0 means the contact is not stored yet. Insert sets the generated id, so a second Save
        // updates instead of inserting again.
        if(id == 0)
            Insert();
        else
            Update();
    }
    
    private void Insert() {
        String query = "INSERT INTO "
                + TABLE
                + " (customerId, name, telNumber, email, newsletter, finance) "
                + "VALUES (?, ?, ?, ?, ?, ?)";
            
        id = NAV.pixi.insert(query, getValues());
    }
    
    private void Update() {
        String query = "UPDATE "
                + TABLE
                + " SET customerId = ?, name = ?, telNumber = ?, email = ?, newsletter = ?, finance = ? "
                + "WHERE id = " + id;
        
        // This runs through the same insert call as Insert, but the returned value is ignored
        // because the id is already known.
        NAV.pixi.insert(query, getValues());
    }
    
    /**
     * The order of values must match the six placeholders in both Insert and Update. Booleans
     * become 1 or 0; for example, newsletter true gives SUBSCRIBED, which is 1.
     */
    private Object[] getValues() {
        Object[] values = new Object[6];
        
        values[0] = customerId;
        values[1] = name;
        values[2] = telNumber;
        values[3] = email;
        values[4] = newsletter ? SUBSCRIBED : UNSUBSCRIBED;
        values[5] = finance ? 1 : 0;
        
        return values;
    }
    
    public void Delete() {
        String query = "DELETE FROM "
                + TABLE
                + " WHERE id = " + id;
        
        NAV.pixi.delete(query);
    }
    
    /**
     * Adds one to the stored used counter of this contact and leaves the in-memory fields
     * unchanged.
     */
    public void Use() {
        String query = "UPDATE " 
                + TABLE
                + " SET used = used + 1 "
                + "WHERE id = " + id;
        NAV.pixi.insert(query, null);
    }
    
    /**
     * Builds full Contact objects for the given ids, sorted by name, running one more query for
     * each contact. Returns null rather than an empty array when no id matches.
     */
    public static Contact[] getContacts(int[] ids) {
        String whereText = "(";
        for(int i = 0; i < ids.length; i++)
            whereText += ids[i] + ", ";
        // The trailing 0 keeps the IN list valid even when ids is empty; for example, {3, 7} gives
        // (3, 7, 0).
        whereText += "0)";
        
        Object[][] rows = NAV.pixi.select("SELECT id "
                + "FROM " + TABLE + " "
                + "WHERE id IN " + whereText + " "
                + "ORDER BY name ASC");
        
        if(rows.length != 0) {
            Contact[] contacts = new Contact[rows.length];
            for(int i = 0; i < rows.length; i++) {
                int contactID = Integer.parseInt(rows[i][0].toString());
                contacts[i] = new Contact(contactID);
            }
            
            return contacts;
        }
        else
            return null;
    }
    
    public static Object[][] getContacts(String search) {
        // Starts with the always-true 1 so search terms can be appended with &&. search must not
        // be null, and an empty string applies no filter.
        String searchString = "1";
        if(!search.isEmpty()) {
            String escaped = search.replace("\\", "\\\\").replace("'", "\\'");
            searchString += " && (co.name LIKE '%"+escaped+"%' "
                        + "|| cu.name LIKE '%"+escaped+"%' "
                        + "|| co.telNumber LIKE '%"+escaped+"%' "
                        + "|| co.email LIKE '%"+escaped+"%' "
                        + "|| co.id = '"+escaped+"')";
        }
        
        // Joins each contact to its customer in pixi_client. Each row holds id, customer name,
        // contact name, phone, email, newsletter and finance, in that order.
        Query query = new Query.QueryBuilder()
                .select("co.id, cu.name, co.name, co.telNumber, co.email, co.newsletter, co.finance")
                .from(TABLE+" co, pixi_client cu")
                .where("co.customerID = cu.id && " + searchString + " ")
                .order("co.name ASC")
                .build();
        return NAV.pixi.select(query.getQuery());
    }
    
    /**
     * Returns an empty string when valid, otherwise the message for the first check that fails. A
     * missing customer is reported before a missing name.
     */
    public String isValid() {
        String result = "";
        
        if(customerId <= 0)
            result = "Válasszon ki egy ügyfelet!";
        
        else if(name.isEmpty())
            result = "Adja meg a kapcsolattartó nevét!";
        
        return result;
    }
    
    /**
     * Rows in TABLE_AJANLATKERESEK_ADATAI whose kapcsolattarto_id points at any of the given
     * contacts are repointed to this id, and then those contacts are deleted. This contact is
     * skipped by comparing ids; for example, ids 4 and 9 with this id 4 give (9, 0).
     */
    public void Grouping(Contact[] contacts) {
        String whereText = "(";
        for(int i = 0; i < contacts.length; i++)
            if(contacts[i].getId() != id)
                whereText += contacts[i].getId() + ", ";
        whereText += "0)";
        
        NAV.pixi.insert("UPDATE " + TABLE_AJANLATKERESEK_ADATAI + " "
                + "SET kapcsolattarto_id = " + id + " "
                + "WHERE kapcsolattarto_id IN " + whereText, null);        
        // This delete must run after the update, while the old ids still pick out the rows to
        // repoint.
        NAV.pixi.delete("DELETE FROM " + TABLE + " "
                + "WHERE id IN " + whereText);
    }
    
    /**
     * Writes only the finance column for the given id, without loading or saving a Contact object.
     */
    public static void SetFinance(int id, boolean finance) {
        int value = (finance) ? 1 : 0;
        String query = "UPDATE "
                + TABLE
                + " SET finance = " + value + " "
                + "WHERE id = " + id;
            
        NAV.pixi.insert(query, null);
    }
    
    /**
     * Works like SetFinance, but for the newsletter column, writing SUBSCRIBED or UNSUBSCRIBED.
     */
    public static void SetNewsletter(int id, boolean newsletter) {
        int value = (newsletter) ? SUBSCRIBED : UNSUBSCRIBED;
        String query = "UPDATE "
                + TABLE
                + " SET newsletter = " + value + " "
                + "WHERE id = " + id;
            
        NAV.pixi.insert(query, null);
    }                
    
    public int getId() { return id; }
    public int getCustomerId() { return customerId; }
    public String getCustomerName() { return customerName; }
    public String getName() { return name; }
    public String getTelNumber() { return telNumber; }
    public String getEmail() { return email; }
    public boolean isNewsletter() { return newsletter; }
    public boolean isFinance() { return finance; }
    
    public void setId(int id) { this.id = id; }
    public void setCustomerId(int customerId) { this.customerId = customerId; }
    public void setCustomerName(String customerName) { this.customerName = customerName; }
    public void setName(String name) { this.name = name; }
    public void setTelNumber(String telNumber) { this.telNumber = telNumber; }
    public void setEmail(String email) { this.email = email; }
    public void setNewsletter(boolean newsletter) { this.newsletter = newsletter; }
    public void setFinance(boolean finance) { this.finance = finance; }
}
