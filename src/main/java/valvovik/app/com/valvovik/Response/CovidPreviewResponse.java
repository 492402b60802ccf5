/*
 * Maps a JSON reply with msg, status and a preview object onto Java fields, with Gson binding each
 * field through its @SerializedName key. The preview object becomes a PreviewBean of pricing,
 * operator and contact strings. Its member_details array becomes a list of MemberDetailsBean
 * entries, one per JSON object. Every value except status arrives as a String, so any arithmetic
 * on amounts or charges needs the reader to parse them first. The classes share no state and need
 * no call order, and the setters only overwrite fields after or instead of parsing.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CovidPreviewResponse {

    @SerializedName("msg")
    private String msg;
    /**
     * Null when the reply has no "preview" key or carries JSON null there, so callers must check
     * it before reading any nested value.
     */
    @SerializedName("preview")
    private PreviewBean preview;
    /**
     * Primitive int, so a reply without a "status" key leaves it at 0 rather than null, and a
     * non-numeric value makes Gson throw JsonSyntaxException.
     */
    @SerializedName("status")
    private int status;

    public String getMsg() {
        return msg;
    }

    public PreviewBean getPreview() {
        return preview;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPreview(PreviewBean preview) {
        this.preview = preview;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Amounts here are kept as the exact strings the server sends, such as "499.00", so parsing
     * does no rounding and converting them is left to the reader.
     */
    public static class PreviewBean {

        @SerializedName("sum_insured")
        private String sumInsured;
        @SerializedName("premium_per_member")
        private String premiumPerMember;
        @SerializedName("amount")
        private String amount;
        /**
         * `package` is a reserved word in Java, so the field takes another name and the annotation
         * binds it to the JSON key "package".
         */
        @SerializedName("package")
        private String packageX;
        @SerializedName("operator_logo")
        private String operatorLogo;
        @SerializedName("extra_debit")
        private String extraDebit;
        @SerializedName("service_charge")
        private String serviceCharge;
        @SerializedName("total_amount")
        private String totalAmount;
        @SerializedName("contact_number")
        private String contactNumber;
        @SerializedName("operator_name")
        private String operatorName;
        /**
         * Gson builds this as an ArrayList of MemberDetailsBean from the JSON array; an absent key
         * leaves it null, while an empty array gives an empty list.
         */
        @SerializedName("member_details")
        private List<MemberDetailsBean> memberDetails;

        public String getSumInsured() {
            return sumInsured;
        }

        public String getPremiumPerMember() {
            return premiumPerMember;
        }

        public String getAmount() {
            return amount;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getOperatorLogo() {
            return operatorLogo;
        }

        public String getExtraDebit() {
            return extraDebit;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public String getOperatorName() {
            return operatorName;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up through this
         * bean as well.
         */
        public List<MemberDetailsBean> getMemberDetails() {
            return memberDetails;
        }

        public void setSumInsured(String sumInsured) {
            this.sumInsured = sumInsured;
        }

        public void setPremiumPerMember(String premiumPerMember) {
            this.premiumPerMember = premiumPerMember;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public void setOperatorLogo(String operatorLogo) {
            this.operatorLogo = operatorLogo;
        }

        public void setExtraDebit(String extraDebit) {
            this.extraDebit = extraDebit;
        }

        public void setServiceCharge(String serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setMemberDetails(List<MemberDetailsBean> memberDetails) {
            this.memberDetails = memberDetails;
        }

        /**
         * The JSON keys here are capitalised (MemberType, MemberDob and so on) and key matching is
         * case-sensitive, so each annotation must keep that exact spelling or the field stays
         * null.
         */
        public static class MemberDetailsBean {

            @SerializedName("MemberType")
            private String MemberType;
            @SerializedName("MemberDob")
            private String MemberDob;
            @SerializedName("MemberName")
            private String MemberName;
            @SerializedName("MemberGender")
            private String MemberGender;

            public String getMemberType() {
                return MemberType;
            }

            /**
             * Returned as the raw string from the reply; no date format is parsed or checked here.
             */
            public String getMemberDob() {
                return MemberDob;
            }

            public String getMemberName() {
                return MemberName;
            }

            public String getMemberGender() {
                return MemberGender;
            }

            /**
             * The parameter shadows the field, so the this. qualifier is what makes the assignment
             * reach the field instead of reassigning the parameter.
             */
            public void setMemberType(String MemberType) {
                this.MemberType = MemberType;
            }

            public void setMemberDob(String MemberDob) {
                this.MemberDob = MemberDob;
            }

            public void setMemberName(String MemberName) {
                this.MemberName = MemberName;
            }

            public void setMemberGender(String MemberGender) {
                this.MemberGender = MemberGender;
            }
        }
    }
}
