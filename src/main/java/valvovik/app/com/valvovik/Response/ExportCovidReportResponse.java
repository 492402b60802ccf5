/*
 * Decodes an export reply holding a status, a message and a CSV link. csvUrl stays null and status
 * stays 0 when their keys are missing, so check both before using the link.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

public class ExportCovidReportResponse {

    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    @SerializedName("csv_url")
    private String csvUrl;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getCsvUrl() {
        return csvUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCsvUrl(String csvUrl) {
        this.csvUrl = csvUrl;
    }
}
