/*
 * Holds a Gson-parsed reply made of a msg text, an int status and a beneficiary_list array. Each
 * JSON key is bound to its field by @SerializedName, so the Java names can differ from the keys on
 * the wire. Each array element becomes one BeneficiaryListBean, whose account, IFSC, mobile, name,
 * transfer, date and delete values all stay as strings. The classes only carry data: no setter
 * validates, and no field's value depends on another.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YapayBeneficiaryResponse {

    @SerializedName("msg")
    private String msg;
    @SerializedName("status")
    private int status;
    @SerializedName("beneficiary_list")
    private List<BeneficiaryListBean> beneficiaryList;

    public List<BeneficiaryListBean> getBeneficiaryList() {
        return beneficiaryList;
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setBeneficiaryList(List<BeneficiaryListBean> beneficiaryList) {
        this.beneficiaryList = beneficiaryList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested class, so Gson can create one per beneficiary_list element without an outer
     * instance.
     */
    public static class BeneficiaryListBean {

        /**
         * Every field here is a String, and Gson also accepts a JSON number for a String field and
         * stores its text, so an account number sent as 1234 arrives as "1234".
         */
        @SerializedName("account_no")
        private String accountNo;
        @SerializedName("account_type")
        private String accountType;
        @SerializedName("date_time")
        private String dateTime;
        @SerializedName("id")
        private String id;
        @SerializedName("ifsc_code")
        private String ifscCode;
        @SerializedName("mobile_no")
        private String mobileNo;

        @SerializedName("name")
        private String name;
        @SerializedName("transfer_type")
        private String transferType;
        @SerializedName("delete_flag")
        private String delete_flag;

        public String getDelete_flag() {
            return delete_flag;
        }

        public void setDelete_flag(String delete_flag) {
            this.delete_flag = delete_flag;
        }

        public String getAccountNo() {
            return accountNo;
        }

        public String getAccountType() {
            return accountType;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getId() {
            return id;
        }

        public String getIfscCode() {
            return ifscCode;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getName() {
            return name;
        }

        public String getTransferType() {
            return transferType;
        }

        public void setAccountNo(String accountNo) {
            this.accountNo = accountNo;
        }

        public void setAccountType(String accountType) {
            this.accountType = accountType;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIfscCode(String ifscCode) {
            this.ifscCode = ifscCode;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTransferType(String transferType) {
            this.transferType = transferType;
        }
    }
}
