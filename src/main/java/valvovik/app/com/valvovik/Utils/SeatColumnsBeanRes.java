/*
 * Describes one seat of a seat layout as Gson binds it: each field takes the JSON key named in its
 * SerializedName annotation, and the outer class only scopes the nested SeatsBean. Seats compare
 * and hash by seat number alone, so a seat rebuilt from fresh data still matches the one held in a
 * selection list or set.
 */
package valvovik.app.com.valvovik.Utils;

import com.google.gson.annotations.SerializedName;

public class SeatColumnsBeanRes {

    /**
     * Plain mutable record; every field has a getter and setter, and no method checks or converts
     * values, so fares, fees and taxes stay strings exactly as received.
     */
    public static class SeatsBean {

        @SerializedName("BerthType")
        private String berthType;

        @SerializedName("Fare")
        private String fare;

        @SerializedName("SeatNo")
        private String seatNo;

        /**
         * Primitive fields: a reply without the key leaves 0 here and false in the two boolean
         * fields, while missing string fields stay null.
         */
        @SerializedName("SeatTypeId")
        private int seatTypeId;

        @SerializedName("Available")
        private boolean available;

        @SerializedName("ConvenienceFee")
        private String convenienceFee;

        @SerializedName("Seatflag")
        private boolean seatflag;

        @SerializedName("SeatType")
        private String seatType;

        /**
         * Bound to the JSON key check, not to the field name.
         */
        @SerializedName("check")
        private String selectcheck;

        @SerializedName("ServiceTax")
        private String serviceTax;

        public String getBerthType() {
            return berthType;
        }

        public void setBerthType(String berthType) {
            this.berthType = berthType;
        }

        public String getFare() {
            return fare;
        }

        public void setFare(String fare) {
            this.fare = fare;
        }

        public String getSeatNo() {
            return seatNo;
        }

        public void setSeatNo(String seatNo) {
            this.seatNo = seatNo;
        }

        public int getSeatTypeId() {
            return seatTypeId;
        }

        public void setSeatTypeId(int seatTypeId) {
            this.seatTypeId = seatTypeId;
        }

        public boolean isAvailable() {
            return available;
        }

        public void setAvailable(boolean available) {
            this.available = available;
        }

        public String getConvenienceFee() {
            return convenienceFee;
        }

        public void setConvenienceFee(String convenienceFee) {
            this.convenienceFee = convenienceFee;
        }

        public boolean isSeatflag() {
            return seatflag;
        }

        public void setSeatflag(boolean seatflag) {
            this.seatflag = seatflag;
        }

        public String getSeatType() {
            return seatType;
        }

        public void setSeatType(String seatType) {
            this.seatType = seatType;
        }

        public String getSelectcheck() {
            return selectcheck;
        }

        public void setSelectcheck(String selectcheck) {
            this.selectcheck = selectcheck;
        }

        public String getServiceTax() {
            return serviceTax;
        }

        public void setServiceTax(String serviceTax) {
            this.serviceTax = serviceTax;
        }

        /**
         * A seat is the same seat when its number is: a deselected seat is taken out of the
         * selection through a fresh copy.
         */
        @Override
        public boolean equals(Object other) {
            // Only seatNo counts, so fare, availability and the other fields may differ between
            // equal seats; with a null seatNo the result is false for every argument.
            return other instanceof SeatsBean && seatNo != null && seatNo.equals(((SeatsBean) other).seatNo);
        }

        @Override
        public int hashCode() {
            // Matches equals: equal seat numbers give equal hashes, and a null number hashes to 0.
            return seatNo != null ? seatNo.hashCode() : 0;
        }
    }
}
