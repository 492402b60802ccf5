/*
 * Represents the checkout reply for products: a status code, a message, and a list of ResultBean
 * lines, each describing one product with prices, quantity, courier charge and images. Every value
 * inside a line is text, so the caller has to parse it before computing totals. objectFromData at
 * both levels turns a JSON string into the matching type using a new Gson instance.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductCheckoutResponse {

    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    /**
     * This is null when the result key is absent, and empty for an empty JSON array.
     */
    @SerializedName("result")
    private List<ResultBean> result;

    public static ProductCheckoutResponse objectFromData(String str) {

        return new Gson().fromJson(str, ProductCheckoutResponse.class);
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        @SerializedName("courier_charge")
        private String courier_charge;
        /**
         * This is a single string, not a list. A JSON array under this key makes Gson throw
         * instead of parsing.
         */
        @SerializedName("images")
        private String images;
        @SerializedName("mrp_price")
        private String mrp_price;
        @SerializedName("product_id")
        private String product_id;
        @SerializedName("product_name")
        private String productName;
        @SerializedName("quantity")
        private String quantity;
        @SerializedName("selling_point")
        private String selling_point;
        @SerializedName("selling_price")
        private String selling_price;

        /**
         * Parses one line on its own. Gson ignores unknown keys, so passing a whole reply gives a
         * line with every field null.
         */
        public static ResultBean objectFromData(String str) {

            return new Gson().fromJson(str, ResultBean.class);
        }

        public String getCourier_charge() {
            return courier_charge;
        }

        public String getImages() {
            return images;
        }

        public String getMrp_price() {
            return mrp_price;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getProductName() {
            return productName;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getSelling_point() {
            return selling_point;
        }

        public String getSelling_price() {
            return selling_price;
        }

        public void setCourier_charge(String courier_charge) {
            this.courier_charge = courier_charge;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setMrp_price(String mrp_price) {
            this.mrp_price = mrp_price;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setSelling_point(String selling_point) {
            this.selling_point = selling_point;
        }

        public void setSelling_price(String selling_price) {
            this.selling_price = selling_price;
        }
    }
}
