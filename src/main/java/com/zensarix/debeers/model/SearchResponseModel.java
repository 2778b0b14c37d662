/*
 * Carries one item of menu or parameter data in public string fields, including numeric-looking
 * ones such as Sequence_No and Menu_Id, so no parsing or validation happens here. Unlike
 * SearchModel it does not implement Serializable.
 */
package com.zensarix.debeers.model;

public class SearchResponseModel {

	public String Screen_Name;
	public String Screen_No;
	public String Menu_Id;
	public String Menu_Title;
	public String Menu_Icon;
	public String Parameter_Value_Id;
	public String Parameter_Value_Title;
	public String Parameter_Value;
	public String Parameter_Value_Code;
	public String Lable_Color;
	public String Lable;
	public String Page_Title;
	public String Sequence_No;
	public String Parameter_Image_Link;
	public String Page_Url;
	public String Member_Id;
	public String Company_Image;

	/**
	 * These four fields use lowercase names unlike the rest; isSelected is a string, not a
	 * boolean, so it is compared as text rather than tested as a flag.
	 */
	public String viewType;
	public String text;
	public String id;
	public String isSelected;

	public String getLable() {
		return Lable;
	}

	/**
	 * Accessor names drop the underscores, so getLableColor returns Lable_Color.
	 */
	public String getLableColor() {
		return Lable_Color;
	}

	public String getMenuIcon() {
		return Menu_Icon;
	}

	public String getMenuTitle() {
		return Menu_Title;
	}

	public String getPageUrl() {
		return Page_Url;
	}

	public String getParameterImageLink() {
		return Parameter_Image_Link;
	}

	public String getParameterValue() {
		return Parameter_Value;
	}

	public String getParameterValueId() {
		return Parameter_Value_Id;
	}

	public String getParameterValueTitle() {
		return Parameter_Value_Title;
	}

	public String getScreenNo() {
		return Screen_No;
	}

	public String getViewType() {
		return viewType;
	}

	public void setParameterImageLink(String parameterImageLink) {
		Parameter_Image_Link = parameterImageLink;
	}

	public void setParameterValue(String parameterValue) {
		Parameter_Value = parameterValue;
	}

	/**
	 * Parameter_Value_Code and Sequence_No have setters but no getters, so they are read through
	 * the public fields.
	 */
	public void setParameterValueCode(String parameterValueCode) {
		Parameter_Value_Code = parameterValueCode;
	}

	public void setParameterValueId(String parameterValueId) {
		Parameter_Value_Id = parameterValueId;
	}

	public void setParameterValueTitle(String parameterValueTitle) {
		Parameter_Value_Title = parameterValueTitle;
	}

	public void setSequenceNo(String sequenceNo) {
		Sequence_No = sequenceNo;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}
}
