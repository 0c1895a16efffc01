/*
 * Builds one invoice line from the product at a given index of an Invoice. The constructor derives
 * the line number, an optional modification reference, the quantity and unit fields, the amounts
 * and the product fee data, and sets the remaining fields to fixed defaults. Getters then expose
 * the fields, some of them also as String forms. The product fee test matches the one
 * InvoiceExchangeType uses to decide on its summary.
 */
package gardaRel;

import invoice.Invoice;
import invoice.InvoiceProduct;
import invoice.ProductFee;

import java.util.ArrayList;

public class LineType {

    public LineType(Invoice invoice, int productIndex) {
        InvoiceProduct product = invoice.getProducts().Get(productIndex);
        this.lineNumber = productIndex + 1;
        if (!invoice.getCorrectedInvoice().isEmpty()) {
            // With a corrected invoice, the reference index is the product count plus this index,
            // and LineModificationReferenceType adds one more. With 3 products, index 0 gives
            // reference 4 and index 2 gives 6.
            this.lineModificationReference = new LineModificationReferenceType(invoice.getProducts().Size() + productIndex);
        }
        // Overrides the empty list from the field initializer, so getReferencesToOtherLines
        // returns null.
        this.referencesToOtherLines = null;
        // The line counts as an advance only when the product type is exactly "ADVANCE"; the
        // comparison is case-sensitive.
        this.advanceIndicator = product.getType().equals("ADVANCE");
        this.productCodes = new ProductCodesType();
        // Any unit type other than "CANNOT_BE_EXPRESSED" counts as expressible.
        this.lineExpressionIndicator = !product.getMeasureOfUnit().getType().equals("CANNOT_BE_EXPRESSED");
        this.lineDescription = product.getName();
        // When the unit is not expressible, quantity and unitPrice stay 0.0 and both unit strings
        // stay null, so getQuantityStr returns "0.0".
        if (this.lineExpressionIndicator) {
            this.quantity = product.getQuantity();
            this.unitOfMeasure = product.getMeasureOfUnit().getType();
            // The own unit name is used only for the "OWN" type; every other unit gets an empty
            // string.
            this.unitOfMeasureOwn = (this.unitOfMeasure.equals("OWN")) ? product.getMeasureOfUnit().getShortName() : "";
            this.unitPrice = product.getUnitPrice();
        }
        this.lineDiscountData = new DiscountDataType();
        // Amounts use the invoice's central parity as the exchange rate and pass its foreign
        // currency flag on to the product's amount getters.
        this.lineAmountsNormal = new LineAmountsNormalType(product, invoice.getCentralParity(), invoice.isForeignCurrency());
        this.lineAmountsSimplified  = new LineAmountsSimplifiedType();
        this.intermediatedService = false;
        this.aggregateInvoiceLineData = new AggregateInvoiceDataType();
        this.newTransportMean = new NewTransportMeanType();
        this.depositIndicator = false;
        this.marginSchemeIndicator = "";
        // ekaerIds is set to null, unlike the object fields around it, which get fresh instances
        // from no-argument constructors.
        this.ekaerIds = null;
        this.obligatedForProductFee = false;
        /** Termékdíjköteles, ha nincs átvállalás és a terméknek van termékdíja */
        if (invoice.getTakeoverType().isEmpty() && !product.getProductFees().isEmpty()) {
            // Set only when the invoice has no takeover type and the product has at least one fee;
            // this decides whether the fee clause and fee list below are filled.
            this.obligatedForProductFee = true;
        }
        this.GPCExcise = 0.0;
        this.dieselOilPurchase = new DieselOilPurchaseType();
        this.netaDeclaration = false;
        // Otherwise productFeeClause and lineProductFeeContent stay null, since their fields have
        // no initializers.
        if (this.obligatedForProductFee) {
            /** Termékdíj adatok kitöltése */
            this.productFeeClause = new ProductFeeClauseType(invoice.getTakeoverType(), product.getTotalGrossProductFee(invoice.isForeignCurrency()));
            this.lineProductFeeContent = new ArrayList<>();
            // Adds one ProductFeeDataType per product fee, in the product's fee order, each given
            // the foreign currency flag.
            for (ProductFee fee:
                 product.getProductFees()) {
                this.lineProductFeeContent.add(new ProductFeeDataType(fee, invoice.isForeignCurrency()));
            }
        }
        this.additionalLineData = new AdditionalDataType();
    }

    /** Számlán belüli sorszám*/
    int lineNumber;

    /** Sor módosítását segítő adatok */
    LineModificationReferenceType lineModificationReference = null;

    /** Hivatkozások más számlasorokra */
    ArrayList<Integer> referencesToOtherLines = new ArrayList<>();

    /** Tételsor előleg jellegű adata  */
    boolean advanceIndicator;

    /** Árucikk azonosítására szolgáló kódok */
    ProductCodesType productCodes;

    /** A tétel mennyisége természetes mértékegységben kifejezhető-e */
    boolean lineExpressionIndicator;

    /** A számla tételének rövid neve vagy leírása */
    String lineDescription;

    /** A számla tétel mennyisége */
    double quantity;

    /** Mennyiségi egység */
    String unitOfMeasure;

    /** Saját mennyiségi egység (ha saját) */
    String unitOfMeasureOwn;

    /** Egységár */
    double unitPrice;

    /** Tétel szintű kedvezmény, felár */
    DiscountDataType lineDiscountData;

    /** A számla adatait tartalmazza normál esetben */
    LineAmountsNormalType lineAmountsNormal;

    /** A számla adatait tartalmazza, ha az egyszerűsített számla */
    LineAmountsSimplifiedType lineAmountsSimplified;

    /** Közvetített szolgáltatás-e a tétel */
    boolean intermediatedService;

    /** Összesítő számlasori adatok (aggregált számláknál) */
    AggregateInvoiceDataType aggregateInvoiceLineData;

    /** Üzembe helyezett új közlekedési eszköz adatai */
    NewTransportMeanType newTransportMean;

    /** Betétdíjas tétel indikátor */
    boolean depositIndicator;

    /** Különbözet szerinti szabályozás jelölése */
    String marginSchemeIndicator;

    /** EKÁER azonosítók */
    ArrayList<String> ekaerIds;


    /** Termékdíjköteles-e a tétel */
    boolean obligatedForProductFee;

    /** GPC jövedéki adó */
    double GPCExcise;

    /** Dízelolaj vásárlás részletes adatai */
    DieselOilPurchaseType dieselOilPurchase;

    /** NETA bevallási kötelezettség jelölése */
    boolean netaDeclaration;

    /** Részletes termékdíjas adatok */
    ProductFeeClauseType productFeeClause;

    /** Termékdíjak */
    ArrayList<ProductFeeDataType> lineProductFeeContent;

    /** Egyéb, a NAV Online Számla rendszer számára releváns adatok */
    AdditionalDataType additionalLineData;

    public int getLineNumber() {
        return lineNumber;
    }

    /**
     * Returns null when the invoice has no corrected invoice number.
     */
    public LineModificationReferenceType getLineModificationReference() {
        return lineModificationReference;
    }

    public ArrayList<Integer> getReferencesToOtherLines() {
        return referencesToOtherLines;
    }

    public boolean isAdvanceIndicator() {
        return advanceIndicator;
    }

    public ProductCodesType getProductCodes() {
        return productCodes;
    }

    public boolean isLineExpressionIndicator() {
        return lineExpressionIndicator;
    }
    public String getLineExpressionIndicator() {
        // String forms such as this one use String.valueOf, giving "true" or "false".
        return String.valueOf(lineExpressionIndicator);
    }

    public String getLineDescription() {
        return lineDescription;
    }

    public double getQuantity() {
        return quantity;
    }
    public String getQuantityStr() {
        return String.valueOf(quantity);
    }

    public String getUnitOfMeasure() {
        return unitOfMeasure;
    }

    public String getUnitOfMeasureOwn() {
        return unitOfMeasureOwn;
    }

    public double getUnitPrice() {
        return unitPrice;
    }
    /**
     * Returns "0.0" for lines whose unit is not expressible, since unitPrice is never set for
     * them.
     */
    public String getUnitPriceStr() { return String.valueOf(unitPrice);}

    public DiscountDataType getLineDiscountData() {
        return lineDiscountData;
    }

    public LineAmountsNormalType getLineAmountsNormal() {
        return lineAmountsNormal;
    }

    public LineAmountsSimplifiedType getLineAmountsSimplified() {
        return lineAmountsSimplified;
    }

    public boolean isIntermediatedService() {
        return intermediatedService;
    }

    public AggregateInvoiceDataType getAggregateInvoiceLineData() {
        return aggregateInvoiceLineData;
    }

    public NewTransportMeanType getNewTransportMean() {
        return newTransportMean;
    }

    public boolean isDepositIndicator() {
        return depositIndicator;
    }

    public String getMarginSchemeIndicator() {
        return marginSchemeIndicator;
    }

    public ArrayList<String> getEkaerIds() {
        return ekaerIds;
    }

    public boolean isObligatedForProductFee() {
        return obligatedForProductFee;
    }
    public String getObligatedForProductFee() {
        return String.valueOf(obligatedForProductFee);
    }

    public double getGPCExcise() {
        return GPCExcise;
    }

    public DieselOilPurchaseType getDieselOilPurchase() {
        return dieselOilPurchase;
    }

    public boolean isNetaDeclaration() {
        return netaDeclaration;
    }

    public ProductFeeClauseType getProductFeeClause() {
        return productFeeClause;
    }

    public ArrayList<ProductFeeDataType> getLineProductFeeContent() {
        return lineProductFeeContent;
    }

    public AdditionalDataType getAdditionalLineData() {
        return additionalLineData;
    }
}
