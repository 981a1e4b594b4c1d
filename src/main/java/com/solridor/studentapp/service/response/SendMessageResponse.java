package com.solridor.studentapp.service.response;

/**
 * The {result, timestamp, message} reply of sending a message.
 */
public class SendMessageResponse extends ResultResponse {
}
