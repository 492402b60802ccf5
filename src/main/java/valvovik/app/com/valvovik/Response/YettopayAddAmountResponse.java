/*
 * Carries the values of a single reply about an added amount: stock and bill identifiers plus
 * amount, stock_amount and previous_amount, each bound to its JSON key by @SerializedName. Every
 * value is held as a String, so any arithmetic needs parsing first, and an absent key yields null.
 * Implementing Serializable lets the whole object pass through Java object streams, since all five
 * fields are Strings and Strings are themselves Serializable.
 */
package valvovik.app.com.valvovik.Response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class YettopayAddAmountResponse implements Serializable {

    @SerializedName("stock_id")
    private String stockId;
    @SerializedName("amount")
    private String amount;
    @SerializedName("bill_no")
    private String billNo;
    @SerializedName("stock_amount")
    private String stock_amount;
    @SerializedName("previous_amount")
    private String previous_amount;

    public String getAmount() {
        return amount;
    }

    public String getBillNo() {
        return billNo;
    }

    public String getStock_amount() {
        return stock_amount;
    }

    public String getStockId() {
        return stockId;
    }

    public String getPrevious_amount() {
        return previous_amount;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setStock_amount(String stock_amount) {
        this.stock_amount = stock_amount;
    }

    public void setPrevious_amount(String previous_amount) {
        this.previous_amount = previous_amount;
    }
}
