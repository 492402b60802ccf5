/*
 * Holds one drawer entry: a text label and two int image values, set and read through plain
 * accessors. It has no Gson annotations, and ints never set read as 0.
 */
package valvovik.app.com.valvovik.Response;

public class LeftNavDrawerPojo {
   String itemName;
    int itemImage;
    int newOfferImage;

    public int getItemImage() {
        return itemImage;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemImage(int itemImage) {
        this.itemImage = itemImage;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getNew_offer_image() {
        return newOfferImage;
    }

    public void setNew_offer_image(int newOfferImage) {
        this.newOfferImage = newOfferImage;
    }
}
