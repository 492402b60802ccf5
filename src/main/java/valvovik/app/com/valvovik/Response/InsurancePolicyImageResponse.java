/*
 * Holds a reply with a status code, a message, a list of key/value relation pairs and a list of
 * sample image groups. Each group has a name, a type and its own list of images, and each image
 * carries a file name, a file path, an image value, a key and a name. The data therefore nests
 * three levels deep: reply, group, image. Gson builds the whole tree in one pass from the
 * @SerializedName keys.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InsurancePolicyImageResponse {

    @SerializedName("msg")
    private String msg;

    /**
     * Each entry pairs a key with a value as two strings; the list keeps reply order, so duplicate
     * keys both stay.
     */
    @SerializedName("relations")
    private List<RelationsBean> relations;

    /**
     * Null when sample_images is absent; a group whose images key is absent also has a null list,
     * so check both levels before looping.
     */
    @SerializedName("sample_images")
    private List<SampleImagesBean> sampleImages;

    @SerializedName("status")
    private int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<RelationsBean> getRelations() {
        return relations;
    }

    public void setRelations(List<RelationsBean> relations) {
        this.relations = relations;
    }

    public List<SampleImagesBean> getSampleImages() {
        return sampleImages;
    }

    public void setSampleImages(List<SampleImagesBean> sampleImages) {
        this.sampleImages = sampleImages;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class RelationsBean {

        @SerializedName("key")
        private String key;

        @SerializedName("value")
        private String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Static, like the other nested beans, so Gson can create it without an instance of the outer
     * class.
     */
    public static class SampleImagesBean {

        @SerializedName("images")
        private List<ImagesBean> images;

        @SerializedName("name")
        private String name;

        @SerializedName("type")
        private String type;

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Nested inside SampleImagesBean, so code elsewhere names it
         * InsurancePolicyImageResponse.SampleImagesBean.ImagesBean.
         */
        public static class ImagesBean {

            /**
             * Uses underscore names matching the keys, so the accessors are getFile_name and
             * getFile_path rather than camel case.
             */
            @SerializedName("file_name")
            private String file_name;

            @SerializedName("file_path")
            private String file_path;

            @SerializedName("image")
            private String image;

            @SerializedName("key")
            private String key;

            @SerializedName("name")
            private String name;

            public String getFile_name() {
                return file_name;
            }

            public void setFile_name(String file_name) {
                this.file_name = file_name;
            }

            public String getFile_path() {
                return file_path;
            }

            public void setFile_path(String file_path) {
                this.file_path = file_path;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
