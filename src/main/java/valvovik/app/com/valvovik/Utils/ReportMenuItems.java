package valvovik.app.com.valvovik.Utils;

import java.util.ArrayList;
import java.util.List;

import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.Response.DashboardMenuResponse;
import valvovik.app.com.valvovik.Response.LeftNavDrawerPojo;

/**
 * Builds the report menu's entries from the service flags. A flagged entry is added only when its
 * "_report" flag is the string "1"; a missing flag reads as off. ReportMenuActivity matches the
 * entries by their exact names.
 */
public class ReportMenuItems {

    public static List<LeftNavDrawerPojo> getDrawerItems(DashboardMenuResponse.ServiceBean service) {

        List<LeftNavDrawerPojo> menus = new ArrayList<LeftNavDrawerPojo>();

        add(menus, "All Reports", R.drawable.report);

        if ("1".equals(service.getMobileReport())) {
            add(menus, "Recharge", R.drawable.e_recharge);
        }

        if ("1".equals(service.getEbReport())) {
            add(menus, "Electricity", R.drawable.eb_bill);
        }

        if ("1".equals(service.getGasReport())) {
            add(menus, "Gas", R.drawable.gas);
        }

        if ("1".equals(service.getInsuranceReport())) {
            add(menus, "Premium Insurance", R.drawable.home);
        }

        if ("1".equals(service.getMoneytransferReport())) {
            add(menus, "Money Transfer", R.drawable.transfer);
        }

        if ("1".equals(service.getBusReport())) {
            add(menus, "Bus Ticket", R.drawable.bus);
        }

        if ("1".equals(service.getAirlineReport())) {
            add(menus, "Air Ticket", R.drawable.plane);
        }

        if ("1".equals(service.getHotelReport())) {
            add(menus, "Hotel", R.drawable.hotel);
        }

        if ("1".equals(service.getProductsReport())) {
            add(menus, "e-STORE", R.drawable.products_icon);
        }

        if ("1".equals(service.getPancardReport())) {
            add(menus, "Pan Card", R.drawable.pancard);
        }

        if ("1".equals(service.getForeignExchangeReport())) {
            add(menus, "FOREX", R.drawable.foreignexchange);
        }

        if ("1".equals(service.getTrainReport())) {
            add(menus, "Railway", R.drawable.railway);
        }

        if ("1".equals(service.getDthrefreshReport())) {
            add(menus, "DTH Heavy Refresh", R.drawable.refreshdthicon);
        }

        if ("1".equals(service.getDthconnectionReport())) {
            add(menus, "DTH New Connection", R.drawable.dthiconround);
        }

        if ("1".equals(service.getAepsReport())) {
            add(menus, "AEPS", R.drawable.aeps);
        }

        if ("1".equals(service.getMedicalInsuranceReport())) {
            add(menus, "Insurance Booking", R.drawable.home);
        }

        if ("1".equals(service.getEchallanReport())) {
            add(menus, "Traffic Fine", R.drawable.traffic_fine);
        }

        if ("1".equals(service.getFastagReport())) {
            add(menus, "FASTag", R.drawable.fastag);
        }

        if ("1".equals(service.getCovid19_insurancereport())) {
            add(menus, "COVID-19 Insurance", R.drawable.home);
        }

        add(menus, "Failure Report", R.drawable.menu_refund_report);

        add(menus, "Complaint Refund Report", R.drawable.menu_refund_report);

        return menus;
    }

    private static void add(List<LeftNavDrawerPojo> menus, String name, int image) {
        LeftNavDrawerPojo item = new LeftNavDrawerPojo();
        item.setItemName(name);
        item.setItemImage(image);
        menus.add(item);
    }
}
