/*
 * Represents a product fee charged by weight: a name, a code, a weight, a per-kilogram price, and
 * a type that decides whether the code is written to the csk column or the kt column. Rows live in
 * two stores. TABLE is reached through NAV.pixi and holds orderId and calcId; a caller-named table
 * is reached through NAV.db and is keyed by productID. Save chooses insert or update by id, where
 * 0 means not yet stored. Net, VAT and gross totals are all derived from weight times kgPrice.
 */
package invoice;

import database.Query;

import functions.NumericFunctions;

import java.io.Serializable;
import java.util.ArrayList;

import nav.NAV;

public class ProductFee implements Serializable 
{
    public final static String TABLE = "pixi_ajanlatkeresek_termekdij";
    public final static String TYPE_TABLE = "pixi_productFee_types";
    /**
     * An id of 0 marks a fee that has never been stored, and Save uses this to pick Insert over
     * Update.
     */
    int id = 0;
    int orderId = 0;
    int calcId = 0;
    String name = "";
    String code = "";
    double weight = 0.0;
    double kgPrice = 0.0;
    
    /**
     * A fee loaded from TABLE with both csk and kt empty keeps this default type.
     */
    Type type = Type.ADVERTISING;
    
    /**
     * Each constant carries the display name written to and read from the type column, plus a
     * CodeType: ADVERTISING maps to KT and PACKAGING maps to CSK.
     */
    public static enum Type { 
        ADVERTISING("reklámpapír"), 
        PACKAGING("csomagolóanyag");
        
        public static enum CodeType { KT("KT"), CSK("CSK");
            String name;
            private CodeType(String name) 
            {
                this.name = name;
            }
            public String getName() 
            {
                return name;
            }
        }
        
        String name;
        CodeType codeType;
        String code;
        
        /**
         * Derives codeType from the display name passed by the constant; a name matching neither
         * case would leave codeType null.
         */
        Type(String name) 
        {
            switch(name) 
            {
                case "reklámpapír": codeType = CodeType.KT; break;
                case "csomagolóanyag": codeType = CodeType.CSK; break;
            }
            this.name = name;
        }
        
        public String getName()
        {
            return name;
        }
        
        public CodeType getCodeType() 
        {
            return codeType;
        }
        
        /**
         * Maps a stored display name back to its constant. Any other string returns null, and a
         * null name throws NullPointerException at the string switch.
         */
        public static Type getType(String name) 
        {
            Type result = null;
            
            switch(name) 
            {
                case "reklámpapír": result = ADVERTISING; break;
                case "csomagolóanyag":result = PACKAGING; break;
            }
            return result;
        }
    }
    
    public ProductFee()
    {
        
    }
    
    /**
     * Loads one row of TABLE through NAV.pixi. If no row matches, every field keeps its default
     * and id stays 0, so a later Save inserts a new row.
     */
    public ProductFee(int id)
    {
        Query query = new Query.QueryBuilder()
                .select("id, orderId, calcId, nev, osszsuly, termekdij, csk, kt")
                .from(TABLE)
                .where("id = " + id)
                .build();
        Object[][] productFee = NAV.pixi.select(query.getQuery());
        if(productFee.length > 0) 
        {
            this.id = id;
            // Indexes follow the select list: 1 orderId, 2 calcId, 3 nev into name, 4 osszsuly
            // into weight, 5 termekdij into kgPrice, 6 csk and 7 kt.
            this.orderId = Integer.parseInt(productFee[0][1].toString());
            this.calcId = Integer.parseInt(productFee[0][2].toString());
            this.name = productFee[0][3].toString();
            this.weight = Double.parseDouble(productFee[0][4].toString());
            this.kgPrice = Double.parseDouble(productFee[0][5].toString());
            String csk = productFee[0][6].toString();
            String kt = productFee[0][7].toString();
            if(!csk.isEmpty()) 
            {
                this.type = ProductFee.Type.PACKAGING;
                this.code = csk;
            }
            // kt is checked after csk, so a row with both columns filled loads as ADVERTISING with
            // the kt value as its code.
            if(!kt.isEmpty()) 
            {
                this.type = ProductFee.Type.ADVERTISING;
                this.code = kt;
            }
        }
    }
    
    /**
     * Reads a row from the given table through NAV.db; an unknown id makes productFee[0] throw,
     * since the result length is not checked.
     */
    public ProductFee(int id, String table) 
    {
        Query query = new Query.QueryBuilder()
                .select("type, name, productFee, totalWeight, csk, kt")
                .from(table)
                .where("id = " + id)
                .build();
        System.err.println(query.getQuery());
        Object[][] productFee = NAV.db.select(query.getQuery());
        // Index 0 is the type column holding the display name. An unrecognised name sets type to
        // null, and a null type makes the later switch statements on type throw
        // NullPointerException.
        this.type = Type.getType(productFee[0][0].toString());
        this.name = String.valueOf(productFee[0][1]);
        // Index 2 is productFee, read into kgPrice, and index 3 is totalWeight, read into weight;
        // this order differs from the field order.
        this.kgPrice = Double.parseDouble(String.valueOf(productFee[0][2]));
        this.weight = Double.parseDouble(String.valueOf(productFee[0][3]));
        // String.valueOf turns a null element into the text "null", which is not empty and so
        // would become the code.
        String csk = String.valueOf(productFee[0][4]);
        String kt = String.valueOf(productFee[0][5]);
        
        if(!csk.isEmpty()) 
        {
            code = csk;
        }
        // kt wins when both columns are filled. Unlike the single-id constructor, this one takes
        // type only from the type column and not from which code column is set.
        if(!kt.isEmpty()) 
        {
            code = kt;
        }
    }
    
    /**
     * Both paths write TABLE through NAV.pixi. The productID-keyed table is written only by the
     * public Insert(int, String) and Update(int, String).
     */
    public void Save() 
    {
        if(id == 0) 
        {
            Insert();
        } 
        else 
        {
            Update();
        }
    }
    
    private void Insert() 
    {
        // orderId and calcId are written only here; Update leaves them unchanged in the row.
        String query  = "INSERT INTO " + TABLE+ "(orderId, calcId, nev, osszsuly, termekdij, csk, kt) VALUES (?, ?, ?, ?, ?, ?, ?)";
        Object[] values = new Object[7];
        values[0] = orderId;
        values[1] = calcId;
        values[2] = name;
        values[3] = weight;
        values[4] = kgPrice;
        // The code goes into exactly one of csk or kt according to type, and the other column gets
        // an empty string. The single-id constructor relies on this split to rebuild type when it
        // reads the row back.
        switch(type) 
        {
            case ADVERTISING: values[5] = ""; values[6] = code; break;
            case PACKAGING: values[5] = code; values[6] = ""; break;
        }
        
        // Stores the value returned by insert as id, so a later Save on the same object takes the
        // update path.
        id = NAV.pixi.insert(query, values);
    }
    
    public void Insert(int productId, String table) 
    {
        // The type is stored by its display name, which the two-argument constructor maps back
        // through Type.getType.
        String query = "INSERT INTO " + table + "(productID, type, name, totalWeight, productFee, csk, kt) VALUES (?, ?, ?, ?, ?, ?, ?)";
        Object[] values = new Object[7];
        values[0] = productId;
        values[1] = type.getName();
        values[2] = name;
        values[3] = weight;
        values[4] = kgPrice;
        switch(type) 
        {
            case ADVERTISING: values[5] = ""; values[6] = code; break;
            case PACKAGING: values[5] = code; values[6] = ""; break;
        }
        // id now holds the value returned by NAV.db.insert, but Save still works only on TABLE
        // through NAV.pixi.
        id = NAV.db.insert(query, values);
    }
    
    private void Update() 
    {
        // Parameters bind in the order nev, osszsuly, termekdij, csk, kt. The id is concatenated
        // into the WHERE clause rather than bound as a parameter.
        String query = "UPDATE " + TABLE + " SET nev = ?, osszsuly = ?, termekdij = ?, csk = ?, kt = ? WHERE id = " + id;
        Object[] values = new Object[5];
        values[0] = name;
        values[1] = weight;
        values[2] = kgPrice;
        switch(type) 
        {
            case ADVERTISING: values[3] = ""; values[4] = code; break;
            case PACKAGING: values[3] = code; values[4] = ""; break;
        }
        
        // The UPDATE is issued through NAV.pixi.insert, the same call used for inserts and
        // deletes, and its return value is ignored.
        NAV.pixi.insert(query, values);
    }
    
    public void Update(int productID, String productFee_table) 
    {
        // The WHERE clause matches on productID, so every fee row of that product receives this
        // fee's type, name, weight, price and code.
        String query = "UPDATE " + productFee_table + " SET type = ?, name = ?, totalWeight = ?, productFee = ?, csk = ?, kt = ? WHERE productID = " + productID;
        Object[] values = new Object[6];
        values[0] = type.getName();
        values[1] = name;
        values[2] = weight;
        values[3] = kgPrice;
        switch(type) 
        {
            case ADVERTISING: values[4] = ""; values[5] = code; break;
            case PACKAGING: values[4] = code; values[5] = ""; break;
        }
        
        NAV.db.insert(query, values);
    }
    
    public void Delete()
    {
        // The id is not reset afterwards, so a later Save on this object takes the update path.
        String query = "DELETE FROM " + TABLE + " WHERE id = " + id;
        NAV.pixi.insert(query, null);
    }
    
    /**
     * A fee is valid only with non-zero weight, non-zero kgPrice and a non-empty code; negative
     * values pass. A null code throws NullPointerException.
     */
    public boolean isValid() 
    {
        boolean valid = true;
        if(this.weight == 0.0) 
        {
            valid = false;
        }
        if(this.kgPrice == 0.0) 
        {
            valid = false;
        }
        if(this.code.isEmpty()) 
        {
            valid = false;
        }
        return valid;
    }

    /**
     * Finds the TYPE_TABLE row whose name equals this type's display name, then copies
     * defaultPrice into kgPrice and defaultCode into code. With no matching row, data[0] throws
     * ArrayIndexOutOfBoundsException. Weight and type are left unchanged.
     */
    public void setDefaultCodeAndPrice() 
    {
        Query query = new Query.QueryBuilder()
                .select("defaultPrice, defaultCode")
                .from(TYPE_TABLE)
                .where("name = '" + this.type.getName() + "'")
                .build();
        Object[][] data = NAV.pixi.select(query.getQuery());
        this.kgPrice = Double.parseDouble(data[0][0].toString());
        this.code = data[0][1].toString();
    }
    
    /**
     * Returns the name column of TYPE_TABLE exactly as select produces it, one single-column row
     * per type.
     */
    public static Object[][] getTypes()
    {
        Query query = new Query.QueryBuilder()
                .select("name")
                .from(TYPE_TABLE)
                .build();
        return NAV.pixi.select(query.getQuery());
    }
    
    /**
     * Returns the first fee whose calcId matches, or a new ProductFee with id 0 when none does, so
     * the caller can Save the result in either case.
     */
    public static ProductFee getProductFeeByCalcId(int calcId) 
    {
        Query query = new Query.QueryBuilder()
                .select("id")
                .from(TABLE)
                .where("calcId = " + calcId)
                .build();
        Object[][] ids = NAV.pixi.select(query.getQuery());
        if(ids.length > 0) 
        {
            int feeId = Integer.parseInt(ids[0][0].toString());
            return new ProductFee(feeId);
        }
        return new ProductFee();
    }
    
    public static void UpdateProductFeeByOrderId(int orderId, ProductFee fee) 
    {
        // The target table is the same one as TABLE. Name, kgPrice and code are copied onto every
        // row whose calcId belongs to a pixi_calculations row with this orderId; weight on those
        // rows is left as it was.
        String query  = "UPDATE pixi_ajanlatkeresek_termekdij SET nev = ?, termekdij = ?, csk = ?, kt = ? WHERE calcId IN(SELECT id FROM pixi_calculations WHERE orderId = " + orderId + ")";
        Object[] values = new Object[4];
        values[0] = fee.getName();
        values[1] = fee.getKgPrice();
        switch(fee.getType()) 
        {
            case ADVERTISING: values[2] = ""; values[3] = fee.getCode(); break;
            case PACKAGING: values[2] = fee.getCode(); values[3] = ""; break;
        }
        
        NAV.pixi.insert(query, values);        
    }
    
    /**
     * Selects every id for productId in table and loads each one with the two-argument
     * constructor. The list keeps the order select returns and is empty when nothing matches.
     */
    public static ArrayList<ProductFee> getFeesByProductId(int productId, String table) 
    {
        System.err.println("ProductFee.java/getFeesByProductId(int productId, String table)");
        ArrayList<ProductFee> fees = new ArrayList<>();
        Query query = new Query.QueryBuilder()
                .select("id")
                .from(table)
                .where("productID = " + productId)
                .build();
        Object[][] ids = NAV.db.select(query.getQuery());
        for(int i = 0; i < ids.length; i++) 
        {
            int id = Integer.parseInt(ids[i][0].toString());
            fees.add(new ProductFee(id, table));
        }
        return fees;
    }
    
    
    /**
     * Multiplies weight by kgPrice and rounds the result before NumericFunctions.Round turns it
     * into an int. With deviza true it rounds to two decimals, otherwise to a whole number. For
     * example, 2.5 kg at 41.3 gives 103.25, which becomes 103 when deviza is false.
     */
    public int getTotalNet(boolean deviza) 
    {
        double netto = this.weight * this.kgPrice;
        return NumericFunctions.Round(deviza ? Math.round(netto * 100D) / 100D : Math.round(netto));
    }
    
    public int getTotalVat(boolean deviza)
    {
        // VAT is 27% of the already rounded net. For example, net 103 gives 27.81, which
        // Math.round turns into 28 when deviza is false.
        double afaErtek = getTotalNet(deviza) * 0.27;
        return NumericFunctions.Round(deviza ? Math.round(afaErtek * 100D) / 100D : Math.round(afaErtek));
    }
    
    public int getTotalGross(boolean deviza)
    {
        // Gross is the sum of the separately rounded net and VAT, for example 103 + 28 = 131.
        return NumericFunctions.Round(getTotalNet(deviza) + getTotalVat(deviza));
    }

    public void setCalcId(int calcId) 
    {
        this.calcId = calcId;
    }

    public void setOrderId(int orderId) 
    {
        this.orderId = orderId;
    }
    
    public String getCode() 
    {
        return this.code;
    }
    
    public double getWeight() 
    {
        return this.weight;
    }
    
    public double getTotal() 
    {
        // Passes the raw weight times kgPrice to NumericFunctions.Format with 4, skipping the
        // whole-number or two-decimal rounding that getTotalNet applies.
        return NumericFunctions.Format(this.weight * this.kgPrice, 4);
    }

    public String getName() 
    {
        return this.name;
    }

    public double getKgPrice() 
    {
        return this.kgPrice;
    }
    
    public Type getType() 
    {
        return this.type;
    }

    public void setWeight(double weight) 
    {
        this.weight = weight;
    }

    public void setKgPrice(double kgPrice) 
    {
        this.kgPrice = kgPrice;
    }

    public void setName(String name) 
    {
        this.name = name;
    }

    public void setCode(String code) 
    {
        this.code = code;
    }

    public void setType(Type type) 
    {
        // Changing the type moves the code between the csk and kt columns the next time the fee is
        // written.
        this.type = type;
    }
    
    
}
