/*
 * Holds one decoded server reply made of a list of member entries plus a text message and a
 * numeric status, with each JSON key tied to a field through Gson's SerializedName. Gson writes
 * the fields directly, so the setters matter only when code builds or edits an instance by hand.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MembersTypeListResponse {

    /**
     * The field and its element type share the name memberslist; inside the angle brackets Java
     * reads it as the nested class. If the key is absent the field stays null, so check it before
     * iterating.
     */
    @SerializedName("memberslist")
    private List<memberslist> memberslist;

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    /**
     * Returns the very list held in the field, not a copy, so adding or removing items through it
     * changes this object.
     */
    public List<memberslist> getMemberslist() {
        return memberslist;
    }

    public void setMemberslist(List<memberslist> memberslist) {
        this.memberslist = memberslist;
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

    /**
     * Static, so Gson can create each entry without an outer instance. All six values,
     * available_stock and yettopay included, arrive as text, so any arithmetic needs parsing
     * first.
     */
    public static class memberslist {

        @SerializedName("available_stock")
        private String available_stock;

        @SerializedName("email")
        private String email;

        @SerializedName("name")
        private String name;

        @SerializedName("userid")
        private String userid;

        @SerializedName("usertype")
        private String usertype;

        @SerializedName("yettopay")
        private String yettopay;

        public String getAvailable_stock() {
            return available_stock;
        }

        public void setAvailable_stock(String available_stock) {
            this.available_stock = available_stock;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        public String getYettopay() {
            return yettopay;
        }

        public void setYettopay(String yettopay) {
            this.yettopay = yettopay;
        }
    }
}
