/*
 * Maps a JSON reply with a status, a message, reward points, an outstanding amount and a recharge
 * balance onto Gson-bound fields; whatever Gson instance reads this class relies only on these
 * keys.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

public class WalletDetailsResponse {

    @SerializedName("msg")
    private String msg;
    @SerializedName("reward_points")
    private String rewardPoints;
    @SerializedName("status")
    private int status;
    /**
     * Bound as an int, unlike the string balance, so a fractional JSON value such as 12.5 makes
     * Gson's parse fail, while a missing key leaves 0.
     */
    @SerializedName("outstanding_amount")
    private int outstandingAmount;
    @SerializedName("recharge_balence")
    private String rechargeBalence;

    public String getMsg() {
        return msg;
    }

    public String getRewardPoints() {
        return rewardPoints;
    }

    public int getStatus() {
        return status;
    }

    public int getOutstandingAmount() {
        return outstandingAmount;
    }

    public String getRechargeBalence() {
        return rechargeBalence;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRewardPoints(String rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setOutstandingAmount(int outstandingAmount) {
        this.outstandingAmount = outstandingAmount;
    }

    public void setRechargeBalence(String rechargeBalence) {
        this.rechargeBalence = rechargeBalence;
    }
}
