/*
 * Models one stored set of external link strings as a Sugar ORM record, so each instance maps to a
 * table row that SugarRecord saves and loads. The full constructor fills every string field.
 * Getters read the fields back, and setters replace some of them in memory until the record is
 * saved again. show_ticketing_site is set only through its setter or by a load.
 */
package com.norsalor.wallet.Objects;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class Links extends SugarRecord {
    /**
     * The unique constraint applies to the facebook column, so two saved rows with the same
     * facebook value clash on save.
     */
    @Unique
    private String facebook;
    private String instagram;
    private String twitter;
    private String website;
    private String youtube;
    private String viber,telegram,tiktok;
    private String shop;
    private String kits;
    private String accessories;
    private String clothes;
    /**
     * This is a boxed Boolean that both constructors leave null. A caller that unboxes
     * getShow_ticketing_site() into a boolean throws NullPointerException until a value is set or
     * loaded.
     */
    private  Boolean show_ticketing_site;


    /**
     * Sugar ORM builds loaded rows through this no-arg constructor, so it must stay public.
     */
    public Links() {
    }

    /**
     * The parameter order differs from the field order: tiktok and telegram follow youtube, and
     * viber comes last. All parameters are Strings, so a swapped argument still compiles.
     */
    public Links(String facebook, String instagram, String twitter, String website, String youtube,String tiktok,String telegram,
                 String shop, String kits, String accessories, String clothes,String viber) {
        this.facebook = facebook;
        this.instagram = instagram;
        this.twitter = twitter;
        this.website = website;
        this.youtube = youtube;
        this.tiktok = tiktok;
        this.telegram = telegram;
        this.shop = shop;
        this.kits = kits;
        this.accessories = accessories;
        this.clothes = clothes;
        this.viber=viber;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getWebsite() {
        return website;
    }

    public String getYoutube() {
        return youtube;
    }
    public String getTiktok() {
        return tiktok;
    }
    public String getTelegram() {
        return telegram;
    }
    public String getShop() { return shop; }

    public String getKits() {
        return kits;
    }

    public String getAccessories() {
        return accessories;
    }

    public String getClothes() {
        return clothes;
    }

    public Boolean getShow_ticketing_site() {
        return show_ticketing_site;
    }

    public String getViber() {
        return viber;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setYoutube(String youtube) {
        this.youtube = youtube;
    }

    public void setShop(String shop) {
        this.shop = shop;
    }

    public void setKits(String kits) {
        this.kits = kits;
    }

    public void setAccessories(String accessories) {
        this.accessories = accessories;
    }

    public void setClothes(String clothes) {
        this.clothes = clothes;
    }

    public void setShow_ticketing_site(Boolean show_ticketing_site) {
        this.show_ticketing_site = show_ticketing_site;
    }
}
