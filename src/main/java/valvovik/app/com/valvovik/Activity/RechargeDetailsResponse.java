/*
 * Carries a recharge-details reply decoded from JSON by Gson. The SerializedName annotations map
 * JSON keys such as commission_amount onto the fields. objectFromData builds an instance from a
 * JSON string, and the getters and setters read or replace one field each.
 */
package valvovik.app.com.valvovik.Activity;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class RechargeDetailsResponse{

	@SerializedName("commission_amount")
	private String commissionAmount;

	/**
	 * Amounts are kept as the strings the JSON holds, with no numeric parsing.
	 */
	@SerializedName("debit")
	private String debit;

	@SerializedName("msg")
	private String msg;

	@SerializedName("total_amount")
	private String total_amount;

	/**
	 * When the JSON has no status key, this keeps Java's default of 0.
	 */
	@SerializedName("status")
	private int status;

	public static RechargeDetailsResponse objectFromData(String str) {

		// Creates a new Gson for each call. Malformed JSON makes fromJson throw
		// JsonSyntaxException.
		return new Gson().fromJson(str, RechargeDetailsResponse.class);
	}

	public String getCommissionAmount(){
		return commissionAmount;
	}

	public String getDebit(){
		return debit;
	}

	public String getMsg(){
		return msg;
	}
	public int getStatus(){
		return status;
	}
	public String getTotal_amount(){
		return total_amount;
	}


	public void setCommissionAmount(String t){
		 this.commissionAmount = t;
	}

	public void setDebit(String t){
		this.debit = t;
	}

	public void setMsg(String t){ this.msg = t; }

	public void setStatus(int t){
		 this.status = t;
	}
	public void setTotal_amount(String t){
		 this.total_amount = t;
	}

}
