package com.solridor.studentapp.service.response;

/**
 * The {result, timestamp, message} reply of a referral.
 */
public class PostReferAFriendResponse extends ResultResponse {
}
