/*
 * Copies server JSON responses into locally stored records (user profile, tickets, seasons,
 * upcoming events, points, social links, previous seasons), and deletes stored tickets and seasons
 * whose barcodes the server lists. The methods that take a JSONObject parse a response fetched
 * elsewhere and save each row under an id taken from its position, its barcode or a fixed value of
 * 1. The two *_with_remove methods post a summary of the stored rows and delete the matching ones
 * later, in the HTTP callback. They read credentials from the user row with id 1, which
 * update_profile writes, so that row must exist first. JSON errors are printed and swallowed, and
 * rows saved before the failure stay saved.
 */
package com.norsalor.wallet;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.norsalor.wallet.Objects.Links;
import com.norsalor.wallet.Objects.Next_Game;
import com.norsalor.wallet.Objects.Points;
import com.norsalor.wallet.Objects.PreviousSeason;
import com.norsalor.wallet.Objects.Season;
import com.norsalor.wallet.Objects.Ticket;
import com.norsalor.wallet.Objects.User;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Synchronizer {

    /**
     * Sends one summary key per stored ticket to the check_tickets action and deletes the tickets
     * whose barcode appears in the returned "barcodes" array. The method returns as soon as the
     * request is queued, and the deletion happens later in onSuccess.
     */
    public static void update_tickets_with_remove(String api_base_url, String app_version) {
        List<Ticket> ticketList = Ticket.listAll(Ticket.class);
        Set<String> hashSet = new HashSet<>();
        for (Ticket ticket : ticketList) {
            // Null fields become empty strings so the joined key never contains "null". For
            // example, a ticket with no row id gives "inv-prod--seat-bar".
            String invoiceId = ticket.getInvoiceId() != null ? ticket.getInvoiceId() : "";
            String productId = ticket.getProductId() != null ? ticket.getProductId() : "";
            String rowId = ticket.getRowId() != null ? ticket.getRowId() : "";
            String seatId = ticket.getSeat() != null ? ticket.getSeat() : "";
            String barcode = ticket.getBarcode() != null ? ticket.getBarcode() : "";

            // Concatenate the fields and add them to the HashSet
            hashSet.add(invoiceId + "-" + productId + "-" + rowId + "-" + seatId + "-" + barcode);
        }
        // The response arrives asynchronously, so callers cannot expect the deletions to be done
        // when this method returns.
        AsyncHttpClient client = new AsyncHttpClient();
        // Assumes the user row saved by update_profile under id 1 exists, because its email and
        // password are sent with the request.
        User u = User.findById(User.class, 1L);
        // Identical keys collapse in the set, so duplicate tickets are sent once. HashSet gives no
        // ordering, so the comma-separated list has no fixed order.
        String result = TextUtils.join(",", hashSet);
        String request_url = api_base_url+"mobileapp/api.php";
        RequestParams rq = new RequestParams();
        rq.add("tickets_barcodes", result);
        rq.add("lg_email", u.getEmail());
        rq.add("lg_psw", u.getPassword());
        rq.add("action_request", "check_tickets");
        rq.add("version",app_version);

        client.post(request_url, rq, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // called when response HTTP status is "200 OK"
                String str = new String(responseBody, StandardCharsets.UTF_8);
                try {
                    JSONObject jsonResponse = new JSONObject(str);
                    // getJSONArray throws if "barcodes" is missing, and the catch below then
                    // leaves every ticket in place.
                    JSONArray barcodesArray = jsonResponse.getJSONArray("barcodes");

                    // Convert JSONArray to a set of strings
                    Set<String> barcodesSet = new HashSet<>();
                    for (int i = 0; i < barcodesArray.length(); i++) {
                        barcodesSet.add(barcodesArray.getString(i));
                    }

                    // Works on the list loaded before the request, so tickets saved after the call
                    // started are never deleted here. Matching uses only the barcode, not the
                    // whole key that was sent.
                    for (Ticket ticket : ticketList) {
                        if( (ticket.getBarcode()!=null && (barcodesSet.contains(ticket.getBarcode())) ) ){
                            ticket.delete();
                        }
                    }

                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // called when the request fails
                e.printStackTrace();
            }


        });
    }

    /**
     * Builds the single User row (id 1) from the "profile" object and, if present, the "loyalty"
     * object. If any required profile field is missing, getString throws and nothing is saved. The
     * username and password arguments are stored with the profile and later sent by the
     * *_with_remove methods.
     */
    public static void update_profile(Context context, JSONObject logged_on_json,String username,String password){
        String referral_code = "";
        User u =null;
        try {
            JSONObject profile_json = logged_on_json.getJSONObject("profile");
            String member_name = profile_json.getString("member_name");
            String member_surname = profile_json.getString("member_surname");
            String member_dob_format = profile_json.getString("member_dob_format");
            String member_id_card = profile_json.getString("member_id_card");
            String member_sex_fk = profile_json.getString("member_sex_fk");
            String[] gender_array = context.getResources().getStringArray(R.array.gender_array);
            String member_sex;
            // Maps the sex code to a localized label: "1" gives entry 0 and "2" gives entry 1. Any
            // other value, including an empty string, gives entry 2, so gender_array needs at
            // least three entries.
            if(member_sex_fk.equals("1")){
                member_sex = gender_array[0];
            }else if(member_sex_fk.equals("2")){
                member_sex = gender_array[1];
            }else{
                member_sex = gender_array[2];
            }
            String member_address = profile_json.getString("member_address");
            String member_home_no = profile_json.getString("member_home_no");
            String member_zip_code = profile_json.getString("member_zip_code");
            String member_mobile = profile_json.getString("member_mobile");
            String member_email = profile_json.getString("member_email");
            String member_newsletters = profile_json.getString("member_newsletters");
            referral_code = profile_json.getString("member_referral_code");
            u = new User(member_id_card,member_name,member_surname,member_mobile,member_email ,member_dob_format,
                    member_address,member_home_no,member_zip_code,member_newsletters,member_sex,username,password);
            try{
                // getJSONObject throws when "loyalty" is absent or not an object. The inner catch
                // then skips SetLoyalty but still saves the profile.
                JSONObject loyalty = logged_on_json.getJSONObject("loyalty");
                String full_name = loyalty.getString("fullname");
                String name = loyalty.getString("name");
                String surname = loyalty.getString("surname");
                String loyalty_name = "";
                String current_language =   Locale.getDefault().getLanguage();
                // A Greek device locale ("el") reads loyalty_name_el. Every other language reads
                // loyalty_name_en, and either falls back to "" when missing.
                if(current_language.equals("el")){
                    loyalty_name = loyalty.optString("loyalty_name_el","");
                }else{
                    loyalty_name = loyalty.optString("loyalty_name_en","");
                }
                String season_name = loyalty.getString("season_name");
                String barcode = loyalty.getString("barcode");
                String expire = loyalty.getString("expire");
                u.SetLoyalty(full_name,name,surname,loyalty_name,season_name,barcode,expire);
            }catch(JSONException e){
                // loyalty data is optional; the profile is saved without it
            }
            u.setReferralcode(referral_code);
            // The fixed id keeps one user record, which the *_with_remove methods look up by id 1.
            u.setId(1L);
            u.save();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void update_events(JSONObject dashboard){
        // Clears all upcoming events before parsing. If "events" is missing, the table stays
        // empty.
        Next_Game.deleteAll(Next_Game.class);
        try {
            JSONArray events_array = dashboard.getJSONArray("events");
            for(int i=0;i<events_array.length();i++){
                JSONObject event = events_array.getJSONObject(i);
                String date =  event.optString("full_date");
                String hour =  event.optString("full_hour");
                String event_date = date+" "+hour;
                String h_team_name = event.optString("h_team_name");
                String h_team_logo = event.optString("h_team_logo");
                String a_team_name = event.optString("a_team_name");
                String a_team_logo = event.optString("a_team_logo");
                String event_type_name = event.optString("event_type_name");
                String event_type_logo = event.optString("event_type_logo");
                String is_event_sold_out = event.optString("event_soldout");
                Next_Game n = new Next_Game(event_date,h_team_name,h_team_logo,a_team_name,a_team_logo,event_type_name,event_type_logo,is_event_sold_out);
                // Ids run from 1 to n in response order, so the first event gets id 1.
                n.setId((long)i+1);
                n.save();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Saves or updates one Season per entry in "seasons", keyed by its numeric barcode, and never
     * deletes stored seasons. Pruning is left to update_seasons_with_remove.
     */
    public static void update_seasons(JSONObject logged_on_json){
        try {
            JSONArray seasons = logged_on_json.getJSONArray("seasons");
            for(int i=0;i<seasons.length();i++){

                JSONObject season = seasons.getJSONObject(i);
                String member_fullname = season.optString("member_fullname");
                String ticket_koa_no =season.optString("ticket_koa_no");
                String orientation_name = season.optString("orientation_name");
                String gate_name = season.optString("gate_name");
                String stand_name = season.optString("stand_name");
                String row_name = season.optString("row_name");
                String season_seat = season.optString("ticket_seat");
                String season_barcode = season.optString("ticket_barcode");

                String season_sms_key_1 = season.optString("ticket_sms_key_1");
                String season_sms_key_2 = season.optString("ticket_sms_key_2");
                String invoice_id = season.optString("invoice_id");
                String product_id = season.optString("product_id");
                String product_type_category_id =  season.optString("product_type_category_id");
                String row_id = season.optString("row_id");
                // Reads the same "ticket_seat" key as season_seat, so both seat fields hold the
                // same value.
                String seat_id = season.optString("ticket_seat");
                String membership_name = season.optString("product_type_name");
                // A row number of "0" is stored as "-".
                if(ticket_koa_no.equals("0")){
                    ticket_koa_no= "-";
                }
                String end_date = "2024-12-31 23:59:59";
                String valid = "Yes";
                String stadium_longitude = "";
                String stadium_name = "";
                String stadium_latitude = "";
                // The barcode must parse as a long. A missing barcode ("" from optString) or a
                // non-numeric one throws NumberFormatException, which the JSONException catch does
                // not handle, so it leaves the method and skips the remaining seasons.
                Long season_key = Long.valueOf(season_barcode);
                Season existing =   Season.findById(Season.class,season_key);
                Season s= new Season(member_fullname,ticket_koa_no,orientation_name,gate_name,stand_name,row_name,season_seat,season_barcode,
                        season_sms_key_1,season_sms_key_2,
                        invoice_id,product_id,row_id,seat_id,end_date,valid,
                        membership_name,stadium_name,stadium_latitude,stadium_longitude,product_type_category_id);
                s.setId(season_key);
                // A new barcode inserts a row. An existing one is replaced with the fresh server
                // fields, but the locally set favorite flag is copied over first.
                if(existing ==null){
                    s.save();
                }else{
                    // keep the favorite flag of the stored season
                    s.setFavorite(existing.getFavorite());
                    s.update();
                }

            }

        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same as update_tickets_with_remove but for stored seasons: it posts one summary key
     * per season to check_tickets and, in the callback, deletes seasons whose barcode is in the
     * returned "barcodes" array.
     */
    public  static  void update_seasons_with_remove(String api_base_url, String app_version){
        List<Season> seasonList = Season.listAll(Season.class);
        Set<String> hashSet = new HashSet<>();
        for (Season season : seasonList) {
            String invoiceId = season.getInvoice_id() != null ? season.getInvoice_id() : "";
            String productId = season.getProduct_id() != null ? season.getProduct_id() : "";
            String rowId = season.getRow_id() != null ? season.getRow_id() : "";
            String seatId = season.getSeat_id() != null ? season.getSeat_id() : "";
            String barcode = season.getBarcode() != null ? season.getBarcode() : "";

            // Concatenate the fields and add them to the HashSet
            hashSet.add(invoiceId + "-" + productId + "-" + rowId + "-" + seatId + "-" + barcode);
        }
        AsyncHttpClient client = new AsyncHttpClient();
        User u = User.findById(User.class, 1L);
        String result = TextUtils.join(",", hashSet);
        String request_url = api_base_url+"mobileapp/api.php";
        RequestParams rq = new RequestParams();
        rq.add("tickets_barcodes", result);
        rq.add("lg_email", u.getEmail());
        rq.add("lg_psw", u.getPassword());
        rq.add("action_request", "check_tickets");
        rq.add("version",app_version);

        client.post(request_url, rq, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // called when response HTTP status is "200 OK"
                String str = new String(responseBody, StandardCharsets.UTF_8);
                try {
                    JSONObject jsonResponse = new JSONObject(str);
                    JSONArray barcodesArray = jsonResponse.getJSONArray("barcodes");

                    // Convert JSONArray to a set of strings
                    Set<String> barcodesSet = new HashSet<>();
                    for (int i = 0; i < barcodesArray.length(); i++) {
                        barcodesSet.add(barcodesArray.getString(i));
                    }

                    // Deletes from the snapshot taken before the request, matching on barcode
                    // only.
                    for (Season season : seasonList) {
                        if( (season.getBarcode()!=null && (barcodesSet.contains(season.getBarcode())) ) ){
                            season.delete();
                        }
                    }

                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // called when the request fails
                e.printStackTrace();
            }


        });
    }

    /**
     * Saves one Ticket per entry in "tickets". Its id comes from the barcode followed by the event
     * id, so the same barcode at two events gives two rows. Stored tickets missing from the
     * response are kept.
     */
    public static void update_tickets(JSONObject logged_on_json){
        try {

            JSONArray tickets = logged_on_json.getJSONArray("tickets");
            for(int i=0;i<tickets.length();i++){
                JSONObject ticket = tickets.getJSONObject(i);
                // Title information
                String product_id_title = ticket.optString("member_product_id");
                String member_fullname = ticket.optString("member_fullname");
                String ticket_koa_no =ticket.optString("ticket_koa_no");
                if(ticket_koa_no.equals("0")){
                    ticket_koa_no= "-";
                }
                String orientation_name = ticket.optString("orientation_name");
                String gate_name = ticket.optString("gate_name");
                String stand_name = ticket.optString("stand_name");
                String row_name = ticket.optString("row_name");
                String ticket_seat = ticket.optString("ticket_seat");
                String ticket_barcode = ticket.optString("ticket_barcode");
                // sms information

                String ticket_sms_key1 =  ticket.optString("ticket_sms_key_1");
                String ticket_sms_key2 =  ticket.optString("ticket_sms_key_2");
                String invoice_id =  ticket.optString("invoice_id");
                String product_id =  ticket.optString("product_id");
                String product_category_id =  ticket.optString("product_type_category_id");
                String row_id =  ticket.optString("row_id");
                // The seat id comes from the "seat" key, while ticket_seat comes from
                // "ticket_seat", so the two fields can differ.
                String seat =  ticket.optString("seat");
                String ticket_seat_id = seat;
                // event information
                String ticket_event_date =  ticket.optString("event_d");
                String ticket_event_hour =  ticket.optString("event_h");
                String ticket_event_dt= ticket_event_date + " " + ticket_event_hour;
                String ticket_event_title =  ticket.optString("event_name");
                // Replaces HTML line breaks in the event name with newlines for display.
                String ticket_event_title_formatted = ticket_event_title.replaceAll("<br/>","\n");
                String ticket_season =  ticket.optString("product_type_name");
                String ticket_service =  ticket.optString("event_type");
                String ticket_place =  ticket.optString("stadium_name");
                String stadium_latitude =  "";
                String stadium_longitude =  "";
                String h_team = ticket.optString("h_team_name");
                String h_team_logo =ticket.optString("h_logo");
                String a_team = ticket.optString("a_team_name");
                String a_team_logo = ticket.optString("a_logo");
                String e_type_logo =  ticket.optString("event_type_logo");
                String event_nid =  ticket.optString("event_datetime_no_format");
                String event_id =  ticket.optString("event_id");
                String is_sold_out = "false";
                // The id joins the two strings as digits. For example, barcode "123" and event id
                // "45" give 12345. A non-numeric value or a result beyond the long range throws
                // NumberFormatException, which the JSONException catch does not handle.
                Long l = Long.valueOf(ticket_barcode+event_id);
                Ticket t = new Ticket(product_id_title,member_fullname,ticket_koa_no,orientation_name,gate_name,stand_name,row_name,ticket_seat,
                        ticket_barcode,ticket_sms_key1,ticket_sms_key2,
                        invoice_id,product_id,row_id,ticket_seat_id,"2024-12-31 23:59:59",ticket_event_dt,ticket_event_title_formatted,ticket_season,ticket_service,ticket_place,stadium_latitude,stadium_longitude,h_team,h_team_logo,a_team,a_team_logo,e_type_logo,event_nid, is_sold_out,event_id,product_category_id);
                t.setId(l);
                t.save();
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces all Points rows with the entries of "points". Each row's type is its index as a
     * string.
     */
    public static void update_points(JSONObject jsonMessage){
        Points.deleteAll(Points.class);
        try {
            JSONArray points_array = jsonMessage.getJSONArray("points");
            for(int i=0;i<points_array.length();i++){
                JSONObject point = points_array.getJSONObject(i);
                String points =point.optString("points");
                String description =point.optString("description");
                String type =String.valueOf(i);
                // rank and show_rank come from the top-level object, so every row gets the same
                // values. optBoolean defaults to false when the key is absent.
                String rank =jsonMessage.optString("rank");
                Boolean is_show_rank = jsonMessage.optBoolean("show_rank");
                Points p = new Points(points,description,type,rank,is_show_rank);
                // Ids start at 0 here, unlike events, which start at 1.
                p.setId((long)i);
                p.save();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the single Links row (id 1) from the "socials" object. Missing links become "", and a
     * missing social_ticketing_site flag becomes false. If "socials" is absent, the stored row is
     * left unchanged.
     */
    public static void update_socials(JSONObject dashboard){

        try {
            JSONObject social= dashboard.getJSONObject("socials");
            String  fb = social.optString("fb");
            String  instagram = social.optString("instagram");
            String  twitter = social.optString("twitter");
            String  website = social.optString("website");
            String  youtube = social.optString("youtube");
            String  tiktok = social.optString("tiktok");
            String  telegram = social.optString("telegram");
            String  shop = social.optString("shop");
            String  kits = social.optString("kits");
            String  accessories = social.optString("accessories");
            String  clothes = social.optString("clothes");
            String  viber = social.optString("viber");
            boolean show_ticketing_site = social.optBoolean("social_ticketing_site");
            Links t = new Links(fb,instagram,twitter,website,youtube,tiktok,telegram,shop,kits,accessories,clothes,viber);
            t.setShow_ticketing_site(show_ticketing_site);
            t.setId(1L);
            t.save();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void update_previous_seasons(JSONObject dashboard){
        // A response without the array leaves the stored previous seasons unchanged.
        JSONArray ps_array = dashboard.optJSONArray("previous_seasons");
        if (ps_array == null) {
            return;
        }
        try {
            // Clearing first drops rows that the response no longer lists.
            PreviousSeason.deleteAll(PreviousSeason.class);
            for (int i = 0; i < ps_array.length(); i++) {
                JSONObject row_json = ps_array.getJSONObject(i);
                if (row_json != null) {
                    String barcode = row_json.optString("ticket_barcode");
                    String seat = row_json.optString("seat");
                    String koa = row_json.optString("ticket_koa_no");
                    // Missing keys come out as "" from optString, so a row is saved even when its
                    // fields are absent.
                    PreviousSeason p = new PreviousSeason(barcode, seat, koa);
                    // Rows are keyed by position.
                    p.setId((long) i);
                    p.save();
                }
            }
        } catch (JSONException e) {
            // If a later array entry is not an object, getJSONObject throws after the clear, and
            // only the earlier rows remain stored.
            e.printStackTrace();
        }
    }
}
