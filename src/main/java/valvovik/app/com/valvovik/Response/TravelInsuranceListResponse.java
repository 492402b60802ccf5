/*
 * Maps a JSON reply that carries four lookup lists, all sharing one item shape of code, Desc and
 * name, plus a status and a message. Gson fills the outer object and every list element through
 * the same key bindings. The static factories parse a whole JSON string into either the outer
 * reply or a single item.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TravelInsuranceListResponse {


    /**
     * Any list key absent from the JSON leaves that list null rather than empty, so callers must
     * check before iterating.
     */
    public static TravelInsuranceListResponse objectFromData(String str) {
        return new Gson().fromJson(str, TravelInsuranceListResponse.class);
    }

    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    /**
     * Gson matches the capitalized keys OccupationList and RelationList case-sensitively, so
     * changing the annotation value to another spelling would leave the list unbound and null.
     */
    @SerializedName("OccupationList")
    private List<DestinationsBean> OccupationList;
    @SerializedName("destinations")
    private List<DestinationsBean> destinations;
    @SerializedName("purpose")
    private List<DestinationsBean> purpose;
    @SerializedName("RelationList")
    private List<DestinationsBean> RelationList;


    public List<DestinationsBean> getDestinations() {
        return destinations;
    }

    public String getMsg() {
        return msg;
    }

    public List<DestinationsBean> getOccupationList() {
        return OccupationList;
    }

    public List<DestinationsBean> getPurpose() {
        return purpose;
    }

    public List<DestinationsBean> getRelationList() {
        return RelationList;
    }

    public int getStatus() {
        return status;
    }

    public void setDestinations(List<DestinationsBean> destinations) {
        this.destinations = destinations;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOccupationList(List<DestinationsBean> OccupationList) {
        this.OccupationList = OccupationList;
    }

    public void setPurpose(List<DestinationsBean> purpose) {
        this.purpose = purpose;

    }

    public void setRelationList(List<DestinationsBean> RelationList) {
        this.RelationList = RelationList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One element type is reused for all four lists; a key missing from an item, such as Desc in a
     * list whose items send only code and name, stays null.
     */
    public static class DestinationsBean {


        public static DestinationsBean objectFromData(String str) {
            return new Gson().fromJson(str, DestinationsBean.class);
        }

        @SerializedName("code")
        private String code;
        @SerializedName("Desc")
        private String Desc;


        @SerializedName("name")
        private String name;

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return Desc;
        }

        public String getName() {
            return name;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }


        public void setName(String name) {
            this.name = name;
        }
    }
}
