package com.solridor.studentapp.service.response;

/**
 * The {result, timestamp, message} reply of storing the device ID.
 */
public class SendDataOnFirebaseResponse extends ResultResponse {
}
