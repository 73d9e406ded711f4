/*
 * A stored user profile: identity number, names, phone, email, birth date, address parts,
 * newsletter choice, gender, username and password, plus seven loyalty fields and a referral code.
 * The main constructor fills the profile only. The loyalty fields stay null until SetLoyalty
 * writes all seven together, and referralcode and password can be replaced by their setters.
 * Changes stay in memory until the record is saved.
 */
package com.norsalor.wallet.Objects;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class User extends SugarRecord {
    String id_number;
    /**
     * The unique constraint sits on first_name, so two saved users sharing a first name clash on
     * save.
     */
    @Unique
    String first_name;
    String last_name;
    String mobile_phone;
    String email;
    String dob;
    String address;
    String house_no;
    String postal_code;
    /**
     * The newsletter choice is a string, not a boolean.
     */
    String subscribe_news_letter;
    String gender;
    String username;
    String password;
    String loyalty_fullname;
    String loyalty_name;
    String loyalty_surname;
    String loyalty_loyaltyname;
    String loyalty_season_name;
    String loyalty_barcode;
    String loyalty_expire;
    String referralcode;

    /**
     * Sugar ORM uses this constructor when it loads rows.
     */
    public User() {
    }

    /**
     * Takes thirteen positional Strings in field order, so a swapped argument compiles silently.
     * No loyalty or referral field is set here.
     */
    public User(String id_number, String first_name, String last_name, String mobile_phone, String email
            , String dob, String address, String house_no, String postal_code, String subscribe_news_letter, String gender,
                String username, String password) {
        this.id_number = id_number;
        this.first_name = first_name;
        this.last_name = last_name;
        this.mobile_phone = mobile_phone;
        this.email = email;
        this.dob = dob;
        this.address = address;
        this.house_no = house_no;
        this.postal_code = postal_code;
        this.subscribe_news_letter = subscribe_news_letter;
        this.gender = gender;
        this.username = username;
        this.password = password;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getId_number() {
        return id_number;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public String getEmail() {
        return email;
    }

    public String getDob() {
        return dob;
    }

    public String getAddress() {
        return address;
    }

    public String getHouse_no() {
        return house_no;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public String getSubscribe_news_letter() {
        return subscribe_news_letter;
    }

    public String getGender() {
        return gender;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getLoyalty_fullname() {
        return loyalty_fullname;
    }

    public String getLoyalty_name() {
        return loyalty_name;
    }

    /**
     * This lower-case getter name is kept as it stands.
     */
    public String getloyalty_surname() {
        return loyalty_surname;
    }

    public String getLoyalty_loyaltyname() {
        return loyalty_loyaltyname;
    }

    public String getLoyalty_season_name() {
        return loyalty_season_name;
    }

    public String getLoyalty_barcode() {
        return loyalty_barcode;
    }

    public String getLoyalty_expire() {
        return loyalty_expire;
    }

    public String getReferralcode() {
        return referralcode;
    }

    /**
     * Replaces the value in memory only; the row changes when the record is saved.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setReferralcode(String referralcode) {
        this.referralcode = referralcode;
    }

    /**
     * Writes all seven loyalty fields in one call, so passing null for any argument clears that
     * field. Nothing here updates one loyalty field alone.
     */
    public void SetLoyalty(String loyalty_fullname, String loyalty_name, String loyalty_surname,String loyalty_loyaltyname,
                           String loyalty_season_name,String loyalty_barcode,String loyalty_expire){
            this.loyalty_fullname=loyalty_fullname;
            this.loyalty_name=loyalty_name;
            this.loyalty_surname=loyalty_surname;
            this.loyalty_loyaltyname=loyalty_loyaltyname;
            this.loyalty_season_name=loyalty_season_name;
            this.loyalty_barcode=loyalty_barcode;
            this.loyalty_expire=loyalty_expire;
    }
}
