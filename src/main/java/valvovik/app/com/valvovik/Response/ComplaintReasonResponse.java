/*
 * Maps one page of complaint reasons from a JSON response through Gson. It holds the result code
 * and message, the paging counters currentpageno and totalpages, and a list of id and reason
 * pairs.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComplaintReasonResponse {

    @SerializedName("currentpageno")
    private int currentpageno;
    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("totalpages")
    private int totalpages;
    /**
     * Stays null when "complaintreason_list" is missing. An empty JSON array gives an empty list
     * instead, so callers must check both cases.
     */
    @SerializedName("complaintreason_list")
    private List<ComplaintreasonListBean> complaintreasonList;

    public int getCurrentpageno() {
        return currentpageno;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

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

    public List<ComplaintreasonListBean> getComplaintreasonList() {
        return complaintreasonList;
    }

    public void setComplaintreasonList(List<ComplaintreasonListBean> complaintreasonList) {
        this.complaintreasonList = complaintreasonList;
    }

    public static class ComplaintreasonListBean {

        /**
         * The id is kept as a String, so it is compared as text, not as a number.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("reason")
        private String reason;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
}
