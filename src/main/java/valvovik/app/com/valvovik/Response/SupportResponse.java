/*
 * Decodes support content grouped by category. Each SupportDetailsBean has a category_name and an
 * ArrayList of DetailsBean items, each with a title, description and video_link. Gson fills this
 * two-level structure from the support_details array and keeps the category and item order of the
 * JSON. Status and msg sit beside the list.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SupportResponse {

    @SerializedName("msg")
    private String msg;

    @SerializedName("status")
    private int status;

    @SerializedName("support_details")
    private List<SupportDetailsBean> supportDetails;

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

    public List<SupportDetailsBean> getSupportDetails() {
        return supportDetails;
    }

    public void setSupportDetails(List<SupportDetailsBean> supportDetails) {
        this.supportDetails = supportDetails;
    }

    public static class SupportDetailsBean {

        @SerializedName("category_name")
        private String categoryName;

        /**
         * Declared as ArrayList, so Gson builds an ArrayList and the setter accepts only that
         * type. It is null when the key is absent.
         */
        @SerializedName("details")
        private ArrayList<DetailsBean> details;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public ArrayList<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(ArrayList<DetailsBean> details) {
            this.details = details;
        }

        /**
         * Implements Serializable, so the ArrayList holding these items can be written with Java
         * serialization on its own. SupportDetailsBean itself does not implement Serializable.
         */
        public static class DetailsBean implements Serializable {

            @SerializedName("description")
            private String description;

            @SerializedName("title")
            private String title;

            /**
             * Stored as sent; nothing here checks its format or whether it is present.
             */
            @SerializedName("video_link")
            private String videoLink;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getVideoLink() {
                return videoLink;
            }

            public void setVideoLink(String videoLink) {
                this.videoLink = videoLink;
            }
        }
    }
}
