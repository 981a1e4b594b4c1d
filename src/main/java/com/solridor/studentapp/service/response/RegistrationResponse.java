package com.solridor.studentapp.service.response;

/**
 * The {result, timestamp, message} reply of a registration.
 */
public class RegistrationResponse extends ResultResponse {
}
