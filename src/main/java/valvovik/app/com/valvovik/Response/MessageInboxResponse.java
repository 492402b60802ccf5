/*
 * Decodes one page of inbox messages: the list of entries plus the page number, page count, a text
 * message and a numeric status, each bound to its JSON key with SerializedName. The paging values
 * are primitive ints, so a reply without them reads as page 0 of 0 rather than failing.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageInboxResponse {

    @SerializedName("currentpageno")
    private int currentpageno;

    /**
     * Null when the key is absent, but an empty JSON array gives an empty list, so callers see two
     * different cases.
     */
    @SerializedName("inbox")
    private List<InboxBean> inbox;

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    @SerializedName("totalpages")
    private int totalpages;

    /**
     * Taken straight from the currentpageno key; nothing here checks it against totalpages.
     */
    public int getCurrentpageno() {
        return currentpageno;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public List<InboxBean> getInbox() {
        return inbox;
    }

    public void setInbox(List<InboxBean> inbox) {
        this.inbox = inbox;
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

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    /**
     * Each entry is flat text: date_time is kept as sent and not parsed into a date, so sorting or
     * formatting it falls to the caller. sender_image is likewise an uninterpreted string.
     */
    public static class InboxBean {

        @SerializedName("date_time")
        private String date_time;

        @SerializedName("message_id")
        private String message_id;

        @SerializedName("sender_image")
        private String sender_image;

        @SerializedName("sender_name")
        private String sender_name;

        @SerializedName("subject")
        private String subject;

        public String getDate_time() {
            return date_time;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

        public String getMessage_id() {
            return message_id;
        }

        public void setMessage_id(String message_id) {
            this.message_id = message_id;
        }

        public String getSender_image() {
            return sender_image;
        }

        public void setSender_image(String sender_image) {
            this.sender_image = sender_image;
        }

        public String getSender_name() {
            return sender_name;
        }

        public void setSender_name(String sender_name) {
            this.sender_name = sender_name;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }
    }
}
