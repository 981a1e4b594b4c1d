package com.solridor.studentapp.service.response;

/**
 * The {result, timestamp, message} reply of joining a class.
 */
public class SignUpClassResponse extends ResultResponse {
}
