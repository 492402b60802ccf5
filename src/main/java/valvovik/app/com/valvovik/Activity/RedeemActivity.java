/*
 * Declares an activity on the shared base activity class, with no behavior of its own.
 */
package valvovik.app.com.valvovik.Activity;

import valvovik.app.com.valvovik.Utils.MyBaseActivity;

public class RedeemActivity extends MyBaseActivity {

}
