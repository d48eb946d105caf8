/*
 * Mutable holder for a data string, the int imgeId and a URL string, filled through setters after
 * the default constructor; imgeId reads 0 and the strings null until set.
 */
package com.ixnonix.dmca.DataModels;

public class SafetyDataModel
{
    private String data;
    private int imgeId;
    private String url;

    public String getData()
    {
        return data;
    }

    public int getImgeId()
    {
        return imgeId;
    }

    public String getUrl()
    {
        return url;
    }

    public void setData(String data)
    {
        this.data = data;
    }

    public void setImgeId(int imgeId)
    {
        this.imgeId = imgeId;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }
}
