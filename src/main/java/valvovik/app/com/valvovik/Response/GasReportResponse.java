/*
 * Holds one page of a report reply: a status code, a message, a CSV link, the current page number,
 * the total page count and a list of report entries. Gson fills each field by its key.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GasReportResponse {

    /**
     * Kept as the raw text from the reply; nothing here checks that it is a well-formed URL.
     */
    @SerializedName("csv_url")
    private String csv_url;

    /**
     * Paging values are ints that default to 0 when absent, so a reply with no paging keys reads
     * as page 0 of 0.
     */
    @SerializedName("currentpageno")
    private int currentpageno;

    @SerializedName("gasreport")
    private List<gasreport> gasreport;

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    @SerializedName("totalpages")
    private int totalpages;

    public String getCsv_url() {
        return csv_url;
    }

    public void setCsv_url(String csv_url) {
        this.csv_url = csv_url;
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public List<gasreport> getGasreport() {
        return gasreport;
    }

    public void setGasreport(List<gasreport> gasreport) {
        this.gasreport = gasreport;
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

    public static class gasreport {
    }
}
