/*
 * Decodes a page of suggestions, each with an int id, name, description, link and image, plus
 * status, msg and paging counters.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuggestionResponse {

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    /**
     * currentpageno and totalpages have getters but no setters, so only Gson, writing fields by
     * reflection, sets them.
     */
    @SerializedName("currentpageno")
    private int currentpageno;

    @SerializedName("totalpages")
    private int totalpages;

    @SerializedName("suggestionlist")
    private List<SuggestionlistBean> suggestionlist;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public List<SuggestionlistBean> getSuggestionlist() {
        return suggestionlist;
    }

    /**
     * Read-only from outside: every field has a getter and none has a setter.
     */
    public static class SuggestionlistBean {

        /**
         * An int, unlike the String ids in the other responses. A JSON string that is not a number
         * makes Gson throw while decoding, and a missing key leaves 0.
         */
        @SerializedName("suggestion_id")
        private int suggestion_id;

        @SerializedName("name")
        private String name;

        @SerializedName("description")
        private String description;

        @SerializedName("link")
        private String link;

        @SerializedName("image")
        private String image;

        public int getSuggestion_id() {
            return suggestion_id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getLink() {
            return link;
        }

        public String getImage() {
            return image;
        }
    }
}
