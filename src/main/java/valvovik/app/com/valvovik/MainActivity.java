/*
 * Shows the main layout in an activity built on the app's base activity class and adds nothing
 * else.
 */
package valvovik.app.com.valvovik;

import android.os.Bundle;

import valvovik.app.com.valvovik.Utils.MyBaseActivity;

public class MainActivity extends MyBaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
    }


}
