/*
 * Builds an address in one of two shapes. SIMPLE keeps country, region, postal code, city and one
 * free-text detail line. DETAILED splits the street part into name, public place category, number
 * and finer parts. Instances come from a Supplier, from a Customer's Address, or from XML given to
 * the string constructor, which always yields DETAILED. Fields the chosen shape does not use are
 * left null, so callers should check getType() before reading shape-specific getters. There are no
 * setters, though the fields are package-private.
 */
package gardaRel;

import invoice.Address;
import invoice.Customer;
import invoice.Supplier;

import nav.XmlTag;

public class AddressType 
{
    /**
     * The chosen constant decides which group of fields a constructor fills and which stay null.
     */
    public static enum Type { SIMPLE, DETAILED };
    private Type type;
    String countryCode;
    String region;
    String postalCode;
    String city;
    String additionalAddressDetail;
    String streetName;
    String publicPlaceCategory;
    String number;
    String building;
    String staircase;
    String floor;
    String door;
    String lotNumber;
    
    /**
     * Creates a blank SIMPLE address. Its SIMPLE fields are empty strings, while streetName and
     * the other DETAILED-only fields stay null.
     */
    public AddressType() 
    {
        this.type = Type.SIMPLE;
        this.countryCode = "";
        this.region = "";
        this.postalCode = "";
        this.city = "";
        this.additionalAddressDetail = "";
    }
    
    /**
     * A NAV online szerver címadatot tartalmazó válaszát dolgozza fel
     * @param addressXml Xml formában
     */
    public AddressType(String addressXml) 
    {
        // Removes every ns2: prefix before parsing, so an element written as ns2:city is looked up
        // below under the bare name city.
        addressXml = addressXml.replaceAll("ns2:", "");
        XmlTag tag = new XmlTag(addressXml);
        // The XML path always produces DETAILED. It sets region and lotNumber to null rather than
        // the empty strings the other constructors use, and leaves additionalAddressDetail null.
        this.type = Type.DETAILED;
        this.countryCode = tag.get("countryCode");
        this.region = null;
        this.postalCode = tag.get("postalCode");
        this.city = tag.get("city");
        this.streetName = tag.get("streetName");
        this.publicPlaceCategory = tag.get("publicPlaceCategory");
        this.number = tag.get("number");
        this.building = tag.get("building");
        this.staircase = tag.get("staircase");
        this.floor = tag.get("floor");
        this.door = tag.get("door");
        this.lotNumber = null;
    }
    
    /**
     * Copies the supplier's address into the chosen shape. SIMPLE folds street, public place and
     * house number into one detail string. DETAILED copies them into separate fields and sets
     * building, staircase, floor, door and lot number to empty strings.
     */
    public AddressType(Type type, Supplier supplier)
    {
        this.type = type;
        // The switch has no default branch, and a null type throws NullPointerException here.
        switch(type) 
        {
            case SIMPLE:
                this.countryCode = supplier.getCountryCode();
                this.region = "";
                this.postalCode = supplier.getPostalCode();
                this.city = supplier.getCity();
                this.additionalAddressDetail = this.getAdditionalAddressDetail(supplier);
                break;
            case DETAILED: 
                this.countryCode = supplier.getCountryCode();
                this.region = "";
                this.postalCode = supplier.getPostalCode();
                this.city = supplier.getCity();
                this.streetName = supplier.getStreet();
                this.publicPlaceCategory = supplier.getPublicPlace();
                this.number = supplier.getHouseNumber();
                this.building = "";
                this.staircase = "";
                this.floor = "";
                this.door = "";
                this.lotNumber = "";
                break;
        }
    }
    
    /**
     * Uses the same mapping as the supplier constructor, but reads every value from
     * customer.getAddress() instead of from the customer itself.
     */
    public AddressType(Type type, Customer customer) 
    {
        this.type = type;
        Address address = customer.getAddress();
        switch(type) 
        {
            case SIMPLE: 
                this.countryCode = address.getCountryCode();
                this.region = "";
                this.postalCode = address.getPostalCode();
                this.city = address.getCity();
                this.additionalAddressDetail = this.getAdditionalAddressDetail(customer);
                break;
            case DETAILED: 
                this.countryCode = address.getCountryCode();
                this.region = "";
                this.postalCode = address.getPostalCode();
                this.city = address.getCity();
                this.streetName = address.getStreet();
                this.publicPlaceCategory = address.getPublicPlace();
                this.number = address.getHouseNumber();
                this.building = "";
                this.staircase = "";
                this.floor = "";
                this.door = "";
                this.lotNumber = "";
                break;
        }
    }
    
    /**
     * Joins the non-empty street, public place and house number with single spaces, and trim drops
     * the trailing one. For example, "Main", "street" and "5" give "Main street 5"; an empty
     * public place gives "Main 5"; all three empty give "". None of the getters may return null,
     * because isEmpty is called on each.
     */
    private String getAdditionalAddressDetail(Supplier supplier) 
    {
        String detail = "";
        if(!supplier.getStreet().isEmpty()) 
        {
            detail += supplier.getStreet() + " ";
        }
        if(!supplier.getPublicPlace().isEmpty())
        {
            detail += supplier.getPublicPlace() + " ";
        }
        if(!supplier.getHouseNumber().isEmpty())
        {
            detail += supplier.getHouseNumber() + " ";
        }
        return detail.trim();
    }
    
    /**
     * Builds the same joined string as the supplier overload, but takes each part from the
     * customer's Address, calling getAddress() again for every part.
     */
    private String getAdditionalAddressDetail(Customer customer)
    {
        String detail = "";
        if(!customer.getAddress().getStreet().isEmpty()) 
        {
            detail += customer.getAddress().getStreet() + " ";
        }
        if(!customer.getAddress().getPublicPlace().isEmpty())
        {
            detail += customer.getAddress().getPublicPlace() + " ";
        }
        if(!customer.getAddress().getHouseNumber().isEmpty())
        {
            detail += customer.getAddress().getHouseNumber() + " ";
        }
        
        return detail.trim();
    }

    public Type getType() 
    {
        return this.type;
    }
    

    public String getCountryCode() 
    {
        return countryCode;
    }

    public String getRegion() 
    {
        // Returns an empty string for addresses built from a Supplier, a Customer or the no-arg
        // constructor, and null for XML-built addresses.
        return region;
    }

    public String getPostalCode() 
    {
        return postalCode;
    }

    public String getCity() 
    {
        return city;
    }

    /**
     * Filled only for SIMPLE addresses; DETAILED and XML-built instances return null.
     */
    public String getAdditionalAddressDetail() 
    {
        return additionalAddressDetail;
    }

    /**
     * Filled only for DETAILED addresses, including XML-built ones; SIMPLE instances return null.
     */
    public String getStreetName() 
    {
        return streetName;
    }

    public String getPublicPlaceCategory() 
    {
        return publicPlaceCategory;
    }

    public String getNumber() 
    {
        return number;
    }

    public String getBuilding() 
    {
        return building;
    }

    public String getStaircase() 
    {
        return staircase;
    }

    public String getFloor() 
    {
        return floor;
    }

    public String getDoor() 
    {
        return door;
    }

    /**
     * Returns null for XML-built and SIMPLE addresses, and an empty string for DETAILED addresses
     * built from a Supplier or Customer.
     */
    public String getLotNumber() 
    {
        return lotNumber;
    }
}
