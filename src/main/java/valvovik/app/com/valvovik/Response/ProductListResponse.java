/*
 * Holds one page of a product listing decoded from JSON by Gson. The outer object carries the
 * page's status, message, page counters and a show_updatecity text value. Each ProductsBean holds
 * one product's catalogue, price, tax, point, quantity and cart fields. Gson fills the fields by
 * reflection through their @SerializedName keys, so parsing never uses the setters; they only
 * serve later edits. A key absent from the JSON leaves its field null, or 0 for the int fields.
 * Unlike the other response classes here, this one declares no parse helper, so decoding depends
 * on the caller's own Gson call with this class.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductListResponse {

    /**
     * Gson matches keys case-sensitively, so the JSON must use capital-P "Products". A missing or
     * null key leaves this list null rather than empty, so callers must null-check it before
     * iterating.
     */
    @SerializedName("Products")
    private List<ProductsBean> Products;
    @SerializedName("show_updatecity")
    private String show_updatecity;
    /**
     * Parsed as an int: a JSON number or a quoted numeric string such as "1" both work. A
     * non-numeric value makes Gson throw, and then the whole response fails to decode. An absent
     * key gives 0.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    /**
     * Paging counter read together with currentpageno. Both default to 0 when absent, so a check
     * such as currentpageno < totalpages would read 0 < 0 and stop.
     */
    @SerializedName("totalpages")
    private int totalpages;
    @SerializedName("currentpageno")
    private int currentpageno;

    public int getCurrentpageno() {
        return currentpageno;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this response.
     */
    public List<ProductsBean> getProducts() {
        return Products;
    }

    public String getShow_updatecity() {
        return show_updatecity;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Gson writes the fields directly and never calls these setters; they only matter for code
     * that builds or edits a response by hand.
     */
    public void setProducts(List<ProductsBean> Products) {
        this.Products = Products;
    }

    public void setShow_updatecity(String show_updatecity) {
        this.show_updatecity = show_updatecity;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    /**
     * One product entry. It implements Serializable and every field is a String, so an instance
     * can go through Java serialization whole; the outer response does not implement it, so only
     * beans can be serialized, not the full page. No serialVersionUID is declared, so the JVM
     * derives one from the class shape, and adding or removing a field stops previously serialized
     * copies from reading back.
     */
    public static class ProductsBean implements Serializable {

        @SerializedName("category")
        private String category;
        @SerializedName("subcategory")
        private String subcategory;
        @SerializedName("id")
        private String id;
        @SerializedName("product_code")
        private String productCode;
        @SerializedName("product_name")
        private String productName;
        /**
         * Prices, points, quantities and taxes are all kept as text as sent. Gson also turns a
         * JSON number into its string form, so 120 arrives as "120". Callers must parse these
         * before any arithmetic and handle null or non-numeric text themselves.
         */
        @SerializedName("product_bought_price")
        private String productBoughtPrice;
        @SerializedName("images")
        private String images;
        @SerializedName("product_discription")
        private String productDiscription;
        @SerializedName("product_selling_price")
        private String productSellingPrice;
        @SerializedName("product_available_to_sell")
        private String productAvailableToSell;
        @SerializedName("product_retailer_point")
        private String productRetailerPoint;
        @SerializedName("product_selling_point")
        private String productSellingPoint;
        @SerializedName("product_disty_point")
        private String productDistyPoint;
        @SerializedName("product_superdisty_point")
        private String productSuperdistyPoint;
        /**
         * The tax type and the three tax rate fields are independent strings. Nothing here checks
         * that they agree with each other or with subcategoryTaxRef.
         */
        @SerializedName("product_tax_type")
        private String productTaxType;
        @SerializedName("product_cgst")
        private String productCgst;
        @SerializedName("product_sgst")
        private String productSgst;
        @SerializedName("product_igst")
        private String productIgst;
        @SerializedName("subcategory_tax_ref")
        private String subcategoryTaxRef;
        @SerializedName("product_approved_status")
        private String productApprovedStatus;
        @SerializedName("product_quantity")
        private String productQuantity;
        @SerializedName("product_selling_type")
        private String productSellingType;
        /**
         * Per-product flags for the current user, stored as plain strings. Their values are
         * compared as text, and null means the key was missing.
         */
        @SerializedName("in_wishlist")
        private String in_wishlist;
        @SerializedName("in_cart")
        private String in_cart;

        public String getCategory() {
            return category;
        }

        public String getId() {
            return id;
        }

        public String getImages() {
            return images;
        }

        public String getIn_cart() {
            return in_cart;
        }

        public String getIn_wishlist() {
            return in_wishlist;
        }

        public String getProductApprovedStatus() {
            return productApprovedStatus;
        }

        public String getProductAvailableToSell() {
            return productAvailableToSell;
        }

        public String getProductBoughtPrice() {
            return productBoughtPrice;
        }

        public String getProductCgst() {
            return productCgst;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getProductDiscription() {
            return productDiscription;
        }

        public String getProductDistyPoint() {
            return productDistyPoint;
        }

        public String getProductIgst() {
            return productIgst;
        }

        public String getProductName() {
            return productName;
        }

        public String getProductQuantity() {
            return productQuantity;
        }

        public String getProductRetailerPoint() {
            return productRetailerPoint;
        }

        public String getProductSellingPoint() {
            return productSellingPoint;
        }

        public String getProductSellingPrice() {
            return productSellingPrice;
        }

        public String getProductSellingType() {
            return productSellingType;
        }

        public String getProductSgst() {
            return productSgst;
        }

        public String getProductSuperdistyPoint() {
            return productSuperdistyPoint;
        }

        public String getProductTaxType() {
            return productTaxType;
        }

        public String getSubcategory() {
            return subcategory;
        }

        public String getSubcategoryTaxRef() {
            return subcategoryTaxRef;
        }

        /**
         * As in the outer class, these setters only change this in-memory bean and do no checking
         * of their input.
         */
        public void setCategory(String category) {
            this.category = category;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setIn_cart(String in_cart) {
            this.in_cart = in_cart;
        }

        public void setIn_wishlist(String in_wishlist) {
            this.in_wishlist = in_wishlist;
        }

        public void setProductApprovedStatus(String productApprovedStatus) {
            this.productApprovedStatus = productApprovedStatus;
        }

        public void setProductAvailableToSell(String productAvailableToSell) {
            this.productAvailableToSell = productAvailableToSell;
        }

        public void setProductBoughtPrice(String productBoughtPrice) {
            this.productBoughtPrice = productBoughtPrice;
        }

        public void setProductCgst(String productCgst) {
            this.productCgst = productCgst;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setProductDiscription(String productDiscription) {
            this.productDiscription = productDiscription;
        }

        public void setProductDistyPoint(String productDistyPoint) {
            this.productDistyPoint = productDistyPoint;
        }

        public void setProductIgst(String productIgst) {
            this.productIgst = productIgst;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductQuantity(String productQuantity) {
            this.productQuantity = productQuantity;
        }

        public void setProductRetailerPoint(String productRetailerPoint) {
            this.productRetailerPoint = productRetailerPoint;
        }

        public void setProductSellingPoint(String productSellingPoint) {
            this.productSellingPoint = productSellingPoint;
        }

        public void setProductSellingPrice(String productSellingPrice) {
            this.productSellingPrice = productSellingPrice;
        }

        public void setProductSellingType(String productSellingType) {
            this.productSellingType = productSellingType;
        }

        public void setProductSgst(String productSgst) {
            this.productSgst = productSgst;
        }

        public void setProductSuperdistyPoint(String productSuperdistyPoint) {
            this.productSuperdistyPoint = productSuperdistyPoint;
        }

        public void setProductTaxType(String productTaxType) {
            this.productTaxType = productTaxType;
        }

        public void setSubcategory(String subcategory) {
            this.subcategory = subcategory;
        }

        public void setSubcategoryTaxRef(String subcategoryTaxRef) {
            this.subcategoryTaxRef = subcategoryTaxRef;
        }
    }
}
