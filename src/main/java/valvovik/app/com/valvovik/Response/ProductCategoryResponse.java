/*
 * Models a paged list of product categories read by Gson, where each CategoriesBean carries its
 * own list of SubcategoriesBean entries. Each level has an objectFromData helper that parses a
 * JSON string into that type alone. The checked and subcat_checked flags have no @SerializedName
 * and default to false; the setters change them after parsing. Nothing here keeps a category's
 * flag in step with its subcategories' flags.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryResponse {

    @SerializedName("currentpageno")
    private int currentpageno;
    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    @SerializedName("totalpages")
    private int totalpages;
    /**
     * The JSON key starts with a capital C, and Gson matches keys case-sensitively, so a reply
     * using categories would leave this null.
     */
    @SerializedName("Categories")
    private List<CategoriesBean> Categories;

    /**
     * Builds a new Gson per call. Null or empty input returns null, and malformed JSON throws.
     */
    public static ProductCategoryResponse objectFromData(String str) {

        return new Gson().fromJson(str, ProductCategoryResponse.class);
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public List<CategoriesBean> getCategories() {
        return Categories;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public void setCategories(List<CategoriesBean> Categories) {
        this.Categories = Categories;
    }

    public static class CategoriesBean {

        @SerializedName("category_name")
        private String categoryName;
        @SerializedName("id")
        private String id;
        /**
         * Declared as ArrayList rather than List, so Gson instantiates an ArrayList directly and
         * callers get a mutable list. It is null when the key is absent.
         */
        @SerializedName("subcategories")
        private ArrayList<SubcategoriesBean> subcategories;
        /**
         * Defaults to false, and Gson reads it only if the reply has a key literally named
         * checked.
         */
        private boolean checked;

        public static CategoriesBean objectFromData(String str) {

            return new Gson().fromJson(str, CategoriesBean.class);
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getId() {
            return id;
        }

        public ArrayList<SubcategoriesBean> getSubcategories() {
            return subcategories;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSubcategories(ArrayList<SubcategoriesBean> subcategories) {
            this.subcategories = subcategories;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public static class SubcategoriesBean {

            @SerializedName("subcat_id")
            private String subcatId;
            @SerializedName("subcat_name")
            private String subcatName;
            /**
             * Same rule as checked: it defaults to false and uses its field name as the JSON key.
             */
            private boolean subcat_checked;

            public static SubcategoriesBean objectFromData(String str) {

                return new Gson().fromJson(str, SubcategoriesBean.class);
            }

            public String getSubcatId() {
                return subcatId;
            }

            public String getSubcatName() {
                return subcatName;
            }

            public void setSubcatId(String subcatId) {
                this.subcatId = subcatId;
            }

            public void setSubcatName(String subcatName) {
                this.subcatName = subcatName;
            }

            public boolean isSubcat_checked() {
                return subcat_checked;
            }

            public void setSubcat_checked(boolean subcat_checked) {
                this.subcat_checked = subcat_checked;
            }
        }
    }
}
