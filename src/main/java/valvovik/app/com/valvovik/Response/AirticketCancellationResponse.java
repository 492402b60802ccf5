/*
 * Gson model for a reply carrying a numeric status, a message, a fare rule text and a user track
 * id; objectFromData parses a JSON string into it, and keys missing from the JSON leave status at
 * 0 and the string fields null.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class AirticketCancellationResponse {



    @SerializedName("status")
    private int status;
    @SerializedName("farerule")
    private String farerule;
    @SerializedName("msg")
    private String msg;
    @SerializedName("usertrackid")
    private String usertrackid;


    /**
     * Uses a fresh Gson instance per call; invalid JSON raises a JsonSyntaxException.
     */
    public static AirticketCancellationResponse objectFromData(String str) {

        return new Gson().fromJson(str, AirticketCancellationResponse.class);
    }


    public int getStatus() {
        return status;
    }


    public String getFarerule() {
        return farerule;
    }


    public String getMsg() {
        return msg;
    }


    public String getUsertrackid() {
        return usertrackid;
    }


    public void setStatus(int status) {
        this.status = status;
    }


    public void setFarerule(String farerule) {
        this.farerule = farerule;
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }


    public void setUsertrackid(String usertrackid) {
        this.usertrackid = usertrackid;
    }
}
