/*
 * Models a motor insurance quote reply: a status code and message, the vehicle being quoted
 * (VehicleDetailsBean) and a list of quotes (PremiumListBean). Each quote nests its add-ons,
 * premium breakdown lines, document links and policy identifiers. Every class offers a static
 * objectFromData that builds a fresh Gson and decodes a JSON string straight into that class, so
 * any level can be parsed on its own, for example a single quote taken from a larger payload. Only
 * the nested bean types implement Serializable; the outer response does not. Absent keys leave
 * ints at 0, booleans false, and objects, strings and lists null.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InsurancePremiumMotorResponse {

    /**
     * Declared as ArrayList rather than List, so Gson builds an ArrayList directly and the setter
     * also demands one.
     */
    @SerializedName("premium_list")
    private ArrayList<PremiumListBean> premiumList;
    @SerializedName("vehicle_details")
    private VehicleDetailsBean vehicle_details;
    @SerializedName("status")
    private int status;
    @SerializedName("msg")
    private String msg;

    /**
     * Creates a new Gson on every call and decodes str into a full response. Per Gson, a null or
     * empty str yields null rather than an object. Malformed JSON, or a status value that cannot
     * be read as a number, throws JsonSyntaxException.
     */
    public static InsurancePremiumMotorResponse objectFromData(String str) {

        return new Gson().fromJson(str, InsurancePremiumMotorResponse.class);
    }

    public ArrayList<PremiumListBean> getPremiumList() {
        return premiumList;
    }

    public void setPremiumList(ArrayList<PremiumListBean> premiumList) {
        this.premiumList = premiumList;
    }

    public VehicleDetailsBean getVehicle_details() {
        return vehicle_details;
    }

    public void setVehicle_details(VehicleDetailsBean vehicle_details) {
        this.vehicle_details = vehicle_details;
    }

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

    /**
     * Details of the vehicle being quoted. Every attribute is a String, even counts such as
     * NoOfClaim and figures such as VehicleCC, VehicleAge and VehicleIDV, so any numeric use needs
     * parsing by the caller. Because all its fields are Strings, Java serialization of this bean
     * needs nothing further.
     */
    public static class VehicleDetailsBean implements Serializable{
        /**
         * The JSON keys here are capitalised and match the field names. The annotations still pin
         * the mapping, so renaming a field does not change which key fills it.
         */
        @SerializedName("RegistrationNo")
        private String RegistrationNo;
        @SerializedName("VehicleType")
        private String VehicleType;
        @SerializedName("Image")
        private String Image;
        @SerializedName("City")
        private String City;
        @SerializedName("PolicyType")
        private String PolicyType;
        @SerializedName("RegistrationYear")
        private String RegistrationYear;
        @SerializedName("FuelType")
        private String FuelType;
        @SerializedName("State")
        private String State;
        @SerializedName("PrvPolicyExp")
        private String PrvPolicyExp;
        @SerializedName("VehicleCC")
        private String VehicleCC;
        @SerializedName("Variants")
        private String Variants;
        @SerializedName("NoOfClaim")
        private String NoOfClaim;
        @SerializedName("ClaimMadeLastYr")
        private String ClaimMadeLastYr;
        @SerializedName("Model")
        private String Model;
        @SerializedName("Manufacturer")
        private String Manufacturer;
        @SerializedName("VehicleAge")
        private String VehicleAge;
        @SerializedName("VehicleIDV")
        private String VehicleIDV;

        /**
         * Unlike the other vehicle keys, this one starts lowercase. The key must match exactly, or
         * the field stays null.
         */
        @SerializedName("sbMerchant")
        private String sbMerchant;

        /**
         * Decodes a vehicle object on its own, with the same null, empty and malformed input
         * behaviour as the outer objectFromData.
         */
        public static VehicleDetailsBean objectFromData(String str) {

            return new Gson().fromJson(str, VehicleDetailsBean.class);
        }

        public String getRegistrationNo() {
            return RegistrationNo;
        }

        public void setRegistrationNo(String RegistrationNo) {
            this.RegistrationNo = RegistrationNo;
        }

        public String getVehicleType() {
            return VehicleType;
        }

        public void setVehicleType(String VehicleType) {
            this.VehicleType = VehicleType;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getPolicyType() {
            return PolicyType;
        }

        public void setPolicyType(String PolicyType) {
            this.PolicyType = PolicyType;
        }

        public String getRegistrationYear() {
            return RegistrationYear;
        }

        public void setRegistrationYear(String RegistrationYear) {
            this.RegistrationYear = RegistrationYear;
        }

        public String getFuelType() {
            return FuelType;
        }

        public void setFuelType(String FuelType) {
            this.FuelType = FuelType;
        }

        public String getState() {
            return State;
        }

        public void setState(String State) {
            this.State = State;
        }

        public String getPrvPolicyExp() {
            return PrvPolicyExp;
        }

        public void setPrvPolicyExp(String PrvPolicyExp) {
            this.PrvPolicyExp = PrvPolicyExp;
        }

        public String getVehicleCC() {
            return VehicleCC;
        }

        public void setVehicleCC(String VehicleCC) {
            this.VehicleCC = VehicleCC;
        }

        public String getVariants() {
            return Variants;
        }

        public void setVariants(String Variants) {
            this.Variants = Variants;
        }

        public String getNoOfClaim() {
            return NoOfClaim;
        }

        public void setNoOfClaim(String NoOfClaim) {
            this.NoOfClaim = NoOfClaim;
        }

        public String getClaimMadeLastYr() {
            return ClaimMadeLastYr;
        }

        public void setClaimMadeLastYr(String ClaimMadeLastYr) {
            this.ClaimMadeLastYr = ClaimMadeLastYr;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public String getManufacturer() {
            return Manufacturer;
        }

        public void setManufacturer(String Manufacturer) {
            this.Manufacturer = Manufacturer;
        }

        public String getVehicleAge() {
            return VehicleAge;
        }

        public void setVehicleAge(String VehicleAge) {
            this.VehicleAge = VehicleAge;
        }

        public String getVehicleIDV() {
            return VehicleIDV;
        }

        public void setVehicleIDV(String VehicleIDV) {
            this.VehicleIDV = VehicleIDV;
        }

        public String getSbMerchant() {
            return sbMerchant;
        }

        public void setSbMerchant(String sbMerchant) {
            this.sbMerchant = sbMerchant;
        }
    }

    /**
     * One quote in the list, mixing types: Premium, IDV and most other values are Strings, while
     * Discount, ServiceTax and NCB are ints. Those three keys must hold values Gson can read as
     * numbers, or be absent and read as 0. Otherwise decoding of the whole enclosing response
     * fails.
     */
    public static class PremiumListBean implements Serializable{
        @SerializedName("Premium")
        private String Premium;
        @SerializedName("Discount")
        private int Discount;
        @SerializedName("CC")
        private String CC;
        @SerializedName("ServiceTax")
        private int ServiceTax;
        @SerializedName("NCB")
        private int NCB;
        @SerializedName("Additional1")
        private String Additional1;
        @SerializedName("Name")
        private String Name;
        @SerializedName("Model")
        private String Model;
        @SerializedName("Online")
        private String Online;
        @SerializedName("Additional3")
        private String Additional3;
        @SerializedName("SC")
        private String SC;
        @SerializedName("AddOnValue")
        private List<AddOnValueBean> AddOnValue;
        @SerializedName("Additional2")
        private String Additional2;
        @SerializedName("Plan")
        private String Plan;
        /**
         * The JSON key is the single letter S. The field is named sValue, but its accessors are
         * getS and setS.
         */
        @SerializedName("S")
        private String sValue;
        @SerializedName("Claim")
        private String Claim;
        @SerializedName("IDV")
        private String IDV;
        @SerializedName("Fueltype")
        private String Fueltype;
        @SerializedName("Image")
        private String Image;
        @SerializedName("Company")
        private String Company;
        @SerializedName("VehicleName")
        private String VehicleName;
        @SerializedName("Variant")
        private String Variant;
        /**
         * One name and premium pair per breakdown line, in the order the JSON array lists them.
         */
        @SerializedName("PremiumBreakup")
        private List<PremiumBreakupBean> PremiumBreakup;
        /**
         * Documents and PolicyData are single nested objects, not lists, and stay null when the
         * quote carries no such key.
         */
        @SerializedName("Documents")
        private DocumentsBean Documents;
        @SerializedName("PolicyData")
        private PolicyDataBean PolicyData;
        private boolean Show_Hide;

        /**
         * Decodes one quote on its own, for example an element pulled out of premium_list.
         */
        public static PremiumListBean objectFromData(String str) {

            return new Gson().fromJson(str, PremiumListBean.class);
        }

        public String getPremium() {
            return Premium;
        }

        public void setPremium(String Premium) {
            this.Premium = Premium;
        }

        public int getDiscount() {
            return Discount;
        }

        public void setDiscount(int Discount) {
            this.Discount = Discount;
        }

        public String getCC() {
            return CC;
        }

        public void setCC(String CC) {
            this.CC = CC;
        }

        public int getServiceTax() {
            return ServiceTax;
        }

        public void setServiceTax(int ServiceTax) {
            this.ServiceTax = ServiceTax;
        }

        public int getNCB() {
            return NCB;
        }

        public void setNCB(int NCB) {
            this.NCB = NCB;
        }

        public String getAdditional1() {
            return Additional1;
        }

        public void setAdditional1(String Additional1) {
            this.Additional1 = Additional1;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public String getOnline() {
            return Online;
        }

        public void setOnline(String Online) {
            this.Online = Online;
        }

        public String getAdditional3() {
            return Additional3;
        }

        public void setAdditional3(String Additional3) {
            this.Additional3 = Additional3;
        }

        public String getSC() {
            return SC;
        }

        public void setSC(String SC) {
            this.SC = SC;
        }

        public List<AddOnValueBean> getAddOnValue() {
            return AddOnValue;
        }

        public void setAddOnValue(List<AddOnValueBean> AddOnValue) {
            this.AddOnValue = AddOnValue;
        }

        public String getAdditional2() {
            return Additional2;
        }

        public void setAdditional2(String Additional2) {
            this.Additional2 = Additional2;
        }

        public String getPlan() {
            return Plan;
        }

        public void setPlan(String Plan) {
            this.Plan = Plan;
        }

        public String getS() {
            return sValue;
        }

        public void setS(String sValue) {
            this.sValue = sValue;
        }

        public String getClaim() {
            return Claim;
        }

        public void setClaim(String Claim) {
            this.Claim = Claim;
        }

        public String getIDV() {
            return IDV;
        }

        public void setIDV(String IDV) {
            this.IDV = IDV;
        }

        public String getFueltype() {
            return Fueltype;
        }

        public void setFueltype(String Fueltype) {
            this.Fueltype = Fueltype;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String Image) {
            this.Image = Image;
        }

        public String getCompany() {
            return Company;
        }

        public void setCompany(String Company) {
            this.Company = Company;
        }

        public String getVehicleName() {
            return VehicleName;
        }

        public void setVehicleName(String VehicleName) {
            this.VehicleName = VehicleName;
        }

        public String getVariant() {
            return Variant;
        }

        public void setVariant(String Variant) {
            this.Variant = Variant;
        }

        public List<PremiumBreakupBean> getPremiumBreakup() {
            return PremiumBreakup;
        }

        public void setPremiumBreakup(List<PremiumBreakupBean> PremiumBreakup) {
            this.PremiumBreakup = PremiumBreakup;
        }

        public DocumentsBean getDocuments() {
            return Documents;
        }

        public void setDocuments(DocumentsBean Documents) {
            this.Documents = Documents;
        }

        public PolicyDataBean getPolicyData() {
            return PolicyData;
        }

        public void setPolicyData(PolicyDataBean PolicyData) {
            this.PolicyData = PolicyData;
        }

        public boolean isShow_Hide() {
            return Show_Hide;
        }

        /**
         * The parameter show_Hide differs from the field Show_Hide only in case. Java treats them
         * as distinct names, so the assignment without this still writes the field.
         */
        public void setShow_Hide(boolean show_Hide) {
            Show_Hide = show_Hide;
        }

        /**
         * One add-on offered with a quote: a name, a premium kept as text, a type and a
         * description.
         */
        public static class AddOnValueBean implements Serializable {
            @SerializedName("Name")
            private String Name;
            @SerializedName("Premium")
            private String Premium;
            @SerializedName("Type")
            private String Type;
            @SerializedName("Desc")
            private String Desc;
            /**
             * Also unannotated, so Gson reads a key named selected if the reply has one. Otherwise
             * every add-on starts false and changes only through setSelected.
             */
            private boolean selected;

            /**
             * Like the other objectFromData methods, this returns null for null or empty input and
             * throws JsonSyntaxException on malformed JSON.
             */
            public static AddOnValueBean objectFromData(String str) {

                return new Gson().fromJson(str, AddOnValueBean.class);
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getPremium() {
                return Premium;
            }

            public void setPremium(String Premium) {
                this.Premium = Premium;
            }

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
            }

            public String getDesc() {
                return Desc;
            }

            public void setDesc(String Desc) {
                this.Desc = Desc;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        /**
         * One breakdown line: a label and its premium, kept as a String so the server's formatting
         * is preserved.
         */
        public static class PremiumBreakupBean implements Serializable {
            @SerializedName("Name")
            private String Name;
            @SerializedName("Premium")
            private String Premium;

            public static PremiumBreakupBean objectFromData(String str) {

                return new Gson().fromJson(str, PremiumBreakupBean.class);
            }

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public String getPremium() {
                return Premium;
            }

            public void setPremium(String Premium) {
                this.Premium = Premium;
            }
        }

        /**
         * Holds the AboutPlan and PolicyWording values exactly as sent; nothing here fetches or
         * checks them.
         */
        public static class DocumentsBean implements Serializable{
            @SerializedName("AboutPlan")
            private String AboutPlan;
            @SerializedName("PolicyWording")
            private String PolicyWording;

            public static DocumentsBean objectFromData(String str) {

                return new Gson().fromJson(str, DocumentsBean.class);
            }

            public String getAboutPlan() {
                return AboutPlan;
            }

            public void setAboutPlan(String AboutPlan) {
                this.AboutPlan = AboutPlan;
            }

            public String getPolicyWording() {
                return PolicyWording;
            }

            public void setPolicyWording(String PolicyWording) {
                this.PolicyWording = PolicyWording;
            }
        }

        /**
         * Identifiers for a quote: order number, reference ID and quote number. All are kept as
         * Strings, so values with leading zeros or letters survive unchanged.
         */
        public static class PolicyDataBean implements Serializable{
            @SerializedName("OrderNo")
            private String OrderNo;
            @SerializedName("ReferenceID")
            private String ReferenceID;
            @SerializedName("QuoteNo")
            private String QuoteNo;

            public static PolicyDataBean objectFromData(String str) {

                return new Gson().fromJson(str, PolicyDataBean.class);
            }

            public String getOrderNo() {
                return OrderNo;
            }

            public void setOrderNo(String OrderNo) {
                this.OrderNo = OrderNo;
            }

            public String getReferenceID() {
                return ReferenceID;
            }

            public void setReferenceID(String ReferenceID) {
                this.ReferenceID = ReferenceID;
            }

            public String getQuoteNo() {
                return QuoteNo;
            }

            public void setQuoteNo(String QuoteNo) {
                this.QuoteNo = QuoteNo;
            }
        }
    }
}
