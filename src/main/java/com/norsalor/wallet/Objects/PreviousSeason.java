/*
 * A stored earlier-season entry holding a barcode, a seat and a cso_number.
 */
package com.norsalor.wallet.Objects;

import com.orm.SugarRecord;

import java.util.Objects;

public class PreviousSeason extends SugarRecord {

    private String barcode;

    private String cso_number;
    private String seat;

    public PreviousSeason() {

    }

    public PreviousSeason(String barcode, String seat, String cso_number) {
        // A cso_number of exactly "0" is stored as "-". Null, "00" or any other value is kept
        // unchanged.
        this.cso_number = Objects.equals(cso_number, "0")?"-":cso_number;
        this.seat = seat;
        this.barcode = barcode;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getCso_number() {
        return cso_number;
    }

    public String getSeat() {
        return seat;
    }

}
