/*
 * Maps a JSON reply holding a status code, a message, two charge strings and a numeric total onto
 * plain fields through Gson, whose SerializedName keys must match the incoming key spelling
 * exactly.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class TrainPreviewResponse {


    /**
     * Creates a fresh Gson on each call; null input returns null and malformed JSON throws, while
     * keys absent from the text leave status at 0 and total at 0.0.
     */
    public static TrainPreviewResponse objectFromData(String str) {
        return new Gson().fromJson(str, TrainPreviewResponse.class);
    }

    @SerializedName("msg")
    private String msg;
    /**
     * The charges stay strings while total_amount is bound as a double, so a caller must parse
     * these before any arithmetic.
     */
    @SerializedName("paymentgateway_charge")
    private String paymentgatewayCharge;
    @SerializedName("service_charge")
    private String serviceCharge;
    @SerializedName("status")
    private int status;
    @SerializedName("total_amount")
    private double totalAmount;

    public String getMsg() {
        return msg;
    }

    public String getPaymentgatewayCharge() {
        return paymentgatewayCharge;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public int getStatus() {
        return status;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPaymentgatewayCharge(String paymentgatewayCharge) {
        this.paymentgatewayCharge = paymentgatewayCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
