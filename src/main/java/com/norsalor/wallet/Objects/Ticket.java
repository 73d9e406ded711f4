/*
 * A stored event ticket that joins seat data (holder, location, barcode, keys, invoice, product,
 * row and seat ids, expiry) with event data (formatted and unformatted event time, event name and
 * type, teams and logos, stadium, scanned state, event id, product type id). Its key idd joins the
 * caller's id with eventid, and manual_add records whether the ticket was added by hand. Three
 * constructors fill it: one fixes manual_add to "false", one takes it from the caller, and one
 * copies another Ticket. Afterwards the fields are read only through getters.
 */
package com.norsalor.wallet.Objects;

import com.orm.SugarRecord;

public class Ticket extends SugarRecord {

    /**
     * This composite key is built as id + eventid with no separator. Id "12" with eventid "7"
     * gives "127", and so does id "1" with eventid "27". A null part becomes the text "null". No
     * field in this class carries a unique constraint.
     */
    String idd;
    String fullName;
    String cso_number;
    String orientation;
    String gate;
    String stand;
    String row;
    String seat;
    String barcode;
    String key1;
    String key2;
    String invoice_id;
    String product_id;
    String row_id;
    String seat_id;
    String expiration_date_time;
    /**
     * event_date_time and eventdatetimenoformat are separate strings passed in by the caller;
     * nothing here derives one from the other.
     */
    String event_date_time;
    String event;
    String ticket_type;
    String event_type;
    String stadium_name;
    String stadium_latitude;
    String stadium_longitude;
    String home_team_name;
    String home_team_logo;
    String away_team_name;
    String away_team_logo;
    String event_type_logo;
    String eventdatetimenoformat;
    /**
     * scanned is kept as text and is only returned, never changed, by this class.
     */
    String scanned;
    String eventid;
    /**
     * Holds "false" after the first and copy constructors, and the caller's value after the
     * second. A loaded row carries whatever was stored.
     */
    String manual_add;
    String productTypeId;

    /**
     * Sugar ORM builds loaded rows through this no-arg constructor.
     */
    public Ticket() {
    }

    /**
     * Takes 32 positional Strings. The first, id, is not stored on its own but only as the prefix
     * of idd, and manual_add is fixed to "false".
     */
    public Ticket(String id,String fullName, String cso_number, String orientation, String gate, String stand, String row, String seat,
                  String barcode, String key1, String key2, String invoice_id, String product_id, String row_id, String seat_id,
                  String expiration_date_time, String event_date_time, String event, String ticket_type,
                  String event_type, String stadium_name, String stadium_latitude, String stadium_longitude, String home_team_name,
                  String home_team_logo, String away_team_name, String away_team_logo,String event_type_logo,String eventdatetimenoformat ,String scanned,String eventid,String productTypeId) {
        // idd is computed before eventid is assigned, but both values come straight from the
        // parameters, so the order here does not matter.
        this.idd = id+eventid;
        this.fullName = fullName;
        this.cso_number = cso_number;
        this.orientation = orientation;
        this.gate = gate;
        this.stand = stand;
        this.row = row;
        this.seat = seat;
        this.barcode = barcode;
        this.key1 = key1;
        this.key2 = key2;
        this.invoice_id = invoice_id;
        this.product_id = product_id;
        this.row_id = row_id;
        this.seat_id = seat_id;
        this.expiration_date_time = expiration_date_time;
        this.event_date_time = event_date_time;
        this.event = event;
        this.ticket_type=ticket_type;
        this.event_type=event_type;
        this.stadium_name=stadium_name;
        this.stadium_latitude=stadium_latitude;
        this.stadium_longitude=stadium_longitude;
        this.home_team_name=home_team_name;
        this.home_team_logo=home_team_logo;
        this.away_team_name=away_team_name;
        this.away_team_logo=away_team_logo;
        this.event_type_logo=event_type_logo;
        this.eventdatetimenoformat=eventdatetimenoformat;
        this.scanned=scanned;
        this.eventid=eventid;
        this.productTypeId=productTypeId;
        this.manual_add="false";
    }

    /**
     * Takes the same positional list as the constructor above, with manual_add appended as a 33rd
     * argument and stored unchanged, for example "true".
     */
    public Ticket(String id, String fullName, String cso_number, String orientation, String gate, String stand, String row, String seat,
                  String barcode, String key1, String key2, String invoice_id, String product_id, String row_id, String seat_id,
                  String expiration_date_time, String event_date_time, String event, String ticket_type,
                  String event_type, String stadium_name, String stadium_latitude, String stadium_longitude, String home_team_name,
                  String home_team_logo, String away_team_name, String away_team_logo,String event_type_logo,String eventdatetimenoformat ,String scanned,String eventid,String productTypeId,String manual_add) {
        this.idd = id+eventid;
        this.fullName = fullName;
        this.cso_number = cso_number;
        this.orientation = orientation;
        this.gate = gate;
        this.stand = stand;
        this.row = row;
        this.seat = seat;
        this.barcode = barcode;
        this.key1 = key1;
        this.key2 = key2;
        this.invoice_id = invoice_id;
        this.product_id = product_id;
        this.row_id = row_id;
        this.seat_id = seat_id;
        this.expiration_date_time = expiration_date_time;
        this.event_date_time = event_date_time;
        this.event = event;
        this.ticket_type=ticket_type;
        this.event_type=event_type;
        this.stadium_name=stadium_name;
        this.stadium_latitude=stadium_latitude;
        this.stadium_longitude=stadium_longitude;
        this.home_team_name=home_team_name;
        this.home_team_logo=home_team_logo;
        this.away_team_name=away_team_name;
        this.away_team_logo=away_team_logo;
        this.event_type_logo=event_type_logo;
        this.eventdatetimenoformat=eventdatetimenoformat;
        this.scanned=scanned;
        this.eventid=eventid;
        this.productTypeId=productTypeId;
        this.manual_add=manual_add;
    }

    /**
     * Copies every field except manual_add, which is reset to "false" even when the source held
     * "true". No Sugar row id is set, so the copy starts unsaved.
     */
    public Ticket(Ticket ticket) {
        this.idd = ticket.idd;
        this.fullName = ticket.fullName;
        this.cso_number = ticket.cso_number;
        this.orientation = ticket.orientation;
        this.gate = ticket.gate;
        this.stand = ticket.stand;
        this.row = ticket.row;
        this.seat = ticket.seat;
        this.barcode = ticket.barcode;
        this.key1 = ticket.key1;
        this.key2 = ticket.key2;
        this.invoice_id = ticket.invoice_id;
        this.product_id = ticket.product_id;
        this.row_id = ticket.row_id;
        this.seat_id = ticket.seat_id;
        this.expiration_date_time = ticket.expiration_date_time;
        this.event_date_time = ticket.event_date_time;
        this.event = ticket.event;
        this.ticket_type=ticket.ticket_type;
        this.event_type=ticket.event_type;
        this.stadium_name=ticket.stadium_name;
        this.stadium_latitude=ticket.stadium_latitude;
        this.stadium_longitude=ticket.stadium_longitude;
        this.home_team_name=ticket.home_team_name;
        this.home_team_logo=ticket.home_team_logo;
        this.away_team_name=ticket.away_team_name;
        this.away_team_logo=ticket.away_team_logo;
        this.event_type_logo=ticket.event_type_logo;
        this.eventdatetimenoformat=ticket.eventdatetimenoformat;
        this.scanned=ticket.scanned;
        this.eventid=ticket.eventid;
        this.productTypeId=ticket.productTypeId;
        this.manual_add="false";
    }

    public String getFullName() {
        return fullName;
    }
    /**
     * Getters for snake_case fields use camelCase names here, unlike Season, so code moving
     * between the two must rename its calls.
     */
    public String getCsoNumber() {
        return cso_number;
    }
    public String getOrientation() {
        return orientation;
    }
    public String getGate() {
        return gate;
    }
    public String getStand() {
        return stand;
    }
    public String getRow() {
        return row;
    }
    public String getSeat() {
        return seat;
    }
    public String getBarcode() {
        return barcode;
    }
    public String getKey1() {
        return key1;
    }
    public String getKey2() {
        return key2;
    }
    public String getInvoiceId() {
        return invoice_id;
    }
    public String getProductId() {
        return product_id;
    }
    public String getRowId() {
        return row_id;
    }
    public String getSeatId() {
        return seat_id;
    }
    public String getExpirationDateTime() {
        return expiration_date_time;
    }
    public String getEventDateTime() {
        return event_date_time;
    }
    /**
     * This lower-case method name is kept as it stands; it returns the eventdatetimenoformat
     * field.
     */
    public String geteventdatetimenoformat() {
        return eventdatetimenoformat;
    }
    public String getEvent() {
        return event;
    }
    public String getTicketType() {
        return ticket_type;
    }
    public String getEventType() {
        return event_type;
    }
    public String getStadiumName() {
        return stadium_name;
    }
    public String getStadiumLatitude() {
        return stadium_latitude;
    }
    public String getStadiumLongitude() {
        return stadium_longitude;
    }

    public String getHome_team_name() { return home_team_name; }

    public String getHome_team_logo() {
        return home_team_logo;
    }

    public String getAway_team_name() {
        return away_team_name;
    }

    public String getAway_team_logo() {
        return away_team_logo;
    }

    public String getEvent_type_logo() {
        return event_type_logo;
    }

    public String getScanned() { return scanned; }

    public String getEventid() {
        return eventid;
    }

    /**
     * This method name is kept as it stands; it returns productTypeId.
     */
    public String getProductTypeIdid() {
        return productTypeId;
    }

    /**
     * Returns the text stored in manual_add, not a boolean, so callers compare strings.
     */
    public String getManual_add() {
        return manual_add;
    }
}
