/*
 * Models one page of a reward-point history reply: opening, current and closing figures as text,
 * paging counters, a status code with message, and a list of RecentRechargesBean entries. Gson
 * binds each private field to its @SerializedName key, which lets the JSON key recent_recharges
 * land in the camel-case recentRecharges field. No field has @Expose, so a Gson configured to
 * require that annotation would leave every field unset.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PointsHistoryResponse {

    /**
     * The figures are kept as strings exactly as sent. Nothing here parses them or checks that
     * opening, current and closing agree.
     */
    @SerializedName("closing")
    private String closing;
    @SerializedName("current")
    private String current;
    @SerializedName("currentpageno")
    private int currentpageno;
    @SerializedName("msg")
    private String msg;
    @SerializedName("opening")
    private String opening;
    /**
     * The ints stay 0 when their key is absent, the same as an explicit 0 from the server.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("totalpages")
    private int totalpages;
    /**
     * This is null when the key is missing, while an empty JSON array yields an empty list.
     */
    @SerializedName("recent_recharges")
    private List<RecentRechargesBean> recentRecharges;

    public String getClosing() {
        return closing;
    }

    public String getCurrent() {
        return current;
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public String getMsg() {
        return msg;
    }

    public String getOpening() {
        return opening;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public List<RecentRechargesBean> getRecentRecharges() {
        return recentRecharges;
    }

    public void setClosing(String closing) {
        this.closing = closing;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOpening(String opening) {
        this.opening = opening;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public void setRecentRecharges(List<RecentRechargesBean> recentRecharges) {
        this.recentRecharges = recentRecharges;
    }

    /**
     * One history entry. The old, new and reward point values are unparsed text, and nothing here
     * checks them against each other. The type string is stored as sent, without validation.
     */
    public static class RecentRechargesBean {

        @SerializedName("message")
        private String message;
        @SerializedName("new_reward_point")
        private String newRewardPoint;
        @SerializedName("old_reward_point")
        private String oldRewardPoint;
        @SerializedName("recharge_date")
        private String rechargeDate;
        @SerializedName("reward_point")
        private String rewardPoint;
        @SerializedName("type")
        private String type;

        public String getMessage() {
            return message;
        }

        public String getNewRewardPoint() {
            return newRewardPoint;
        }

        public String getOldRewardPoint() {
            return oldRewardPoint;
        }

        public String getRechargeDate() {
            return rechargeDate;
        }

        public String getRewardPoint() {
            return rewardPoint;
        }

        public String getType() {
            return type;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setNewRewardPoint(String newRewardPoint) {
            this.newRewardPoint = newRewardPoint;
        }

        public void setOldRewardPoint(String oldRewardPoint) {
            this.oldRewardPoint = oldRewardPoint;
        }

        public void setRechargeDate(String rechargeDate) {
            this.rechargeDate = rechargeDate;
        }

        public void setRewardPoint(String rewardPoint) {
            this.rewardPoint = rewardPoint;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
