package com.solridor.studentapp.service.response;

/**
 * The {result, timestamp, message} reply of saving the profile picture.
 */
public class UpdateProfileImageResponse extends ResultResponse {
}
