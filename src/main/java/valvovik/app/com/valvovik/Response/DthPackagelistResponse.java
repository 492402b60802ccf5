/*
 * Parses a reply listing DTH packages and set-top boxes: msg and status plus two lists, one of
 * PackageListBean entries (plan name, cost, validity) and one of SettopboxListBean entries (id,
 * title, price). objectFromData on the outer class parses both lists in one pass with a fresh
 * Gson, and the nested objectFromData methods each parse a single entry. Every entry value is a
 * String, and a list whose key is absent stays null.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DthPackagelistResponse {

    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    /**
     * The two lists are independent; nothing here pairs a package with a set-top box by position,
     * and either may be null when its key is missing or empty when its array is.
     */
    @SerializedName("package_list")
    private List<PackageListBean> packageList;
    @SerializedName("settopbox_list")
    private List<SettopboxListBean> settopboxList;

    public static DthPackagelistResponse objectFromData(String str) {
        return new Gson().fromJson(str, DthPackagelistResponse.class);
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public List<PackageListBean> getPackageList() {
        return packageList;
    }

    public List<SettopboxListBean> getSettopboxList() {
        return settopboxList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPackageList(List<PackageListBean> packageList) {
        this.packageList = packageList;
    }

    public void setSettopboxList(List<SettopboxListBean> settopboxList) {
        this.settopboxList = settopboxList;
    }

    public static class PackageListBean {

        @SerializedName("plan_name")
        private String planName;
        /**
         * cost and validity keep the server's text, so a cost sent as the number 350 reads "350"
         * and must be parsed before sums or sorting; sorting the Strings directly would put "1000"
         * before "350".
         */
        @SerializedName("cost")
        private String cost;
        @SerializedName("validity")
        private String validity;

        public static PackageListBean objectFromData(String str) {
            return new Gson().fromJson(str, PackageListBean.class);
        }

        public String getPlanName() {
            return planName;
        }

        public String getCost() {
            return cost;
        }

        public String getValidity() {
            return validity;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }
    }

    public static class SettopboxListBean {

        /**
         * id is a String even when the server sends a number, so comparisons must be done on
         * Strings, e.g. "3".equals(getId()), which also copes with a null id.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("price")
        private String price;

        public static SettopboxListBean objectFromData(String str) {
            return new Gson().fromJson(str, SettopboxListBean.class);
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
