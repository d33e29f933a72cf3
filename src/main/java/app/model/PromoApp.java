/*
 * Data holder for one promoted app entry; the two constructors fill different subsets of the
 * public fields, and any field a constructor does not set stays null.
 */
package app.model;

public class PromoApp {
    public String title, iconUrl, target, bannerUrl;

    public PromoApp(String target, String bannerUrl, String thirdValue) {
        this.target = target;
        this.bannerUrl = bannerUrl;
    }

    public PromoApp(String title, String secondValue, String packageName, String iconUrl, String bannerUrl, String sixthValue, String seventhValue, String eighthValue, String ninthValue) {
        this.title = title;
        this.target = packageName;
        this.iconUrl = iconUrl;
        this.bannerUrl = bannerUrl;
    }
}
