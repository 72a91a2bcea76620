package com.lorsanex.android_fr.bean;

/**
 * Request body of ApiService.sendMovieRequest (serialized as JSON).
 */
public class DouBanMovieRequest {
}
