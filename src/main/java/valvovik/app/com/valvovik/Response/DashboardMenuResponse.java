/*
 * Holds a parsed dashboard-menu reply: a message, an int status and a nested ServiceBean whose
 * String fields each carry one value per service or service report, keyed by the JSON names in the
 * annotations. Gson fills the fields by reflection from those names. A key the reply lacks leaves
 * its String field null and the status 0, and JSON keys that match no field are ignored. Callers
 * read values through the getters. Gson writes the fields directly and never calls the setters, so
 * they serve only code that builds or patches an instance by hand.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

/**
 * Unlike the Dth reply classes it has no objectFromData, so it is parsed by passing this class to
 * Gson directly; the implicit no-argument constructor is what Gson uses to create the instance
 * before filling its fields.
 */
public class DashboardMenuResponse {

    @SerializedName("msg")
    private String msg;
    /**
     * Stays null when the reply has no "service" object, so a caller must check getService() for
     * null before reading any of the flags inside it.
     */
    @SerializedName("service")
    private ServiceBean service;
    /**
     * Primitive int, so an absent "status" reads as 0 and cannot be told apart from an explicit 0
     * sent by the server.
     */
    @SerializedName("status")
    private int status;

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the same nested object Gson created, not a copy, so setters called on the result
     * change this response as well.
     */
    public ServiceBean getService() {
        return service;
    }

    public int getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setService(ServiceBean service) {
        this.service = service;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Every field is a String, so whatever token the server sends for an entry reaches callers as
     * text: a JSON number 1 under "mobile" makes getMobile() return "1", and any comparison has to
     * be made on Strings. Being a static nested class, Gson can build it through its own implicit
     * constructor without an enclosing DashboardMenuResponse instance.
     */
    public static class ServiceBean {

        /**
         * Keys mostly come in pairs, a service name and the same name with "_report";
         * sms_recharge, online_payment, covid19_insurance and rewardpoint are the four with no
         * "_report" partner in this class.
         */
        @SerializedName("sms_recharge")
        private String smsRecharge;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("dthrefresh")
        private String dthrefresh;
        @SerializedName("dthconnection")
        private String dthconnection;

        /**
         * Each report value is stored independently of its service value, so a reply may carry one
         * without the other and the missing one simply stays null.
         */
        @SerializedName("mobile_report")
        private String mobileReport;
        @SerializedName("dthrefresh_report")
        private String dthrefreshReport;
        @SerializedName("dthconnection_report")
        private String dthconnectionReport;

        @SerializedName("moneytransfer")
        private String moneytransfer;

        @SerializedName("moneytransfer_report")
        private String moneytransferReport;

        /**
         * The field keeps the underscore of its key, and its getter and setter follow that same
         * spelling.
         */
        @SerializedName("online_payment")
        private String online_payment;


        @SerializedName("aeps")
        private String aeps;
        @SerializedName("aeps_report")
        private String aepsReport;

        @SerializedName("pancard")
        private String pancard;
        @SerializedName("pancard_report")
        private String pancardReport;

        @SerializedName("insurance")
        private String insurance;
        @SerializedName("insurance_report")
        private String insuranceReport;

        @SerializedName("eb")
        private String eb;
        @SerializedName("eb_report")
        private String ebReport;



        @SerializedName("gas")
        private String gas;
        @SerializedName("gas_report")
        private String gasReport;

        @SerializedName("fastag")
        private String fastag;
        @SerializedName("fastag_report")
        private String fastagReport;

        @SerializedName("echallan")
        private String echallan;
        @SerializedName("echallan_report")
        private String echallanReport;


        @SerializedName("airline")
        private String airline;
        @SerializedName("airline_report")
        private String airlineReport;

        @SerializedName("train")
        private String train;
        @SerializedName("train_report")
        private String trainReport;


        @SerializedName("bus")
        private String bus;
        @SerializedName("bus_report")
        private String busReport;

        @SerializedName("hotel")
        private String hotel;
        @SerializedName("hotel_report")
        private String hotelReport;

        @SerializedName("foreign_exchange")
        private String foreignExchange;
        @SerializedName("foreign_exchange_report")
        private String foreignExchangeReport;

        /**
         * Read and written only through getCovid19_insurancereport and setCovid19_insurancereport;
         * both touch this one field, which is bound to the "covid19_insurance" key.
         */
        @SerializedName("covid19_insurance")
        private String covid19_insurance;


        @SerializedName("car_insurance")
        private String carInsurance;
        @SerializedName("car_insurance_report")
        private String carInsuranceReport;

        @SerializedName("bike_insurance")
        private String bikeInsurance;
        @SerializedName("bike_insurance_report")
        private String bikeInsuranceReport;


        @SerializedName("travel_insurance")
        private String travelInsurance;
        @SerializedName("travel_insurance_report")
        private String travelInsuranceReport;

        @SerializedName("medical_insurance")
        private String medicalInsurance;
        @SerializedName("medical_insurance_report")
        private String medicalInsuranceReport;

        @SerializedName("products")
        private String products;
        @SerializedName("products_report")
        private String productsReport;


        //RewardPoint
        @SerializedName("rewardpoint")
        private String rewardpoint;


        /**
         * Getters return the stored reference as is, with no default: a value missing from the
         * reply comes back as null, so getMobile().equals(...) throws NullPointerException unless
         * the caller tests for null first or calls equals on a literal instead.
         */
        public String getSmsRecharge() {
            return smsRecharge;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDthrefresh() {
            return dthrefresh;
        }

        public String getDthconnection() {
            return dthconnection;
        }


        /*  Report */
        public String getMobileReport() {
            return mobileReport;
        }

        public String getDthrefreshReport() {
            return dthrefreshReport;
        }

        public String getDthconnectionReport() {
            return dthconnectionReport;
        }

        public String getMoneytransfer() {
            return moneytransfer;
        }

        public String getMoneytransferReport() {
            return moneytransferReport;
        }


        public String getAeps() {
            return aeps;
        }

        public String getAepsReport() {
            return aepsReport;
        }
        //Pancard
        public String getPancard() {
            return pancard;
        }

        public String getPancardReport() {
            return pancardReport;
        }

        /**
         * insurance and insurance_report are keys of their own, separate from the car, bike,
         * travel, medical and covid19 insurance keys further down; setting one leaves the others
         * unchanged.
         */
        public String getInsurance() {
            return insurance;
        }

        public String getInsuranceReport() {
            return insuranceReport;
        }

        //Load Utility Bill
        public String getEb() {
            return eb;
        }

        public String getEbReport() {
            return ebReport;
        }

        public String getGas() {
            return gas;
        }

        public String getGasReport() {
            return gasReport;
        }

        //Road Transportations
        public String getFastag() {
            return fastag;
        }

        public String getFastagReport() {
            return fastagReport;
        }

        public String getEchallan() {
            return echallan;
        }

        public String getEchallanReport() {
            return echallanReport;
        }


        //Travel
        public String getAirline() {
            return airline;
        }

        public String getAirlineReport() {
            return airlineReport;
        }

        public String getTrain() {
            return train;
        }

        public String getTrainReport() {
            return trainReport;
        }

        public String getBus() {
            return bus;
        }

        public String getBusReport() {
            return busReport;
        }

        public String getHotel() {
            return hotel;
        }

        public String getHotelReport() {
            return hotelReport;
        }

        public String getForeignExchange() {
            return foreignExchange;
        }

        public String getForeignExchangeReport() {
            return foreignExchangeReport;
        }


        //Insurance
        public String getCovid19_insurancereport() {
            return covid19_insurance;
        }

        public String getCarInsurance() {
            return carInsurance;
        }

        public String getCarInsuranceReport() {
            return carInsuranceReport;
        }

        public String getBikeInsurance() {
            return bikeInsurance;
        }

        public String getBikeInsuranceReport() {
            return bikeInsuranceReport;
        }

        public String getTravelInsurance() {
            return travelInsurance;
        }

        public String getTravelInsuranceReport() {
            return travelInsuranceReport;
        }

        public String getMedicalInsurance() {
            return medicalInsurance;
        }

        public String getMedicalInsuranceReport() {
            return medicalInsuranceReport;
        }

        public String getProducts() {
            return products;
        }

        public String getProductsReport() {
            return productsReport;
        }

        public String getRewardpoint() { return rewardpoint; }

        public String getOnline_payment() {
            return online_payment;
        }

        /**
         * Each setter overwrites only its own field with no validation, and nothing keeps a
         * service entry and its report entry in step, so setMobile leaves mobileReport as it was.
         */
        public void setOnline_payment(String online_payment) {
            this.online_payment = online_payment;
        }

        public void setSmsRecharge(String smsRecharge) {
            this.smsRecharge = smsRecharge;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setDthrefresh(String dthrefresh) {
            this.dthrefresh = dthrefresh;
        }

        public void setDthconnection(String dthconnection) {
            this.dthconnection = dthconnection;
        }

        public void setMobileReport(String mobileReport) {
            this.mobileReport = mobileReport;
        }

        public void setDthrefreshReport(String dthrefreshReport) {
            this.dthrefreshReport = dthrefreshReport;
        }

        public void setDthconnectionReport(String dthconnectionReport) {
            this.dthconnectionReport = dthconnectionReport;
        }

        public void setMoneytransfer(String moneytransfer) {
            this.moneytransfer = moneytransfer;
        }

        public void setMoneytransferReport(String moneytransferReport) {
            this.moneytransferReport = moneytransferReport;
        }

        public void setAeps(String aeps) {
            this.aeps = aeps;
        }

        public void setAepsReport(String aepsReport) {
            this.aepsReport = aepsReport;
        }

        public void setPancard(String pancard) {
            this.pancard = pancard;
        }

        public void setPancardReport(String pancardReport) {
            this.pancardReport = pancardReport;
        }

        public void setInsurance(String insurance) {
            this.insurance = insurance;
        }

        public void setInsuranceReport(String insuranceReport) {
            this.insuranceReport = insuranceReport;
        }

        public void setEb(String eb) {
            this.eb = eb;
        }

        public void setEbReport(String ebReport) {
            this.ebReport = ebReport;
        }



        public void setGas(String gas) {
            this.gas = gas;
        }

        public void setGasReport(String gasReport) {
            this.gasReport = gasReport;
        }

        public void setFastag(String fastag) {
            this.fastag = fastag;
        }

        public void setFastagReport(String fastagReport) {
            this.fastagReport = fastagReport;
        }

        public void setEchallan(String echallan) {
            this.echallan = echallan;
        }

        public void setEchallanReport(String echallanReport) {
            this.echallanReport = echallanReport;
        }

        public void setAirline(String airline) {
            this.airline = airline;
        }

        public void setAirlineReport(String airlineReport) {
            this.airlineReport = airlineReport;
        }

        public void setTrain(String train) {
            this.train = train;
        }

        public void setTrainReport(String trainReport) {
            this.trainReport = trainReport;
        }

        public void setBus(String bus) {
            this.bus = bus;
        }

        public void setBusReport(String busReport) {
            this.busReport = busReport;
        }

        public void setHotel(String hotel) {
            this.hotel = hotel;
        }

        public void setHotelReport(String hotelReport) {
            this.hotelReport = hotelReport;
        }

        public void setForeignExchange(String foreignExchange) {
            this.foreignExchange = foreignExchange;
        }

        public void setForeignExchangeReport(String foreignExchangeReport) {
            this.foreignExchangeReport = foreignExchangeReport;
        }

        public void setCovid19_insurancereport(String covid19_insurance) {
            this.covid19_insurance = covid19_insurance;
        }

        public void setCarInsurance(String carInsurance) {
            this.carInsurance = carInsurance;
        }

        public void setCarInsuranceReport(String carInsuranceReport) {
            this.carInsuranceReport = carInsuranceReport;
        }

        public void setBikeInsurance(String bikeInsurance) {
            this.bikeInsurance = bikeInsurance;
        }

        public void setBikeInsuranceReport(String bikeInsuranceReport) {
            this.bikeInsuranceReport = bikeInsuranceReport;
        }

        public void setTravelInsurance(String travelInsurance) {
            this.travelInsurance = travelInsurance;
        }

        public void setTravelInsuranceReport(String travelInsuranceReport) {
            this.travelInsuranceReport = travelInsuranceReport;
        }

        public void setMedicalInsurance(String medicalInsurance) {
            this.medicalInsurance = medicalInsurance;
        }

        public void setMedicalInsuranceReport(String medicalInsuranceReport) {
            this.medicalInsuranceReport = medicalInsuranceReport;
        }

        public void setProducts(String products) {
            this.products = products;
        }

        public void setProductsReport(String productsReport) {
            this.productsReport = productsReport;
        }

        /**
         * After manual edits, serialising the instance with Gson writes each value under its
         * annotated key, e.g. rewardpoint under "rewardpoint", and by default leaves out fields
         * that are null.
         */
        public void setRewardpoint(String rewardpoint) {
            this.rewardpoint = rewardpoint;
        }
    }
}
