/*
 * Parses one page of a cluster member listing: page number, total pages, status and message at the
 * top, and a list of user rows each with a name, id, mobile number and profile image string.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields carry only SerializedName and no Expose, so a Gson set to exclude fields without Expose
 * would leave every field here at its default.
 */
public class ClusterMemberResponse {

    @SerializedName("currentpageno")
    private int currentpageno;
    @SerializedName("msg")
    private String msg;
    @SerializedName("totalpages")
    private int totalpages;
    @SerializedName("status")
    private int status;
    /**
     * An empty JSON array gives an empty list while a missing key gives null, so callers should
     * handle both.
     */
    @SerializedName("clusteruserlist")
    private List<ClusteruserlistBean> clusteruserlist;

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

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ClusteruserlistBean> getClusteruserlist() {
        return clusteruserlist;
    }

    public void setClusteruserlist(List<ClusteruserlistBean> clusteruserlist) {
        this.clusteruserlist = clusteruserlist;
    }

    public static class ClusteruserlistBean {

        /**
         * user_name and user_id land in userName and userId while mobile_no and profile_image keep
         * the key spelling; the annotation, not the field name, decides which key is read.
         */
        @SerializedName("user_name")
        private String userName;
        @SerializedName("profile_image")
        private String profile_image;
        @SerializedName("mobile_no")
        private String mobile_no;
        @SerializedName("user_id")
        private String userId;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public void setMobile_no(String mobile_no) {
            this.mobile_no = mobile_no;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public void setProfile_image(String profile_image) {
            this.profile_image = profile_image;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
