/*
 * One house ad as three public strings: link, title and image.
 */
package net.dorvatix.appcontrol.Database;

public class HouseAds {
    public String link;
    public String title;
    public String image;
}
