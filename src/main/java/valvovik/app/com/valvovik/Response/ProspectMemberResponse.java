/*
 * Holds one page of a prospect listing as Gson decodes it from JSON: a status code and message,
 * the page number and page count, and a list of ProspectListBean rows. Each field is bound to its
 * JSON key by @SerializedName, so the Java name can differ from the wire name, as prospectList
 * does from prospect_list. Nothing here validates or converts the values, and each getter returns
 * what Gson stored.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProspectMemberResponse {

    @SerializedName("currentpageno")
    private int currentpageno;

    @SerializedName("msg")
    private String msg;

    /**
     * Stays null when the JSON has no prospect_list key, while an empty JSON array gives an empty
     * list, so callers must allow for both.
     */
    @SerializedName("prospect_list")
    private List<ProspectListBean> prospectList;

    @SerializedName("status")
    private int status;

    /**
     * Like currentpageno and status, this int keeps Java's default 0 when its key is absent, which
     * looks the same as a 0 the server actually sent.
     */
    @SerializedName("totalpages")
    private int totalpages;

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

    public List<ProspectListBean> getProspectList() {
        return prospectList;
    }

    public void setProspectList(List<ProspectListBean> prospectList) {
        this.prospectList = prospectList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    /**
     * One prospect row. Every field, id included, is kept as a String exactly as sent, so any
     * numeric comparison of ids needs the caller to parse them first.
     */
    public static class ProspectListBean {

        @SerializedName("attachment")
        private String attachment;

        @SerializedName("full_name")
        private String fullName;

        @SerializedName("id")
        private String id;

        @SerializedName("user_type")
        private String userType;

        public String getAttachment() {
            return attachment;
        }

        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
