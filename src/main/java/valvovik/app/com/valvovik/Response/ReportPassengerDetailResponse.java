/*
 * Turns a JSON ticket report into a three-level object tree. The outer response holds status and
 * msg plus one TicketDetailsBean. That bean holds the train, fare, GST and booking fields and a
 * list of PassengerDetailsBean entries. Each level has its own objectFromData factory that parses
 * a JSON string with a fresh Gson, so a caller can decode the whole reply or just a nested ticket
 * or passenger object. No field carries @Expose, and every value except status is a String, so
 * numbers, dates and flags arrive as text for callers to parse.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * This is the top of the tree. status and msg sit beside the nested ticket, so a caller can read
 * the outcome before calling getTicketDetails, which may return null.
 */
public class ReportPassengerDetailResponse {

    @SerializedName("msg")
    private String msg;
    /**
     * This is a primitive int, so a reply with no status key parses to 0.
     */
    @SerializedName("status")
    private int status;
    /**
     * This is a single object, not a list. The ticket_details key must hold a JSON object; a JSON
     * array there makes Gson throw.
     */
    @SerializedName("ticket_details")
    private TicketDetailsBean ticketDetails;

    public static ReportPassengerDetailResponse objectFromData(String str) {

        return new Gson().fromJson(str, ReportPassengerDetailResponse.class);
    }

    public String getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public TicketDetailsBean getTicketDetails() {
        return ticketDetails;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTicketDetails(TicketDetailsBean ticketDetails) {
        this.ticketDetails = ticketDetails;
    }

    /**
     * The class is static so it can be parsed on its own through its objectFromData, without an
     * outer response.
     */
    public static class TicketDetailsBean {

        /**
         * amount, totalFare, ticketFare and the charge fields are separate strings taken as sent.
         * This class never adds them up or checks that they agree.
         */
        @SerializedName("amount")
        private String amount;
        @SerializedName("train_no")
        private String trainNo;
        @SerializedName("train_name")
        private String trainName;
        @SerializedName("train_type")
        private String trainType;
        /**
         * origin, destination and the time and date fields are unparsed text, so their format is
         * whatever the reply supplies.
         */
        @SerializedName("origin")
        private String origin;
        @SerializedName("destination")
        private String destination;
        @SerializedName("departure_time")
        private String departureTime;
        @SerializedName("arrival_time")
        private String arrivalTime;
        @SerializedName("travel_time")
        private String travelTime;
        @SerializedName("travel_date")
        private String travelDate;
        @SerializedName("booking_date")
        private String bookingDate;
        /**
         * pnrNo, referenceNo and transactionNo come from separate keys, and none is derived from
         * another here.
         */
        @SerializedName("pnr_no")
        private String pnrNo;
        /**
         * The key is capitalised as Class, and Java forbids a field named class, so the value goes
         * into class_type. Gson matches names by case, so a reply that sends lowercase class
         * leaves this field null.
         */
        @SerializedName("Class")
        private String class_type;
        @SerializedName("reference_no")
        private String referenceNo;
        @SerializedName("booking_status")
        private String bookingStatus;
        @SerializedName("transaction_no")
        private String transactionNo;
        /**
         * customer_mobile and email_id are kept as received, with no format check.
         */
        @SerializedName("customer_mobile")
        private String customerMobile;
        @SerializedName("email_id")
        private String email_id;
        /**
         * These keys are PascalCase in the JSON, unlike the snake_case keys above, so each
         * annotation must keep its exact capitalisation for the value to bind.
         */
        @SerializedName("CoachId")
        private String CoachId;
        @SerializedName("PreferredCoach")
        private String PreferredCoach;
        @SerializedName("AutoUpgradation")
        private String AutoUpgradation;
        @SerializedName("ConfirmBerths")
        private String ConfirmBerths;
        @SerializedName("PreferredTrainName")
        private String PreferredTrainName;
        @SerializedName("PreferredTrainNumber")
        private String PreferredTrainNumber;

        /**
         * travel_insurance and travel_insurance_fare come from separate keys, so the insurance
         * entry and its fare are stored independently of each other.
         */
        @SerializedName("total_fare")
        private String totalFare;
        @SerializedName("service_charge")
        private String service_charge;
        @SerializedName("paymentgateway_charge")
        private String paymentgateway_charge;
        @SerializedName("travel_insurance")
        private String travel_insurance;
        @SerializedName("travel_insurance_fare")
        private String travelInsuranceFare;
        @SerializedName("ticket_fare")
        private String ticketFare;

        @SerializedName("boarding_point")
        private String boarding_point;


        /**
         * These GST fields are optional strings; any key missing from the reply leaves its field
         * null, so check each one for null before displaying it.
         */
        @SerializedName("GstNo")
        private String GstNo;
        @SerializedName("GstName")
        private String GstName;
        @SerializedName("Gststate")
        private String Gststate;
        @SerializedName("GstCity")
        private String GstCity;
        @SerializedName("GstArea")
        private String GstArea;
        @SerializedName("GstDoorno")
        private String GstDoorno;
        @SerializedName("GstStreet")
        private String GstStreet;
        @SerializedName("GstPincode")
        private String GstPincode;

        /**
         * Berths is one string, separate from each passenger's seat_number, and nothing here keeps
         * the two consistent.
         */
        @SerializedName("Berths")
        private String Berths;
        /**
         * This stays null when the reply has no passenger_details key, while an empty JSON array
         * yields an empty list, so callers must handle both cases.
         */
        @SerializedName("passenger_details")
        private List<PassengerDetailsBean> passengerDetails;

        /**
         * Parses a bare ticket object, such as one taken from a larger payload. The outer
         * response's status and msg are not available through this path.
         */
        public static TicketDetailsBean objectFromData(String str) {

            return new Gson().fromJson(str, TicketDetailsBean.class);
        }

        public String getAmount() {
            return amount;
        }

        public String getArrivalTime() {
            return arrivalTime;
        }

        public String getAutoUpgradation() {
            return AutoUpgradation;
        }

        public String getBerths() {
            return Berths;
        }

        public String getBoarding_point() {
            return boarding_point;
        }

        public String getBookingDate() {
            return bookingDate;
        }

        public String getBookingStatus() {
            return bookingStatus;
        }

        /**
         * The getter is named getClass_type rather than getClass, because a String getClass()
         * would clash with the final Object.getClass and fail to compile.
         */
        public String getClass_type() {
            return class_type;
        }

        public String getCoachId() {
            return CoachId;
        }

        public String getConfirmBerths() {
            return ConfirmBerths;
        }

        public String getCustomerMobile() {
            return customerMobile;
        }

        public String getDepartureTime() {
            return departureTime;
        }

        public String getDestination() {
            return destination;
        }

        public String getEmail_id() {
            return email_id;
        }

        public String getGstArea() {
            return GstArea;
        }

        public String getGstCity() {
            return GstCity;
        }

        public String getGstDoorno() {
            return GstDoorno;
        }

        public String getGstName() {
            return GstName;
        }

        public String getGstNo() {
            return GstNo;
        }

        public String getGstPincode() {
            return GstPincode;
        }

        public String getGstStreet() {
            return GstStreet;
        }

        public String getGststate() {
            return Gststate;
        }

        public String getOrigin() {
            return origin;
        }

        /**
         * Returns the stored list reference, so a caller that modifies the list also changes this
         * bean's passenger data.
         */
        public List<PassengerDetailsBean> getPassengerDetails() {
            return passengerDetails;
        }

        public String getPaymentgateway_charge() {
            return paymentgateway_charge;
        }

        public String getPnrNo() {
            return pnrNo;
        }

        public String getPreferredCoach() {
            return PreferredCoach;
        }

        public String getPreferredTrainName() {
            return PreferredTrainName;
        }

        public String getPreferredTrainNumber() {
            return PreferredTrainNumber;
        }

        public String getReferenceNo() {
            return referenceNo;
        }

        public String getService_charge() {
            return service_charge;
        }

        public String getTicketFare() {
            return ticketFare;
        }

        public String getTotalFare() {
            return totalFare;
        }

        public String getTrainName() {
            return trainName;
        }

        public String getTrainNo() {
            return trainNo;
        }

        public String getTrainType() {
            return trainType;
        }

        public String getTransactionNo() {
            return transactionNo;
        }

        public String getTravelDate() {
            return travelDate;
        }

        public String getTravelInsuranceFare() {
            return travelInsuranceFare;
        }

        public String getTravelTime() {
            return travelTime;
        }

        public String getTravel_insurance() {
            return travel_insurance;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setArrivalTime(String arrivalTime) {
            this.arrivalTime = arrivalTime;
        }

        /**
         * Setters for the PascalCase fields assign without this., which works because the
         * parameter names start in lowercase and so do not shadow the fields.
         */
        public void setAutoUpgradation(String autoUpgradation) {
            AutoUpgradation = autoUpgradation;
        }

        public void setBerths(String berths) {
            Berths = berths;
        }

        public void setBoarding_point(String boarding_point) {
            this.boarding_point = boarding_point;
        }

        public void setBookingDate(String bookingDate) {
            this.bookingDate = bookingDate;
        }

        public void setBookingStatus(String bookingStatus) {
            this.bookingStatus = bookingStatus;
        }

        public void setClass_type(String class_type) {
            this.class_type = class_type;
        }

        public void setCoachId(String coachId) {
            CoachId = coachId;
        }

        public void setConfirmBerths(String confirmBerths) {
            ConfirmBerths = confirmBerths;
        }

        public void setCustomerMobile(String customerMobile) {
            this.customerMobile = customerMobile;
        }

        public void setDepartureTime(String departureTime) {
            this.departureTime = departureTime;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public void setEmail_id(String email_id) {
            this.email_id = email_id;
        }

        public void setGstArea(String gstArea) {
            GstArea = gstArea;
        }

        public void setGstCity(String gstCity) {
            GstCity = gstCity;
        }

        public void setGstDoorno(String gstDoorno) {
            GstDoorno = gstDoorno;
        }

        public void setGstName(String gstName) {
            GstName = gstName;
        }

        public void setGstNo(String gstNo) {
            GstNo = gstNo;
        }

        public void setGstPincode(String gstPincode) {
            GstPincode = gstPincode;
        }

        public void setGstStreet(String gstStreet) {
            GstStreet = gstStreet;
        }

        public void setGststate(String gststate) {
            Gststate = gststate;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        /**
         * Stores the given list reference directly; passing null clears the passengers, and
         * getPassengerDetails then returns null.
         */
        public void setPassengerDetails(List<PassengerDetailsBean> passengerDetails) {
            this.passengerDetails = passengerDetails;
        }

        public void setPaymentgateway_charge(String paymentgateway_charge) {
            this.paymentgateway_charge = paymentgateway_charge;
        }

        public void setPnrNo(String pnrNo) {
            this.pnrNo = pnrNo;
        }

        public void setPreferredCoach(String preferredCoach) {
            PreferredCoach = preferredCoach;
        }

        public void setPreferredTrainName(String preferredTrainName) {
            PreferredTrainName = preferredTrainName;
        }

        public void setPreferredTrainNumber(String preferredTrainNumber) {
            PreferredTrainNumber = preferredTrainNumber;
        }

        public void setReferenceNo(String referenceNo) {
            this.referenceNo = referenceNo;
        }

        public void setService_charge(String service_charge) {
            this.service_charge = service_charge;
        }

        public void setTicketFare(String ticketFare) {
            this.ticketFare = ticketFare;
        }

        public void setTotalFare(String totalFare) {
            this.totalFare = totalFare;
        }

        public void setTrainName(String trainName) {
            this.trainName = trainName;
        }

        public void setTrainNo(String trainNo) {
            this.trainNo = trainNo;
        }

        public void setTrainType(String trainType) {
            this.trainType = trainType;
        }

        public void setTransactionNo(String transactionNo) {
            this.transactionNo = transactionNo;
        }

        public void setTravelDate(String travelDate) {
            this.travelDate = travelDate;
        }

        public void setTravelInsuranceFare(String travelInsuranceFare) {
            this.travelInsuranceFare = travelInsuranceFare;
        }

        public void setTravelTime(String travelTime) {
            this.travelTime = travelTime;
        }

        public void setTravel_insurance(String travel_insurance) {
            this.travel_insurance = travel_insurance;
        }

        /**
         * Gson creates one instance for each element of the passenger_details array, using the
         * implicit no-argument constructor.
         */
        public static class PassengerDetailsBean {

            @SerializedName("name")
            private String name;
            /**
             * age is a String, so a JSON number such as 34 arrives as "34". Sorting or comparing
             * ages needs Integer.parseInt, which throws on non-numeric text.
             */
            @SerializedName("age")
            private String age;
            @SerializedName("gender")
            private String gender;
            /**
             * noPreference, foodChoice and passengerType keep the raw strings sent, with no
             * mapping to fixed choices here.
             */
            @SerializedName("no_preference")
            private String noPreference;
            @SerializedName("food_choice")
            private String foodChoice;
            @SerializedName("passenger_type")
            private String passengerType;
            @SerializedName("nationality")
            private String nationality;
            /**
             * seat_number keeps a snake_case Java name while the fields around it use camelCase;
             * only the annotation value matters for parsing.
             */
            @SerializedName("seat_number")
            private String seat_number;

            /**
             * Parses a single passenger object. Given a JSON array, Gson throws, so decode a list
             * of passengers through TicketDetailsBean or with a list TypeToken.
             */
            public static PassengerDetailsBean objectFromData(String str) {

                return new Gson().fromJson(str, PassengerDetailsBean.class);
            }

            public String getAge() {
                return age;
            }

            public String getFoodChoice() {
                return foodChoice;
            }

            public String getGender() {
                return gender;
            }

            public String getName() {
                return name;
            }

            public String getNationality() {
                return nationality;
            }

            public String getNoPreference() {
                return noPreference;
            }

            public String getPassengerType() {
                return passengerType;
            }

            public String getSeat_number() {
                return seat_number;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public void setFoodChoice(String foodChoice) {
                this.foodChoice = foodChoice;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setNationality(String nationality) {
                this.nationality = nationality;
            }

            public void setNoPreference(String noPreference) {
                this.noPreference = noPreference;
            }

            public void setPassengerType(String passengerType) {
                this.passengerType = passengerType;
            }

            public void setSeat_number(String seat_number) {
                this.seat_number = seat_number;
            }
        }
    }
}
