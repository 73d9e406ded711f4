/*
 * A stored record for one upcoming match, holding its date and time, both teams with their logos,
 * a type, a logo and a sold-out marker, all kept as strings that the constructor sets once and
 * getters read.
 */
package com.norsalor.wallet.Objects;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class Next_Game extends SugarRecord {
    /**
     * This is unique on the date_time string, so two stored games with the same text clash on
     * save.
     */
    @Unique
    String date_time;
    String home_team_name;
    String home_team_logo;
    String away_team_name;
    String away_team_logo;
    String type;
    String logo;
    /**
     * This is a String, not a boolean, so callers must compare its text.
     */
    String event_sold_out;


    public Next_Game() {
    }

    /**
     * All eight parameters are Strings in field order, so a swapped argument compiles silently.
     */
    public Next_Game(String date_time, String home_team_name, String home_team_logo, String away_team_name, String away_team_logo, String type, String logo ,String event_sold_out ) {
        this.date_time = date_time;
        this.home_team_name = home_team_name;
        this.home_team_logo = home_team_logo;
        this.away_team_name = away_team_name;
        this.away_team_logo = away_team_logo;
        this.type = type;
        this.logo = logo;
        this.event_sold_out = event_sold_out;
    }



    public String getDateTime() {
        return date_time;
    }

    public String getHomeTeamName() {
        return home_team_name;
    }

    public String getHomeTeamLogo() {
        return home_team_logo;
    }

    public String getAwayTeamName() {
        return away_team_name;
    }

    public String getAwayTeamLogo() {
        return away_team_logo;
    }

    public String getType() {
        return type;
    }

    public String getLogo() {
        return logo;
    }

    public String getEvent_sold_out() {
        return event_sold_out;
    }
}
