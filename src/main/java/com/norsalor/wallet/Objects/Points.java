/*
 * A stored points record whose constructors copy a numeric string id into the Sugar row id.
 */
package com.norsalor.wallet.Objects;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class Points extends SugarRecord {
    private String points;
    private String details;
    private String rank;
    private Boolean show_rank;
    @Unique
    private String id;

    public Points(){

    }

    public Points(String points, String details, String id, String rank, Boolean show_rank){
        this.points=points;
        this.details=details;
        this.id=id;
        this.rank = rank;
        this.show_rank = show_rank;
        // Long.valueOf throws NumberFormatException for a null or non-numeric id; "42" gives row
        // id 42.
        setId(Long.valueOf(id));
    }

    /**
     * Copies points, details and id only, so rank and show_rank stay null in the copy.
     */
    public Points(Points points){
        this.points=points.points;
        this.details=points.details;
        this.id=points.id;
        setId(Long.valueOf(this.id));
    }

    public String getPoints() {
        return points;
    }

    public String getDetails() {
        return details;
    }

    public String getRank() {
        return rank;
    }

    public Boolean isShow_rank() {
        return show_rank;
    }
}
