/*
 * Maps a JSON reply into a status, a message, a page position and a list of per-operator point
 * entries, each read into a PointsBean. Unlike the other models here, no field carries @Expose. A
 * Gson built with excludeFieldsWithoutExposeAnnotation would therefore skip every field and leave
 * each one null or 0. A default Gson binds the fields through @SerializedName alone.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedeemPointsResponse {

    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    /**
     * currentpageno and totalpages are plain ints, so keys missing from the reply leave both at 0.
     * Nothing here checks that currentpageno does not exceed totalpages.
     */
    @SerializedName("currentpageno")
    private int currentpageno;
    @SerializedName("totalpages")
    private int totalpages;
    @SerializedName("points")
    private List<PointsBean> points;


    public int getCurrentpageno() {
        return currentpageno;
    }

    public String getMsg() {
        return msg;
    }

    public List<PointsBean> getPoints() {
        return points;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPoints(List<PointsBean> points) {
        this.points = points;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public static class PointsBean {

        @SerializedName("type")
        private String type;
        @SerializedName("operator_id")
        private String operatorId;
        @SerializedName("operator_name")
        private String operatorName;
        @SerializedName("mobile_sub_type")
        private String mobileSubType;

        /**
         * The value is kept as text: Gson reads a JSON number such as 25 into the string "25", so
         * any arithmetic needs an explicit parse first.
         */
        @SerializedName("points")
        private String points;

        public String getMobileSubType() {
            return mobileSubType;
        }

        public String getOperatorId() {
            return operatorId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getPoints() {
            return points;
        }

        public String getType() {
            return type;
        }

        public void setMobileSubType(String mobileSubType) {
            this.mobileSubType = mobileSubType;
        }

        public void setOperatorId(String operatorId) {
            this.operatorId = operatorId;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
