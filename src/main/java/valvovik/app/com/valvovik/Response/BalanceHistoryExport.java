/*
 * Maps a reply carrying a CSV link ("csv_url") with a status code and message; absent keys leave
 * the link and message null and the status 0.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

public class BalanceHistoryExport {

    @SerializedName("csv_url")
    private String csvUrl;
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;

    public String getCsvUrl() {
        return csvUrl;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setCsvUrl(String csvUrl) {
        this.csvUrl = csvUrl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
