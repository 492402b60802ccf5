/*
 * Maps the JSON list of members that a message can be sent to, using Gson. It holds the result
 * code, the message and a list of MembersListBean entries. Every field carries @Expose, so Gson
 * instances that keep only exposed fields still fill it.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComposeMsgMemberlist {

    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("msg")
    private String msg;
    /**
     * Null when "members_list" is absent. Otherwise it has one entry per array element, in the
     * order the server sends them.
     */
    @Expose
    @SerializedName("members_list")
    private List<MembersListBean> members_list;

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

    public List<MembersListBean> getMembers_list() {
        return members_list;
    }

    public void setMembers_list(List<MembersListBean> members_list) {
        this.members_list = members_list;
    }

    /**
     * A single member row. All values are Strings and stay null when their key is missing.
     */
    public static class MembersListBean {

        @Expose
        @SerializedName("email_id")
        private String email_id;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("member_code")
        private String member_code;
        /**
         * The receiver_id is a String taken as sent, with no check that it is present or numeric.
         */
        @Expose
        @SerializedName("receiver_id")
        private String receiver_id;

        public String getEmail_id() {
            return email_id;
        }

        public void setEmail_id(String email_id) {
            this.email_id = email_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMember_code() {
            return member_code;
        }

        public void setMember_code(String member_code) {
            this.member_code = member_code;
        }

        public String getReceiver_id() {
            return receiver_id;
        }

        public void setReceiver_id(String receiver_id) {
            this.receiver_id = receiver_id;
        }
    }
}
