/*
 * Holds one set of search filters for stones and jewellery as a serializable bean, filled through
 * setters or public fields and read back through getters. Multi-choice criteria are lists of
 * strings, single criteria are strings, and range-style criteria are lists of nested SearchModel
 * objects that can each carry their own From and To values. No method validates, copies or
 * defaults anything, so every field starts null and an unset criterion is null rather than an
 * empty list.
 */
package com.zensarix.debeers.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implementing Serializable lets the whole object graph, including nested SearchModel entries in
 * the range lists, go through Java serialization, since ArrayList and String are serializable too.
 */
public class SearchModel implements Serializable {

	/* Parameters */
	public ArrayList<String> Shape;
	/**
	 * Shape and Type are multi-select lists; null means the filter was never set, and an empty
	 * list is a separate state that this class does not turn into null.
	 */
	public ArrayList<String> Type;
	/**
	 * HeartArrow is a single string; no accepted values are enforced here, so any text is stored
	 * as given.
	 */
	public String HeartArrow;

	/**
	 * StoneNo, CertificateNo and COONo are independent single strings; setting one never clears
	 * another or any list filter.
	 */
	public String StoneNo;
	public String CertificateNo;
	public String COONo;
	/**
	 * From and To are raw strings that are never parsed, so nothing here checks that they are
	 * numeric or that From is not above To; nested range entries are SearchModel objects too, so
	 * these are the fields they have for bounds.
	 */
	public String From;
	public String To;
	/**
	 * Is_Fancy and Is_BlackLabel are strings, not booleans; Is_BlackLabel has no getter or setter,
	 * so it is read and written through the public field.
	 */
	public String Is_Fancy;
	public String Is_BlackLabel;

	/**
	 * Each range list holds SearchModel elements; a Size list with one element whose From is "10"
	 * and To is "20" carries one pair of bounds, and adding a second element adds a second pair,
	 * as nothing here merges, sorts or limits the list.
	 */
	public ArrayList<SearchModel> Size;
	public ArrayList<SearchModel> PricePrCrt;
	public ArrayList<SearchModel> Amount;
	public ArrayList<SearchModel> Discount;
	public ArrayList<SearchModel> CrAngle;
	public ArrayList<SearchModel> CrHeight;
	public ArrayList<SearchModel> PavAngle;
	public ArrayList<SearchModel> PavHeight;
	public ArrayList<SearchModel> Length;

	/**
	 * Design is a plain string list, not a nested range list, though it sits among the range
	 * fields.
	 */
	public ArrayList<String> Design;

	/* Diamond Parameter */
	public String EyeClean;
	public String Save;

	/**
	 * Ratio, Depth and Table use the same nested-element pattern as Size.
	 */
	public ArrayList<SearchModel> Ratio;
	public ArrayList<SearchModel> Depth;
	public ArrayList<SearchModel> Table;

	public ArrayList<SearchModel> Width;
	public ArrayList<SearchModel> Girdle;

	/**
	 * Country is one string, so at most one country can be held at a time.
	 */
	public String Country;

	public ArrayList<String> Cut;

	public ArrayList<String> Color;
	/**
	 * The accessors for these two fields are getFancyColor/setFancyColor and
	 * getFancyOvertone/setFancyOvertone, without the underscore, so accessor-based and field-based
	 * mapping see different names.
	 */
	public ArrayList<String> Fancy_Color;
	public ArrayList<String> Fancy_Overtone;

	public String Shade;

	public ArrayList<String> Clarity;
	public String Fmd;

	public ArrayList<String> Polish;
	public ArrayList<String> Symmetry;
	public ArrayList<String> Extra;
	/**
	 * IntensityFromTo follows the nested-element pattern, so each element holds its own From and
	 * To strings.
	 */
	public ArrayList<SearchModel> IntensityFromTo;
	public ArrayList<String> Fluo;
	public ArrayList<String> Lab;

	/* Jewellery Parameter */
	public ArrayList<String> JewelleryCategory;
	/**
	 * Nothing keeps the jewellery lists apart from the stone lists, so both groups can be filled
	 * on the same object.
	 */
	public ArrayList<String> JewelleryCollection;
	public ArrayList<String> JewelleryDesigner;
	public ArrayList<String> JewelleryColor;
	public ArrayList<String> JewelleryClarity;
	public ArrayList<String> JewelleryManufacturer;
	public ArrayList<String> JewelleryManufacturerCollection;
	public ArrayList<String> JewelleryYear;


	/**
	 * Getters return the stored list itself, not a copy, so adding to the returned list changes
	 * this model; an unset field returns null.
	 */
	public ArrayList<String> getJewelleryColor() {
		return JewelleryColor;
	}

	/**
	 * Setters keep the caller's list reference, so later edits by the caller show up here; passing
	 * null clears the criterion.
	 */
	public void setLab(ArrayList<String> lab) {
		Lab = lab;
	}

	public ArrayList<String> getJewelleryDesigner() {
		return JewelleryDesigner;
	}

	public void setLength(ArrayList<SearchModel> length) {
		Length = length;
	}

	public ArrayList<String> getJewelleryManufacturer() {
		return JewelleryManufacturer;
	}

	public void setPavAngle(ArrayList<SearchModel> pavAngle) {
		PavAngle = pavAngle;
	}

	public ArrayList<String> getJewelleryManufacturerCollection() {
		return JewelleryManufacturerCollection;
	}

	public void setPavHeight(ArrayList<SearchModel> pavHeight) {
		PavHeight = pavHeight;
	}

	public ArrayList<String> getJewelleryYear() {
		return JewelleryYear;
	}

	public void setPolish(ArrayList<String> polish) {
		Polish = polish;
	}

	public ArrayList<String> getLab() {
		return Lab;
	}

	public void setPricePrCrt(ArrayList<SearchModel> pricePrCrt) {
		PricePrCrt = pricePrCrt;
	}

	public ArrayList<SearchModel> getLength() {
		return Length;
	}

	public void setRatio(ArrayList<SearchModel> ratio) {
		Ratio = ratio;
	}

	public ArrayList<SearchModel> getPavAngle() {
		return PavAngle;
	}

	public void setSave(String save) {
		Save = save;
	}

	public ArrayList<SearchModel> getPavHeight() {
		return PavHeight;
	}

	public void setShade(String shade) {
		Shade = shade;
	}

	public ArrayList<String> getPolish() {
		return Polish;
	}

	public void setShape(ArrayList<String> shape) {
		Shape = shape;
	}

	public ArrayList<SearchModel> getPricePrCrt() {
		return PricePrCrt;
	}

	public void setSize(ArrayList<SearchModel> size) {
		Size = size;
	}

	public ArrayList<SearchModel> getRatio() {
		return Ratio;
	}

	public void setStoneNo(String stoneNo) {
		StoneNo = stoneNo;
	}

	public String getSave() {
		return Save;
	}

	public void setSymmetry(ArrayList<String> symmetry) {
		Symmetry = symmetry;
	}

	public String getShade() {
		return Shade;
	}

	public void setTable(ArrayList<SearchModel> table) {
		Table = table;
	}

	public ArrayList<String> getShape() {
		return Shape;
	}

	public void setTo(String to) {
		To = to;
	}

	public ArrayList<SearchModel> getSize() {
		return Size;
	}

	public void setType(ArrayList<String> type) {
		Type = type;
	}

	public String getStoneNo() {
		return StoneNo;
	}

	public void setWidth(ArrayList<SearchModel> width) {
		Width = width;
	}

	public ArrayList<String> getSymmetry() {
		return Symmetry;
	}

	public ArrayList<SearchModel> getTable() {
		return Table;
	}

	public String getTo() {
		return To;
	}

	public ArrayList<String> getType() {
		return Type;
	}


	public void setAmount(ArrayList<SearchModel> amount) {
		Amount = amount;
	}

	/**
	 * The parameter has the same name as the field, so this. is needed; without it the assignment
	 * would only change the parameter.
	 */
	public void setCOONo(String COONo) {
		this.COONo = COONo;
	}

	public void setCertificateNo(String certificateNo) {
		CertificateNo = certificateNo;
	}

	public void setClarity(ArrayList<String> clarity) {
		Clarity = clarity;
	}

	public void setColor(ArrayList<String> color) {
		Color = color;
	}

	public ArrayList<SearchModel> getAmount() {
		return Amount;
	}

	public void setCountry(String country) {
		Country = country;
	}

	public String getCOONo() {
		return COONo;
	}

	public void setCrAngle(ArrayList<SearchModel> crAngle) {
		CrAngle = crAngle;
	}

	public String getCertificateNo() {
		return CertificateNo;
	}

	public void setCrHeight(ArrayList<SearchModel> crHeight) {
		CrHeight = crHeight;
	}

	public ArrayList<String> getClarity() {
		return Clarity;
	}

	public void setCut(ArrayList<String> cut) {
		Cut = cut;
	}

	public ArrayList<String> getColor() {
		return Color;
	}

	public void setDepth(ArrayList<SearchModel> depth) {
		Depth = depth;
	}

	public String getCountry() {
		return Country;
	}

	public void setDesign(ArrayList<String> design) {
		Design = design;
	}

	public ArrayList<SearchModel> getCrAngle() {
		return CrAngle;
	}

	public void setDiscount(ArrayList<SearchModel> discount) {
		Discount = discount;
	}

	public ArrayList<SearchModel> getCrHeight() {
		return CrHeight;
	}

	public void setExtra(ArrayList<String> extra) {
		Extra = extra;
	}

	public ArrayList<String> getCut() {
		return Cut;
	}

	public void setEyeClean(String eyeClean) {
		EyeClean = eyeClean;
	}

	public ArrayList<SearchModel> getDepth() {
		return Depth;
	}

	public void setFancyColor(ArrayList<String> fancy_Color) {
		Fancy_Color = fancy_Color;
	}

	public ArrayList<String> getDesign() {
		return Design;
	}

	public void setFancyOvertone(ArrayList<String> fancy_Overtone) {
		Fancy_Overtone = fancy_Overtone;
	}

	public ArrayList<SearchModel> getDiscount() {
		return Discount;
	}

	public void setFluo(ArrayList<String> fluo) {
		Fluo = fluo;
	}

	public ArrayList<String> getExtra() {
		return Extra;
	}

	public void setFmd(String fmd) {
		Fmd = fmd;
	}

	public String getEyeClean() {
		return EyeClean;
	}

	public void setFrom(String from) {
		From = from;
	}

	public ArrayList<String> getFancyColor() {
		return Fancy_Color;
	}

	public void setGirdle(ArrayList<SearchModel> girdle) {
		Girdle = girdle;
	}

	public ArrayList<String> getFancyOvertone() {
		return Fancy_Overtone;
	}

	public void setHeartArrow(String heartArrow) {
		HeartArrow = heartArrow;
	}

	public ArrayList<String> getFluo() {
		return Fluo;
	}

	public void setIntensityFromTo(ArrayList<SearchModel> intensityFromTo) {
		IntensityFromTo = intensityFromTo;
	}

	public String getFmd() {
		return Fmd;
	}

	/**
	 * setIsFancy and getIsFancy map to Is_Fancy; the names differ only by the underscore.
	 */
	public void setIsFancy(String is_Fancy) {
		Is_Fancy = is_Fancy;
	}

	public String getFrom() {
		return From;
	}

	public void setJewelleryCategory(ArrayList<String> jewelleryCategory) {
		JewelleryCategory = jewelleryCategory;
	}

	public ArrayList<SearchModel> getGirdle() {
		return Girdle;
	}

	public void setJewelleryClarity(ArrayList<String> jewelleryClarity) {
		JewelleryClarity = jewelleryClarity;
	}

	public String getHeartArrow() {
		return HeartArrow;
	}

	public void setJewelleryCollection(ArrayList<String> jewelleryCollection) {
		JewelleryCollection = jewelleryCollection;
	}

	public ArrayList<SearchModel> getIntensityFromTo() {
		return IntensityFromTo;
	}

	public void setJewelleryColor(ArrayList<String> jewelleryColor) {
		JewelleryColor = jewelleryColor;
	}

	public String getIsFancy() {
		return Is_Fancy;
	}

	public void setJewelleryDesigner(ArrayList<String> jewelleryDesigner) {
		JewelleryDesigner = jewelleryDesigner;
	}

	public ArrayList<String> getJewelleryCategory() {
		return JewelleryCategory;
	}

	public void setJewelleryManufacturer(ArrayList<String> jewelleryManufacturer) {
		JewelleryManufacturer = jewelleryManufacturer;
	}

	public ArrayList<String> getJewelleryClarity() {
		return JewelleryClarity;
	}

	public void setJewelleryManufacturerCollection(ArrayList<String> jewelleryManufacturerCollection) {
		JewelleryManufacturerCollection = jewelleryManufacturerCollection;
	}

	public ArrayList<String> getJewelleryCollection() {
		return JewelleryCollection;
	}

	public void setJewelleryYear(ArrayList<String> jewelleryYear) {
		JewelleryYear = jewelleryYear;
	}
}
