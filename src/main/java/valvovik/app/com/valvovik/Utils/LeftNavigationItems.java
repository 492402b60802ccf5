/*
 * Builds the entries for the left navigation drawer, each a display name paired with a drawable
 * id, based on the "usertype" value stored in shared preferences. getDrawerItems covers user types
 * "2", "3" and "5", and getMarketingItems covers type "9". getDrawerItemsRetailer covers type "4":
 * it picks entries from the per-service flags in a dashboard response and shows or hides the
 * matching items in a passed navigation Menu. Every call builds a new ArrayList, and list order is
 * the order of the add calls. No state is shared between calls beyond the stored preference.
 */
package valvovik.app.com.valvovik.Utils;

import android.view.Menu;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.DashboardMenuResponse;
import valvovik.app.com.valvovik.Response.LeftNavDrawerPojo;

public class LeftNavigationItems {

    /**
     * Returns the role-specific entries followed by four entries that every user type gets. For
     * example, type "2" or "3" gives 9 + 4 = 13 entries, type "5" gives 4 + 4 = 8, and any other
     * value gives only the common 4.
     */
    public static List<LeftNavDrawerPojo> getDrawerItems() {

        List<LeftNavDrawerPojo> menus = new ArrayList<LeftNavDrawerPojo>();

        // The preference is read with "" as the default, so a missing key matches no branch and
        // only the common entries are returned. Types "2" and "3" get the same nine entries,
        // starting with Stock Transfer.
        if (Myfunctions.getSharedpreference(AppApplication.appContext, "usertype", "").equals("2")||Myfunctions.getSharedpreference(AppApplication.appContext, "usertype", "").equals("3")) {


            LeftNavDrawerPojo navItem4 = new LeftNavDrawerPojo();
            navItem4.setItemName("Stock Transfer");
            navItem4.setItemImage(R.drawable.menu_stock);
            menus.add(navItem4);

            LeftNavDrawerPojo navItem1 = new LeftNavDrawerPojo();
            navItem1.setItemName("Purchase Reports");
            navItem1.setItemImage(R.drawable.purchase_order);
            menus.add(navItem1);

            LeftNavDrawerPojo navItem2 = new LeftNavDrawerPojo();
            navItem2.setItemName("Sales Reports");
            navItem2.setItemImage(R.drawable.report);
            menus.add(navItem2);

            LeftNavDrawerPojo navItem3 = new LeftNavDrawerPojo();
            navItem3.setItemName("Manage Members");
            navItem3.setItemImage(R.drawable.menu_members);
            menus.add(navItem3);

            LeftNavDrawerPojo navItem5 = new LeftNavDrawerPojo();
            navItem5.setItemName("Inactive Members");
            navItem5.setItemImage(R.drawable.inactive_members);
            menus.add(navItem5);

            LeftNavDrawerPojo navItem6 = new LeftNavDrawerPojo();
            navItem6.setItemName("Online Payment");
            navItem6.setItemImage(R.drawable.menu_payment);
            menus.add(navItem6);

            LeftNavDrawerPojo navItem7 = new LeftNavDrawerPojo();
            navItem7.setItemName("Payment Requests");
            navItem7.setItemImage(R.drawable.menu_limit_request);
            menus.add(navItem7);

            LeftNavDrawerPojo navItem8 = new LeftNavDrawerPojo();
            navItem8.setItemName("Payment Approvals");
            navItem8.setItemImage(R.drawable.menu_refund_report);
            menus.add(navItem8);

            LeftNavDrawerPojo navItem9 = new LeftNavDrawerPojo();
            navItem9.setItemName("Bank Details");
            navItem9.setItemImage(R.drawable.menu_bank);
            menus.add(navItem9);

        }

        // This is a separate if rather than an else, but the stored value cannot equal both
        // "2"/"3" and "5", so at most one role block runs. This block lists Manage Members first,
        // unlike the block above.
        if (Myfunctions.getSharedpreference(AppApplication.appContext, "usertype", "").equals("5")) {

            LeftNavDrawerPojo navItem3 = new LeftNavDrawerPojo();
            navItem3.setItemName("Manage Members");
            navItem3.setItemImage(R.drawable.menu_members);
            menus.add(navItem3);

            LeftNavDrawerPojo navItem4 = new LeftNavDrawerPojo();
            navItem4.setItemName("Stock Transfer");
            navItem4.setItemImage(R.drawable.menu_stock);
            menus.add(navItem4);

            LeftNavDrawerPojo navItem1 = new LeftNavDrawerPojo();
            navItem1.setItemName("Purchase Reports");
            navItem1.setItemImage(R.drawable.purchase_order);
            menus.add(navItem1);

            LeftNavDrawerPojo navItem2 = new LeftNavDrawerPojo();
            navItem2.setItemName("Sales Reports");
            navItem2.setItemImage(R.drawable.report);
            menus.add(navItem2);


        }
        // Message, Reports, Complaints and Customer Care are appended for every user type, always
        // after any role entries.
        LeftNavDrawerPojo navMessage = new LeftNavDrawerPojo();
        navMessage.setItemName("Message");
        navMessage.setItemImage(R.drawable.message);
        menus.add(navMessage);

        LeftNavDrawerPojo navReports = new LeftNavDrawerPojo();
        navReports.setItemName("Reports");
        navReports.setItemImage(R.drawable.report);
        menus.add(navReports);

        LeftNavDrawerPojo navComplaints = new LeftNavDrawerPojo();
        navComplaints.setItemName("Complaints");
        navComplaints.setItemImage(R.drawable.complaints);
        menus.add(navComplaints);

        LeftNavDrawerPojo navCustomerCare = new LeftNavDrawerPojo();
        navCustomerCare.setItemName("Customer Care");
        navCustomerCare.setItemImage(R.drawable.customercareround);
        menus.add(navCustomerCare);

        return menus;
    }

    /**
     * Only when the stored user type is "4" does this add entries and change nav_Menu; for any
     * other type it returns an empty list and leaves the menu untouched. Each service flag is
     * compared with "1": a match adds the entry and makes the matching menu item visible, and any
     * other value hides it. For example, with mobile = "1" and every other flag off, the result is
     * Prepaid, DTH, Postpaid, Money Transfer, Customer Care, Message, Reports and Complaints,
     * which is 8 entries. In that case nav_recharge is visible and nav_billpayment is hidden.
     */
    public static List<LeftNavDrawerPojo> getDrawerItemsRetailer(DashboardMenuResponse.ServiceBean service, Menu nav_Menu) {


        List<LeftNavDrawerPojo> menus = new ArrayList<LeftNavDrawerPojo>();

        if (Myfunctions.getSharedpreference(AppApplication.appContext, "usertype", "").equals("4")) {


        // The raw products flag is saved under "product_visible_type" before any checks, so it is
        // stored whether or not the e-STORE entry is added below.
        Myfunctions.setSharedpreference(AppApplication.appContext,"product_visible_type",service.getProducts());

        //Recharge
        if (service.getMobile().equals("1")) {

            // One mobile flag controls three entries and a single menu item.
            nav_Menu.findItem(R.id.nav_recharge).setVisible(true);


            LeftNavDrawerPojo navItem1 = new LeftNavDrawerPojo();
            navItem1.setItemName("Prepaid");
            navItem1.setItemImage(R.drawable.e_recharge);
            menus.add(navItem1);

            LeftNavDrawerPojo navItem2 = new LeftNavDrawerPojo();
            navItem2.setItemName("DTH");
            navItem2.setItemImage(R.drawable.dthiconround);
            menus.add(navItem2);

            LeftNavDrawerPojo navItem3 = new LeftNavDrawerPojo();
            navItem3.setItemName("Postpaid");
            navItem3.setItemImage(R.drawable.e_recharge);
            menus.add(navItem3);


            } else {

            nav_Menu.findItem(R.id.nav_recharge).setVisible(false);
        }

        //Money Transfer
            nav_Menu.findItem(R.id.nav_money_transfer).setVisible(true);

            // Money Transfer is not gated by any service flag: for type "4" it is always added and
            // its menu item is always made visible.
            LeftNavDrawerPojo navMoneyTransfer = new LeftNavDrawerPojo();
            navMoneyTransfer.setItemName("Money Transfer");
            navMoneyTransfer.setItemImage(R.drawable.transfer);
            menus.add(navMoneyTransfer);

        //Electricity Bill
        if (service.getEb().equals("1")) {

            nav_Menu.findItem(R.id.nav_billpayment).setVisible(true);

            LeftNavDrawerPojo navItem4 = new LeftNavDrawerPojo();
            navItem4.setItemName("EB Bill");
            navItem4.setItemImage(R.drawable.eb_bill);
            menus.add(navItem4);

            } else {

            nav_Menu.findItem(R.id.nav_billpayment).setVisible(false);
        }

        //Bus Ticket Booking
        if (service.getBus().equals("1")) {

            nav_Menu.findItem(R.id.nav_busticket_booking).setVisible(true);

            LeftNavDrawerPojo navItem3 = new LeftNavDrawerPojo();
            navItem3.setItemName("Bus Ticket");
            navItem3.setItemImage(R.drawable.bus);
            menus.add(navItem3);

            } else {

            nav_Menu.findItem(R.id.nav_busticket_booking).setVisible(false);
        }

        //Airline Ticket Booking
        if (service.getAirline().equals("1")) {

            nav_Menu.findItem(R.id.nav_airticket_booking).setVisible(true);

            LeftNavDrawerPojo navItem3 = new LeftNavDrawerPojo();
            navItem3.setItemName("Air Ticket");
            navItem3.setItemImage(R.drawable.plane);
            menus.add(navItem3);

            } else {

            nav_Menu.findItem(R.id.nav_airticket_booking).setVisible(false);
        }


            //Premium Insurance
            if (service.getInsurance().equals("1")) {

                nav_Menu.findItem(R.id.nav_insu).setVisible(true);

                LeftNavDrawerPojo navItem3 = new LeftNavDrawerPojo();
                navItem3.setItemName("Premium Insurance");
                navItem3.setItemImage(R.drawable.home);
                menus.add(navItem3);

            }else {

                nav_Menu.findItem(R.id.nav_insu).setVisible(false);
            }

            //Covid Insurance
            if (service.getCovid19_insurancereport().equals("1")) {

                nav_Menu.findItem(R.id.nav_covid).setVisible(true);

                LeftNavDrawerPojo navItem3 = new LeftNavDrawerPojo();
                // The embedded newline splits this label over two lines where the view shows
                // newlines.
                navItem3.setItemName("COVID-19\nInsurance");
                navItem3.setItemImage(R.drawable.home);
                menus.add(navItem3);

            }else {

                nav_Menu.findItem(R.id.nav_covid).setVisible(false);
            }



        //Gas Booking
        if (service.getGas().equals("1")) {

            nav_Menu.findItem(R.id.nav_gas).setVisible(true);

            LeftNavDrawerPojo navItem3 = new LeftNavDrawerPojo();
            navItem3.setItemName("Gas");
            navItem3.setItemImage(R.drawable.gas);
            menus.add(navItem3);

            } else {
            nav_Menu.findItem(R.id.nav_gas).setVisible(false);
        }

            //Products
            if (service.getProducts().equals("1")) {

                // The products flag shows or hides three menu items together: products, suggestion
                // and track order.
                nav_Menu.findItem(R.id.nav_products).setVisible(true);
                nav_Menu.findItem(R.id.nav_suggestion).setVisible(true);
                nav_Menu.findItem(R.id.nav_track_order).setVisible(true);

                LeftNavDrawerPojo navItem3 = new LeftNavDrawerPojo();
                navItem3.setItemName("e-STORE");
                navItem3.setItemImage(R.drawable.products_icon);
                menus.add(navItem3);

            }else {

                nav_Menu.findItem(R.id.nav_products).setVisible(false);
                nav_Menu.findItem(R.id.nav_suggestion).setVisible(false);
                nav_Menu.findItem(R.id.nav_track_order).setVisible(false);
            }

            // E-Challan
            if (service.getEchallan().equals("1")) {

                nav_Menu.findItem(R.id.nav_e_challan).setVisible(true);

                LeftNavDrawerPojo navItem3 = new LeftNavDrawerPojo();
                navItem3.setItemName("Traffic Fine");
                navItem3.setItemImage(R.drawable.traffic_fine);
                menus.add(navItem3);

            } else {

                nav_Menu.findItem(R.id.nav_e_challan).setVisible(false);
            }

            // FASTag
            if (service.getFastag().equals("1")) {

                nav_Menu.findItem(R.id.nav_fastag).setVisible(true);

                LeftNavDrawerPojo navItem3 = new LeftNavDrawerPojo();
                navItem3.setItemName("FASTag");
                navItem3.setItemImage(R.drawable.fastag);
                menus.add(navItem3);

            } else {

                nav_Menu.findItem(R.id.nav_fastag).setVisible(false);
            }

            //Insurance Booking
            if (service.getMedicalInsurance().equals("1")) {

                // This entry, and the Pan Card, AEPS, DTH Heavy Refresh and DTH New Connection
                // entries below, only add to the list; no nav_Menu item is touched for them.
                LeftNavDrawerPojo navItem3 = new LeftNavDrawerPojo();
                navItem3.setItemName("Insurance Booking");
                navItem3.setItemImage(R.drawable.home);
                menus.add(navItem3);

            }

            //PanCard
            if (service.getPancard().equals("1")) {

                LeftNavDrawerPojo navItem3 = new LeftNavDrawerPojo();
                navItem3.setItemName("Pan Card");
                navItem3.setItemImage(R.drawable.pancard);
                menus.add(navItem3);

            }

            //AEPS
            if (service.getAeps().equals("1")) {

                LeftNavDrawerPojo navItem3 = new LeftNavDrawerPojo();
                navItem3.setItemName("AEPS");
                navItem3.setItemImage(R.drawable.aeps);
                menus.add(navItem3);

            }

            // Foreign Exchange

            if (service.getForeignExchange().equals("1")) {

                nav_Menu.findItem(R.id.nav_foreign_exchange).setVisible(true);

                LeftNavDrawerPojo navItem3 = new LeftNavDrawerPojo();
                navItem3.setItemName("FOREX");
                navItem3.setItemImage(R.drawable.foreignexchange);
                menus.add(navItem3);

            } else {

                nav_Menu.findItem(R.id.nav_foreign_exchange).setVisible(false);
            }

            // Train Booking

            if (service.getTrain().equals("1")) {

                nav_Menu.findItem(R.id.nav_train_booking).setVisible(true);

                LeftNavDrawerPojo navItem3 = new LeftNavDrawerPojo();
                navItem3.setItemName("Railway");
                navItem3.setItemImage(R.drawable.railway);
                menus.add(navItem3);

            } else {

                nav_Menu.findItem(R.id.nav_train_booking).setVisible(false);
            }


            //Dth Refresh
            if (service.getDthrefresh().equals("1")) {

                LeftNavDrawerPojo navItem3 = new LeftNavDrawerPojo();
                navItem3.setItemName("DTH Heavy Refresh");
                navItem3.setItemImage(R.drawable.refreshdthicon);
                menus.add(navItem3);


            }


            //Dth Connection
            if (service.getDthconnection().equals("1")) {

                LeftNavDrawerPojo navItem4 = new LeftNavDrawerPojo();
                navItem4.setItemName("DTH New Connection");
                navItem4.setItemImage(R.drawable.dthiconround);
                menus.add(navItem4);


            }

            //Hotel Booking
            if (service.getHotel().equals("1")) {

                nav_Menu.findItem(R.id.nav_hotel_booking).setVisible(true);

                LeftNavDrawerPojo navItem3 = new LeftNavDrawerPojo();
                navItem3.setItemName("Hotel Booking");
                navItem3.setItemImage(R.drawable.hotel);
                menus.add(navItem3);

            }else {

                nav_Menu.findItem(R.id.nav_hotel_booking).setVisible(false);
            }

            // Customer Care is always added, before the optional SMS Recharge. When SMS Recharge
            // is on, it therefore sits between Customer Care and Message.
            LeftNavDrawerPojo navItemcustomercare = new LeftNavDrawerPojo();
            navItemcustomercare.setItemName("Customer Care");
            navItemcustomercare.setItemImage(R.drawable.customercareround);
            menus.add(navItemcustomercare);


            if (service.getSmsRecharge().equals("1")) {

                LeftNavDrawerPojo smsrecharge = new LeftNavDrawerPojo();
                smsrecharge.setItemName("SMS Recharge");
                smsrecharge.setItemImage(R.drawable.sms_recharge);
                menus.add(smsrecharge);

            }

            // Message, Reports and Complaints close the list for type "4" in a fixed order,
            // whatever the service flags are.
            LeftNavDrawerPojo navItemmessage = new LeftNavDrawerPojo();
            navItemmessage.setItemName("Message");
            navItemmessage.setItemImage(R.drawable.message);
            menus.add(navItemmessage);

            LeftNavDrawerPojo navReports = new LeftNavDrawerPojo();
            navReports.setItemName("Reports");
            navReports.setItemImage(R.drawable.report);
            menus.add(navReports);

            LeftNavDrawerPojo navComplaints = new LeftNavDrawerPojo();
            navComplaints.setItemName("Complaints");
            navComplaints.setItemImage(R.drawable.complaints);
            menus.add(navComplaints);

        }

        // The result is empty unless the user type check above passed.
        return menus;
    }


    /**
     * Type "9" gets five entries followed by Message, six in total; any other user type, including
     * a missing preference, gets only Message. New Prospect and Members use the same drawable, as
     * do Sales Reports and Cluster Notes.
     */
    public static List<LeftNavDrawerPojo> getMarketingItems() {

        List<LeftNavDrawerPojo> menus = new ArrayList<LeftNavDrawerPojo>();

        if (Myfunctions.getSharedpreference(AppApplication.appContext, "usertype", "").equals("9")) {


            LeftNavDrawerPojo navItem1 = new LeftNavDrawerPojo();
            navItem1.setItemName("Purchase Reports");
            navItem1.setItemImage(R.drawable.purchase_order);
            menus.add(navItem1);

            LeftNavDrawerPojo navItem2 = new LeftNavDrawerPojo();
            navItem2.setItemName("Sales Reports");
            navItem2.setItemImage(R.drawable.report);
            menus.add(navItem2);

            LeftNavDrawerPojo navItem3 = new LeftNavDrawerPojo();
            navItem3.setItemName("New Prospect");
            navItem3.setItemImage(R.drawable.menu_members);
            menus.add(navItem3);

            LeftNavDrawerPojo navItem4 = new LeftNavDrawerPojo();
            navItem4.setItemName("Members");
            navItem4.setItemImage(R.drawable.menu_members);
            menus.add(navItem4);

            LeftNavDrawerPojo navItem5 = new LeftNavDrawerPojo();
            navItem5.setItemName("Cluster Notes");
            navItem5.setItemImage(R.drawable.report);
            menus.add(navItem5);

        }

        LeftNavDrawerPojo navItemmessage = new LeftNavDrawerPojo();
        navItemmessage.setItemName("Message");
        navItemmessage.setItemImage(R.drawable.message);
        menus.add(navItemmessage);

        return menus;
    }




}
