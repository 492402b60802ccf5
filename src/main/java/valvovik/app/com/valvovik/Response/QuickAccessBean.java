/*
 * Wraps a single nested QuickBean that pairs an access_name with a select flag; the outer class
 * has no state of its own.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

public class QuickAccessBean {

    public static class QuickBean {

        @SerializedName("access_name")
        private String access_name;

        /**
         * A primitive boolean, so an absent or null select key leaves it false.
         */
        @SerializedName("select")
        private boolean select;

        public String getAccess_name() {
            return access_name;
        }

        public void setAccess_name(String access_name) {
            this.access_name = access_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
