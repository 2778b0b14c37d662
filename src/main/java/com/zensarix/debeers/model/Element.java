/*
 * Carries one record's values as public String fields, read and written through plain getters and
 * setters or directly. Most of the later fields come in from/to pairs, such as fromDate and toDate
 * or fromSize and toSize, so one object can hold both ends of each range beside single values such
 * as orderNo, title or designID. Nothing here parses, compares or validates, so a from value
 * larger than its to value, or text that is not a number, is stored as given. Implementing
 * Serializable lets a whole instance go through Java serialization, and every field is a String.
 */
package com.zensarix.debeers.model;

import java.io.Serializable;

public class Element implements Serializable
{

    /**
     * These nine fields start as null, and neither constructor gives them a value; each has its
     * own setter and getter. strQty and strOrderSubTotal hold numbers as text, so a quantity of 2
     * is stored as "2" and any sum must parse them first.
     */
    public String orderNo, strMainTitle, strMainDescription, strOrderType, strDesignerName, rawId
            ,strQty ,strOrderSubTotal,title;

    /**
     * The only fields with initializers, so they read "" rather than null unless the two-argument
     * constructor or direct assignment replaces them; neither has a setter.
     */
    public String imageUrlPath = "",pageTitle = "";
    /**
     * designID and trendsID are declared apart from collectionID at the end of the class. Java
     * resolves field names across the whole class, so declaration order has no effect, and all
     * three start as null.
     */
    public String designID;
    public String trendsID;

    /**
     * The to* getters here and the matching from* getters further down return each bound exactly
     * as stored; pairing a from value with its to value is left to the caller.
     */
    public String getToCrAngle() {
        return toCrAngle;
    }

    public String getToCrHeight() {
        return toCrHeight;
    }

    public String getToDate() {
        return toDate;
    }

    public String getToDepthPer() {
        return toDepthPer;
    }

    public String getToGirdle() {
        return toGirdle;
    }

    public String getToLength() {
        return toLength;
    }

    public String getToPricePerCrt() {
        return toPricePerCrt;
    }

    public String getToPvAngle() {
        return toPvAngle;
    }

    public String getToPvHeight() {
        return toPvHeight;
    }

    public String getToRatio() {
        return toRatio;
    }

    public String getToSize() {
        return toSize;
    }

    public String getToTablePer() {
        return toTablePer;
    }

    public String getToTotalAmount() {
        return toTotalAmount;
    }

    public String getTrendsID() {
        return trendsID;
    }

    /**
     * Writes collectionID, which is read back by getCollectionID.
     */
    public void setCollectionID(String collectionID) {
        this.collectionID = collectionID;
    }

    public void setDesignID(String designID) {
        this.designID = designID;
    }

    public void setFromCrAngle(String fromCrAngle) {
        this.fromCrAngle = fromCrAngle;
    }

    public void setFromCrHeight(String fromCrHeight) {
        this.fromCrHeight = fromCrHeight;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setFromDepthPer(String fromDepthPer) {
        this.fromDepthPer = fromDepthPer;
    }

    public void setFromGirdle(String fromGirdle) {
        this.fromGirdle = fromGirdle;
    }

    public void setFromLength(String fromLength) {
        this.fromLength = fromLength;
    }

    public void setFromPricePerCrt(String fromPricePerCrt) {
        this.fromPricePerCrt = fromPricePerCrt;
    }

    public void setFromPvAngle(String fromPvAngle) {
        this.fromPvAngle = fromPvAngle;
    }

    public void setFromPvHeight(String fromPvHeight) {
        this.fromPvHeight = fromPvHeight;
    }

    public void setFromRatio(String fromRatio) {
        this.fromRatio = fromRatio;
    }

    public String getCollectionID() {
        return collectionID;
    }

    public void setFromSize(String fromSize) {
        this.fromSize = fromSize;
    }

    public String getDesignID() {
        return designID;
    }

    public void setFromTablePer(String fromTablePer) {
        this.fromTablePer = fromTablePer;
    }

    public String getFromCrAngle() {
        return fromCrAngle;
    }

    public void setFromTotalAmount(String fromTotalAmount) {
        this.fromTotalAmount = fromTotalAmount;
    }

    public String getFromCrHeight() {
        return fromCrHeight;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setRawId(String rawId) {
        this.rawId = rawId;
    }

    public String getFromDepthPer() {
        return fromDepthPer;
    }

    public void setStrDesignerName(String strDesignerName) {
        this.strDesignerName = strDesignerName;
    }

    public String getFromGirdle() {
        return fromGirdle;
    }

    public void setStrMainDescription(String strMainDescription) {
        this.strMainDescription = strMainDescription;
    }

    public String getFromLength() {
        return fromLength;
    }

    public void setStrMainTitle(String strMainTitle) {
        this.strMainTitle = strMainTitle;
    }

    public String getFromPricePerCrt() {
        return fromPricePerCrt;
    }

    public void setStrOrderSubTotal(String strOrderSubTotal) {
        this.strOrderSubTotal = strOrderSubTotal;
    }

    public String getFromPvAngle() {
        return fromPvAngle;
    }

    public void setStrOrderType(String strOrderType) {
        this.strOrderType = strOrderType;
    }

    public String getFromPvHeight() {
        return fromPvHeight;
    }

    public void setStrQty(String strQty) {
        this.strQty = strQty;
    }

    public String getFromRatio() {
        return fromRatio;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFromSize() {
        return fromSize;
    }

    public void setToCrAngle(String toCrAngle) {
        this.toCrAngle = toCrAngle;
    }

    public String getFromTablePer() {
        return fromTablePer;
    }

    public void setToCrHeight(String toCrHeight) {
        this.toCrHeight = toCrHeight;
    }

    public String getFromTotalAmount() {
        return fromTotalAmount;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getImageUrlPath() {
        return imageUrlPath;
    }

    public void setToDepthPer(String toDepthPer) {
        this.toDepthPer = toDepthPer;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setToGirdle(String toGirdle) {
        this.toGirdle = toGirdle;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setToLength(String toLength) {
        this.toLength = toLength;
    }

    public String getRawId() {
        return rawId;
    }

    public void setToPricePerCrt(String toPricePerCrt) {
        this.toPricePerCrt = toPricePerCrt;
    }

    public String getStrDesignerName() {
        return strDesignerName;
    }

    public void setToPvAngle(String toPvAngle) {
        this.toPvAngle = toPvAngle;
    }

    public String getStrMainDescription() {
        return strMainDescription;
    }

    public void setToPvHeight(String toPvHeight) {
        this.toPvHeight = toPvHeight;
    }

    public String getStrMainTitle() {
        return strMainTitle;
    }

    public void setToRatio(String toRatio) {
        this.toRatio = toRatio;
    }

    public String getStrOrderSubTotal() {
        return strOrderSubTotal;
    }

    public void setToSize(String toSize) {
        this.toSize = toSize;
    }

    public String getStrOrderType() {
        return strOrderType;
    }

    public void setToTablePer(String toTablePer) {
        this.toTablePer = toTablePer;
    }

    public String getStrQty() {
        return strQty;
    }

    public void setToTotalAmount(String toTotalAmount) {
        this.toTotalAmount = toTotalAmount;
    }

    public String getTitle() {
        return title;
    }

    public void setTrendsID(String trendsID) {
        this.trendsID = trendsID;
    }

    /**
     * Sets only the two display fields. Passing null replaces their "" defaults with null, and
     * every other field stays null.
     */
    public Element(String imageUrlPath, String pageTitle) {
        this.imageUrlPath = imageUrlPath;
        this.pageTitle = pageTitle;
    }

    /**
     * Each from/to pair below is independent: setting fromSize leaves toSize null, so a one-sided
     * range reads back as a value and a null.
     */
    public String fromDate;
    public String toDate;
    public String fromCrAngle;
    public String toCrAngle;
    public String fromCrHeight;
    public String toCrHeight;
    public String fromDepthPer;
    public String toDepthPer;
    public String fromGirdle;
    public String toGirdle;
    public String fromLength;
    public String toLength;
    public String fromPricePerCrt;
    public String toPricePerCrt;
    public String fromPvAngle;
    public String toPvAngle;
    public String fromPvHeight;
    public String toPvHeight;
    public String fromRatio;
    public String toRatio;
    public String fromSize;
    public String toSize;
    public String fromTablePer;
    public String toTablePer;
    public String fromTotalAmount;
    public String toTotalAmount;
    public String collectionID;



    /**
     * Leaves imageUrlPath and pageTitle at "" and every other field null, so callers fill the
     * object through the setters afterwards.
     */
    public Element() {
    }
}
