/*
 * Maps one page of a paged JSON report: the page number, the page count, a status and message, and
 * the list of report rows for that page. Gson binds each row's ten string fields by their
 * snake_case keys. The static factories parse either a whole page or a single row from a JSON
 * string.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TravelInsuranceReportResponse {


    public static TravelInsuranceReportResponse objectFromData(String str) {
        return new Gson().fromJson(str, TravelInsuranceReportResponse.class);
    }

    /**
     * Both page counters are ints that stay 0 when their keys are absent, so a reply with no
     * paging data reads as page 0 of 0 rather than failing to parse.
     */
    @SerializedName("currentpageno")
    private int currentpageno;
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    @SerializedName("totalpages")
    private int totalpages;
    /**
     * Holds only the rows of the current page; a missing key leaves it null, while an empty JSON
     * array gives an empty list.
     */
    @SerializedName("travelinsurancereport")
    private List<TravelinsurancereportBean> travelinsurancereport;

    public int getCurrentpageno() {
        return currentpageno;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public List<TravelinsurancereportBean> getTravelinsurancereport() {
        return travelinsurancereport;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public void setTravelinsurancereport(List<TravelinsurancereportBean> travelinsurancereport) {
        this.travelinsurancereport = travelinsurancereport;
    }

    /**
     * One report row; every value, including amounts and the timestamp, is kept as the raw JSON
     * string, so no number or date parsing happens here.
     */
    public static class TravelinsurancereportBean {


        public static TravelinsurancereportBean objectFromData(String str) {
            return new Gson().fromJson(str, TravelinsurancereportBean.class);
        }

        /**
         * A JSON number is still accepted here, because Gson's string binding turns numeric tokens
         * into their text, so 150.5 becomes "150.5".
         */
        @SerializedName("amount")
        private String amount;
        /**
         * The commision spelling comes from the JSON keys and must stay as written for binding to
         * work.
         */
        @SerializedName("commision_amount")
        private String commisionAmount;
        @SerializedName("commision_type")
        private String commisionType;
        /**
         * Kept as unparsed text, so any date formatting or sorting by time is up to the caller.
         */
        @SerializedName("date_time")
        private String dateTime;
        @SerializedName("mobile_no")
        private String mobileNo;
        @SerializedName("operator_name")
        private String operatorName;
        @SerializedName("payment_status")
        private String paymentStatus;
        @SerializedName("reference_no")
        private String referenceNo;
        @SerializedName("transaction_no")
        private String transactionNo;
        @SerializedName("user_name")
        private String userName;

        public String getAmount() {
            return amount;
        }

        public String getCommisionAmount() {
            return commisionAmount;
        }

        public String getCommisionType() {
            return commisionType;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getPaymentStatus() {
            return paymentStatus;
        }

        public String getReferenceNo() {
            return referenceNo;
        }

        public String getTransactionNo() {
            return transactionNo;
        }

        public String getUserName() {
            return userName;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCommisionAmount(String commisionAmount) {
            this.commisionAmount = commisionAmount;
        }

        public void setCommisionType(String commisionType) {
            this.commisionType = commisionType;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setPaymentStatus(String paymentStatus) {
            this.paymentStatus = paymentStatus;
        }

        public void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
        }

        public void setTransactionNo(String transactionNo) {
            this.transactionNo = transactionNo;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
