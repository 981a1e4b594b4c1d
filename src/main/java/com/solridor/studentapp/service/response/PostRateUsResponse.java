package com.solridor.studentapp.service.response;

/**
 * The {result, timestamp, message} reply of a rating.
 */
public class PostRateUsResponse extends ResultResponse {
}
