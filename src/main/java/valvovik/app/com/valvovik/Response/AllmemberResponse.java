/*
 * Holds a member-list reply parsed by Gson: a list of members, each with an id and a name kept as
 * strings, plus a message and a numeric status.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllmemberResponse {

    /**
     * Gson leaves this null when member_list is absent from the JSON, so callers must not assume
     * an empty list.
     */
    @SerializedName("member_list")
    private List<MemberListBean> memberList;

    @SerializedName("msg")
    private String msg;

    /**
     * A missing status key leaves this at 0, the int default.
     */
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

        @SerializedName("user_id")
        private String userId;

        @SerializedName("user_name")
        private String userName;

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
    }
}
