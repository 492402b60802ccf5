/*
 * Holds a parsed reply with a status code, a message and a list of member entries, each with a
 * time stamp, a user name and a latitude/longitude pair. Gson fills the fields by their
 * @SerializedName keys, and the getters and setters only read and write them.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DseLocationResponse {

    /**
     * Stays null when the reply has no member_list key, so check it before iterating; an empty
     * JSON array gives an empty list.
     */
    @SerializedName("member_list")
    private List<MemberListBean> memberList;

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    public List<MemberListBean> getMemberList() {
        return memberList;
    }

    public void setMemberList(List<MemberListBean> memberList) {
        this.memberList = memberList;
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

    public static class MemberListBean {

        @SerializedName("date_time")
        private String dateTime;

        /**
         * Coordinates stay as text, so Double.parseDouble("12.5") gives 12.5 for maths, and a
         * blank or malformed value throws NumberFormatException.
         */
        @SerializedName("latitude")
        private String latitude;

        @SerializedName("longitude")
        private String longitude;

        @SerializedName("user_name")
        private String userName;

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
