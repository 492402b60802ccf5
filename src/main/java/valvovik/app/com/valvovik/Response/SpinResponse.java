/*
 * Holds a spin-wheel prize list decoded by Gson, with status and msg beside a list of
 * SpinwheelPrizelistBean entries. Each entry carries an id, name, description, a bg_color and an
 * is_winning_price value, all kept as Strings.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpinResponse {

    @SerializedName("msg")
    private String msg;

    /**
     * Gson fills a List in array order, so entries keep the order of the JSON array; nothing here
     * sorts or filters them.
     */
    @SerializedName("spinwheel_prizelist")
    private List<SpinwheelPrizelistBean> spinwheelPrizelist;

    @SerializedName("status")
    private int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<SpinwheelPrizelistBean> getSpinwheelPrizelist() {
        return spinwheelPrizelist;
    }

    public void setSpinwheelPrizelist(List<SpinwheelPrizelistBean> spinwheelPrizelist) {
        this.spinwheelPrizelist = spinwheelPrizelist;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class SpinwheelPrizelistBean {

        /**
         * Held as raw text and not parsed into a colour here, so a malformed value reaches
         * whatever code parses it later.
         */
        @SerializedName("bg_color")
        private String bgColor;

        @SerializedName("description")
        private String description;

        @SerializedName("id")
        private String id;

        /**
         * A String rather than a boolean, so any test on it must compare text. Gson does not
         * convert it: a JSON true arrives as "true" and a JSON 1 arrives as "1".
         */
        @SerializedName("is_winning_price")
        private String isWinningPrice;

        @SerializedName("name")
        private String name;

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsWinningPrice() {
            return isWinningPrice;
        }

        public void setIsWinningPrice(String isWinningPrice) {
            this.isWinningPrice = isWinningPrice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
