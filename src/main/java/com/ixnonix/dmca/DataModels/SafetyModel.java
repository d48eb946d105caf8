/*
 * Pairs an int imageLogo with a title string; the only constructor takes both, so each instance
 * starts with both set, and the setters may replace either later.
 */
package com.ixnonix.dmca.DataModels;

public class SafetyModel
{
    private int imageLogo;
    private String title;
    public SafetyModel(int imageLogo, String title)
    {
        this.imageLogo = imageLogo;
        this.title = title;
    }
    public int getImageLogo()
    {
        return imageLogo;
    }
    public String getTitle()
    {
        return title;
    }
    public void setImageLogo(int imageLogo)
    {
        this.imageLogo = imageLogo;
    }
    public void setTitle(String title)
    {
        this.title = title;
    }
}
