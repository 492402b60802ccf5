/*
 * Models a reply with a latestnews array plus msg and status. Each item carries its text, a
 * priority end value and a priority status, all as strings. objectFromData on either class builds
 * a fresh Gson and parses the given JSON string into that class. Missing keys leave the list and
 * strings null and status 0.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsResponse {


    /**
     * This is null when the key is absent, so an empty feed and a missing one differ: an empty
     * feed gives a list of size 0, a missing one gives null.
     */
    @SerializedName("latestnews")
    private List<LatestnewsBean> latestnews;
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;

    public static NewsResponse objectFromData(String str) {

        return new Gson().fromJson(str, NewsResponse.class);
    }

    public List<LatestnewsBean> getLatestnews() {
        return latestnews;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setLatestnews(List<LatestnewsBean> latestnews) {
        this.latestnews = latestnews;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class LatestnewsBean {

        @SerializedName("news")
        private String news;
        /**
         * Kept as raw text. Any date or time comparison needs the caller to parse it in the
         * reply's own format.
         */
        @SerializedName("priority_end")
        private String priorityEnd;
        /**
         * Named with the key's underscore, unlike priorityEnd, so its accessors are
         * getPriority_status and setPriority_status.
         */
        @SerializedName("priority_status")
        private String priority_status;

        /**
         * Parses a single news item. Unknown keys are ignored, so extra fields in the JSON do no
         * harm.
         */
        public static LatestnewsBean objectFromData(String str) {

            return new Gson().fromJson(str, LatestnewsBean.class);
        }

        public String getNews() {
            return news;
        }

        public String getPriorityEnd() {
            return priorityEnd;
        }

        public void setNews(String news) {
            this.news = news;
        }

        public void setPriorityEnd(String priorityEnd) {
            this.priorityEnd = priorityEnd;
        }

        public void setPriority_status(String priority_status) {
            this.priority_status = priority_status;
        }

        public String getPriority_status() {
            return priority_status;
        }
    }
}
