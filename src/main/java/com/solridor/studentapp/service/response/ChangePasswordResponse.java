package com.solridor.studentapp.service.response;

/**
 * The {result, timestamp, message} reply of a password change.
 */
public class ChangePasswordResponse extends ResultResponse {
}
