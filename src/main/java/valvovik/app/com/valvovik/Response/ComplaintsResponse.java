/*
 * Holds one page of the complaint list mapped from JSON by Gson, with the result code, message,
 * paging counters and a list of CompliantsBean items. Every field carries both @Expose and
 * @SerializedName, so the class parses fully whether or not the Gson instance used is set to
 * include only @Expose fields. Values are stored as the server sends them.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComplaintsResponse {

    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("msg")
    private String msg;
    @Expose
    @SerializedName("currentpageno")
    private int currentpageno;
    @Expose
    @SerializedName("totalpages")
    private int totalpages;
    /**
     * Bound to the exact key "compliants". Changing this string to any other spelling leaves the
     * list null for responses that use this key.
     */
    @Expose
    @SerializedName("compliants")
    private List<CompliantsBean> compliants;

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

    public List<CompliantsBean> getCompliants() {
        return compliants;
    }

    public void setCompliants(List<CompliantsBean> compliants) {
        this.compliants = compliants;
    }

    /**
     * A single complaint in the list. Each value is a String, and any key the server leaves out
     * stays null.
     */
    public static class CompliantsBean {

        @Expose
        @SerializedName("complaint_id")
        private String complaint_id;
        @Expose
        @SerializedName("ticket_no")
        private String ticket_no;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("mobile_no")
        private String mobile_no;
        @Expose
        @SerializedName("complaint_status")
        private String complaint_status;
        @Expose
        @SerializedName("complaint_reason")
        private String complaint_reason;
        /**
         * Each item has its own "msg", which is separate from the page-level msg on the outer
         * class.
         */
        @Expose
        @SerializedName("msg")
        private String msg;
        @Expose
        @SerializedName("date_time")
        private String date_time;
        @Expose
        @SerializedName("admin_reason")
        private String admin_reason;
        /**
         * Bound to "system_operator_reason", with underscores. The detail response reads its
         * counterpart from "systemoperator_reason", so the two keys must not be swapped.
         */
        @Expose
        @SerializedName("system_operator_reason")
        private String system_operator_reason;

        public String getComplaint_id() {
            return complaint_id;
        }

        public void setComplaint_id(String complaint_id) {
            this.complaint_id = complaint_id;
        }

        public String getTicket_no() {
            return ticket_no;
        }

        public void setTicket_no(String ticket_no) {
            this.ticket_no = ticket_no;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public void setMobile_no(String mobile_no) {
            this.mobile_no = mobile_no;
        }

        public String getComplaint_status() {
            return complaint_status;
        }

        public void setComplaint_status(String complaint_status) {
            this.complaint_status = complaint_status;
        }

        public String getComplaint_reason() {
            return complaint_reason;
        }

        public void setComplaint_reason(String complaint_reason) {
            this.complaint_reason = complaint_reason;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getDate_time() {
            return date_time;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

        public String getAdmin_reason() {
            return admin_reason;
        }

        public void setAdmin_reason(String admin_reason) {
            this.admin_reason = admin_reason;
        }

        public String getSystem_operator_reason() {
            return system_operator_reason;
        }

        public void setSystem_operator_reason(String system_operator_reason) {
            this.system_operator_reason = system_operator_reason;
        }
    }
}
