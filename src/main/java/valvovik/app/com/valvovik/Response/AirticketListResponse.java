/*
 * Maps a JSON reply listing flights onto a tree of Gson-bound beans. The top level holds a status,
 * a message, a tracking id, a list of code/logo/name entries and an airlinelist node whose
 * OngoingFlights and ReturnFlights lists each wrap segment lists. Each segment holds fare options,
 * and each fare option carries separate Adult, Child and Infant price blocks plus a baggage block.
 * Parsing goes through the outer objectFromData, which hands the whole string to a fresh Gson
 * instance; Gson matches keys by the @SerializedName values and builds every nested bean through
 * its implicit no-argument constructor. The two flight lists and the three passenger blocks each
 * declare their own identically shaped nested classes, so a change to the JSON shape has to be
 * made in every copy.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the parsed tree. Any key the JSON omits leaves its field at the Java default, 0 for
 * status and null for every reference field, so callers have to null-check airlinelist and
 * flightarray before walking down. Keys in the JSON that match no field here are skipped by Gson
 * without error.
 */
public class AirticketListResponse {

    /**
     * Read as a JSON number into a primitive int. A missing key and an explicit JSON null both
     * leave it at 0, since Gson does not assign null to a primitive field. A fractional value such
     * as 1.5 or a value past the int range makes the whole parse throw instead.
     */
    @SerializedName("status")
    private int status;
    /**
     * Free text from the reply. It stays null when the key is absent. A number or boolean sent
     * under "msg" still arrives as its text, because Gson's String adapter accepts those tokens.
     */
    @SerializedName("msg")
    private String msg;
    /**
     * Bound to a single JSON object, not an array. If the reply carries an array or a string under
     * "airlinelist", objectFromData throws and no part of the reply is returned. If the key is
     * absent, this stays null and every segment below it is unreachable.
     */
    @SerializedName("airlinelist")
    private AirlinelistBean airlinelist;
    /**
     * Kept as text. A numeric id such as 42 in the JSON comes through as the string "42", so
     * comparisons should be done on the string form.
     */
    @SerializedName("usertrackid")
    private String usertrackid;
    /**
     * Gson fills a List field with a new ArrayList built in JSON order. When the key is missing,
     * the field is null rather than an empty list. Nothing in this class copies these
     * code/logo/name entries into the segments' Flightlogo or Flightname fields.
     */
    @SerializedName("flightarray")
    private List<FlightarrayBean> flightarray;

    /**
     * Entry point for a whole reply. A null argument gives back null rather than an empty bean.
     * Malformed JSON, or a value whose shape disagrees with a field type, throws a
     * JsonSyntaxException from Gson. For example, {"status":1,"flightarray":[]} yields status 1,
     * an empty flightarray, and null for msg, usertrackid and airlinelist.
     */
    public static AirticketListResponse objectFromData(String str) {

        // A new Gson with default settings is built on every call, so no parser state carries over
        // between calls. The default naming policy means that unannotated fields are matched by
        // their exact, case-sensitive Java names.
        return new Gson().fromJson(str, AirticketListResponse.class);
    }

    /**
     * Returns 0 both when the reply sent 0 and when it sent no status at all. The two cases cannot
     * be told apart from this bean.
     */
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
     * May be null, as when the reply had no "airlinelist" key. Check it before calling
     * getOngoingFlights or getReturnFlights on the result.
     */
    public AirlinelistBean getAirlinelist() {
        return airlinelist;
    }

    public void setAirlinelist(AirlinelistBean airlinelist) {
        this.airlinelist = airlinelist;
    }

    public String getUsertrackid() {
        return usertrackid;
    }

    public void setUsertrackid(String usertrackid) {
        this.usertrackid = usertrackid;
    }

    /**
     * Hands out the list held by this bean itself, not a copy, so adding to or removing from the
     * returned list changes this response.
     */
    public List<FlightarrayBean> getFlightarray() {
        return flightarray;
    }

    /**
     * Stores the given reference as is. Later changes the caller makes to that list show through
     * getFlightarray.
     */
    public void setFlightarray(List<FlightarrayBean> flightarray) {
        this.flightarray = flightarray;
    }

    /**
     * Holds the two flight groups. The group element types are distinct classes, so an entry from
     * one list cannot be stored in the other even though their fields match one for one.
     */
    public static class AirlinelistBean {
        /**
         * The key and the field share the same capitalised spelling. The annotation keeps the key
         * fixed if the Java field is ever renamed.
         */
        @SerializedName("OngoingFlights")
        private List<OngoingFlightsBean> OngoingFlights;
        /**
         * Left null when the reply omits "ReturnFlights", independently of OngoingFlights. Code
         * that reads both lists needs a separate null check for each.
         */
        @SerializedName("ReturnFlights")
        private List<ReturnFlightsBean> ReturnFlights;

        /**
         * Expects only the object that sits under "airlinelist", not a whole reply. Given the
         * whole reply, Gson finds no OngoingFlights or ReturnFlights key at the top, ignores the
         * other keys, and returns a bean with both lists null.
         */
        public static AirlinelistBean objectFromData(String str) {

            return new Gson().fromJson(str, AirlinelistBean.class);
        }

        public List<OngoingFlightsBean> getOngoingFlights() {
            return OngoingFlights;
        }

        public void setOngoingFlights(List<OngoingFlightsBean> OngoingFlights) {
            this.OngoingFlights = OngoingFlights;
        }

        /**
         * Same list instance that Gson built, or null. Callers iterating it should check for null
         * first.
         */
        public List<ReturnFlightsBean> getReturnFlights() {
            return ReturnFlights;
        }

        public void setReturnFlights(List<ReturnFlightsBean> ReturnFlights) {
            this.ReturnFlights = ReturnFlights;
        }

        /**
         * Each ReturnFlights entry is an object wrapping one AvailSegments array, so a single
         * entry can carry several segments. For example, two segments in one entry give a
         * getAvailSegments() list of size 2.
         */
        public static class ReturnFlightsBean {

            /**
             * Element type is the AvailSegmentsBean nested right below, which differs from the
             * OngoingFlights segment class.
             */
            @SerializedName("AvailSegments")
            private List<AvailSegmentsBean> AvailSegments;

            /**
             * Parses one ReturnFlights entry, that is, an object with an "AvailSegments" key. A
             * bare segment object passed here yields a bean whose list is null.
             */
            public static ReturnFlightsBean objectFromData(String str) {

                return new Gson().fromJson(str, ReturnFlightsBean.class);
            }

            /**
             * Null when the entry omitted "AvailSegments".
             */
            public List<AvailSegmentsBean> getAvailSegments() {
                return AvailSegments;
            }

            public void setAvailSegments(List<AvailSegmentsBean> AvailSegments) {
                this.AvailSegments = AvailSegments;
            }

            /**
             * One segment under ReturnFlights. Dates, times, duration and terminals are stored as
             * the raw strings from the reply: nothing here parses, validates or converts them.
             * Only NumberofStops is numeric.
             */
            public static class AvailSegmentsBean {
                @SerializedName("FlightNumber")
                private String FlightNumber;
                @SerializedName("ArrivalDateTime")
                private String ArrivalDateTime;
                /**
                 * The Java name drops the underscores of the JSON key, so this annotation is what
                 * binds them. Without it, Gson would look for the key "CurrencyConversionRate",
                 * find nothing, and leave the field null. A numeric rate such as 1.25 arrives as
                 * the text "1.25".
                 */
                @SerializedName("Currency_Conversion_Rate")
                private String CurrencyConversionRate;
                @SerializedName("SupplierId")
                private String SupplierId;
                /**
                 * Primitive int, so a missing or null key reads as 0, the same as a nonstop value
                 * of 0. A fractional value fails the whole parse.
                 */
                @SerializedName("NumberofStops")
                private int NumberofStops;
                /**
                 * Held as the reply's text. Ordering segments by this field compares strings,
                 * which only matches time order if the reply uses a fixed-width format.
                 */
                @SerializedName("DepartureDateTime")
                private String DepartureDateTime;
                @SerializedName("DestinationAirportTerminal")
                private String DestinationAirportTerminal;
                /**
                 * Free text with no structure imposed here. It stays null when absent.
                 */
                @SerializedName("Via")
                private String Via;
                @SerializedName("Origin")
                private String Origin;
                @SerializedName("Destination")
                private String Destination;
                @SerializedName("Duration")
                private String Duration;
                @SerializedName("AirlineCode")
                private String AirlineCode;
                @SerializedName("OriginAirportTerminal")
                private String OriginAirportTerminal;
                @SerializedName("AirCraftType")
                private String AirCraftType;
                @SerializedName("FlightId")
                private String FlightId;
                @SerializedName("CurrencyCode")
                private String CurrencyCode;
                /**
                 * Fare options for this segment, in JSON order. Element type is this segment
                 * class's own nested AvailPaxFareDetailsBean.
                 */
                @SerializedName("AvailPaxFareDetails")
                private List<AvailPaxFareDetailsBean> AvailPaxFareDetails;

                private String Flightlogo;
                /**
                 * Same binding rule as Flightlogo: only an exact "Flightname" key fills it during
                 * parsing, otherwise it stays null until setFlightname is called.
                 */
                private String Flightname;

                /**
                 * Parses a single segment object. It is useful for one element of an AvailSegments
                 * array, but not for the array itself: a JSON array passed here makes Gson throw.
                 */
                public static AvailSegmentsBean objectFromData(String str) {

                    return new Gson().fromJson(str, AvailSegmentsBean.class);
                }

                public String getFlightNumber() {
                    return FlightNumber;
                }

                public void setFlightNumber(String FlightNumber) {
                    this.FlightNumber = FlightNumber;
                }

                public String getArrivalDateTime() {
                    return ArrivalDateTime;
                }

                public void setArrivalDateTime(String ArrivalDateTime) {
                    this.ArrivalDateTime = ArrivalDateTime;
                }

                public String getCurrencyConversionRate() {
                    return CurrencyConversionRate;
                }

                public void setCurrencyConversionRate(String CurrencyConversionRate) {
                    this.CurrencyConversionRate = CurrencyConversionRate;
                }

                public String getSupplierId() {
                    return SupplierId;
                }

                public void setSupplierId(String SupplierId) {
                    this.SupplierId = SupplierId;
                }

                /**
                 * 0 covers both an explicit zero and a missing key.
                 */
                public int getNumberofStops() {
                    return NumberofStops;
                }

                public void setNumberofStops(int NumberofStops) {
                    this.NumberofStops = NumberofStops;
                }

                public String getDepartureDateTime() {
                    return DepartureDateTime;
                }

                public void setDepartureDateTime(String DepartureDateTime) {
                    this.DepartureDateTime = DepartureDateTime;
                }

                public String getDestinationAirportTerminal() {
                    return DestinationAirportTerminal;
                }

                public void setDestinationAirportTerminal(String DestinationAirportTerminal) {
                    this.DestinationAirportTerminal = DestinationAirportTerminal;
                }

                public String getVia() {
                    return Via;
                }

                public void setVia(String Via) {
                    this.Via = Via;
                }

                public String getOrigin() {
                    return Origin;
                }

                public void setOrigin(String Origin) {
                    this.Origin = Origin;
                }

                public String getDestination() {
                    return Destination;
                }

                public void setDestination(String Destination) {
                    this.Destination = Destination;
                }

                public String getDuration() {
                    return Duration;
                }

                public void setDuration(String Duration) {
                    this.Duration = Duration;
                }

                public String getAirlineCode() {
                    return AirlineCode;
                }

                public void setAirlineCode(String AirlineCode) {
                    this.AirlineCode = AirlineCode;
                }

                public String getOriginAirportTerminal() {
                    return OriginAirportTerminal;
                }

                public void setOriginAirportTerminal(String OriginAirportTerminal) {
                    this.OriginAirportTerminal = OriginAirportTerminal;
                }

                public String getAirCraftType() {
                    return AirCraftType;
                }

                public void setAirCraftType(String AirCraftType) {
                    this.AirCraftType = AirCraftType;
                }

                public String getFlightId() {
                    return FlightId;
                }

                public void setFlightId(String FlightId) {
                    this.FlightId = FlightId;
                }

                public String getCurrencyCode() {
                    return CurrencyCode;
                }

                public void setCurrencyCode(String CurrencyCode) {
                    this.CurrencyCode = CurrencyCode;
                }

                public List<AvailPaxFareDetailsBean> getAvailPaxFareDetails() {
                    return AvailPaxFareDetails;
                }

                public void setAvailPaxFareDetails(List<AvailPaxFareDetailsBean> AvailPaxFareDetails) {
                    this.AvailPaxFareDetails = AvailPaxFareDetails;
                }

                public String getFlightlogo() {
                    return Flightlogo;
                }

                /**
                 * The parameter differs from the field only in case, so the plain assignment
                 * targets the field without needing a "this." prefix.
                 */
                public void setFlightlogo(String flightlogo) {
                    Flightlogo = flightlogo;
                }

                public String getFlightname() {
                    return Flightname;
                }

                public void setFlightname(String flightname) {
                    Flightname = flightname;
                }

                /**
                 * One fare option for the enclosing return segment. Prices are split into Adult,
                 * Child and Infant objects, each of which may be null if the reply leaves that
                 * passenger type out.
                 */
                public static class AvailPaxFareDetailsBean {

                    /**
                     * Kept as text even when the reply sends a number. For example, 1500 becomes
                     * "1500", so callers must parse it before doing arithmetic.
                     */
                    @SerializedName("CancellationCharges")
                    private String CancellationCharges;
                    @SerializedName("ChangePenalty")
                    private String ChangePenalty;
                    /**
                     * Must be a JSON object in the reply. A string or array under "Infant" makes
                     * the whole objectFromData call throw, not just this field.
                     */
                    @SerializedName("Infant")
                    private InfantBean Infant;
                    @SerializedName("Adult")
                    private AdultBean Adult;
                    @SerializedName("Child")
                    private ChildBean Child;
                    /**
                     * Null when the fare option has no "BaggageAllowed" key. Read the hand and
                     * check-in values only after checking this.
                     */
                    @SerializedName("BaggageAllowed")
                    private BaggageAllowedBean BaggageAllowed;
                    /**
                     * Raw code and its description, kept as separate strings. Nothing here checks
                     * that they correspond.
                     */
                    @SerializedName("ClassCode")
                    private String ClassCode;
                    @SerializedName("ClassCodeDesc")
                    private String ClassCodeDesc;

                    /**
                     * Parses one fare-option object on its own, using the same key rules as the
                     * full parse.
                     */
                    public static AvailPaxFareDetailsBean objectFromData(String str) {

                        return new Gson().fromJson(str, AvailPaxFareDetailsBean.class);
                    }

                    public String getCancellationCharges() {
                        return CancellationCharges;
                    }

                    public void setCancellationCharges(String CancellationCharges) {
                        this.CancellationCharges = CancellationCharges;
                    }

                    public String getChangePenalty() {
                        return ChangePenalty;
                    }

                    public void setChangePenalty(String ChangePenalty) {
                        this.ChangePenalty = ChangePenalty;
                    }

                    public InfantBean getInfant() {
                        return Infant;
                    }

                    public void setInfant(InfantBean Infant) {
                        this.Infant = Infant;
                    }

                    public AdultBean getAdult() {
                        return Adult;
                    }

                    public void setAdult(AdultBean Adult) {
                        this.Adult = Adult;
                    }

                    public ChildBean getChild() {
                        return Child;
                    }

                    public void setChild(ChildBean Child) {
                        this.Child = Child;
                    }

                    public BaggageAllowedBean getBaggageAllowed() {
                        return BaggageAllowed;
                    }

                    public void setBaggageAllowed(BaggageAllowedBean BaggageAllowed) {
                        this.BaggageAllowed = BaggageAllowed;
                    }

                    public String getClassCode() {
                        return ClassCode;
                    }

                    public void setClassCode(String ClassCode) {
                        this.ClassCode = ClassCode;
                    }

                    public String getClassCodeDesc() {
                        return ClassCodeDesc;
                    }

                    public void setClassCodeDesc(String ClassCodeDesc) {
                        this.ClassCodeDesc = ClassCodeDesc;
                    }

                    /**
                     * Price block for the Infant key. It has the same eight fields as AdultBean
                     * and ChildBean, but it is a separate class with its own nested
                     * TaxDetailsBean.
                     */
                    public static class InfantBean {

                        @SerializedName("FareBasis")
                        private String FareBasis;
                        /**
                         * Whole-number amount. A value such as 1999.50 in the reply cannot fit an
                         * int and fails the parse.
                         */
                        @SerializedName("BasicAmount")
                        private int BasicAmount;
                        /**
                         * Text, unlike the int amounts around it. A numeric commission such as
                         * 12.5 arrives as "12.5".
                         */
                        @SerializedName("Commission")
                        private String Commission;
                        @SerializedName("TotalTaxAmount")
                        private int TotalTaxAmount;
                        @SerializedName("FareType")
                        private String FareType;
                        /**
                         * Taken from the reply, not computed. If the JSON gives BasicAmount 100,
                         * TotalTaxAmount 20 and GrossAmount 130, the bean holds all three
                         * unchanged, and nothing here checks that they add up.
                         */
                        @SerializedName("GrossAmount")
                        private int GrossAmount;
                        /**
                         * Int bound to the key "YQ". It reads 0 when absent.
                         */
                        @SerializedName("YQ")
                        private int YQ;
                        /**
                         * Element type resolves to InfantBean.TaxDetailsBean, the class nested
                         * just below. Nothing checks that the Amount values sum to TotalTaxAmount.
                         */
                        @SerializedName("TaxDetails")
                        private List<TaxDetailsBean> TaxDetails;

                        public static InfantBean objectFromData(String str) {

                            return new Gson().fromJson(str, InfantBean.class);
                        }

                        public String getFareBasis() {
                            return FareBasis;
                        }

                        public void setFareBasis(String FareBasis) {
                            this.FareBasis = FareBasis;
                        }

                        public int getBasicAmount() {
                            return BasicAmount;
                        }

                        public void setBasicAmount(int BasicAmount) {
                            this.BasicAmount = BasicAmount;
                        }

                        public String getCommission() {
                            return Commission;
                        }

                        public void setCommission(String Commission) {
                            this.Commission = Commission;
                        }

                        public int getTotalTaxAmount() {
                            return TotalTaxAmount;
                        }

                        public void setTotalTaxAmount(int TotalTaxAmount) {
                            this.TotalTaxAmount = TotalTaxAmount;
                        }

                        public String getFareType() {
                            return FareType;
                        }

                        public void setFareType(String FareType) {
                            this.FareType = FareType;
                        }

                        public int getGrossAmount() {
                            return GrossAmount;
                        }

                        public void setGrossAmount(int GrossAmount) {
                            this.GrossAmount = GrossAmount;
                        }

                        public int getYQ() {
                            return YQ;
                        }

                        public void setYQ(int YQ) {
                            this.YQ = YQ;
                        }

                        public List<TaxDetailsBean> getTaxDetails() {
                            return TaxDetails;
                        }

                        public void setTaxDetails(List<TaxDetailsBean> TaxDetails) {
                            this.TaxDetails = TaxDetails;
                        }

                        /**
                         * One tax line for an infant fare: a whole-number amount and its text
                         * label.
                         */
                        public static class TaxDetailsBean {

                            /**
                             * Primitive int. An entry without "Amount" reads as 0 rather than
                             * failing.
                             */
                            @SerializedName("Amount")
                            private int Amount;
                            @SerializedName("Description")
                            private String Description;

                            /**
                             * Parses a single tax-line object, not the TaxDetails array.
                             */
                            public static TaxDetailsBean objectFromData(String str) {

                                return new Gson().fromJson(str, TaxDetailsBean.class);
                            }

                            public int getAmount() {
                                return Amount;
                            }

                            public void setAmount(int Amount) {
                                this.Amount = Amount;
                            }

                            public String getDescription() {
                                return Description;
                            }

                            public void setDescription(String Description) {
                                this.Description = Description;
                            }
                        }
                    }

                    /**
                     * Adult price block for a return segment. It is filled from the "Adult" key by
                     * the same rules as the infant block.
                     */
                    public static class AdultBean {

                        @SerializedName("FareBasis")
                        private String FareBasis;
                        @SerializedName("BasicAmount")
                        private int BasicAmount;
                        @SerializedName("Commission")
                        private String Commission;
                        @SerializedName("TotalTaxAmount")
                        private int TotalTaxAmount;
                        @SerializedName("FareType")
                        private String FareType;
                        @SerializedName("GrossAmount")
                        private int GrossAmount;
                        @SerializedName("YQ")
                        private int YQ;
                        /**
                         * Inside AdultBean, the name TaxDetailsBean resolves to
                         * AdultBean.TaxDetailsBean. The three passenger lists therefore have
                         * different element types even though the JSON looks the same.
                         */
                        @SerializedName("TaxDetails")
                        private List<TaxDetailsBean> TaxDetails;

                        /**
                         * Parses one adult price object. Keys belonging to the child or infant
                         * blocks are ignored if present.
                         */
                        public static AdultBean objectFromData(String str) {

                            return new Gson().fromJson(str, AdultBean.class);
                        }

                        public String getFareBasis() {
                            return FareBasis;
                        }

                        public void setFareBasis(String FareBasis) {
                            this.FareBasis = FareBasis;
                        }

                        public int getBasicAmount() {
                            return BasicAmount;
                        }

                        public void setBasicAmount(int BasicAmount) {
                            this.BasicAmount = BasicAmount;
                        }

                        public String getCommission() {
                            return Commission;
                        }

                        public void setCommission(String Commission) {
                            this.Commission = Commission;
                        }

                        public int getTotalTaxAmount() {
                            return TotalTaxAmount;
                        }

                        public void setTotalTaxAmount(int TotalTaxAmount) {
                            this.TotalTaxAmount = TotalTaxAmount;
                        }

                        public String getFareType() {
                            return FareType;
                        }

                        public void setFareType(String FareType) {
                            this.FareType = FareType;
                        }

                        public int getGrossAmount() {
                            return GrossAmount;
                        }

                        public void setGrossAmount(int GrossAmount) {
                            this.GrossAmount = GrossAmount;
                        }

                        public int getYQ() {
                            return YQ;
                        }

                        public void setYQ(int YQ) {
                            this.YQ = YQ;
                        }

                        public List<TaxDetailsBean> getTaxDetails() {
                            return TaxDetails;
                        }

                        public void setTaxDetails(List<TaxDetailsBean> TaxDetails) {
                            this.TaxDetails = TaxDetails;
                        }

                        /**
                         * Tax line for the adult block. Its shape is identical to the infant and
                         * child tax lines.
                         */
                        public static class TaxDetailsBean {

                            @SerializedName("Amount")
                            private int Amount;
                            @SerializedName("Description")
                            private String Description;

                            public static TaxDetailsBean objectFromData(String str) {

                                return new Gson().fromJson(str, TaxDetailsBean.class);
                            }

                            public int getAmount() {
                                return Amount;
                            }

                            public void setAmount(int Amount) {
                                this.Amount = Amount;
                            }

                            public String getDescription() {
                                return Description;
                            }

                            public void setDescription(String Description) {
                                this.Description = Description;
                            }
                        }
                    }

                    /**
                     * Child price block. It may be null in a fare option whose reply has no
                     * "Child" key, so readers should check it as well as Adult and Infant.
                     */
                    public static class ChildBean {

                        @SerializedName("FareBasis")
                        private String FareBasis;
                        @SerializedName("BasicAmount")
                        private int BasicAmount;
                        @SerializedName("Commission")
                        private String Commission;
                        @SerializedName("TotalTaxAmount")
                        private int TotalTaxAmount;
                        @SerializedName("FareType")
                        private String FareType;
                        @SerializedName("GrossAmount")
                        private int GrossAmount;
                        /**
                         * Int bound to "YQ". It keeps 0 when the key is missing or null.
                         */
                        @SerializedName("YQ")
                        private int YQ;
                        @SerializedName("TaxDetails")
                        private List<TaxDetailsBean> TaxDetails;

                        public static ChildBean objectFromData(String str) {

                            return new Gson().fromJson(str, ChildBean.class);
                        }

                        public String getFareBasis() {
                            return FareBasis;
                        }

                        public void setFareBasis(String FareBasis) {
                            this.FareBasis = FareBasis;
                        }

                        public int getBasicAmount() {
                            return BasicAmount;
                        }

                        public void setBasicAmount(int BasicAmount) {
                            this.BasicAmount = BasicAmount;
                        }

                        public String getCommission() {
                            return Commission;
                        }

                        public void setCommission(String Commission) {
                            this.Commission = Commission;
                        }

                        public int getTotalTaxAmount() {
                            return TotalTaxAmount;
                        }

                        public void setTotalTaxAmount(int TotalTaxAmount) {
                            this.TotalTaxAmount = TotalTaxAmount;
                        }

                        public String getFareType() {
                            return FareType;
                        }

                        public void setFareType(String FareType) {
                            this.FareType = FareType;
                        }

                        public int getGrossAmount() {
                            return GrossAmount;
                        }

                        public void setGrossAmount(int GrossAmount) {
                            this.GrossAmount = GrossAmount;
                        }

                        public int getYQ() {
                            return YQ;
                        }

                        public void setYQ(int YQ) {
                            this.YQ = YQ;
                        }

                        public List<TaxDetailsBean> getTaxDetails() {
                            return TaxDetails;
                        }

                        public void setTaxDetails(List<TaxDetailsBean> TaxDetails) {
                            this.TaxDetails = TaxDetails;
                        }

                        /**
                         * Tax line type used only by ChildBean's TaxDetails list.
                         */
                        public static class TaxDetailsBean {

                            @SerializedName("Amount")
                            private int Amount;
                            @SerializedName("Description")
                            private String Description;

                            public static TaxDetailsBean objectFromData(String str) {

                                return new Gson().fromJson(str, TaxDetailsBean.class);
                            }

                            public int getAmount() {
                                return Amount;
                            }

                            public void setAmount(int Amount) {
                                this.Amount = Amount;
                            }

                            public String getDescription() {
                                return Description;
                            }

                            public void setDescription(String Description) {
                                this.Description = Description;
                            }
                        }
                    }

                    /**
                     * Both limits are kept as the reply's text. Nothing here splits a value into a
                     * number and a unit.
                     */
                    public static class BaggageAllowedBean {

                        @SerializedName("HandBaggage")
                        private String HandBaggage;
                        @SerializedName("CheckInBaggage")
                        private String CheckInBaggage;

                        /**
                         * Parses just a baggage object. Missing keys leave HandBaggage or
                         * CheckInBaggage null.
                         */
                        public static BaggageAllowedBean objectFromData(String str) {

                            return new Gson().fromJson(str, BaggageAllowedBean.class);
                        }

                        public String getHandBaggage() {
                            return HandBaggage;
                        }

                        public void setHandBaggage(String HandBaggage) {
                            this.HandBaggage = HandBaggage;
                        }

                        public String getCheckInBaggage() {
                            return CheckInBaggage;
                        }

                        public void setCheckInBaggage(String CheckInBaggage) {
                            this.CheckInBaggage = CheckInBaggage;
                        }
                    }
                }
            }
        }

        /**
         * Counterpart of ReturnFlightsBean for the OngoingFlights list. It has the same single-key
         * shape but a separate nested segment class.
         */
        public static class OngoingFlightsBean {

            @SerializedName("AvailSegments")
            private List<AvailSegmentsBean> AvailSegments;

            /**
             * Expects one OngoingFlights entry, an object with "AvailSegments". It does not accept
             * the OngoingFlights array.
             */
            public static OngoingFlightsBean objectFromData(String str) {

                return new Gson().fromJson(str, OngoingFlightsBean.class);
            }

            public List<AvailSegmentsBean> getAvailSegments() {
                return AvailSegments;
            }

            public void setAvailSegments(List<AvailSegmentsBean> AvailSegments) {
                this.AvailSegments = AvailSegments;
            }

            /**
             * Segment class for OngoingFlights, declared field for field like the return segment
             * class. An edit to either one has to be repeated in the other, or the two lists will
             * parse differently.
             */
            public static class AvailSegmentsBean {
                @SerializedName("FlightNumber")
                private String FlightNumber;
                @SerializedName("ArrivalDateTime")
                private String ArrivalDateTime;
                /**
                 * Binds the underscored JSON key to the camel-case field. Removing it leaves the
                 * rate null for every outgoing segment.
                 */
                @SerializedName("Currency_Conversion_Rate")
                private String CurrencyConversionRate;
                @SerializedName("SupplierId")
                private String SupplierId;
                /**
                 * Missing or null reads as 0. A fractional value aborts the parse.
                 */
                @SerializedName("NumberofStops")
                private int NumberofStops;
                @SerializedName("DepartureDateTime")
                private String DepartureDateTime;
                @SerializedName("DestinationAirportTerminal")
                private String DestinationAirportTerminal;
                @SerializedName("Via")
                private String Via;
                @SerializedName("Origin")
                private String Origin;
                @SerializedName("Destination")
                private String Destination;
                @SerializedName("Duration")
                private String Duration;
                @SerializedName("AirlineCode")
                private String AirlineCode;
                @SerializedName("OriginAirportTerminal")
                private String OriginAirportTerminal;
                @SerializedName("AirCraftType")
                private String AirCraftType;
                @SerializedName("FlightId")
                private String FlightId;
                @SerializedName("CurrencyCode")
                private String CurrencyCode;
                @SerializedName("AvailPaxFareDetails")
                private List<AvailPaxFareDetailsBean> AvailPaxFareDetails;
                /**
                 * Default Gson only fills this from a key spelled exactly "Flightlogo". Otherwise
                 * it stays null until the setter runs.
                 */
                private String Flightlogo;
                /**
                 * Matched by exact name like Flightlogo. It has no annotation to pin the key.
                 */
                private String Flightname;

                /**
                 * Parses one outgoing segment object. Gson's exceptions propagate to the caller
                 * unchanged.
                 */
                public static AvailSegmentsBean objectFromData(String str) {

                    return new Gson().fromJson(str, AvailSegmentsBean.class);
                }

                public String getFlightNumber() {
                    return FlightNumber;
                }

                public void setFlightNumber(String FlightNumber) {
                    this.FlightNumber = FlightNumber;
                }

                public String getArrivalDateTime() {
                    return ArrivalDateTime;
                }

                public void setArrivalDateTime(String ArrivalDateTime) {
                    this.ArrivalDateTime = ArrivalDateTime;
                }

                public String getCurrencyConversionRate() {
                    return CurrencyConversionRate;
                }

                public void setCurrencyConversionRate(String CurrencyConversionRate) {
                    this.CurrencyConversionRate = CurrencyConversionRate;
                }

                public String getSupplierId() {
                    return SupplierId;
                }

                public void setSupplierId(String SupplierId) {
                    this.SupplierId = SupplierId;
                }

                /**
                 * 0 for both nonstop and missing data.
                 */
                public int getNumberofStops() {
                    return NumberofStops;
                }

                public void setNumberofStops(int NumberofStops) {
                    this.NumberofStops = NumberofStops;
                }

                public String getDepartureDateTime() {
                    return DepartureDateTime;
                }

                public void setDepartureDateTime(String DepartureDateTime) {
                    this.DepartureDateTime = DepartureDateTime;
                }

                public String getDestinationAirportTerminal() {
                    return DestinationAirportTerminal;
                }

                public void setDestinationAirportTerminal(String DestinationAirportTerminal) {
                    this.DestinationAirportTerminal = DestinationAirportTerminal;
                }

                public String getVia() {
                    return Via;
                }

                public void setVia(String Via) {
                    this.Via = Via;
                }

                public String getOrigin() {
                    return Origin;
                }

                public void setOrigin(String Origin) {
                    this.Origin = Origin;
                }

                public String getDestination() {
                    return Destination;
                }

                public void setDestination(String Destination) {
                    this.Destination = Destination;
                }

                public String getDuration() {
                    return Duration;
                }

                public void setDuration(String Duration) {
                    this.Duration = Duration;
                }

                public String getAirlineCode() {
                    return AirlineCode;
                }

                public void setAirlineCode(String AirlineCode) {
                    this.AirlineCode = AirlineCode;
                }

                public String getOriginAirportTerminal() {
                    return OriginAirportTerminal;
                }

                public void setOriginAirportTerminal(String OriginAirportTerminal) {
                    this.OriginAirportTerminal = OriginAirportTerminal;
                }

                public String getAirCraftType() {
                    return AirCraftType;
                }

                public void setAirCraftType(String AirCraftType) {
                    this.AirCraftType = AirCraftType;
                }

                public String getFlightId() {
                    return FlightId;
                }

                public void setFlightId(String FlightId) {
                    this.FlightId = FlightId;
                }

                public String getCurrencyCode() {
                    return CurrencyCode;
                }

                public void setCurrencyCode(String CurrencyCode) {
                    this.CurrencyCode = CurrencyCode;
                }

                /**
                 * Returns the live list, or null when the segment had no fare options key.
                 */
                public List<AvailPaxFareDetailsBean> getAvailPaxFareDetails() {
                    return AvailPaxFareDetails;
                }

                public void setAvailPaxFareDetails(List<AvailPaxFareDetailsBean> AvailPaxFareDetails) {
                    this.AvailPaxFareDetails = AvailPaxFareDetails;
                }

                public String getFlightlogo() {
                    return Flightlogo;
                }

                public void setFlightlogo(String flightlogo) {
                    Flightlogo = flightlogo;
                }

                public String getFlightname() {
                    return Flightname;
                }

                /**
                 * Plain assignment to the capitalised field. The lowercase parameter name keeps
                 * the two apart.
                 */
                public void setFlightname(String flightname) {
                    Flightname = flightname;
                }

                /**
                 * Fare option for an outgoing segment. Its nested price classes are distinct from
                 * those under ReturnFlights.
                 */
                public static class AvailPaxFareDetailsBean {

                    /**
                     * Text, so numeric charges arrive as their digits and need parsing before use.
                     */
                    @SerializedName("CancellationCharges")
                    private String CancellationCharges;
                    @SerializedName("ChangePenalty")
                    private String ChangePenalty;
                    @SerializedName("Infant")
                    private InfantBean Infant;
                    @SerializedName("Adult")
                    private AdultBean Adult;
                    @SerializedName("Child")
                    private ChildBean Child;
                    /**
                     * Null if the option omits baggage data.
                     */
                    @SerializedName("BaggageAllowed")
                    private BaggageAllowedBean BaggageAllowed;
                    @SerializedName("ClassCode")
                    private String ClassCode;
                    @SerializedName("ClassCodeDesc")
                    private String ClassCodeDesc;

                    /**
                     * Single fare-option parse, with the same failure rules as the top-level
                     * parse.
                     */
                    public static AvailPaxFareDetailsBean objectFromData(String str) {

                        return new Gson().fromJson(str, AvailPaxFareDetailsBean.class);
                    }

                    public String getCancellationCharges() {
                        return CancellationCharges;
                    }

                    public void setCancellationCharges(String CancellationCharges) {
                        this.CancellationCharges = CancellationCharges;
                    }

                    public String getChangePenalty() {
                        return ChangePenalty;
                    }

                    public void setChangePenalty(String ChangePenalty) {
                        this.ChangePenalty = ChangePenalty;
                    }

                    public InfantBean getInfant() {
                        return Infant;
                    }

                    public void setInfant(InfantBean Infant) {
                        this.Infant = Infant;
                    }

                    public AdultBean getAdult() {
                        return Adult;
                    }

                    public void setAdult(AdultBean Adult) {
                        this.Adult = Adult;
                    }

                    public ChildBean getChild() {
                        return Child;
                    }

                    public void setChild(ChildBean Child) {
                        this.Child = Child;
                    }

                    public BaggageAllowedBean getBaggageAllowed() {
                        return BaggageAllowed;
                    }

                    public void setBaggageAllowed(BaggageAllowedBean BaggageAllowed) {
                        this.BaggageAllowed = BaggageAllowed;
                    }

                    public String getClassCode() {
                        return ClassCode;
                    }

                    public void setClassCode(String ClassCode) {
                        this.ClassCode = ClassCode;
                    }

                    public String getClassCodeDesc() {
                        return ClassCodeDesc;
                    }

                    public void setClassCodeDesc(String ClassCodeDesc) {
                        this.ClassCodeDesc = ClassCodeDesc;
                    }

                    /**
                     * Infant block for outgoing fares. The fields match the return-side InfantBean
                     * one for one.
                     */
                    public static class InfantBean {

                        @SerializedName("FareBasis")
                        private String FareBasis;
                        @SerializedName("BasicAmount")
                        private int BasicAmount;
                        @SerializedName("Commission")
                        private String Commission;
                        @SerializedName("TotalTaxAmount")
                        private int TotalTaxAmount;
                        @SerializedName("FareType")
                        private String FareType;
                        /**
                         * Not derived from BasicAmount and TotalTaxAmount; whatever the reply
                         * sends is stored.
                         */
                        @SerializedName("GrossAmount")
                        private int GrossAmount;
                        @SerializedName("YQ")
                        private int YQ;
                        /**
                         * Resolves to the TaxDetailsBean nested in this InfantBean.
                         */
                        @SerializedName("TaxDetails")
                        private List<TaxDetailsBean> TaxDetails;

                        public static InfantBean objectFromData(String str) {

                            return new Gson().fromJson(str, InfantBean.class);
                        }

                        public String getFareBasis() {
                            return FareBasis;
                        }

                        public void setFareBasis(String FareBasis) {
                            this.FareBasis = FareBasis;
                        }

                        public int getBasicAmount() {
                            return BasicAmount;
                        }

                        public void setBasicAmount(int BasicAmount) {
                            this.BasicAmount = BasicAmount;
                        }

                        public String getCommission() {
                            return Commission;
                        }

                        public void setCommission(String Commission) {
                            this.Commission = Commission;
                        }

                        public int getTotalTaxAmount() {
                            return TotalTaxAmount;
                        }

                        public void setTotalTaxAmount(int TotalTaxAmount) {
                            this.TotalTaxAmount = TotalTaxAmount;
                        }

                        public String getFareType() {
                            return FareType;
                        }

                        public void setFareType(String FareType) {
                            this.FareType = FareType;
                        }

                        public int getGrossAmount() {
                            return GrossAmount;
                        }

                        public void setGrossAmount(int GrossAmount) {
                            this.GrossAmount = GrossAmount;
                        }

                        public int getYQ() {
                            return YQ;
                        }

                        public void setYQ(int YQ) {
                            this.YQ = YQ;
                        }

                        public List<TaxDetailsBean> getTaxDetails() {
                            return TaxDetails;
                        }

                        public void setTaxDetails(List<TaxDetailsBean> TaxDetails) {
                            this.TaxDetails = TaxDetails;
                        }

                        /**
                         * Tax line for outgoing infant fares.
                         */
                        public static class TaxDetailsBean {

                            @SerializedName("Amount")
                            private int Amount;
                            @SerializedName("Description")
                            private String Description;

                            public static TaxDetailsBean objectFromData(String str) {

                                return new Gson().fromJson(str, TaxDetailsBean.class);
                            }

                            public int getAmount() {
                                return Amount;
                            }

                            public void setAmount(int Amount) {
                                this.Amount = Amount;
                            }

                            public String getDescription() {
                                return Description;
                            }

                            public void setDescription(String Description) {
                                this.Description = Description;
                            }
                        }
                    }

                    /**
                     * Declared ahead of AdultBean here, unlike the return side. Declaration order
                     * has no effect on parsing, because Gson matches fields by key, not position.
                     */
                    public static class ChildBean {

                        @SerializedName("FareBasis")
                        private String FareBasis;
                        @SerializedName("BasicAmount")
                        private int BasicAmount;
                        @SerializedName("Commission")
                        private String Commission;
                        @SerializedName("TotalTaxAmount")
                        private int TotalTaxAmount;
                        @SerializedName("FareType")
                        private String FareType;
                        @SerializedName("GrossAmount")
                        private int GrossAmount;
                        @SerializedName("YQ")
                        private int YQ;
                        /**
                         * Element type is ChildBean.TaxDetailsBean from this outgoing branch.
                         */
                        @SerializedName("TaxDetails")
                        private List<TaxDetailsBean> TaxDetails;

                        public static ChildBean objectFromData(String str) {

                            return new Gson().fromJson(str, ChildBean.class);
                        }

                        public String getFareBasis() {
                            return FareBasis;
                        }

                        public void setFareBasis(String FareBasis) {
                            this.FareBasis = FareBasis;
                        }

                        public int getBasicAmount() {
                            return BasicAmount;
                        }

                        public void setBasicAmount(int BasicAmount) {
                            this.BasicAmount = BasicAmount;
                        }

                        public String getCommission() {
                            return Commission;
                        }

                        public void setCommission(String Commission) {
                            this.Commission = Commission;
                        }

                        public int getTotalTaxAmount() {
                            return TotalTaxAmount;
                        }

                        public void setTotalTaxAmount(int TotalTaxAmount) {
                            this.TotalTaxAmount = TotalTaxAmount;
                        }

                        public String getFareType() {
                            return FareType;
                        }

                        public void setFareType(String FareType) {
                            this.FareType = FareType;
                        }

                        public int getGrossAmount() {
                            return GrossAmount;
                        }

                        public void setGrossAmount(int GrossAmount) {
                            this.GrossAmount = GrossAmount;
                        }

                        public int getYQ() {
                            return YQ;
                        }

                        public void setYQ(int YQ) {
                            this.YQ = YQ;
                        }

                        public List<TaxDetailsBean> getTaxDetails() {
                            return TaxDetails;
                        }

                        public void setTaxDetails(List<TaxDetailsBean> TaxDetails) {
                            this.TaxDetails = TaxDetails;
                        }

                        /**
                         * Tax line type local to the outgoing ChildBean.
                         */
                        public static class TaxDetailsBean {

                            @SerializedName("Amount")
                            private int Amount;
                            @SerializedName("Description")
                            private String Description;

                            public static TaxDetailsBean objectFromData(String str) {

                                return new Gson().fromJson(str, TaxDetailsBean.class);
                            }

                            public int getAmount() {
                                return Amount;
                            }

                            public void setAmount(int Amount) {
                                this.Amount = Amount;
                            }

                            public String getDescription() {
                                return Description;
                            }

                            public void setDescription(String Description) {
                                this.Description = Description;
                            }
                        }
                    }

                    /**
                     * Adult block for outgoing fares. The fields and key rules match the other
                     * passenger blocks.
                     */
                    public static class AdultBean {

                        @SerializedName("FareBasis")
                        private String FareBasis;
                        @SerializedName("BasicAmount")
                        private int BasicAmount;
                        @SerializedName("Commission")
                        private String Commission;
                        @SerializedName("TotalTaxAmount")
                        private int TotalTaxAmount;
                        @SerializedName("FareType")
                        private String FareType;
                        @SerializedName("GrossAmount")
                        private int GrossAmount;
                        @SerializedName("YQ")
                        private int YQ;
                        /**
                         * Its elements are AdultBean.TaxDetailsBean from this branch, not the
                         * return-side class of the same name.
                         */
                        @SerializedName("TaxDetails")
                        private List<TaxDetailsBean> TaxDetails;

                        public static AdultBean objectFromData(String str) {

                            return new Gson().fromJson(str, AdultBean.class);
                        }

                        public String getFareBasis() {
                            return FareBasis;
                        }

                        public void setFareBasis(String FareBasis) {
                            this.FareBasis = FareBasis;
                        }

                        public int getBasicAmount() {
                            return BasicAmount;
                        }

                        public void setBasicAmount(int BasicAmount) {
                            this.BasicAmount = BasicAmount;
                        }

                        public String getCommission() {
                            return Commission;
                        }

                        public void setCommission(String Commission) {
                            this.Commission = Commission;
                        }

                        public int getTotalTaxAmount() {
                            return TotalTaxAmount;
                        }

                        public void setTotalTaxAmount(int TotalTaxAmount) {
                            this.TotalTaxAmount = TotalTaxAmount;
                        }

                        public String getFareType() {
                            return FareType;
                        }

                        public void setFareType(String FareType) {
                            this.FareType = FareType;
                        }

                        public int getGrossAmount() {
                            return GrossAmount;
                        }

                        public void setGrossAmount(int GrossAmount) {
                            this.GrossAmount = GrossAmount;
                        }

                        public int getYQ() {
                            return YQ;
                        }

                        public void setYQ(int YQ) {
                            this.YQ = YQ;
                        }

                        public List<TaxDetailsBean> getTaxDetails() {
                            return TaxDetails;
                        }

                        public void setTaxDetails(List<TaxDetailsBean> TaxDetails) {
                            this.TaxDetails = TaxDetails;
                        }

                        /**
                         * Tax line for outgoing adult fares. Amount defaults to 0 when missing.
                         */
                        public static class TaxDetailsBean {

                            @SerializedName("Amount")
                            private int Amount;
                            @SerializedName("Description")
                            private String Description;

                            public static TaxDetailsBean objectFromData(String str) {

                                return new Gson().fromJson(str, TaxDetailsBean.class);
                            }

                            public int getAmount() {
                                return Amount;
                            }

                            public void setAmount(int Amount) {
                                this.Amount = Amount;
                            }

                            public String getDescription() {
                                return Description;
                            }

                            public void setDescription(String Description) {
                                this.Description = Description;
                            }
                        }
                    }

                    /**
                     * Baggage limits for an outgoing fare option, held as raw strings.
                     */
                    public static class BaggageAllowedBean {

                        @SerializedName("HandBaggage")
                        private String HandBaggage;
                        @SerializedName("CheckInBaggage")
                        private String CheckInBaggage;

                        /**
                         * Parses one baggage object. A missing field stays null.
                         */
                        public static BaggageAllowedBean objectFromData(String str) {

                            return new Gson().fromJson(str, BaggageAllowedBean.class);
                        }

                        public String getHandBaggage() {
                            return HandBaggage;
                        }

                        public void setHandBaggage(String HandBaggage) {
                            this.HandBaggage = HandBaggage;
                        }

                        public String getCheckInBaggage() {
                            return CheckInBaggage;
                        }

                        public void setCheckInBaggage(String CheckInBaggage) {
                            this.CheckInBaggage = CheckInBaggage;
                        }
                    }
                }
            }
        }
    }

    /**
     * One entry of the top-level flightarray, bound to the lowercase keys "code", "logo" and
     * "name". Unlike the other beans it has no objectFromData, so it is filled by the outer parse
     * or built by hand through its setters.
     */
    public static class FlightarrayBean {

        /**
         * Null when an entry lacks "code". Nothing here enforces unique codes across entries, so
         * duplicates stay as separate list items.
         */
        @SerializedName("code")
        private String code;
        /**
         * Kept as the reply's text, with no format checks.
         */
        @SerializedName("logo")
        private String logo;
        @SerializedName("name")
        private String name;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getName() {
            return name;
        }

        /**
         * Stores the given name as is. Null is accepted.
         */
        public void setName(String name) {
            this.name = name;
        }
    }
}
