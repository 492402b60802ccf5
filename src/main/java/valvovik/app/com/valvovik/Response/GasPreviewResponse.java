/*
 * Holds a gas booking preview: the outer status and message wrap a PreviewDetailsBean with
 * operator and cylinder display data, amounts and a list of ProductListBean lines. The classes
 * carry no annotations and no parsing method, so whatever fills them maps JSON keys straight onto
 * these snake_case field names. A name-based mapper such as Gson binds preview_details,
 * product_list and the other keys only while the field names match. Every amount, price and
 * quantity is a string, and no total is computed or checked here.
 */
package valvovik.app.com.valvovik.Response;

import java.util.List;

public class GasPreviewResponse {

    private String msg;
    /**
     * Null when the reply has no preview_details object, so callers should check it before reading
     * any amounts.
     */
    private PreviewDetailsBean preview_details;
    /**
     * A primitive int, so an absent status reads as 0.
     */
    private int status;

    public String getMsg() {
        return msg;
    }

    public PreviewDetailsBean getPreview_details() {
        return preview_details;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPreview_details(PreviewDetailsBean preview_details) {
        this.preview_details = preview_details;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class PreviewDetailsBean {

        private String operator_logo;
        private String operator_name;
        private String cylinder_image;
        private String cylinder_name;
        private String amount;
        private String debit_amount;
        /**
         * Holds the per-product lines, and is null when the key is absent.
         */
        private List<ProductListBean> product_list;
        /**
         * This total belongs to the preview as a whole and is separate from the total_amount each
         * ProductListBean carries. Neither is derived from price times quantity in this code.
         */
        private String total_amount;

        public String getOperator_logo() {
            return operator_logo;
        }

        public String getOperator_name() {
            return operator_name;
        }

        public String getCylinder_image() {
            return cylinder_image;
        }

        public String getCylinder_name() {
            return cylinder_name;
        }

        public String getAmount() {
            return amount;
        }

        public String getDebit_amount() {
            return debit_amount;
        }

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setOperator_logo(String operator_logo) {
            this.operator_logo = operator_logo;
        }

        public void setOperator_name(String operator_name) {
            this.operator_name = operator_name;
        }

        public void setCylinder_image(String cylinder_image) {
            this.cylinder_image = cylinder_image;
        }

        public void setCylinder_name(String cylinder_name) {
            this.cylinder_name = cylinder_name;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setDebit_amount(String debit_amount) {
            this.debit_amount = debit_amount;
        }

        public void setProduct_list(List<ProductListBean> product_list) {
            this.product_list = product_list;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        /**
         * One product line with its id, unit price, quantity, name and its own total, all as
         * strings. A quantity of 2 arrives as "2" and must be parsed before use in arithmetic.
         */
        public static class ProductListBean {

            private String product_id;
            private String product_price;
            private String product_quantity;
            private String product_name;
            private String total_amount;

            public String getProduct_id() {
                return product_id;
            }

            public String getProduct_price() {
                return product_price;
            }

            public String getProduct_quantity() {
                return product_quantity;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setProduct_price(String product_price) {
                this.product_price = product_price;
            }

            public void setProduct_quantity(String product_quantity) {
                this.product_quantity = product_quantity;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public void setTotal_amount(String total_amount) {
                this.total_amount = total_amount;
            }
        }
    }
}
