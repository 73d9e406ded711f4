/*
 * A stored season ticket record: holder name, cso_number, seat location, barcode, two keys,
 * invoice, product, row and seat ids, expiry, favorite marker, ticket type, stadium name and
 * coordinates, and product type id, all as strings. It is built either from 21 positional values
 * or by copying another Season. After that only favorite can change, through setFavorite, and the
 * change stays in memory until the record is saved again.
 */
package com.norsalor.wallet.Objects;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class Season extends SugarRecord {
    private String fullname;
    private String cso_number;
    private String orientation;
    private String gate;
    private String stand;
    private String row;
    private String seat;
    /**
     * This is unique on barcode, so saving a second row with the same barcode clashes with the
     * first.
     */
    @Unique
    private String barcode;
    /**
     * key1 and key2 are stored and returned as given; nothing here reads or transforms them.
     */
    private String key1;
    private String key2;
    private String invoice_id;
    private String product_id;
    private String row_id;
    private String seat_id;
    private String expiration_date_time;
    /**
     * favorite is a string flag and the only field with a setter.
     */
    private String favorite;
    private String ticket_type;
    private String stadium_name;
    /**
     * The coordinates are strings, so a caller that needs numbers must parse them and handle a
     * null or malformed value.
     */
    private String stadium_latitude;
    private String stadium_longitude;
    private String product_type_id;


    /**
     * Sugar ORM uses this no-arg constructor when it loads rows.
     */
    public Season() {
    }

    /**
     * All 21 parameters are Strings in field order, so a swapped argument compiles silently and
     * lands in the wrong column.
     */
    public Season(String fullname, String cso_number, String orientation, String gate, String stand, String row, String seat,
                  String barcode, String key1, String key2, String invoice_id, String product_id, String row_id, String seat_id,
                  String expiration_date_time, String favorite, String ticket_type, String stadium_name,
                  String stadium_latitude,String stadium_longitude,String product_type_id) {
        this.fullname = fullname;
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
        this.favorite = favorite;
        this.ticket_type=ticket_type;
        this.stadium_name=stadium_name;
        this.stadium_latitude=stadium_latitude;
        this.stadium_longitude=stadium_longitude;
        this.product_type_id=product_type_id;
    }

    /**
     * Copies all 21 fields but sets no Sugar row id, so the copy starts as an unsaved record.
     * Saving it while a row with the same barcode exists runs into the unique constraint.
     */
    public Season(Season season) {
        this.fullname = season.fullname;
        this.cso_number = season.cso_number;
        this.orientation = season.orientation;
        this.gate = season.gate;
        this.stand = season.stand;
        this.row = season.row;
        this.seat = season.seat;
        this.barcode = season.barcode;
        this.key1 = season.key1;
        this.key2 = season.key2;
        this.invoice_id = season.invoice_id;
        this.product_id = season.product_id;
        this.row_id = season.row_id;
        this.seat_id = season.seat_id;
        this.expiration_date_time = season.expiration_date_time;
        this.favorite = season.favorite;
        this.ticket_type=season.ticket_type;
        this.stadium_name=season.stadium_name;
        this.stadium_latitude=season.stadium_latitude;
        this.stadium_longitude=season.stadium_longitude;
        this.product_type_id=season.product_type_id;
    }

    public String getFullname() {
        return fullname;
    }

    public String getCso_number() {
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

    public String getInvoice_id() {
        return invoice_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getRow_id() {
        return row_id;
    }

    public String getSeat_id() {
        return seat_id;
    }

    public String getExpiration_date_time() {
        return expiration_date_time;
    }

    public String getFavorite() {
        return favorite;
    }

    public String getTicket_type() {
        return ticket_type;
    }

    public String getStadium_name() {
        return stadium_name;
    }

    public String getStadium_latitude() {
        return stadium_latitude;
    }

    public String getStadium_longitude() {
        return stadium_longitude;
    }

    public String getProduct_type_id() {
        return product_type_id;
    }

    /**
     * Changes only this object; the stored row keeps the old value until save() is called.
     */
    public void setFavorite(String favorite) {
        this.favorite = favorite;
    }
}
