/*
 * Holds one page of a member list reply: the page number, the total page count, a status code, a
 * message and a list of member rows. Each row carries the member's ids, name, email, balance,
 * profile image value and type, plus settings for automatic stock transfer and for retailer
 * invoices. Every value in a row is a String, even amounts, percentages and flag-like values, so
 * callers parse or compare the text themselves. Gson fills the fields from their @SerializedName
 * keys.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberListResponse {

    /**
     * Both paging numbers are ints that read 0 when their keys are absent; a quoted number such as
     * "3" is still accepted.
     */
    @SerializedName("currentpageno")
    private int currentpageno;

    /**
     * Null when memberdetails is absent; an empty array gives an empty list, so check for both.
     */
    @SerializedName("memberdetails")
    private List<MemberdetailsBean> memberdetails;

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    @SerializedName("totalpages")
    private int totalpages;

    public int getCurrentpageno() {
        return currentpageno;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public List<MemberdetailsBean> getMemberdetails() {
        return memberdetails;
    }

    public void setMemberdetails(List<MemberdetailsBean> memberdetails) {
        this.memberdetails = memberdetails;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public static class MemberdetailsBean {

        /**
         * Amount and minimum balance are text; to compare them, parse each first, since as strings
         * "900" sorts after "1000".
         */
        @SerializedName("auto_stocktransfer_amount")
        private String auto_stocktransfer_amount;

        @SerializedName("auto_stocktransfer_minimum_balance")
        private String auto_stocktransfer_minimum_balance;

        /**
         * Permission and visible are Strings, not booleans: Gson turns a JSON true into the text
         * "true" and a number 1 into "1", so a check must match the form the reply uses.
         */
        @SerializedName("auto_stocktransfer_permission")
        private String auto_stocktransfer_permission;

        @SerializedName("auto_stocktransfer_visible")
        private String auto_stocktransfer_visible;

        /**
         * Balance is text as sent; parse it with BigDecimal or Double before arithmetic, and
         * expect NumberFormatException on a blank value.
         */
        @SerializedName("balance")
        private String balance;

        @SerializedName("email_id")
        private String email_id;

        /**
         * Another flag kept as text, read the same way as the stock-transfer flags.
         */
        @SerializedName("invoice_generate_visible")
        private String invoice_generate_visible;

        /**
         * member_code and member_id are separate keys; both are kept as strings, and neither is
         * derived from the other here.
         */
        @SerializedName("member_code")
        private String member_code;

        @SerializedName("member_id")
        private String member_id;

        @SerializedName("name")
        private String name;

        /**
         * Text sent under profile_image, the same key the member detail reply uses.
         */
        @SerializedName("profile_image")
        private String profile_image;

        /**
         * Minimum, maximum and current percentage arrive as three independent strings, and nothing
         * here relates them, so a range check needs all three parsed first: "0.5", "3" and "1.5"
         * give 0.5, 3.0 and 1.5, and 0.5 <= 1.5 <= 3.0 holds.
         */
        @SerializedName("retailer_invoice_maximum_percentage")
        private String retailer_invoice_maximum_percentage;

        @SerializedName("retailer_invoice_minimum_percentage")
        private String retailer_invoice_minimum_percentage;

        @SerializedName("retailer_invoice_percentage")
        private String retailer_invoice_percentage;

        /**
         * Stored as text like the other permission flags.
         */
        @SerializedName("retailer_invoice_permission")
        private String retailer_invoice_permission;

        /**
         * The type is the raw text sent; no fixed list of values is enforced here.
         */
        @SerializedName("user_type")
        private String user_type;

        public String getAuto_stocktransfer_amount() {
            return auto_stocktransfer_amount;
        }

        public void setAuto_stocktransfer_amount(String auto_stocktransfer_amount) {
            this.auto_stocktransfer_amount = auto_stocktransfer_amount;
        }

        public String getAuto_stocktransfer_minimum_balance() {
            return auto_stocktransfer_minimum_balance;
        }

        public void setAuto_stocktransfer_minimum_balance(String auto_stocktransfer_minimum_balance) {
            this.auto_stocktransfer_minimum_balance = auto_stocktransfer_minimum_balance;
        }

        public String getAuto_stocktransfer_permission() {
            return auto_stocktransfer_permission;
        }

        public void setAuto_stocktransfer_permission(String auto_stocktransfer_permission) {
            this.auto_stocktransfer_permission = auto_stocktransfer_permission;
        }

        public String getAuto_stocktransfer_visible() {
            return auto_stocktransfer_visible;
        }

        public void setAuto_stocktransfer_visible(String auto_stocktransfer_visible) {
            this.auto_stocktransfer_visible = auto_stocktransfer_visible;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getEmail_id() {
            return email_id;
        }

        public void setEmail_id(String email_id) {
            this.email_id = email_id;
        }

        public String getInvoice_generate_visible() {
            return invoice_generate_visible;
        }

        public void setInvoice_generate_visible(String invoice_generate_visible) {
            this.invoice_generate_visible = invoice_generate_visible;
        }

        public String getMember_code() {
            return member_code;
        }

        public void setMember_code(String member_code) {
            this.member_code = member_code;
        }

        public String getMember_id() {
            return member_id;
        }

        public void setMember_id(String member_id) {
            this.member_id = member_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public void setProfile_image(String profile_image) {
            this.profile_image = profile_image;
        }

        public String getRetailer_invoice_maximum_percentage() {
            return retailer_invoice_maximum_percentage;
        }

        public void setRetailer_invoice_maximum_percentage(String retailer_invoice_maximum_percentage) {
            this.retailer_invoice_maximum_percentage = retailer_invoice_maximum_percentage;
        }

        public String getRetailer_invoice_minimum_percentage() {
            return retailer_invoice_minimum_percentage;
        }

        public void setRetailer_invoice_minimum_percentage(String retailer_invoice_minimum_percentage) {
            this.retailer_invoice_minimum_percentage = retailer_invoice_minimum_percentage;
        }

        public String getRetailer_invoice_percentage() {
            return retailer_invoice_percentage;
        }

        public void setRetailer_invoice_percentage(String retailer_invoice_percentage) {
            this.retailer_invoice_percentage = retailer_invoice_percentage;
        }

        public String getRetailer_invoice_permission() {
            return retailer_invoice_permission;
        }

        public void setRetailer_invoice_permission(String retailer_invoice_permission) {
            this.retailer_invoice_permission = retailer_invoice_permission;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }
    }
}
