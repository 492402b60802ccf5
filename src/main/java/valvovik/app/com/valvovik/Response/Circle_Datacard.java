/*
 * Gson model for a reply holding a list of datacard strings, a message and an int status.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Circle_Datacard {

    /**
     * Each element is a bare string with no nested fields; the list is null if the key is missing.
     */
    @SerializedName("datacard")
    private List<String> datacard;

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    public List<String> getDatacard() {
        return datacard;
    }

    public void setDatacard(List<String> datacard) {
        this.datacard = datacard;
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
}
