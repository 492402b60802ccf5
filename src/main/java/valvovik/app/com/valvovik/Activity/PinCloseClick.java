/*
 * Closes the pin-entry dialog it was given, without checking or saving anything.
 */
package valvovik.app.com.valvovik.Activity;

import android.app.Dialog;
import android.view.View;

class PinCloseClick implements View.OnClickListener {
    final Dialog dailog2;

    PinCloseClick(Dialog dailog2) {
        this.dailog2 = dailog2;
    }

    @Override
    public void onClick(View view) {
        dailog2.dismiss();

    }
}
