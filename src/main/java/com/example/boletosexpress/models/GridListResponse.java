package com.example.boletosexpress.models;

/**
 * A reply whose data holds the "details" array of flat rows.
 */
public class GridListResponse extends BaseResponse {
}
