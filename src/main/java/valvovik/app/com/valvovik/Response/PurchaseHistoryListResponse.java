/*
 * Carries one page of purchase history decoded by Gson: status and message, paging counters, an
 * overall total_amount, a csv_url, and a list of purchase entries. The outer object and the nested
 * purchase rows are plain holders whose getters and setters only read and write fields. Gson fills
 * them through the @SerializedName keys by reflection, not through the setters. Money values,
 * including total_amount and each row's amounts, are kept as Strings, so any arithmetic or
 * formatting needs the caller to parse them first.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchaseHistoryListResponse {

    /**
     * Kept as sent; this class neither checks the address nor builds it.
     */
    @SerializedName("csv_url")
    private String csv_url;

    @SerializedName("currentpageno")
    private int currentpageno;

    @SerializedName("msg")
    private String msg;

    /**
     * The field, its accessors and the nested class all share the name purchase, and
     * List<purchase> refers to the nested static class below. A missing key leaves the field null,
     * while an empty JSON array gives an empty list.
     */
    @SerializedName("purchase")
    private List<purchase> purchase;

    @SerializedName("status")
    private int status;

    /**
     * A String, not a number, so a value such as "1250.50" must be parsed before it can be summed
     * or compared. It is taken from the server as is and not computed from the rows here.
     */
    @SerializedName("total_amount")
    private String total_amount;

    @SerializedName("totalpages")
    private int totalpages;

    public String getCsv_url() {
        return csv_url;
    }

    public void setCsv_url(String csv_url) {
        this.csv_url = csv_url;
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<purchase> getPurchase() {
        return purchase;
    }

    public void setPurchase(List<purchase> purchase) {
        this.purchase = purchase;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    /**
     * One purchase entry. Its amount fields (amount, paid_amount, balance_amount,
     * retailer_reversal_amount) are separate Strings, and nothing here relates them, so a check
     * such as paid plus balance equalling amount is left to the caller.
     */
    public static class purchase {

        @SerializedName("amount")
        private String amount;

        @SerializedName("balance_amount")
        private String balance_amount;

        @SerializedName("date_time")
        private String date_time;

        /**
         * from_user is the field that SalesHistoryResponse.sales has as to_user; here, as there,
         * it is a plain String with no format enforced.
         */
        @SerializedName("from_user")
        private String from_user;

        @SerializedName("paid_amount")
        private String paid_amount;

        @SerializedName("payment_status")
        private String payment_status;

        @SerializedName("retailer_reversal_amount")
        private String retailer_reversal_amount;

        @SerializedName("stock_type")
        private String stock_type;

        @SerializedName("user_type")
        private String user_type;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBalance_amount() {
            return balance_amount;
        }

        public void setBalance_amount(String balance_amount) {
            this.balance_amount = balance_amount;
        }

        public String getDate_time() {
            return date_time;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

        public String getFrom_user() {
            return from_user;
        }

        public void setFrom_user(String from_user) {
            this.from_user = from_user;
        }

        public String getPaid_amount() {
            return paid_amount;
        }

        public void setPaid_amount(String paid_amount) {
            this.paid_amount = paid_amount;
        }

        public String getPayment_status() {
            return payment_status;
        }

        public void setPayment_status(String payment_status) {
            this.payment_status = payment_status;
        }

        public String getRetailer_reversal_amount() {
            return retailer_reversal_amount;
        }

        public void setRetailer_reversal_amount(String retailer_reversal_amount) {
            this.retailer_reversal_amount = retailer_reversal_amount;
        }

        public String getStock_type() {
            return stock_type;
        }

        public void setStock_type(String stock_type) {
            this.stock_type = stock_type;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }
    }
}
