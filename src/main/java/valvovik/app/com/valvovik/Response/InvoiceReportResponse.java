/*
 * Holds one page of an invoice list decoded by Gson from JSON: a status code and message, paging
 * counters and a list of InvoiceListBean rows. It uses only @SerializedName, mapping camelCase
 * Java fields from snake_case keys such as invoice_list and invoice_amount. The Java names can
 * therefore change freely while the keys cannot. There is no objectFromData helper, so a caller
 * must hand the JSON to a Gson instance itself. Keys missing from the reply leave ints at 0 and
 * references null.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvoiceReportResponse {

    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;
    /**
     * Copied as sent, with no check that currentpageno lies between 1 and totalpages.
     */
    @SerializedName("totalpages")
    private int totalpages;
    @SerializedName("currentpageno")
    private int currentpageno;
    /**
     * Stays null when invoice_list is absent or null, and becomes an empty list for an empty
     * array.
     */
    @SerializedName("invoice_list")
    private List<InvoiceListBean> invoiceList;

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

    public int getTotalpages() {
        return totalpages;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    public int getCurrentpageno() {
        return currentpageno;
    }

    public void setCurrentpageno(int currentpageno) {
        this.currentpageno = currentpageno;
    }

    public List<InvoiceListBean> getInvoiceList() {
        return invoiceList;
    }

    public void setInvoiceList(List<InvoiceListBean> invoiceList) {
        this.invoiceList = invoiceList;
    }

    /**
     * One invoice. All values, including id, invoice_amount and date_time, are kept as Strings as
     * sent, so sorting by date or summing amounts needs the caller to parse them. String order and
     * numeric order differ: for example, "9" sorts after "10".
     */
    public static class InvoiceListBean {
        @SerializedName("id")
        private String id;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("invoice_type")
        private String invoiceType;
        @SerializedName("invoice_for")
        private String invoiceFor;
        @SerializedName("invoice_title")
        private String invoiceTitle;
        @SerializedName("invoice_description")
        private String invoiceDescription;
        @SerializedName("invoice_amount")
        private String invoiceAmount;
        /**
         * Stored as given; nothing here checks or resolves the path.
         */
        @SerializedName("invoice_path")
        private String invoicePath;
        @SerializedName("date_time")
        private String dateTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public String getInvoiceFor() {
            return invoiceFor;
        }

        public void setInvoiceFor(String invoiceFor) {
            this.invoiceFor = invoiceFor;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public String getInvoiceDescription() {
            return invoiceDescription;
        }

        public void setInvoiceDescription(String invoiceDescription) {
            this.invoiceDescription = invoiceDescription;
        }

        public String getInvoiceAmount() {
            return invoiceAmount;
        }

        public void setInvoiceAmount(String invoiceAmount) {
            this.invoiceAmount = invoiceAmount;
        }

        public String getInvoicePath() {
            return invoicePath;
        }

        public void setInvoicePath(String invoicePath) {
            this.invoicePath = invoicePath;
        }

        public String getDateTime() {
            return dateTime;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }
    }
}
