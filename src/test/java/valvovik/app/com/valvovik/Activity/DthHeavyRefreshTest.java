/*
 * Tests the DTH heavy refresh service opened from the dashboard. refreshWithOperator queues one
 * operator, opens the screen, picks that operator on DTHSelectOperator and hands the pick back;
 * both tests go on from there, one with a successful refresh and one refused.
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

public class DthHeavyRefreshTest extends ServiceTest {

    static DthHeavyRefresh refreshWithOperator() {
        reply("operators", "{\"status\":1,\"operators\":[{\"operator_id\":\"21\",\"name\":\"Tata Sky\","
                + "\"img_path\":\"t.png\",\"start_with\":\"1\",\"maximum_length\":\"10\"}]}");
        DthHeavyRefresh refresh = start(DthHeavyRefresh.class, fromDashboard("DTH Heavy Refresh"));
        click(refresh.getWindow().getDecorView(), R.id.tvDthOperator);
        Intent request = started();
        DTHSelectOperator operators = start(DTHSelectOperator.class, request);
        call("operators");
        clickRow((RecyclerView) operators.findViewById(R.id.listOperator), 0);
        // answer delivers the operator screen's result to the request the refresh screen started,
        // which sets operator 21 for the refresh.
        answer(refresh, request, operators);
        return refresh;
    }

    @Test
    public void theSetTopBoxIsRefreshed() {
        reply("dthrefresh", "{\"status\":1,\"msg\":\"Refresh sent\"}");
        View screen = refreshWithOperator().getWindow().getDecorView();
        type(screen, R.id.etCustomerId, "1234567890");
        click(screen, R.id.btnSignIn);
        Backend.Call refresh = call("dthrefresh");
        assertEquals("1234567890", refresh.field("mobileno"));
        assertEquals("21", refresh.field("operator"));
        // The typed number and operator 21 are sent with paid_status "0"; the alert reads as title
        // and server msg joined by a colon.
        assertEquals("0", refresh.field("paid_status"));
        assertEquals("Success: Refresh sent", alert());
    }

    @Test
    public void aRefusedRefreshShowsTheMessageAndAnEmptyNumberIsRefused() {
        reply("dthrefresh", "{\"status\":0,\"msg\":\"Try later\"}");
        View screen = refreshWithOperator().getWindow().getDecorView();
        // An empty number is refused on the field; once one is typed, a status 0 reply shows an
        // "Oops !!!" alert with the server's msg.
        click(screen, R.id.btnSignIn);
        assertEquals("DTH Number cannot be Empty", ((EditText) screen.findViewById(R.id.etCustomerId)).getError().toString());
        type(screen, R.id.etCustomerId, "1234567890");
        click(screen, R.id.btnSignIn);
        call("dthrefresh");
        assertEquals("Oops !!!: Try later", alert());
    }
}
