/*
 * Models the reply for a single gas booking report: Gson fills status, msg and one GasDetailsBean
 * from the gas_details object, which in turn holds the booking, consumer and operator fields and a
 * list of ProductListBean lines. Unlike the other response classes, it has no objectFromData
 * factory, so callers decode it with their own Gson or another library that honours
 * @SerializedName. All values other than status are strings or nested beans, which the getters and
 * setters pass through unchanged, and absent keys leave them null.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GasReportNewRespose {

    @SerializedName("msg")
    private String msg;
    /**
     * A single object rather than a list, so one reply carries at most one booking, and this is
     * null if gas_details is missing.
     */
    @SerializedName("gas_details")
    private GasDetailsBean gasDetails;
    /**
     * Being a primitive int, a status missing from the JSON is read as 0.
     */
    @SerializedName("status")
    private int status;

    public String getMsg() {
        return msg;
    }

    public GasDetailsBean getGasDetails() {
        return gasDetails;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setGasDetails(GasDetailsBean gasDetails) {
        this.gasDetails = gasDetails;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Every field maps from a snake_case key to a camelCase Java name through its annotation.
     * Renaming the Java fields keeps decoding working, while the key strings must match the server
     * exactly.
     */
    public static class GasDetailsBean {

        @SerializedName("id")
        private String id;
        @SerializedName("operator")
        private String operator;
        @SerializedName("cylinder_name")
        private String cylinderName;
        @SerializedName("cylinder_image")
        private String cylinderImage;
        @SerializedName("amount")
        private String amount;
        @SerializedName("consumer_name")
        private String consumerName;
        @SerializedName("consumer_mobile")
        private String consumerMobile;
        /**
         * The consumer number and mobile are strings, so leading zeros and formatting survive
         * decoding exactly as sent.
         */
        @SerializedName("consumer_number")
        private String consumerNumber;
        @SerializedName("consumer_aadharnumber")
        private String consumerAadharnumber;
        /**
         * The attachment is kept as a plain string exactly as received, and nothing here loads or
         * checks it.
         */
        @SerializedName("consumer_aadharattachment")
        private String consumerAadharattachment;
        @SerializedName("consumer_address")
        private String consumerAddress;
        @SerializedName("consumer_city")
        private String consumerCity;
        @SerializedName("consumer_state")
        private String consumerState;
        @SerializedName("reference_no")
        private String referenceNo;
        @SerializedName("type")
        private String type;
        @SerializedName("date_time")
        private String dateTime;
        @SerializedName("category")
        private String category;
        @SerializedName("user")
        private String user;
        /**
         * Booking status and source are free text with no enforced value set, so comparisons must
         * match the server's exact strings.
         */
        @SerializedName("booking_status")
        private String bookingStatus;
        @SerializedName("booking_from")
        private String bookingFrom;
        /**
         * Null when product_list is absent, while an empty array gives an empty list.
         */
        @SerializedName("product_list")
        private List<ProductListBean> productList;

        public String getId() {
            return id;
        }

        public String getOperator() {
            return operator;
        }

        public String getCylinderName() {
            return cylinderName;
        }

        public String getCylinderImage() {
            return cylinderImage;
        }

        public String getAmount() {
            return amount;
        }

        public String getConsumerName() {
            return consumerName;
        }

        public String getConsumerMobile() {
            return consumerMobile;
        }

        public String getConsumerNumber() {
            return consumerNumber;
        }

        public String getConsumerAadharnumber() {
            return consumerAadharnumber;
        }

        public String getConsumerAadharattachment() {
            return consumerAadharattachment;
        }

        public String getConsumerAddress() {
            return consumerAddress;
        }

        public String getConsumerCity() {
            return consumerCity;
        }

        public String getConsumerState() {
            return consumerState;
        }

        public String getReferenceNo() {
            return referenceNo;
        }

        public String getType() {
            return type;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getCategory() {
            return category;
        }

        public String getUser() {
            return user;
        }

        public String getBookingStatus() {
            return bookingStatus;
        }

        public String getBookingFrom() {
            return bookingFrom;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this bean.
         */
        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setCylinderName(String cylinderName) {
            this.cylinderName = cylinderName;
        }

        public void setCylinderImage(String cylinderImage) {
            this.cylinderImage = cylinderImage;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setConsumerName(String consumerName) {
            this.consumerName = consumerName;
        }

        public void setConsumerMobile(String consumerMobile) {
            this.consumerMobile = consumerMobile;
        }

        public void setConsumerNumber(String consumerNumber) {
            this.consumerNumber = consumerNumber;
        }

        public void setConsumerAadharnumber(String consumerAadharnumber) {
            this.consumerAadharnumber = consumerAadharnumber;
        }

        public void setConsumerAadharattachment(String consumerAadharattachment) {
            this.consumerAadharattachment = consumerAadharattachment;
        }

        public void setConsumerAddress(String consumerAddress) {
            this.consumerAddress = consumerAddress;
        }

        public void setConsumerCity(String consumerCity) {
            this.consumerCity = consumerCity;
        }

        public void setConsumerState(String consumerState) {
            this.consumerState = consumerState;
        }

        public void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setBookingStatus(String bookingStatus) {
            this.bookingStatus = bookingStatus;
        }

        public void setBookingFrom(String bookingFrom) {
            this.bookingFrom = bookingFrom;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        /**
         * This is not the same type as GasPreviewResponse.PreviewDetailsBean.ProductListBean. This
         * one reads product_amount and product_image and has no product id, so the two cannot be
         * swapped without mapping the fields by hand.
         */
        public static class ProductListBean {

            @SerializedName("product_name")
            private String productName;
            @SerializedName("product_quantity")
            private String productQuantity;
            @SerializedName("product_amount")
            private String productAmount;
            /**
             * The line total is taken as sent: with quantity "2" and product_amount "450", this
             * class does not produce "900" but stores whatever total_amount holds.
             */
            @SerializedName("total_amount")
            private String totalAmount;
            /**
             * An image reference kept as a string, and nothing here resolves or loads it.
             */
            @SerializedName("product_image")
            private String productImage;

            public String getProductName() {
                return productName;
            }

            public String getProductQuantity() {
                return productQuantity;
            }

            public String getProductAmount() {
                return productAmount;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public String getProductImage() {
                return productImage;
            }

            public void setProductName(String productName) {
                this.productName = productName;
            }

            public void setProductQuantity(String productQuantity) {
                this.productQuantity = productQuantity;
            }

            public void setProductAmount(String productAmount) {
                this.productAmount = productAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public void setProductImage(String productImage) {
                this.productImage = productImage;
            }
        }
    }
}
