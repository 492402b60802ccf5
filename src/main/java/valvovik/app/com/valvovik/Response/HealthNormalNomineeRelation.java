/*
 * Maps a JSON reply that carries two lists of relation names. objectFromData parses the whole
 * reply with Gson, and the data object holds a nominee list and a normal list. Both lists share
 * one element type, each element holding a single relation string, so they are read the same way.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HealthNormalNomineeRelation {

    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the reply has no data key, so the lists under it must be reached through a null
     * check.
     */
    @SerializedName("data")
    private DataBean data;

    /**
     * Builds a fresh Gson on each call; malformed JSON throws JsonSyntaxException and a null input
     * returns null.
     */
    public static HealthNormalNomineeRelation objectFromData(String str) {

        return new Gson().fromJson(str, HealthNormalNomineeRelation.class);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Both lists reuse NormalRelationBean. A list whose key is missing stays null rather than
         * empty.
         */
        @SerializedName("NomineeRelation")
        private List<NormalRelationBean> NomineeRelation;
        @SerializedName("NormalRelation")
        private List<NormalRelationBean> NormalRelation;

        public static DataBean objectFromData(String str) {

            return new Gson().fromJson(str, DataBean.class);
        }

        public List<NormalRelationBean> getNomineeRelation() {
            return NomineeRelation;
        }

        public void setNomineeRelation(List<NormalRelationBean> NomineeRelation) {
            this.NomineeRelation = NomineeRelation;
        }

        public List<NormalRelationBean> getNormalRelation() {
            return NormalRelation;
        }

        public void setNormalRelation(List<NormalRelationBean> NormalRelation) {
            this.NormalRelation = NormalRelation;
        }

        /**
         * Only the relation key is read from each element; any other keys in the array entries are
         * ignored.
         */
        public static class NormalRelationBean {

            @SerializedName("relation")
            private String relation;

            public static NormalRelationBean objectFromData(String str) {

                return new Gson().fromJson(str, NormalRelationBean.class);
            }

            public String getRelation() {
                return relation;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }
        }
    }
}
