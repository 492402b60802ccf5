/*
 * Holds one page of a report decoded by Gson: status, message, paging counters and rows of user
 * name and amount. Missing keys leave the ints at 0 and the list null.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LowbalanceResponse {

    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("totalpages")
    private int totalpages;
    @SerializedName("currentpageno")
    private int currentpageno;
    @SerializedName("report")
    private List<ReportBean> report;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public List<ReportBean> getReport() {
        return report;
    }

    public void setReport(List<ReportBean> report) {
        this.report = report;
    }

    /**
     * Both values are Strings, so amount is not numeric here. Comparing amounts as text puts "900"
     * after "1000".
     */
    public static class ReportBean {
        @SerializedName("user_name")
        private String userName;
        @SerializedName("amount")
        private String amount;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
