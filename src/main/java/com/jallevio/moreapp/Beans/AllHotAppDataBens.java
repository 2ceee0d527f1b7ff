/*
 * Carries one promoted app's record as thirteen String fields, filled through the constructor and
 * read or replaced through plain getters and setters; the activity in this document reads the
 * name, short description, AId and package name from it, and no method here checks or converts any
 * value.
 */
package com.jallevio.moreapp.Beans;

public class AllHotAppDataBens {

    /**
     * Counts such as Downloads and Views are kept as text too, so any arithmetic on them needs
     * parsing first; the fields are package-private, so code in this package can also reach them
     * without the accessors.
     */
    String AId,
            CatArrayName,
            AppName,
            PackageName,
            DAId,
            Downloads,
            Views,
            PromoBanner,
            Logo,
            ShortDiscription,
            TId,PrimaryLogos,ssbanner;

    /**
     * Every parameter is a String matched only by position, so two swapped arguments still compile
     * and land in the wrong fields; null is stored as given.
     */
    public AllHotAppDataBens(String AId, String catArrayName, String appName, String packageName, String DAId, String downloads, String views, String promoBanner, String logo, String shortDiscription, String tid,String PrimaryLogos,String ssbanner) {
        this.AId = AId;
        CatArrayName = catArrayName;
        AppName = appName;
        PackageName = packageName;
        this.DAId = DAId;
        Downloads = downloads;
        Views = views;
        PromoBanner = promoBanner;
        Logo = logo;
        ShortDiscription = shortDiscription;
        TId = tid;
        // this. is required here because these two parameters share the field names; without it
        // each assignment would only write the parameter back to itself.
        this.PrimaryLogos=PrimaryLogos;
        this.ssbanner=ssbanner;
    }

    public String getSsbanner() {
        return ssbanner;
    }

    public void setSsbanner(String ssbanner) {
        this.ssbanner = ssbanner;
    }

    public String getPrimaryLogos() {
        return PrimaryLogos;
    }

    public void setPrimaryLogos(String primaryLogos) {
        PrimaryLogos = primaryLogos;
    }

    public String getTId() {
        return TId;
    }

    public void setTId(String TId) {
        this.TId = TId;
    }

    public String getCatArrayName() {
        return CatArrayName;
    }

    public void setCatArrayName(String catArrayName) {
        CatArrayName = catArrayName;
    }

    public String getAId() {
        return AId;
    }

    public void setAId(String AId) {
        this.AId = AId;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getDAId() {
        return DAId;
    }

    public void setDAId(String DAId) {
        this.DAId = DAId;
    }

    public String getDownloads() {
        return Downloads;
    }

    public void setDownloads(String downloads) {
        Downloads = downloads;
    }

    public String getViews() {
        return Views;
    }

    public void setViews(String views) {
        Views = views;
    }

    public String getPromoBanner() {
        return PromoBanner;
    }

    public void setPromoBanner(String promoBanner) {
        PromoBanner = promoBanner;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getShortDiscription() {
        return ShortDiscription;
    }

    public void setShortDiscription(String shortDiscription) {
        ShortDiscription = shortDiscription;
    }
}
