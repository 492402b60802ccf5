/*
 * Decodes a fare breakdown reply from a JSON string via objectFromData. The reply holds passenger
 * counts, status and message, plus OngoingResult and ReturnResult lists whose rows share the
 * OngoingResultBean shape of per-type gross amounts and a total. Either list is null when its key
 * is missing, so callers must check before iterating.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlightTicketTaxCalculation {

    /**
     * Counts are Strings, so a JSON 2 arrives as "2" and must be parsed before any arithmetic.
     */
    @SerializedName("AdultCount")
    private String AdultCount;
    @SerializedName("ChildCount")
    private String ChildCount;
    @SerializedName("InfantCount")
    private String InfantCount;
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    @SerializedName("OngoingResult")
    private List<OngoingResultBean> OngoingResult;
    /**
     * Same element type as OngoingResult, so code that reads one list works on the other
     * unchanged.
     */
    @SerializedName("ReturnResult")
    private List<OngoingResultBean> ReturnResult;

    public static FlightTicketTaxCalculation objectFromData(String str) {

        return new Gson().fromJson(str, FlightTicketTaxCalculation.class);
    }

    public String getAdultCount() {
        return AdultCount;
    }

    public String getChildCount() {
        return ChildCount;
    }

    public String getInfantCount() {
        return InfantCount;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public List<OngoingResultBean> getOngoingResult() {
        return OngoingResult;
    }

    public List<OngoingResultBean> getReturnResult() {
        return ReturnResult;
    }

    public void setAdultCount(String AdultCount) {
        this.AdultCount = AdultCount;
    }

    public void setChildCount(String ChildCount) {
        this.ChildCount = ChildCount;
    }

    public void setInfantCount(String InfantCount) {
        this.InfantCount = InfantCount;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOngoingResult(List<OngoingResultBean> OngoingResult) {
        this.OngoingResult = OngoingResult;
    }

    public void setReturnResult(List<OngoingResultBean> ReturnResult) {
        this.ReturnResult = ReturnResult;
    }

    public static class OngoingResultBean {

        /**
         * All four amounts are ints: a missing key gives 0 and a decimal such as 1234.5 makes
         * parsing throw. TotalAmount is read from the JSON, not summed from the three gross values
         * here.
         */
        @SerializedName("AdultGross")
        private int AdultGross;
        @SerializedName("ChildGross")
        private int ChildGross;
        @SerializedName("InfantGross")
        private int InfantGross;
        @SerializedName("TotalAmount")
        private int TotalAmount;

        public static OngoingResultBean objectFromData(String str) {

            return new Gson().fromJson(str, OngoingResultBean.class);
        }

        public int getAdultGross() {
            return AdultGross;
        }

        public int getChildGross() {
            return ChildGross;
        }

        public int getInfantGross() {
            return InfantGross;
        }

        public int getTotalAmount() {
            return TotalAmount;
        }

        public void setAdultGross(int AdultGross) {
            this.AdultGross = AdultGross;
        }

        public void setChildGross(int ChildGross) {
            this.ChildGross = ChildGross;
        }

        public void setInfantGross(int InfantGross) {
            this.InfantGross = InfantGross;
        }

        public void setTotalAmount(int TotalAmount) {
            this.TotalAmount = TotalAmount;

        }
    }
}
