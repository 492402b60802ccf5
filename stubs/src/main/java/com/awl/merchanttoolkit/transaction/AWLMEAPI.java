package com.awl.merchanttoolkit.transaction;

import com.awl.merchanttoolkit.dto.ReqMsgDTO;

/**
 * Billing stand-in for the payment gateway SDK (not served here). No payment can be made through
 * it: every request is answered unpaid, with no request message to post.
 */
public class AWLMEAPI {

    public ReqMsgDTO generateTrnReqMsg(ReqMsgDTO request) {
        ReqMsgDTO reply = new ReqMsgDTO();
        reply.setStatusDesc("Unpaid");
        return reply;
    }
}
