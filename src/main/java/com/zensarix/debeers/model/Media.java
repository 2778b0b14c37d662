/*
 * Holds an item's media as string lists plus a list of url-and-thumb video entries; the Gson
 * annotation maps the JSON key "360" to Array_360, because a Java name cannot start with a digit.
 */
package com.zensarix.debeers.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Media
{
    public ArrayList<String> image;

    public ArrayList<String> cardNo;
    public ArrayList<String> inscriptionNo;

    @SerializedName("360")
    public ArrayList<String> Array_360;

    public ArrayList<VideoModel> video;

    public class VideoModel {
        public String url;
        public String thumb;
    }
}
