package com.solridor.studentapp.service.response;

/**
 * The {result, timestamp, message} reply of an email check.
 */
public class CheckEmailResponse extends ResultResponse {
}
