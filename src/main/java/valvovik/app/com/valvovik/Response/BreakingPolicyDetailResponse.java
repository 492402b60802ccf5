/*
 * Holds the parsed form of a JSON reply that carries a message, an integer status and one nested
 * object of policy details. For Gson, each field is bound by its @SerializedName key, so the JSON
 * key strings, not the Java field names, decide what is read; the outer class points to a single
 * PolicydetailsBean, whose 29 fields are all strings. Getters and setters only read and write the
 * fields and do no checking, so a key missing from the JSON leaves its field at the Java default:
 * null for the strings and the nested object, 0 for status.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

public class BreakingPolicyDetailResponse {

    /**
     * Free text from the reply; no method here checks or interprets it.
     */
    @SerializedName("msg")
    private String msg;
    /**
     * The JSON key is "Policydetails" with a capital P, and Gson matches keys by exact case, so a
     * reply sending "policydetails" leaves this field null; callers of getPolicydetails must
     * handle that null before reading any detail.
     */
    @SerializedName("Policydetails")
    private PolicydetailsBean Policydetails;
    /**
     * Kept as an int: Gson reads a JSON number such as 1 into it, and when the key is absent the
     * field stays 0, which cannot be told apart from a reply that sent 0.
     */
    @SerializedName("status")
    private int status;

    public String getMsg() {
        return msg;
    }

    public PolicydetailsBean getPolicydetails() {
        return Policydetails;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPolicydetails(PolicydetailsBean Policydetails) {
        this.Policydetails = Policydetails;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Static nested, so Gson can build it with its no-argument constructor without an outer
     * instance; every field is a String, including amount, nominee_age and date_time, so no
     * arithmetic or date logic happens here.
     */
    public static class PolicydetailsBean {

        /**
         * Each annotation string below is the exact JSON key read into the field under it;
         * renaming a Java field is harmless, but editing an annotation changes which key is read.
         */
        @SerializedName("registration_number")
        private String registrationNumber;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("back_side")
        private String backSide;
        @SerializedName("nominee_gender")
        private String nomineeGender;
        /**
         * insurance_copy, compressed_images_zip, rcbook_copy and the side and panel fields below
         * are held as plain strings; no code here reads their contents.
         */
        @SerializedName("insurance_copy")
        private String insuranceCopy;
        @SerializedName("compressed_images_zip")
        private String compressedImagesZip;
        @SerializedName("order_id")
        private String orderId;
        @SerializedName("communication_address")
        private String communicationAddress;
        /**
         * Stored as raw text with no parsing, so its format is whatever the reply sends.
         */
        @SerializedName("date_time")
        private String dateTime;
        @SerializedName("nominee_relation")
        private String nomineeRelation;
        @SerializedName("insurer")
        private String insurer;
        @SerializedName("engine_number")
        private String engineNumber;
        @SerializedName("left_side")
        private String leftSide;
        @SerializedName("insurance_type")
        private String insuranceType;
        @SerializedName("nominee_name")
        private String nomineeName;
        @SerializedName("bonnet")
        private String bonnet;
        @SerializedName("owner_name")
        private String ownerName;
        @SerializedName("speedo_meter")
        private String speedoMeter;
        @SerializedName("vehicle_number")
        private String vehicleNumber;
        /**
         * Null whenever the reply has no canceled_reason key; nothing here fills a default.
         */
        @SerializedName("canceled_reason")
        private String canceledReason;
        @SerializedName("right_side")
        private String rightSide;
        @SerializedName("insurance_status")
        private String insuranceStatus;
        /**
         * A String rather than a number: if the reply sends a JSON number, Gson's string handling
         * keeps its literal text, so 1500 is stored as "1500" and 1500.50 as "1500.50"; any sum
         * must parse it first.
         */
        @SerializedName("amount")
        private String amount;
        @SerializedName("front_side")
        private String frontSide;
        @SerializedName("owner_mobile")
        private String ownerMobile;
        @SerializedName("policy_type")
        private String policyType;
        /**
         * Also text, so an age such as 35 arrives as "35" and must be parsed before any numeric
         * comparison.
         */
        @SerializedName("nominee_age")
        private String nomineeAge;
        @SerializedName("rcbook_copy")
        private String rcbookCopy;
        @SerializedName("chassis_number")
        private String chassisNumber;

        /**
         * Getters return the stored reference as is, so a null from a missing key passes straight
         * to the caller.
         */
        public String getRegistrationNumber() {
            return registrationNumber;
        }

        public String getUserName() {
            return userName;
        }

        public String getBackSide() {
            return backSide;
        }

        public String getNomineeGender() {
            return nomineeGender;
        }

        public String getInsuranceCopy() {
            return insuranceCopy;
        }

        public String getCompressedImagesZip() {
            return compressedImagesZip;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getCommunicationAddress() {
            return communicationAddress;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getNomineeRelation() {
            return nomineeRelation;
        }

        public String getInsurer() {
            return insurer;
        }

        public String getEngineNumber() {
            return engineNumber;
        }

        public String getLeftSide() {
            return leftSide;
        }

        public String getInsuranceType() {
            return insuranceType;
        }

        public String getNomineeName() {
            return nomineeName;
        }

        public String getBonnet() {
            return bonnet;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getSpeedoMeter() {
            return speedoMeter;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public String getCanceledReason() {
            return canceledReason;
        }

        public String getRightSide() {
            return rightSide;
        }

        public String getInsuranceStatus() {
            return insuranceStatus;
        }

        public String getAmount() {
            return amount;
        }

        public String getFrontSide() {
            return frontSide;
        }

        public String getOwnerMobile() {
            return ownerMobile;
        }

        public String getPolicyType() {
            return policyType;
        }

        public String getNomineeAge() {
            return nomineeAge;
        }

        public String getRcbookCopy() {
            return rcbookCopy;
        }

        public String getChassisNumber() {
            return chassisNumber;
        }

        /**
         * Setters overwrite without checks and accept null, so they can also be used to clear a
         * value after parsing.
         */
        public void setRegistrationNumber(String registrationNumber) {
            this.registrationNumber = registrationNumber;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setBackSide(String backSide) {
            this.backSide = backSide;
        }

        public void setNomineeGender(String nomineeGender) {
            this.nomineeGender = nomineeGender;
        }

        public void setInsuranceCopy(String insuranceCopy) {
            this.insuranceCopy = insuranceCopy;
        }

        public void setCompressedImagesZip(String compressedImagesZip) {
            this.compressedImagesZip = compressedImagesZip;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setCommunicationAddress(String communicationAddress) {
            this.communicationAddress = communicationAddress;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setNomineeRelation(String nomineeRelation) {
            this.nomineeRelation = nomineeRelation;
        }

        public void setInsurer(String insurer) {
            this.insurer = insurer;
        }

        public void setEngineNumber(String engineNumber) {
            this.engineNumber = engineNumber;
        }

        public void setLeftSide(String leftSide) {
            this.leftSide = leftSide;
        }

        public void setInsuranceType(String insuranceType) {
            this.insuranceType = insuranceType;
        }

        public void setNomineeName(String nomineeName) {
            this.nomineeName = nomineeName;
        }

        public void setBonnet(String bonnet) {
            this.bonnet = bonnet;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public void setSpeedoMeter(String speedoMeter) {
            this.speedoMeter = speedoMeter;
        }

        public void setVehicleNumber(String vehicleNumber) {
            this.vehicleNumber = vehicleNumber;
        }

        public void setCanceledReason(String canceledReason) {
            this.canceledReason = canceledReason;
        }

        public void setRightSide(String rightSide) {
            this.rightSide = rightSide;
        }

        public void setInsuranceStatus(String insuranceStatus) {
            this.insuranceStatus = insuranceStatus;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setFrontSide(String frontSide) {
            this.frontSide = frontSide;
        }

        public void setOwnerMobile(String ownerMobile) {
            this.ownerMobile = ownerMobile;
        }

        public void setPolicyType(String policyType) {
            this.policyType = policyType;
        }

        public void setNomineeAge(String nomineeAge) {
            this.nomineeAge = nomineeAge;
        }

        public void setRcbookCopy(String rcbookCopy) {
            this.rcbookCopy = rcbookCopy;
        }

        public void setChassisNumber(String chassisNumber) {
            this.chassisNumber = chassisNumber;
        }
    }
}
