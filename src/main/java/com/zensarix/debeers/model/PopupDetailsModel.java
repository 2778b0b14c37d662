/*
 * Models one node of popup detail data that can nest inside itself. Option lists such as Color,
 * Size, Metal or Diamond are lists of this same type, and Material and JewelleryDetail each hold
 * one nested instance. Every scalar value is a String, and any list or nested object stays null
 * until it is assigned.
 */
package com.zensarix.debeers.model;

import java.util.ArrayList;

public class PopupDetailsModel {

    public String Style_Inventory_Material_Id;
    public String Size_Id;
    public String Style_Inventory_Id;

    public ArrayList<PopupDetailsModel> Color;
    public ArrayList<PopupDetailsModel> Size;
    public ArrayList<PopupDetailsModel> Shape;
    public ArrayList<PopupDetailsModel> Clarity;

    public ArrayList<PopupDetailsModel> Metal;
    public ArrayList<PopupDetailsModel> Metal_KT;
    public ArrayList<PopupDetailsModel> Metal_Color;
    public ArrayList<PopupDetailsModel> Metal_Type;


    public String Designs;
    public String Collection_Id;
    public String Style_No;
    public String Title;
    public ArrayList<PopupDetailsModel> Manufacturer;
    public PopupDetailsModel Material;
    public String Type;



    public String Company_Image;
    public String Diamond_Value;
    public String Metal_Net_Weight;
    public String Diamond_Size;
    public String Diamond_Pcs;
    public String id;
    public String text;
    public String Is_Price;
    public String Metal_Amount;
    public String Diamond_Rate;
    public String Diamond_Amount;
    public String Sale_Amount;
    public String Note;
    public String Diamond_Type,Diamond_Carat;
    public String Member_Id,Labour_Charge;
    public PopupDetailsModel JewelleryDetail;

    /**
     * The only field with an initializer, so each instance built with new starts with "" here
     * rather than null.
     */
    public String isSelected="";
    public String Metal_Rate;

    public ArrayList<PopupDetailsModel> Diamond;



}
