package com.solridor.studentapp.service.response;

/**
 * The {result, timestamp, message} reply of the forgot-password request.
 */
public class ForgotPasswordResponse extends ResultResponse {
}
