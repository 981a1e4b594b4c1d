package com.solridor.studentapp.service.response;

/**
 * The {result, timestamp, message} reply of a payment.
 */
public class PaymentResponse extends ResultResponse {
}
