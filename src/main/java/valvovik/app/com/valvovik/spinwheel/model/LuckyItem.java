/*
 * Display data for one wheel segment; SpinWheel sets only topText and color.
 */
package valvovik.app.com.valvovik.spinwheel.model;

public class LuckyItem {
    public  String topText;
    public  int icon;
    public  String secondaryText;
    public  int secondaryTextOrientation;
    public int  color;
}
