package com.awl.merchanttoolkit.dto;

/**
 * Stand-in for the payment gateway SDK's request message (the SDK is not served here): the fields
 * the app sets, and the status and message that AWLMEAPI fills in.
 */
public class ReqMsgDTO {

    private String orderId;
    private String mid;
    private String trnAmt;
    private String trnCurrency;
    private String meTransReqType;
    private String enckey;
    private String responseUrl;
    private String trnRemarks;
    private String addField1;
    private String statusDesc;
    private String reqMsg;

    public void setOrderId(String orderId) { this.orderId = orderId; }
    public void setMid(String mid) { this.mid = mid; }
    public void setTrnAmt(String trnAmt) { this.trnAmt = trnAmt; }
    public void setTrnCurrency(String trnCurrency) { this.trnCurrency = trnCurrency; }
    public void setMeTransReqType(String meTransReqType) { this.meTransReqType = meTransReqType; }
    public void setEnckey(String enckey) { this.enckey = enckey; }
    public void setResponseUrl(String responseUrl) { this.responseUrl = responseUrl; }
    public void setTrnRemarks(String trnRemarks) { this.trnRemarks = trnRemarks; }
    public void setAddField1(String addField1) { this.addField1 = addField1; }
    public String getStatusDesc() { return statusDesc; }
    public void setStatusDesc(String statusDesc) { this.statusDesc = statusDesc; }
    public String getReqMsg() { return reqMsg; }
}
