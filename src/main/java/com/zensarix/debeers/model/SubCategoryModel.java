/*
 * Describes a collection or design entry in public fields with no methods; metal options reuse
 * SearchResponseModel items, while SubDesign, Collection and Manufacturer nest further
 * SubCategoryModel lists, so one object can hold a tree of entries.
 */
package com.zensarix.debeers.model;

import java.util.ArrayList;

public class SubCategoryModel {

	public String Collection_Name;
	public String Collection_Image_Link;
	public String Designer;
	public String Compnay_Name;
	public String Company_Image;
	public String Collection_Id;
	public String Designs;
	public String Year;
	public ArrayList<SearchResponseModel> Metal_KT;
	public ArrayList<SearchResponseModel> Metal_Color;
	public ArrayList<SearchResponseModel> Metal_Type;
	public ArrayList<SubCategoryModel> SubDesign;
	public ArrayList<SubCategoryModel> Collection;
	public ArrayList<SubCategoryModel> Manufacturer;
	public String Sequence_No;
	public String Parameter_Image_Link;
	public String Parameter_Value_Id;
	public String Parameter_Value_Title;
	public String Member_Id;
}
