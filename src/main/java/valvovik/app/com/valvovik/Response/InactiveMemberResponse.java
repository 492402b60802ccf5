/*
 * Holds one page of a blocked-member listing, with the reply status, message, page counters and
 * the members on that page. The class has no parse helper of its own; the @SerializedName keys map
 * snake_case JSON names such as "blocked_memberlist" onto camelCase fields. Absent keys leave the
 * ints at 0 and the strings and list null.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InactiveMemberResponse {

    @SerializedName("status")
    private int status;
    /**
     * Both counters stay 0 when absent. A reply with currentpageno 2 and totalpages 3 means one
     * more page remains after this one.
     */
    @SerializedName("currentpageno")
    private int currentpageno;
    @SerializedName("totalpages")
    private int totalpages;
    @SerializedName("msg")
    private String msg;
    /**
     * Null, not empty, when the key is missing, so check it before looping over members.
     */
    @SerializedName("blocked_memberlist")
    private List<BlockedMemberlistBean> blockedMemberlist;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<BlockedMemberlistBean> getBlockedMemberlist() {
        return blockedMemberlist;
    }

    public void setBlockedMemberlist(List<BlockedMemberlistBean> blockedMemberlist) {
        this.blockedMemberlist = blockedMemberlist;
    }

    /**
     * One blocked member; the id, phone numbers and block details are all kept as strings.
     */
    public static class BlockedMemberlistBean {

        @SerializedName("user_id")
        private String userId;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("alt_mobile")
        private String altMobile;
        /**
         * blocked_from and blocked_date are kept as text, with no date parsing done in this class.
         */
        @SerializedName("blocked_from")
        private String blockedFrom;
        @SerializedName("blocked_date")
        private String blockedDate;
        @SerializedName("blocked_for")
        private String blockedFor;
        @SerializedName("user_type")
        private String userType;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAltMobile() {
            return altMobile;
        }

        public void setAltMobile(String altMobile) {
            this.altMobile = altMobile;
        }

        public String getBlockedFrom() {
            return blockedFrom;
        }

        public void setBlockedFrom(String blockedFrom) {
            this.blockedFrom = blockedFrom;
        }

        public String getBlockedDate() {
            return blockedDate;
        }

        public void setBlockedDate(String blockedDate) {
            this.blockedDate = blockedDate;
        }

        public String getBlockedFor() {
            return blockedFor;
        }

        public void setBlockedFor(String blockedFor) {
            this.blockedFor = blockedFor;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
