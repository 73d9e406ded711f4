/*
 * Turns one server JSON response into local records. Each static method reads its own keys
 * (profile, events, seasons, tickets, points, socials, previous seasons) and saves rows through
 * the model classes' save or update calls. The methods share no state and can run in any order on
 * the same response. Fixed ids decide which row each entry lands in: the user and the links use id
 * 1, events use list position plus one, points and previous seasons use the position, seasons use
 * the barcode, and tickets use the barcode followed by the event id. JSON errors are caught inside
 * each method, so a bad section stops only that method and leaves rows it already saved in place.
 */
package com.norsalor.wallet;

import android.content.Context;

import com.norsalor.wallet.Objects.Links;
import com.norsalor.wallet.Objects.Next_Game;
import com.norsalor.wallet.Objects.Points;
import com.norsalor.wallet.Objects.PreviousSeason;
import com.norsalor.wallet.Objects.Season;
import com.norsalor.wallet.Objects.Ticket;
import com.norsalor.wallet.Objects.User;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Initializer {


    /**
     * Builds the single User row from the "profile" object and stores the given username and
     * password with it. If any required profile field is missing, getString throws JSONException,
     * which jumps to the outer catch, so no user is saved at all.
     */
    static public void save_profile(Context context, JSONObject response, String username, String password){
        try {

            ////////////////member data
            JSONObject profile      = response.getJSONObject("profile");
            String member_name      = profile.getString("member_name");
            String member_surname   = profile.getString("member_surname");
            String member_dob       = profile.getString("member_dob_format");
            String member_id_card   = profile.getString("member_id_card");
            String member_sex       = profile.getString("member_sex_fk");
            // The gender array resource needs at least three entries, because the else branch
            // reads index 2.
            String[] gender_array   = context.getResources().getStringArray(R.array.gender_array);
            String gender = "";

            // Maps the sex code to a localized label: "1" gives entry 0, "2" gives entry 1, and
            // any other value, including an empty string, gives entry 2.
            if(member_sex.equals("1")){
                gender = gender_array[0];
            }
            else  if(member_sex.equals("2")){
                gender = gender_array[1];
            }
            else{
                gender = gender_array[2];
            }


            String member_address   = profile.getString("member_address");
            String member_home_no   = profile.getString("member_home_no");
            String member_zip_code  = profile.getString("member_zip_code");
            String member_mobile    = profile.getString("member_mobile");
            String member_email     = profile.getString("member_email");
            String member_newsletters     = profile.getString("member_newsletters");

            String referral    = profile.getString("member_referral_code");

            // The user is built before loyalty is parsed, so a loyalty failure can still fall
            // through to saving the profile.
            User user = new User(member_id_card,member_name, member_surname, member_mobile, member_email, member_dob, member_address, member_home_no,member_zip_code,member_newsletters,gender,username,password);

            ////////////loyalty
            try {

                // getJSONObject and getString throw if the loyalty block or any of these fields is
                // absent. SetLoyalty is then skipped entirely, so the user gets either all loyalty
                // fields or none.
                JSONObject loyalty = response.getJSONObject("loyalty");
                String loyalty_fullname = loyalty.getString("fullname");
                String loyalty_name = loyalty.getString("name");
                String loyalty_surname = loyalty.getString("surname");

                // The loyalty display name follows the device language. A Greek locale reads
                // loyalty_name_el and any other reads loyalty_name_en. A missing key yields an
                // empty string instead of an exception.
                String currentLang = Locale.getDefault().getLanguage();
                String UserloyaltyName = "";
                if(currentLang.equals("el")){
                    UserloyaltyName = loyalty.optString("loyalty_name_el", "");
                }else {
                    UserloyaltyName = loyalty.optString("loyalty_name_en", "");
                }


                String loyalty_season_name = loyalty.getString("season_name");
                String loyalty_barcode = loyalty.getString("barcode");
                String loyalty_expire = loyalty.getString("expire");

                user.SetLoyalty(
                        loyalty_fullname,
                        loyalty_name,
                        loyalty_surname,
                        UserloyaltyName,
                        loyalty_season_name,
                        loyalty_barcode,
                        loyalty_expire
                );


            }catch (JSONException e){
                // loyalty data is optional; the profile is saved without it
            }
            /////////
            user.setReferralcode(referral);
            // Fixing the id at 1 keeps a single profile row; the loyalty dialog reads it back with
            // this same id.
            user.setId(1L);
            user.save();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Saves each entry of "events" as a Next_Game whose id is its position plus one, so the first
     * event is row 1. Fields use optString, so missing keys become empty strings; only a missing
     * "events" array or a non-object entry stops the loop.
     */
    static public void save_events(JSONObject response){

        try {
            JSONArray   events  =   response.getJSONArray("events");

            for(int i   =   0; i < events.length(); i++) {
                JSONObject _event = events.getJSONObject(i);
                String full_date = _event.optString("full_date");
                String full_hour = _event.optString("full_hour");
                // Date and hour are joined with a space, so if both are missing the stored value
                // is a single space.
                String match_date = full_date+" "+full_hour;
                String h_team_name = _event.optString("h_team_name");
                String h_team_logo = _event.optString("h_team_logo");
                String a_team_name = _event.optString("a_team_name");
                String a_team_logo = _event.optString("a_team_logo");
                String event_type_name = _event.optString("event_type_name");
                String event_type_logo = _event.optString("event_type_logo");
                String event_sold_out = _event.optString("event_soldout");



                Next_Game nextgame = new Next_Game(
                        match_date,
                        h_team_name,
                        h_team_logo,
                        a_team_name,
                        a_team_logo,
                        event_type_name,
                        event_type_logo,
                        event_sold_out
                );
                nextgame.setId((long) (i+1));
                nextgame.save();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Writes one row per season ticket, keyed by its numeric barcode, and carries the user's
     * favorite flag over from any row already stored under that barcode.
     */
    static public void save_seasons(JSONObject response){
        try {
            JSONArray seasons  =   response.getJSONArray("seasons");
            Season savedSeason = null;
            for(int i   =   0; i < seasons.length(); i++) {
                JSONObject _season = seasons.getJSONObject(i);

                String memberFullName   =   _season.optString("member_fullname");
                String ticketKoaNo      =   _season.optString("ticket_koa_no");
                String orientationName  =   _season.optString("orientation_name");
                String gateName         =   _season.optString("gate_name");
                String standName        =   _season.optString("stand_name");
                String rowName         =   _season.optString("row_name");
                String ticketSeat       =   _season.optString("ticket_seat");
                String ticketBarcode    =   _season.optString("ticket_barcode");
                String ticketSmsKey1    =   _season.optString("ticket_sms_key_1");
                String ticketSmsKey2    =   _season.optString("ticket_sms_key_2");
                String invoiceId        =   _season.optString("invoice_id");
                String productId        =   _season.optString("product_id");
                String productTypeCategoryId        =   _season.optString("product_type_category_id");
                String rowId        =   _season.optString("row_id");
                String ticketSeatToSave      =   _season.optString("ticket_seat");
                String productTypeNameToSave    =   _season.optString("product_type_name");
                // A koa number of "0" is stored as a dash instead.
                if(ticketKoaNo.equals("0")){
                    ticketKoaNo    =   "-";
                }
                // Expiry, validity and the stadium fields are fixed values here, not read from the
                // response.
                String expire    =   "2024-12-31 23:59:59";
                String valid    =   "Yes";
                String stadiumName    =   "";
                String stadiumGPSX    =   "";
                String stadiumGPSY    =   "";
                // Looks up any stored row before building the new one. Long.valueOf throws
                // NumberFormatException for an empty or non-numeric barcode. The JSONException
                // handler does not catch that, so it propagates to the caller.
                savedSeason =   Season.findById(Season.class, Long.valueOf(ticketBarcode));
                Season season = new Season(
                        memberFullName,
                        ticketKoaNo,
                        orientationName,
                        gateName,
                        standName,
                        rowName,
                        ticketSeat,
                        ticketBarcode,
                        ticketSmsKey1,
                        ticketSmsKey2,
                        invoiceId,
                        productId,
                        rowId,
                        ticketSeatToSave,
                        expire,
                        valid,
                        productTypeNameToSave,
                        stadiumName,
                        stadiumGPSX,
                        stadiumGPSY ,
                        productTypeCategoryId
                );

                season.setId(Long.valueOf(ticketBarcode));


                // A new barcode is inserted. A known one is updated after its stored favorite flag
                // is copied onto the new object; without that copy the fresh object's flag would
                // replace what the user set.
                if(savedSeason == null){
                    season.save();
                    }
                else{
                    season.setFavorite(savedSeason.getFavorite());
                    season.update();
                }


            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
    /**
     * Saves one Ticket per entry of "tickets". The match date is built from event_d and event_h
     * the same way as the events list, and validity is stored as the string "false".
     */
    static public void save_tickets(JSONObject response){
        try {
            JSONArray tickets  =   response.getJSONArray("tickets");

            for(int i   =   0; i < tickets.length(); i++) {
                JSONObject _ticket = tickets.getJSONObject(i);
                String member_product_id = _ticket.optString("member_product_id");
                String memberFullName   =   _ticket.optString("member_fullname");
                String ticketKoaNo      =   _ticket.optString("ticket_koa_no");
                String orientationName  =   _ticket.optString("orientation_name");
                String gateName         =   _ticket.optString("gate_name");
                String standName        =   _ticket.optString("stand_name");
                String rowName         =   _ticket.optString("row_name");
                String ticketSeat       =   _ticket.optString("ticket_seat");
                String ticketBarcode    =   _ticket.optString("ticket_barcode");
                String ticketSmsKey1    =   _ticket.optString("ticket_sms_key_1");
                String ticketSmsKey2    =   _ticket.optString("ticket_sms_key_2");
                String invoiceId        =   _ticket.optString("invoice_id");
                String productId        =   _ticket.optString("product_id");
                String productTypeCategoryId        =   _ticket.optString("product_type_category_id");
                String rowId        =   _ticket.optString("row_id");
                // The separately saved seat comes from the "seat" key, while ticketSeat comes from
                // "ticket_seat".
                String ticketSeatToSave      =   _ticket.optString("seat");
                String event_full_date = _ticket.optString("event_d");
                String event_full_hour = _ticket.optString("event_h");
                String match_date = event_full_date+" "+event_full_hour;
                String event_title      =   _ticket.optString("event_name");
                String event_type      =   _ticket.optString("event_type");
                String stadiumName      =   _ticket.optString("stadium_name");
                String stadiumGPSX      =   "";
                String stadiumGPSY      =   "";
                String h_team_name      =   _ticket.optString("h_team_name");
                String h_team_logo      =   _ticket.optString("h_logo");
                String a_team_name      =   _ticket.optString("a_team_name");
                String a_team_logo      =   _ticket.optString("a_logo");
                String event_type_logo     =   _ticket.optString("event_type_logo");
                String event_datetime_no_format     =   _ticket.optString("event_datetime_no_format");

                if(ticketKoaNo.equals("0")){
                    ticketKoaNo    =   "-";
                }
                String expire    =   "2024-12-31 23:59:59";
                String valid    =   "false";
                String productTypeNameToSave    =   _ticket.optString("product_type_name");
                String event_id    =   _ticket.optString("event_id");
                // Turns HTML line breaks in the event name into newlines for plain-text display.
                event_title = event_title.replaceAll("<br/>","\n");
                // The id is the barcode digits followed by the event id digits: barcode "1234" and
                // event "56" give 123456, so the same barcode yields a different id for each
                // event. An empty or non-numeric part, or a result beyond Long range, throws
                // NumberFormatException outside the JSONException handler.
                Long ticketID   =   Long.parseLong(ticketBarcode.concat(event_id));
                Ticket ticket = new Ticket(
                        member_product_id,
                        memberFullName,
                        ticketKoaNo,
                        orientationName,
                        gateName,
                        standName,
                        rowName,
                        ticketSeat,
                        ticketBarcode,
                        ticketSmsKey1,
                        ticketSmsKey2,
                        invoiceId,
                        productId,
                        rowId,
                        ticketSeatToSave,
                        expire,
                        match_date ,
                        event_title,
                        productTypeNameToSave,
                        event_type ,
                        stadiumName ,
                        stadiumGPSX ,
                        stadiumGPSY ,
                        h_team_name ,
                        h_team_logo ,
                        a_team_name ,
                        a_team_logo ,
                        event_type_logo ,
                        event_datetime_no_format,
                        valid,
                        event_id,
                        productTypeCategoryId
                );
                ticket.setId(ticketID);
                ticket.save();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Saves each points entry with its position, starting at 0, as the row id. The same position,
     * as a string, is the third constructor argument.
     */
    static public void save_points(JSONObject response){
        try {
            JSONArray   points  =   response.getJSONArray("points");
            for(int i   =   0; i < points.length(); i++) {
                JSONObject _points = points.getJSONObject(i);
                String points_val = _points.optString("points");
                String description  = _points.optString("description");
                // Rank and show_rank come from the top-level response, not from the entry, so
                // every saved row carries the same values. optBoolean gives false when show_rank
                // is absent.
                String rank = response.optString("rank");
                Boolean showRank = response.optBoolean("show_rank");
                Points point = new Points(points_val,description,String.valueOf(i),rank,showRank);
                point.setId(Long.valueOf(i));
                point.save();

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Saves all social and shop links into one Links row with id 1. Each missing key becomes an
     * empty string, and a missing "socials" object skips saving.
     */
    static public void save_socials(JSONObject response){

        try {
            JSONObject   socials  =   response.getJSONObject("socials");
            String fb = socials.optString("fb","");
            String instagram = socials.optString("instagram","");
            String twiter = socials.optString("twitter","");
            String www = socials.optString("website","");
            String youtube = socials.optString("youtube","");
            String tiktok = socials.optString("tiktok","");
            String telegram = socials.optString("telegram","");
            String shop = socials.optString("shop","");
            String kits = socials.optString("kits","");
            String accessories = socials.optString("accessories","");
            String clothes = socials.optString("clothes","");

            String viber = socials.optString("viber","");
            Links link = new Links(fb,instagram,twiter,www,youtube,tiktok,telegram,shop,kits,accessories,clothes,viber);
            // An absent social_ticketing_site reads as false.
            link.setShow_ticketing_site(socials.optBoolean("social_ticketing_site"));
            link.setId(1L);
            link.save();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns without saving when previous_seasons is absent or not an array. Otherwise each entry
     * is saved with its position, starting at 0, as its id.
     */
    static public void save_previous_seasons(JSONObject response){
        JSONArray data_array = response.optJSONArray("previous_seasons");
        if (data_array == null) {
            return;
        }
        try {
            for (int i = 0; i < data_array.length(); i++) {

                JSONObject data = data_array.getJSONObject(i);

                if (data != null) {
                    String ticketBarcode = data.optString("ticket_barcode");
                    String seat = data.optString("seat");
                    String ticketKoaNo = data.optString("ticket_koa_no");
                    PreviousSeason season = new PreviousSeason(ticketBarcode,seat,ticketKoaNo);
                    season.setId(Long.valueOf(i));
                    season.save();

                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

}
