/*
 * Tests ordering a new DTH connection from the dashboard. orderedUpToTheAddress queues the state,
 * city, operator and box/package lists, then fills the form in the order the screen loads its
 * lists: operator, box region, box, package, state, city and contact details, leaving only the
 * pincode. The tests then submit a full order, check that a region with no boxes leaves none
 * chosen, and check the pincode length.
 */
package valvovik.app.com.valvovik.Activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;

import backend.Backend;
import valvovik.app.com.valvovik.R;
import valvovik.app.com.valvovik.ServiceTest;
import valvovik.app.com.valvovik.SubActivityREchargeDTH.DTHSelectOperator;

import static org.junit.Assert.assertEquals;

public class DthNewConnectionTest extends ServiceTest {

    static View orderedUpToTheAddress() {
        reply("dthstatelist", "{\"status\":1,\"list\":[{\"state_id\":\"33\",\"state_name\":\"Tamil Nadu\"}]}");
        reply("dthcitylist", "{\"status\":1,\"list\":[{\"city_id\":\"501\",\"city_name\":\"Chennai\"}]}");
        reply("operators", "{\"status\":1,\"operators\":[{\"operator_id\":\"21\",\"name\":\"Tata Sky\",\"img_path\":\"t.png\"}]}");
        reply("dthsettopboxandpackagelist", "{\"status\":1,\"package_list\":[{\"plan_name\":\"Family\",\"cost\":\"299.6\","
                + "\"validity\":\"30 days\"}],\"settopbox_list\":[{\"id\":\"8\",\"title\":\"HD Box\",\"price\":\"1500\"}]}");
        DthNewConnection order = start(DthNewConnection.class, fromDashboard("DTH New Connection"));
        View screen = order.getWindow().getDecorView();
        // The state list is requested as the screen starts.
        call("dthstatelist");
        click(screen, R.id.tvDthOperator);
        Intent operatorRequest = started();
        DTHSelectOperator operators = start(DTHSelectOperator.class, operatorRequest);
        call("operators");
        clickRow((RecyclerView) operators.findViewById(R.id.listOperator), 0);
        answer(order, operatorRequest, operators);
        // Picking the operator loads the list with list_type "2"; choosing a region reloads it
        // with list_type "1" and the region in lower case, "south".
        assertEquals("2", call("dthsettopboxandpackagelist").field("list_type"));
        choose(screen, R.id.set_top_box_region, "South");
        Backend.Call boxes = call("dthsettopboxandpackagelist");
        assertEquals("1", boxes.field("list_type"));
        assertEquals("south", boxes.field("region"));
        choose(screen, R.id.set_top_box, "HD Box - 1500");
        click(screen, R.id.select_package);
        search(order, started(), "Family (30 days)");
        // The amount adds box price and package cost: 1500 + 299.6 = 1799.6, shown as "1800".
        assertEquals("1800", text(screen, R.id.amount));
        click(screen, R.id.state);
        search(order, started(), "Tamil Nadu");
        // Picking Tamil Nadu requests its cities with state_id 33.
        assertEquals("33", call("dthcitylist").field("state_id"));
        click(screen, R.id.city);
        search(order, started(), "Chennai");
        type(screen, R.id.full_name, "Ravi Kumar");
        type(screen, R.id.mobile_number, "9876543210");
        type(screen, R.id.land_mark, "Near park");
        type(screen, R.id.installation_address, "12 Main Road");
        return screen;
    }

    @Test
    public void aNewConnectionIsOrdered() {
        reply("dthnewconnection", "{\"status\":1,\"msg\":\"Connection booked\"}");
        View screen = orderedUpToTheAddress();
        type(screen, R.id.pin_code, "600001");
        click(screen, R.id.submit);
        Backend.Call order = call("dthnewconnection");
        assertEquals("21", order.field("operator"));
        assertEquals("8", order.field("settop_box"));
        assertEquals("Family", order.field("package_name"));
        // Package name and price come from the package entry, box id 8 from "HD Box - 1500", and
        // city 501 and state 33 from the searches.
        assertEquals("299.6", order.field("package_price"));
        assertEquals("501", order.field("city"));
        assertEquals("33", order.field("state"));
        assertEquals("600001", order.field("pincode"));
        assertEquals("Success: Connection booked", alert());
    }

    @Test
    public void aRegionWithoutBoxesLeavesNoBoxChosen() {
        View screen = orderedUpToTheAddress();
        type(screen, R.id.pin_code, "600001");
        // The empty box list is queued after the form is filled, so only the region change below
        // gets it; "Rest of india" is sent as region "rest".
        reply("dthsettopboxandpackagelist", "{\"status\":1,\"settopbox_list\":[]}");
        choose(screen, R.id.set_top_box_region, "Rest of india");
        assertEquals("rest", call("dthsettopboxandpackagelist").field("region"));
        backend.clearCalls();
        click(screen, R.id.submit);
        // With the box choice cleared, the submit is refused by an alert naming the field.
        assertEquals("Set Top Box: Please select set top box", alert());
    }

    @Test
    public void thePincodeMustHaveSixDigits() {
        View screen = orderedUpToTheAddress();
        type(screen, R.id.pin_code, "6000");
        click(screen, R.id.submit);
        // A four-digit pincode is refused on its field.
        assertEquals("Invalid Pincode!", ((EditText) screen.findViewById(R.id.pin_code)).getError().toString());
    }
}
