/*
 * Decodes a city reply: its state and city names plus a list of area names. It has no msg or
 * status field, so a caller cannot read success or failure from this object.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MotorInsuranceCityAreaResponse {

    @SerializedName("area_list")
    private List<AreaListBean> areaList;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    public List<AreaListBean> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<AreaListBean> areaList) {
        this.areaList = areaList;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Wraps one area_name string. The Java field areaName differs from the key, so the annotation
     * is what links them.
     */
    public static class AreaListBean {

        @SerializedName("area_name")
        private String areaName;

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }
    }
}
