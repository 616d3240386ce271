/*
 * Retrofit service listing the app's HTTP calls. POST methods send a HashMap as the request body.
 * GET methods fill the braces of the APIConfig routes from Path arguments. Every call except login
 * and password reset passes a session string in a header named token. Each method returns a Call
 * that does nothing until executed or enqueued, typed to the model the response converts into.
 */
package com.example.boletosexpress.retrofit;

import com.example.boletosexpress.models.BaseResponse;
import com.example.boletosexpress.models.EventResponse;
import com.example.boletosexpress.models.EventsResponse;
import com.example.boletosexpress.models.GridListResponse;
import com.example.boletosexpress.models.LoginResponse;
import com.example.boletosexpress.models.ManualCheckInResponse;
import com.example.boletosexpress.models.SalesGridResponse;
import com.example.boletosexpress.models.SalesSummaryResponse;
import com.google.gson.JsonObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface IServices<T> {
    /**
     * Login and password reset carry no token header, since they run before a session exists.
     */
    @POST(APIConfig.LOGIN_END_POINT)
    Call<LoginResponse> requestLogin(@Body HashMap<String, Object> params);

    @POST(APIConfig.FORGOT_PASSWORD_END_POINT)
    Call<LoginResponse> forgotPassword(@Body HashMap<String, Object> params);

    @GET(APIConfig.EVENTS_END_POINT)
    Call<EventsResponse> getEvents(@Header("token") String token, @Path("userId") String user_id);

    @GET(APIConfig.EVENT_DATA_END_POINT)
    Call<EventResponse> getEventDetails(@Header("token") String token, @Path("userId") String userId, @Path("eventId") String eventId);

    /**
     * Returns a raw JsonObject rather than a model class, so callers read its fields by name.
     */
    @POST(APIConfig.EVENT_CHECKIN_END_POINT)
    Call<JsonObject> ticketCheckIn(@Header("token") String token, @Body HashMap<String, Object> params);

    @GET(APIConfig.EVENT_DAY_TOOL_END_POINT)
    Call<EventResponse> getEventDayTool(@Header("token") String token, @Path("userId") String userId, @Path("eventId") String eventId);

    @GET(APIConfig.EVENT_ATTENDEES_END_POINT)
    Call<ManualCheckInResponse> getAttendeesList(@Header("token") String token, @Path("userId") String userId, @Path("eventId") String eventId);

    /**
     * The arguments are userId then eventId while the route puts eventId first; Retrofit binds by
     * Path name, not position.
     */
    @GET(APIConfig.EVENT_SALES_GRID_END_POINT)
    Call<SalesGridResponse> getSalesGrid(@Header("token") String token, @Path("userId") String userId, @Path("eventId") String eventId);

    @GET(APIConfig.EVENT_GRID_LIST_END_POINT)
    Call<GridListResponse> getEventGridList(@Header("token") String token, @Path("userId") String userId, @Path("eventId") String eventId);

    /**
     * This route takes no userId; only eventId and salesType fill the path.
     */
    @GET(APIConfig.EVENT_SALES_SUMMARY_END_POINT)
    Call<SalesSummaryResponse> getEventSalesSummary(@Header("token") String token, @Path("eventId") String eventId, @Path("salesType") String salesType);

    /**
     * Scanned check-ins return a BaseResponse, while manual check-in returns a raw JsonObject.
     */
    @POST(APIConfig.EVENT_SCAN_TICKET_CHECKIN_END_POINT)
    Call<BaseResponse> scanTicketCheckIn(@Header("token") String token, @Body HashMap<String, Object> params);
}
