/*
 * Receives one page of cluster member notes from Gson: the list of notes, the page number of this
 * reply and the total page count, plus a message and an int status. Only the note entries
 * implement Serializable, so a single note can travel in an Intent or Bundle extra while the page
 * wrapper cannot.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import java.util.List;

public class ClusterNotesResponse {

    @SerializedName("clustermembernotes")
    private List<ClustermembernotesBean> clustermembernotes;

    /**
     * Both page counters default to 0 when their keys are missing, so a reply without paging
     * fields looks like page 0 of 0.
     */
    @SerializedName("currentpageno")
    private int currentpageno;

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    @SerializedName("totalpages")
    private int totalpages;

    public List<ClustermembernotesBean> getClustermembernotes() {
        return clustermembernotes;
    }

    public void setClustermembernotes(List<ClustermembernotesBean> clustermembernotes) {
        this.clustermembernotes = clustermembernotes;
    }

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
     * Every field is a String, which Serializable handles without extra work.
     */
    public static class ClustermembernotesBean implements Serializable {

        /**
         * The timestamp stays as the raw string from the reply; no parsing or time-zone handling
         * happens here.
         */
        @SerializedName("date_time")
        private String dateTime;

        @SerializedName("id")
        private String id;

        @SerializedName("note")
        private String note;

        @SerializedName("user_name")
        private String userName;

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
