/*
 * Holds the seven parts of a customer address as plain strings with getters and setters. Customer
 * fills it from its database row and reads it back when saving.
 */
package invoice;

/**
 * Postal address of a customer; every part starts empty.
 */
public class Address {
    /**
     * Every part starts as "", so an address that was never filled reads as empty text rather than
     * null. Setters store whatever they are given.
     */
    String countryCode = "";
    String country = "";
    String postalCode = "";
    String city = "";
    String street = "";
    String publicPlace = "";
    String houseNumber = "";
    
    public String getCountryCode() { return countryCode; }
    public String getCountry() { return country; }
    public String getPostalCode() { return postalCode; }
    public String getCity() { return city; }
    public String getStreet() { return street; }
    public String getPublicPlace() { return publicPlace; }
    public String getHouseNumber() { return houseNumber; }
    
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public void setCountry(String country) { this.country = country; }
    public void setPostalCode(String postalCode) { this.postalCode = postalCode; }
    public void setCity(String city) { this.city = city; }
    public void setStreet(String street) { this.street = street; }
    public void setPublicPlace(String publicPlace) { this.publicPlace = publicPlace; }
    public void setHouseNumber(String houseNumber) { this.houseNumber = houseNumber; }
}
