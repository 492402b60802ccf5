/*
 * Holds one page of a coupon report decoded by Gson. It carries success and failed totals, status,
 * message, numeric paging values and a list with one PancouponsBean per coupon row. Fields fill
 * from their @SerializedName keys, absent keys stay null or 0, and the accessors only read and
 * write them.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PancouponReport {

    /**
     * The totals stay as text, so a caller adding success_amount and failed_amount must parse both
     * first; "10" plus "5" as strings would concatenate to "105".
     */
    @SerializedName("success_amount")
    private String success_amount;
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    @SerializedName("failed_amount")
    private String failed_amount;
    /**
     * Paging is numeric here, unlike the string paging in OutStandingResponse. A missing key
     * leaves 0, which a caller cannot tell apart from a real 0 sent by the server.
     */
    @SerializedName("currentpageno")
    private int currentpageno;
    @SerializedName("totalpages")
    private int totalpages;
    /**
     * This is null when the key is omitted or sent as null, and empty for an empty array. The
     * getter hands back this same list object.
     */
    @SerializedName("pancoupons")
    private List<PancouponsBean> pancoupons;

    public String getSuccess_amount() {
        return success_amount;
    }

    public void setSuccess_amount(String success_amount) {
        this.success_amount = success_amount;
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

    public String getFailed_amount() {
        return failed_amount;
    }

    public void setFailed_amount(String failed_amount) {
        this.failed_amount = failed_amount;
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public List<PancouponsBean> getPancoupons() {
        return pancoupons;
    }

    public void setPancoupons(List<PancouponsBean> pancoupons) {
        this.pancoupons = pancoupons;
    }

    /**
     * One coupon row; every value, including id and amount, is a string copied from the reply
     * without checks.
     */
    public static class PancouponsBean {

        @SerializedName("id")
        private String id;
        @SerializedName("requested_coupon")
        private String requestedCoupon;
        @SerializedName("reference_no")
        private String referenceNo;
        @SerializedName("coupon_amount")
        private String couponAmount;
        @SerializedName("date_time")
        private String dateTime;
        @SerializedName("user_name")
        private String userName;
        /**
         * Free text from the reply; nothing here limits it to a fixed set of status values.
         */
        @SerializedName("recharge_status")
        private String rechargeStatus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRequestedCoupon() {
            return requestedCoupon;
        }

        public void setRequestedCoupon(String requestedCoupon) {
            this.requestedCoupon = requestedCoupon;
        }

        public String getReferenceNo() {
            return referenceNo;
        }

        public void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getRechargeStatus() {
            return rechargeStatus;
        }

        public void setRechargeStatus(String rechargeStatus) {
            this.rechargeStatus = rechargeStatus;
        }
    }
}
