/*
 * Maps a bank-list reply holding an API charge, status, message and the "BankList" array. Each
 * bank carries a name, code, IFSC, IFSC status, main-branch IFSC and the StartWith and TotalDigits
 * strings. Unlike the other replies here, it can parse itself: objectFromData hands a raw JSON
 * string to a fresh default Gson. Numbers such as TotalDigits arrive as text, and the caller must
 * parse them.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BanklistResponse {

    @SerializedName("api_charge")
    private String apiCharge;
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    /**
     * The key match is case-sensitive, so the reply must spell "BankList" with a capital B and a
     * capital L.
     */
    @SerializedName("BankList")
    private List<BankListBean> BankList;

    /**
     * Builds a new Gson with default settings on each call. It returns null for a null or empty
     * string and throws JsonSyntaxException for malformed JSON, so callers must handle both.
     */
    public static BanklistResponse objectFromData(String str) {

        return new Gson().fromJson(str, BanklistResponse.class);
    }

    public String getApiCharge() {
        return apiCharge;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public List<BankListBean> getBankList() {
        return BankList;
    }

    public void setApiCharge(String apiCharge) {
        this.apiCharge = apiCharge;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBankList(List<BankListBean> BankList) {
        this.BankList = BankList;
    }

    /**
     * Static, so it can be parsed alone through its own objectFromData as well as inside the outer
     * list.
     */
    public static class BankListBean {

        @SerializedName("ifsc_status")
        private String ifscStatus;
        @SerializedName("mainbranch_ifsc")
        private String mainbranchIfsc;
        @SerializedName("BankName")
        private String BankName;
        @SerializedName("BankCode")
        private String BankCode;
        @SerializedName("BankIfsc")
        private String BankIfsc;
        @SerializedName("StartWith")
        private String StartWith;
        @SerializedName("TotalDigits")
        private String TotalDigits;

        public static BankListBean objectFromData(String str) {

            return new Gson().fromJson(str, BankListBean.class);
        }

        public String getIfsc_status() {
            return ifscStatus;
        }

        public String getMainbranch_ifsc() {
            return mainbranchIfsc;
        }

        public String getBankName() {
            return BankName;
        }

        public String getBankCode() {
            return BankCode;
        }

        public String getBankIfsc() {
            return BankIfsc;
        }
        public String getStartWith() {
            return StartWith;
        }

        public String getTotalDigits() {
            return TotalDigits;
        }

        public void setIfsc_status(String ifscStatus) {
            this.ifscStatus = ifscStatus;
        }

        public void setMainbranch_ifsc(String mainbranchIfsc) {
            this.mainbranchIfsc = mainbranchIfsc;
        }

        public void setBankName(String BankName) {
            this.BankName = BankName;
        }

        public void setBankCode(String BankCode) {
            this.BankCode = BankCode;
        }

        public void setBankIfsc(String BankIfsc) {
            this.BankIfsc = BankIfsc;
        }
        public void setStartWith(String StartWith) {
            this.StartWith = StartWith;
        }

        public void setTotalDigits(String TotalDigits) {
            this.TotalDigits = TotalDigits;
        }
    }
}
